/*
 * Holds typed references to the views of the fragment_series_1 layout, built once so callers need
 * not search the tree again. bind looks up each required id under the given root in turn, casting
 * each result. It throws NullPointerException naming the first id that yields null, and only
 * builds an instance when all are found. The inflate overloads create the tree from
 * R.layout.fragment_series_1, optionally add it to a parent, and pass it to bind. getRootLayout
 * and getRoot both return the root that bind was given.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

/**
 * Instances come only from bind or inflate, because the constructor is private; every field is set
 * once.
 */
public final class FragmentSeries1Binding {
    public final LinearLayout containerNoContent;
    public final LinearLayout containerQuickActions;
    public final LinearLayout containerSort;
    public final LinearLayout containerViewAllCategories;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    /**
     * bind casts the view under guildeline_top to Guideline, while the field below for
     * guildeline_top_hidden is plain View and takes any view type.
     */
    public final Guideline guildelineTop;
    /**
     * Typed as View, so bind applies no cast for guildeline_top_hidden and only requires that some
     * view exists under that id.
     */
    public final View guildelineTopHidden;
    public final ImageView ivSort;
    public final ImageView ivViewAllCategories;
    /**
     * Same object as rootView: bind casts the root it receives rather than looking this up by id.
     */
    public final ConstraintLayout layoutRoot;
    /**
     * Both palette views are typed as plain View, so bind checks only that they exist, not their
     * class.
     */
    public final View palleteOverlayView;
    public final View posterBGColorPalleteView;
    /**
     * bind casts the view under progress_bar to ProgressBar, so another widget type with that id
     * throws ClassCastException.
     */
    public final ProgressBar progressBar;
    /**
     * Both recycler fields must be DpadRecyclerView instances; bind casts each one before its null
     * check.
     */
    public final DpadRecyclerView rvMainContent;
    public final DpadRecyclerView rvSliderMovies;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView tvEmptyTitle;
    public final TextView tvSort;
    public final TextView tvViewAllCategories;
    public final View viewParentBottomShadow;
    public final View viewParentTopShadow;
    /**
     * Exposed only through getRootLayout and getRoot; holds the same reference as layoutRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * The argument order must match the single call in bind, so a new view needs a field, a
     * parameter here and an argument there.
     */
    private FragmentSeries1Binding(
            ConstraintLayout rootView,
            LinearLayout containerNoContent,
            LinearLayout containerQuickActions,
            LinearLayout containerSort,
            LinearLayout containerViewAllCategories,
            Guideline guidelineLeft,
            Guideline guidelineRight,
            Guideline guildelineTop,
            View guildelineTopHidden,
            ImageView ivSort,
            ImageView ivViewAllCategories,
            ConstraintLayout layoutRoot,
            View palleteOverlayView,
            View posterBGColorPalleteView,
            ProgressBar progressBar,
            DpadRecyclerView rvMainContent,
            DpadRecyclerView rvSliderMovies,
            ShimmerFrameLayout shimmerLayout,
            TextView tvEmptyTitle,
            TextView tvSort,
            TextView tvViewAllCategories,
            View viewParentBottomShadow,
            View viewParentTopShadow) {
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
        this.layoutRoot = layoutRoot;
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
     * Works on an already inflated tree. id is set before each lookup and every non-null result
     * opens the next level. A null result drops to the throw with id still set. For example, if
     * rv_slider_movies is missing, the lookups up to rv_main_content pass, id becomes
     * R.id.rv_slider_movies, and that name ends the message. The first missing view in field order
     * is the only one reported.
     */
    public static FragmentSeries1Binding bind(View view) {
        int id = R.id.container_no_content;
        LinearLayout containerNoContent = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (containerNoContent != null) {
            id = R.id.container_quick_actions;
            LinearLayout containerQuickActions = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (containerQuickActions != null) {
                id = R.id.container_sort;
                LinearLayout containerSort = (LinearLayout) ViewFinder.findChildViewById(view, id);
                if (containerSort != null) {
                    id = R.id.container_view_all_categories;
                    LinearLayout containerViewAllCategories = (LinearLayout) ViewFinder.findChildViewById(view, id);
                    if (containerViewAllCategories != null) {
                        id = R.id.guideline_left;
                        Guideline guidelineLeft = (Guideline) ViewFinder.findChildViewById(view, id);
                        if (guidelineLeft != null) {
                            id = R.id.guideline_right;
                            Guideline guidelineRight = (Guideline) ViewFinder.findChildViewById(view, id);
                            if (guidelineRight != null) {
                                id = R.id.guildeline_top;
                                Guideline guildelineTop = (Guideline) ViewFinder.findChildViewById(view, id);
                                if (guildelineTop != null) {
                                    id = R.id.guildeline_top_hidden;
                                    // No cast, so any view under guildeline_top_hidden passes as
                                    // long as it is present.
                                    View guildelineTopHidden = ViewFinder.findChildViewById(view, id);
                                    if (guildelineTopHidden != null) {
                                        id = R.id.iv_sort;
                                        ImageView ivSort = (ImageView) ViewFinder.findChildViewById(view, id);
                                        if (ivSort != null) {
                                            id = R.id.iv_view_all_categories;
                                            ImageView ivViewAllCategories = (ImageView) ViewFinder.findChildViewById(view, id);
                                            if (ivViewAllCategories != null) {
                                                // The root is cast, not searched for, so it must be
                                                // a ConstraintLayout. Because the cast comes after
                                                // ten lookups, a missing view among those is
                                                // reported first; a root of the wrong type throws
                                                // ClassCastException only once they all succeed.
                                                ConstraintLayout layoutRoot = (ConstraintLayout) view;
                                                // This and the palette, shadow and top-shadow ids
                                                // are used exactly as named in R, including their
                                                // mixed-case form.
                                                id = R.id.palleteOverlayView;
                                                View palleteOverlayView = ViewFinder.findChildViewById(view, id);
                                                if (palleteOverlayView != null) {
                                                    id = R.id.posterBGColorPalleteView;
                                                    View posterBGColorPalleteView = ViewFinder.findChildViewById(view, id);
                                                    if (posterBGColorPalleteView != null) {
                                                        id = R.id.progress_bar;
                                                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, id);
                                                        if (progressBar != null) {
                                                            id = R.id.rv_main_content;
                                                            DpadRecyclerView rvMainContent = (DpadRecyclerView) ViewFinder.findChildViewById(view, id);
                                                            if (rvMainContent != null) {
                                                                id = R.id.rv_slider_movies;
                                                                DpadRecyclerView rvSliderMovies = (DpadRecyclerView) ViewFinder.findChildViewById(view, id);
                                                                if (rvSliderMovies != null) {
                                                                    id = R.id.shimmer_layout;
                                                                    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(view, id);
                                                                    if (shimmerLayout != null) {
                                                                        id = R.id.tv_empty_title;
                                                                        TextView tvEmptyTitle = (TextView) ViewFinder.findChildViewById(view, id);
                                                                        if (tvEmptyTitle != null) {
                                                                            id = R.id.tv_sort;
                                                                            TextView tvSort = (TextView) ViewFinder.findChildViewById(view, id);
                                                                            if (tvSort != null) {
                                                                                id = R.id.tv_view_all_categories;
                                                                                TextView tvViewAllCategories = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                if (tvViewAllCategories != null) {
                                                                                    id = R.id.viewParentBottomShadow;
                                                                                    View viewParentBottomShadow = ViewFinder.findChildViewById(view, id);
                                                                                    if (viewParentBottomShadow != null) {
                                                                                        id = R.id.viewParentTopShadow;
                                                                                        View viewParentTopShadow = ViewFinder.findChildViewById(view, id);
                                                                                        if (viewParentTopShadow != null) {
                                                                                            // Reached only when all twenty-one lookups passed;
                                                                                            // layoutRoot fills both the rootView slot and the
                                                                                            // layoutRoot field.
                                                                                            return new FragmentSeries1Binding(
                                                                                            layoutRoot,
                                                                                            containerNoContent,
                                                                                            containerQuickActions,
                                                                                            containerSort,
                                                                                            containerViewAllCategories,
                                                                                            guidelineLeft,
                                                                                            guidelineRight,
                                                                                            guildelineTop,
                                                                                            guildelineTopHidden,
                                                                                            ivSort,
                                                                                            ivViewAllCategories,
                                                                                            layoutRoot,
                                                                                            palleteOverlayView,
                                                                                            posterBGColorPalleteView,
                                                                                            progressBar,
                                                                                            rvMainContent,
                                                                                            rvSliderMovies,
                                                                                            shimmerLayout,
                                                                                            tvEmptyTitle,
                                                                                            tvSort,
                                                                                            tvViewAllCategories,
                                                                                            viewParentBottomShadow,
                                                                                            viewParentTopShadow);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup reaches this line. getResourceName turns id into its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With no parent, LayoutInflater ignores the root's layout_ attributes, and the root is left
     * detached.
     */
    public static FragmentSeries1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach, since with attachToRoot true it returns the parent
     * instead of the root that bind needs. A non-null parent still supplies layout params.
     */
    public static FragmentSeries1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_series_1, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true. It runs before bind, so a
            // failed bind leaves the root already in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root typed as ConstraintLayout for callers that need its layout methods.
     */
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Same object as getRootLayout, declared as View.
     */
    public View getRoot() {
        return getRootLayout();
    }

}
