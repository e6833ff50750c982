/*
 * Binds the seasons_adapter layout: its root ConstraintLayout, exposed as both rootView and
 * clSeasonsPopup, and the tv_title TextView. inflate builds the tree and passes it to bind. bind
 * throws a NullPointerException that names tv_title if that child is absent.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

public final class SeasonsAdapterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSeasonsPopup;

  @NonNull
  public final TextView tvTitle;

  private SeasonsAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSeasonsPopup, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSeasonsPopup = clSeasonsPopup;
    this.tvTitle = tvTitle;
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
  public static SeasonsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeasonsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params; attaching is done separately below, and a null
    // parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.seasons_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeasonsAdapterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root serves as clSeasonsPopup without a lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here, before tv_title is checked.
      ConstraintLayout clSeasonsPopup = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SeasonsAdapterBinding((ConstraintLayout) rootView, clSeasonsPopup, tvTitle);
    }
    // tv_title is the only lookup that can fail, so the reported name here is always tv_title's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
