/*
 * Binds the settings_adapter_sub_items layout: a root ConstraintLayout, exposed as both rootView
 * and llContainer, with two ImageViews and a title and subtitle TextView. inflate builds the tree
 * from that layout and hands the root to bind. bind resolves each child by id and throws a
 * NullPointerException that names the first one missing.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

public final class SettingsAdapterSubItemsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivSettings;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TextView tvSettingsSubtitle;

  @NonNull
  public final TextView tvSettingsTitle;

  private SettingsAdapterSubItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivSettings,
      @NonNull ConstraintLayout llContainer, @NonNull TextView tvSettingsSubtitle,
      @NonNull TextView tvSettingsTitle) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.ivSettings = ivSettings;
    this.llContainer = llContainer;
    this.tvSettingsSubtitle = tvSettingsSubtitle;
    this.tvSettingsTitle = tvSettingsTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SettingsAdapterSubItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAdapterSubItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_adapter_sub_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAdapterSubItemsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Lookups run in the order iv_arrow_right, iv_settings, tv_settings_subtitle,
    // tv_settings_title, so the subtitle is checked before the title even though the fields list
    // them the other way round.
    missingId: {
      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // The root is cast instead of looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after both image lookups have passed and before the text lookups.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_settings_subtitle;
      TextView tvSettingsSubtitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvSettingsSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_settings_title;
      TextView tvSettingsTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      // The subtitle comes before the title in the constructor's parameter list; both are
      // TextViews, so swapping them would compile and silently switch the fields.
      return new SettingsAdapterSubItemsBinding((ConstraintLayout) rootView, ivArrowRight, ivSettings,
          llContainer, tvSettingsSubtitle, tvSettingsTitle);
    }
    // If both text views are absent, id still holds tv_settings_subtitle, because that lookup runs
    // first, so only the subtitle's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
