/*
 * Gives typed, final access to the views of the fragment_series_2 layout, so callers use fields
 * instead of repeated id lookups. Either inflate overload builds the view tree and passes its root
 * to bind, or bind is called directly on a tree that is already inflated. bind looks up each
 * required child by id in a fixed order and builds an instance only when every lookup succeeds.
 * Otherwise it throws an exception that names the first id it could not find. The public fields
 * are never reassigned after construction, and rootView and layout refer to the same
 * ConstraintLayout.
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
 * Holds one reference per view of the layout. Every field is final and is set only by the private
 * constructor. bind calls that constructor only after all its null checks pass, so no field is
 * null on an instance.
 */
public final class FragmentSeries2Binding {
    /**
     * Root of the inflated tree. bind passes the same ConstraintLayout here and to layout, so the
     * two fields always name one object.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout containerNoContent;
    public final LinearLayout containerQuickActions;
    public final LinearLayout containerSort;
    public final LinearLayout containerViewAllCategories;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final Guideline guildelineTop;
    /**
     * Typed as plain View rather than Guideline, so bind accepts any view class under this id
     * without a narrowing cast.
     */
    public final View guildelineTopHidden;
    public final ImageView ivSort;
    public final ImageView ivViewAllCategories;
    /**
     * Not looked up by id: bind casts the root itself into this field, so it equals rootView.
     */
    public final ConstraintLayout layout;
    public final View palleteOverlayView;
    public final View posterBGColorPalleteView;
    public final ProgressBar progressBar;
    /**
     * bind casts the views found under the two list ids to DpadRecyclerView, so a layout that
     * declares another class there makes bind throw ClassCastException.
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
     * Private, so instances come only from bind, which checks every argument for null first.
     * Arguments map to fields by position, and the first and twelfth receive the same object.
     */
    private FragmentSeries2Binding(ConstraintLayout rootView, LinearLayout containerNoContent, LinearLayout containerQuickActions, LinearLayout containerSort, LinearLayout containerViewAllCategories, Guideline guidelineLeft, Guideline guidelineRight, Guideline guildelineTop, View guildelineTopHidden, ImageView ivSort, ImageView ivViewAllCategories, ConstraintLayout layout, View palleteOverlayView, View posterBGColorPalleteView, ProgressBar progressBar, DpadRecyclerView rvMainContent, DpadRecyclerView rvSliderMovies, ShimmerFrameLayout shimmerLayout, TextView tvEmptyTitle, TextView tvSort, TextView tvViewAllCategories, View viewParentBottomShadow, View viewParentTopShadow) {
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
        this.layout = layout;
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
     * Returns the ConstraintLayout from getRootLayout, widened to View for callers that need only
     * a View.
     */
    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere. The caller must add getRoot() to a parent itself.
     */
    public static FragmentSeries2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSeries2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root. attachToRoot is
        // always false, so the call returns the inflated layout rather than parent, which is what
        // bind needs. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_series_2, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException. When it is false, a null parent is allowed.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a view is missing, the exception comes after root
        // has already been added to parent.
        return bind(root);
    }

    /**
     * Walks the required ids in a fixed order, with one nested null check per view. id is
     * reassigned before each lookup, so on any failure it still holds the id that failed. Each
     * cast runs before its null check, so a view of the wrong class raises ClassCastException
     * instead of the missing-view error.
     */
    public static FragmentSeries2Binding bind(View rootView) {
        LinearLayout containerQuickActions;
        int id = R.id.container_no_content;
        LinearLayout containerNoContent = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
        // The second lookup is folded into the condition and updates id inside it. If
        // container_no_content is missing, id stays container_no_content. If only
        // container_quick_actions is missing, id has already become container_quick_actions.
        if (containerNoContent != null && (containerQuickActions = (LinearLayout) ViewFinder.findChildViewById(rootView, (id = R.id.container_quick_actions))) != null) {
            id = R.id.container_sort;
            LinearLayout containerSort = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (containerSort != null) {
                id = R.id.container_view_all_categories;
                LinearLayout containerViewAllCategories = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                if (containerViewAllCategories != null) {
                    id = R.id.guideline_left;
                    Guideline guidelineLeft = (Guideline) ViewFinder.findChildViewById(rootView, id);
                    if (guidelineLeft != null) {
                        id = R.id.guideline_right;
                        Guideline guidelineRight = (Guideline) ViewFinder.findChildViewById(rootView, id);
                        if (guidelineRight != null) {
                            id = R.id.guildeline_top;
                            Guideline guildelineTop = (Guideline) ViewFinder.findChildViewById(rootView, id);
                            if (guildelineTop != null) {
                                id = R.id.guildeline_top_hidden;
                                View guildelineTopHidden = ViewFinder.findChildViewById(rootView, id);
                                if (guildelineTopHidden != null) {
                                    id = R.id.iv_sort;
                                    ImageView ivSort = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                    if (ivSort != null) {
                                        id = R.id.iv_view_all_categories;
                                        ImageView ivViewAllCategories = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                        if (ivViewAllCategories != null) {
                                            // The root itself must be a ConstraintLayout, or this
                                            // cast throws ClassCastException. The cast is reached
                                            // only after the first ten lookups succeed.
                                            ConstraintLayout layout = (ConstraintLayout) rootView;
                                            id = R.id.palleteOverlayView;
                                            View palleteOverlayView = ViewFinder.findChildViewById(rootView, id);
                                            if (palleteOverlayView != null) {
                                                id = R.id.posterBGColorPalleteView;
                                                View posterBGColorPalleteView = ViewFinder.findChildViewById(rootView, id);
                                                if (posterBGColorPalleteView != null) {
                                                    id = R.id.progress_bar;
                                                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
                                                    if (progressBar != null) {
                                                        id = R.id.rv_main_content;
                                                        DpadRecyclerView rvMainContent = (DpadRecyclerView) ViewFinder.findChildViewById(rootView, id);
                                                        if (rvMainContent != null) {
                                                            id = R.id.rv_slider_movies;
                                                            DpadRecyclerView rvSliderMovies = (DpadRecyclerView) ViewFinder.findChildViewById(rootView, id);
                                                            if (rvSliderMovies != null) {
                                                                id = R.id.shimmer_layout;
                                                                ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(rootView, id);
                                                                if (shimmerLayout != null) {
                                                                    id = R.id.tv_empty_title;
                                                                    TextView tvEmptyTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                    if (tvEmptyTitle != null) {
                                                                        id = R.id.tv_sort;
                                                                        TextView tvSort = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                        if (tvSort != null) {
                                                                            id = R.id.tv_view_all_categories;
                                                                            TextView tvViewAllCategories = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                            if (tvViewAllCategories != null) {
                                                                                id = R.id.viewParentBottomShadow;
                                                                                View viewParentBottomShadow = ViewFinder.findChildViewById(rootView, id);
                                                                                if (viewParentBottomShadow != null) {
                                                                                    id = R.id.viewParentTopShadow;
                                                                                    View viewParentTopShadow = ViewFinder.findChildViewById(rootView, id);
                                                                                    if (viewParentTopShadow != null) {
                                                                                        // Reached only when every lookup returned non-null.
                                                                                        // layout is passed twice: once as the private root
                                                                                        // and once as the public layout field.
                                                                                        return new FragmentSeries2Binding(layout, containerNoContent, containerQuickActions, containerSort, containerViewAllCategories, guidelineLeft, guidelineRight, guildelineTop, guildelineTopHidden, ivSort, ivViewAllCategories, layout, palleteOverlayView, posterBGColorPalleteView, progressBar, rvMainContent, rvSliderMovies, shimmerLayout, tvEmptyTitle, tvSort, tvViewAllCategories, viewParentBottomShadow, viewParentTopShadow);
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
        // Control falls through to here from whichever check failed first, and id is the last
        // value assigned. For example, if container_sort is absent, the chain stops at the third
        // lookup and getResourceName yields a name of the form package:id/container_sort.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means bind and both inflate overloads either
        // return a fully populated binding or raise an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
