/*
 * Binds the views of the movie info screen layout to typed fields so screen code can reach every
 * button, image, label, list and shadow view without its own lookups. inflate builds the layout
 * and hands its root to bind; bind can also be called on a root inflated elsewhere. bind looks up
 * each required child by ID in a fixed order and, only when every one is present, passes them all
 * to the private constructor. The first ID whose lookup returns null stops the process and is
 * reported in a NullPointerException, so a binding object never holds a null field.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

public final class ActivityMoviesInfo2Binding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is the same object as rootLayout.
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
   * Typed as plain View, so bind stores the lookup result without a cast and accepts any view
   * class under this ID.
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
   * No lookup exists for this field: bind casts the root itself to ConstraintLayout and stores it
   * here as well as in rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Plain View, stored uncast like the other overlay and shadow views below.
   */
  @NonNull
  public final View palleteOverlayView;

  @NonNull
  public final ProgressBar pbButtonRecentWatch;

  /**
   * Both list fields use DpadRecyclerView from the dpadrecyclerview library, so bind casts their
   * lookups to that class rather than to a plain RecyclerView.
   */
  @NonNull
  public final DpadRecyclerView rvCastAndCrew;

  @NonNull
  public final DpadRecyclerView rvRelatedMovies;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library; bind requires it to be present like
   * every other field.
   */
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
   * Private, so instances come only from bind, which passes a non-null value for every parameter.
   * The parameter order must match the argument order in bind exactly; since many parameters share
   * a type, swapping two of the same type would still compile but wire the wrong views to the
   * fields.
   */
  private ActivityMoviesInfo2Binding(@NonNull ConstraintLayout rootView,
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
    // Assignments only; no view is inspected or changed here.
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
   * Returns the layout root that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment, so the root view is left detached and the
   * caller must add it to a window or container.
   */
  @NonNull
  public static ActivityMoviesInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the activity_movies_info_2 layout and binds it. A non-null parent is used only for
   * layout params during inflation.
   */
  @NonNull
  public static ActivityMoviesInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself rather than
    // the parent, which is what bind needs as its starting view.
    View root = inflater.inflate(R.layout.activity_movies_info_2, parent, false);
    // Attachment is done here by hand after inflation, so the parent receives the root whether or
    // not bind later succeeds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoviesInfo2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves this labeled block with id still holding the ID of the view that was not
    // found; the code after the block turns that ID into the exception message.
    missingId: {
      // Lookups run in this fixed order; when several views are missing, only the first one
      // checked is reported, so reordering the lookups changes which ID appears in the error.
      id = R.id.cl_add_to_fav;
      // The cast is checked only at runtime: a view with this ID but a class other than
      // ConstraintLayout throws ClassCastException rather than the missing view error.
      ConstraintLayout clAddToFav = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clAddToFav == null) {
        break missingId;
      }

      id = R.id.cl_movie_info;
      ConstraintLayout clMovieInfo = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clMovieInfo == null) {
        break missingId;
      }

      id = R.id.cl_watch_now;
      ConstraintLayout clWatchNow = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clWatchNow == null) {
        break missingId;
      }

      id = R.id.cl_watch_trailer;
      ConstraintLayout clWatchTrailer = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clWatchTrailer == null) {
        break missingId;
      }

      id = R.id.container_title_image;
      LinearLayout containerTitleImage = (LinearLayout) ViewFinder.findView(rootView, id);
      if (containerTitleImage == null) {
        break missingId;
      }

      id = R.id.cv_movie_poster;
      CardView cvMoviePoster = (CardView) ViewFinder.findView(rootView, id);
      if (cvMoviePoster == null) {
        break missingId;
      }

      id = R.id.guideline_left_side;
      Guideline guidelineLeftSide = (Guideline) ViewFinder.findView(rootView, id);
      if (guidelineLeftSide == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) ViewFinder.findView(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_right_2;
      Guideline guidelineRight2 = (Guideline) ViewFinder.findView(rootView, id);
      if (guidelineRight2 == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) ViewFinder.findView(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guildeline_top_hidden;
      // No cast here because the field is a plain View; only a null result stops binding.
      View guildelineTopHidden = ViewFinder.findView(rootView, id);
      if (guildelineTopHidden == null) {
        break missingId;
      }

      id = R.id.iv_add_to_fav;
      ImageView ivAddToFav = (ImageView) ViewFinder.findView(rootView, id);
      if (ivAddToFav == null) {
        break missingId;
      }

      id = R.id.iv_favourite;
      ImageView ivFavourite = (ImageView) ViewFinder.findView(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.iv_movie_backdrop;
      ImageView ivMovieBackdrop = (ImageView) ViewFinder.findView(rootView, id);
      if (ivMovieBackdrop == null) {
        break missingId;
      }

      id = R.id.iv_movie_poster;
      ImageView ivMoviePoster = (ImageView) ViewFinder.findView(rootView, id);
      if (ivMoviePoster == null) {
        break missingId;
      }

      id = R.id.iv_watch_now;
      ImageView ivWatchNow = (ImageView) ViewFinder.findView(rootView, id);
      if (ivWatchNow == null) {
        break missingId;
      }

      id = R.id.iv_watch_trailer;
      ImageView ivWatchTrailer = (ImageView) ViewFinder.findView(rootView, id);
      if (ivWatchTrailer == null) {
        break missingId;
      }

      // Unlike the other fields, this one is taken from the root itself with a cast, so no ID is
      // set and a root of the wrong class throws ClassCastException instead of falling through to
      // the missing view path.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The overlay and shadow views are plain Views, like guildelineTopHidden, so only their
      // presence is checked.
      id = R.id.palleteOverlayView;
      View palleteOverlayView = ViewFinder.findView(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.pb_button_recent_watch;
      ProgressBar pbButtonRecentWatch = (ProgressBar) ViewFinder.findView(rootView, id);
      if (pbButtonRecentWatch == null) {
        break missingId;
      }

      // The two DpadRecyclerView lookups cast to the library class; a standard RecyclerView under
      // these IDs would fail the cast.
      id = R.id.rv_cast_and_crew;
      DpadRecyclerView rvCastAndCrew = (DpadRecyclerView) ViewFinder.findView(rootView, id);
      if (rvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.rv_related_movies;
      DpadRecyclerView rvRelatedMovies = (DpadRecyclerView) ViewFinder.findView(rootView, id);
      if (rvRelatedMovies == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findView(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.slider_movie_title_image;
      ImageView sliderMovieTitleImage = (ImageView) ViewFinder.findView(rootView, id);
      if (sliderMovieTitleImage == null) {
        break missingId;
      }

      id = R.id.tv_add_to_fav;
      TextView tvAddToFav = (TextView) ViewFinder.findView(rootView, id);
      if (tvAddToFav == null) {
        break missingId;
      }

      id = R.id.tv_audio_quality_name;
      TextView tvAudioQualityName = (TextView) ViewFinder.findView(rootView, id);
      if (tvAudioQualityName == null) {
        break missingId;
      }

      id = R.id.tv_cast_and_crew;
      TextView tvCastAndCrew = (TextView) ViewFinder.findView(rootView, id);
      if (tvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.tv_movie_desc;
      TextView tvMovieDesc = (TextView) ViewFinder.findView(rootView, id);
      if (tvMovieDesc == null) {
        break missingId;
      }

      id = R.id.tv_movie_director;
      TextView tvMovieDirector = (TextView) ViewFinder.findView(rootView, id);
      if (tvMovieDirector == null) {
        break missingId;
      }

      id = R.id.tv_movie_director_title;
      TextView tvMovieDirectorTitle = (TextView) ViewFinder.findView(rootView, id);
      if (tvMovieDirectorTitle == null) {
        break missingId;
      }

      id = R.id.tv_movie_duration;
      TextView tvMovieDuration = (TextView) ViewFinder.findView(rootView, id);
      if (tvMovieDuration == null) {
        break missingId;
      }

      id = R.id.tv_movie_genre;
      TextView tvMovieGenre = (TextView) ViewFinder.findView(rootView, id);
      if (tvMovieGenre == null) {
        break missingId;
      }

      id = R.id.tv_movie_genre_title;
      TextView tvMovieGenreTitle = (TextView) ViewFinder.findView(rootView, id);
      if (tvMovieGenreTitle == null) {
        break missingId;
      }

      id = R.id.tv_movie_name;
      TextView tvMovieName = (TextView) ViewFinder.findView(rootView, id);
      if (tvMovieName == null) {
        break missingId;
      }

      id = R.id.tv_movie_rating;
      TextView tvMovieRating = (TextView) ViewFinder.findView(rootView, id);
      if (tvMovieRating == null) {
        break missingId;
      }

      id = R.id.tv_movie_release_date;
      TextView tvMovieReleaseDate = (TextView) ViewFinder.findView(rootView, id);
      if (tvMovieReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_related_movies;
      TextView tvRelatedMovies = (TextView) ViewFinder.findView(rootView, id);
      if (tvRelatedMovies == null) {
        break missingId;
      }

      id = R.id.tv_video_quality_name;
      TextView tvVideoQualityName = (TextView) ViewFinder.findView(rootView, id);
      if (tvVideoQualityName == null) {
        break missingId;
      }

      id = R.id.tv_watch_now;
      TextView tvWatchNow = (TextView) ViewFinder.findView(rootView, id);
      if (tvWatchNow == null) {
        break missingId;
      }

      id = R.id.tv_watch_trailer;
      TextView tvWatchTrailer = (TextView) ViewFinder.findView(rootView, id);
      if (tvWatchTrailer == null) {
        break missingId;
      }

      // The last four lookups, from here to viewParentTopShadow, are all uncast plain Views and
      // each can still end binding if missing.
      id = R.id.v_backdrop_shadow;
      View vBackdropShadow = ViewFinder.findView(rootView, id);
      if (vBackdropShadow == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewFinder.findView(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      id = R.id.viewMainShadowBottomUp;
      View viewMainShadowBottomUp = ViewFinder.findView(rootView, id);
      if (viewMainShadowBottomUp == null) {
        break missingId;
      }

      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewFinder.findView(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null. The root is cast again for the
      // rootView parameter and also passed as rootLayout, so both fields refer to one object.
      return new ActivityMoviesInfo2Binding((ConstraintLayout) rootView, clAddToFav, clMovieInfo,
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
    // Only the break statements lead here, so id is always the ID of a failed lookup. For example,
    // if tv_movie_name is absent but every earlier view is present, id holds R.id.tv_movie_name
    // and getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so callers see which view the
    // layout lacks instead of a bare null failure later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
