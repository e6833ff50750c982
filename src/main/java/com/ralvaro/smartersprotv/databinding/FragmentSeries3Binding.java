/*
 * Gives typed, final access to the views of the fragment_series_3 layout, with the same set of
 * views and lookup order as FragmentSeries2Binding but a different layout resource. inflate builds
 * the view tree from that resource and passes its root to bind, or bind can be called directly on
 * a tree that is already inflated. bind resolves each required child by id in sequence and
 * constructs an instance only when all of them are found. Otherwise it throws an exception naming
 * the first missing id. rootView and layout hold the same ConstraintLayout.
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
 * Each public field points at one view of the layout. The private constructor is the only writer,
 * and bind calls it only after every lookup returned non-null, so a constructed instance has no
 * null fields.
 */
public final class FragmentSeries3Binding {
    /**
     * The ConstraintLayout at the top of the tree. It is the same object bind stores in layout.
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
     * Declared as View instead of Guideline, so bind stores whatever view class the layout uses
     * for this id with no cast.
     */
    public final View guildelineTopHidden;
    public final ImageView ivSort;
    public final ImageView ivViewAllCategories;
    /**
     * Filled from the root view rather than from a child lookup, so it is always identical to
     * rootView.
     */
    public final ConstraintLayout layout;
    public final View palleteOverlayView;
    public final View posterBGColorPalleteView;
    public final ProgressBar progressBar;
    /**
     * bind casts both list views to DpadRecyclerView before checking for null, so a different
     * class under either id makes bind throw ClassCastException.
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
     * Only bind calls this, and only with non-null arguments. The first parameter becomes the
     * private root, and the twelfth, which bind fills with the same object, becomes the public
     * layout.
     */
    private FragmentSeries3Binding(ConstraintLayout rootView, LinearLayout containerNoContent, LinearLayout containerQuickActions, LinearLayout containerSort, LinearLayout containerViewAllCategories, Guideline guidelineLeft, Guideline guidelineRight, Guideline guildelineTop, View guildelineTopHidden, ImageView ivSort, ImageView ivViewAllCategories, ConstraintLayout layout, View palleteOverlayView, View posterBGColorPalleteView, ProgressBar progressBar, DpadRecyclerView rvMainContent, DpadRecyclerView rvSliderMovies, ShimmerFrameLayout shimmerLayout, TextView tvEmptyTitle, TextView tvSort, TextView tvViewAllCategories, View viewParentBottomShadow, View viewParentTopShadow) {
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
     * Delegates to getRootLayout, exposing the root as a general View for code that needs only
     * that type.
     */
    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Supplies a null parent and no attaching. The resulting root has no layout params from a
     * container until the caller adds it somewhere.
     */
    public static FragmentSeries3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSeries3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, and attachToRoot is always false. That way
        // the inflater returns the inflated root itself, which bind requires, and never the
        // parent.
        View root = inflater.inflate(R.layout.fragment_series_3, parent, false);
        // Manual attaching needs a non-null parent. With attachToParent true and parent null,
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Because the root is added before binding, a missing view raises its exception after the
        // root is already in parent.
        return bind(root);
    }

    /**
     * Checks each required child in a fixed sequence, nesting one null test per view. Before every
     * lookup it stores the id about to be resolved, so the code after the nest knows which one
     * failed. Casts precede the null tests, so a view of the wrong class fails with
     * ClassCastException instead of the missing-view message.
     */
    public static FragmentSeries3Binding bind(View rootView) {
        LinearLayout containerQuickActions;
        int id = R.id.container_no_content;
        LinearLayout containerNoContent = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
        // The quick-actions lookup sits inside the condition and sets id as it runs. If
        // container_no_content is null, that lookup never happens and id keeps the first value. If
        // only quick actions is null, id holds container_quick_actions.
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
                                            // Requires the root itself to be a ConstraintLayout,
                                            // or this cast throws ClassCastException. It runs only
                                            // after the first ten lookups succeed.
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
                                                                                        // Only the innermost branch constructs the binding,
                                                                                        // and the same layout object fills both the root and
                                                                                        // the public layout field.
                                                                                        return new FragmentSeries3Binding(layout, containerNoContent, containerQuickActions, containerSort, containerViewAllCategories, guidelineLeft, guidelineRight, guildelineTop, guildelineTopHidden, ivSort, ivViewAllCategories, layout, palleteOverlayView, posterBGColorPalleteView, progressBar, rvMainContent, rvSliderMovies, shimmerLayout, tvEmptyTitle, tvSort, tvViewAllCategories, viewParentBottomShadow, viewParentTopShadow);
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
        // Every failed check drops to here with id set to the view that was not found. For
        // example, a missing tv_sort makes getResourceName return a name of the form
        // package:id/tv_sort.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null. A caller gets either a complete binding or this
        // NullPointerException carrying the missing view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
