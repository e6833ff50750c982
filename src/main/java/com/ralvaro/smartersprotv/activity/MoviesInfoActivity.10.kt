package com.ralvaro.smartersprotv.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.database.DatabaseReference
import com.ralvaro.smartersprotv.AppResources
import com.ralvaro.smartersprotv.adapter.RelatedMoviesAdapter
import com.ralvaro.smartersprotv.callback.VODSingleStreamInfoCallback
import com.ralvaro.smartersprotv.callback.VodInfoCallback
import com.ralvaro.smartersprotv.databinding.ActivityMoviesInfoBinding
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.model.ContinueWatchingMoviesSeriesClass
import com.ralvaro.smartersprotv.presenter.SearchMoviesPresenter
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import theme.ThemeAttrs
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {

    private lateinit var streamID: String
    private lateinit var calledFrom: String
    private var screenNumber = 0
    var binding: ActivityMoviesInfoBinding? = null
    private var context: Context? = null
    private var isOnCreateCalled = false
    private var isYoutubeTrailerLaunched = false
    private var tempVodInfoCallback: VodInfoCallback? = null
    private var tempVodInfoCallbackOneStream: VODSingleStreamInfoCallback? = null
    private var adapterRelatedMovies: RelatedMoviesAdapter? = null
    private var searchMoviesPresenter: SearchMoviesPresenter? = null

    override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("Movies Info Screen", "MoviesInfoActivity")
        // The first resume right after creation does nothing, because onCreate has already set up
        // focus; the flag is cleared so later resumes restore state.
        if (isOnCreateCalled) {
            isOnCreateCalled = false
        } else if (isYoutubeTrailerLaunched) {
            isYoutubeTrailerLaunched = false
            binding?.clWatchTrailer?.requestFocus()
        } else {
            // A screen number of 0 means no related movie was selected, so scroll and focus are
            // left where they are.
            if (screenNumber != 0) {
                if (binding?.rvRelatedMovies?.adapter != null) {
                    if (adapterRelatedMovies != null) {
                        if ((adapterRelatedMovies?.itemCount ?: 0) > 0) {
                            adapterRelatedMovies?.notifyDataSetChanged()
                            // Bring the previously selected related movie back into view and focus
                            binding?.rvRelatedMovies?.postDelayed({
                                // The scroll runs after a 250 ms delay so the list can rebind
                                // after notifyDataSetChanged. The view holder can still be null if
                                // the item is not laid out yet, and then the safe call skips the
                                // focus request.
                                binding?.rvRelatedMovies?.layoutManager?.scrollToPosition(screenNumber)

                                (binding?.rvRelatedMovies?.findViewHolderForAdapterPosition(
                                    screenNumber
                                )?.itemView)?.requestFocus()
                            }, 250)
                        }
                    }
                }
            }
        }
    }

    lateinit var serverURL: String
    lateinit var serverProtocol: String
    var ukd: String? = null
    var unad: String? = null
    var ref: DatabaseReference? = null
    var df: DateFormat? = null
    var dt: Date? = null
    var fr: SimpleDateFormat? = null

    var elv: String? = null

    var fmw: String? = null

    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {

        private fun performScaleXAnimation(value: Float, view: View?) {
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", value)
            animator.duration = 300
            animator.start()
        }

        private fun performScaleYAnimation(value: Float, view: View?) {
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", value)
            animator.duration = 300
            animator.start()
        }

        /**
         * Focused buttons grow to 1.12 times their size over 300 ms and switch text and icon to
         * white. Losing focus scales them back to 1 and applies the theme colour. Buttons are
         * matched by their view tag, and the add-to-favourites button has only its text
         * recoloured.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                performScaleXAnimation(1.12f, view)
                performScaleYAnimation(1.12f, view)

                if (view?.tag == "cl_watch_now") {
                    binding?.ivWatchNow?.setColorFilter(
                        ResourcesCompat.getColor(resources, AppResources.color.white, null),
                        PorterDuff.Mode.SRC_IN
                    )

                    // The selected state is set together with the colour change, so the text view
                    // can react to it, for example for marquee scrolling.
                    binding?.tvWatchNow?.isSelected = true
                    binding?.tvWatchNow?.setTextColor(
                        ResourcesCompat.getColor(
                            binding?.tvWatchNow!!.resources,
                            AppResources.color.white,
                            null
                        )
                    )
                } else if (view?.tag == "cl_watch_trailer") {
                    binding?.ivWatchTrailer?.setColorFilter(
                        ResourcesCompat.getColor(resources, AppResources.color.white, null),
                        PorterDuff.Mode.SRC_IN
                    )

                    binding?.tvWatchTrailer?.isSelected = true
                    binding?.tvWatchTrailer?.setTextColor(
                        ResourcesCompat.getColor(
                            binding?.tvWatchTrailer!!.resources,
                            AppResources.color.white,
                            null
                        )
                    )
                } else if (view?.tag == "cl_add_to_fav") {
                    binding?.tvAddToFav?.isSelected = true
                    binding?.tvAddToFav?.setTextColor(
                        ResourcesCompat.getColor(
                            binding?.tvAddToFav!!.resources,
                            AppResources.color.white,
                            null
                        )
                    )
                }
            } else {
                val color: Int = Common.getColorAccordingToTheme(context, ThemeAttrs.textColor)

                performScaleXAnimation(1f, view)
                performScaleYAnimation(1f, view)

                if (view?.tag == "cl_watch_now") {
                    binding?.tvWatchNow?.isSelected = false
                    binding?.tvWatchNow?.setTextColor(color)

                    binding?.ivWatchNow?.setColorFilter(color)
                } else if (view?.tag == "cl_watch_trailer") {
                    binding?.tvWatchTrailer?.isSelected = false
                    binding?.tvWatchTrailer?.setTextColor(color)

                    binding?.ivWatchTrailer?.setColorFilter(color)
                } else if (view?.tag == "cl_add_to_fav") {
                    binding?.tvAddToFav?.isSelected = false
                    binding?.tvAddToFav?.setTextColor(color)
                }
            }
        }
    }

    fun updateRecentWatchedProgressBar() {
        val selectedWatchList = ArrayList<ContinueWatchingMoviesSeriesClass>()

        // Only the first recent-list entry whose stream ID matches this movie is used; later
        // duplicates are ignored.
        for (item in AppConst.movieRecentList) {
            if (item.streamID == streamID) {
                selectedWatchList.add(item)

                break
            }
        }

        if (selectedWatchList.size > 0) {
            // A matching entry in the recent list switches the button label to resume, even when
            // the progress bar ends up hidden.
            binding?.tvWatchNow?.text = resources.getString(AppResources.string.small_resume)
            val elapsedTime = selectedWatchList[0].movieElapsedTime.toString()
            val duration = selectedWatchList[0].movieDuration.toString()
            var totalProgress: Int

            try {
                // Progress is the elapsed share of the duration as a rounded percentage, e.g. 45
                // of 90 gives 50. A non-numeric value throws and falls back to 0; a zero duration
                // gives infinity or NaN rather than throwing.
                totalProgress = Math.round((elapsedTime.toFloat() / duration.toFloat()) * 100)
            } catch (e: Exception) {
                totalProgress = 0
            }

            // A zero percentage counts as not started, so the bar is hidden rather than shown
            // empty.
            if (totalProgress != 0) {
                binding?.pbButtonRecentWatch?.progress = totalProgress
                binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
            } else {
                // Only a bar that is currently visible gets reset and hidden, so a hidden bar is
                // left untouched.
                if (binding?.pbButtonRecentWatch?.visibility != View.VISIBLE) {
                    return
                }

                binding?.pbButtonRecentWatch?.progress = totalProgress
                binding?.pbButtonRecentWatch?.visibility = View.GONE
            }
        } else {
            binding?.tvWatchNow?.text = resources.getString(AppResources.string.watch_now)

            if (binding?.pbButtonRecentWatch == null) {
                return
            }

            binding?.pbButtonRecentWatch?.visibility = View.GONE
        }
    }

    fun ux(): Int {
        return 0
    }

    override fun vodInfo(data: VodInfoCallback?) {
        tempVodInfoCallback = data

        // An exception while reading the TMDB id is treated the same as a missing id: both give an
        // empty string, and the response is then handled without images.
        val tmdbID = try {
            if (data?.info != null) {
                data.info?.tmdb_id.toString()
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }

        // When the id is present but no presenter exists, nothing further runs for this response.
        if (tmdbID?.isNotEmpty() == true) {
            if (searchMoviesPresenter != null) {
                // calledFrom records which API started the image lookup, so the image callback can
                // pass the result on to the matching response handler.
                calledFrom = "player_api"
                searchMoviesPresenter?.getMovieImages(tmdbID)
            }
        } else {
            vodInfoResponse(data, "")
        }
    }

    /**
     * On an info error the cast section is hidden and the title marquee still starts, so the
     * screen stays usable without details.
     */
    override fun vodInfoError(error: String?) {
        hideCastAndCrewSection()
        startMovieTitleMarquee()
    }

    override fun vodInfoOneStream(data: VODSingleStreamInfoCallback?) {
        tempVodInfoCallbackOneStream = data

        // This mirrors vodInfo for the single-stream callback, which exposes its id as tmdbID
        // instead of tmdb_id.
        val tmdbID = try {
            if (data?.info != null) {
                data.info?.tmdbID.toString()
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }

        if (tmdbID?.isNotEmpty() == true) {
            if (searchMoviesPresenter != null) {
                calledFrom = "one_stream_api"
                searchMoviesPresenter?.getMovieImages(tmdbID)
            }
        } else {
            vodInfoResponseOneStream(data, "")
        }
    }

    override fun vodInfoErrorOneStream(error: String?) {
        hideCastAndCrewSection()
        startMovieTitleMarquee()
    }
}
