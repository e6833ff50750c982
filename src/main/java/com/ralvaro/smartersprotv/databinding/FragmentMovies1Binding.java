/*
 * Binds the views of the fragment_movies_1 layout to typed final fields so callers can reach them
 * without looking them up again. Either inflate overload builds the view tree and hands its root
 * to bind. bind can also be called directly on a root that is already inflated, and it resolves
 * each required child ID in a fixed order. The first lookup that yields null ends the search and
 * is reported as a NullPointerException naming that resource, so an instance exists only when all
 * 21 child lookups succeed. The root itself must be a ConstraintLayout and is held twice, as
 * rootView and as rootLayout.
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
 * Holds one inflated fragment_movies_1 tree; every field is final and set once in the private
 * constructor, so a binding keeps pointing at the same views after bind returns.
 */
public final class FragmentMovies1Binding {
    /**
     * The view passed to bind, cast to ConstraintLayout; callers reach it only through getRoot.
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
     * Declared as a plain View rather than a Guideline, so the lookup for guildeline_top_hidden
     * only has to yield some View.
     */
    @NonNull
    public final View guildelineTopHidden;

    @NonNull
    public final ImageView ivSort;

    @NonNull
    public final ImageView ivViewAllCategories;

    /**
     * Never looked up by ID: bind fills it with the root itself, so this field and rootView refer
     * to the same ConstraintLayout.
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
     * Private so that instances come only from bind, which passes a non-null view for every
     * parameter; the values are stored without further checks.
     */
    private FragmentMovies1Binding(@NonNull ConstraintLayout rootView,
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
     * Returns the same object that rootLayout holds, namely the view given to bind.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentMovies1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, otherwise
     * parent.addView throws a NullPointerException before bind runs.
     */
    @NonNull
    public static FragmentMovies1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false: a non-null parent is only used to build the root's layout params,
        // and attaching is done separately so that the inflated root, not the parent, is what
        // reaches bind.
        View root = inflater.inflate(R.layout.fragment_movies_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required child is missing, bind throws after the root may already have been added
        // to parent.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a ConstraintLayout or the cast throws ClassCastException,
     * although that cast is reached only after the first ten lookups succeed.
     */
    @NonNull
    public static FragmentMovies1Binding bind(@NonNull View rootView) {
        // Always holds the ID being looked up at that moment, so after a break it still names the
        // view that was missing.
        int id;
        // A labeled block used as a forward jump: each failed check breaks out past the
        // constructor call to the error path below, and the only normal exit is the return at its
        // end.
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

            // The root is not looked up by ID; this cast sits between the image-view and overlay
            // lookups, so a wrong root type surfaces only if the first ten views were found.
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

            // Reached only when all 21 lookups returned non-null; the second cast of rootView
            // yields the same object as rootLayout.
            return new FragmentMovies1Binding((ConstraintLayout) rootView, containerNoContent,
                    containerQuickActions, containerSort, containerViewAllCategories,
                    guidelineLeft, guidelineRight, guildelineTop, guildelineTopHidden, ivSort,
                    ivViewAllCategories, rootLayout, palleteOverlayView, posterBGColorPalleteView,
                    progressBar, rvMainContent, rvSliderMovies, shimmerLayout, tvEmptyTitle,
                    tvSort, tvViewAllCategories, viewParentBottomShadow, viewParentTopShadow);
        }
        // Example: if every lookup through tv_view_all_categories succeeds but
        // viewParentBottomShadow is absent, id still equals R.id.viewParentBottomShadow here, and
        // its full resource name in package:type/entry form goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, which keeps the @NonNull return contract; only the
        // first missing view in lookup order is reported, even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
