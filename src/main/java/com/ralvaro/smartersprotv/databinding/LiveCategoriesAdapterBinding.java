/*
 * Wraps an inflated live_categories_adapter layout and exposes its root, lock icon and the
 * category name and count texts as typed fields. inflate creates the view tree and then goes
 * through bind. bind can also be handed an existing view. It fails fast with an exception naming
 * the first required view that is absent, so callers never receive a binding with a missing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvaro.smartersprotv.R;

public final class LiveCategoriesAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLiveCategory;

  @NonNull
  public final ImageView ivLockIcon;

  @NonNull
  public final TextView tvCategoryCount;

  @NonNull
  public final TextView tvCategoryName;

  private LiveCategoriesAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLiveCategory, @NonNull ImageView ivLockIcon,
      @NonNull TextView tvCategoryCount, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    // Same object as rootView; bind obtains it by casting the root, not by an id lookup.
    this.clLiveCategory = clLiveCategory;
    this.ivLockIcon = ivLockIcon;
    this.tvCategoryCount = tvCategoryCount;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCategoriesAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCategoriesAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params, since attachToRoot is false.
    // Adding to the parent is left to the next step.
    View root = inflater.inflate(R.layout.live_categories_adapter, parent, false);
    // When this is true the caller must supply a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCategoriesAdapterBinding bind(@NonNull View rootView) {
    // id holds the view id currently looked up; it is reported if that view is missing.
    int id;
    missingId: {
      ConstraintLayout clLiveCategory = (ConstraintLayout) rootView;

      id = R.id.iv_lock_icon;
      // findChildViewById is generic, so a view with this id but an incompatible class fails with
      // ClassCastException on assignment rather than reaching the null check.
      ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.tv_category_count;
      TextView tvCategoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryCount == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several ids are missing only the earliest, here
      // iv_lock_icon before tv_category_count, is reported.
      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new LiveCategoriesAdapterBinding((ConstraintLayout) rootView, clLiveCategory, ivLockIcon,
          tvCategoryCount, tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
