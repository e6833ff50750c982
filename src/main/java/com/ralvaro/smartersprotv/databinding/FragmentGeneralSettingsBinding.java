/*
 * Inflates the general settings layout and binds its settings list, the single required child;
 * inflate passes the new tree to bind, and bind can also be used on a root inflated elsewhere.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

/**
 * Typed handles for the general settings layout: the list of the settings' rows in its root
 * container.
 */
public final class FragmentGeneralSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DpadRecyclerView rvGeneralSettings;

  /**
   * Private, so instances come only from bind, which ensures both references are non-null.
   */
  private FragmentGeneralSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull DpadRecyclerView rvGeneralSettings) {
    this.rootView = rootView;
    this.rvGeneralSettings = rvGeneralSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching; the parent only supplies layout parameters, and
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_general_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralSettingsBinding bind(@NonNull View rootView) {
    int id = R.id.rv_general_settings;
    // Only one view is required, so a single null check stands in for the labelled block the
    // larger bindings use; on a miss the exception carries the resource name of
    // rv_general_settings.
    DpadRecyclerView rvGeneralSettings = ViewFinder.findChildViewById(rootView, id);
    if (rvGeneralSettings == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast after the lookup, so an absent list is reported before a wrong root type
    // would be.
    return new FragmentGeneralSettingsBinding((ConstraintLayout) rootView, rvGeneralSettings);
  }
}
