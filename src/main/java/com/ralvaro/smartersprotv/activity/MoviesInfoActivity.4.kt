package com.ralvaro.smartersprotv.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.ralvaro.smartersprotv.databinding.ActivityMoviesInfoBinding
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {

    internal var binding: ActivityMoviesInfoBinding? = null

    private var isAllInfoLoaded: Boolean = false

    private var isYoutubeTrailerLaunched: Boolean = false

    private var youtubeTrailer: String = ""

    private var tmdbMovieNameFilePathFinal: String = ""

    private fun onTrailerClick(view: View) {
        if (youtubeTrailer.isNotEmpty()) {
            // Records that the trailer screen was opened before starting it.
            isYoutubeTrailerLaunched = true
            startActivity(
                Intent(this, YouTubePlayerActivity::class.java).putExtra(
                    AppConst.YOUTUBE_TRAILER, youtubeTrailer
                )
            )
        } else {
            Common.showToast(this, "Unable to Play")
        }
    }

    private fun showMovieInfoWithAnimation() {
        // The cast and crew list fades in together with the info block only when it is currently
        // visible. Otherwise only the info block fades in.
        if (binding?.rvCastAndCrew != null && binding?.rvCastAndCrew?.visibility == View.VISIBLE) {
            val showMovieInfoAlphaAnim: ObjectAnimator = ObjectAnimator.ofFloat(binding?.clMovieInfo, "alpha", 0f, 1f)
            val showCastCrewAlphaAnim: ObjectAnimator = ObjectAnimator.ofFloat(binding?.rvCastAndCrew, "alpha", 0f, 1f)

            val finalAnimSet = AnimatorSet()
            finalAnimSet.duration = 350L
            finalAnimSet.playTogether(showMovieInfoAlphaAnim, showCastCrewAlphaAnim)
            finalAnimSet.start()
        } else {
            val showInfoAlphaAnim: ObjectAnimator = ObjectAnimator.ofFloat(binding?.clMovieInfo, "alpha", 0f, 1f)
            showInfoAlphaAnim.duration = 350L
            showInfoAlphaAnim.start()
        }
    }

    private fun startMovieTitleMarquee() {
        // Without a title image path the plain text title is shown instead
        if (tmdbMovieNameFilePathFinal.isNullOrEmpty()) {
            binding?.sliderMovieTitleImage?.visibility = View.GONE
            binding?.tvMovieName?.visibility = View.VISIBLE

            // A TextView marquee scrolls only while the view is selected, so selecting it one
            // second later starts the scrolling title.
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.tvMovieName?.isSelected = true
            }, 1000)
        } else {
            // The full URL is the small TMDB base URL with the stored file path appended.
            val imageToLoad: String =
                AppConst.TMDB_IMAGE_BASE_URL_SMALL + tmdbMovieNameFilePathFinal

            val sliderMovieTitleImage = binding?.sliderMovieTitleImage
            if (sliderMovieTitleImage != null) {
                val imageLoader: G1.g_2 = G1.a_2.a(sliderMovieTitleImage.context)
                val request: R1.g_2 =
                    R1.g_2.a_2(sliderMovieTitleImage.context).e(imageToLoad)
                        .r(sliderMovieTitleImage).p(
                            S1.h_2.FILL
                        ).d(750).b(false).a(true).i(object :
                            R1.g_2.b_2 {
                            override fun onCancel(request: R1.g_2) {
                                super.onCancel(request)
                            }

                            // A failed title image falls back to the plain text title with the
                            // same delayed marquee as when no path exists. Any exception here is
                            // swallowed so an error callback never crashes the screen.
                            override fun onError(request: R1.g_2, result: R1.e_2) {
                                super.onError(request, result)
                                try {
                                    binding?.sliderMovieTitleImage?.visibility = View.GONE
                                    binding?.tvMovieName?.visibility = View.VISIBLE

                                    Handler(Looper.getMainLooper()).postDelayed({
                                        binding?.tvMovieName?.isSelected = true
                                    }, 1000)
                                } catch (e: Exception) {
                                }
                            }

                            override fun onStart(request: R1.g_2) {
                                super.onStart(request)
                            }

                            // The title image is made visible only after it has loaded
                            // successfully.
                            override fun onSuccess(request: R1.g_2, result: R1.r_2) {
                                super.onSuccess(request, result)
                                try {
                                    binding?.sliderMovieTitleImage?.visibility = View.VISIBLE
                                } catch (e: Exception) {
                                }
                            }
                        }).c()

                imageLoader.a(request)
            }
        }

        // The loading placeholder is stopped and hidden before the real info fades in.
        binding?.shimmerLayout?.e()
        binding?.shimmerLayout?.visibility = View.GONE
        showMovieInfoWithAnimation()
        // From here on the screen counts as fully loaded, whichever title branch ran above.
        isAllInfoLoaded = true

        // Waits 350 ms, the same length as the info fade-in, so the backdrop appears and scales up
        // by 10% only after the fade has finished.
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.ivMovieBackdrop?.visibility = View.VISIBLE

            performScaleXAnimation(1.1f, binding?.ivMovieBackdrop!!)
            performScaleYAnimation(1.1f, binding?.ivMovieBackdrop!!)
        }, 350)

        // Related movies are requested last, after the main info is already on screen.
        fetchRelatedMovies()
    }
}
