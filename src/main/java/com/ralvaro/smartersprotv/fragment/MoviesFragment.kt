/*
 * Builds the movies page of a D-pad-driven TV dashboard. The page has a header tab, a slider of up
 * to three shuffled posters, a vertical list of category rows loaded from the local stream
 * database in pages of ten, and a quick-action sidebar that opens a category browser and a sort
 * dialog. Key events passed to onKeyDown move a screenNumber counter between header, slider and
 * main content, and swap ConstraintSet layouts to match. Row callbacks arrive through
 * onReceiveRowIndex, which zooms the focused row title, dims its neighbours and starts a page load
 * at the last loaded row. A Firebase listener on the favourites path is attached in onStart and
 * detached in onStop, and it refreshes the favourites row at index 0. Paging state is shared
 * between IO coroutines under dbLoadMutex.
 */
package com.ralvaro.smartersprotv.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.rubensousa.dpadrecyclerview.ChildAlignment
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadGridSpacingDecoration
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.activity.ViewAllVODActivity
import com.ralvaro.smartersprotv.adapter.MovieCategoriesAdapter
import com.ralvaro.smartersprotv.adapter.MoviePosterAdapter
import com.ralvaro.smartersprotv.adapter.MovieSeriesCategoryAdapter
import com.ralvaro.smartersprotv.adapter.MoviesSliderAdapter
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.databinding.FragmentMoviesBinding
import com.ralvaro.smartersprotv.model.LiveStreamCategoryIdDBModel
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.model.MoviesModelClass
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.SmartersLog
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The paging fields offset, totalCount, tempRange, chunkSize and movieCategoryList are changed by
 * mainContentRecyclerView and fetchMoreMoviesFromDB only on Dispatchers.IO while holding
 * dbLoadMutex, so a full reload and a page load never interleave. View and animation state is
 * handled in main-thread callbacks.
 */
class MoviesFragment : Fragment() {
    /**
     * Focus depth used by onKeyDown. DPAD_DOWN from 0 goes to 1 (slider or sidebar), from 1 goes
     * to 2 (main content), and from 2 goes to 3 (deeper content). screenNo0_dpadUP resets it to 0,
     * and screenNo1_dpadUP and screenNo2_dpadUP each step it back by one.
     */
    var screenNumber = 0
    private var TAG = "MoviesFragment"
    /**
     * Stays null until onCreateView inflates the layout. Views are reached through safe calls, so
     * most helpers do nothing when it is null.
     */
    private var binding: FragmentMoviesBinding? = null
    /**
     * The header set is cloned from the freshly inflated layout and so holds the starting
     * constraints. The other three sets are cloned from alternate layout resources. Applying one
     * set repositions the shared views for the header, sidebar, main-content or deeper
     * main-content state.
     */
    private val constraintSetHeadertitles = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()
    private val constraintSetMainContent2 = ConstraintSet()
    private val constraintSetQuickActionSidebar = ConstraintSet()

    /**
     * Set in onAttach, with a fallback in onCreateView. Many methods cast it to
     * DashboardTVActivity for header, loading-flag, dialog-shadow and refresh calls, so those
     * features depend on that host.
     */
    var contextt: Context? = null


    /**
     * Index into movieCategoryList of the next category to page in. It is reset to 0 on every full
     * reload and advances by one per row built.
     */
    private var offset = 0
    /**
     * Kept so onResume can refresh the categories dialog while it is still showing.
     */
    private var customDialogMovieCategories: CustomDialogMovieCategories? = null
    /**
     * Last row index passed to onReceiveRowIndex, where -1 means none. resetFocus treats a value
     * of 1 or more as a content row. It is also the row that the back-key reset un-zooms and the
     * row removeFavoriteRowAndNotifyAdapter passes on.
     */
    internal var rowIndex = -1
    /**
     * Row index whose title is currently zoomed, where -1 means none. While it is -1, the next
     * zoom uses the first-row-only animation and animateNextRowIndexTitle returns early.
     * screenNo1_dpadUP sets it back to -1.
     */
    private var currentlyZoomRecyclerViewIndex = -1
    /**
     * Posters shown in the top slider, at most three, chosen in setSliderAdapter.
     */
    private var setSliderImages: ArrayList<RecentMoviesInfoModel>? = null
    private var moviesSliderAdapter: MoviesSliderAdapter? = null

    /**
     * Stays null if FirebaseDatabase.getInstance throws in onCreateView. The listener attach and
     * detach chains then stop at the first safe call.
     */
    private var firebaseDBReference: DatabaseReference? = null

    /**
     * Number of rows in the first adapter list, with the favourites row counted when present.
     */
    private var totalLoadedItemsInRecyclerview: Int = 0

    /**
     * Both layout managers are captured in layout-completed callbacks. The title animation helpers
     * look up row views through layoutManagerMainContent, so they have nothing to act on before
     * the first layout pass.
     */
    private var layoutManagerMoviesSlider: RecyclerView.LayoutManager? = null
    private var layoutManagerMainContent: RecyclerView.LayoutManager? = null

    /**
     * Updated by onReceiveFocusedItemIndexFromSliderAdapter. DPAD_RIGHT compares it with the last
     * slider index to decide whether to open the sidebar.
     */
    private var currentlySelectedFocusedItemIndexSliderAdapter = 0 // always zero at initialized


    /**
     * Categories per page. On a short last page it is lowered to the remainder: with 23 categories
     * and offset 20 it becomes 3.
     */
    private var chunkSize = 10
    /**
     * Total number of movie categories loaded for the current reload.
     */
    private var totalCount = 0
    /**
     * Exclusive end index of the page being built.
     */
    private var tempRange: Int = 0
    /**
     * Set true when a page ends before totalCount, and false on the last page or when nothing is
     * left. The lazy-load trigger in animateCurrentlySelectedRowIndexTitle requires it.
     */
    private var areMoreMoviesAvailableInDB = false

    /**
     * All title animations are loaded in initAnimations, with RTL variants chosen when the
     * selected locale is right-to-left.
     */
    private var zoom_in_vod_title: Animation? = null
    private var zoom_in_vod_title_first_row_only: Animation? = null
    private var zoom_out_vod_title: Animation? = null
    var fadeIn: Animation? = null
    private var zoom_in_categories_title: Animation? = null
    private var zoom_out_categories_title: Animation? = null
    /**
     * Time of the last accepted vertical or poster-item D-pad press. The up, down, left and right
     * throttles all share it.
     */
    private var DPADLastPressTimeVOD: Long = 0
    private var DPADLastPressTimeDialog: Long = 0
    /**
     * Minimum gap in milliseconds between accepted DPAD_UP or DPAD_DOWN presses outside the
     * sidebar buttons. A press 300 ms after the last accepted one is swallowed, and one 500 ms
     * after is handled.
     */
    private val DpadPauseTime = 450
    /**
     * Shorter gap in milliseconds for left and right presses on poster items whose id is rl_outer.
     */
    private val DpadPauseTimeLeftRight = 150
    /**
     * Set when a sidebar button gains focus and cleared when DPAD_LEFT leaves the sidebar. While
     * it is set, screenNo0_dpadUP re-applies the header layout after a delay.
     */
    private var isSidebarOpened = false
    /**
     * Set by handleCategoryClick before ViewAllVODActivity starts. While it is set, onPause
     * detaches the favourites listener. onResume re-attaches the listener and clears the flag only
     * when the categories dialog is showing.
     */
    private var pauseAndActivateListenersFromResumePause = false
    /**
     * One-shot flag set by favoriteRowRemoved. It makes the next screenNo2_dpadUP bring the slider
     * back whatever the row index, and that call clears it.
     */
    private var isFavoritesRowRemoved = false

    /**
     * Child key returned by Common.getFirebaseRootNodeAddress. The favourites listener sits under
     * it at PARENT_PATH_FAV and then CHILD_PATH_MOVIES.
     */
    private var rootNode = ""
    /**
     * Created once by initializeMovieFavoriteValueEventListener. Every lifecycle method removes
     * and adds the instance this field holds at that moment.
     */
    private var movieFavoriteValueEventListener: ValueEventListener? = null
    /**
     * Coroutine handling the latest favourites snapshot. A newer snapshot cancels it first, so
     * only the most recent one is applied.
     */
    private var movieFavoriteListenerJob: Job? = null
    /**
     * Current page-load coroutine. Its isActive state stops a second page load from starting, and
     * mainContentRecyclerView cancels it before reloading.
     */
    private var loadMoreJob: Job? = null
    /**
     * Serialises the full reload and page loads, which both read and write the paging fields from
     * Dispatchers.IO.
     */
    private val dbLoadMutex = Mutex()


    /**
     * Adapter for the vertical list of category rows. mainContentRecyclerView replaces it with a
     * new instance on every reload.
     */
    internal var movieCategoriesAdapter: MovieCategoriesAdapter? = null
    internal var liveStreamDBHandlerFragment: LiveStreamDBHandler? = null
    /**
     * Every movie category from the database, in query order. Each page is an index range of this
     * list.
     */
    private var movieCategoryList = ArrayList<LiveStreamCategoryIdDBModel>()


    /**
     * True until onReceiveRowIndex first reports a row. zoomInCategoriesTitle only acts while it
     * is true, and screenNo0_dpadUP sets it back.
     */
    private var shouldWorkZoomInAnimationOnVODTopTiles = true

    /**
     * Set when no movie categories exist. onKeyDown then consumes DPAD_DOWN so focus cannot move
     * into the hidden lists.
     */
    var blockDPAD = false

    /**
     * Minimum gap in milliseconds between accepted up and down presses inside the categories
     * dialog.
     */
    private val DpadPauseTimeDialog = 150

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Captured here so helpers that run before or after the view exists can still reach
            // the host activity.
            contextt = context
        } catch (e: Exception) {
        }
    }

    /**
     * Wires the screen in a fixed order. The header ConstraintSet must be cloned before any other
     * set is applied so that it records the initial layout. The favourites listener object must
     * exist before onStart adds it with a non-null assertion. The slider and the main rows each
     * load in their own main-thread coroutine, which starts after this method returns.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {

        binding = FragmentMoviesBinding.inflate(inflater, container, false)

        try {
            if (contextt == null && context != null) {
                contextt = context
            }
        } catch (e: Exception) {
        }


        // get firebase database reference
        try {
            // If Firebase is not initialised, getInstance throws and the catch leaves
            // firebaseDBReference null, so favourites sync does nothing afterwards.
            firebaseDBReference = FirebaseDatabase.getInstance().reference
            rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        } catch (e: Exception) {
        }

        // Each full reload, page load and categories-dialog load queries through this handler.
        liveStreamDBHandlerFragment = LiveStreamDBHandler(contextt)

        // Cloned before any other set is applied, so re-applying it later restores the
        // header-state layout.
        constraintSetHeadertitles.clone(binding?.layout)

        // Without an activity, the three alternate sets stay empty and the animation fields stay
        // null.
        if (activity != null) {
            constraintSetQuickActionSidebar.clone(
                activity,
                R.layout.fragment_movies_1
            )
            constraintSetMainContent.clone(
                activity,
                R.layout.fragment_movies_2
            )
            constraintSetMainContent2.clone(
                activity,
                R.layout.fragment_movies_3
            )
            initAnimations()
        }
        // Decides sidebar visibility from the collapsible-menu preference before the slider's own
        // focus rules are set up.
        checkQuickActionsSidebarVisibilityStatus()
        // Must run before onStart, which adds this listener and would otherwise hit a null
        // instance inside its catch.
        initializeMovieFavoriteValueEventListener()
        setupRecyclerviewFirstTime()
        setSliderAdapter()
        mainContentRecyclerView()
        setupClickListeners()
        setupFocusChangeListeners()
        return binding?.root
    }

    /**
     * Builds the favourites listener only once, so remove and add calls across the lifecycle
     * always refer to the same object.
     */
    private fun initializeMovieFavoriteValueEventListener() {
        if (movieFavoriteValueEventListener == null) {
            movieFavoriteValueEventListener = object : ValueEventListener {
                override fun onDataChange(rootSnapshot: DataSnapshot) {

                    try {
                        // Cancels any unfinished handling of an older snapshot. The second cancel
                        // has no further effect on an already cancelled job.
                        movieFavoriteListenerJob?.cancel(null)
                        movieFavoriteListenerJob?.cancel()
                    } catch (e: Exception) {
                    }
                    try {
                        if (rootSnapshot.exists()) {
                            // Runs on the main thread in lifecycleScope, so the work stops with
                            // the fragment's lifecycle. When the favourites row is already
                            // showing, only adapter item 0 is refreshed. Otherwise the whole row
                            // list is refreshed.
                            movieFavoriteListenerJob = lifecycleScope.launch(Dispatchers.Main) {
                                processFavoriteSnapshot(rootSnapshot)
                                if (AppConst.isMovieFavoritesRowShowing())
                                    notifyFavoriteRowOnly()
                                else
                                    notifyFullAdapter()
                            }
                        } else { // for empty favorite row
                            // A missing snapshot means no favourites exist, so the row is removed
                            // at once without launching a job.
                            removeFavoriteRowAndNotifyAdapter()
                        }
                    } catch (e: Exception) {
                    }

                }

                // Cancellation is ignored, so the favourites row keeps whatever state it last had.
                override fun onCancelled(error: DatabaseError) {
                }
            }
        }
    }


    /**
     * Configures rvMainContent once per view. The selected row is aligned at 40 percent of the
     * list height from the minimum edge, with a small offset from Common.convertPixeltoDp. Smooth
     * scrolls use a linear interpolator.
     */
    private fun setupRecyclerviewFirstTime() {

        if (binding?.rvMainContent != null) {
            val defaultFocusHighlightStrategy = ParentAlignment(
                ParentAlignment.Edge.MIN,
                Common.convertPixeltoDp(1, requireContext()),
                0.40f,
                true,
                false
            )
            binding?.rvMainContent?.setParentAlignment(
                defaultFocusHighlightStrategy,
                true
            )
            binding?.rvMainContent?.setHasFixedSize(true)
            binding?.rvMainContent?.setSmoothScrollMaxPendingAlignments(2) // Limit pending alignments
            val headerVerticalAnimationInterpolator = LinearInterpolator()
            // UNDEFINED_DURATION leaves the scroll duration for RecyclerView to compute from the
            // distance, while the interpolator keeps the speed linear.
            binding?.rvMainContent?.setSmoothScrollBehavior(
                object : DpadRecyclerView.SmoothScrollByBehavior {
                    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int =
                        RecyclerView.UNDEFINED_DURATION

                    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? =
                        headerVerticalAnimationInterpolator
                }
            )

            // Focus may leave through the start edge, which lets DPAD_UP from the first row reach
            // the slider. Focus cannot leave through the end edge, so the last row keeps it.
            binding?.rvMainContent?.setFocusOutAllowed(true, false)
            // Adds 50 px between rows and no spacing at the list edges.
            binding?.rvMainContent?.addItemDecoration(
                DpadLinearSpacingDecoration.create(50, 0, 0)
            )
            // Refreshed after every layout, because row views are recycled and the title
            // animations need the current manager.
            binding?.rvMainContent?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    layoutManagerMainContent = binding?.rvMainContent?.layoutManager
                }
            })
        }
    }

    /**
     * Builds the next page of category rows starting at offset, and moves offset past them. With
     * 20 categories, the first call covers 0 to 9 and sets the more-available flag. The second
     * covers 10 to 19 and also sets it, because 20 does not exceed 20. The third finds offset
     * equal to totalCount, clears the flag and returns an empty list. Returns an empty list when
     * movieCategoryList is empty.
     */
    internal fun traverseDataAndReturnList(): ArrayList<MoviesModelClass> {
        val tempMoviesListTraverse = ArrayList<MoviesModelClass>()
        if (movieCategoryList.isNotEmpty()) {
            if (offset < totalCount) {
                tempRange = offset + chunkSize
                //if chunk range exceeds size of data list then we update tempRange to size of data list.
                if (tempRange > totalCount) {
                    tempRange = totalCount
                    chunkSize = totalCount - offset
                    areMoreMoviesAvailableInDB = false
                } else {
                    areMoreMoviesAvailableInDB = true
                }
                for (categoryIndex in offset until tempRange) {
                    val moviesModelClass = MoviesModelClass()
                    // Positions start at 1 so that the favourites row can use 0.
                    moviesModelClass.currentIndexPosition = categoryIndex + 1
                    moviesModelClass.liveStreamCategoryID =
                        movieCategoryList[categoryIndex].liveStreamCategoryID
                    moviesModelClass.liveStreamCounter =
                        movieCategoryList[categoryIndex].liveStreamCounter
                    moviesModelClass.liveStreamCategoryName =
                        movieCategoryList[categoryIndex].liveStreamCategoryName
                    // The database query runs on the caller's thread. Both callers call it from
                    // Dispatchers.IO.
                    val tempMovieList =
                        liveStreamDBHandlerFragment?.getAllLiveStreasWithCategoryId(
                            movieCategoryList[categoryIndex].liveStreamCategoryID,
                            "movie",
                            true
                        )!!

                    // Synthetic entry whose type is AppConst.POSTER_TYPE_VIEW_ALL. Every other
                    // text field is empty and every number is zero.
                    val tempEmptyModelClassToShowViewAllPoster = LiveStreamsDBModel(
                        0, "", "", AppConst.POSTER_TYPE_VIEW_ALL, "", "",
                        "", "", "", "", "",
                        "", "", 0, 0, 0, "",
                        "", "", "", "", "",
                        "", "", 0, 0, 0,
                        "", "", "", "", "",
                        "", "", "", "", ""
                    )

                    try {
                        // The placeholder is added only when the query returned fewer items than
                        // the category's counter, or Common.moviesLimit when the counter is null.
                        // A counter of 40 with 20 items returned adds it, while 15 of 15 does not.
                        if (tempMovieList.size < (movieCategoryList[categoryIndex].liveStreamCounter
                                ?: Common.moviesLimit)
                        ) {
                            tempMovieList.add(tempEmptyModelClassToShowViewAllPoster)
                        }
                    } catch (e: Exception) {
                    }


                    moviesModelClass.moviesList = tempMovieList
                    tempMoviesListTraverse.add(moviesModelClass)
                    // Advancing per row leaves offset equal to tempRange when the loop ends.
                    offset++
                }
            } else {
                areMoreMoviesAvailableInDB = false
            }
        }
        return tempMoviesListTraverse
    }


    /**
     * Full reload. It cancels any page load, resets paging under the lock, reads all movie
     * categories and builds the first page. It then puts a favourites row in front when
     * AppConst.movieFavouritesList has items, and installs a new adapter. performSorting uses it
     * as well, so each call discards the previous adapter.
     */
    fun mainContentRecyclerView() {
        val tempMoviesList = ArrayList<MoviesModelClass>()
        // Clearing the flag right away stops the row-focus trigger from starting a page load while
        // the reload is running.
        loadMoreJob?.cancel()
        areMoreMoviesAvailableInDB = false
        lifecycleScope.launch(Dispatchers.Main) {
            // The shimmer hides both lists until the new adapter or the empty-state view is ready.
            showMoviesLoadingShimmer()

            withContext(Dispatchers.IO) {
                // Waits for any page load still holding the lock, so the reset below never
                // overlaps an append.
                dbLoadMutex.withLock {
                    offset = 0
                    totalCount = 0
                    tempRange = 0
                    movieCategoryList.clear()
                    liveStreamDBHandlerFragment?.getAllLiveCategories("movie")?.let {
                        movieCategoryList.addAll(it)
                    }
                    totalCount = movieCategoryList.size
                    // The first page is appended to tempMoviesList while the lock is still held.
                    traverseDataAndAppendInitialPartialListFromDB(tempMoviesList, this@MoviesFragment)
                }
            }

            // favorite row
            if (AppConst.movieFavouritesList.isNotEmpty()) {
                // Other methods read this flag to shift row indexes by one and to choose the row
                // at which the slider comes back.
                AppConst.setMovieFavoritesRowShowing(true)
                // create model class
                val moviesModelClassFavorites = MoviesModelClass()
                // Category id "-1" and position 0 set this row apart from database rows, whose
                // positions start at 1.
                moviesModelClassFavorites.currentIndexPosition = 0
                moviesModelClassFavorites.liveStreamCategoryID =
                    "-1"
                moviesModelClassFavorites.liveStreamCategoryName =
                    getString(R.string.favorites_camel_case)
                moviesModelClassFavorites.moviesList =
                    AppConst.movieFavouritesList
                moviesModelClassFavorites.liveStreamCounter =
                    AppConst.movieFavouritesList.size
                tempMoviesList.add(0, moviesModelClassFavorites)
            } else {
                AppConst.setMovieFavoritesRowShowing(false)
            }

            if (tempMoviesList.isNotEmpty()) {

                try {
                    // A new adapter is built on every reload. posterBGColorPalleteView is passed
                    // so the rows can change the screen background.
                    movieCategoriesAdapter = MovieCategoriesAdapter(
                        requireContext(),
                        tempMoviesList,
                        binding?.posterBGColorPalleteView!!,
                        this@MoviesFragment.lifecycleScope,
                        Common.liveStreamDBHandler,
                        firebaseDBReference,
                        rootNode
                    )

                    if (binding?.rvMainContent != null) {
                        binding?.rvMainContent?.adapter = movieCategoriesAdapter
                        // Counts the favourites row when it is present.
                        totalLoadedItemsInRecyclerview = tempMoviesList.size
                    }


                    (contextt as DashboardTVActivity).setLoadingMoviesContent(false)

                    // Runs only after the adapter is installed, so the lists become visible with
                    // content.
                    hideMoviesLoadingShimmer()

                } catch (_: Exception) {
                }

            } else {
                // Empty state. The lists are hidden and blockDPAD makes onKeyDown swallow
                // DPAD_DOWN.
                binding?.containerNoContent?.visibility = View.VISIBLE
                binding?.rvMainContent?.visibility = View.GONE
                binding?.rvSliderMovies?.visibility = View.GONE
                blockDPAD = true
                hideMoviesLoadingShimmer()

                try {
                    binding?.tvEmptyTitle?.text =
                        getString(R.string.no_movie_available)
                } catch (_: Exception) {
                }
            }

            (contextt as DashboardTVActivity).isFragmentLoadedCompletely("done")


        }
    }

    /**
     * Refreshes every row, including the favourites row at index 0.
     */
    fun notifyFullAdapter() {
        try {
            movieCategoriesAdapter?.notifyDataSetChanged()
        } catch (_: Exception) {
        }
    }


    /**
     * Picks up to three slider posters and configures rvSliderMovies. The shared
     * AppConst.moviesFragmentPosterList is shuffled in place, its first three are taken when it
     * holds more than three (otherwise all of it), the pick is shuffled again and copied. With 7
     * posters the slider gets 3, and with 2 posters it gets both.
     */
    private fun setSliderAdapter() {
        setSliderImages = ArrayList()

        lifecycleScope.launch(Dispatchers.Main) {

            try {
                val moviesFragmentPosterList = AppConst.moviesFragmentPosterList

                // Shuffles the shared list itself, so its order also changes for any other reader.
                moviesFragmentPosterList.shuffle()

                val moviesFragmentTargetPosterListToShowInSlider = ArrayList<RecentMoviesInfoModel>()

                if (moviesFragmentPosterList.size > 3) {
                    for (i in 0..2) {
                        moviesFragmentTargetPosterListToShowInSlider.add(
                            AppConst.moviesFragmentPosterList[i]
                        )
                    }
                } else {
                    moviesFragmentTargetPosterListToShowInSlider.addAll(
                        AppConst.moviesFragmentPosterList
                    )
                }

                moviesFragmentTargetPosterListToShowInSlider.shuffle()

                // For exactly three posters this branch also runs and adds all three before the
                // size check stops the loop.
                if (moviesFragmentTargetPosterListToShowInSlider.isNotEmpty() && moviesFragmentTargetPosterListToShowInSlider.size >= 3) {
                    for (poster in moviesFragmentTargetPosterListToShowInSlider) {
                        setSliderImages?.add(poster)
                        if (setSliderImages?.size == 3)
                            break
                    }
                } else {
                    setSliderImages?.addAll(moviesFragmentTargetPosterListToShowInSlider)
                }

            } catch (ex: Exception) {
            }


            withContext(Dispatchers.IO) {
            }


            // setSliderImages was assigned at the top of this method, so the non-null assertion
            // holds here.
            moviesSliderAdapter = MoviesSliderAdapter(
                requireContext(), setSliderImages!!, binding?.posterBGColorPalleteView!!, "movies", lifecycleScope
            )

            if (binding?.rvSliderMovies != null) {

                // Lays out extra items one full width past the end, so the next posters exist
                // before a scroll reaches them.
                binding?.rvSliderMovies?.setExtraLayoutSpaceStrategy(
                    object : ExtraLayoutSpaceStrategy {
                        override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int = 0

                        override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int =
                            binding?.rvSliderMovies?.width ?: 0
                    }
                )
                // Aligns the selected poster at 45 percent of the width plus an offset from
                // Common.convertPixeltoDp(35). MIN_MAX keeps alignment from pulling either end of
                // the slider past the edges.
                val defaultFocusHighlightStrategy = ParentAlignment(
                    ParentAlignment.Edge.MIN_MAX,
                    Common.convertPixeltoDp(35, requireContext()),
                    0.45f,
                    true,
                    false
                )
                binding?.rvSliderMovies?.setParentAlignment(
                    defaultFocusHighlightStrategy,
                    true
                )

                val interPolator = LinearInterpolator()
                binding?.rvSliderMovies?.setSmoothScrollBehavior(
                    object : DpadRecyclerView.SmoothScrollByBehavior {
                        override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int =
                            RecyclerView.UNDEFINED_DURATION

                        override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? =
                            interPolator
                    }
                )
                binding?.rvSliderMovies?.setHasFixedSize(true)

                // Applied before the adapter is set, so the first focus already follows the
                // current sidebar preference.
                checkSliderRecyclerviewFocusOutAllowedStatus()
                binding?.rvSliderMovies?.adapter = moviesSliderAdapter

                // Captured after each layout, as with the main list.
                binding?.rvSliderMovies?.addOnLayoutCompletedListener(
                    object : DpadRecyclerView.OnLayoutCompletedListener {
                        override fun onLayoutCompleted(state: RecyclerView.State) {
                            layoutManagerMoviesSlider = binding?.rvSliderMovies?.layoutManager
                        }
                    }
                )
            }

        }
    }

    /**
     * Only visibility changes here. The sidebar's position comes from
     * constraintSetQuickActionSidebar.
     */
    private fun showQuickActionsSidebar() {
        binding?.containerQuickActions?.visibility = View.VISIBLE

    }

    private fun hideQuickActionsSidebar() {
        binding?.containerQuickActions?.visibility = View.GONE

    }

    /**
     * Fades both sidebar labels from transparent to opaque together over 300 ms. It runs when
     * DPAD_RIGHT opens the sidebar from the last slider poster.
     */
    private fun showQuickActionsSidebarText() {
        val sidebarText2Switches =
            AnimatorSet()
        sidebarText2Switches.playTogether(
            ObjectAnimator.ofFloat(
                binding?.tvViewAllCategories, "alpha", 0f, 1f
            ),
            ObjectAnimator.ofFloat(
                binding?.tvSort,
                "alpha",
                0f, 1f
            )
        )
        sidebarText2Switches.duration = 300
        sidebarText2Switches.start()
    }


    /**
     * Focus may never leave the slider through its start. It may leave through its end only when
     * the collapsible menu status equals "visible", which is the path DPAD_RIGHT uses to reach the
     * sidebar.
     */
    private fun checkSliderRecyclerviewFocusOutAllowedStatus() {

        if (Common.getCollapsibleSidebarMenuVisibilityStatus(contextt) == "visible")
            binding?.rvSliderMovies?.setFocusOutAllowed(false, true)
        else
            binding?.rvSliderMovies?.setFocusOutAllowed(false, false)

    }

    /**
     * Any status other than "visible" hides the sidebar.
     */
    fun checkQuickActionsSidebarVisibilityStatus() {

        if (Common.getCollapsibleSidebarMenuVisibilityStatus(contextt) == "visible")
            showQuickActionsSidebar()
        else
            hideQuickActionsSidebar()

    }

    /**
     * Re-applies both the slider focus rule and sidebar visibility after the menu preference
     * changes, in the same order onCreateView uses.
     */
    fun collapsibleSidebarMenuStatusUpdatedByUser() {
        checkSliderRecyclerviewFocusOutAllowedStatus()
        checkQuickActionsSidebarVisibilityStatus()
    }

    /**
     * The categories popup opens only when the host is DashboardTVActivity, because that class
     * draws the dialog shadow.
     */
    private fun setupClickListeners() {
        binding?.ivViewAllCategories?.setOnClickListener {
            if (contextt != null && contextt is DashboardTVActivity) {
                showCategoriesPopup(contextt as DashboardTVActivity)
            }
        }
        binding?.ivSort?.setOnClickListener {
            showSortingDialog()
        }
    }

    /**
     * Both sidebar buttons share the same listener class, which tells them apart by view id.
     */
    private fun setupFocusChangeListeners() {
        binding?.ivViewAllCategories?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.ivSort?.onFocusChangeListener = OnFocusChangeAccountListener()
    }


    /**
     * Returns focus to the header tab first, marks the activity as loading (which makes onKeyDown
     * swallow DPAD_DOWN) and then reloads every row.
     */
    fun performSorting() {
        screenNo0_dpadUP()
        if (contextt != null && contextt is DashboardTVActivity)
            (contextt as DashboardTVActivity).setLoadingMoviesContent(true)
        mainContentRecyclerView()
    }

    /**
     * The shadow is shown when the dialog opens and removed in the dismiss listener, which runs
     * whether the dialog closes by Submit, Cancel or back.
     */
    fun showSortingDialog() {
        val dialog: Dialog = CustomDialogSorting(requireActivity())
        dialog.setCancelable(true)
        dialog.show()

        // FOR SETTING DIALOG SHADOW
        try {
            if (contextt is DashboardTVActivity)
                (contextt as DashboardTVActivity).showDialogShadow()
        } catch (_: Exception) {
        }

        dialog.setOnDismissListener {
            try {
                if (contextt is DashboardTVActivity)
                    (contextt as DashboardTVActivity).hideDialogShadow()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Inner class, so it can reach the fragment's contextt, getString and performSorting. Choices
     * are coded "0" default, "1" recently added, "2" A to Z and "3" Z to A.
     */
    inner class CustomDialogSorting(private val hostActivity: Activity) :
        Dialog(hostActivity) {

        // sorting bottom  sheet popup
        var tvDefault: TextView? = null
        var rbDefault: RadioButton? = null
        var tvRecentlyAdded: TextView? = null
        var rbRecentlyAdded: RadioButton? = null
        var tvAscending: TextView? = null
        var rbAscending: RadioButton? = null
        var tvDescending: TextView? = null
        var rbDescending: RadioButton? = null
        var btnSubmit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var containerTitle: TextView? = null
        /**
         * Pending choice. It is written to preferences only on Submit, so Cancel or back discards
         * it.
         */
        private var sorting = ""
        var containerDefault: LinearLayout? = null
        var containerRecentlyAdded: LinearLayout? = null
        var containerAscending: LinearLayout? = null
        var containerDescending: LinearLayout? = null

        /**
         * Text label of the option picked last, set by each container click.
         */
        private var finalSortingSubtitleTextToUpdate = ""

        // handle sorting bottom sheet popup
        private fun setSortingAsDefault() {
            // Each of the four helpers checks one radio button and clears the other three, so
            // exactly one option appears selected.
            rbRecentlyAdded?.isChecked = false
            rbDefault?.isChecked = true
            rbAscending?.isChecked = false
            rbDescending?.isChecked = false
        }

        private fun setSortingAsRecentlyAdded() {
            rbRecentlyAdded?.isChecked = true
            rbDefault?.isChecked = false
            rbAscending?.isChecked = false
            rbDescending?.isChecked = false
        }

        private fun setSortingAsAscendingOrder() {
            rbRecentlyAdded?.isChecked = false
            rbDefault?.isChecked = false
            rbAscending?.isChecked = true
            rbDescending?.isChecked = false
        }

        private fun setSortingAsDescendingOrder() {
            rbRecentlyAdded?.isChecked = false
            rbDefault?.isChecked = false
            rbAscending?.isChecked = false
            rbDescending?.isChecked = true
        }

        /**
         * Views are looked up after setContentView, and the radio buttons are set to match the
         * stored sort before any listener is attached.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            setContentView(R.layout.custom_layout_sorting)

            // sorting
            btnSubmit = findViewById(R.id.btn_submit)
            btnCancel = findViewById(R.id.btn_cancel)
            containerTitle = findViewById(R.id.container_top)

            containerDefault = findViewById(R.id.container_default)
            rbDefault = findViewById(R.id.rb_default)
            tvDefault = findViewById(R.id.tv_default)

            containerRecentlyAdded = findViewById(R.id.container_recently_added)
            rbRecentlyAdded = findViewById(R.id.rb_recently_added)
            tvRecentlyAdded = findViewById(R.id.tv_recently_added)

            containerAscending = findViewById(R.id.container_ascending)
            rbAscending = findViewById(R.id.rb_ascending)
            tvAscending = findViewById(R.id.tv_ascending)

            containerDescending = findViewById(R.id.container_descending)
            rbDescending = findViewById(R.id.rb_descending)
            tvDescending = findViewById(R.id.tv_descending)

            containerTitle?.text = this@MoviesFragment.getString(R.string.sort)

            // This throws if contextt is null; with no sort value stored it gives "0". The
            // dialog's onCreate has no catch around it.
            sorting = Common.getVODSubCatSort(contextt)!!




            // Any stored value other than "1", "2" or "3" falls back to the default option.
            if (sorting == "1") {
                setSortingAsRecentlyAdded()
            } else if (sorting == "2") {
                setSortingAsAscendingOrder()
            } else if (sorting == "3") {
                setSortingAsDescendingOrder()
            } else {
                setSortingAsDefault()
            }

            // focus change listeners
            containerDefault?.onFocusChangeListener = OnFocusChangeAccountListener()
            // OnFocusChangeAccountListener matches by view tag, so the container tags in
            // custom_layout_sorting must equal the strings it compares.
            containerRecentlyAdded?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerAscending?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerDescending?.onFocusChangeListener = OnFocusChangeAccountListener()


            // click listeners
            containerDefault?.setOnClickListener {
                // Clicking an option only updates the pending choice and the radio buttons.
                // Nothing is reloaded until Submit.
                sorting = "0"
                setSortingAsDefault()
                finalSortingSubtitleTextToUpdate = this@MoviesFragment.getString(R.string.defaultt)
            }

            containerRecentlyAdded?.setOnClickListener {
                sorting = "1"
                setSortingAsRecentlyAdded()
                finalSortingSubtitleTextToUpdate = this@MoviesFragment.getString(R.string.recently_added)
            }

            containerAscending?.setOnClickListener {
                sorting = "2"
                setSortingAsAscendingOrder()
                finalSortingSubtitleTextToUpdate = "A - Z"
            }

            containerDescending?.setOnClickListener {
                sorting = "3"
                setSortingAsDescendingOrder()
                finalSortingSubtitleTextToUpdate = "Z - A"
            }

            // button clicks
            btnSubmit?.setOnClickListener {
                try {
                    // Saves the choice, reloads all rows and then closes the dialog. If an
                    // exception occurs before dismiss, the dialog stays open.
                    Common.setVODSubCatSort(sorting, contextt)
                    performSorting()
                    dismiss()
                } catch (_: Exception) {

                }
            }

            btnCancel?.setOnClickListener {
                try {
                    dismiss()
                } catch (_: Exception) {
                }
            }
        }

        /**
         * Colours an option's radio tint and text white while it has focus and the theme's
         * colorOnSurface when it loses focus. The non-null assertions on contextt throw into the
         * catch, so no recolour happens without a context.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if (view != null && view.tag == "container_default") {
                            rbDefault?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(contextt?.resources!!, R.color.white, null)
                            )
                            tvDefault?.setTextColor(
                                ResourcesCompat.getColor(contextt?.resources!!, R.color.white, null)
                            )
                        } else if (view != null && view.tag == "container_recently_added") {
                            rbRecentlyAdded?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(contextt?.resources!!, R.color.white, null)
                            )
                            tvRecentlyAdded?.setTextColor(
                                ResourcesCompat.getColor(contextt?.resources!!, R.color.white, null)
                            )
                        } else if (view != null && view.tag == "container_ascending") {
                            rbAscending?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(contextt?.resources!!, R.color.white, null)
                            )
                            tvAscending?.setTextColor(
                                ResourcesCompat.getColor(contextt?.resources!!, R.color.white, null)
                            )
                        } else if (view != null && view.tag == "container_descending") {
                            rbDescending?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(contextt?.resources!!, R.color.white, null)
                            )
                            tvDescending?.setTextColor(
                                ResourcesCompat.getColor(contextt?.resources!!, R.color.white, null)
                            )
                        }
                    } else {
                        // The theme colour is resolved once and applied to whichever option lost
                        // focus.
                        val themeColor = Common.getColorAccordingToTheme(contextt, R.attr.colorOnSurface)
                        if (view != null && view.tag == "container_default") {
                            rbDefault?.buttonTintList = ColorStateList.valueOf(themeColor)
                            tvDefault?.setTextColor(themeColor)
                        } else if (view != null && view.tag == "container_recently_added") {
                            rbRecentlyAdded?.buttonTintList = ColorStateList.valueOf(themeColor)
                            tvRecentlyAdded?.setTextColor(themeColor)
                        } else if (view != null && view.tag == "container_ascending") {
                            rbAscending?.buttonTintList = ColorStateList.valueOf(themeColor)
                            tvAscending?.setTextColor(themeColor)
                        } else if (view != null && view.tag == "container_descending") {
                            rbDescending?.buttonTintList = ColorStateList.valueOf(themeColor)
                            tvDescending?.setTextColor(themeColor)
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Fragment-level focus listener for the two sidebar buttons, matched by view id. Gaining focus
     * marks the sidebar open and moves the highlight. Losing focus does nothing here, and
     * collapseQuickActionsSidebar clears the highlight later.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                try {
                    if (view != null && view.id == R.id.iv_view_all_categories) {
                        isSidebarOpened = true
                        currentFocusOnQuickActionsViewAllCategories()
                        return
                    }
                    if (view != null && view.id == R.id.iv_sort) {
                        isSidebarOpened = true
                        currentFocusOnQuickActionsSort()
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Highlights one sidebar item and clears the other, so at most one has the focused background.
     */
    private fun currentFocusOnQuickActionsViewAllCategories() {
        binding?.containerViewAllCategories?.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.shape_quick_settings_item_focused
        )
        binding?.containerSort?.background = null

    }

    private fun currentFocusOnQuickActionsSort() {
        binding?.containerSort?.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.shape_quick_settings_item_focused
        )
        binding?.containerViewAllCategories?.background = null

    }

    /**
     * Clears both sidebar highlights. zoomInCategoriesTitle and zoomOutCategoriesTitle call it at
     * their end.
     */
    private fun collapseQuickActionsSidebar() {
        try {
            binding?.containerSort?.background = null
            binding?.containerViewAllCategories?.background = null
        } catch (_: Exception) {
        }
    }


    /**
     * Creates a new categories dialog on each call and keeps it in customDialogMovieCategories for
     * onResume. The key listener accepts up or down presses at most once per 150 ms: presses at 0,
     * 100 and 200 ms let through the first and the third. The timestamp moves only on accepted
     * presses, so a held key advances steadily.
     */
    private fun showCategoriesPopup(context: Activity) {
        customDialogMovieCategories =
            CustomDialogMovieCategories(context)
        customDialogMovieCategories?.show()

        // FOR SETTING DIALOG SHADOW
        if (context is DashboardTVActivity)
            context.showDialogShadow()

        customDialogMovieCategories?.setOnDismissListener {
            if (context is DashboardTVActivity)
                context.hideDialogShadow()
        }

        customDialogMovieCategories?.setOnKeyListener { _, keyCode, keyEvent ->
            if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN)
                || (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN)
            ) {
                // to know whether the dpad key is being pressed continuously or only once
                if ((System.currentTimeMillis() - DPADLastPressTimeDialog) < DpadPauseTimeDialog)
                    return@setOnKeyListener true

                DPADLastPressTimeDialog = System.currentTimeMillis()
            }

            // Returning false lets accepted presses reach the dialog's focus handling.
            false
        }
    }

    /**
     * Full-screen category browser. Its list is filled from the database each time the dialog is
     * created.
     */
    inner class CustomDialogMovieCategories(context: Activity) :
        Dialog(context) {


        var containerLoadingCategories: LinearLayout? = null
        var rvCategories: DpadRecyclerView? = null
        var tvNoLiveCategoryAvailable: TextView? = null
        private var tvTitle: TextView? = null
        var movieSeriesCategoryAdapter: MovieSeriesCategoryAdapter? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.categories_popup_tv_guide)

            // Full-screen window with no background drawable. The showDialogShadow call supplies
            // the dimming.
            this.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            this.window?.setBackgroundDrawable(null)

            containerLoadingCategories = findViewById(R.id.container_loading_categories)
            rvCategories = findViewById(R.id.rv_categories)
            tvNoLiveCategoryAvailable = findViewById(R.id.tv_no_record_found)
            tvTitle = findViewById(R.id.tv_title)

            tvTitle?.text = this@MoviesFragment.getString(R.string.movie_categories)

            loadCategoriesFromDB()

        }

        /**
         * Runs in the fragment's lifecycleScope rather than one tied to the dialog. The query runs
         * on IO, and the loading indicator is hidden on main whether or not categories came back.
         */
        private fun loadCategoriesFromDB() {
            this@MoviesFragment.lifecycleScope.launch(Dispatchers.Main) {
                val categories = withContext(Dispatchers.IO) {
                    liveStreamDBHandlerFragment?.getAllLiveCategories("movie") ?: ArrayList()
                }
                containerLoadingCategories?.visibility = View.GONE
                if (categories.isNotEmpty()) {
                    movieSeriesCategoryAdapter = MovieSeriesCategoryAdapter(contextt, "movie", categories)
                    setupCategoriesRecyclerView()
                } else {
                    tvNoLiveCategoryAvailable?.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Refreshes only the first category item.
         */
        fun notifyCategoriesAdapter() {
            try {
                this.movieSeriesCategoryAdapter?.notifyItemChanged(0)
            } catch (_: Exception) {
            }
        }

        /**
         * Configures spacing, alignment and scrolling for the categories grid and then sets the
         * adapter. Parent and child fractions of 0.5 keep the focused category centred vertically,
         * and extra layout space of one list height lets the next items lay out ahead of a scroll.
         */
        fun setupCategoriesRecyclerView() {
            if (rvCategories != null) {
                val itemSpacing =
                    rvCategories?.resources?.getDimensionPixelOffset(R.dimen.horizontal_item_spacing)!!
                val edgeSpacing =
                    rvCategories?.resources?.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list)!!
                val perpendicularItemSpacing =
                    rvCategories?.resources?.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list)!!
                rvCategories?.addItemDecoration(
                    DpadGridSpacingDecoration.create(
                        itemSpacing,
                        perpendicularItemSpacing,
                        edgeSpacing
                    )
                )
            }
            rvCategories?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int = 0

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int =
                    rvCategories?.height ?: 0
            })
            val defaultFocusHighlightStrategy = ParentAlignment(
                edge = ParentAlignment.Edge.MIN,
                fraction = 0.5f
            )
            val defaultScrollHighlightStrategyy = ChildAlignment(fraction = 0.5f)
            rvCategories?.setParentAlignment(defaultFocusHighlightStrategy, true)
            rvCategories?.setChildAlignment(defaultScrollHighlightStrategyy, true)

            val headerVerticalAnimationInterpolator = LinearInterpolator()
            rvCategories?.setSmoothScrollBehavior(
                object : DpadRecyclerView.SmoothScrollByBehavior {
                    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int =
                        RecyclerView.UNDEFINED_DURATION

                    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? =
                        headerVerticalAnimationInterpolator
                }
            )

            rvCategories?.setHasFixedSize(true)
            // Focus may leave the grid through either edge and through its sides.
            rvCategories?.setFocusOutAllowed(true, true)
            rvCategories?.setFocusOutSideAllowed(true, true)


            rvCategories?.adapter = movieSeriesCategoryAdapter

            rvCategories?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                }
            })
        }

    }

    /**
     * Chooses the RTL or LTR version of each title animation once, based on
     * Common.isSelectedLocaleRTL, and loads the fade-in used by onResume.
     */
    private fun initAnimations() {
        fadeIn = AnimationUtils.loadAnimation(
            activity, R.anim.fade_in
        )
        if (Common.isSelectedLocaleRTL(contextt)) {
            zoom_in_categories_title =
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.zoom_in_categories_title_rtl
                )

            zoom_in_vod_title =
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.zoom_in_vod_title_rtl
                )

            zoom_in_vod_title_first_row_only =
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.zoom_in_vod_title_rtl_first_row_only
                )

            zoom_out_categories_title =
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.zoom_out_categories_title_rtl
                )
            zoom_out_vod_title =
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.zoom_out_vod_title_rtl
                )
        } else {
            zoom_in_categories_title =
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.zoom_in_categories_title
                )

            zoom_in_vod_title =
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.zoom_in_vod_title
                )

            zoom_in_vod_title_first_row_only =
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.zoom_in_vod_title_first_row_only
                )

            zoom_out_categories_title =
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.zoom_out_categories_title
                )
            zoom_out_vod_title =
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.zoom_out_vod_title
                )
        }
    }

    /**
     * Works on the first attached child of the main list, the topmost visible row, whatever
     * position is passed. It acts only while top-tile zoom is enabled and the title's bottom
     * padding is 0, so repeat calls do not restart a zoom. The padding then grows from 0 to 12
     * over 300 ms while the zoom animation plays. The sidebar highlight is cleared afterwards in
     * every case.
     */
    fun zoomInCategoriesTitle(position: Int) {
        try { // reset padding and zoom of main categories title
            if (shouldWorkZoomInAnimationOnVODTopTiles) {
                val pos = 0

                val zoomInCategoriesRowTitle = layoutManagerMainContent?.getChildAt(pos)?.findViewById<View>(R.id.category_name)
                if (zoomInCategoriesRowTitle != null) {
                    val titleTV = layoutManagerMainContent?.getChildAt(pos)?.findViewById<TextView>(R.id.category_name)

                    if (titleTV != null && titleTV.paddingBottom == 0) {
                        contextt?.let {
                            titleTV.setTextColor(
                                Common.getColorAccordingToTheme(
                                    it,
                                    R.attr.colorOnSurface
                                )
                            )
                            titleTV.alpha = 1f
                        }

                        titleTV.startAnimation(zoom_in_categories_title)
                        val valueAnimator = ValueAnimator.ofInt(0, 12)
                        valueAnimator.duration = 300
                        valueAnimator.addUpdateListener { animation ->
                            titleTV.setPadding(0, 0, 0, Integer.parseInt(animation.animatedValue.toString()))
                        }
                        valueAnimator.start()
                    }
                }
            }
        } catch (e: Exception) {
        }

        collapseQuickActionsSidebar()
    }

    /**
     * Reverses the first-row zoom. When the title's bottom padding is positive it animates back to
     * 0 over 300 ms, from 12 to 0 for example. The title is dimmed to half opacity whether or not
     * it was zoomed.
     */
    fun zoomOutCategoriesTitle(position: Int) {
        try {
            val pos = 0
            val zoomOutCategoriesTitle = layoutManagerMainContent?.getChildAt(pos)
                ?.findViewById<View>(R.id.category_name)

            if (zoomOutCategoriesTitle != null) {
                val titleTV = layoutManagerMainContent?.getChildAt(pos)
                    ?.findViewById<TextView>(R.id.category_name)

                // Positive padding marks a zoomed title. The double bang throws when titleTV is
                // null, and the catch swallows it.
                if (titleTV?.paddingBottom!! > 0) {
                    contextt?.let {
                        titleTV.setTextColor(
                            Common.getColorAccordingToTheme(
                                it,
                                R.attr.colorOnSurface
                            )
                        )

                        titleTV.startAnimation(zoom_out_categories_title)
                    }

                    val valueAnimator = ValueAnimator.ofInt(titleTV.paddingBottom, 0)
                    valueAnimator.duration = 300
                    valueAnimator.addUpdateListener { animation ->
                        titleTV.setPadding(0, 0, 0, Integer.parseInt(animation.animatedValue.toString()))
                    }
                    valueAnimator.start()
                }
                titleTV!!.alpha = 0.5F
            }
        } catch (e: Exception) {
        }

        collapseQuickActionsSidebar()
    }

    /**
     * Disables top-tile zoom and, when the row changed, zooms its title and dims the rows on
     * either side. This shift lines up with currentIndexPosition, which gives the favourites row 0
     * and categories 1 upward: without favourites, row index 3 becomes adapter position 2, and its
     * neighbours are 1 and 3.
     */
    fun onReceiveRowIndex(rowIndex: Int) {
        shouldWorkZoomInAnimationOnVODTopTiles = false
        this.rowIndex = rowIndex

        if (rowIndex != currentlyZoomRecyclerViewIndex) {
            // without the favorites row the title positions are one less than the row index
            var animateCurrentlySelectedRowIndex = rowIndex
            if (contextt != null && contextt is DashboardTVActivity && !AppConst.isMovieFavoritesRowShowing())
                animateCurrentlySelectedRowIndex -= 1
            animatePreviousRowIndexTitle(animateCurrentlySelectedRowIndex)
            animateCurrentlySelectedRowIndexTitle(animateCurrentlySelectedRowIndex, rowIndex)
            animateNextRowIndexTitle(animateCurrentlySelectedRowIndex)
        }

    }

    /**
     * Shows the title at full opacity with bottom padding from Common.convertPixeltoDp(15) for RTL
     * or (10) otherwise, then zooms it. It stores the unshifted row index so onReceiveRowIndex
     * compares like with like. It also starts a page load when the shifted index is the last
     * adapter item. With favourites and 11 rows, row 10 is position 10, the last one.
     */
    private fun animateCurrentlySelectedRowIndexTitle(index: Int, currentZoomRecyclerViewIndex: Int) {
        try {
            if (layoutManagerMainContent != null && layoutManagerMainContent?.findViewByPosition(index) != null) {
                val categoryTitleView = layoutManagerMainContent?.findViewByPosition(index)
                    ?.findViewById<View>(R.id.category_name)

                if (categoryTitleView != null) {
                    val tvTItle = layoutManagerMainContent?.findViewByPosition(index)
                        ?.findViewById<TextView>(R.id.category_name)

                    contextt?.let {
                        tvTItle?.setTextColor(
                            Common.getColorAccordingToTheme(
                                it,
                                R.attr.colorOnSurface
                            )
                        )
                        tvTItle?.alpha = 1f


                        val bottomPadding = if (Common.isSelectedLocaleRTL(contextt))
                            Common.convertPixeltoDp(15, requireContext())
                        else
                            Common.convertPixeltoDp(10, requireContext())

                        tvTItle?.setPadding(
                            0,
                            0,
                            0,
                            bottomPadding
                        )

                        // The first zoom after the slider reset uses the first-row-only animation.
                        if (currentlyZoomRecyclerViewIndex == -1)
                            tvTItle?.startAnimation(zoom_in_vod_title_first_row_only)
                        else
                            tvTItle?.startAnimation(zoom_in_vod_title)
                    }


                }

                currentlyZoomRecyclerViewIndex = currentZoomRecyclerViewIndex
            }
        } catch (e: Exception) {
        }

        try {
            // last loaded row reached: load the next chunk
            if (index == movieCategoriesAdapter?.itemCount!! - 1 && areMoreMoviesAvailableInDB && loadMoreJob?.isActive != true) {
                // hideLoader is the method that clears this indicator.
                binding?.progressBar?.visibility = View.VISIBLE
                fetchMoreMoviesFromDB()
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Reads the next page on IO under the lock and appends it through addMoreData on main. A
     * reload that cancels this job while it waits for the lock leaves nothing appended.
     */
    private fun fetchMoreMoviesFromDB() {
        loadMoreJob = lifecycleScope.launch(Dispatchers.Main) {
            val moviesListLazyLoaded = ArrayList<MoviesModelClass>()
            withContext(Dispatchers.IO) { dbLoadMutex.withLock { moviesListLazyLoaded.addAll(traverseDataAndReturnList()) } }
            if (movieCategoriesAdapter != null)
                movieCategoriesAdapter?.addMoreData(moviesListLazyLoaded)
        }
    }


    /**
     * Resets the row below the current one to no padding, no animation and half opacity. It
     * returns early until a title has been zoomed.
     */
    private fun animateNextRowIndexTitle(index: Int) {
        try {

            if (currentlyZoomRecyclerViewIndex < 0) return

            if (layoutManagerMainContent != null) {
                if (layoutManagerMainContent?.findViewByPosition(index + 1) != null) {
                    var tvTItle: TextView? = null
                    val categoryTitleView = layoutManagerMainContent?.findViewByPosition(index + 1)?.findViewById<View>(R.id.category_name)
                    if (categoryTitleView != null) {
                        tvTItle =
                            layoutManagerMainContent?.findViewByPosition(index + 1)
                                ?.findViewById(R.id.category_name)
                    }

                    contextt?.let {
                        tvTItle?.setTextColor(
                            Common.getColorAccordingToTheme(
                                it,
                                R.attr.colorOnSurface
                            )
                        )
                        tvTItle?.setPadding(
                            0,
                            0,
                            0,
                            0
                        )
                        tvTItle?.clearAnimation()
                        tvTItle?.alpha = 0.5F

                    }
                }
            }

        } catch (_: Exception) {
        }
    }


    /**
     * Resets the row above the current one in the same way. Unlike the next-row reset it has no
     * zoom-state guard, and a missing view at index - 1, such as -1, is simply skipped.
     */
    private fun animatePreviousRowIndexTitle(index: Int) {
        try {

            if (layoutManagerMainContent != null) {
                if (layoutManagerMainContent?.findViewByPosition(index - 1) != null) {
                    var tvTItle: TextView? = null
                    val categoryTitleView = layoutManagerMainContent?.findViewByPosition(index - 1)?.findViewById<View>(R.id.category_name)
                    if (categoryTitleView != null) {
                        tvTItle =
                            layoutManagerMainContent?.findViewByPosition(index - 1)
                                ?.findViewById(R.id.category_name)

                    }

                    contextt?.let {
                        tvTItle?.setTextColor(
                            Common.getColorAccordingToTheme(
                                it,
                                R.attr.colorOnSurface
                            )
                        )
                        tvTItle?.setPadding(
                            0,
                            0,
                            0,
                            0
                        )
                        tvTItle?.clearAnimation()
                        tvTItle?.alpha = 0.5F

                    }
                }
            }

        } catch (_: Exception) {
        }

    }

    /**
     * Un-zooms the title at the stored rowIndex, used as an adapter position without the
     * favourites shift, and does nothing when no title is zoomed.
     */
    fun resetAnimationOnCurrentlySelectedRowIndexTitleAsBackKeyPressedByUser() {
        try {

            if (currentlyZoomRecyclerViewIndex < 0) return

            if (layoutManagerMainContent != null) {
                if (layoutManagerMainContent?.findViewByPosition(rowIndex) != null) {
                    var tvTItle: TextView? = null
                    val categoryTitleView = layoutManagerMainContent?.findViewByPosition(rowIndex)?.findViewById<View>(R.id.category_name)
                    if (categoryTitleView != null) {
                        tvTItle =
                            layoutManagerMainContent?.findViewByPosition(rowIndex)
                                ?.findViewById(R.id.category_name)
                    }

                    contextt?.let {
                        tvTItle?.setTextColor(
                            Common.getColorAccordingToTheme(
                                it,
                                R.attr.colorOnSurface
                            )
                        )
                        tvTItle?.setPadding(
                            0,
                            0,
                            0,
                            0
                        )
                        tvTItle?.clearAnimation()
                        tvTItle?.alpha = 0.5F

                    }
                }
            }

        } catch (_: Exception) {
        }
    }

    /**
     * Moves focus from deeper content back towards the slider. With rv1Select the first row is
     * selected and screenNumber becomes 3 before the decrement. The slider returns when rowIndex
     * is 1 with favourites or 2 without, when rv1Select is set, or after a favourites row removal.
     * It then slides down 40 px over 200 ms, the main-content layout is applied and screenNumber
     * drops by one.
     */
    fun screenNo2_dpadUP(rv1Select: Boolean) {
        try {
            if (rv1Select) {
                screenNumber = 3
                binding?.rvMainContent?.setSelectedPosition(0)
            }

            val rowIndexToAnimateSlider = if (AppConst.isMovieFavoritesRowShowing()) 1 else 2

            if (rowIndex == rowIndexToAnimateSlider || rv1Select || isFavoritesRowRemoved) {

                if (isFavoritesRowRemoved) {
                    isFavoritesRowRemoved = false
                }
                binding?.rvSliderMovies?.visibility = View.VISIBLE
                val animator = ObjectAnimator.ofFloat(
                    binding?.rvSliderMovies,
                    "translationY",
                    -40f,
                    0f
                )
                animator.duration = 200
                animator.start()

                constraintSetMainContent.applyTo(binding?.layout)
                checkQuickActionsSidebarVisibilityStatus()
                screenNumber -= 1
            }

        } catch (e: Exception) {
        }
    }


    /**
     * Returns from main content to the slider. It restores the header layout, unblocks slider
     * focus, fades the activity header in over 1 s and the list shadows out over 500 ms, and
     * resets the first row title. The zoom index goes back to -1, so the next row zoom uses the
     * first-row animation.
     */
    fun screenNo1_dpadUP(moveInFirstRow: Boolean) {
        try {
            Common.animationCompleteCallback(binding?.layout)
            constraintSetHeadertitles.applyTo(binding?.layout)

            Common.unBlockFocus(binding?.rvSliderMovies)
            checkQuickActionsSidebarVisibilityStatus()

            (contextt as DashboardTVActivity).showHeaderSection()


            val sidebarHeaderSwitchesHideShow =
                AnimatorSet()
            sidebarHeaderSwitchesHideShow.playTogether(
                ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.containerHeader,
                    "alpha",
                    0f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.ivLogo,
                    "alpha",
                    0f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.cvProfile,
                    "alpha",
                    0f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.cvAnnouncement,
                    "alpha",
                    0f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.announcementDot,
                    "alpha",
                    0f,
                    1f
                )
            )
            sidebarHeaderSwitchesHideShow.duration = 1_000
            sidebarHeaderSwitchesHideShow.start()

            val sidebarShadowSwitchesHideShow =
                AnimatorSet()
            sidebarShadowSwitchesHideShow.playTogether(
                ObjectAnimator.ofFloat(
                    binding?.viewParentTopShadow,
                    "alpha",
                    1f, 0f
                ),
                ObjectAnimator.ofFloat(
                    binding?.viewParentBottomShadow,
                    "alpha",
                    1f, 0f
                )
            )
            sidebarShadowSwitchesHideShow.duration = 500
            sidebarShadowSwitchesHideShow.start()

            hideOverlayMainContentFirstRow(moveInFirstRow)

            currentlyZoomRecyclerViewIndex = -1

            binding?.rvSliderMovies?.requestFocus()

            screenNumber--

        } catch (e: Exception) {
        }
    }

    /**
     * Returns focus to the movies tab in the activity header. It asks for a refresh of the movie
     * adapters, re-enables top-tile zoom, resets the background colour and sets screenNumber to 0.
     * If the sidebar had been opened, the header layout is re-applied 400 ms later.
     */
    fun screenNo0_dpadUP() {
        try {
            AppConst.setShouldRefreshMovieFragmentAdapters(true)
            shouldWorkZoomInAnimationOnVODTopTiles = true
            (this.contextt as DashboardTVActivity).binding?.tabMovies?.setBackgroundResource(R.drawable.selector_header_titles)
            (this.contextt as DashboardTVActivity).binding?.tabMovies?.requestFocus()
            Common.setDefaultThemeBackgroundColor(binding?.posterBGColorPalleteView!!)
            screenNumber = 0
            if (isSidebarOpened)
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        try {
                            Common.animationCompleteCallback(binding?.layout)
                            constraintSetHeadertitles.applyTo(binding?.layout)
                        } catch (_: Exception) {
                        }
                    }, 400
                )
        } catch (_: Exception) {
        }
    }


    /**
     * Shows the first visible row title at full opacity and plays the zoom-out animation. With
     * moveInFirstRow the bottom padding becomes 0, otherwise 12, the same value
     * zoomInCategoriesTitle animates to.
     */
    private fun hideOverlayMainContentFirstRow(moveInFirstRow: Boolean) {
        try {
            val hideOverlayTitle = layoutManagerMainContent?.getChildAt(0)
                ?.findViewById<View>(R.id.category_name)

            if (hideOverlayTitle != null) {
                val titleTV = layoutManagerMainContent?.getChildAt(0)
                    ?.findViewById<TextView>(R.id.category_name)

                contextt?.let {
                    titleTV?.setTextColor(
                        Common.getColorAccordingToTheme(
                            it,
                            R.attr.colorOnSurface
                        )
                    )

                    titleTV?.alpha = 1F
                    if (moveInFirstRow)
                        titleTV?.setPadding(
                            0,
                            0,
                            0,
                            0
                        )
                    else
                        titleTV?.setPadding(
                            0,
                            0,
                            0,
                            12
                        )
                    titleTV?.startAnimation(zoom_out_vod_title)
                }

            }
        } catch (_: Exception) {
        }
    }

    /**
     * Clears the row index and moves the slider back to its first poster.
     */
    fun resetRowIndex() {
        rowIndex = -1
        resetSliderAdapterPosition()
    }

    private fun resetSliderAdapterPosition() {
        try {
            binding?.rvSliderMovies?.setSelectedPosition(0)
        } catch (_: Exception) {
        }
    }

    /**
     * With a content row focused (rowIndex 1 or more), selects the second poster in that row.
     * Otherwise focus goes back to the slider.
     */
    fun resetFocus() {
        if (rowIndex >= 1) {
            try {
                binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView?>(R.id.mainRecyclerView)?.setSelectedPosition(1)
            } catch (_: Exception) {
            }
        } else {
            screenNo1_dpadUP(false)
        }
    }

    /**
     * Returns true when the fragment consumed the key and false to let normal focus handling run.
     * Vertical presses outside the sidebar buttons are throttled to one per 450 ms, and left or
     * right presses on rl_outer items to one per 150 ms. Each branch reads the view that had focus
     * before the key was handled.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var currentFocus: View? = null

        try {
            currentFocus = this.activity?.currentFocus
            if (contextt != null && contextt is DashboardTVActivity) {
                (contextt as DashboardTVActivity).checkProfileFragmentIsOpen()
            }
        } catch (e: Exception) {
        }


        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {

                try {
                    if (contextt is DashboardTVActivity)
                        (contextt as DashboardTVActivity).backPressed()

                    // BACK is always consumed here unless the cast throws, and the activity
                    // decides what back does.
                    return true
                } catch (_: Exception) {
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                try {
                    if (contextt == null || contextt !is DashboardTVActivity)
                        return false

                    // DPAD_DOWN is swallowed while a reload is in progress or the empty state is
                    // showing.
                    if ((contextt as DashboardTVActivity).isLoadingMoviesContent || blockDPAD) {
                        return true
                    }

                    // The throttle is skipped on the sidebar buttons, so moving between them is
                    // never delayed.
                    if ((currentFocus == null || currentFocus.id != R.id.iv_view_all_categories) && (currentFocus == null || currentFocus.id != R.id.iv_sort)) {
                        // to know whether the dpad key is being pressed continuously or only once
                        if ((System.currentTimeMillis() - DPADLastPressTimeVOD) < DpadPauseTime)
                            return true

                        DPADLastPressTimeVOD = System.currentTimeMillis()
                    }
                } catch (e: Exception) {
                    return false
                }

                // Header to slider: main content is blocked so focus can only land on the slider,
                // and the movies tab gets its active background.
                if (screenNumber == 0) {
                    // header to slider
                    try {
                        Common.animationCompleteCallback(binding?.layout)
                        Common.blockFocus(binding?.rvMainContent)
                        Common.unBlockFocus(binding?.rvSliderMovies)

                        (contextt as DashboardTVActivity).binding?.tabMovies?.setBackgroundResource(R.drawable.shape_header_titles_active)

                        binding?.rvSliderMovies?.requestFocus()

                        screenNumber++
                    } catch (_: Exception) {
                    }
                    return true

                } else if (screenNumber == 1 && (currentFocus == null || currentFocus.id != R.id.iv_view_all_categories)) {
                    // slider to main content
                    try {
                        // Slider to main content, skipped while the view-all sidebar button has
                        // focus. It applies the main-content layout, hides the activity header,
                        // swaps which list can take focus and fades the shadows in over 500 ms.
                        Common.animationCompleteCallback(binding?.layout)
                        constraintSetMainContent.applyTo(binding?.layout)
                        (contextt as DashboardTVActivity).hideHeaderSection()
                        Common.blockFocus(binding?.rvSliderMovies)
                        Common.unBlockFocus(binding?.rvMainContent)

                        checkQuickActionsSidebarVisibilityStatus()

                        binding?.rvMainContent?.requestFocus()

                        val headerVerticalDownMovesSwitchesShowHide =
                            AnimatorSet()
                        headerVerticalDownMovesSwitchesShowHide.playTogether(
                            ObjectAnimator.ofFloat(
                                binding?.viewParentTopShadow,
                                "alpha",
                                0f, 1f
                            ),
                            ObjectAnimator.ofFloat(
                                binding?.viewParentBottomShadow,
                                "alpha",
                                0f, 1f
                            )
                        )
                        headerVerticalDownMovesSwitchesShowHide.duration = 500
                        headerVerticalDownMovesSwitchesShowHide.start()

                        screenNumber++
                    } catch (_: Exception) {
                    }
                    return true

                } else if (screenNumber == 2) {
                    try {
                        // With only one row there is nowhere to move, so the press is consumed.
                        if (movieCategoriesAdapter != null && movieCategoriesAdapter?.itemCount == 1) return true

                        screenNumber++

                        constraintSetMainContent2.applyTo(binding?.layout)

                        checkQuickActionsSidebarVisibilityStatus()
                    } catch (_: Exception) {
                    }
                    // Returning false lets the row list move down one row after the deeper layout
                    // is applied.
                    return false
                }
                return false
            }

            // UP from screen 0 is consumed. From screen 1 it moves from sort to view-all, or
            // otherwise to the header. From 2 it goes back to the slider. From 3 it returns false
            // after screenNo2_dpadUP so the list also moves up.
            KeyEvent.KEYCODE_DPAD_UP -> {

                try {
                    if ((currentFocus == null || currentFocus.id != R.id.iv_view_all_categories)
                        && (currentFocus == null || currentFocus.id != R.id.iv_sort)
                    ) {
                        // to know whether the dpad key is being pressed continuously or only once
                        if ((System.currentTimeMillis() - DPADLastPressTimeVOD) < DpadPauseTime)
                            return true

                        DPADLastPressTimeVOD = System.currentTimeMillis()
                    }

                    if (screenNumber == 0) {

                        return true

                    } else if (screenNumber == 1) {

                        if (currentFocus != null && currentFocus.id == R.id.iv_sort)
                            binding?.ivViewAllCategories?.requestFocus()
                        else
                            screenNo0_dpadUP()

                        return true

                    } else if (screenNumber == 2) {

                        screenNo1_dpadUP(false)
                        return true

                    } else if (screenNumber == 3) {
                        screenNo2_dpadUP(false)
                        return false
                    }
                    return false

                } catch (_: Exception) {
                    return false
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                try {
                    // From the header tab, blocking both lists keeps the unconsumed RIGHT inside
                    // the header row.
                    if (currentFocus != null && currentFocus.id == R.id.tab_movies) {

                        Common.blockFocus(binding?.rvSliderMovies)
                        Common.blockFocus(binding?.rvMainContent)
                        return false
                    }

                    if (currentFocus != null && currentFocus.id == R.id.rl_outer) {
                        if ((System.currentTimeMillis() - DPADLastPressTimeVOD) < DpadPauseTimeLeftRight) {
                            return true
                        }
                        DPADLastPressTimeVOD = System.currentTimeMillis()
                        return false
                    }

                    if (currentFocus != null && currentFocus.id == R.id.rl_outer_top_slider) {

                        // On the last slider poster with the sidebar visible, RIGHT opens the
                        // sidebar layout and focuses view-all. With three posters, that happens at
                        // index 2.
                        if (currentlySelectedFocusedItemIndexSliderAdapter == (moviesSliderAdapter?.itemCount ?: 0) - 1 && Common.getCollapsibleSidebarMenuVisibilityStatus(contextt) == "visible") {
                            Common.animationCompleteCallback(binding?.layout)
                            constraintSetQuickActionSidebar.applyTo(binding?.layout)
                            binding?.ivViewAllCategories?.requestFocus()
                            showQuickActionsSidebarText()
                            return true
                        }
                    }

                    // RIGHT is consumed while a sidebar button has focus, so focus cannot leave
                    // past the sidebar.
                    return currentFocus != null && currentFocus.id == R.id.iv_view_all_categories || currentFocus != null && currentFocus.id == R.id.iv_sort

                } catch (e: Exception) {
                    return false
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                try {

                    if (currentFocus != null && currentFocus.id == R.id.rl_outer) {
                        if ((System.currentTimeMillis() - DPADLastPressTimeVOD) < DpadPauseTimeLeftRight) {
                            return true
                        }
                        DPADLastPressTimeVOD = System.currentTimeMillis()
                        return false
                    }

                    // LEFT from either sidebar button closes the sidebar layout and returns focus
                    // to the slider.
                    if (currentFocus != null && currentFocus.id == R.id.iv_view_all_categories || currentFocus != null && currentFocus.id == R.id.iv_sort) {
                        Common.animationCompleteCallback(binding?.layout)
                        constraintSetHeadertitles.applyTo(binding?.layout)
                        binding?.rvSliderMovies?.requestFocus()
                        isSidebarOpened = false
                        return true
                    }


                    return false

                } catch (e: Exception) {
                    return false
                }
            }

        }

        return false
    }

    /**
     * Refreshes every slider poster.
     */
    fun notifySliderAdapter() {
        moviesSliderAdapter?.notifyDataSetChanged()
    }


    /**
     * Removes the favourites row after all favourites are gone. It clears the shared list and the
     * showing flag and removes the row. It then passes any queued stream ids to the focused row's
     * poster adapter and clears the queue. Last, it asks the activity to refresh its top-picks and
     * continue-watching adapters with empty id lists.
     */
    fun removeFavoriteRowAndNotifyAdapter() {

        AppConst.movieFavouritesList.clear()
        AppConst.setMovieFavoritesRowShowing(false)
        try {

            movieCategoriesAdapter?.removeFavoritesRowFromAdapter(rowIndex, "", 0)

        } catch (_: Exception) {
        }

        try {
            if (AppConst.moviesStreamIDsToNotify.isNotEmpty()) {
                val streamIDsList = ArrayList<String>()
                // The ids are copied before the queue is cleared, so the notify call keeps its own
                // list.
                streamIDsList.addAll(AppConst.moviesStreamIDsToNotify)
                notifySubAdapterWithStreamIDAfterResume(streamIDsList)
                AppConst.moviesStreamIDsToNotify.clear()
            }
        } catch (_: Exception) {
        }

        try {
            if (contextt is DashboardTVActivity)
                (contextt as DashboardTVActivity).notifyTopPicksAdapterAfterResume(arrayListOf())
        } catch (_: Exception) {
        }
        try {
            if (contextt is DashboardTVActivity)
                (contextt as DashboardTVActivity).notifyContinueWatchingMoviesAdapterAfterResume(arrayListOf())
        } catch (_: Exception) {
        }
    }

    /**
     * Reaches the poster adapter of the focused row. A row with a different adapter type makes the
     * cast throw into the catch.
     */
    fun updateFavoriteStatusInPopUpWindow() {

        try {
            binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView?>(R.id.mainRecyclerView)
                ?.let {
                    it.adapter?.let {
                        (it as MoviePosterAdapter).updateFavoriteStatusInPopUpWindow()
                    }
                }
        } catch (_: Exception) {
        }

    }

    /**
     * An empty id selects row 0 after 100 ms, once the new favourites row is laid out. Any other
     * id, null included, refreshes the whole list.
     */
    fun favoriteRowInsertedFirstTime(categoryID: String?) {
        if (categoryID == "") {
            try {
                binding?.rvMainContent?.postDelayed({
                    binding?.rvMainContent?.setSelectedPosition(0)
                }, 100)
            } catch (_: Exception) {
            }
        } else {
            movieCategoriesAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Two steps 150 ms apart let each selection settle. Row 0 is selected first, then poster index
     * within it, and then screenNo2_dpadUP brings the slider back because isFavoritesRowRemoved is
     * now set.
     */
    fun favoriteRowRemoved(index: Int) {
        try {
            isFavoritesRowRemoved = true
            binding?.rvMainContent?.postDelayed({
                binding?.rvMainContent?.setSelectedPosition(0)
                binding?.rvMainContent?.postDelayed({
                    binding?.rvMainContent?.focusedChild
                        ?.findViewById<DpadRecyclerView?>(R.id.mainRecyclerView)
                        ?.setSelectedPosition(index)
                    screenNo2_dpadUP(false)
                }, 150)
            }, 150)
        } catch (_: Exception) {
        }
    }


    /**
     * Passes the category id on to MovieCategoriesAdapter.notifyRowWithCategoryID.
     */
    fun notifyRowWithCategoryID(categoryID: String) {
        movieCategoriesAdapter?.notifyRowWithCategoryID(categoryID)
    }


    /**
     * Item 0 is the favourites row whenever that row is showing.
     */
    fun notifyFavoriteRowOnly() {
        movieCategoriesAdapter?.notifyItemChanged(0)
    }


    /**
     * Null or empty ids are ignored. Setting the flag first makes the coming onPause detach the
     * favourites listener.
     */
    fun handleCategoryClick(
        categoryID: String?,
        categoryTitle: String?,
        shouldLockCategory: String,
    ) {
        if (categoryID.isNullOrEmpty()) return
        pauseAndActivateListenersFromResumePause = true
        contextt?.startActivity(
            Intent(contextt, ViewAllVODActivity::class.java)
                .putExtra("category_id", categoryID)
                .putExtra("is_adult", shouldLockCategory)
                .putExtra("category_name", categoryTitle)
                .putExtra("type", "movie")
        )
    }

    /**
     * Renames the focused row's title to the favourites label followed by the count in
     * parentheses, so a count of 5 appends (5).
     */
    fun notifyFavoriteRowTitle(totalRowCount: Int) {
        try {
            val favoritesRowTitle =
                binding?.rvMainContent?.focusedChild?.findViewById<TextView>(R.id.category_name)
            favoritesRowTitle?.text =
                getString(R.string.favorites_camel_case) + "(" + totalRowCount + ")"
        } catch (_: Exception) {
        }
    }

    /**
     * Only the focused row's poster adapter is told about the changed stream.
     */
    fun notifySubAdapterWithStreamID(moviesIndexPositionToNotify: String) {
        try {
            // FOR SUB ROW
            binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView?>(R.id.mainRecyclerView)
                ?.let { rv1 ->
                    rv1.adapter?.let {
                        (it as MoviePosterAdapter).notifyItemPosition(moviesIndexPositionToNotify)
                    }
                }
        } catch (_: Exception) {
        }
    }

    /**
     * Same target as notifySubAdapterWithStreamID, but for a whole list of stream ids at once.
     */
    fun notifySubAdapterWithStreamIDAfterResume(streamIDList: ArrayList<String>) {
        try {
            binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView?>(R.id.mainRecyclerView)
                ?.let { rv1 ->
                    rv1.adapter?.let {
                        (it as MoviePosterAdapter).notifyStreamIDs(streamIDList)
                    }
                }
        } catch (_: Exception) {
        }
    }


    /**
     * Mirror of showMoviesLoadingShimmer. It shows both lists and stops and hides the shimmer.
     */
    fun hideMoviesLoadingShimmer() {

        binding?.rvSliderMovies?.visibility = View.VISIBLE
        binding?.rvMainContent?.visibility = View.VISIBLE
        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.visibility = View.GONE

    }

    fun showMoviesLoadingShimmer() {

        binding?.rvSliderMovies?.visibility = View.GONE
        binding?.rvMainContent?.visibility = View.GONE
        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.startShimmer()

    }

    /**
     * Removes the listener before adding it, so it is never registered twice. Firebase calls
     * onDataChange with the current data right after a listener is added, so each return to this
     * screen refreshes favourites.
     */
    override fun onStart() {
        super.onStart()
        SmartersLog.e("movied frag", "onStart called()")
        try {
            if (movieFavoriteValueEventListener != null) {
                firebaseDBReference?.child(rootNode)
                    ?.child(AppConst.PARENT_PATH_FAV)
                    ?.child(AppConst.CHILD_PATH_MOVIES)
                    ?.removeEventListener(movieFavoriteValueEventListener!!)
            }
        } catch (_: Exception) {
        }
        try {
            firebaseDBReference?.child(rootNode)
                ?.child(AppConst.PARENT_PATH_FAV)
                ?.child(AppConst.CHILD_PATH_MOVIES)
                ?.addValueEventListener(movieFavoriteValueEventListener!!)
        } catch (_: Exception) {
        }
    }

    /**
     * Stored for the DPAD_RIGHT check that opens the sidebar from the last slider poster.
     */
    fun onReceiveFocusedItemIndexFromSliderAdapter(currentlySelectedFocusedItemIndexSliderAdapter: Int) {
        this.currentlySelectedFocusedItemIndexSliderAdapter = currentlySelectedFocusedItemIndexSliderAdapter

    }

    fun getMovieFavoriteValueEventListener(): ValueEventListener? {
        return movieFavoriteValueEventListener
    }

    /**
     * onStart, onStop, onPause and onResume detach and attach whatever instance this field holds
     * at the time of each call.
     */
    fun setMovieFavoriteValueEventListener(movieFavoriteValueEventListener: ValueEventListener?) {
        this.movieFavoriteValueEventListener = movieFavoriteValueEventListener
    }

    /**
     * Hides the page-load indicator that animateCurrentlySelectedRowIndexTitle shows.
     */
    fun hideLoader() {
        if (binding?.progressBar?.visibility == View.VISIBLE)
            binding?.progressBar?.visibility = View.GONE
    }

    /**
     * Detaches the favourites listener so no snapshots arrive while the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        SmartersLog.e("movied frag", "onStop called()")
        try {
            if (movieFavoriteValueEventListener != null) {
                firebaseDBReference?.child(rootNode)
                    ?.child(AppConst.PARENT_PATH_FAV)
                    ?.child(AppConst.CHILD_PATH_MOVIES)
                    ?.removeEventListener(movieFavoriteValueEventListener!!)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The listener is detached here only when a category click opened another activity. Otherwise
     * onStop handles it.
     */
    override fun onPause() {
        super.onPause()
        // pause only when going to another activity from a category click
        if (pauseAndActivateListenersFromResumePause) {
            try {
                if (movieFavoriteValueEventListener != null) {
                    firebaseDBReference?.child(rootNode)
                        ?.child(AppConst.PARENT_PATH_FAV)
                        ?.child(AppConst.CHILD_PATH_MOVIES)
                        ?.removeEventListener(movieFavoriteValueEventListener!!)
                }
            } catch (_: Exception) {
            }
        }
        SmartersLog.e("movied frag", "onPause called()")
    }

    /**
     * Plays the fade-in when the global flag asks for it and re-checks sidebar visibility. When
     * the categories dialog is still open, it refreshes the dialog's first item, re-attaches the
     * favourites listener detached for a category click, and refreshes every row when
     * AppConst.favoriteStatusUpdatedInAllMoviesAdapter is "true".
     */
    override fun onResume() {
        super.onResume()
        SmartersLog.e("movied frag", "onResume called()")
        Common.logFirebaseAnalytics("Movies Section Screen", "MoviesFragment")
        try {
            if (AppConst.shouldAnimateFragmentOnResume)
                binding?.layout?.startAnimation(
                    fadeIn
                )
        } catch (_: Exception) {
        }
        checkQuickActionsSidebarVisibilityStatus()


        try {
            if (customDialogMovieCategories != null && customDialogMovieCategories?.isShowing == true) {
                customDialogMovieCategories?.notifyCategoriesAdapter()

                if (pauseAndActivateListenersFromResumePause) {
                    // Cleared before re-attaching, so the next ordinary pause leaves the listener
                    // alone.
                    pauseAndActivateListenersFromResumePause = false
                    try {
                        if (movieFavoriteValueEventListener != null) {
                            firebaseDBReference?.child(rootNode)
                                ?.child(AppConst.PARENT_PATH_FAV)
                                ?.child(AppConst.CHILD_PATH_MOVIES)
                                ?.removeEventListener(movieFavoriteValueEventListener!!)
                        }
                    } catch (_: Exception) {
                    }
                    try {
                        firebaseDBReference?.child(rootNode)
                            ?.child(AppConst.PARENT_PATH_FAV)
                            ?.child(AppConst.CHILD_PATH_MOVIES)
                            ?.addValueEventListener(movieFavoriteValueEventListener!!)
                    } catch (_: Exception) {
                    }
                }

                if (AppConst.favoriteStatusUpdatedInAllMoviesAdapter == "true")
                    movieCategoriesAdapter?.notifyDataSetChanged()
            }
        } catch (_: Exception) {
        }
    }

}
