/*
 * Binds the settings_adapter layout: a root ConstraintLayout, exposed as both rootView and
 * llContainer, holding two ImageViews and one TextView. inflate builds the tree from that layout
 * and passes the root to bind. bind looks up each child by id and throws a NullPointerException
 * that names the first missing one.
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

public final class SettingsAdapterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivSettings;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TextView tvSettingsName;

  private SettingsAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivSettings,
      @NonNull ConstraintLayout llContainer, @NonNull TextView tvSettingsName) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.ivSettings = ivSettings;
    this.llContainer = llContainer;
    this.tvSettingsName = tvSettingsName;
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
  public static SettingsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; adding to it happens below, and
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.settings_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAdapterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Lookups run in the order iv_arrow_right, iv_settings, tv_settings_name. A break leaves id at
    // the failing lookup, and the code after the block reports that id.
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

      // The root needs no lookup and cannot be missing. If it is not a ConstraintLayout, the cast
      // throws ClassCastException, but only after both image lookups have passed.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_settings_name;
      TextView tvSettingsName = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvSettingsName == null) {
        break missingId;
      }

      return new SettingsAdapterBinding((ConstraintLayout) rootView, ivArrowRight, ivSettings,
          llContainer, tvSettingsName);
    }
    // If iv_settings and tv_settings_name are both absent, the block stops at iv_settings, so only
    // that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
