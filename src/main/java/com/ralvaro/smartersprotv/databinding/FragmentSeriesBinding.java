/*
 * Gives typed references to the views of the fragment_series layout, so callers do not need their
 * own findViewById calls. Both inflate overloads inflate that layout and hand the new root to
 * bind. bind finds each required child by id, stops at the first one absent, and otherwise passes
 * all of them to the private constructor. The constructor only stores what it receives, so every
 * field is final and fixed for the life of the binding. The root ConstraintLayout is held three
 * times, as rootView, containerRoot and layout, and all three are the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.ralvaro.smartersprotv.R;

/**
 * Implementing ViewBinding lets code written against that interface accept this object and reach
 * its root through getRoot.
 */
public final class FragmentSeriesBinding implements ViewBinding {
  /**
   * Kept private and read only through getRoot; it is the same object as containerRoot and layout.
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

  @NonNull
  public final View guildelineTopHidden;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView ivViewAllCategories;

  /**
   * This view is not looked up by id: bind sets it by casting the root itself, so it is identical
   * to rootView rather than a child of it.
   */
  @NonNull
  public final ConstraintLayout containerRoot;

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

  /** The root once more, under the name that the page's ConstraintSets are applied to. */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument. The argument order must match the call in bind exactly, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private FragmentSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerNoContent,
      @NonNull LinearLayout containerQuickActions, @NonNull LinearLayout containerSort,
      @NonNull LinearLayout containerViewAllCategories, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guildelineTop,
      @NonNull View guildelineTopHidden, @NonNull ImageView ivSort,
      @NonNull ImageView ivViewAllCategories, @NonNull ConstraintLayout containerRoot,
      @NonNull View palleteOverlayView,
      @NonNull View posterBGColorPalleteView, @NonNull ProgressBar progressBar,
      @NonNull DpadRecyclerView rvMainContent, @NonNull DpadRecyclerView rvSliderMovies,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvSort, @NonNull TextView tvViewAllCategories,
      @NonNull View viewParentBottomShadow, @NonNull View viewParentTopShadow) {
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
    this.containerRoot = containerRoot;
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
    // layout is copied from rootView instead of taken as a parameter, so it needs no extra
    // argument and can never differ from getRoot().
    this.layout = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root have no container to be resolved
    // against; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the view is added by hand. That way the value handed
    // to bind is the inflated root itself, whereas passing true would make inflate return the
    // parent. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_series, parent, false);
    // Passing true with a null parent fails at addView with a NullPointerException, so a parent is
    // required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id of
    // the lookup that failed, and the error below reports that id.
    int id;
    // Each step sets id, searches the views beneath rootView, and breaks out on null. When several
    // views are absent, the first one in this order is the one reported. The block returns only
    // when every lookup succeeds.
    missingId: {
      id = R.id.container_no_content;
      LinearLayout containerNoContent = ViewBindings.findChildViewById(rootView, id);
      if (containerNoContent == null) {
        break missingId;
      }

      id = R.id.container_quick_actions;
      LinearLayout containerQuickActions = ViewBindings.findChildViewById(rootView, id);
      if (containerQuickActions == null) {
        break missingId;
      }

      id = R.id.container_sort;
      LinearLayout containerSort = ViewBindings.findChildViewById(rootView, id);
      if (containerSort == null) {
        break missingId;
      }

      id = R.id.container_view_all_categories;
      LinearLayout containerViewAllCategories = ViewBindings.findChildViewById(rootView, id);
      if (containerViewAllCategories == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guildeline_top;
      Guideline guildelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guildelineTop == null) {
        break missingId;
      }

      id = R.id.guildeline_top_hidden;
      View guildelineTopHidden = ViewBindings.findChildViewById(rootView, id);
      if (guildelineTopHidden == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.iv_view_all_categories;
      ImageView ivViewAllCategories = ViewBindings.findChildViewById(rootView, id);
      if (ivViewAllCategories == null) {
        break missingId;
      }

      // The root is cast rather than searched, because findChildViewById skips the view it starts
      // from. A root that is not a ConstraintLayout throws ClassCastException here, after the ten
      // lookups above have already passed.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      id = R.id.palleteOverlayView;
      View palleteOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.posterBGColorPalleteView;
      View posterBGColorPalleteView = ViewBindings.findChildViewById(rootView, id);
      if (posterBGColorPalleteView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_main_content;
      DpadRecyclerView rvMainContent = ViewBindings.findChildViewById(rootView, id);
      if (rvMainContent == null) {
        break missingId;
      }

      id = R.id.rv_slider_movies;
      DpadRecyclerView rvSliderMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvSliderMovies == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_view_all_categories;
      TextView tvViewAllCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllCategories == null) {
        break missingId;
      }

      id = R.id.viewParentBottomShadow;
      View viewParentBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentBottomShadow == null) {
        break missingId;
      }

      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // The first argument casts rootView again; it is the same object as containerRoot.
      return new FragmentSeriesBinding((ConstraintLayout) rootView,
          containerNoContent, containerQuickActions, containerSort, containerViewAllCategories,
          guidelineLeft, guidelineRight, guildelineTop, guildelineTopHidden, ivSort,
          ivViewAllCategories, containerRoot, palleteOverlayView, posterBGColorPalleteView,
          progressBar, rvMainContent, rvSliderMovies, shimmerLayout, tvEmptyTitle, tvSort,
          tvViewAllCategories, viewParentBottomShadow, viewParentTopShadow);
    }
    // Control reaches this point only through a break, so id names a missing view. getResourceName
    // turns that number into its package:type/entry name for the message, and it throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
