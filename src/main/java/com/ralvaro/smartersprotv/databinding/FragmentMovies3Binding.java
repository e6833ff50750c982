/*
 * Gives typed access to the views of the fragment_movies_3 layout, whose root is a
 * ConstraintLayout. The inflate methods inflate that layout, optionally add it to a parent, and
 * pass the root to bind. bind looks up each child by id in a fixed order and hands them all to the
 * private constructor. Because the constructor is private, bind is the only way to get an
 * instance: it returns one with every field set, or throws at the first required view that is
 * missing. All fields are final, so a binding stays tied to the one view tree it was built from.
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

public final class FragmentMovies3Binding {
  /**
   * The inflated root. getRoot returns it, and llContainer refers to the same object.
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
   * Typed as a plain View rather than a Guideline, so bind does no cast for it and accepts any
   * view type carrying that id.
   */
  @NonNull
  public final View guildelineTopHidden;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView ivViewAllCategories;

  /**
   * Not found by id: bind takes the root itself, so this is the same ConstraintLayout that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout llContainer;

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
   * Only stores its arguments. Every existence check is done in bind before this is reached, which
   * is why each parameter can be non-null.
   */
  private FragmentMovies3Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerNoContent, @NonNull LinearLayout containerQuickActions,
      @NonNull LinearLayout containerSort, @NonNull LinearLayout containerViewAllCategories,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guildelineTop, @NonNull View guildelineTopHidden,
      @NonNull ImageView ivSort, @NonNull ImageView ivViewAllCategories,
      @NonNull ConstraintLayout llContainer, @NonNull View palleteOverlayView,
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
    this.llContainer = llContainer;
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
   * Returns the top of the inflated tree, the same object as llContainer.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to be resolved
   * against and the view is not attached anywhere. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentMovies3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovies3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters built for it, but attachment is
    // always false here. Adding is done by hand below, so bind always receives the inflated root
    // and never the parent, which LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_movies_3, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of a fragment_movies_3 tree. The root is cast to ConstraintLayout, so any
   * other root type throws ClassCastException even when every child id is present.
   */
  @NonNull
  public static FragmentMovies3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported after the block.
    int id;
    // Any break jumps past the return to the error path below, with id still holding the id of the
    // lookup that failed.
    missingId: {
      id = R.id.container_no_content;
      // Each cast assumes the view found under this id has the declared type. A view of another
      // type throws ClassCastException instead of reaching the missing-view path.
      LinearLayout containerNoContent = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (containerNoContent == null) {
        break missingId;
      }

      id = R.id.container_quick_actions;
      LinearLayout containerQuickActions = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (containerQuickActions == null) {
        break missingId;
      }

      // For example, if container_sort is absent, the first two lookups succeed, this one returns
      // null, and the break fires with id equal to R.id.container_sort. No later view is looked
      // up.
      id = R.id.container_sort;
      LinearLayout containerSort = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (containerSort == null) {
        break missingId;
      }

      id = R.id.container_view_all_categories;
      LinearLayout containerViewAllCategories = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (containerViewAllCategories == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guildeline_top;
      Guideline guildelineTop = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guildelineTop == null) {
        break missingId;
      }

      id = R.id.guildeline_top_hidden;
      // No cast here, matching the View-typed field, so only a missing view can fail this step.
      View guildelineTopHidden = ViewFinder.findChildViewById(rootView, id);
      if (guildelineTopHidden == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.iv_view_all_categories;
      ImageView ivViewAllCategories = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivViewAllCategories == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so this step needs no null check and can never send
      // control to the missing-view path.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.palleteOverlayView;
      View palleteOverlayView = ViewFinder.findChildViewById(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.posterBGColorPalleteView;
      View posterBGColorPalleteView = ViewFinder.findChildViewById(rootView, id);
      if (posterBGColorPalleteView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_main_content;
      DpadRecyclerView rvMainContent = (DpadRecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rvMainContent == null) {
        break missingId;
      }

      id = R.id.rv_slider_movies;
      DpadRecyclerView rvSliderMovies = (DpadRecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rvSliderMovies == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_view_all_categories;
      TextView tvViewAllCategories = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvViewAllCategories == null) {
        break missingId;
      }

      id = R.id.viewParentBottomShadow;
      View viewParentBottomShadow = ViewFinder.findChildViewById(rootView, id);
      if (viewParentBottomShadow == null) {
        break missingId;
      }

      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewFinder.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root is cast again for rootView, so
      // rootView and llContainer end up as the same object.
      return new FragmentMovies3Binding((ConstraintLayout) rootView, containerNoContent,
          containerQuickActions, containerSort, containerViewAllCategories, guidelineLeft,
          guidelineRight, guildelineTop, guildelineTopHidden, ivSort, ivViewAllCategories,
          llContainer, palleteOverlayView, posterBGColorPalleteView, progressBar, rvMainContent,
          rvSliderMovies, shimmerLayout, tvEmptyTitle, tvSort, tvViewAllCategories,
          viewParentBottomShadow, viewParentTopShadow);
    }
    // Turns the numeric id kept from the failed step into its resource name for the message. Only
    // the first missing view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException whichever view was missing, so callers see one exception type
    // for any incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
