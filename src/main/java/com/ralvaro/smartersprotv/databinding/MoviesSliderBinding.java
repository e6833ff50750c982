/*
 * Binds the movies_slider layout: a ConstraintLayout root holding a card, a title image container,
 * lock and playlist icons, a title image, an inner ConstraintLayout, two shadow views and name,
 * description and rating texts. inflate creates the views and delegates to bind. bind accepts any
 * root view and resolves eleven children by id in order, throwing with the first missing one's
 * resource name. Unlike the other bindings, no field aliases the root, so the root is reachable
 * only through getRoot.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvaro.smartersprotv.R;

public final class MoviesSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout containerTitleImage;

  @NonNull
  public final ImageView ivLockIcon;

  @NonNull
  public final ImageView ivPlaylistIcon;

  @NonNull
  public final ImageView movieTitleImageInfo;

  /**
   * A ConstraintLayout found by id inside the root, so it is a separate view from the object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rlOuterTopSlider;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup; only the id has to
   * be present.
   */
  @NonNull
  public final View shadowBottom;

  @NonNull
  public final View shadowTop;

  @NonNull
  public final TextView tvMovieDesc;

  @NonNull
  public final TextView tvMovieName;

  @NonNull
  public final TextView tvRating;

  private MoviesSliderBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout containerTitleImage, @NonNull ImageView ivLockIcon,
      @NonNull ImageView ivPlaylistIcon, @NonNull ImageView movieTitleImageInfo,
      @NonNull ConstraintLayout rlOuterTopSlider, @NonNull View shadowBottom,
      @NonNull View shadowTop, @NonNull TextView tvMovieDesc, @NonNull TextView tvMovieName,
      @NonNull TextView tvRating) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.containerTitleImage = containerTitleImage;
    this.ivLockIcon = ivLockIcon;
    this.ivPlaylistIcon = ivPlaylistIcon;
    this.movieTitleImageInfo = movieTitleImageInfo;
    this.rlOuterTopSlider = rlOuterTopSlider;
    this.shadowBottom = shadowBottom;
    this.shadowTop = shadowTop;
    this.tvMovieDesc = tvMovieDesc;
    this.tvMovieName = tvMovieName;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoviesSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoviesSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, which only shapes the root's layout params here.
    View root = inflater.inflate(R.layout.movies_slider, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoviesSliderBinding bind(@NonNull View rootView) {
    // id holds the view id currently looked up; it is reported if that view is missing.
    int id;
    missingId: {
      // No cast of the root happens before the lookups, so a root of the wrong class is found only
      // at the constructor call, after all eleven children have been found.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.container_title_image;
      LinearLayout containerTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (containerTitleImage == null) {
        break missingId;
      }

      id = R.id.iv_lock_icon;
      ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.iv_playlist_icon;
      ImageView ivPlaylistIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylistIcon == null) {
        break missingId;
      }

      id = R.id.movie_title_image_info;
      ImageView movieTitleImageInfo = ViewBindings.findChildViewById(rootView, id);
      if (movieTitleImageInfo == null) {
        break missingId;
      }

      id = R.id.rl_outer_top_slider;
      // The cast is inserted on assignment, so a view with this id that is not a ConstraintLayout
      // throws ClassCastException, not the missing-view exception.
      ConstraintLayout rlOuterTopSlider = ViewBindings.findChildViewById(rootView, id);
      if (rlOuterTopSlider == null) {
        break missingId;
      }

      id = R.id.shadow_bottom;
      View shadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottom == null) {
        break missingId;
      }

      id = R.id.shadow_top;
      // Ids are checked in a fixed sequence; if both shadow_bottom and shadow_top are absent, the
      // break at shadow_bottom means the message names only shadow_bottom.
      View shadowTop = ViewBindings.findChildViewById(rootView, id);
      if (shadowTop == null) {
        break missingId;
      }

      id = R.id.tv_movie_desc;
      TextView tvMovieDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieDesc == null) {
        break missingId;
      }

      id = R.id.tv_movie_name;
      TextView tvMovieName = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieName == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      // The root is cast only here; a root that is not a ConstraintLayout throws
      // ClassCastException even after every child lookup has succeeded.
      return new MoviesSliderBinding((ConstraintLayout) rootView, cardView, containerTitleImage,
          ivLockIcon, ivPlaylistIcon, movieTitleImageInfo, rlOuterTopSlider, shadowBottom,
          shadowTop, tvMovieDesc, tvMovieName, tvRating);
    }
    // id is the lookup that failed, turned into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
