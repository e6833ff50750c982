/*
 * Binds the views of the fragment_home layout to typed fields, so callers reach each child view
 * without repeated lookups. Callers either inflate the layout through one of the inflate methods,
 * which hand the new root to bind, or call bind on a hierarchy that is already inflated. bind
 * looks up every required child in a fixed sequence and throws as soon as one is absent. Only
 * after all of them are found does it run the private constructor. The constructor stores the
 * views, then looks up three further views and a nested season binding from the same root. All
 * fields are final and point into the single view tree held by rootView.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root of fragment_home. It is the same object as layout2, because bind casts the root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView buttonTrailer;

  @NonNull
  public final LinearLayout containerNoContent;

  @NonNull
  public final ConstraintLayout containerSliderText;

  @NonNull
  public final ConstraintLayout containerSliderTvRating;

  @NonNull
  public final LinearLayout containerTitleImage;

  @NonNull
  public final LinearLayout containerTitleTextImage;

  @NonNull
  public final ConstraintLayout containerTopPicks;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineShadowCenter;

  @NonNull
  public final Guideline guidelineSlider;

  @NonNull
  public final Guideline guidelineTopPreview;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RadioGroup indicatorGroup;

  /**
   * Not a child lookup: bind assigns the root view itself here, so layout2 and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final TextView movieGenreTopPics;

  @NonNull
  public final TextView movieNameTopPics;

  @NonNull
  public final ImageView movieTitleImageInfo;

  /**
   * Typed as a plain View, so bind accepts a view of any class with this id and only checks that
   * it exists.
   */
  @NonNull
  public final View palleteOverlayView;

  @NonNull
  public final View posterBGColorPalleteView;

  @NonNull
  public final DpadRecyclerView rvContinueWatchingSeries;

  @NonNull
  public final DpadRecyclerView rvMainContent;

  @NonNull
  public final DpadRecyclerView rvTopAdded;

  @NonNull
  public final LinearLayout sliderContainerGenreDirector;

  @NonNull
  public final LinearLayout sliderContainerRatingDuration;

  @NonNull
  public final ImageView sliderImageView1;

  @NonNull
  public final ImageView sliderIvRatingStar;

  @NonNull
  public final TextView sliderMovieDescription;

  @NonNull
  public final TextView sliderMovieTitle;

  @NonNull
  public final ImageView sliderMovieTitleImage;

  @NonNull
  public final TextView sliderTvDirector;

  @NonNull
  public final TextView sliderTvDirectorTitle;

  @NonNull
  public final TextView sliderTvDuration;

  @NonNull
  public final TextView sliderTvGenre;

  @NonNull
  public final TextView sliderTvGenreTitle;

  @NonNull
  public final TextView sliderTvRating;

  @NonNull
  public final TextView sliderTvReleaseDate;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvAudioQualityName;

  @NonNull
  public final TextView tvContinueWatchingMovies;

  @NonNull
  public final TextView tvContinueWatchingSeries;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvTopPicks;

  @NonNull
  public final TextView tvVideoQualityName;

  @NonNull
  public final View view;

  @NonNull
  public final View viewGradientShadowSolid;

  @NonNull
  public final View viewMainShadow;

  @NonNull
  public final View viewMainShadowBottomUp;

  @NonNull
  public final View viewMainShadowTopDown;

  @NonNull
  public final View viewParentBottomShadow;

  @NonNull
  public final View viewParentTopShadow;

  /**
   * This field and the three after it are filled by the constructor, not by bind. They therefore
   * take no part in the missing-view sequence or its error message.
   */
  @NonNull
  public final ImageView ivMoviePoster;

  @NonNull
  public final View movieNameSeriesInfo;

  @NonNull
  public final ImageView moviePosterSeriesInfo;

  /**
   * A nested binding built over the subtree with id layout_season_series, giving typed access to
   * that subtree's views.
   */
  @NonNull
  public final LayoutSeasonSeriesBinding layoutSeasonSeries;

  /**
   * Receives the views in the exact order bind passes them. Many parameters share a type, so
   * swapping two TextView arguments would still compile but attach each field to the wrong view.
   * Keep this parameter list, the assignments and the call in bind aligned.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull LinearLayout buttonContainer, @NonNull TextView buttonTrailer,
      @NonNull LinearLayout containerNoContent, @NonNull ConstraintLayout containerSliderText,
      @NonNull ConstraintLayout containerSliderTvRating, @NonNull LinearLayout containerTitleImage,
      @NonNull LinearLayout containerTitleTextImage, @NonNull ConstraintLayout containerTopPicks,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineShadowCenter, @NonNull Guideline guidelineSlider,
      @NonNull Guideline guidelineTopPreview, @NonNull ImageView imageView2,
      @NonNull RadioGroup indicatorGroup, @NonNull ConstraintLayout layout2,
      @NonNull TextView movieGenreTopPics, @NonNull TextView movieNameTopPics,
      @NonNull ImageView movieTitleImageInfo, @NonNull View palleteOverlayView,
      @NonNull View posterBGColorPalleteView,
      @NonNull DpadRecyclerView rvContinueWatchingSeries,
      @NonNull DpadRecyclerView rvMainContent, @NonNull DpadRecyclerView rvTopAdded,
      @NonNull LinearLayout sliderContainerGenreDirector,
      @NonNull LinearLayout sliderContainerRatingDuration, @NonNull ImageView sliderImageView1,
      @NonNull ImageView sliderIvRatingStar, @NonNull TextView sliderMovieDescription,
      @NonNull TextView sliderMovieTitle, @NonNull ImageView sliderMovieTitleImage,
      @NonNull TextView sliderTvDirector, @NonNull TextView sliderTvDirectorTitle,
      @NonNull TextView sliderTvDuration, @NonNull TextView sliderTvGenre,
      @NonNull TextView sliderTvGenreTitle, @NonNull TextView sliderTvRating,
      @NonNull TextView sliderTvReleaseDate, @NonNull TextView textView4,
      @NonNull TextView tvAudioQualityName, @NonNull TextView tvContinueWatchingMovies,
      @NonNull TextView tvContinueWatchingSeries, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvTopPicks, @NonNull TextView tvVideoQualityName, @NonNull View view,
      @NonNull View viewGradientShadowSolid, @NonNull View viewMainShadow,
      @NonNull View viewMainShadowBottomUp, @NonNull View viewMainShadowTopDown,
      @NonNull View viewParentBottomShadow, @NonNull View viewParentTopShadow) {
    // Plain assignments of views bind has already verified. Nothing here can fail, so every
    // missing-view case is reported by bind before construction starts.
    this.rootView = rootView;
    this.button = button;
    this.buttonContainer = buttonContainer;
    this.buttonTrailer = buttonTrailer;
    this.containerNoContent = containerNoContent;
    this.containerSliderText = containerSliderText;
    this.containerSliderTvRating = containerSliderTvRating;
    this.containerTitleImage = containerTitleImage;
    this.containerTitleTextImage = containerTitleTextImage;
    this.containerTopPicks = containerTopPicks;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineShadowCenter = guidelineShadowCenter;
    this.guidelineSlider = guidelineSlider;
    this.guidelineTopPreview = guidelineTopPreview;
    this.imageView2 = imageView2;
    this.indicatorGroup = indicatorGroup;
    this.layout2 = layout2;
    this.movieGenreTopPics = movieGenreTopPics;
    this.movieNameTopPics = movieNameTopPics;
    this.movieTitleImageInfo = movieTitleImageInfo;
    this.palleteOverlayView = palleteOverlayView;
    this.posterBGColorPalleteView = posterBGColorPalleteView;
    this.rvContinueWatchingSeries = rvContinueWatchingSeries;
    this.rvMainContent = rvMainContent;
    this.rvTopAdded = rvTopAdded;
    this.sliderContainerGenreDirector = sliderContainerGenreDirector;
    this.sliderContainerRatingDuration = sliderContainerRatingDuration;
    this.sliderImageView1 = sliderImageView1;
    this.sliderIvRatingStar = sliderIvRatingStar;
    this.sliderMovieDescription = sliderMovieDescription;
    this.sliderMovieTitle = sliderMovieTitle;
    this.sliderMovieTitleImage = sliderMovieTitleImage;
    this.sliderTvDirector = sliderTvDirector;
    this.sliderTvDirectorTitle = sliderTvDirectorTitle;
    this.sliderTvDuration = sliderTvDuration;
    this.sliderTvGenre = sliderTvGenre;
    this.sliderTvGenreTitle = sliderTvGenreTitle;
    this.sliderTvRating = sliderTvRating;
    this.sliderTvReleaseDate = sliderTvReleaseDate;
    this.textView4 = textView4;
    this.tvAudioQualityName = tvAudioQualityName;
    this.tvContinueWatchingMovies = tvContinueWatchingMovies;
    this.tvContinueWatchingSeries = tvContinueWatchingSeries;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvTopPicks = tvTopPicks;
    this.tvVideoQualityName = tvVideoQualityName;
    this.view = view;
    this.viewGradientShadowSolid = viewGradientShadowSolid;
    this.viewMainShadow = viewMainShadow;
    this.viewMainShadowBottomUp = viewMainShadowBottomUp;
    this.viewMainShadowTopDown = viewMainShadowTopDown;
    this.viewParentBottomShadow = viewParentBottomShadow;
    this.viewParentTopShadow = viewParentTopShadow;
    // The views of the top picks' poster and series card, which the layout holds as well
    this.ivMoviePoster = ViewFinder.findChildViewById(rootView, R.id.iv_movie_poster);
    this.movieNameSeriesInfo = ViewFinder.findChildViewById(rootView, R.id.movie_name_series_info);
    this.moviePosterSeriesInfo = ViewFinder.findChildViewById(rootView, R.id.movie_poster_series_info);
    // Uses the platform findViewById on the root, which returns null when no view has that id, and
    // hands the result to LayoutSeasonSeriesBinding.bind. This runs last, after every required
    // view of this layout has been found.
    this.layoutSeasonSeries = LayoutSeasonSeriesBinding.bind(rootView.findViewById(R.id.layout_season_series));
  }

  /**
   * Returns the root view that was passed to bind, which is also layout2. Callers add or return
   * this view to put the layout on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from the XML are not applied from
   * any container and the root is attached nowhere. The caller must place getRoot() in a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the inflater returns the layout's own root rather
   * than the parent. The parent, when given, still supplies the layout parameters. When
   * attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching happens before bind runs. If a required view is missing, the exception is thrown
    // after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the one place where the required views are looked up, so both inflate paths share
    // its missing-view check.
    return bind(root);
  }

  /**
   * Works on any fragment_home hierarchy that is already inflated. rootView must be a
   * ConstraintLayout, because it is cast at the layout2 step and again at construction. A root of
   * another type fails there with ClassCastException, unless an earlier lookup has already broken
   * out.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    // The labeled block lets each failed check jump to the shared error code below, while success
    // returns from inside the block. Example: if button and button_container are found but
    // button_trailer is not, id holds R.id.button_trailer at the break, and the thrown message
    // names that id.
    missingId: {
      // Each step sets id before its lookup. A new required view must follow the same pattern, or
      // a failure would report the previous view's id.
      id = R.id.button;
      TextView button = ViewFinder.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewFinder.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_trailer;
      TextView buttonTrailer = ViewFinder.findChildViewById(rootView, id);
      if (buttonTrailer == null) {
        break missingId;
      }

      id = R.id.container_no_content;
      LinearLayout containerNoContent = ViewFinder.findChildViewById(rootView, id);
      if (containerNoContent == null) {
        break missingId;
      }

      id = R.id.container_slider_text;
      ConstraintLayout containerSliderText = ViewFinder.findChildViewById(rootView, id);
      if (containerSliderText == null) {
        break missingId;
      }

      id = R.id.container_slider_tv_rating;
      ConstraintLayout containerSliderTvRating = ViewFinder.findChildViewById(rootView, id);
      if (containerSliderTvRating == null) {
        break missingId;
      }

      id = R.id.container_title_image;
      LinearLayout containerTitleImage = ViewFinder.findChildViewById(rootView, id);
      if (containerTitleImage == null) {
        break missingId;
      }

      id = R.id.container_title_text_image;
      LinearLayout containerTitleTextImage = ViewFinder.findChildViewById(rootView, id);
      if (containerTitleTextImage == null) {
        break missingId;
      }

      id = R.id.container_top_picks;
      ConstraintLayout containerTopPicks = ViewFinder.findChildViewById(rootView, id);
      if (containerTopPicks == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewFinder.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewFinder.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_shadow_center;
      Guideline guidelineShadowCenter = ViewFinder.findChildViewById(rootView, id);
      if (guidelineShadowCenter == null) {
        break missingId;
      }

      id = R.id.guideline_slider;
      Guideline guidelineSlider = ViewFinder.findChildViewById(rootView, id);
      if (guidelineSlider == null) {
        break missingId;
      }

      id = R.id.guideline_top_preview;
      Guideline guidelineTopPreview = ViewFinder.findChildViewById(rootView, id);
      if (guidelineTopPreview == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewFinder.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.indicator_group;
      RadioGroup indicatorGroup = ViewFinder.findChildViewById(rootView, id);
      if (indicatorGroup == null) {
        break missingId;
      }

      // layout2 is the root itself, so it needs no lookup or null check. id still holds
      // R.id.indicator_group here, which is harmless because this step cannot break out.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.movie_genre_top_pics;
      TextView movieGenreTopPics = ViewFinder.findChildViewById(rootView, id);
      if (movieGenreTopPics == null) {
        break missingId;
      }

      id = R.id.movie_name_top_pics;
      TextView movieNameTopPics = ViewFinder.findChildViewById(rootView, id);
      if (movieNameTopPics == null) {
        break missingId;
      }

      id = R.id.movie_title_image_info;
      ImageView movieTitleImageInfo = ViewFinder.findChildViewById(rootView, id);
      if (movieTitleImageInfo == null) {
        break missingId;
      }

      id = R.id.palleteOverlayView;
      View palleteOverlayView = ViewFinder.findChildViewById(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.posterBGColorPalleteView;
      View posterBGColorPalleteView = ViewFinder.findChildViewById(rootView, id);
      if (posterBGColorPalleteView == null) {
        break missingId;
      }

      id = R.id.rv_continue_watching_series;
      DpadRecyclerView rvContinueWatchingSeries = ViewFinder.findChildViewById(rootView, id);
      if (rvContinueWatchingSeries == null) {
        break missingId;
      }

      id = R.id.rv_main_content;
      DpadRecyclerView rvMainContent = ViewFinder.findChildViewById(rootView, id);
      if (rvMainContent == null) {
        break missingId;
      }

      id = R.id.rv_top_added;
      DpadRecyclerView rvTopAdded = ViewFinder.findChildViewById(rootView, id);
      if (rvTopAdded == null) {
        break missingId;
      }

      id = R.id.slider_container_genre_director;
      LinearLayout sliderContainerGenreDirector = ViewFinder.findChildViewById(rootView, id);
      if (sliderContainerGenreDirector == null) {
        break missingId;
      }

      id = R.id.slider_container_rating_duration;
      LinearLayout sliderContainerRatingDuration = ViewFinder.findChildViewById(rootView, id);
      if (sliderContainerRatingDuration == null) {
        break missingId;
      }

      id = R.id.sliderImageView1;
      ImageView sliderImageView1 = ViewFinder.findChildViewById(rootView, id);
      if (sliderImageView1 == null) {
        break missingId;
      }

      id = R.id.slider_iv_rating_star;
      ImageView sliderIvRatingStar = ViewFinder.findChildViewById(rootView, id);
      if (sliderIvRatingStar == null) {
        break missingId;
      }

      id = R.id.slider_movie_description;
      TextView sliderMovieDescription = ViewFinder.findChildViewById(rootView, id);
      if (sliderMovieDescription == null) {
        break missingId;
      }

      id = R.id.slider_movie_title;
      TextView sliderMovieTitle = ViewFinder.findChildViewById(rootView, id);
      if (sliderMovieTitle == null) {
        break missingId;
      }

      id = R.id.slider_movie_title_image;
      ImageView sliderMovieTitleImage = ViewFinder.findChildViewById(rootView, id);
      if (sliderMovieTitleImage == null) {
        break missingId;
      }

      id = R.id.slider_tv_director;
      TextView sliderTvDirector = ViewFinder.findChildViewById(rootView, id);
      if (sliderTvDirector == null) {
        break missingId;
      }

      id = R.id.slider_tv_director_title;
      TextView sliderTvDirectorTitle = ViewFinder.findChildViewById(rootView, id);
      if (sliderTvDirectorTitle == null) {
        break missingId;
      }

      id = R.id.slider_tv_duration;
      TextView sliderTvDuration = ViewFinder.findChildViewById(rootView, id);
      if (sliderTvDuration == null) {
        break missingId;
      }

      id = R.id.slider_tv_genre;
      TextView sliderTvGenre = ViewFinder.findChildViewById(rootView, id);
      if (sliderTvGenre == null) {
        break missingId;
      }

      id = R.id.slider_tv_genre_title;
      TextView sliderTvGenreTitle = ViewFinder.findChildViewById(rootView, id);
      if (sliderTvGenreTitle == null) {
        break missingId;
      }

      id = R.id.slider_tv_rating;
      TextView sliderTvRating = ViewFinder.findChildViewById(rootView, id);
      if (sliderTvRating == null) {
        break missingId;
      }

      id = R.id.slider_tv_release_date;
      TextView sliderTvReleaseDate = ViewFinder.findChildViewById(rootView, id);
      if (sliderTvReleaseDate == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewFinder.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_audio_quality_name;
      TextView tvAudioQualityName = ViewFinder.findChildViewById(rootView, id);
      if (tvAudioQualityName == null) {
        break missingId;
      }

      id = R.id.tv_Continue_watching_movies;
      TextView tvContinueWatchingMovies = ViewFinder.findChildViewById(rootView, id);
      if (tvContinueWatchingMovies == null) {
        break missingId;
      }

      id = R.id.tv_Continue_watching_series;
      TextView tvContinueWatchingSeries = ViewFinder.findChildViewById(rootView, id);
      if (tvContinueWatchingSeries == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvTopPicks;
      TextView tvTopPicks = ViewFinder.findChildViewById(rootView, id);
      if (tvTopPicks == null) {
        break missingId;
      }

      id = R.id.tv_video_quality_name;
      TextView tvVideoQualityName = ViewFinder.findChildViewById(rootView, id);
      if (tvVideoQualityName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewFinder.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewGradientShadowSolid;
      View viewGradientShadowSolid = ViewFinder.findChildViewById(rootView, id);
      if (viewGradientShadowSolid == null) {
        break missingId;
      }

      id = R.id.viewMainShadow;
      View viewMainShadow = ViewFinder.findChildViewById(rootView, id);
      if (viewMainShadow == null) {
        break missingId;
      }

      id = R.id.viewMainShadowBottomUp;
      View viewMainShadowBottomUp = ViewFinder.findChildViewById(rootView, id);
      if (viewMainShadowBottomUp == null) {
        break missingId;
      }

      id = R.id.viewMainShadowTopDown;
      View viewMainShadowTopDown = ViewFinder.findChildViewById(rootView, id);
      if (viewMainShadowTopDown == null) {
        break missingId;
      }

      id = R.id.viewParentBottomShadow;
      View viewParentBottomShadow = ViewFinder.findChildViewById(rootView, id);
      if (viewParentBottomShadow == null) {
        break missingId;
      }

      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewFinder.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast again for the rootView
      // parameter and is also passed as layout2, so both fields hold the same object.
      return new FragmentHomeBinding((ConstraintLayout) rootView, button, buttonContainer,
          buttonTrailer, containerNoContent, containerSliderText, containerSliderTvRating,
          containerTitleImage, containerTitleTextImage, containerTopPicks, guidelineLeft,
          guidelineRight, guidelineShadowCenter, guidelineSlider, guidelineTopPreview, imageView2,
          indicatorGroup, layout2, movieGenreTopPics, movieNameTopPics, movieTitleImageInfo,
          palleteOverlayView, posterBGColorPalleteView, rvContinueWatchingSeries, rvMainContent,
          rvTopAdded, sliderContainerGenreDirector, sliderContainerRatingDuration, sliderImageView1,
          sliderIvRatingStar, sliderMovieDescription, sliderMovieTitle, sliderMovieTitleImage,
          sliderTvDirector, sliderTvDirectorTitle, sliderTvDuration, sliderTvGenre,
          sliderTvGenreTitle, sliderTvRating, sliderTvReleaseDate, textView4, tvAudioQualityName,
          tvContinueWatchingMovies, tvContinueWatchingSeries, tvEmptyTitle, tvTopPicks,
          tvVideoQualityName, view, viewGradientShadowSolid, viewMainShadow, viewMainShadowBottomUp,
          viewMainShadowTopDown, viewParentBottomShadow, viewParentTopShadow);
    }
    // getResourceName returns the full name in package:type/entry form, for example
    // com.ralvaro.smartersprotv:id/button_trailer. The message therefore names the view by its XML
    // id rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the rule that bind yields either a complete binding
    // or nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
