/*
 * Binds the live_channels_popup_multiscreen layout: a ConstraintLayout root holding four
 * guidelines, a logo, a title, a channel list, a loading container with progress bar and text, and
 * a no-records text. Callers get an instance from one of the inflate overloads or pass an existing
 * view to bind. bind resolves eleven children by id in a fixed sequence and exits through a
 * labelled block at the first one it cannot find. That id is turned into its resource name for the
 * exception message. The constructor only runs once every lookup has succeeded, so each public
 * field is non-null.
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

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.ralvaro.smartersprotv.R;

/**
 * A view binding for the live_channels_popup_multiscreen layout resource.
 */
public final class LiveChannelsPopupMultiscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not a child; getRoot and clRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout containerLoadingChannels;

  /**
   * The four guidelines are bound as views so code can read or change their positions at run time;
   * bind requires each of them like any other child.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar pbLoader;

  /**
   * The channel list type comes from the dpadrecyclerview library; a plain RecyclerView with this
   * id would fail the generic cast in bind.
   */
  @NonNull
  public final DpadRecyclerView rvChannels;

  @NonNull
  public final TextView tvLoadingChannels;

  @NonNull
  public final TextView tvNoRecordFound;

  @NonNull
  public final TextView tvTitle;

  private LiveChannelsPopupMultiscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LinearLayout containerLoadingChannels,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop, @NonNull ImageView logo,
      @NonNull ProgressBar pbLoader, @NonNull DpadRecyclerView rvChannels,
      @NonNull TextView tvLoadingChannels, @NonNull TextView tvNoRecordFound,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.containerLoadingChannels = containerLoadingChannels;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.logo = logo;
    this.pbLoader = pbLoader;
    this.rvChannels = rvChannels;
    this.tvLoadingChannels = tvLoadingChannels;
    this.tvNoRecordFound = tvNoRecordFound;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChannelsPopupMultiscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so code that later adds it
    // to a view group must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChannelsPopupMultiscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only shapes layout params, and attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.live_channels_popup_multiscreen, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChannelsPopupMultiscreenBinding bind(@NonNull View rootView) {
    // id holds the view id currently looked up; it is reported if that view is missing.
    int id;
    missingId: {
      // Casting the root happens first; a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Each step sets id before searching, so when the block is left early, id names the view
      // that was not found.
      id = R.id.container_loading_channels;
      LinearLayout containerLoadingChannels = ViewBindings.findChildViewById(rootView, id);
      if (containerLoadingChannels == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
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

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.pb_loader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.rv_channels;
      // The generic return is cast on assignment: a view with this id of another class throws
      // ClassCastException instead of reaching the null check.
      DpadRecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.tv_loading_channels;
      TextView tvLoadingChannels = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingChannels == null) {
        break missingId;
      }

      id = R.id.tv_no_record_found;
      TextView tvNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordFound == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views, which keeps the @NonNull
      // promise on every field.
      return new LiveChannelsPopupMultiscreenBinding((ConstraintLayout) rootView, clRoot,
          containerLoadingChannels, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop,
          logo, pbLoader, rvChannels, tvLoadingChannels, tvNoRecordFound, tvTitle);
    }
    // The statement label and this local are both called missingId without clashing, because Java
    // keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
