/*
 * Holds typed references to the views of the fragment_home_4 layout so callers can reach them
 * without searching the hierarchy again. Creating a binding goes through inflate, which hands the
 * inflated root to bind. Callers that already have an inflated tree can call bind directly. bind
 * looks up each required child by resource id and passes all of them, with the root, to the
 * private constructor in one call. A missing child stops binding with a NullPointerException
 * naming that id, so either every looked-up child field is non-null or no instance is made.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

/**
 * An instance holds nothing beyond the view references captured at bind time. The fields are
 * final, so a binding stays tied to one inflated tree, and a new tree needs a fresh inflate or
 * bind. The fields are public so callers read views straight from the binding instead of looking
 * them up again.
 */
public final class FragmentHome4Binding {
  /**
   * Typed as ConstraintLayout because bind casts the root before the constructor runs. It is
   * exposed only through getRoot and refers to the same object as layout2.
   */
  private final ConstraintLayout rootView;

  public final TextView button;

  public final LinearLayout buttonContainer;

  public final TextView buttonTrailer;

  public final LinearLayout containerNoContent;

  public final ConstraintLayout containerSliderText;

  public final ConstraintLayout containerSliderTvRating;

  public final LinearLayout containerTitleImage;

  public final LinearLayout containerTitleTextImage;

  public final ConstraintLayout containerTopPicks;

  /**
   * The five Guideline fields are bound like any other child, so a layout that lacks any one of
   * them fails binding, even though guidelines only serve as anchors for constraints.
   */
  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final Guideline guidelineShadowCenter;

  public final Guideline guidelineSlider;

  public final Guideline guidelineTopPreview;

  public final ImageView imageView2;

  public final RadioGroup indicatorGroup;

  /**
   * Not filled by a child lookup: bind passes the root view itself, cast to ConstraintLayout, so
   * this field and getRoot return the same object.
   */
  public final ConstraintLayout layout2;

  public final TextView movieGenreTopPics;

  public final TextView movieNameTopPics;

  public final ImageView movieTitleImageInfo;

  public final View palleteOverlayView;

  public final View posterBGColorPalleteView;

  /**
   * The three DpadRecyclerView fields come from the dpadrecyclerview library. This class only
   * captures them, so adapters and any other setup must be applied by the caller after binding.
   */
  public final DpadRecyclerView rvContinueWatchingSeries;

  public final DpadRecyclerView rvMainContent;

  public final DpadRecyclerView rvTopAdded;

  public final LinearLayout sliderContainerGenreDirector;

  public final LinearLayout sliderContainerRatingDuration;

  public final ImageView sliderImageView1;

  public final ImageView sliderIvRatingStar;

  public final TextView sliderMovieDescription;

  public final TextView sliderMovieTitle;

  public final ImageView sliderMovieTitleImage;

  public final TextView sliderTvDirector;

  public final TextView sliderTvDirectorTitle;

  public final TextView sliderTvDuration;

  public final TextView sliderTvGenre;

  public final TextView sliderTvGenreTitle;

  public final TextView sliderTvRating;

  public final TextView sliderTvReleaseDate;

  public final TextView textView4;

  public final TextView tvAudioQualityName;

  public final TextView tvContinueWatchingMovies;

  public final TextView tvContinueWatchingSeries;

  public final TextView tvEmptyTitle;

  public final TextView tvTopPicks;

  public final TextView tvVideoQualityName;

  public final View view;

  public final View viewGradientShadowSolid;

  public final View viewMainShadow;

  public final View viewMainShadowBottomUp;

  public final View viewMainShadowTopDown;

  public final View viewParentBottomShadow;

  public final View viewParentTopShadow;

  /**
   * Private so that bind is the only way to build an instance, which means every child argument
   * has already passed its null check. The parameter order must match the argument list in bind
   * exactly, because many parameters share a type and a swapped pair would still compile.
   */
  private FragmentHome4Binding(ConstraintLayout rootView, TextView button,
      LinearLayout buttonContainer, TextView buttonTrailer,
      LinearLayout containerNoContent, ConstraintLayout containerSliderText,
      ConstraintLayout containerSliderTvRating, LinearLayout containerTitleImage,
      LinearLayout containerTitleTextImage, ConstraintLayout containerTopPicks,
      Guideline guidelineLeft, Guideline guidelineRight,
      Guideline guidelineShadowCenter, Guideline guidelineSlider,
      Guideline guidelineTopPreview, ImageView imageView2,
      RadioGroup indicatorGroup, ConstraintLayout layout2,
      TextView movieGenreTopPics, TextView movieNameTopPics,
      ImageView movieTitleImageInfo, View palleteOverlayView,
      View posterBGColorPalleteView,
      DpadRecyclerView rvContinueWatchingSeries, DpadRecyclerView rvMainContent,
      DpadRecyclerView rvTopAdded, LinearLayout sliderContainerGenreDirector,
      LinearLayout sliderContainerRatingDuration, ImageView sliderImageView1,
      ImageView sliderIvRatingStar, TextView sliderMovieDescription,
      TextView sliderMovieTitle, ImageView sliderMovieTitleImage,
      TextView sliderTvDirector, TextView sliderTvDirectorTitle,
      TextView sliderTvDuration, TextView sliderTvGenre,
      TextView sliderTvGenreTitle, TextView sliderTvRating,
      TextView sliderTvReleaseDate, TextView textView4,
      TextView tvAudioQualityName, TextView tvContinueWatchingMovies,
      TextView tvContinueWatchingSeries, TextView tvEmptyTitle,
      TextView tvTopPicks, TextView tvVideoQualityName, View view,
      View viewGradientShadowSolid, View viewMainShadow,
      View viewMainShadowBottomUp, View viewMainShadowTopDown,
      View viewParentBottomShadow, View viewParentTopShadow) {
    // Only assigns references; nothing is validated here because bind has already done the checks.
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
  }

  /**
   * Returns the inflated root, the view a fragment hands back as its content. It is the same
   * object as layout2 and the view that bind received.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not built from a container and
   * the view is not attached anywhere. This suits callers that attach the view themselves.
   */
  public static FragmentHome4Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it. When attachToParent is false, parent may be null.
   */
  public static FragmentHome4Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach, so inflate returns
    // the inflated root rather than the parent. A non-null parent still supplies the layout
    // parameters for the root's layout attributes. Attaching is done separately below, and bind
    // receives the root, which it must be able to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_home_4, parent, false);
    if (attachToParent) {
      // Runs after inflation and before binding. If bind later throws for a missing view, the root
      // has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a tree that was already inflated and maps it to typed fields. rootView must be a
   * ConstraintLayout because it is cast twice. Any other type fails with ClassCastException, but
   * only after the lookups up to indicator_group have succeeded, since the first cast comes after
   * that step.
   */
  public static FragmentHome4Binding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported after the block.
    int id;
    // A labeled block gives every failure a single exit. A break skips the return and lands on the
    // error code, while reaching the end of the block always returns a binding.
    missingId: {
      id = R.id.button;
      TextView button = ViewFinder.findChildViewById(rootView, id);
      if (button == null) {
        // This is the first check. If button is missing, nothing after it is searched and the
        // error names R.id.button.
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
        // Example: if both button_trailer and view are absent, binding stops here at
        // button_trailer. Only that name appears in the message, and view is never searched.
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

      // No lookup and no change to id here: the root itself fills layout2. If rootView is not a
      // ConstraintLayout, this cast throws ClassCastException while id still holds
      // R.id.indicator_group, which that path does not use.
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

      // This is the last lookup. Once it passes, every child field is non-null and the block falls
      // through to the return.
      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewFinder.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // The same root object is passed for both rootView and layout2. This cast cannot fail
      // because the identical cast above has already succeeded. The argument order mirrors the
      // constructor's parameter list one for one.
      return new FragmentHome4Binding((ConstraintLayout) rootView, button, buttonContainer,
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
    // Reached only through a break. getResourceName turns the numeric id back into its full
    // resource name, in the form package:type/entry, for example
    // com.ralvaro.smartersprotv:id/button. The message therefore names the layout entry rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException whichever view is missing, and no partial binding is
    // returned. The caller sees a mismatch between this class's required ids and the views present
    // in the inflated tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
