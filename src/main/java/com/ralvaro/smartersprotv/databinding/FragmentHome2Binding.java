/*
 * Gives typed access to every view of the fragment_home_2 layout that a caller needs, so the
 * layout is searched once instead of on each use. The inflate overloads inflate the layout without
 * attaching it during inflation, optionally add the root to a parent, and then pass the root to
 * bind. bind looks up each required id in a fixed order with ViewFinder.find and builds the
 * binding only when every lookup returns a view. The first lookup that returns null stops the
 * search and ends in a NullPointerException naming that id's resource. The root must be a
 * ConstraintLayout: it is kept both as the private root and as the public layout2 field.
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

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

/**
 * Holds only final references, so after bind returns, the set of views it exposes cannot change;
 * the views' own state (text, visibility, adapters) is still freely mutable by callers.
 */
public final class FragmentHome2Binding {
  /**
   * Kept private and exposed through getRoot; it is the same object that bind also stores in
   * layout2, so both give the same ConstraintLayout.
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

  /**
   * Guideline is a ConstraintLayout helper that only positions constraints and draws nothing; the
   * five guideline fields are exposed so callers can read or move those anchor positions at run
   * time.
   */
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

  /**
   * Typed as RadioGroup, so bind requires the view with id indicator_group to be a RadioGroup or a
   * subclass, otherwise its cast fails.
   */
  @NonNull
  public final RadioGroup indicatorGroup;

  /**
   * Not a separate child view: bind assigns the root itself here, so layout2 and getRoot() always
   * return the same instance.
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
   * Declared as plain View, so bind does no cast for it and any view type under that id is
   * accepted.
   */
  @NonNull
  public final View palleteOverlayView;

  @NonNull
  public final View posterBGColorPalleteView;

  /**
   * The three DpadRecyclerView fields come from the dpadrecyclerview library imported above; this
   * class sets no adapter or layout manager on them, so they start empty.
   */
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

  /**
   * Named after the id view as it stands; like the other plain View fields it is found without a
   * cast.
   */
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
   * Private, so bind is the only way to build an instance; its arguments arrive in field order and
   * each has already passed bind's null check.
   */
  private FragmentHome2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull LinearLayout buttonContainer, @NonNull TextView buttonTrailer,
      @NonNull LinearLayout containerNoContent, @NonNull ConstraintLayout containerSliderText,
      @NonNull ConstraintLayout containerSliderTvRating,
      @NonNull LinearLayout containerTitleImage, @NonNull LinearLayout containerTitleTextImage,
      @NonNull ConstraintLayout containerTopPicks, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineShadowCenter,
      @NonNull Guideline guidelineSlider, @NonNull Guideline guidelineTopPreview,
      @NonNull ImageView imageView2, @NonNull RadioGroup indicatorGroup,
      @NonNull ConstraintLayout layout2, @NonNull TextView movieGenreTopPics,
      @NonNull TextView movieNameTopPics, @NonNull ImageView movieTitleImageInfo,
      @NonNull View palleteOverlayView, @NonNull View posterBGColorPalleteView,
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
   * Returns the root handed to bind, which for the inflate overloads is the freshly inflated
   * layout root, not the parent it may have been added to.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated with no parent to derive layout
   * parameters from and is not attached anywhere; the caller must add getRoot() to a view tree
   * itself.
   */
  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called on it; with
   * false, parent is used only by the inflater for layout parameters.
   */
  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that LayoutInflater returns the layout root itself;
    // with true it would return the parent, and bind would then search and cast the parent instead
    // of the layout.
    View root = inflater.inflate(R.layout.fragment_home_2, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the same result as inflating into the parent while still
      // leaving root pointing at the layout's own root.
      parent.addView(root);
    }
    // bind runs after any attaching, so the lookups work on the same root whether or not it was
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the fragment_home_2 ids, such as a root inflated elsewhere;
   * it returns a binding or throws, and never returns null.
   */
  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and the error message can name it.
    int id;
    // Any break skips the constructor call and lands on the throw after the block; the block ends
    // in a return, so the code after it is reached only through a break.
    missingId: {
      // Each step first stores the id, then looks it up, then checks for null; if the store came
      // after the lookup, a failure would report the previous id instead.
      id = R.id.button;
      // The cast runs before the null check, so a view that exists under this id but has another
      // type throws ClassCastException here rather than the missing-id NullPointerException.
      TextView button = (TextView) ViewFinder.find(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = (LinearLayout) ViewFinder.find(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // Example: if button and button_container are found but button_trailer is absent, id now
      // holds R.id.button_trailer, find returns null, the break fires, and the message names
      // button_trailer; the lookups after it are never made.
      id = R.id.button_trailer;
      TextView buttonTrailer = (TextView) ViewFinder.find(rootView, id);
      if (buttonTrailer == null) {
        break missingId;
      }

      id = R.id.container_no_content;
      LinearLayout containerNoContent = (LinearLayout) ViewFinder.find(rootView, id);
      if (containerNoContent == null) {
        break missingId;
      }

      id = R.id.container_slider_text;
      ConstraintLayout containerSliderText = (ConstraintLayout) ViewFinder.find(rootView, id);
      if (containerSliderText == null) {
        break missingId;
      }

      id = R.id.container_slider_tv_rating;
      ConstraintLayout containerSliderTvRating = (ConstraintLayout) ViewFinder.find(rootView, id);
      if (containerSliderTvRating == null) {
        break missingId;
      }

      id = R.id.container_title_image;
      LinearLayout containerTitleImage = (LinearLayout) ViewFinder.find(rootView, id);
      if (containerTitleImage == null) {
        break missingId;
      }

      id = R.id.container_title_text_image;
      LinearLayout containerTitleTextImage = (LinearLayout) ViewFinder.find(rootView, id);
      if (containerTitleTextImage == null) {
        break missingId;
      }

      id = R.id.container_top_picks;
      ConstraintLayout containerTopPicks = (ConstraintLayout) ViewFinder.find(rootView, id);
      if (containerTopPicks == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = (Guideline) ViewFinder.find(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) ViewFinder.find(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_shadow_center;
      Guideline guidelineShadowCenter = (Guideline) ViewFinder.find(rootView, id);
      if (guidelineShadowCenter == null) {
        break missingId;
      }

      id = R.id.guideline_slider;
      Guideline guidelineSlider = (Guideline) ViewFinder.find(rootView, id);
      if (guidelineSlider == null) {
        break missingId;
      }

      id = R.id.guideline_top_preview;
      Guideline guidelineTopPreview = (Guideline) ViewFinder.find(rootView, id);
      if (guidelineTopPreview == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewFinder.find(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.indicator_group;
      RadioGroup indicatorGroup = (RadioGroup) ViewFinder.find(rootView, id);
      if (indicatorGroup == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so there is no lookup, no null check and no change
      // to id; a root that is not a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.movie_genre_top_pics;
      TextView movieGenreTopPics = (TextView) ViewFinder.find(rootView, id);
      if (movieGenreTopPics == null) {
        break missingId;
      }

      id = R.id.movie_name_top_pics;
      TextView movieNameTopPics = (TextView) ViewFinder.find(rootView, id);
      if (movieNameTopPics == null) {
        break missingId;
      }

      id = R.id.movie_title_image_info;
      ImageView movieTitleImageInfo = (ImageView) ViewFinder.find(rootView, id);
      if (movieTitleImageInfo == null) {
        break missingId;
      }

      id = R.id.palleteOverlayView;
      // No cast, because the field is a plain View; only absence, not view type, can make this
      // step fail.
      View palleteOverlayView = ViewFinder.find(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.posterBGColorPalleteView;
      View posterBGColorPalleteView = ViewFinder.find(rootView, id);
      if (posterBGColorPalleteView == null) {
        break missingId;
      }

      id = R.id.rv_continue_watching_series;
      // The cast requires the view to be a DpadRecyclerView or a subclass; a plain RecyclerView
      // under this id fails the cast.
      DpadRecyclerView rvContinueWatchingSeries = (DpadRecyclerView) ViewFinder.find(rootView, id);
      if (rvContinueWatchingSeries == null) {
        break missingId;
      }

      id = R.id.rv_main_content;
      DpadRecyclerView rvMainContent = (DpadRecyclerView) ViewFinder.find(rootView, id);
      if (rvMainContent == null) {
        break missingId;
      }

      id = R.id.rv_top_added;
      DpadRecyclerView rvTopAdded = (DpadRecyclerView) ViewFinder.find(rootView, id);
      if (rvTopAdded == null) {
        break missingId;
      }

      id = R.id.slider_container_genre_director;
      LinearLayout sliderContainerGenreDirector = (LinearLayout) ViewFinder.find(rootView, id);
      if (sliderContainerGenreDirector == null) {
        break missingId;
      }

      id = R.id.slider_container_rating_duration;
      LinearLayout sliderContainerRatingDuration = (LinearLayout) ViewFinder.find(rootView, id);
      if (sliderContainerRatingDuration == null) {
        break missingId;
      }

      // Ids here mix naming styles, such as sliderImageView1 beside slider_iv_rating_star; each
      // R.id constant must match the layout's id exactly as written.
      id = R.id.sliderImageView1;
      ImageView sliderImageView1 = (ImageView) ViewFinder.find(rootView, id);
      if (sliderImageView1 == null) {
        break missingId;
      }

      id = R.id.slider_iv_rating_star;
      ImageView sliderIvRatingStar = (ImageView) ViewFinder.find(rootView, id);
      if (sliderIvRatingStar == null) {
        break missingId;
      }

      id = R.id.slider_movie_description;
      TextView sliderMovieDescription = (TextView) ViewFinder.find(rootView, id);
      if (sliderMovieDescription == null) {
        break missingId;
      }

      id = R.id.slider_movie_title;
      TextView sliderMovieTitle = (TextView) ViewFinder.find(rootView, id);
      if (sliderMovieTitle == null) {
        break missingId;
      }

      id = R.id.slider_movie_title_image;
      ImageView sliderMovieTitleImage = (ImageView) ViewFinder.find(rootView, id);
      if (sliderMovieTitleImage == null) {
        break missingId;
      }

      id = R.id.slider_tv_director;
      TextView sliderTvDirector = (TextView) ViewFinder.find(rootView, id);
      if (sliderTvDirector == null) {
        break missingId;
      }

      id = R.id.slider_tv_director_title;
      TextView sliderTvDirectorTitle = (TextView) ViewFinder.find(rootView, id);
      if (sliderTvDirectorTitle == null) {
        break missingId;
      }

      id = R.id.slider_tv_duration;
      TextView sliderTvDuration = (TextView) ViewFinder.find(rootView, id);
      if (sliderTvDuration == null) {
        break missingId;
      }

      id = R.id.slider_tv_genre;
      TextView sliderTvGenre = (TextView) ViewFinder.find(rootView, id);
      if (sliderTvGenre == null) {
        break missingId;
      }

      id = R.id.slider_tv_genre_title;
      TextView sliderTvGenreTitle = (TextView) ViewFinder.find(rootView, id);
      if (sliderTvGenreTitle == null) {
        break missingId;
      }

      id = R.id.slider_tv_rating;
      TextView sliderTvRating = (TextView) ViewFinder.find(rootView, id);
      if (sliderTvRating == null) {
        break missingId;
      }

      id = R.id.slider_tv_release_date;
      TextView sliderTvReleaseDate = (TextView) ViewFinder.find(rootView, id);
      if (sliderTvReleaseDate == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewFinder.find(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_audio_quality_name;
      TextView tvAudioQualityName = (TextView) ViewFinder.find(rootView, id);
      if (tvAudioQualityName == null) {
        break missingId;
      }

      // The id spells Continue with a capital C while the field is tvContinueWatchingMovies;
      // renaming either the id or the field alone breaks the match between them.
      id = R.id.tv_Continue_watching_movies;
      TextView tvContinueWatchingMovies = (TextView) ViewFinder.find(rootView, id);
      if (tvContinueWatchingMovies == null) {
        break missingId;
      }

      id = R.id.tv_Continue_watching_series;
      TextView tvContinueWatchingSeries = (TextView) ViewFinder.find(rootView, id);
      if (tvContinueWatchingSeries == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = (TextView) ViewFinder.find(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvTopPicks;
      TextView tvTopPicks = (TextView) ViewFinder.find(rootView, id);
      if (tvTopPicks == null) {
        break missingId;
      }

      id = R.id.tv_video_quality_name;
      TextView tvVideoQualityName = (TextView) ViewFinder.find(rootView, id);
      if (tvVideoQualityName == null) {
        break missingId;
      }

      // Looked up like every other child, even though the field shares the generic name view with
      // the View type.
      id = R.id.view;
      View view = ViewFinder.find(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewGradientShadowSolid;
      View viewGradientShadowSolid = ViewFinder.find(rootView, id);
      if (viewGradientShadowSolid == null) {
        break missingId;
      }

      id = R.id.viewMainShadow;
      View viewMainShadow = ViewFinder.find(rootView, id);
      if (viewMainShadow == null) {
        break missingId;
      }

      id = R.id.viewMainShadowBottomUp;
      View viewMainShadowBottomUp = ViewFinder.find(rootView, id);
      if (viewMainShadowBottomUp == null) {
        break missingId;
      }

      id = R.id.viewMainShadowTopDown;
      View viewMainShadowTopDown = ViewFinder.find(rootView, id);
      if (viewMainShadowTopDown == null) {
        break missingId;
      }

      id = R.id.viewParentBottomShadow;
      View viewParentBottomShadow = ViewFinder.find(rootView, id);
      if (viewParentBottomShadow == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every required view was found.
      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewFinder.find(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout again here; it is the same object already cast into
      // layout2, so both casts either succeed together or the first one has already thrown.
      return new FragmentHome2Binding((ConstraintLayout) rootView, button, buttonContainer,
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
    // getResourceName turns the failing numeric id into its package:type/entry name, so the
    // message reads as a resource name, ending for example in id/button_trailer, instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown to the caller of bind or inflate; no binding is returned, so a
    // partly found layout is never exposed through this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
