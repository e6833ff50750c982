package com.ralvaro.smartersprotv.fragment

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.ralvaro.smartersprotv.AppResources
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.adapter.ContinueWatchingMoviesSeriesAdapter
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.databinding.FragmentHomeBinding
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.SmartersLog

class HomeFragment : Fragment(),
    CustomKeyboardCallbackListener {
    private val constraintSetHeadertitles: ConstraintSet = ConstraintSet()
    private var rowIndex = -1
    private var screenNumber = 0
    private val posterAutoScrollTime = 5000
    private var currentlyZoomRecyclerViewIndex = 2
    private var onCreate = true
    private var zoom_out: Animation? = null
    private var fadeIn: Animation? = null
    private var selectedStreamType: String = ""
    private var selectedPosition = 0
    private var handler: Handler? = null
    private lateinit var runnable: Runnable

    private var rootNode = "root"
    var binding: FragmentHomeBinding? = null
    var contextt: Context? = null
    var adapterContinueWatchingSeries: ContinueWatchingMoviesSeriesAdapter? = null
    var adapterContinueWatchingMovies: ContinueWatchingMoviesSeriesAdapter? = null


    private var MovieRecentlyWatchedValueEventListener: ValueEventListener? = null
    private var SeriesRecentlyWatchedValueEventListener: ValueEventListener? = null

    private var firebaseDBReference: DatabaseReference? = null

    override fun onPause() {
        stopSliderHandler()
        super.onPause()
    }

    /**
     * A row index of -2 is a request to change the poster photo; any other index toggles the top
     * shadow, which is hidden only on row 0.
     */
    fun onReceiveRowIndex(rowIndex: Int) {
        this.rowIndex = rowIndex
        SmartersLog.e("loggg", rowIndex.toString())
        if (rowIndex == -2) {
            changePhoto()

        } else if (rowIndex != currentlyZoomRecyclerViewIndex) {
            if (this.rowIndex == 0) {
                // Once the view binding has been released, the method returns without touching the
                // shadow.
                if (binding?.viewParentTopShadow == null) return
                binding?.viewParentTopShadow?.visibility = View.GONE
            } else {
                if (binding?.viewParentTopShadow == null) return
                binding?.viewParentTopShadow?.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {

        Common.logFirebaseAnalytics(
            "Home Section Screen",
            "HomeFragment"
        )
        resumeSliderHandler()
        try {
            if (AppConst.shouldAnimateFragmentOnResume)
                binding?.layout2?.startAnimation(fadeIn)
        } catch (_: Exception) {
        }

        super.onResume()
    }

    /**
     * Any listener already attached to the same ordered query is detached first, so a repeated
     * start never leaves two copies firing for one change.
     */
    override fun onStart() {
        try {
            if (MovieRecentlyWatchedValueEventListener != null) {
                firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                    ?.child(AppConst.CHILD_PATH_MOVIES)?.orderByChild("timestamp")
                    ?.removeEventListener(MovieRecentlyWatchedValueEventListener!!)
            }

            // If the movie listener is still null, the non-null assertion throws and the catch
            // skips the attach; this does not block the series attach below.
            firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                ?.child(AppConst.CHILD_PATH_MOVIES)
                ?.orderByChild("timestamp")
                ?.addValueEventListener(MovieRecentlyWatchedValueEventListener!!)
        }catch (e:Exception){}
        try {
            if (SeriesRecentlyWatchedValueEventListener != null) {
                firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                    ?.child(AppConst.CHILD_PATH_SERIES)?.orderByChild("timestamp")
                    ?.removeEventListener(SeriesRecentlyWatchedValueEventListener!!)
            }

            firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                ?.child(AppConst.CHILD_PATH_SERIES)?.orderByChild("timestamp")
                ?.addValueEventListener(SeriesRecentlyWatchedValueEventListener!!)
        }catch (e:Exception){}
        super.onStart()
    }

    /**
     * The removal here targets the unordered child reference, while onStart attached through an
     * orderByChild("timestamp") query.
     */
    override fun onStop() {
        try {
            if (MovieRecentlyWatchedValueEventListener != null) {
                firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                    ?.child(AppConst.CHILD_PATH_MOVIES)
                    ?.removeEventListener(MovieRecentlyWatchedValueEventListener!!)
            }
        }catch (e:Exception){}
        try {
            if (SeriesRecentlyWatchedValueEventListener != null) {
                firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                    ?.child(AppConst.CHILD_PATH_SERIES)
                    ?.removeEventListener(SeriesRecentlyWatchedValueEventListener!!)
            }
        }catch (e:Exception){}
        super.onStop()
    }

    /**
     * Any stream type other than exactly "movie", including the initial empty string, is handled
     * as a series.
     */
    override fun onSubmitButtonPressed() {
        if (selectedStreamType == "movie")
            watchNowButtonClickedForMovie(selectedPosition)
        else
            watchNowButtonClickedForSeries(selectedPosition)
    }
    /**
     * An empty recent-movies list changes nothing, so an already visible row keeps its previous
     * items.
     */
    fun refreshContinueWatchingAdapterMovies() {
        try {
            if (AppConst.movieRecentList.isNotEmpty()) {
                if (binding?.rvMainContent?.visibility != View.VISIBLE) {
                    binding?.rvMainContent?.visibility = View.VISIBLE
                    if (binding?.tvContinueWatchingMovies?.visibility != View.VISIBLE)
                        binding?.tvContinueWatchingMovies?.visibility = View.VISIBLE
                }
                adapterContinueWatchingMovies?.updateDataSet(AppConst.movieRecentList)
                // Selection returns to the first item after every refresh.
                binding?.rvMainContent?.setSelectedPosition(0)

            }
        } catch (e: java.lang.Exception) {

        }

    }

    /**
     * An empty series list changes nothing, so an already visible row keeps its previous items.
     */
    fun refreshContinueWatchingAdapterSeries() {
        try {
            if (AppConst.continueWatchingSeriesListFromFirebase.isNotEmpty()) {
                if (binding?.rvContinueWatchingSeries?.visibility != View.VISIBLE) {
                    binding?.rvContinueWatchingSeries?.visibility = View.VISIBLE
                    if (binding?.tvContinueWatchingSeries?.visibility != View.VISIBLE)
                        binding?.tvContinueWatchingSeries?.visibility = View.VISIBLE
                }
                adapterContinueWatchingSeries?.updateDataSet(AppConst.continueWatchingSeriesListFromFirebase)
                binding?.rvContinueWatchingSeries?.setSelectedPosition(0)

            }
        } catch (e: java.lang.Exception) {

        }

    }

    fun resetSeriesInfo() {
        binding?.movieNameTopPics?.text = ""
        binding?.movieGenreTopPics?.text = ""
        binding?.movieTitleImageInfo?.visibility = View.GONE
        binding?.movieNameTopPics?.visibility = View.GONE
    }

    /**
     * Re-arms the poster auto-scroll after a pause, one tick of posterAutoScrollTime (5000 ms),
     * and only while screenNumber is 0.
     */
    fun resumeSliderHandler() {
        try {
            // The first resume right after creation only clears the flag.
            if (onCreate == false) {
                if (screenNumber == 0) {
                    // Nothing here clears earlier callbacks, so this relies on onPause having
                    // removed any pending runnable before this is posted again.
                    handler?.postDelayed(runnable, (posterAutoScrollTime).toLong());
                }
            } else
                onCreate = false
        } catch (_: Exception) {
        }
    }

    /**
     * Moves focus from the home content up to the header tabs: the content rows are blocked and
     * the header is unblocked, so the D-pad cannot drop back into the rows.
     */
    fun screenNo0_dpadUP() {
        try {
            Common.animationCompleteCallback(binding?.layout2)

            constraintSetHeadertitles.c(binding?.layout2)

            // The cast assumes the host activity is DashboardTVActivity; any other host throws and
            // the catch abandons the rest of this method.
            Common.unBlockFocus((contextt as DashboardTVActivity).binding?.containerHeader)

            Common.blockFocus(binding?.rvMainContent)
            Common.blockFocus(binding?.rvTopAdded)
            Common.blockFocus(binding?.buttonContainer)
            Common.blockFocus(binding?.containerTopPicks)
            (contextt as DashboardTVActivity).binding?.tabHome?.setBackgroundResource(
                AppResources.drawable.selector_header_titles
            )
            (contextt as DashboardTVActivity).binding?.tabHome?.requestFocus()
            // Flags that the home adapters should be refreshed.
            AppConst.shouldRefreshHomeSectionAdapters = true

            // The non-null assertion throws once binding is gone, which skips the remaining steps,
            // including the rowIndex and screenNumber reset.
            Common.setDefaultThemeBackgroundColor(binding?.posterBGColorPalleteView!!)
            binding?.tvTopPicks?.startAnimation(zoom_out)
            // Resetting screenNumber to 0 lets resumeSliderHandler schedule the auto-scroll again.
            rowIndex = 1
            screenNumber = 0
        } catch (e: Exception) {
        }

    }

}
