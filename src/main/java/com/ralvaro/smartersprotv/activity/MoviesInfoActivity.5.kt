package com.ralvaro.smartersprotv.activity

import android.view.View
import androidx.core.content.res.ResourcesCompat
import coil.load
import coil.request.ImageRequest
import coil.size.Scale
import com.ralvaro.smartersprotv.AppResources
import com.ralvaro.smartersprotv.callback.VodInfoCallback
import com.ralvaro.smartersprotv.databinding.ActivityMoviesInfoBinding
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.presenter.SearchMoviesPresenter
import com.ralvaro.smartersprotv.utils.Common
import java.util.Random

class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {

    var binding: ActivityMoviesInfoBinding? = null

    private var searchMoviesPresenter: SearchMoviesPresenter? = null
    private var movieRating: String? = null
    private var genere: String? = null
    private var duration = 0
    private var backdropPath = ArrayList<String?>()
    private var videoWidth: Any? = null
    private var videoWidthCoded: Any? = null
    private var finalDuration: String = ""
    private var backdropPathFinal: String = ""
    private var youtubeTrailer: String = ""
    private var movieDirector: String = ""
    private var cast: String = ""
    private var releaseDate: String = ""
    private var description: String = ""
    private var channelLayout: String = ""
    private var videoQualityName: String = ""
    private var tmdb_id: String? = null
    private var tmdbMovieNameFilePathFinal: String = ""

    // Fills the detail views from the VOD info response.
    private fun vodInfoResponse(vodInfoCallback: VodInfoCallback?, tmdbMovieNameFilePath: String?) {
        try {
            if (!tmdbMovieNameFilePath.isNullOrEmpty()) {
                tmdbMovieNameFilePathFinal = tmdbMovieNameFilePath
            }
            // Each field is read inside its own try block, and an assignment only happens when the
            // whole chain is non-null. A field missing from this response therefore leaves its
            // member holding the value from an earlier call, or the initial empty value.
            if (vodInfoCallback != null && vodInfoCallback.info != null) {
                try {
                    videoWidth = vodInfoCallback.info!!.video!!.width!!
                } catch (e: Exception) {
                }
                try {
                    videoWidthCoded = vodInfoCallback.info!!.video!!.codedWidth!!
                } catch (e: Exception) {
                }
                var videoWidthFinal: Any? = null
                // The display width is preferred and the coded width is only a fallback. A zero
                // arriving as Int or as Double counts as absent, because the parsed value may come
                // in either type.
                if (videoWidth != null && videoWidth != 0 && videoWidth != 0.0) videoWidthFinal =
                    videoWidth else if (videoWidthCoded != null && videoWidthCoded != 0 && videoWidthCoded != 0.0) videoWidthFinal =
                    videoWidthCoded
                // A Double width is truncated to Int before the quality name is looked up. Any
                // other type leaves videoQualityName as it was.
                if (videoWidthFinal != null) if (videoWidthFinal is Double) {
                    videoQualityName = Common.getVideoQualityName((videoWidthFinal as Double).toInt())
                } else if (videoWidthFinal is Int) {
                    videoQualityName = Common.getVideoQualityName((videoWidthFinal as Int?)!!)
                }
                if (videoQualityName.isNotEmpty()) {
                    binding?.tvVideoQualityName?.text = videoQualityName
                    binding?.tvVideoQualityName?.visibility = View.VISIBLE
                } else {
                    binding?.tvVideoQualityName?.visibility = View.GONE
                }
                try {
                    channelLayout = vodInfoCallback.info!!.audio!!.channelLayout!!
                } catch (e: Exception) {
                }

                if (channelLayout.isNotEmpty()) {
                    binding?.tvAudioQualityName?.text = channelLayout
                    binding?.tvAudioQualityName?.visibility = View.VISIBLE
                } else {
                    binding?.tvAudioQualityName?.visibility = View.GONE
                }

                try {
                    duration = vodInfoCallback.info!!.durationSec!!
                } catch (e: Exception) {
                }
                // A missing durationSec leaves duration at its earlier value, which starts at 0.
                // Zero clears the text, but the duration view is still made visible below.
                if (duration == 0) {
                    binding?.tvMovieDuration?.text = ""
                } else {
                    // Worked example: 5430 seconds gives hr = 1 and a remainder of 1830. 1830 / 60
                    // = 30.5, which rounds to 31, so the text is "1h 31m". Under an hour only the
                    // minutes are shown, so 1500 seconds gives "25m".
                    val hr = (duration / 3600f).toInt()
                    val hrRemainder = duration % 3600f
                    val min = (Math.round(hrRemainder / 60f)).toString() + "m"
                    try {
                        finalDuration = if (hr == 0) min else hr.toString() + "h " + min
                    } catch (e: Exception) {
                    }
                    binding?.tvMovieDuration?.text = finalDuration
                }
                // The duration view is shown even when its text was cleared, which keeps the row
                // layout stable.
                binding?.tvMovieDuration?.visibility = View.VISIBLE
                try {
                    movieDirector = vodInfoCallback.info!!.director!!
                    if (movieDirector.isEmpty()) {
                        binding?.tvMovieDirector?.text = ""
                        // INVISIBLE rather than GONE keeps the title's space in the layout when
                        // there is no director. The genre title below uses the same rule.
                        binding?.tvMovieDirectorTitle?.visibility = View.INVISIBLE
                    } else {
                        binding?.tvMovieDirector?.text = movieDirector
                        binding?.tvMovieDirectorTitle?.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                }
                try {
                    cast = vodInfoCallback.info!!.cast!!
                } catch (e: Exception) {
                }
                try {
                    releaseDate = vodInfoCallback.info!!.releasedate!!
                    if (releaseDate.isEmpty()) {
                        releaseDate = ""
                        binding?.tvMovieReleaseDate?.text = ""
                    } else {
                        binding?.tvMovieReleaseDate?.text = releaseDate
                    }
                } catch (e: Exception) {
                }
                // The response rating is used only when movieRating holds nothing. Otherwise the
                // existing value wins and the favourite icon is left untouched.
                if (movieRating.isNullOrEmpty()) {
                    try {
                        var rate = ""
                        try {
                            rate = vodInfoCallback.info?.rating ?: ""
                        } catch (e: Exception) {
                        }
                        try {
                            // A single-character rating gets a decimal added, so "7" is shown as
                            // "7.0". A rating of "0" or an empty one clears both the text and the
                            // star icon.
                            if (rate.isNotEmpty() && rate.length == 1) rate = "$rate.0"
                        } catch (e: Exception) {
                        }
                        if (rate.isNotEmpty() && rate != "0") {
                            binding?.tvMovieRating?.text = rate
                            binding?.ivFavourite?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    AppResources.drawable.favourite_yellow,
                                    null
                                )
                            )
                        } else {
                            binding?.tvMovieRating?.text = ""
                            binding?.ivFavourite?.setImageDrawable(null)
                        }
                    } catch (e: Exception) {
                    }
                }
                try {
                    description = vodInfoCallback.info!!.plot!!
                    if (description.isEmpty()) {
                        description = ""
                        binding?.tvMovieDesc?.text = ""
                    } else {
                        binding?.tvMovieDesc?.text = description
                    }
                } catch (e: Exception) {
                }
                try {
                    genere = vodInfoCallback.info?.genre ?: ""
                    if (genere!!.isEmpty()) {
                        genere = ""
                        binding?.tvMovieGenre?.text = ""
                        binding?.tvMovieGenreTitle?.visibility = View.INVISIBLE
                    } else {
                        binding?.tvMovieGenre?.text = genere
                        binding?.tvMovieGenreTitle?.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                }
                try {
                    if (vodInfoCallback.info != null && vodInfoCallback.info!!.backdropPath != null) backdropPath =
                        vodInfoCallback.info?.backdropPath as ArrayList<String?>
                    // A new random backdrop is chosen on every call. With an empty list, the last
                    // chosen path stays in use. Coil then shows the theme-colour shape while
                    // loading, on error, and when the path is null.
                    if (backdropPath.size > 0) {
                        val indexBackdrop = Random().nextInt(backdropPath.size)
                        backdropPathFinal = backdropPath[indexBackdrop]!!
                    }
                    binding?.ivMovieBackdrop?.let {
                        it.load(backdropPathFinal) {

                            placeholder(AppResources.drawable.shape_default_theme_color_bg)
                            error(AppResources.drawable.shape_default_theme_color_bg)
                            fallback(AppResources.drawable.shape_default_theme_color_bg)

                            scale(Scale.FILL)
                            // Hardware bitmaps are disabled and bitmap conversion is allowed so
                            // that the loaded image can be read back as a software bitmap.
                            allowHardware(false)
                            crossfade(750)
                            allowConversionToBitmap(true)
                            listener(object : ImageRequest.Listener {})
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    youtubeTrailer = vodInfoCallback.info!!.youTubeTrailer!!
                } catch (e: Exception) {
                }

                // The trailer button is shown only when a YouTube trailer id or link was found in
                // this or an earlier response.
                if (youtubeTrailer.isNotEmpty()) binding?.clWatchTrailer?.visibility =
                    View.VISIBLE
                else binding?.clWatchTrailer?.visibility = View.GONE

                try {
                    // tmdb_id may arrive in any type and is stored as its string form. A null
                    // value keeps the id from an earlier call.
                    if (vodInfoCallback.info!!.tmdb_id != null) tmdb_id =
                        vodInfoCallback.info?.tmdb_id.toString()
                } catch (ignored: Exception) {
                }
                // A non-empty TMDB id hands the rest of the flow to the presenter's cast-image
                // lookup. Every other exit, including a null response and any exception, hides the
                // cast and crew section and starts the title marquee, so the screen never waits on
                // a lookup that was not made.
                if (tmdb_id != null && !tmdb_id!!.isEmpty()) searchMoviesPresenter?.getCastsImages(
                    tmdb_id
                )
                else {
                    hideCastAndCrewSection()
                    startMovieTitleMarquee()
                }
            } else {
                hideCastAndCrewSection()
                startMovieTitleMarquee()
            }
        } catch (e: Exception) {
            hideCastAndCrewSection()
            startMovieTitleMarquee()
        }
    }

}
