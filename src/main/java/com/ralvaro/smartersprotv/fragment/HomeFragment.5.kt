package com.ralvaro.smartersprotv.fragment

import S1.h_2
import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.databinding.FragmentHomeBinding
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.utils.AppConst
import java.util.ArrayList

class HomeFragment : Fragment(), CustomKeyboardCallbackListener {
    private var screenNumber: Int = 1
    private lateinit var setSliderImages: ArrayList<RecentMoviesInfoModel>
    private var handler: Handler? = null
    private lateinit var youtubeTrailer: String
    private var slide_left: Animation? = null

    internal var binding: FragmentHomeBinding? = null
    private lateinit var runnable: Runnable
    private val posterAutoScrollTime: Int

    // Binds the details of one slider item (title, poster, description, rating, duration,
    // dates, genre, director, qualities and trailer) to the views and starts their animations.
    @SuppressLint("SetTextI18n")
    internal fun setSliderInfo(position: Int) {
        try {
            // Clear the previous item's title text and image first, so nothing from the last slide
            // shows while the new title image loads.
            binding?.sliderMovieTitle?.text = ""
            binding?.sliderMovieTitleImage?.setImageResource(0)

            setSliderImages.let {

                // A title-art path means the title is shown as an image. Without one, the plain
                // name is shown as text instead.
                if (it[position].tmdbMovieNameFilePath.isNotEmpty()) {
                    val nameImage = AppConst.TMDB_IMAGE_BASE_URL_SMALL + it[position].tmdbMovieNameFilePath
                    binding?.sliderMovieTitleImage?.let { slideImage ->
                        val imageLoader = G1.a_2.a(slideImage.context)
                        val request = R1.g_2.a_2(slideImage.context)
                            .e(nameImage)
                            .r(slideImage)
                            .p(h_2.FILL)
                            .d(750)
                            .b(false)
                            .a(true)
                            .i(object : R1.g_2.b_2 {
                                override fun onStart(request: R1.g_2) {
                                    super.onStart(request)
                                }

                                override fun onCancel(request: R1.g_2) {
                                    super.onCancel(request)
                                }

                                // The image view is shown and animated only once the title art has
                                // actually loaded.
                                override fun onSuccess(request: R1.g_2, result: R1.r_2) {
                                    super.onSuccess(request, result)
                                    try {
                                        binding?.sliderMovieTitleImage?.startAnimation(slide_left)
                                        binding?.sliderMovieTitleImage?.visibility = View.VISIBLE
                                    } catch (e: Exception) {
                                    }
                                }

                                // If the title art fails to load, fall back to the text name so
                                // the slide always has a title.
                                override fun onError(request: R1.g_2, result: R1.e_2) {
                                    super.onError(request, result)
                                    try {
                                        binding?.sliderMovieTitleImage?.visibility = View.GONE
                                        binding?.sliderMovieTitle?.text = setSliderImages[position].name
                                        binding?.sliderMovieTitle?.visibility = View.VISIBLE
                                        binding?.sliderMovieTitle?.startAnimation(slide_left)
                                    } catch (e: Exception) {
                                    }
                                }
                            })
                        // The request runs asynchronously. The callbacks above may fire after this
                        // method has returned, so they re-read binding and tolerate it being null.
                        imageLoader.a(request.c())
                    }
                } else {
                    binding?.sliderMovieTitleImage?.visibility = View.GONE
                    binding?.sliderMovieTitle?.text = setSliderImages[position].name
                    binding?.sliderMovieTitle?.visibility = View.VISIBLE
                    binding?.sliderMovieTitle?.startAnimation(slide_left)

                }
            }

        } catch (e: Exception) {
            // Any failure while building the image request gets the same text-name fallback as a
            // load error.
            binding?.sliderMovieTitleImage?.visibility = View.GONE
            binding?.sliderMovieTitle?.text = setSliderImages[position].name
            binding?.sliderMovieTitle?.visibility = View.VISIBLE
            binding?.sliderMovieTitle?.startAnimation(slide_left)
        }

        setSliderImages.let {
            if (it[position].description.isNullOrEmpty()) {
                // Two line breaks keep the description area's height when there is no text, so the
                // layout below does not jump between slides.
                binding?.sliderMovieDescription?.text = "\n \n"
                binding?.sliderMovieDescription?.visibility = View.INVISIBLE
            } else {
                binding?.sliderMovieDescription?.text = setSliderImages[position].description
            }
            binding?.sliderMovieDescription?.visibility = View.VISIBLE
            binding?.sliderContainerRatingDuration?.visibility = View.VISIBLE
            binding?.sliderContainerGenreDirector?.visibility = View.VISIBLE
        }

        setSliderImages.let {
            if (it[position].rating.isNullOrEmpty() ||
                it[position].rating.equals("")
            ) {
                binding?.containerSliderTvRating?.visibility = View.GONE
            } else if (it[position].rating.equals("0")) {
                binding?.containerSliderTvRating?.visibility = View.GONE
            } else if (it[position].rating!!.length == 1) {
                binding?.sliderTvRating?.text = it[position].rating + ".0"
                binding?.containerSliderTvRating?.visibility = View.VISIBLE
            } else {
                binding?.sliderTvRating?.text = it[position].rating
                binding?.containerSliderTvRating?.visibility = View.VISIBLE
            }
        }

        setSliderImages.let {
            // Duration is set only for "movies" and "series". For any other type, the duration
            // view keeps its previous text and visibility.
            if (it[position].type.equals("movies")) {
                if (it[position].duration.isNullOrEmpty() || it[position].duration.equals("")) {
                    binding?.sliderTvDuration?.visibility = View.GONE
                } else {
                    binding?.sliderTvDuration?.text = it[position].duration
                    binding?.sliderTvDuration?.visibility = View.VISIBLE
                }
            } else if (it[position].type.equals("series")) {
                // Series show a season count instead of a duration, e.g. seasons = 3 gives "3
                // Seasons". Zero seasons hides the view.
                if (it[position].seasons == 0) {
                    binding?.sliderTvDuration?.visibility = View.GONE
                } else {
                    binding?.sliderTvDuration?.text = "${it[position].seasons} Seasons"
                    binding?.sliderTvDuration?.visibility = View.VISIBLE
                }
            }
        }


        setSliderImages.let {
            if (it[position].releaseDate.isNullOrEmpty() ||
                it[position].releaseDate.equals("")
            ) {
                binding?.sliderTvReleaseDate?.text = ""
                binding?.sliderTvReleaseDate?.visibility = View.GONE
            } else {
                binding?.sliderTvReleaseDate?.text = it[position].releaseDate
                binding?.sliderTvReleaseDate?.visibility = View.VISIBLE
            }
        }

        setSliderImages.let {
            if (it[position].genre.isNullOrEmpty() ||
                it[position].genre.equals("")
            ) {
                binding?.sliderTvGenre?.text = ""
                binding?.sliderTvGenre?.visibility = View.GONE
                binding?.sliderTvGenreTitle?.visibility = View.GONE

            } else {
                binding?.sliderTvGenre?.text = it[position].genre
                binding?.sliderTvGenre?.visibility = View.VISIBLE
                binding?.sliderTvGenreTitle?.visibility = View.VISIBLE
            }
        }

        setSliderImages.let {
            if (it[position].director.isNullOrEmpty() || it[position].director.equals("")) {
                binding?.sliderTvDirector?.text = ""
                // Director uses INVISIBLE rather than GONE, so its space is kept and the
                // genre/director row keeps its width.
                binding?.sliderTvDirector?.visibility = View.INVISIBLE
                binding?.sliderTvDirectorTitle?.visibility = View.INVISIBLE
            } else {
                binding?.sliderTvDirector?.text = it[position].director
                binding?.sliderTvDirector?.visibility = View.VISIBLE
                binding?.sliderTvDirectorTitle?.visibility = View.VISIBLE
            }
        }

        setSliderImages.let {
            if (it[position].videoQualityName.isNullOrEmpty() ||
                it[position].videoQualityName.equals("")
            ) {
                binding?.tvVideoQualityName?.visibility = View.GONE
            } else {
                binding?.tvVideoQualityName?.text = it[position].videoQualityName
                binding?.tvVideoQualityName?.visibility = View.VISIBLE
            }
        }
        setSliderImages.let {
            if (it[position].audioQualityName.isNullOrEmpty() ||
                it[position].audioQualityName.equals("")
            ) {
                // Audio quality is hidden with INVISIBLE, so it keeps its slot, while a missing
                // video quality uses GONE and collapses.
                binding?.tvAudioQualityName?.visibility = View.INVISIBLE
            } else {
                binding?.tvAudioQualityName?.text = it[position].audioQualityName
                binding?.tvAudioQualityName?.visibility = View.VISIBLE
            }
        }

        // These views are animated on every call, whatever content was bound to them above.
        binding?.sliderMovieDescription?.startAnimation(slide_left)
        binding?.sliderContainerRatingDuration?.startAnimation(slide_left)
        binding?.sliderContainerGenreDirector?.startAnimation(slide_left)
        binding?.button?.startAnimation(slide_left)

        setSliderImages.let {
            if (it[position].youtubeTrailer.isNullOrEmpty()) {
                binding?.buttonTrailer?.visibility = View.INVISIBLE
            } else {
                // The trailer is kept in a field for later use by the trailer button. When the
                // item has no trailer, the field keeps its earlier value and only the button is
                // hidden.
                youtubeTrailer = it[position].youtubeTrailer!!
                binding?.buttonTrailer?.visibility = View.VISIBLE
                binding?.buttonTrailer?.startAnimation(slide_left)
            }
        }

        // The main button takes focus only when screenNumber is 1, so focus elsewhere is not taken
        // away.
        if (screenNumber == 1) binding?.button?.requestFocus()

        // Schedules runnable again after posterAutoScrollTime milliseconds. This does nothing if
        // handler is null.
        handler?.postDelayed(runnable, posterAutoScrollTime.toLong())


    }
}
