/*
 * Holds typed references to the views of the movie-info activity layout, so callers reach them as
 * fields instead of by ID. inflate builds the view tree from R.layout.activity_movies_info and
 * hands its root to bind. bind looks up each required child in a fixed order through
 * ViewFinder.findChild and casts it to its field type. Only once all are found does it pass them
 * to the private constructor. The first lookup that returns null aborts binding with a
 * NullPointerException naming that ID. The root must be a ConstraintLayout and is reachable
 * through getRoot, getRootLayout, rootLayout, layout and layout2.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

/**
 * Every field is final and set only by the private constructor, so a binding stays tied to the one
 * view tree it was made from. To bind another tree, call bind or inflate again.
 */
public final class ActivityMoviesInfoBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is the same object as rootLayout, layout
   * and layout2.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddToFav;

  @NonNull
  public final ConstraintLayout clMovieInfo;

  @NonNull
  public final ConstraintLayout clWatchNow;

  @NonNull
  public final ConstraintLayout clWatchTrailer;

  @NonNull
  public final LinearLayout containerTitleImage;

  @NonNull
  public final CardView cvMoviePoster;

  @NonNull
  public final Guideline guidelineLeftSide;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineRight2;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Declared as plain View, so bind accepts whatever view type carries this ID without a cast. The
   * same holds for palleteOverlayView and the four shadow views.
   */
  @NonNull
  public final View guildelineTopHidden;

  @NonNull
  public final ImageView ivAddToFav;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ImageView ivMovieBackdrop;

  @NonNull
  public final ImageView ivMoviePoster;

  @NonNull
  public final ImageView ivWatchNow;

  @NonNull
  public final ImageView ivWatchTrailer;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this always equals getRootLayout().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /** The root again, under the names the activity's constraint sets use. */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Also the root object; the constructor sets rootLayout, layout and layout2 from one argument.
   */
  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final View palleteOverlayView;

  @NonNull
  public final ProgressBar pbButtonRecentWatch;

  /**
   * Both recycler views are cast to DpadRecyclerView in bind, so a view of another recycler class
   * under these IDs fails with ClassCastException.
   */
  @NonNull
  public final DpadRecyclerView rvCastAndCrew;

  @NonNull
  public final DpadRecyclerView rvRelatedMovies;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ImageView sliderMovieTitleImage;

  @NonNull
  public final TextView tvAddToFav;

  @NonNull
  public final TextView tvAudioQualityName;

  @NonNull
  public final TextView tvCastAndCrew;

  @NonNull
  public final TextView tvMovieDesc;

  @NonNull
  public final TextView tvMovieDirector;

  @NonNull
  public final TextView tvMovieDirectorTitle;

  @NonNull
  public final TextView tvMovieDuration;

  @NonNull
  public final TextView tvMovieGenre;

  @NonNull
  public final TextView tvMovieGenreTitle;

  @NonNull
  public final TextView tvMovieName;

  @NonNull
  public final TextView tvMovieRating;

  @NonNull
  public final TextView tvMovieReleaseDate;

  @NonNull
  public final TextView tvRelatedMovies;

  @NonNull
  public final TextView tvVideoQualityName;

  @NonNull
  public final TextView tvWatchNow;

  @NonNull
  public final TextView tvWatchTrailer;

  @NonNull
  public final View vBackdropShadow;

  @NonNull
  public final View viewDialogShadow;

  @NonNull
  public final View viewMainShadowBottomUp;

  @NonNull
  public final View viewParentTopShadow;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order must match the call at the end of bind exactly, because many neighbours
   * share a type and a swap would still compile.
   */
  private ActivityMoviesInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddToFav, @NonNull ConstraintLayout clMovieInfo,
      @NonNull ConstraintLayout clWatchNow, @NonNull ConstraintLayout clWatchTrailer,
      @NonNull LinearLayout containerTitleImage, @NonNull CardView cvMoviePoster,
      @NonNull Guideline guidelineLeftSide, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineRight2, @NonNull Guideline guidelineTop,
      @NonNull View guildelineTopHidden, @NonNull ImageView ivAddToFav,
      @NonNull ImageView ivFavourite, @NonNull ImageView ivMovieBackdrop,
      @NonNull ImageView ivMoviePoster, @NonNull ImageView ivWatchNow,
      @NonNull ImageView ivWatchTrailer, @NonNull ConstraintLayout rootLayout,
      @NonNull View palleteOverlayView, @NonNull ProgressBar pbButtonRecentWatch,
      @NonNull DpadRecyclerView rvCastAndCrew, @NonNull DpadRecyclerView rvRelatedMovies,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ImageView sliderMovieTitleImage,
      @NonNull TextView tvAddToFav, @NonNull TextView tvAudioQualityName,
      @NonNull TextView tvCastAndCrew, @NonNull TextView tvMovieDesc,
      @NonNull TextView tvMovieDirector, @NonNull TextView tvMovieDirectorTitle,
      @NonNull TextView tvMovieDuration, @NonNull TextView tvMovieGenre,
      @NonNull TextView tvMovieGenreTitle, @NonNull TextView tvMovieName,
      @NonNull TextView tvMovieRating, @NonNull TextView tvMovieReleaseDate,
      @NonNull TextView tvRelatedMovies, @NonNull TextView tvVideoQualityName,
      @NonNull TextView tvWatchNow, @NonNull TextView tvWatchTrailer,
      @NonNull View vBackdropShadow, @NonNull View viewDialogShadow,
      @NonNull View viewMainShadowBottomUp, @NonNull View viewParentTopShadow) {
    this.rootView = rootView;
    this.clAddToFav = clAddToFav;
    this.clMovieInfo = clMovieInfo;
    this.clWatchNow = clWatchNow;
    this.clWatchTrailer = clWatchTrailer;
    this.containerTitleImage = containerTitleImage;
    this.cvMoviePoster = cvMoviePoster;
    this.guidelineLeftSide = guidelineLeftSide;
    this.guidelineRight = guidelineRight;
    this.guidelineRight2 = guidelineRight2;
    this.guidelineTop = guidelineTop;
    this.guildelineTopHidden = guildelineTopHidden;
    this.ivAddToFav = ivAddToFav;
    this.ivFavourite = ivFavourite;
    this.ivMovieBackdrop = ivMovieBackdrop;
    this.ivMoviePoster = ivMoviePoster;
    this.ivWatchNow = ivWatchNow;
    this.ivWatchTrailer = ivWatchTrailer;
    this.rootLayout = rootLayout;
    // There is no separate parameter for layout or layout2; both take the rootLayout argument,
    // which bind sets to the root view.
    this.layout = rootLayout;
    this.layout2 = rootLayout;
    this.palleteOverlayView = palleteOverlayView;
    this.pbButtonRecentWatch = pbButtonRecentWatch;
    this.rvCastAndCrew = rvCastAndCrew;
    this.rvRelatedMovies = rvRelatedMovies;
    this.shimmerLayout = shimmerLayout;
    this.sliderMovieTitleImage = sliderMovieTitleImage;
    this.tvAddToFav = tvAddToFav;
    this.tvAudioQualityName = tvAudioQualityName;
    this.tvCastAndCrew = tvCastAndCrew;
    this.tvMovieDesc = tvMovieDesc;
    this.tvMovieDirector = tvMovieDirector;
    this.tvMovieDirectorTitle = tvMovieDirectorTitle;
    this.tvMovieDuration = tvMovieDuration;
    this.tvMovieGenre = tvMovieGenre;
    this.tvMovieGenreTitle = tvMovieGenreTitle;
    this.tvMovieName = tvMovieName;
    this.tvMovieRating = tvMovieRating;
    this.tvMovieReleaseDate = tvMovieReleaseDate;
    this.tvRelatedMovies = tvRelatedMovies;
    this.tvVideoQualityName = tvVideoQualityName;
    this.tvWatchNow = tvWatchNow;
    this.tvWatchTrailer = tvWatchTrailer;
    this.vBackdropShadow = vBackdropShadow;
    this.viewDialogShadow = viewDialogShadow;
    this.viewMainShadowBottomUp = viewMainShadowBottomUp;
    this.viewParentTopShadow = viewParentTopShadow;
  }

  /**
   * Delegates to getRootLayout, so both getters always return the same object.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Typed access to the root for ConstraintLayout-specific calls; returns the field set from
   * bind's argument.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); with no parent, the root gets no layout params
   * generated from a container.
   */
  @NonNull
  public static ActivityMoviesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws a NullPointerException after inflation.
   */
  @NonNull
  public static ActivityMoviesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without letting the inflater attach makes the parent supply layout
    // params. The returned View is then the layout's own root rather than the parent, which is
    // what bind must cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_movies_info, parent, false);
    if (attachToParent) {
      // Attaching is done here after inflation instead, which adds the view as the parent's last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout, and every listed ID is required. A root
   * that is not a ConstraintLayout, or a found view of the wrong type, throws ClassCastException
   * at its cast instead.
   */
  @NonNull
  public static ActivityMoviesInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the view
    // that was missing.
    int id;
    // A break skips the return and falls through to the error below. The block ends normally only
    // through the return, so reaching the code after it always means a lookup failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If cl_add_to_fav is found but
      // cl_movie_info is not, id is left at R.id.cl_movie_info and later IDs are never checked, so
      // one run reports only one missing view.
      id = R.id.cl_add_to_fav;
      ConstraintLayout clAddToFav = (ConstraintLayout) ViewFinder.findChild(rootView, id);
      if (clAddToFav == null) {
        break missingId;
      }

      id = R.id.cl_movie_info;
      ConstraintLayout clMovieInfo = (ConstraintLayout) ViewFinder.findChild(rootView, id);
      if (clMovieInfo == null) {
        break missingId;
      }

      id = R.id.cl_watch_now;
      ConstraintLayout clWatchNow = (ConstraintLayout) ViewFinder.findChild(rootView, id);
      if (clWatchNow == null) {
        break missingId;
      }

      id = R.id.cl_watch_trailer;
      ConstraintLayout clWatchTrailer = (ConstraintLayout) ViewFinder.findChild(rootView, id);
      if (clWatchTrailer == null) {
        break missingId;
      }

      id = R.id.container_title_image;
      LinearLayout containerTitleImage = (LinearLayout) ViewFinder.findChild(rootView, id);
      if (containerTitleImage == null) {
        break missingId;
      }

      id = R.id.cv_movie_poster;
      CardView cvMoviePoster = (CardView) ViewFinder.findChild(rootView, id);
      if (cvMoviePoster == null) {
        break missingId;
      }

      id = R.id.guideline_left_side;
      Guideline guidelineLeftSide = (Guideline) ViewFinder.findChild(rootView, id);
      if (guidelineLeftSide == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) ViewFinder.findChild(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_right_2;
      Guideline guidelineRight2 = (Guideline) ViewFinder.findChild(rootView, id);
      if (guidelineRight2 == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) ViewFinder.findChild(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guildeline_top_hidden;
      // No cast here, so this check fails only when the view is absent, never because of its type.
      View guildelineTopHidden = ViewFinder.findChild(rootView, id);
      if (guildelineTopHidden == null) {
        break missingId;
      }

      id = R.id.iv_add_to_fav;
      ImageView ivAddToFav = (ImageView) ViewFinder.findChild(rootView, id);
      if (ivAddToFav == null) {
        break missingId;
      }

      id = R.id.iv_favourite;
      ImageView ivFavourite = (ImageView) ViewFinder.findChild(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.iv_movie_backdrop;
      ImageView ivMovieBackdrop = (ImageView) ViewFinder.findChild(rootView, id);
      if (ivMovieBackdrop == null) {
        break missingId;
      }

      id = R.id.iv_movie_poster;
      ImageView ivMoviePoster = (ImageView) ViewFinder.findChild(rootView, id);
      if (ivMoviePoster == null) {
        break missingId;
      }

      id = R.id.iv_watch_now;
      ImageView ivWatchNow = (ImageView) ViewFinder.findChild(rootView, id);
      if (ivWatchNow == null) {
        break missingId;
      }

      id = R.id.iv_watch_trailer;
      ImageView ivWatchTrailer = (ImageView) ViewFinder.findChild(rootView, id);
      if (ivWatchTrailer == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for by ID. A root of another type therefore
      // throws ClassCastException here, before the remaining lookups, instead of being reported as
      // missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.palleteOverlayView;
      View palleteOverlayView = ViewFinder.findChild(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.pb_button_recent_watch;
      ProgressBar pbButtonRecentWatch = (ProgressBar) ViewFinder.findChild(rootView, id);
      if (pbButtonRecentWatch == null) {
        break missingId;
      }

      id = R.id.rv_cast_and_crew;
      DpadRecyclerView rvCastAndCrew = (DpadRecyclerView) ViewFinder.findChild(rootView, id);
      if (rvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.rv_related_movies;
      DpadRecyclerView rvRelatedMovies = (DpadRecyclerView) ViewFinder.findChild(rootView, id);
      if (rvRelatedMovies == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findChild(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.slider_movie_title_image;
      ImageView sliderMovieTitleImage = (ImageView) ViewFinder.findChild(rootView, id);
      if (sliderMovieTitleImage == null) {
        break missingId;
      }

      id = R.id.tv_add_to_fav;
      TextView tvAddToFav = (TextView) ViewFinder.findChild(rootView, id);
      if (tvAddToFav == null) {
        break missingId;
      }

      id = R.id.tv_audio_quality_name;
      TextView tvAudioQualityName = (TextView) ViewFinder.findChild(rootView, id);
      if (tvAudioQualityName == null) {
        break missingId;
      }

      id = R.id.tv_cast_and_crew;
      TextView tvCastAndCrew = (TextView) ViewFinder.findChild(rootView, id);
      if (tvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.tv_movie_desc;
      TextView tvMovieDesc = (TextView) ViewFinder.findChild(rootView, id);
      if (tvMovieDesc == null) {
        break missingId;
      }

      id = R.id.tv_movie_director;
      TextView tvMovieDirector = (TextView) ViewFinder.findChild(rootView, id);
      if (tvMovieDirector == null) {
        break missingId;
      }

      id = R.id.tv_movie_director_title;
      TextView tvMovieDirectorTitle = (TextView) ViewFinder.findChild(rootView, id);
      if (tvMovieDirectorTitle == null) {
        break missingId;
      }

      id = R.id.tv_movie_duration;
      TextView tvMovieDuration = (TextView) ViewFinder.findChild(rootView, id);
      if (tvMovieDuration == null) {
        break missingId;
      }

      id = R.id.tv_movie_genre;
      TextView tvMovieGenre = (TextView) ViewFinder.findChild(rootView, id);
      if (tvMovieGenre == null) {
        break missingId;
      }

      id = R.id.tv_movie_genre_title;
      TextView tvMovieGenreTitle = (TextView) ViewFinder.findChild(rootView, id);
      if (tvMovieGenreTitle == null) {
        break missingId;
      }

      id = R.id.tv_movie_name;
      TextView tvMovieName = (TextView) ViewFinder.findChild(rootView, id);
      if (tvMovieName == null) {
        break missingId;
      }

      id = R.id.tv_movie_rating;
      TextView tvMovieRating = (TextView) ViewFinder.findChild(rootView, id);
      if (tvMovieRating == null) {
        break missingId;
      }

      id = R.id.tv_movie_release_date;
      TextView tvMovieReleaseDate = (TextView) ViewFinder.findChild(rootView, id);
      if (tvMovieReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_related_movies;
      TextView tvRelatedMovies = (TextView) ViewFinder.findChild(rootView, id);
      if (tvRelatedMovies == null) {
        break missingId;
      }

      id = R.id.tv_video_quality_name;
      TextView tvVideoQualityName = (TextView) ViewFinder.findChild(rootView, id);
      if (tvVideoQualityName == null) {
        break missingId;
      }

      id = R.id.tv_watch_now;
      TextView tvWatchNow = (TextView) ViewFinder.findChild(rootView, id);
      if (tvWatchNow == null) {
        break missingId;
      }

      id = R.id.tv_watch_trailer;
      TextView tvWatchTrailer = (TextView) ViewFinder.findChild(rootView, id);
      if (tvWatchTrailer == null) {
        break missingId;
      }

      id = R.id.v_backdrop_shadow;
      View vBackdropShadow = ViewFinder.findChild(rootView, id);
      if (vBackdropShadow == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewFinder.findChild(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      id = R.id.viewMainShadowBottomUp;
      View viewMainShadowBottomUp = ViewFinder.findChild(rootView, id);
      if (viewMainShadowBottomUp == null) {
        break missingId;
      }

      // Last required lookup; passing it means every view argument below is non-null, as the
      // @NonNull fields expect.
      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewFinder.findChild(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // rootView is cast a second time for the root parameter; it is the same object as
      // rootLayout, so the private root and rootLayout refer to one view.
      return new ActivityMoviesInfoBinding((ConstraintLayout) rootView, clAddToFav, clMovieInfo,
          clWatchNow, clWatchTrailer, containerTitleImage, cvMoviePoster, guidelineLeftSide,
          guidelineRight, guidelineRight2, guidelineTop, guildelineTopHidden, ivAddToFav,
          ivFavourite, ivMovieBackdrop, ivMoviePoster, ivWatchNow, ivWatchTrailer, rootLayout,
          palleteOverlayView, pbButtonRecentWatch, rvCastAndCrew, rvRelatedMovies, shimmerLayout,
          sliderMovieTitleImage, tvAddToFav, tvAudioQualityName, tvCastAndCrew, tvMovieDesc,
          tvMovieDirector, tvMovieDirectorTitle, tvMovieDuration, tvMovieGenre, tvMovieGenreTitle,
          tvMovieName, tvMovieRating, tvMovieReleaseDate, tvRelatedMovies, tvVideoQualityName,
          tvWatchNow, tvWatchTrailer, vBackdropShadow, viewDialogShadow, viewMainShadowBottomUp,
          viewParentTopShadow);
    }
    // Reached only after a break. getResourceName expands the saved ID into its full
    // package:type/entry name for the message, and itself throws Resources.NotFoundException if
    // the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
