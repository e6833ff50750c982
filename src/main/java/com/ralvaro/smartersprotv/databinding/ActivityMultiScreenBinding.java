/*
 * Binds the views of the multi-screen activity layout to typed fields, so callers use them without
 * ID lookups. inflate builds R.layout.activity_multi_screen and passes the root to bind. bind
 * fetches each required child through ViewFinder.findChild in a fixed order, casts it, and builds
 * the binding only when none is null. The first missing ID ends binding with a
 * NullPointerException naming it. The root must be a ConstraintLayout and is reached through
 * getRoot, getRootLayout and screenPopup, all one object.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

/**
 * All fields are final and set once by the private constructor, so each instance describes exactly
 * one inflated tree.
 */
public final class ActivityMultiScreenBinding {
  /**
   * Root passed to bind; the same object as screenPopup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerContentLayouts;

  @NonNull
  public final ImageView deafult;

  @NonNull
  public final ConstraintLayout dummyContainer;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ProgressBar progressBarLoading;

  /**
   * screen1 to screen5 are five separate required ImageViews. The layout must contain all five, or
   * bind fails at the first absent one.
   */
  @NonNull
  public final ImageView screen1;

  @NonNull
  public final ImageView screen2;

  @NonNull
  public final ImageView screen3;

  @NonNull
  public final ImageView screen4;

  @NonNull
  public final ImageView screen5;

  /**
   * Not looked up by ID: bind stores the root itself here, so this equals getRootLayout().
   */
  @NonNull
  public final ConstraintLayout screenPopup;

  @NonNull
  public final TextView tvInfoMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind creates instances. Keep the arguments in the same order as bind's call, because the
   * five ImageViews and four Guidelines share types and a swap would still compile.
   */
  private ActivityMultiScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerContentLayouts, @NonNull ImageView deafult,
      @NonNull ConstraintLayout dummyContainer, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull ProgressBar progressBarLoading,
      @NonNull ImageView screen1, @NonNull ImageView screen2, @NonNull ImageView screen3,
      @NonNull ImageView screen4, @NonNull ImageView screen5, @NonNull ConstraintLayout screenPopup,
      @NonNull TextView tvInfoMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerContentLayouts = containerContentLayouts;
    this.deafult = deafult;
    this.dummyContainer = dummyContainer;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.progressBarLoading = progressBarLoading;
    this.screen1 = screen1;
    this.screen2 = screen2;
    this.screen3 = screen3;
    this.screen4 = screen4;
    this.screen5 = screen5;
    this.screenPopup = screenPopup;
    this.tvInfoMessage = tvInfoMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * Delegates to getRootLayout, so both return the one root object.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, or parent.addView throws after inflation.
   */
  @NonNull
  public static ActivityMultiScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root for bind to cast. A
    // non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_multi_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed ID is required. A found view of the wrong type, or a root that is not a
   * ConstraintLayout, throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityMultiScreenBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so after a break the message below names the first view not
    // found. Only the return leaves this block without reaching that message.
    missingId: {
      // For example, if container_content_layouts and deafult are found but dummy_container is
      // not, id is left at R.id.dummy_container and later lookups never run.
      id = R.id.container_content_layouts;
      ConstraintLayout containerContentLayouts = (ConstraintLayout) ViewFinder.findChild(rootView, id);
      if (containerContentLayouts == null) {
        break missingId;
      }

      id = R.id.deafult;
      ImageView deafult = (ImageView) ViewFinder.findChild(rootView, id);
      if (deafult == null) {
        break missingId;
      }

      id = R.id.dummy_container;
      ConstraintLayout dummyContainer = (ConstraintLayout) ViewFinder.findChild(rootView, id);
      if (dummyContainer == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = (Guideline) ViewFinder.findChild(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = (Guideline) ViewFinder.findChild(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) ViewFinder.findChild(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) ViewFinder.findChild(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = (ProgressBar) ViewFinder.findChild(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.screen1;
      ImageView screen1 = (ImageView) ViewFinder.findChild(rootView, id);
      if (screen1 == null) {
        break missingId;
      }

      id = R.id.screen2;
      ImageView screen2 = (ImageView) ViewFinder.findChild(rootView, id);
      if (screen2 == null) {
        break missingId;
      }

      id = R.id.screen3;
      ImageView screen3 = (ImageView) ViewFinder.findChild(rootView, id);
      if (screen3 == null) {
        break missingId;
      }

      id = R.id.screen4;
      ImageView screen4 = (ImageView) ViewFinder.findChild(rootView, id);
      if (screen4 == null) {
        break missingId;
      }

      id = R.id.screen5;
      ImageView screen5 = (ImageView) ViewFinder.findChild(rootView, id);
      if (screen5 == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a non-ConstraintLayout root fails here with
      // ClassCastException, after the screen lookups have succeeded.
      ConstraintLayout screenPopup = (ConstraintLayout) rootView;

      id = R.id.tv_info_message;
      TextView tvInfoMessage = (TextView) ViewFinder.findChild(rootView, id);
      if (tvInfoMessage == null) {
        break missingId;
      }

      // Last lookup; success here means every constructor argument is non-null.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewFinder.findChild(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMultiScreenBinding((ConstraintLayout) rootView, containerContentLayouts,
          deafult, dummyContainer, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop,
          progressBarLoading, screen1, screen2, screen3, screen4, screen5, screenPopup,
          tvInfoMessage, tvTitle);
    }
    // Reached only through a break; getResourceName expands the ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller gets a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
