/*
 * Turns the activity_movies_info_3 layout into one object whose final fields hold typed references
 * to its views, so callers never repeat lookups. Control runs from either inflate overload, which
 * builds the view tree from the layout resource and may add it to a parent, into bind, which looks
 * up each required id under the root in a fixed order. The first id that comes back null aborts
 * binding with a NullPointerException naming that resource. On success the private constructor
 * stores every reference, and the instance keeps no other state, so an instance can only come from
 * inflate or bind.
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

public final class ActivityMoviesInfo3Binding {
  /**
   * Top-level view of the inflated tree, exposed only through getRoot; bind fills it by casting
   * the view it was given, so that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view found under its matching id in bind; none is ever reassigned,
   * and none is null in a constructed binding because bind throws before construction if a lookup
   * fails.
   */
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
   * Declared as a plain View, not a Guideline, because bind stores the lookup result without a
   * cast; any view type under that id is accepted.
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
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final View palleteOverlayView;

  @NonNull
  public final ProgressBar pbButtonRecentWatch;

  /**
   * Typed as DpadRecyclerView, so the view under rv_cast_and_crew must be that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final DpadRecyclerView rvCastAndCrew;

  @NonNull
  public final DpadRecyclerView rvRelatedMovies;

  /**
   * Bound like the other children; bind requires it to be present, and nothing here starts or
   * stops it.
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
   * Private so that bind is the only place a binding is created, which keeps every field checked
   * for presence before it is stored; the argument order must match the call at the end of bind
   * exactly, since many parameters share a type and a swap would still compile.
   */
  private ActivityMoviesInfo3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddToFav, @NonNull ConstraintLayout clMovieInfo,
      @NonNull ConstraintLayout clWatchNow, @NonNull ConstraintLayout clWatchTrailer,
      @NonNull LinearLayout containerTitleImage, @NonNull CardView cvMoviePoster,
      @NonNull Guideline guidelineLeftSide, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineRight2, @NonNull Guideline guidelineTop,
      @NonNull View guildelineTopHidden, @NonNull ImageView ivAddToFav,
      @NonNull ImageView ivFavourite, @NonNull ImageView ivMovieBackdrop,
      @NonNull ImageView ivMoviePoster, @NonNull ImageView ivWatchNow,
      @NonNull ImageView ivWatchTrailer, @NonNull ConstraintLayout layout2,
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
      @NonNull TextView tvWatchNow, @NonNull TextView tvWatchTrailer, @NonNull View vBackdropShadow,
      @NonNull View viewDialogShadow, @NonNull View viewMainShadowBottomUp,
      @NonNull View viewParentTopShadow) {
    // Plain field assignment with no copying or checks; the null checks have already run in bind.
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
    this.layout2 = layout2;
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
   * Returns the same root view passed to bind, typically handed to setContentView or added to a
   * container by the caller.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment, so the root gets no layout params
   * from a parent and must be placed by the caller.
   */
  @NonNull
  public static ActivityMoviesInfo3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree from activity_movies_info_3 and binds it; if attachToParent is true, parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityMoviesInfo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that LayoutInflater returns the layout's own root
    // rather than the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_movies_info_3, parent, false);
    // Attachment is done by hand after inflation, so the returned root is the same view whether or
    // not it was added, and bind always receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view surfaces here as the NullPointerException thrown by bind, after
    // the root may already have been added to the parent.
    return bind(root);
  }

  /**
   * Binds an already inflated tree, for example one produced by inflate or by another inflater;
   * rootView must be a ConstraintLayout and must contain every required id, or this method throws.
   */
  @NonNull
  public static ActivityMoviesInfo3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The labeled block acts as an early exit: the only normal way out is the return at its end,
    // and every failed lookup breaks out of it, leaving id set to the id that was missing.
    missingId: {
      // Lookups run top to bottom, so when several views are missing only the first in this order
      // is reported; for instance, if both cl_watch_now and tv_movie_desc are absent, the message
      // names cl_watch_now and the later ids are never searched.
      id = R.id.cl_add_to_fav;
      ConstraintLayout clAddToFav = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clAddToFav == null) {
        break missingId;
      }

      id = R.id.cl_movie_info;
      ConstraintLayout clMovieInfo = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clMovieInfo == null) {
        break missingId;
      }

      id = R.id.cl_watch_now;
      ConstraintLayout clWatchNow = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clWatchNow == null) {
        break missingId;
      }

      id = R.id.cl_watch_trailer;
      ConstraintLayout clWatchTrailer = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clWatchTrailer == null) {
        break missingId;
      }

      id = R.id.container_title_image;
      LinearLayout containerTitleImage = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (containerTitleImage == null) {
        break missingId;
      }

      id = R.id.cv_movie_poster;
      CardView cvMoviePoster = (CardView) ViewFinder.findChildViewById(rootView, id);
      if (cvMoviePoster == null) {
        break missingId;
      }

      id = R.id.guideline_left_side;
      Guideline guidelineLeftSide = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guidelineLeftSide == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_right_2;
      Guideline guidelineRight2 = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guidelineRight2 == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // No cast is applied to this result, unlike most lookups, so a view of any class under this
      // id is accepted and stored as View.
      id = R.id.guildeline_top_hidden;
      View guildelineTopHidden = ViewFinder.findChildViewById(rootView, id);
      if (guildelineTopHidden == null) {
        break missingId;
      }

      id = R.id.iv_add_to_fav;
      ImageView ivAddToFav = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivAddToFav == null) {
        break missingId;
      }

      id = R.id.iv_favourite;
      ImageView ivFavourite = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.iv_movie_backdrop;
      ImageView ivMovieBackdrop = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivMovieBackdrop == null) {
        break missingId;
      }

      id = R.id.iv_movie_poster;
      ImageView ivMoviePoster = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivMoviePoster == null) {
        break missingId;
      }

      id = R.id.iv_watch_now;
      ImageView ivWatchNow = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivWatchNow == null) {
        break missingId;
      }

      id = R.id.iv_watch_trailer;
      ImageView ivWatchTrailer = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivWatchTrailer == null) {
        break missingId;
      }

      // No lookup and no null check for this field: the root itself is reused, so the cast here
      // and the one at construction both fail with ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      // The same uncast pattern applies to this and the other fields declared as View; only
      // presence under the id is required, not a particular class.
      id = R.id.palleteOverlayView;
      View palleteOverlayView = ViewFinder.findChildViewById(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.pb_button_recent_watch;
      ProgressBar pbButtonRecentWatch = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (pbButtonRecentWatch == null) {
        break missingId;
      }

      // Both recycler views are cast to DpadRecyclerView, so a layout that declares them as
      // another RecyclerView type fails here with ClassCastException, not with the missing-view
      // exception.
      id = R.id.rv_cast_and_crew;
      DpadRecyclerView rvCastAndCrew = (DpadRecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.rv_related_movies;
      DpadRecyclerView rvRelatedMovies = (DpadRecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rvRelatedMovies == null) {
        break missingId;
      }

      // Cast to ShimmerFrameLayout; the view under shimmer_layout must be that class for binding
      // to succeed.
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.slider_movie_title_image;
      ImageView sliderMovieTitleImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (sliderMovieTitleImage == null) {
        break missingId;
      }

      id = R.id.tv_add_to_fav;
      TextView tvAddToFav = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvAddToFav == null) {
        break missingId;
      }

      id = R.id.tv_audio_quality_name;
      TextView tvAudioQualityName = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvAudioQualityName == null) {
        break missingId;
      }

      id = R.id.tv_cast_and_crew;
      TextView tvCastAndCrew = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.tv_movie_desc;
      TextView tvMovieDesc = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMovieDesc == null) {
        break missingId;
      }

      id = R.id.tv_movie_director;
      TextView tvMovieDirector = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMovieDirector == null) {
        break missingId;
      }

      id = R.id.tv_movie_director_title;
      TextView tvMovieDirectorTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMovieDirectorTitle == null) {
        break missingId;
      }

      id = R.id.tv_movie_duration;
      TextView tvMovieDuration = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMovieDuration == null) {
        break missingId;
      }

      id = R.id.tv_movie_genre;
      TextView tvMovieGenre = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMovieGenre == null) {
        break missingId;
      }

      id = R.id.tv_movie_genre_title;
      TextView tvMovieGenreTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMovieGenreTitle == null) {
        break missingId;
      }

      id = R.id.tv_movie_name;
      TextView tvMovieName = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMovieName == null) {
        break missingId;
      }

      id = R.id.tv_movie_rating;
      TextView tvMovieRating = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMovieRating == null) {
        break missingId;
      }

      id = R.id.tv_movie_release_date;
      TextView tvMovieReleaseDate = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMovieReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_related_movies;
      TextView tvRelatedMovies = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvRelatedMovies == null) {
        break missingId;
      }

      id = R.id.tv_video_quality_name;
      TextView tvVideoQualityName = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvVideoQualityName == null) {
        break missingId;
      }

      id = R.id.tv_watch_now;
      TextView tvWatchNow = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvWatchNow == null) {
        break missingId;
      }

      id = R.id.tv_watch_trailer;
      TextView tvWatchTrailer = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvWatchTrailer == null) {
        break missingId;
      }

      id = R.id.v_backdrop_shadow;
      View vBackdropShadow = ViewFinder.findChildViewById(rootView, id);
      if (vBackdropShadow == null) {
        break missingId;
      }

      id = R.id.viewDialogShadow;
      View viewDialogShadow = ViewFinder.findChildViewById(rootView, id);
      if (viewDialogShadow == null) {
        break missingId;
      }

      id = R.id.viewMainShadowBottomUp;
      View viewMainShadowBottomUp = ViewFinder.findChildViewById(rootView, id);
      if (viewMainShadowBottomUp == null) {
        break missingId;
      }

      // Last required lookup; once it passes, every local variable used in the constructor call
      // below is non-null.
      id = R.id.viewParentTopShadow;
      View viewParentTopShadow = ViewFinder.findChildViewById(rootView, id);
      if (viewParentTopShadow == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root is passed twice, once as rootView and
      // once as layout2, so those two fields refer to the same view.
      return new ActivityMoviesInfo3Binding((ConstraintLayout) rootView, clAddToFav, clMovieInfo,
          clWatchNow, clWatchTrailer, containerTitleImage, cvMoviePoster, guidelineLeftSide,
          guidelineRight, guidelineRight2, guidelineTop, guildelineTopHidden, ivAddToFav, ivFavourite,
          ivMovieBackdrop, ivMoviePoster, ivWatchNow, ivWatchTrailer, layout2, palleteOverlayView,
          pbButtonRecentWatch, rvCastAndCrew, rvRelatedMovies, shimmerLayout, sliderMovieTitleImage,
          tvAddToFav, tvAudioQualityName, tvCastAndCrew, tvMovieDesc, tvMovieDirector,
          tvMovieDirectorTitle, tvMovieDuration, tvMovieGenre, tvMovieGenreTitle, tvMovieName,
          tvMovieRating, tvMovieReleaseDate, tvRelatedMovies, tvVideoQualityName, tvWatchNow,
          tvWatchTrailer, vBackdropShadow, viewDialogShadow, viewMainShadowBottomUp,
          viewParentTopShadow);
    }
    // Runs only after a break, when id holds the failing lookup's id; getResourceName turns it
    // into a full name of the form package:id/entry, for example ending in id/tv_movie_desc.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name appended to the message, so the
    // failing id can be read from the stack trace without looking up its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
