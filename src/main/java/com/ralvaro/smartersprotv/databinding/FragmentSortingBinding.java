/*
 * Gives typed access to the views of the fragment_sorting layout: a title, a back icon, and, for
 * each of live, movies and series, a container, a button, a title, a subtitle and a LinearLayout.
 * The inflate overloads inflate the layout and hand its root to bind. bind checks seventeen child
 * ids in a fixed order, throws on the first one missing, and otherwise passes them with the root
 * to the private constructor. The root ConstraintLayout is kept as rootView for getRoot and again
 * as llContainer.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvaro.smartersprotv.R;

public final class FragmentSortingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLive;

  @NonNull
  public final TextView btnMovies;

  @NonNull
  public final TextView btnSeries;

  /**
   * Each of the three containers is found as a ConstraintLayout. If the layout declares a
   * different view type under this id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout containerLive;

  @NonNull
  public final ConstraintLayout containerMovies;

  @NonNull
  public final ConstraintLayout containerSeries;

  @NonNull
  public final ImageView ivBack;

  /**
   * This is not a child: bind casts the root into it, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final LinearLayout tempLive;

  @NonNull
  public final LinearLayout tempMovies;

  @NonNull
  public final LinearLayout tempSeries;

  @NonNull
  public final TextView tvLiveSubtitle;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvMoviesSubtitle;

  @NonNull
  public final TextView tvMoviesTitle;

  @NonNull
  public final TextView tvSeriesSubtitle;

  @NonNull
  public final TextView tvSeriesTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind. Long runs of TextView and LinearLayout parameters
   * share types, so a reordering would compile silently; the argument order must match the call in
   * bind.
   */
  private FragmentSortingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLive,
      @NonNull TextView btnMovies, @NonNull TextView btnSeries,
      @NonNull ConstraintLayout containerLive, @NonNull ConstraintLayout containerMovies,
      @NonNull ConstraintLayout containerSeries, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llContainer,
      @NonNull LinearLayout tempLive, @NonNull LinearLayout tempMovies,
      @NonNull LinearLayout tempSeries, @NonNull TextView tvLiveSubtitle,
      @NonNull TextView tvLiveTitle, @NonNull TextView tvMoviesSubtitle,
      @NonNull TextView tvMoviesTitle, @NonNull TextView tvSeriesSubtitle,
      @NonNull TextView tvSeriesTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLive = btnLive;
    this.btnMovies = btnMovies;
    this.btnSeries = btnSeries;
    this.containerLive = containerLive;
    this.containerMovies = containerMovies;
    this.containerSeries = containerSeries;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.tempLive = tempLive;
    this.tempMovies = tempMovies;
    this.tempSeries = tempSeries;
    this.tvLiveSubtitle = tvLiveSubtitle;
    this.tvLiveTitle = tvLiveTitle;
    this.tvMoviesSubtitle = tvMoviesSubtitle;
    this.tvMoviesTitle = tvMoviesTitle;
    this.tvSeriesSubtitle = tvSeriesSubtitle;
    this.tvSeriesTitle = tvSeriesTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSortingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not resolved against a container; use
    // the three-argument form when one exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which bind needs; a
    // given parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_sorting, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortingBinding bind(@NonNull View rootView) {
    // id is declared before the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    // Each step assigns id, searches beneath rootView, and breaks on null. The first missing view
    // in this order is the one reported, even if later ones are missing too.
    missingId: {
      id = R.id.btn_live;
      TextView btnLive = ViewBindings.findChildViewById(rootView, id);
      if (btnLive == null) {
        break missingId;
      }

      id = R.id.btn_movies;
      TextView btnMovies = ViewBindings.findChildViewById(rootView, id);
      if (btnMovies == null) {
        break missingId;
      }

      id = R.id.btn_series;
      TextView btnSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnSeries == null) {
        break missingId;
      }

      id = R.id.container_live;
      ConstraintLayout containerLive = ViewBindings.findChildViewById(rootView, id);
      if (containerLive == null) {
        break missingId;
      }

      id = R.id.container_movies;
      ConstraintLayout containerMovies = ViewBindings.findChildViewById(rootView, id);
      if (containerMovies == null) {
        break missingId;
      }

      id = R.id.container_series;
      ConstraintLayout containerSeries = ViewBindings.findChildViewById(rootView, id);
      if (containerSeries == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById skips the view it starts
      // from. If the root is not a ConstraintLayout, ClassCastException is thrown here once the
      // seven lookups above have succeeded.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.temp_live;
      LinearLayout tempLive = ViewBindings.findChildViewById(rootView, id);
      if (tempLive == null) {
        break missingId;
      }

      id = R.id.temp_movies;
      LinearLayout tempMovies = ViewBindings.findChildViewById(rootView, id);
      if (tempMovies == null) {
        break missingId;
      }

      id = R.id.temp_series;
      LinearLayout tempSeries = ViewBindings.findChildViewById(rootView, id);
      if (tempSeries == null) {
        break missingId;
      }

      id = R.id.tv_live_subtitle;
      TextView tvLiveSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_movies_subtitle;
      TextView tvMoviesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoviesSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_movies_title;
      TextView tvMoviesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoviesTitle == null) {
        break missingId;
      }

      id = R.id.tv_series_subtitle;
      TextView tvSeriesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_series_title;
      TextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; it is the same object passed later as
      // llContainer.
      return new FragmentSortingBinding((ConstraintLayout) rootView, btnLive,
          btnMovies, btnSeries, containerLive, containerMovies, containerSeries, ivBack,
          llContainer, tempLive, tempMovies, tempSeries, tvLiveSubtitle, tvLiveTitle,
          tvMoviesSubtitle, tvMoviesTitle, tvSeriesSubtitle, tvSeriesTitle, tvTitle);
    }
    // This is the only path out of bind besides the return above, and it is reached only through a
    // break. getResourceName gives the missing view's resource name for the message and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
