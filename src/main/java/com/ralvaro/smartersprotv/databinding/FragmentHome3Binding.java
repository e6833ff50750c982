/*
 * Binds the views of the fragment_home_3 layout to typed, final fields so callers can reach each
 * one without repeated lookups. Control flows from either inflate overload, which builds the view
 * tree from R.layout.fragment_home_3, into bind. bind looks up each required child by its R.id,
 * casts it to the declared widget class and passes all of them to the private constructor. bind
 * stops at the first lookup that yields null and reports that view's resource name in a
 * NullPointerException, so a binding object only exists when every field holds a view. The root is
 * kept both as rootView and as layout2, and getRoot and getRootLayout both return it.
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
 * Instances come only from bind, because the constructor is private; all fields are final, so a
 * binding refers to one inflated tree for its whole lifetime, and a newly inflated layout needs a
 * new binding.
 */
public final class FragmentHome3Binding {
    /**
     * Root of the inflated tree, typed as ConstraintLayout because bind casts the root view to
     * that class; callers reach it through getRoot or getRootLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Every public field is final and set once in the constructor, and bind only builds the object
     * after each lookup returned non-null, so callers can use these fields without null checks.
     */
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
    /**
     * bind casts the found view to RadioGroup, so the layout element with this id must be a
     * RadioGroup or a subclass of it, or binding fails with ClassCastException.
     */
    @NonNull
    public final RadioGroup indicatorGroup;
    /**
     * Same object as rootView: bind assigns the cast root view here rather than searching for a
     * child, so unlike the other fields this one can never trigger the missing-view error.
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
     * Declared as plain View, like the other View-typed fields, so bind does no cast for it and
     * the layout may use any view class for this id; only a null lookup result fails.
     */
    @NonNull
    public final View palleteOverlayView;
    @NonNull
    public final View posterBGColorPalleteView;
    /**
     * The DpadRecyclerView fields come from the imported dpadrecyclerview library; bind casts the
     * found views to that class, so the layout must declare these ids with that type or a
     * subclass.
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
     * Stores each view exactly as bind passes it. The parameter order must stay identical to the
     * argument order in bind, because many parameters share a type and a swap would still compile
     * but point fields at the wrong views.
     */
    private FragmentHome3Binding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
            @NonNull LinearLayout buttonContainer, @NonNull TextView buttonTrailer,
            @NonNull LinearLayout containerNoContent,
            @NonNull ConstraintLayout containerSliderText,
            @NonNull ConstraintLayout containerSliderTvRating,
            @NonNull LinearLayout containerTitleImage,
            @NonNull LinearLayout containerTitleTextImage,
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
            @NonNull LinearLayout sliderContainerRatingDuration,
            @NonNull ImageView sliderImageView1, @NonNull ImageView sliderIvRatingStar,
            @NonNull TextView sliderMovieDescription, @NonNull TextView sliderMovieTitle,
            @NonNull ImageView sliderMovieTitleImage, @NonNull TextView sliderTvDirector,
            @NonNull TextView sliderTvDirectorTitle, @NonNull TextView sliderTvDuration,
            @NonNull TextView sliderTvGenre, @NonNull TextView sliderTvGenreTitle,
            @NonNull TextView sliderTvRating, @NonNull TextView sliderTvReleaseDate,
            @NonNull TextView textView4, @NonNull TextView tvAudioQualityName,
            @NonNull TextView tvContinueWatchingMovies,
            @NonNull TextView tvContinueWatchingSeries, @NonNull TextView tvEmptyTitle,
            @NonNull TextView tvTopPicks, @NonNull TextView tvVideoQualityName,
            @NonNull View view, @NonNull View viewGradientShadowSolid,
            @NonNull View viewMainShadow, @NonNull View viewMainShadowBottomUp,
            @NonNull View viewMainShadowTopDown, @NonNull View viewParentBottomShadow,
            @NonNull View viewParentTopShadow) {
        // Plain assignments with no checks: the @NonNull annotations only document the contract,
        // and it is bind, by checking each lookup for null before calling, that makes it hold.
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
     * Returns the root as a plain View by delegating to getRootLayout, so both accessors always
     * hand back the same object.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Exposes the root with its ConstraintLayout type, for callers that need constraint-specific
     * methods without casting getRoot themselves.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates a detached tree: with no parent the inflater has no container to derive layout
     * parameters from, and the root is not added anywhere; the caller must attach getRoot itself.
     */
    @NonNull
    public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it. The parent, when given, reaches the inflater
     * only so the root receives layout parameters suited to that container; attaching is a
     * separate step afterwards.
     */
    @NonNull
    public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the layout's own root rather than
        // the parent; bind needs that root to search its children and to cast it to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_home_3, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is then called on
        // it directly.
        if (attachToParent) {
            // addView appends root as the last child of parent, keeping the layout parameters the
            // inflater already set from parent.
            parent.addView(root);
        }
        // Binding runs after attaching, so if a required view is missing the exception is thrown
        // while the root is already a child of parent.
        return bind(root);
    }

    /**
     * Builds a binding from an already inflated root. rootView must be a ConstraintLayout
     * containing every listed id; a child of the wrong class raises ClassCastException, and a
     * lookup returning null raises NullPointerException naming that id.
     */
    @NonNull
    public static FragmentHome3Binding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed and can be turned into a resource name below.
        int id;
        // A labeled block rather than a loop: each break jumps straight past the block to the
        // error path, while reaching its end returns from inside it, so the code after the block
        // runs only on failure.
        missingId: {
            // id is assigned before each lookup, never after, so at a break it names exactly the
            // view being searched for; keep that pairing when adding or reordering views.
            id = R.id.button;
            // The cast runs before the null check, which is harmless because casting null succeeds
            // in Java; a non-null view of another class fails here with ClassCastException
            // instead.
            TextView button = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            // A null result skips every remaining lookup, so the error reports only the first
            // missing id in the order written here, even if later ones are missing too.
            if (button == null) {
                break missingId;
            }

            id = R.id.button_container;
            LinearLayout buttonContainer = (LinearLayout) ViewFinder.findRequiredChildView(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.button_trailer;
            TextView buttonTrailer = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (buttonTrailer == null) {
                break missingId;
            }

            id = R.id.container_no_content;
            LinearLayout containerNoContent = (LinearLayout) ViewFinder.findRequiredChildView(rootView, id);
            if (containerNoContent == null) {
                break missingId;
            }

            id = R.id.container_slider_text;
            ConstraintLayout containerSliderText = (ConstraintLayout) ViewFinder.findRequiredChildView(rootView, id);
            if (containerSliderText == null) {
                break missingId;
            }

            id = R.id.container_slider_tv_rating;
            ConstraintLayout containerSliderTvRating = (ConstraintLayout) ViewFinder.findRequiredChildView(rootView, id);
            if (containerSliderTvRating == null) {
                break missingId;
            }

            id = R.id.container_title_image;
            LinearLayout containerTitleImage = (LinearLayout) ViewFinder.findRequiredChildView(rootView, id);
            if (containerTitleImage == null) {
                break missingId;
            }

            id = R.id.container_title_text_image;
            LinearLayout containerTitleTextImage = (LinearLayout) ViewFinder.findRequiredChildView(rootView, id);
            if (containerTitleTextImage == null) {
                break missingId;
            }

            id = R.id.container_top_picks;
            ConstraintLayout containerTopPicks = (ConstraintLayout) ViewFinder.findRequiredChildView(rootView, id);
            if (containerTopPicks == null) {
                break missingId;
            }

            // Guideline is itself a view in ConstraintLayout, so it is found like any other child;
            // this cast requires the layout to declare this id as a Guideline.
            id = R.id.guideline_left;
            Guideline guidelineLeft = (Guideline) ViewFinder.findRequiredChildView(rootView, id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guideline_right;
            Guideline guidelineRight = (Guideline) ViewFinder.findRequiredChildView(rootView, id);
            if (guidelineRight == null) {
                break missingId;
            }

            id = R.id.guideline_shadow_center;
            Guideline guidelineShadowCenter = (Guideline) ViewFinder.findRequiredChildView(rootView, id);
            if (guidelineShadowCenter == null) {
                break missingId;
            }

            id = R.id.guideline_slider;
            Guideline guidelineSlider = (Guideline) ViewFinder.findRequiredChildView(rootView, id);
            if (guidelineSlider == null) {
                break missingId;
            }

            id = R.id.guideline_top_preview;
            Guideline guidelineTopPreview = (Guideline) ViewFinder.findRequiredChildView(rootView, id);
            if (guidelineTopPreview == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = (ImageView) ViewFinder.findRequiredChildView(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.indicator_group;
            RadioGroup indicatorGroup = (RadioGroup) ViewFinder.findRequiredChildView(rootView, id);
            if (indicatorGroup == null) {
                break missingId;
            }

            // No lookup here: layout2 is the root itself. id is not updated, so it still holds
            // R.id.indicator_group, and this step can never break out of the block; if the root is
            // some other class, the cast throws ClassCastException before the remaining children
            // are searched.
            ConstraintLayout layout2 = (ConstraintLayout) rootView;

            id = R.id.movie_genre_top_pics;
            TextView movieGenreTopPics = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (movieGenreTopPics == null) {
                break missingId;
            }

            id = R.id.movie_name_top_pics;
            TextView movieNameTopPics = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (movieNameTopPics == null) {
                break missingId;
            }

            id = R.id.movie_title_image_info;
            ImageView movieTitleImageInfo = (ImageView) ViewFinder.findRequiredChildView(rootView, id);
            if (movieTitleImageInfo == null) {
                break missingId;
            }

            id = R.id.palleteOverlayView;
            // No cast, since the field is a plain View; any widget class with this id is accepted.
            View palleteOverlayView = ViewFinder.findRequiredChildView(rootView, id);
            if (palleteOverlayView == null) {
                break missingId;
            }

            id = R.id.posterBGColorPalleteView;
            View posterBGColorPalleteView = ViewFinder.findRequiredChildView(rootView, id);
            if (posterBGColorPalleteView == null) {
                break missingId;
            }

            id = R.id.rv_continue_watching_series;
            // Cast to the library's DpadRecyclerView, so a plain RecyclerView declared under this
            // id would fail here rather than at the null check.
            DpadRecyclerView rvContinueWatchingSeries = (DpadRecyclerView) ViewFinder.findRequiredChildView(rootView, id);
            if (rvContinueWatchingSeries == null) {
                break missingId;
            }

            id = R.id.rv_main_content;
            DpadRecyclerView rvMainContent = (DpadRecyclerView) ViewFinder.findRequiredChildView(rootView, id);
            if (rvMainContent == null) {
                break missingId;
            }

            id = R.id.rv_top_added;
            DpadRecyclerView rvTopAdded = (DpadRecyclerView) ViewFinder.findRequiredChildView(rootView, id);
            if (rvTopAdded == null) {
                break missingId;
            }

            id = R.id.slider_container_genre_director;
            LinearLayout sliderContainerGenreDirector = (LinearLayout) ViewFinder.findRequiredChildView(rootView, id);
            if (sliderContainerGenreDirector == null) {
                break missingId;
            }

            id = R.id.slider_container_rating_duration;
            LinearLayout sliderContainerRatingDuration = (LinearLayout) ViewFinder.findRequiredChildView(rootView, id);
            if (sliderContainerRatingDuration == null) {
                break missingId;
            }

            id = R.id.sliderImageView1;
            ImageView sliderImageView1 = (ImageView) ViewFinder.findRequiredChildView(rootView, id);
            if (sliderImageView1 == null) {
                break missingId;
            }

            id = R.id.slider_iv_rating_star;
            ImageView sliderIvRatingStar = (ImageView) ViewFinder.findRequiredChildView(rootView, id);
            if (sliderIvRatingStar == null) {
                break missingId;
            }

            id = R.id.slider_movie_description;
            TextView sliderMovieDescription = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (sliderMovieDescription == null) {
                break missingId;
            }

            id = R.id.slider_movie_title;
            TextView sliderMovieTitle = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (sliderMovieTitle == null) {
                break missingId;
            }

            id = R.id.slider_movie_title_image;
            ImageView sliderMovieTitleImage = (ImageView) ViewFinder.findRequiredChildView(rootView, id);
            if (sliderMovieTitleImage == null) {
                break missingId;
            }

            id = R.id.slider_tv_director;
            TextView sliderTvDirector = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (sliderTvDirector == null) {
                break missingId;
            }

            id = R.id.slider_tv_director_title;
            TextView sliderTvDirectorTitle = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (sliderTvDirectorTitle == null) {
                break missingId;
            }

            id = R.id.slider_tv_duration;
            TextView sliderTvDuration = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (sliderTvDuration == null) {
                break missingId;
            }

            id = R.id.slider_tv_genre;
            TextView sliderTvGenre = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (sliderTvGenre == null) {
                break missingId;
            }

            id = R.id.slider_tv_genre_title;
            TextView sliderTvGenreTitle = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (sliderTvGenreTitle == null) {
                break missingId;
            }

            id = R.id.slider_tv_rating;
            TextView sliderTvRating = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (sliderTvRating == null) {
                break missingId;
            }

            id = R.id.slider_tv_release_date;
            TextView sliderTvReleaseDate = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (sliderTvReleaseDate == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.tv_audio_quality_name;
            TextView tvAudioQualityName = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (tvAudioQualityName == null) {
                break missingId;
            }

            id = R.id.tv_Continue_watching_movies;
            TextView tvContinueWatchingMovies = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (tvContinueWatchingMovies == null) {
                break missingId;
            }

            id = R.id.tv_Continue_watching_series;
            TextView tvContinueWatchingSeries = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (tvContinueWatchingSeries == null) {
                break missingId;
            }

            id = R.id.tv_empty_title;
            TextView tvEmptyTitle = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (tvEmptyTitle == null) {
                break missingId;
            }

            id = R.id.tvTopPicks;
            TextView tvTopPicks = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (tvTopPicks == null) {
                break missingId;
            }

            id = R.id.tv_video_quality_name;
            TextView tvVideoQualityName = (TextView) ViewFinder.findRequiredChildView(rootView, id);
            if (tvVideoQualityName == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewFinder.findRequiredChildView(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.viewGradientShadowSolid;
            View viewGradientShadowSolid = ViewFinder.findRequiredChildView(rootView, id);
            if (viewGradientShadowSolid == null) {
                break missingId;
            }

            id = R.id.viewMainShadow;
            View viewMainShadow = ViewFinder.findRequiredChildView(rootView, id);
            if (viewMainShadow == null) {
                break missingId;
            }

            id = R.id.viewMainShadowBottomUp;
            View viewMainShadowBottomUp = ViewFinder.findRequiredChildView(rootView, id);
            if (viewMainShadowBottomUp == null) {
                break missingId;
            }

            id = R.id.viewMainShadowTopDown;
            View viewMainShadowTopDown = ViewFinder.findRequiredChildView(rootView, id);
            if (viewMainShadowTopDown == null) {
                break missingId;
            }

            id = R.id.viewParentBottomShadow;
            View viewParentBottomShadow = ViewFinder.findRequiredChildView(rootView, id);
            if (viewParentBottomShadow == null) {
                break missingId;
            }

            // Last lookup; once it passes, every local above is non-null and the binding can be
            // built.
            id = R.id.viewParentTopShadow;
            View viewParentTopShadow = ViewFinder.findRequiredChildView(rootView, id);
            if (viewParentTopShadow == null) {
                break missingId;
            }

            // rootView is cast again rather than reusing layout2; both refer to the same object,
            // so rootView and layout2 in the new binding are identical. The argument order must
            // mirror the constructor's parameter list.
            return new FragmentHome3Binding((ConstraintLayout) rootView, button, buttonContainer,
                    buttonTrailer, containerNoContent, containerSliderText,
                    containerSliderTvRating, containerTitleImage, containerTitleTextImage,
                    containerTopPicks, guidelineLeft, guidelineRight, guidelineShadowCenter,
                    guidelineSlider, guidelineTopPreview, imageView2, indicatorGroup, layout2,
                    movieGenreTopPics, movieNameTopPics, movieTitleImageInfo, palleteOverlayView,
                    posterBGColorPalleteView, rvContinueWatchingSeries, rvMainContent, rvTopAdded,
                    sliderContainerGenreDirector, sliderContainerRatingDuration, sliderImageView1,
                    sliderIvRatingStar, sliderMovieDescription, sliderMovieTitle,
                    sliderMovieTitleImage, sliderTvDirector, sliderTvDirectorTitle,
                    sliderTvDuration, sliderTvGenre, sliderTvGenreTitle, sliderTvRating,
                    sliderTvReleaseDate, textView4, tvAudioQualityName, tvContinueWatchingMovies,
                    tvContinueWatchingSeries, tvEmptyTitle, tvTopPicks, tvVideoQualityName, view,
                    viewGradientShadowSolid, viewMainShadow, viewMainShadowBottomUp,
                    viewMainShadowTopDown, viewParentBottomShadow, viewParentTopShadow);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full name in
        // package:type/entry form, so for example a null from the R.id.slider_tv_rating lookup
        // yields a name ending in id/slider_tv_rating after the package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception propagates out of bind and out of both inflate overloads, so callers never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
