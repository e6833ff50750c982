/*
 * Binds the live_tv_channels_adapter layout: a ConstraintLayout root with a channel logo,
 * favourite icon, lock container with icon and text, a seek bar, a card view and name and
 * programme texts. The inflate overloads create the views and hand the root to bind, and bind also
 * accepts a view inflated elsewhere. bind looks up nine children in a fixed order and stops at the
 * first missing one. It throws with that view's resource name, so a returned binding always has
 * every field set.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvaro.smartersprotv.R;

public final class LiveTvChannelsAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView obtained by casting the root, so it is the whole row, not a child.
   */
  @NonNull
  public final ConstraintLayout clLiveChannel;

  /**
   * A ConstraintLayout nested inside the root, distinct from clLiveChannel; it is found by id like
   * the other children.
   */
  @NonNull
  public final ConstraintLayout containerLock;

  @NonNull
  public final ImageView ivAddToFav;

  @NonNull
  public final ImageView ivChannelLogo;

  @NonNull
  public final ImageView ivLockIcon;

  @NonNull
  public final SeekBar pbSeekbar;

  /**
   * Typed as CardView here, so the layout must use a CardView, or a subclass of it, for this id.
   */
  @NonNull
  public final CardView shadowTop;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvProgramInfo;

  private LiveTvChannelsAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLiveChannel, @NonNull ConstraintLayout containerLock,
      @NonNull ImageView ivAddToFav, @NonNull ImageView ivChannelLogo, @NonNull ImageView ivLockIcon,
      @NonNull SeekBar pbSeekbar, @NonNull CardView shadowTop, @NonNull TextView tvChannelName,
      @NonNull TextView tvLock, @NonNull TextView tvProgramInfo) {
    this.rootView = rootView;
    this.clLiveChannel = clLiveChannel;
    this.containerLock = containerLock;
    this.ivAddToFav = ivAddToFav;
    this.ivChannelLogo = ivChannelLogo;
    this.ivLockIcon = ivLockIcon;
    this.pbSeekbar = pbSeekbar;
    this.shadowTop = shadowTop;
    this.tvChannelName = tvChannelName;
    this.tvLock = tvLock;
    this.tvProgramInfo = tvProgramInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTvChannelsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it is left unattached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTvChannelsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the inflater only borrows the
    // parent's layout param rules.
    View root = inflater.inflate(R.layout.live_tv_channels_adapter, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTvChannelsAdapterBinding bind(@NonNull View rootView) {
    // id holds the view id currently looked up; it is reported if that view is missing.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child
      // lookup.
      ConstraintLayout clLiveChannel = (ConstraintLayout) rootView;

      // id is updated before each search so that, on a break, it identifies the missing view; for
      // example, if only pb_seekbar is absent, the first four lookups pass and the message names
      // pb_seekbar.
      id = R.id.container_lock;
      ConstraintLayout containerLock = ViewBindings.findChildViewById(rootView, id);
      if (containerLock == null) {
        break missingId;
      }

      id = R.id.iv_add_to_fav;
      ImageView ivAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToFav == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo;
      ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.iv_lock_icon;
      ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.pb_seekbar;
      // The generic lookup is cast to SeekBar on assignment, so a differently typed view with this
      // id throws ClassCastException rather than being reported as missing.
      SeekBar pbSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (pbSeekbar == null) {
        break missingId;
      }

      id = R.id.shadow_top;
      CardView shadowTop = ViewBindings.findChildViewById(rootView, id);
      if (shadowTop == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_program_info;
      TextView tvProgramInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramInfo == null) {
        break missingId;
      }

      // Only reachable after all nine lookups succeeded, so the constructor never receives null.
      return new LiveTvChannelsAdapterBinding((ConstraintLayout) rootView, clLiveChannel,
          containerLock, ivAddToFav, ivChannelLogo, ivLockIcon, pbSeekbar, shadowTop, tvChannelName,
          tvLock, tvProgramInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
