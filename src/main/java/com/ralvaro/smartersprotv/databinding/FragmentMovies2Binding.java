/*
 * Binds the views of the fragment_movies_2 layout with the same fields, ID order and failure path
 * as FragmentMovies1Binding; only the inflated layout resource differs. inflate creates the tree,
 * then bind walks the required child IDs one by one, stores them in final fields and returns a
 * binding. When a lookup gives null, bind leaves the labeled block with that ID still recorded and
 * throws a NullPointerException carrying its resource name. The root must be a ConstraintLayout
 * and is exposed both through getRoot and through the rootLayout field.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

/**
 * Wraps a single fragment_movies_2 tree; all fields are final and assigned only in the private
 * constructor, so the references cannot change once bind has returned.
 */
public final class FragmentMovies2Binding {
    /**
     * The root handed to bind, kept as a ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout containerNoContent;

    @NonNull
    public final LinearLayout containerQuickActions;

    @NonNull
    public final LinearLayout containerSort;

    @NonNull
    public final LinearLayout containerViewAllCategories;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final Guideline guildelineTop;

    /**
     * Typed as View, unlike the three Guideline fields, so any View found under
     * guildeline_top_hidden satisfies the lookup.
     */
    @NonNull
    public final View guildelineTopHidden;

    @NonNull
    public final ImageView ivSort;

    @NonNull
    public final ImageView ivViewAllCategories;

    /**
     * Filled from the root, not from a child lookup, so it is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View palleteOverlayView;

    @NonNull
    public final View posterBGColorPalleteView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final DpadRecyclerView rvMainContent;

    @NonNull
    public final DpadRecyclerView rvSliderMovies;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView tvEmptyTitle;

    @NonNull
    public final TextView tvSort;

    @NonNull
    public final TextView tvViewAllCategories;

    @NonNull
    public final View viewParentBottomShadow;

    @NonNull
    public final View viewParentTopShadow;

    /**
     * Only bind calls this, after checking every view for null; the constructor itself just copies
     * the arguments.
     */
    private FragmentMovies2Binding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout containerNoContent,
            @NonNull LinearLayout containerQuickActions, @NonNull LinearLayout containerSort,
            @NonNull LinearLayout containerViewAllCategories, @NonNull Guideline guidelineLeft,
            @NonNull Guideline guidelineRight, @NonNull Guideline guildelineTop,
            @NonNull View guildelineTopHidden, @NonNull ImageView ivSort,
            @NonNull ImageView ivViewAllCategories, @NonNull ConstraintLayout rootLayout,
            @NonNull View palleteOverlayView, @NonNull View posterBGColorPalleteView,
            @NonNull ProgressBar progressBar, @NonNull DpadRecyclerView rvMainContent,
            @NonNull DpadRecyclerView rvSliderMovies, @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull TextView tvEmptyTitle, @NonNull TextView tvSort,
            @NonNull TextView tvViewAllCategories, @NonNull View viewParentBottomShadow,
            @NonNull View viewParentTopShadow) {
        this.rootView = rootView;
        this.containerNoContent = containerNoContent;
        this.containerQuickActions = containerQuickActions;
        this.containerSort = containerSort;
        this.containerViewAllCategories = containerViewAllCategories;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guildelineTop = guildelineTop;
        this.guildelineTopHidden = guildelineTopHidden;
        this.ivSort = ivSort;
        this.ivViewAllCategories = ivViewAllCategories;
        this.rootLayout = rootLayout;
        this.palleteOverlayView = palleteOverlayView;
        this.posterBGColorPalleteView = posterBGColorPalleteView;
        this.progressBar = progressBar;
        this.rvMainContent = rvMainContent;
        this.rvSliderMovies = rvSliderMovies;
        this.shimmerLayout = shimmerLayout;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvSort = tvSort;
        this.tvViewAllCategories = tvViewAllCategories;
        this.viewParentBottomShadow = viewParentBottomShadow;
        this.viewParentTopShadow = viewParentTopShadow;
    }

    /**
     * Gives back the ConstraintLayout passed to bind, which is also the object held by rootLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): the root is built without parent layout params
     * and left unattached.
     */
    @NonNull
    public static FragmentMovies2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must not be null, or parent.addView throws
     * a NullPointerException before any binding happens.
     */
    @NonNull
    public static FragmentMovies2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach; with attaching it would return the parent instead
        // of the inflated root, so attaching is done by hand below and the root alone is passed
        // on.
        View root = inflater.inflate(R.layout.fragment_movies_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child makes bind throw even though, with attachToParent true, the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a ConstraintLayout; a ClassCastException from the cast is
     * only possible once the first ten child lookups have succeeded.
     */
    @NonNull
    public static FragmentMovies2Binding bind(@NonNull View rootView) {
        // Updated before each lookup so that it identifies the failing view when control leaves
        // the block.
        int id;
        // Any break skips the remaining lookups and the constructor call and lands on the error
        // path after the block; returning at the end is the only other way out.
        missingId: {
            id = R.id.container_no_content;
            LinearLayout containerNoContent = ViewFinder.findView(rootView, id);
            if (containerNoContent == null) {
                break missingId;
            }

            id = R.id.container_quick_actions;
            LinearLayout containerQuickActions = ViewFinder.findView(rootView, id);
            if (containerQuickActions == null) {
                break missingId;
            }

            id = R.id.container_sort;
            LinearLayout containerSort = ViewFinder.findView(rootView, id);
            if (containerSort == null) {
                break missingId;
            }

            id = R.id.container_view_all_categories;
            LinearLayout containerViewAllCategories = ViewFinder.findView(rootView, id);
            if (containerViewAllCategories == null) {
                break missingId;
            }

            id = R.id.guideline_left;
            Guideline guidelineLeft = ViewFinder.findView(rootView, id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guideline_right;
            Guideline guidelineRight = ViewFinder.findView(rootView, id);
            if (guidelineRight == null) {
                break missingId;
            }

            id = R.id.guildeline_top;
            Guideline guildelineTop = ViewFinder.findView(rootView, id);
            if (guildelineTop == null) {
                break missingId;
            }

            id = R.id.guildeline_top_hidden;
            View guildelineTopHidden = ViewFinder.findView(rootView, id);
            if (guildelineTopHidden == null) {
                break missingId;
            }

            id = R.id.iv_sort;
            ImageView ivSort = ViewFinder.findView(rootView, id);
            if (ivSort == null) {
                break missingId;
            }

            id = R.id.iv_view_all_categories;
            ImageView ivViewAllCategories = ViewFinder.findView(rootView, id);
            if (ivViewAllCategories == null) {
                break missingId;
            }

            // The root needs no lookup, so it is cast here; placed after the image views, this
            // cast only runs when those earlier lookups succeeded.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.palleteOverlayView;
            View palleteOverlayView = ViewFinder.findView(rootView, id);
            if (palleteOverlayView == null) {
                break missingId;
            }

            id = R.id.posterBGColorPalleteView;
            View posterBGColorPalleteView = ViewFinder.findView(rootView, id);
            if (posterBGColorPalleteView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewFinder.findView(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rv_main_content;
            DpadRecyclerView rvMainContent = ViewFinder.findView(rootView, id);
            if (rvMainContent == null) {
                break missingId;
            }

            id = R.id.rv_slider_movies;
            DpadRecyclerView rvSliderMovies = ViewFinder.findView(rootView, id);
            if (rvSliderMovies == null) {
                break missingId;
            }

            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewFinder.findView(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.tv_empty_title;
            TextView tvEmptyTitle = ViewFinder.findView(rootView, id);
            if (tvEmptyTitle == null) {
                break missingId;
            }

            id = R.id.tv_sort;
            TextView tvSort = ViewFinder.findView(rootView, id);
            if (tvSort == null) {
                break missingId;
            }

            id = R.id.tv_view_all_categories;
            TextView tvViewAllCategories = ViewFinder.findView(rootView, id);
            if (tvViewAllCategories == null) {
                break missingId;
            }

            id = R.id.viewParentBottomShadow;
            View viewParentBottomShadow = ViewFinder.findView(rootView, id);
            if (viewParentBottomShadow == null) {
                break missingId;
            }

            id = R.id.viewParentTopShadow;
            View viewParentTopShadow = ViewFinder.findView(rootView, id);
            if (viewParentTopShadow == null) {
                break missingId;
            }

            // Runs only when every one of the 21 lookups was non-null; casting rootView again
            // gives the same object already stored as rootLayout.
            return new FragmentMovies2Binding((ConstraintLayout) rootView, containerNoContent,
                    containerQuickActions, containerSort, containerViewAllCategories,
                    guidelineLeft, guidelineRight, guildelineTop, guildelineTopHidden, ivSort,
                    ivViewAllCategories, rootLayout, palleteOverlayView, posterBGColorPalleteView,
                    progressBar, rvMainContent, rvSliderMovies, shimmerLayout, tvEmptyTitle,
                    tvSort, tvViewAllCategories, viewParentBottomShadow, viewParentTopShadow);
        }
        // Example: with container_no_content and container_quick_actions found but container_sort
        // missing, id still holds R.id.container_sort, and its package:type/entry name is what
        // this line resolves.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is used because the method is @NonNull and cannot return null;
        // later missing views are never reached, so only the first one appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
