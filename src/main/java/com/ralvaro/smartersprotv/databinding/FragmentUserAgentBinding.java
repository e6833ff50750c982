/*
 * Inflates the user agent screen and binds its back icon, title, text field and save button with
 * its label. bind checks five views by id in field declaration order, btn_save first and tv_title
 * last, and reports the first absent one; llContainer is taken from the root between them rather
 * than looked up.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

/**
 * Typed handles for the user agent layout: a back icon, a title, the text field and the save
 * button with its label. The root container is llContainer.
 */
public final class FragmentUserAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout rather than a button class, so a view with this id of another type fails
   * with ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final EditText etUserAgent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private FragmentUserAgentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnSave,
      @NonNull EditText etUserAgent, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llContainer, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etUserAgent = etUserAgent;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching; the parent only shapes layout parameters, and
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_user_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAgentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with id naming it
    int id;
    // Trace: with btn_save and et_user_agent present but iv_back absent, the block exits at the
    // third check with id at R.id.iv_back, and the root cast for llContainer is never reached.
    missingId: {
      id = R.id.btn_save;
      LinearLayout btnSave = ViewFinder.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_user_agent;
      EditText etUserAgent = ViewFinder.findChildViewById(rootView, id);
      if (etUserAgent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewFinder.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // llContainer and rootView end up as the same object; a root that is not a ConstraintLayout
      // fails here with ClassCastException before tv_save is searched.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_save;
      TextView tvSave = ViewFinder.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentUserAgentBinding((ConstraintLayout) rootView, btnSave, etUserAgent, ivBack,
          llContainer, tvSave, tvTitle);
    }
    // Resolves the id left by the failed step into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
