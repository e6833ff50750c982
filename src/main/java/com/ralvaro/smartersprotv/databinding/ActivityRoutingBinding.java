/*
 * Binds the routing screen's layout, a ConstraintLayout holding three option groups, a logo, a
 * bottom text and a shadow view, to typed fields. inflate builds R.layout.activity_routing,
 * optionally attaches it to a parent, and hands the root to bind. bind resolves twelve children in
 * a fixed order; the first null result stops the process with a NullPointerException naming that
 * id, so a returned binding always has every field set.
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

public final class ActivityRoutingBinding {
  /**
   * The root layout is private and exposed only through getRootLayout and getRoot, which both
   * return this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three nested ConstraintLayouts are bound with their own type, each paired with an ImageView
   * and a TextView of matching name further down.
   */
  @NonNull
  public final ConstraintLayout clLocalAudioVideo;

  @NonNull
  public final ConstraintLayout clOneStream;

  @NonNull
  public final ConstraintLayout clXcApi;

  @NonNull
  public final ImageView ivLocalAudioVideo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivOneStream;

  @NonNull
  public final ImageView ivXcApi;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvLocalAudioVideo;

  @NonNull
  public final TextView tvOneStream;

  @NonNull
  public final TextView tvXcApi;

  /**
   * Looked up by the id viewDialogShadow, the same camel-case id the account screen's binding
   * uses.
   */
  @NonNull
  public final View viewDialogShadow;

  /**
   * Private and called only from bind after every lookup succeeded; the argument order there must
   * match these parameters, since several share a type.
   */
  private ActivityRoutingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLocalAudioVideo, @NonNull ConstraintLayout clOneStream,
      @NonNull ConstraintLayout clXcApi, @NonNull ImageView ivLocalAudioVideo,
      @NonNull ImageView ivLogo, @NonNull ImageView ivOneStream, @NonNull ImageView ivXcApi,
      @NonNull TextView tvBottomText, @NonNull TextView tvLocalAudioVideo,
      @NonNull TextView tvOneStream, @NonNull TextView tvXcApi, @NonNull View viewDialogShadow) {
    this.rootView = rootView;
    this.clLocalAudioVideo = clLocalAudioVideo;
    this.clOneStream = clOneStream;
    this.clXcApi = clXcApi;
    this.ivLocalAudioVideo = ivLocalAudioVideo;
    this.ivLogo = ivLogo;
    this.ivOneStream = ivOneStream;
    this.ivXcApi = ivXcApi;
    this.tvBottomText = tvBottomText;
    this.tvLocalAudioVideo = tvLocalAudioVideo;
    this.tvOneStream = tvOneStream;
    this.tvXcApi = tvXcApi;
    this.viewDialogShadow = viewDialogShadow;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ActivityRoutingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are created for the root and it is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoutingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root for that parent
    // while still returning the root itself for binding.
    View root = inflater.inflate(R.layout.activity_routing, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoutingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labelled block to the error code after it; only a full
    // pass reaches the return inside.
    missingId: {
      // The id is written before each lookup so it always identifies the most recent attempt when
      // a break occurs.
      id = R.id.cl_local_audio_video;
      ConstraintLayout clLocalAudioVideo = ViewFinder.findView(rootView, id);
      if (clLocalAudioVideo == null) {
        break missingId;
      }

      id = R.id.cl_one_stream;
      ConstraintLayout clOneStream = ViewFinder.findView(rootView, id);
      if (clOneStream == null) {
        break missingId;
      }

      id = R.id.cl_xc_api;
      ConstraintLayout clXcApi = ViewFinder.findView(rootView, id);
      if (clXcApi == null) {
        break missingId;
      }

      id = R.id.iv_local_audio_video;
      ImageView ivLocalAudioVideo = ViewFinder.findView(rootView, id);
      if (ivLocalAudioVideo == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewFinder.findView(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_one_stream;
      ImageView ivOneStream = ViewFinder.findView(rootView, id);
      if (ivOneStream == null) {
        break missingId;
      }

      id = R.id.iv_xc_api;
      ImageView ivXcApi = ViewFinder.findView(rootView, id);
      if (ivXcApi == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text;
      TextView tvBottomText = ViewFinder.findView(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tv_local_audio_video;
      TextView tvLocalAudioVideo = ViewFinder.findView(rootView, id);
      if (tvLocalAudioVideo == null) {
        break missingId;
      }

      id = R.id.tv_one_stream;
      TextView tvOneStream = ViewFinder.findView(rootView, id);
      if (tvOneStream == null) {
        break missingId;
      }

      id = R.id.tv_xc_api;
      TextView tvXcApi = ViewFinder.findView(rootView, id);
      if (tvXcApi == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewFinder.findView(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null; the unchecked cast requires the
      // root to be a ConstraintLayout.
      return new ActivityRoutingBinding((ConstraintLayout) rootView, clLocalAudioVideo,
          clOneStream, clXcApi, ivLocalAudioVideo, ivLogo, ivOneStream, ivXcApi, tvBottomText,
          tvLocalAudioVideo, tvOneStream, tvXcApi, viewDialogShadow);
    }
    // For example, if the first eleven views exist but viewDialogShadow does not, id holds
    // R.id.viewDialogShadow and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
