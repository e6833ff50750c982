/*
 * Wraps an inflated list_devices_adapter layout whose root is a ConstraintLayout and gives typed
 * access to its radio button and name text. Both inflate overloads end in bind, and bind can also
 * take a view inflated elsewhere. bind checks that each required child exists before the private
 * constructor stores the references, so a built binding never holds a null field.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvaro.smartersprotv.R;

public final class ListDevicesAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDeviceList;

  @NonNull
  public final RadioButton ivCheckbox;

  @NonNull
  public final TextView tvName;

  private ListDevicesAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDeviceList, @NonNull RadioButton ivCheckbox,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    // clDeviceList is the same object as rootView, so the root can be reached through getRoot or
    // by this name.
    this.clDeviceList = clDeviceList;
    this.ivCheckbox = ivCheckbox;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDevicesAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDevicesAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view to it.
    View root = inflater.inflate(R.layout.list_devices_adapter, parent, false);
    // Attaching happens here instead, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDevicesAdapterBinding bind(@NonNull View rootView) {
    // id holds the view id currently looked up; it is reported if that view is missing.
    int id;
    missingId: {
      // The root itself is the ConstraintLayout field; a root of any other class fails here with
      // ClassCastException before any child lookup.
      ConstraintLayout clDeviceList = (ConstraintLayout) rootView;

      id = R.id.iv_checkbox;
      RadioButton ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ListDevicesAdapterBinding((ConstraintLayout) rootView, clDeviceList, ivCheckbox,
          tvName);
    }
    // id still holds the lookup that failed. For example, if iv_checkbox is found but tv_name is
    // not, the message ends with a name of the form package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
