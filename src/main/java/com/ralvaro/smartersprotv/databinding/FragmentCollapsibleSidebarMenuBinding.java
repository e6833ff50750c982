/*
 * Binds the views of one layout, which holds two radio buttons with their labels and containers,
 * to typed final fields. inflate creates the root and hands it to bind; bind looks up each child
 * under that root in a fixed order and stops at the first one it cannot find. On that failure it
 * throws a NullPointerException naming the missing view's resource id; otherwise it builds the
 * holder, whose fields never change afterwards.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

public final class FragmentCollapsibleSidebarMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerDisabled;

  @NonNull
  public final LinearLayout containerEnabled;

  @NonNull
  public final LinearLayout containerSidebarIcon;

  @NonNull
  public final ImageView ivBack;

  /**
   * Holds the root view itself rather than a looked-up child, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final RadioButton rbDisabled;

  @NonNull
  public final RadioButton rbEnabled;

  @NonNull
  public final TextView tvDisabled;

  @NonNull
  public final TextView tvEnabled;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after each child has passed its null check.
   */
  private FragmentCollapsibleSidebarMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerDisabled, @NonNull LinearLayout containerEnabled,
      @NonNull LinearLayout containerSidebarIcon, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llContainer, @NonNull RadioButton rbDisabled,
      @NonNull RadioButton rbEnabled, @NonNull TextView tvDisabled, @NonNull TextView tvEnabled,
      @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerDisabled = containerDisabled;
    this.containerEnabled = containerEnabled;
    this.containerSidebarIcon = containerSidebarIcon;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.rbDisabled = rbDisabled;
    this.rbEnabled = rbEnabled;
    this.tvDisabled = tvDisabled;
    this.tvEnabled = tvEnabled;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollapsibleSidebarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollapsibleSidebarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params and the layout's own
    // root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_collapsible_sidebar_menu, parent, false);
    // Requires a non-null parent when true; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollapsibleSidebarMenuBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // A break from any failed lookup skips the return and lands on the error path with id naming
    // that view.
    missingId: {
      id = R.id.container_disabled;
      LinearLayout containerDisabled = (LinearLayout) ViewFinder.findView(rootView, id);
      if (containerDisabled == null) {
        break missingId;
      }

      id = R.id.container_enabled;
      LinearLayout containerEnabled = (LinearLayout) ViewFinder.findView(rootView, id);
      if (containerEnabled == null) {
        break missingId;
      }

      id = R.id.container_sidebar_icon;
      LinearLayout containerSidebarIcon = (LinearLayout) ViewFinder.findView(rootView, id);
      if (containerSidebarIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewFinder.findView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Taken by casting the root, so it needs no null check; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.rb_disabled;
      // Throws ClassCastException if the view found under rb_disabled is not a RadioButton.
      RadioButton rbDisabled = (RadioButton) ViewFinder.findView(rootView, id);
      if (rbDisabled == null) {
        break missingId;
      }

      id = R.id.rb_enabled;
      RadioButton rbEnabled = (RadioButton) ViewFinder.findView(rootView, id);
      if (rbEnabled == null) {
        break missingId;
      }

      id = R.id.tv_disabled;
      TextView tvDisabled = (TextView) ViewFinder.findView(rootView, id);
      if (tvDisabled == null) {
        break missingId;
      }

      id = R.id.tv_enabled;
      TextView tvEnabled = (TextView) ViewFinder.findView(rootView, id);
      if (tvEnabled == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) ViewFinder.findView(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentCollapsibleSidebarMenuBinding((ConstraintLayout) rootView,
          containerDisabled, containerEnabled, containerSidebarIcon, ivBack, llContainer,
          rbDisabled, rbEnabled, tvDisabled, tvEnabled, tvHint, tvTitle);
    }
    // Only the first missing view is reported: if tv_hint and tv_title were both absent, the
    // message would name tv_hint, because binding stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
