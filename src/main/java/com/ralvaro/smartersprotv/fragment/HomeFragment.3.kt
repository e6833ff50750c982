package com.ralvaro.smartersprotv.fragment

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.ralvaro.smartersprotv.AppResources
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.databinding.FragmentHomeBinding
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.preference.IjkListPreference
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.FileMediaDataSource
import com.ralvaro.smartersprotv.utils.MeasureHelper
import com.ralvaro.smartersprotv.utils.SurfaceRenderView

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import imageloading.ImageLoaders
import request.ImageRequest
import scale.ScaleMode
import theme.ThemeAttrs
import transition.DrawableTransitions

class HomeFragment() : Fragment(), CustomKeyboardCallbackListener {

    var contextt: Context? = null
    var binding: FragmentHomeBinding? = null
    private var df: DateFormat? = null
    private var fr: SimpleDateFormat? = null
    private var unad: String? = null
    private var dt: Date? = null
    private var fmw: String? = null
    private var ukd: String? = null
    var uk: String? = null
    var una: String? = null
    private var elv: String? = null
    private lateinit var setSliderImages: ArrayList<RecentMoviesInfoModel>
    private var handler: Handler? = null
    private lateinit var runnable: Runnable
    var selectedIndex = 0

    private fun hideContinueWatchingMoviesSection() {
        binding?.tvContinueWatchingMovies?.setTextColor(Common.getColorAccordingToTheme(contextt, AppResources.attr.md_theme_surface_transparent))
        binding?.tvContinueWatchingMovies?.visibility = View.GONE
        binding?.rvMainContent?.visibility = View.GONE
    }

    private fun hideContinueWatchingSeriesSection() {
        binding?.tvContinueWatchingSeries?.setTextColor(Common.getColorAccordingToTheme(contextt, AppResources.attr.md_theme_surface_transparent))
        binding?.tvContinueWatchingSeries?.visibility = View.GONE
        binding?.rvContinueWatchingSeries?.visibility = View.GONE
    }

    private fun headerSlider() {
        // The slider reads the shared poster list by reference, so changes made through
        // AppConst.homeFragmentPosterList show up on the next tick.
        setSliderImages = AppConst.homeFragmentPosterList

        runCatching {
            handler = Handler(Looper.getMainLooper())
            runnable = Runnable {
                runCatching {
                    var imageResource = ""
                    var isAdultContent = false

                    // A negative index wraps around to the last slide
                    if (selectedIndex < 0) {
                        selectedIndex = setSliderImages.size - 1
                    }

                    // An index past the end, including any index on an empty list, falls to the
                    // else branch and restarts at 0; with an empty list the indexing there throws
                    // and the surrounding runCatching swallows it, so no image loads.
                    if (selectedIndex < setSliderImages.size) {

                        // A slide whose categoryID matches any adult category keeps imageResource
                        // as an empty string, so Glide shows the error placeholder instead of the
                        // backdrop.
                        if (AppConst.adultCategoryIDList.isNotEmpty()) {
                            for (i in 0 until AppConst.adultCategoryIDList.size) {
                                if (AppConst.adultCategoryIDList[i]?.categoryID == setSliderImages[selectedIndex].categoryID) {
                                    isAdultContent = true
                                    break
                                }
                            }
                            if (!isAdultContent) imageResource = setSliderImages[selectedIndex].backdropPath
                        } else {
                            imageResource = setSliderImages[selectedIndex].backdropPath
                        }
                    }
                    else {
                        selectedIndex = 0

                        if (AppConst.adultCategoryIDList.isNotEmpty()) {
                            for (i in 0 until AppConst.adultCategoryIDList.size) {
                                if (AppConst.adultCategoryIDList[i]?.categoryID == setSliderImages[selectedIndex].categoryID) {
                                    isAdultContent = true
                                    break
                                }
                            }
                            if (!isAdultContent) imageResource = setSliderImages[selectedIndex].backdropPath
                        } else {
                            imageResource = setSliderImages[selectedIndex].backdropPath
                        }
                    }

                    // Incremented after the image is chosen, so the next run of the runnable shows
                    // the following slide; a caller can set selectedIndex to current minus two to
                    // step backwards, which the negative check above turns into the last slide.
                    selectedIndex ++

                    val context = contextt
                    // The runnable can fire after the fragment loses its context; skipping the
                    // load then avoids Glide.with on a null context.
                    if (context != null) {
                        val placeholder = Common.getColorAccordingToTheme(context, ThemeAttrs.md_theme_surfaceContainer)

                        // The non-null assertion on sliderImageView1 throws if the binding is
                        // gone, and the inner runCatching absorbs that, ending this tick quietly.
                        Glide.with(context).load(imageResource).placeholder(placeholder)
                            .error(placeholder).addListener(HeaderSliderImageListener(this@HomeFragment)).into(binding?.sliderImageView1!!)
                    }
                }
            }
            // Only the first slide is posted here; any repetition depends on
            // HeaderSliderImageListener reposting the runnable.
            handler?.post(runnable)
        }.onFailure {

        }
    }

    /**
     * Does nothing until headerSlider has created the handler, which also guarantees the lateinit
     * runnable is set before it is posted.
     */
    private fun nextSlide() {
        if(handler != null) {
            // Pending callbacks are cleared first so a manual advance does not leave an older
            // scheduled tick running alongside the new one.
            stopSliderHandler()
            handler?.post(runnable)
        }
    }

    private fun initVerificationParams() {
        // Both formats use Locale.US so the pattern always produces ASCII digits and the same text
        // regardless of the device language.
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        unad = Common.ukde(MeasureHelper.pnm())
        dt = Date()
        fmw = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())
        ukd = Common.ukde(FileMediaDataSource.apn())
        uk = Common.getApplicationName(contextt)
        una = contextt?.packageName
        elv = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())
    }

    private fun loadTopPicksMovieInfoAction(movieImageFilePathName: String, fragment: HomeFragment, s: String?, genere: String, releaseDate: String, duration: String) {

        // An empty path means there is no title image, so the plain title text is shown and
        // animated instead.
        if (movieImageFilePathName.isNotEmpty()) {

            val imageCompleteFinalPath = AppConst.TMDB_IMAGE_BASE_URL_SMALL + movieImageFilePathName

            val movieTitleImageInfo = fragment.binding?.movieTitleImageInfo
            if (movieTitleImageInfo != null) {
                val gImageLoader = ImageLoaders.get(movieTitleImageInfo.context)
                val rImageRequest = ImageRequest.Builder(movieTitleImageInfo.context).data(imageCompleteFinalPath).target(movieTitleImageInfo)
                rImageRequest.scale(ScaleMode.FILL)
                // Hardware bitmaps are turned off, since they cannot be read or drawn into
                // software canvases by the listener.
                rImageRequest.allowHardware(false)
                rImageRequest.crossfade(true)
                rImageRequest.listener(TopPicksMovieInfoListener(fragment, genere, releaseDate, duration, s))
                gImageLoader.enqueue(rImageRequest.build())
            }

        }
        else {
            fragment.binding?.movieTitleImageInfo?.visibility = View.GONE
            fragment.binding?.movieNameTopPics?.text = s
            fragment.binding?.movieNameTopPics?.visibility = View.VISIBLE
            fragment.animateTitleImageOrText("text", genere, releaseDate, duration, s)
        }
    }

    private fun loadTopPicksSeriesInfoAction(movieImageFilePathName: String?, fragment: HomeFragment, s: String?, releaseDate: String, seasons: String) {

        // Unlike the movie variant, the path may be null here, and null is handled the same as
        // empty.
        if (movieImageFilePathName != null && movieImageFilePathName.isNotEmpty()) {

            val imageCompleteFinalPath = AppConst.TMDB_IMAGE_BASE_URL_SMALL + movieImageFilePathName

            val movieTitleImageInfo = fragment.binding?.movieTitleImageInfo
            if (movieTitleImageInfo != null) {
                val gImageLoader = ImageLoaders.get(movieTitleImageInfo.context)
                val rImageRequest = ImageRequest.Builder(movieTitleImageInfo.context).data(imageCompleteFinalPath).target(movieTitleImageInfo)
                rImageRequest.scale(ScaleMode.FILL)
                rImageRequest.allowHardware(false)
                rImageRequest.crossfade(true)
                rImageRequest.listener(TopPicksSeriesInfoListener(fragment, s, releaseDate, seasons))
                gImageLoader.enqueue(rImageRequest.build())
            }

        }
        else {
            fragment.binding?.movieNameTopPics?.text = s
            fragment.binding?.movieTitleImageInfo?.visibility = View.GONE
            fragment.animateTitleImageOrTextSeries("text", releaseDate, seasons)
        }
    }

    private fun loadTopPicksSeriesInfoPosterAndNameAction(fragment: HomeFragment, backdropPathFinal: String) {

        // The placeholder and error colour follow night mode, black for dark and white for light,
        // so a missing backdrop blends with the theme.
        if (Common.getNightMode(fragment.contextt)) {
            try {
                // Any exception, including the non-null assertion on imageView2 when the binding
                // is cleared, is dropped and leaves the previous backdrop in place.
                Glide.with(fragment).load(backdropPathFinal).placeholder(AppResources.color.black).error(AppResources.color.black).dontAnimate().transition(
                    DrawableTransitions.withDuration(400)).into(fragment.binding?.imageView2!!)
            }
            catch (_: Exception) {

            }
        }
        else {
            try {
                Glide.with(fragment).load(backdropPathFinal).placeholder(AppResources.color.white).error(AppResources.color.white).dontAnimate().transition(
                    DrawableTransitions.withDuration(400)).into(fragment.binding?.imageView2!!)
            }
            catch (_: Exception) {

            }
        }
    }

    private fun loadTopPicksSeriesInfoPosterAndNameOneStreamAction(fragment: HomeFragment, backdropPathFinal: String, s: String?, finalStreamID: String) {

        if (Common.getNightMode(fragment.contextt)) {
            try {
                Glide.with(fragment).load(backdropPathFinal).placeholder(AppResources.color.black).error(AppResources.color.black).dontAnimate().transition(
                    DrawableTransitions.withDuration(400)).into(fragment.binding?.imageView2!!)
            }
            catch (_: Exception) {

            }
        }
        else {
            try {
                Glide.with(fragment).load(backdropPathFinal).placeholder(AppResources.color.white).error(AppResources.color.white).dontAnimate().transition(
                    DrawableTransitions.withDuration(400)).into(fragment.binding?.imageView2!!)
            }
            catch (_: Exception) {

            }
        }

        fragment.binding?.movieNameTopPics?.text = s
        // The genre is cleared because a single-stream series carries no genre until the details
        // request fills it.
        fragment.binding?.movieGenreTopPics?.text = ""

        // Fades the title from alpha 0 to 1 over 1000 ms; SeriesInfoAnimatorListener receives the
        // end of the fade.
        val fadeInAnim = ObjectAnimator.ofFloat(fragment.binding?.movieNameTopPics, "alpha", 0f, 1f)
        fadeInAnim.duration = 1000
        fadeInAnim.addListener(SeriesInfoAnimatorListener(fragment))
        fadeInAnim.start()

        runCatching {
            // The details request is only made when the context is the dashboard activity; any
            // other host skips it, and failures are absorbed by runCatching.
            if (fragment.contextt is DashboardTVActivity) {
                (fragment.contextt as DashboardTVActivity).fetchSeriesDetailsOneStreamAPI(finalStreamID, s)
            }
        }
    }
}
