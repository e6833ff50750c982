/*
 * Runs the series section of a TV dashboard: a top slider of at most three shuffled posters, and a
 * vertical list of category rows read from a local database in pages of chunkSize, with an
 * optional favorites row at index 0. The host activity forwards key presses to onKeyDown. There,
 * screenNumber (0 header tabs, 1 slider, 2 and 3 category rows) decides which ConstraintSet is
 * applied, which list may take focus and whether the key is consumed. The first load and each
 * later page run on the IO dispatcher under dbLoadMutex and share the offset, totalCount and
 * tempRange cursor. A Firebase value listener on the series favorites path is removed and re-added
 * in onStart, removed in onStop, and toggled around onPause/onResume after a category page is
 * opened. Two inner dialogs pick a category or a sort order, and the sort choice reloads
 * everything through performSorting.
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
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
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
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadGridSpacingDecoration
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.activity.ViewAllVODActivity
import com.ralvaro.smartersprotv.adapter.MovieSeriesCategoryAdapter
import com.ralvaro.smartersprotv.adapter.MoviesSliderAdapter
import com.ralvaro.smartersprotv.adapter.SeriesCategoriesAdapter
import com.ralvaro.smartersprotv.adapter.SeriesPosterAdapter
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.databinding.FragmentSeriesBinding
import com.ralvaro.smartersprotv.model.LiveStreamCategoryIdDBModel
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.model.SeriesDBModel
import com.ralvaro.smartersprotv.model.SeriesModelClass
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.SmartersLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SeriesFragment : Fragment() {
    private var TAG = SeriesFragment::class.java.simpleName
    /**
     * Set in onAttach, and in onCreateView if still null. Many methods cast it to
     * DashboardTVActivity with !!, so those throw unless the host is that activity.
     */
    var contextt: Context? = null
    var binding: FragmentSeriesBinding? = null
    var liveStreamDBHandlerFragment: LiveStreamDBHandler? = null
    private var firebaseDBReference: DatabaseReference? = null
    var seriesFavoriteValueEventListener: ValueEventListener? = null
    private var seriesFavoriteListenerJob: Job? = null
    private var loadMoreJob: Job? = null
    private val dbLoadMutex = Mutex()
    private var rootNode = ""
    private var pauseAndActivateListenersFromResumePause = false
    /**
     * Minimum gap in milliseconds between accepted up/down presses, measured against
     * DPADLastPressTimeVOD. For example, a press at 1000 ms is accepted, one at 1300 ms is
     * consumed (300 < 450), and one at 1460 ms is accepted. A consumed press does not move the
     * timestamp.
     */
    private val DpadPauseTime = 450
    /**
     * The same debounce for left/right while a view with id rl_outer is focused, so presses closer
     * than 150 ms apart are swallowed.
     */
    private val DpadPauseTimeLeftRight = 150
    private var layoutManagerMainContent: RecyclerView.LayoutManager? = null
    /**
     * Navigation depth used by onKeyDown: 0 header tabs, 1 slider, 2 first step into the category
     * rows, 3 deeper rows. DOWN raises it one step at a time. The screenNoX_dpadUP methods lower
     * it.
     */
    private var screenNumber = 0
    /**
     * Filled in onCreateView from layouts fragment_series_2, fragment_series_3 and
     * fragment_series_1. constraintSetHeadertitles is cloned from the inflated layout itself, so
     * applying it restores the starting arrangement.
     */
    private val constraintSetMainContent: ConstraintSet
    private val constraintSetMainContent2: ConstraintSet
    private val constraintSetQuickActionSidebar: ConstraintSet
    var layoutManagerMoviesSlider: RecyclerView.LayoutManager? = null
    /**
     * Last row index reported by onReceiveRowIndex. -1 means no row has been reported since
     * resetRowIndex.
     */
    var rowIndex = -1
    /**
     * Row index whose title is currently zoomed. -1 means none, which makes the next zoom use the
     * first-row animation and skips the next-row reset.
     */
    private var currentlyZoomRecyclerViewIndex = -1
    private var zoom_in_categories_title: Animation? = null
    private var zoom_out_categories_title: Animation? = null
    private var zoom_in_vod_title: Animation? = null
    private var zoom_out_vod_title: Animation? = null
    private var zoom_in_vod_title_first_row_only: Animation? = null
    private val constraintSetHeadertitles: ConstraintSet
    private var fadeIn: Animation? = null
    private var slideDown: Animation? = null
    private var finalSeriesList: ArrayList<SeriesModelClass> = ArrayList()
    /**
     * Paging cursor into seriesCategoryList. It is reset to 0 under dbLoadMutex before every full
     * reload and advanced by traverseDataAndReturnList.
     */
    private var offset: Int = 0
    private var tempRange = 0
    var totalCount = 0
    /**
     * True while traverseDataAndReturnList has left categories unread. It gates the load-more
     * trigger in animateCurrentlySelectedRowIndexTitle.
     */
    private var areMoreSeriesAvailableInDB = false
    private var finalSeriesListSize = ArrayList<Int>()
    var seriesCategoryList = ArrayList<LiveStreamCategoryIdDBModel>()
    private val favouriteStreams = ArrayList<SeriesDBModel>()
    /**
     * Number of rows handed to the adapter by the first load, favorites row included.
     */
    private var totalLoadedItemsInRecyclerview = 0
    /**
     * Gates zoomInCategoriesTitle. Cleared as soon as a row index is reported, and set again when
     * focus goes back to the header in screenNo0_dpadUP.
     */
    private var shouldWorkZoomInAnimationOnVODTopTiles = true
    /**
     * Categories read per page. With 10, the first page holds rows 0-9.
     */
    private var chunkSize = 10
    private var seriesSliderAdapter: MoviesSliderAdapter? = null
    /**
     * Slider position last reported by the slider adapter. When it equals the last slider index,
     * DPAD_RIGHT can jump into the quick-actions sidebar.
     */
    private var currentlySelectedFocusedItemIndexSliderAdapter = 0
    /**
     * Set by favoriteRowRemoved so the next screenNo2_dpadUP restores the slider even when the row
     * index would not call for it. It is cleared there after one use.
     */
    private var isFavoritesRowRemoved = false
    private val DpadPauseTimeDialog = 150
    /**
     * Timestamp for the category dialog's own 150 ms up/down debounce, kept apart from the main
     * list's.
     */
    private var DPADLastPressTimeDialog: Long = 0
    /**
     * Marks that a quick-action icon took focus. screenNo0_dpadUP then restores the header layout
     * after a delay. DPAD_LEFT out of the sidebar clears it.
     */
    private var isSidebarOpened = false
    private var DPADLastPressTimeVOD: Long = 0
    /**
     * Set when the first load finds no rows at all. From then on DPAD_DOWN is consumed so focus
     * cannot move into the empty lists.
     */
    private var blockDPAD = false
    private var customDialogSeriesCategories: CustomDialogSeriesCategories? = null

    var seriesCategoriesAdapter: SeriesCategoriesAdapter? = null
    var setSliderImages: ArrayList<RecentMoviesInfoModel>? = null

    /**
     * The ConstraintSets are only created here. They stay empty until onCreateView clones layouts
     * into them.
     */
    init {
        constraintSetMainContent = ConstraintSet()
        constraintSetMainContent2 = ConstraintSet()
        constraintSetQuickActionSidebar = ConstraintSet()
        constraintSetHeadertitles = ConstraintSet()
    }

    /**
     * Keeps the attaching context for the many later casts to DashboardTVActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            contextt = context
        } catch (e: Exception) {
        }
    }

    /**
     * The order matters here. Binding is inflated before constraintSetHeadertitles clones its
     * layout. The favorites listener object exists before onStart attaches it. The database
     * handler is created before mainContentRecyclerView, since traverseDataAndReturnList reads
     * series through it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSeriesBinding.inflate(inflater, container, false)

        try {
            if (contextt == null && context != null) contextt = context
        } catch (e: Exception) {
        }

        // If this fails, firebaseDBReference stays null and every later listener call chains
        // through ?., so the favorites listener is never attached.
        try {
            firebaseDBReference = FirebaseDatabase.getInstance().reference
            rootNode = Common.getFirebaseRootNodeAddress(
                context, AppConst.useMD5forFirebaseEncryption
            )
        } catch (e: Exception) {
        }
        constraintSetHeadertitles.clone(binding?.layout)
        // Without an activity, the three layout sets stay empty and the animation fields stay
        // null. The zoom methods then call startAnimation with null.
        if (activity != null) {
            constraintSetMainContent.clone(activity, R.layout.fragment_series_2)
            constraintSetMainContent2.clone(activity, R.layout.fragment_series_3)
            constraintSetQuickActionSidebar.clone(activity, R.layout.fragment_series_1)
            initAnimations()
        }
        checkQuickActionsSidebarVisibilityStatus()
        initializeSeriesFavoriteValueEventListener()

        liveStreamDBHandlerFragment = LiveStreamDBHandler(contextt)
        setupRecyclerviewOneTime()
        setSliderAdapter()
        mainContentRecyclerView()
        setupClickListeners()
        setupFocusChangeListeners()
        return binding?.root
    }

    /**
     * Configures rvMainContent once. The adapter passed here is seriesCategoriesAdapter, which is
     * still null on first creation. The real adapter is set later by mainContentRecyclerView.
     */
    private fun setupRecyclerviewOneTime() {
        if (binding?.rvMainContent != null) {
            val space = Common.convertPixeltoDp(1, requireContext())
            // Aligns the focused row to the MIN edge, with a 1-unit offset from convertPixeltoDp
            // and a 0.4 fraction of the parent.
            val strategy = ParentAlignment(
                ParentAlignment.Edge.MIN, space, 0.4f, true, false
            )
            binding?.rvMainContent?.setParentAlignment(strategy, true)
            binding?.rvMainContent?.setHasFixedSize(true)
            // Caps how many alignment requests may queue during a smooth scroll to two, so
            // repeated presses do not build a long backlog.
            binding?.rvMainContent?.setSmoothScrollMaxPendingAlignments(2)
            val smoothInterpolator = LinearInterpolator()
            binding?.rvMainContent?.setSmoothScrollBehavior(
                RecyclerviewSmoothScrollConfig(
                    smoothInterpolator
                )
            )
            // Focus may leave the list past its first row, toward the slider, but not past its
            // last row.
            binding?.rvMainContent?.setFocusOutAllowed(true, false)

            binding?.rvMainContent?.addItemDecoration(
                DpadLinearSpacingDecoration.create(
                    50, 0, 0
                )
            )
            binding?.rvMainContent?.setAdapter(seriesCategoriesAdapter)
            // The title animation methods read layoutManagerMainContent. They do nothing until
            // this first layout pass has stored it.
            binding?.rvMainContent?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    layoutManagerMainContent = binding?.rvMainContent?.layoutManager
                }
            })
        }
    }

    /**
     * Builds the slider list. The global poster list is shuffled, its first three are taken (or
     * all of them if it holds three or fewer), the pick is shuffled again, and it is copied into
     * setSliderImages. For example, 10 posters give 3 random ones, and 2 posters give both. The
     * adapter is created on Main afterwards.
     */
    private fun setSliderAdapter() {
        lifecycleScope.launch(Dispatchers.Main) {
            setSliderImages = ArrayList()
            try {
                AppConst.seriesFragmentPosterList.shuffle()
                val tempPosterList = ArrayList<RecentMoviesInfoModel>()
                if (AppConst.seriesFragmentPosterList.size > 3) {
                    for (i in 0..2) {
                        tempPosterList.add(AppConst.seriesFragmentPosterList[i])
                    }
                } else {
                    tempPosterList.addAll(AppConst.seriesFragmentPosterList)
                }
                tempPosterList.shuffle()

                // Both branches end with at most three posters. With exactly three, the loop
                // copies all three and then stops.
                if (tempPosterList.isEmpty() || tempPosterList.size < 3) {
                    setSliderImages?.addAll(tempPosterList)
                } else {
                    for (poster in tempPosterList) {
                        setSliderImages?.add(poster)
                        if (setSliderImages?.size == 3) {
                            break
                        }
                    }
                }
            } catch (e: Exception) {
            }

            // setSliderImages is already filled above; loadSliderImagesInBackground reads
            // nothing more.
            withContext(Dispatchers.IO) {
                loadSliderImagesInBackground()
            }

            // contextt, setSliderImages and posterBGColorPalleteView are forced with !!, so this
            // throws if the view is gone when the IO step returns.
            seriesSliderAdapter = MoviesSliderAdapter(
                contextt!!,
                setSliderImages!!,
                binding?.posterBGColorPalleteView!!,
                "series",
                lifecycleScope
            )

            if (binding?.rvSliderMovies != null) {

                binding?.rvSliderMovies?.setExtraLayoutSpaceStrategy(
                    SliderExtraLayoutSpaceStrategy(this@SeriesFragment)
                )

                // Slider alignment keeps the focused poster at 0.45 of the width, with a 35-unit
                // offset and both edges aligned (MIN_MAX).
                val space = Common.convertPixeltoDp(35, requireContext())
                val strategy = ParentAlignment(
                    ParentAlignment.Edge.MIN_MAX, space, 0.45f, true, false
                )
                binding?.rvSliderMovies?.setParentAlignment(strategy, true)
                val interpolator = LinearInterpolator()
                binding?.rvSliderMovies?.setSmoothScrollBehavior(
                    RecyclerviewSmoothScrollConfig(
                        interpolator
                    )
                )
                binding?.rvSliderMovies?.setHasFixedSize(true)
                // Must run before the adapter is set. Whether focus may leave the slider's end
                // depends on the collapsible sidebar status.
                checkSliderRecyclerviewFocusOutAllowedStatus()
                binding?.rvSliderMovies?.setAdapter(seriesSliderAdapter)
                binding?.rvSliderMovies?.addOnLayoutCompletedListener(SliderOnLayoutCompleted(this@SeriesFragment))
            }
        }
    }

    /**
     * Loads right-to-left variants of the title zoom animations when the selected locale is RTL.
     * All five zoom animations change together.
     */
    private fun initAnimations() {
        slideDown = AnimationUtils.loadAnimation(activity, R.anim.slide_down)

        fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)

        if (Common.isSelectedLocaleRTL(contextt)) {
            zoom_in_categories_title =
                AnimationUtils.loadAnimation(activity, R.anim.zoom_in_categories_title_rtl)
            zoom_in_vod_title = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_vod_title_rtl)
            zoom_in_vod_title_first_row_only =
                AnimationUtils.loadAnimation(activity, R.anim.zoom_in_vod_title_rtl_first_row_only)
            zoom_out_categories_title =
                AnimationUtils.loadAnimation(activity, R.anim.zoom_out_categories_title_rtl)
            zoom_out_vod_title =
                AnimationUtils.loadAnimation(activity, R.anim.zoom_out_vod_title_rtl)
        } else {
            zoom_in_categories_title =
                AnimationUtils.loadAnimation(activity, R.anim.zoom_in_categories_title)
            zoom_in_vod_title = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_vod_title)
            zoom_in_vod_title_first_row_only =
                AnimationUtils.loadAnimation(activity, R.anim.zoom_in_vod_title_first_row_only)
            zoom_out_categories_title =
                AnimationUtils.loadAnimation(activity, R.anim.zoom_out_categories_title)
            zoom_out_vod_title = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_vod_title)
        }
    }

    /**
     * Builds the whole row list. The first page of categories is read on IO. Then, on Main, a
     * favorites row is prepended when AppConst.seriesFavouritesList has entries. Finally either
     * the adapter is created or the no-content state is shown. The host activity is told the
     * fragment has loaded in both cases.
     */
    fun mainContentRecyclerView() {
        // A chunk still loading is cancelled and the paging state reset before every full reload,
        // since sorting calls this method again through performSorting.
        loadMoreJob?.cancel()
        areMoreSeriesAvailableInDB = false
        // Filled on the IO thread inside the locked block. It is only touched on Main after
        // withContext returns.
        val mainContentValues = ArrayList<SeriesModelClass>()
        lifecycleScope.launch(Dispatchers.Main) {
            showSeriesLoadingShimmer()
            withContext(Dispatchers.IO) {
                // The same lock as fetchMoreSeriesFromDB, so a page load cannot read the cursor
                // while it is being reset here.
                dbLoadMutex.withLock {
                    offset = 0
                    totalCount = 0
                    tempRange = 0
                    loadMainContentSeriesInBackground(mainContentValues)
                }
            }

            // The favorites row uses category id "-1" and currentIndexPosition 0. Database rows
            // are numbered from 1 by traverseDataAndReturnList, so the two never share a position.
            if (AppConst.seriesFavouritesList.isNotEmpty()) {
                AppConst.isSeriesFavoritesRowShowing = true
                val seriesModelClass = SeriesModelClass()
                seriesModelClass.currentIndexPosition = 0
                seriesModelClass.liveStreamCategoryID = "-1"
                seriesModelClass.liveStreamCategoryName =
                    getString(R.string.favorites_camel_case)
                seriesModelClass.seriesList = AppConst.seriesFavouritesList
                seriesModelClass.liveStreamCounter = AppConst.seriesFavouritesList.size
                mainContentValues.add(0, seriesModelClass)
            } else {
                AppConst.isSeriesFavoritesRowShowing = false
            }


            // A new adapter is built on every reload instead of updating the old one, so any row
            // state held by the previous adapter is dropped.
            if (mainContentValues.isNotEmpty()) {
                seriesCategoriesAdapter = SeriesCategoriesAdapter(
                    requireContext(),
                    mainContentValues,
                    binding?.posterBGColorPalleteView!!,
                    lifecycleScope,
                    liveStreamDBHandlerFragment,
                    firebaseDBReference,
                    rootNode
                )

                if (binding?.rvMainContent != null) {
                    binding?.rvMainContent?.setAdapter(seriesCategoriesAdapter)
                    totalLoadedItemsInRecyclerview = mainContentValues.size
                }
                (contextt as DashboardTVActivity?)!!.isLoadingSeriesContent = false
                hideSeriesLoadingShimmer()
            } else {
                // No rows at all: the empty message is shown and blockDPAD keeps DOWN presses from
                // moving focus.
                binding?.containerNoContent?.visibility = VISIBLE
                binding?.rvMainContent?.visibility = GONE
                binding?.rvSliderMovies?.visibility = GONE
                blockDPAD = true
                hideSeriesLoadingShimmer()
                try {
                    binding?.tvEmptyTitle?.text = getString(R.string.no_series_available)
                } catch (e: java.lang.Exception) {
                }
            }
            (contextt as DashboardTVActivity?)!!.isFragmentLoadedCompletely("done")
        }
    }

    // Reads the next chunk of categories (from offset, up to chunkSize) with their series
    internal fun traverseDataAndReturnList(): ArrayList<SeriesModelClass> {
        // Returns an empty list without touching the cursor when seriesCategoryList is empty.
        val dataFetchedInEachLoop: ArrayList<SeriesModelClass> = ArrayList()

        if (seriesCategoryList.isNotEmpty()) {
            // Paging: each call takes categories from offset up to offset + chunkSize, clamped to
            // totalCount. With totalCount 23 and chunkSize 10, calls read 0-9, 10-19, then 20-22;
            // the last call shrinks chunkSize to 3 and clears areMoreSeriesAvailableInDB so no
            // further page is requested.
            if (offset < totalCount) {
                tempRange = (offset + chunkSize)
                if (tempRange > totalCount) {
                    tempRange = (totalCount)
                    chunkSize = totalCount - offset
                    areMoreSeriesAvailableInDB = false
                } else {
                    areMoreSeriesAvailableInDB = true
                }

                // offset advances after each category, so when the loop ends it equals tempRange
                // and the next call starts right after this page.
                var i: Int = offset
                while (i < tempRange) {
                    val seriesModelClass = SeriesModelClass()
                    // One-based position. Index 0 stays free for the favorites row.
                    seriesModelClass.currentIndexPosition = (i + 1)
                    seriesModelClass.liveStreamCategoryID = seriesCategoryList[i].liveStreamCategoryID
                    seriesModelClass.liveStreamCounter = seriesCategoryList[i].liveStreamCounter
                    seriesModelClass.liveStreamCategoryName = seriesCategoryList[i].liveStreamCategoryName
                    SmartersLog.e(
                        "loggg", "series fetching from db cat - "
                                + seriesCategoryList[i].liveStreamCategoryID
                    )
                    // Forced with !!, so this throws if the database handler was never created.
                    val seriesInCategory: ArrayList<SeriesDBModel> =
                        liveStreamDBHandlerFragment?.getAllSeriesStreamsWithCategoryId(
                            seriesCategoryList[i].liveStreamCategoryID, java.lang.Boolean.TRUE
                        )!!
                    try {
                        // A category that returns exactly Common.moviesLimit series gets one extra
                        // placeholder tile of type AppConst.POSTER_TYPE_VIEW_ALL at the end. With
                        // a limit of N, the row holds N+1 entries. A category with fewer series
                        // gets no extra tile.
                        if (seriesInCategory.size == Common.moviesLimit)
                            seriesInCategory.add(
                                SeriesDBModel(
                                    0,
                                    "",
                                    "",
                                    AppConst.POSTER_TYPE_VIEW_ALL,
                                    "0",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    0,
                                    0,
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""
                                )
                            )
                    } catch (_: Exception) {
                    }

                    seriesModelClass.seriesList = seriesInCategory

                    dataFetchedInEachLoop.add(seriesModelClass)
                    i++
                    offset = i
                }

                SmartersLog.e("loggg", "all series fetched from db")
            } else {
                areMoreSeriesAvailableInDB = false
            }
        }
        return dataFetchedInEachLoop
    }

    /**
     * Wires the two quick-action icons. The category popup opens only when the context is
     * DashboardTVActivity.
     */
    private fun setupClickListeners() {
        binding?.ivViewAllCategories?.setOnClickListener {
            if (contextt!= null && contextt is DashboardTVActivity)
                showCategoriesPopup(contextt as Activity)
        }
        binding?.ivSort?.setOnClickListener {
            showSortingDialog()
        }
    }

    /**
     * A new dialog is created on each call. The activity's dialog shadow is shown with it and
     * hidden on dismiss.
     */
    private fun showCategoriesPopup(context: Activity) {
        customDialogSeriesCategories = CustomDialogSeriesCategories(context)
        customDialogSeriesCategories?.show()
        if (context is DashboardTVActivity){
            context.showDialogShadow()
        }
        customDialogSeriesCategories?.setOnDismissListener {
            if (context is DashboardTVActivity){
                context.hideDialogShadow()
            }
        }
        // Debounces up/down inside the popup. A press within 150 ms of the last accepted one is
        // consumed and does not reset the timer. For example, presses at 0, 100 and 160 ms give
        // accepted, consumed, accepted. All other keys return false and go to the dialog.
        customDialogSeriesCategories?.setOnKeyListener { d, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event?.action == KeyEvent.ACTION_DOWN) {
                if (System.currentTimeMillis() - DPADLastPressTimeDialog < DpadPauseTimeDialog) {
                    return@setOnKeyListener true
                } else {
                    DPADLastPressTimeDialog = System.currentTimeMillis()
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event?.action == KeyEvent.ACTION_DOWN) {
                if (System.currentTimeMillis() - DPADLastPressTimeDialog < DpadPauseTimeDialog) {
                    return@setOnKeyListener true
                } else {
                    DPADLastPressTimeDialog = System.currentTimeMillis()
                }
            }
            return@setOnKeyListener false
        }
    }

    /**
     * Full-screen category picker. onCreate binds its views, and the database read is handed to
     * loadCategoriesFromDBInBackground on IO with this dialog as its argument.
     * setupCategoriesRecyclerView and notifyCategoriesAdapter are the entry points used after
     * onCreate.
     */
    inner class CustomDialogSeriesCategories(context: Activity) : Dialog(context) {
        var rvCategories: DpadRecyclerView? = null
        var containerLoadingCategories: LinearLayout? = null
        var tvNoLiveCategoryAvailable: TextView? = null
        private var tvTitle: TextView? = null
        var movieSeriesCategoryAdapter: MovieSeriesCategoryAdapter? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.categories_popup_tv_guide)
            // MATCH_PARENT on both axes with no window background, so the layout alone decides
            // what is drawn behind the list.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(null)

            containerLoadingCategories =
                findViewById(R.id.container_loading_categories)
            rvCategories = findViewById(R.id.rv_categories)
            tvNoLiveCategoryAvailable = findViewById(R.id.tv_no_record_found)
            tvTitle = findViewById(R.id.tv_title)
            tvTitle?.text = getString(R.string.series_categories)
            loadCategoriesFromDB()
        }

        private fun loadCategoriesFromDB() {
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    loadCategoriesFromDBInBackground(this@CustomDialogSeriesCategories)
                }
            }
        }

        /**
         * Spacing comes from dimension resources. Parent and child alignment at 0.5 keep the
         * focused category centred in the list.
         */
        internal fun setupCategoriesRecyclerView() {
            rvCategories?.addItemDecoration(
                DpadGridSpacingDecoration.create(
                    rvCategories?.resources!!.getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                    rvCategories?.resources!!.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list),
                    rvCategories?.resources!!.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list)
                )
            )
            rvCategories?.setExtraLayoutSpaceStrategy(
                CategoriesLayoutSpaceCalculator(
                    this@CustomDialogSeriesCategories
                )
            )
            val parentAlignment = ParentAlignment(edge = ParentAlignment.Edge.MIN, fraction = 0.5f)
            val childAlignment = ChildAlignment(fraction = 0.5f)

            rvCategories?.setParentAlignment(parentAlignment, true)
            rvCategories?.setChildAlignment(childAlignment, true)

            val smoothInterpolator = LinearInterpolator()
            rvCategories?.setSmoothScrollBehavior(
                CategoriesSmoothScrollConfig(
                    smoothInterpolator
                )
            )

            rvCategories?.setHasFixedSize(true)
            // Focus may leave the category list through either end and to either side.
            rvCategories?.setFocusOutAllowed(true, true)
            rvCategories?.setFocusOutSideAllowed(true, true)
            rvCategories?.setAdapter(movieSeriesCategoryAdapter)

            rvCategories?.addOnLayoutCompletedListener(CategoriesLayoutListener())
        }

        /**
         * Refreshes only the first category item.
         */
        fun notifyCategoriesAdapter() {
            try {
                movieSeriesCategoryAdapter?.notifyItemChanged(0)
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Hides the progress bar that animateCurrentlySelectedRowIndexTitle shows when a new page
     * starts loading.
     */
    fun hideLoader() {
        if (binding?.progressBar != null && binding?.progressBar?.visibility == VISIBLE) {
            binding?.progressBar?.visibility = GONE
        }
    }

    private fun setupFocusChangeListeners() {
        binding?.ivViewAllCategories?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.ivSort?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    /**
     * Reacts only when focus is gained. The focused icon's container gets the highlight and the
     * other container loses it. isSidebarOpened is set so the header layout is restored later.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            try {
                if (hasFocus) {
                    if (v!=null && v.id == R.id.iv_view_all_categories) {
                        isSidebarOpened = true
                        currentFocusOnQuickActionsViewAllCategories()
                    } else if (v!=null && v.id == R.id.iv_sort) {
                        isSidebarOpened = true
                        currentFocusOnQuickActionsSort()
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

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
     * Removes both highlights. It runs after every category title zoom in or out.
     */
    private fun collapseQuickActionsSidebar() {
        try {
            binding?.containerSort?.background = null
            binding?.containerViewAllCategories?.background = null
        } catch (e: Exception) {
        }
    }

    /**
     * Re-styles the row titles around the newly focused row. When the favorites row is not
     * showing, the title position is one less than rowIndex. For example, rowIndex 3 dims
     * positions 1 and 3 and zooms position 2. A repeated report for the already zoomed row does
     * nothing.
     */
    fun onReceiveRowIndex(rowIndex: Int) {
        shouldWorkZoomInAnimationOnVODTopTiles = false
        this.rowIndex = rowIndex
        if (rowIndex != currentlyZoomRecyclerViewIndex) {
            var titleRowIndex = rowIndex
            if (contextt != null && contextt is DashboardTVActivity && !AppConst.isSeriesFavoritesRowShowing) {
                --titleRowIndex
            }

            animatePreviousRowIndexTitle(titleRowIndex)
            animateCurrentlySelectedRowIndexTitle(titleRowIndex, rowIndex)
            animateNextRowIndexTitle(titleRowIndex)
        }
    }

    /**
     * Dims the title below the current one (alpha 0.5, no padding, animation cleared). It runs
     * only once some row has been zoomed.
     */
    private fun animateNextRowIndexTitle(nextRowIndex: Int) {
        try {
            if (currentlyZoomRecyclerViewIndex >= 0) {
                if (layoutManagerMainContent != null) {
                    if (layoutManagerMainContent?.findViewByPosition(
                            nextRowIndex + 1
                        ) != null
                    ) {
                        if (layoutManagerMainContent!!.findViewByPosition(nextRowIndex + 1)!!
                                .findViewById<View>(R.id.category_name) != null
                        ) {
                            val textView = layoutManagerMainContent!!.findViewByPosition(
                                nextRowIndex + 1
                            )
                                ?.findViewById<TextView>(R.id.category_name)
                            if (contextt != null) {
                                textView?.setTextColor(
                                    Common.getColorAccordingToTheme(
                                        contextt, R.attr.textColor
                                    )
                                )
                                textView?.setPadding(0, 0, 0, 0)
                                textView?.clearAnimation()
                                textView?.alpha = 0.5f
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Same reset as for the next row, applied one position above the current title, without the
     * zoomed-row guard.
     */
    private fun animatePreviousRowIndexTitle(previousRowIndex: Int) {
        try {
            if (layoutManagerMainContent != null) {
                if (layoutManagerMainContent?.findViewByPosition(
                        previousRowIndex - 1
                    ) != null
                ) {
                    if (layoutManagerMainContent!!.findViewByPosition(previousRowIndex - 1)!!
                            .findViewById<View>(R.id.category_name) != null
                    ) {
                        val textView = layoutManagerMainContent!!.findViewByPosition(
                            previousRowIndex - 1
                        )
                            ?.findViewById<TextView>(R.id.category_name)
                        if (contextt != null) {
                            textView?.setTextColor(
                                Common.getColorAccordingToTheme(
                                    contextt, R.attr.textColor
                                )
                            )
                            textView?.setPadding(0, 0, 0, 0)
                            textView?.clearAnimation()
                            textView?.alpha = 0.5f
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Zooms the current title. It sets alpha 1 and bottom padding of 10 units (15 in RTL), and
     * plays the first-row animation when nothing was zoomed yet. currentlyZoomRecyclerViewIndex
     * then takes the unadjusted rowIndex.
     */
    private fun animateCurrentlySelectedRowIndexTitle(
        currentlySelectedRowIndex: Int, rowIndex: Int
    ) {
        try {
            if (layoutManagerMainContent != null) {
                if (layoutManagerMainContent!!.findViewByPosition(
                        currentlySelectedRowIndex
                    ) != null
                ) {
                    if (layoutManagerMainContent!!.findViewByPosition(
                            currentlySelectedRowIndex
                        )!!.findViewById<View>(R.id.category_name) != null
                    ) {
                        val textView = layoutManagerMainContent!!.findViewByPosition(
                            currentlySelectedRowIndex
                        )
                            ?.findViewById<TextView>(R.id.category_name)
                        if (contextt != null) {
                            textView?.setTextColor(
                                Common.getColorAccordingToTheme(
                                    contextt, R.attr.textColor
                                )
                            )
                            textView?.alpha = 1.0f

                            var paddingValue = Common.convertPixeltoDp(
                                10, requireContext()
                            )
                            if (Common.isSelectedLocaleRTL(contextt)) {
                                paddingValue = Common.convertPixeltoDp(
                                    15, requireContext()
                                )
                            }
                            textView?.setPadding(0, 0, 0, paddingValue)

                            if (currentlyZoomRecyclerViewIndex == -1) {
                                textView?.startAnimation(zoom_in_vod_title_first_row_only)
                            } else {
                                textView?.startAnimation(zoom_in_vod_title)
                            }
                        }
                    }
                    currentlyZoomRecyclerViewIndex = rowIndex
                }
            }
        } catch (e: Exception) {
        }
        // Starts the next page when the title position is the adapter's last index. For example,
        // with 11 rows the page loads at position 10, but only if categories remain and no page
        // job is running. itemCount!! throws while the adapter is null, and the catch skips the
        // load.
        try {
            if (currentlySelectedRowIndex == seriesCategoriesAdapter?.itemCount!! - 1 && areMoreSeriesAvailableInDB && loadMoreJob?.isActive != true) {
                binding?.progressBar?.visibility = VISIBLE
                fetchMoreSeriesFromDB()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The job is kept so the active check above and the cancel in mainContentRecyclerView can see
     * it. Rows are read under the shared lock and appended on Main through addMoreData.
     */
    private fun fetchMoreSeriesFromDB() {
        loadMoreJob = lifecycleScope.launch(Dispatchers.Main) {
            val dataFetchedInEachLoop = ArrayList<SeriesModelClass>()
            withContext(Dispatchers.IO) {
                dbLoadMutex.withLock { loadMoreSeriesFromDb(dataFetchedInEachLoop) }
            }
            seriesCategoriesAdapter?.addMoreData(dataFetchedInEachLoop)
        }
    }

    /**
     * Brings the slider back while moving up through the rows. It runs when rowIndex is 1 (2 when
     * favorites are hidden), when called with moveSliderUpAndGetsFocus, or once after a favorites
     * row removal. With the flag, screenNumber is set to 3 and the decrement leaves it at 2.
     */
    fun screenNo2_dpadUP(moveSliderUpAndGetsFocus: Boolean) {
        try {
            if (moveSliderUpAndGetsFocus) {
                screenNumber = 3
                binding?.rvMainContent?.setSelectedPosition(0)
            }
            val rowIndexToAnimateSlider = if (AppConst.isSeriesFavoritesRowShowing) 1 else 2
            if (rowIndex == rowIndexToAnimateSlider || moveSliderUpAndGetsFocus || isFavoritesRowRemoved) {
                if (isFavoritesRowRemoved) isFavoritesRowRemoved = false
                binding?.rvSliderMovies?.visibility = VISIBLE
                // Slides the slider down from -40 to its resting place over 200 ms. Then the
                // main-content layout is applied again.
                val animatorSliderRV = ObjectAnimator.ofFloat(
                    binding?.rvSliderMovies, "translationY", -40f, 0f
                )
                animatorSliderRV.duration = 200
                animatorSliderRV.start()
                constraintSetMainContent.applyTo(binding?.layout)
                checkQuickActionsSidebarVisibilityStatus()
                --screenNumber
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Also returns the slider to its first poster.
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
     * Returns focus to the series header tab and marks the adapters for refresh. If a quick-action
     * icon was focused earlier, the header layout is restored after 400 ms.
     */
    fun screenNo0_dpadUP() {
        try {
            AppConst.shouldRefreshSeriesFragmentAdapters = true
            shouldWorkZoomInAnimationOnVODTopTiles = true
            (contextt as DashboardTVActivity?)!!.binding?.tabSeries?.setBackgroundResource(
                R.drawable.selector_header_titles
            )
            (contextt as DashboardTVActivity?)!!.binding?.tabSeries?.requestFocus()
            Common.setDefaultThemeBackgroundColor(binding?.posterBGColorPalleteView!!)
            screenNumber = 0
            if (isSidebarOpened) {
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        Common.animationCompleteCallback(binding?.layout)
                        constraintSetHeadertitles.applyTo(binding?.layout)
                    } catch (_: Exception) {
                    }
                }, 400)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Moves from the rows back to the slider. The header layout is restored at once, the header
     * widgets fade in over 1000 ms, and the list shadows fade out over 500 ms. The first row title
     * is reset and screenNumber drops by one.
     */
    fun screenNo1_dpadUP(moveSliderUpAndGetsFocus: Boolean) {
        try {
            Common.animationCompleteCallback(binding?.layout)
            constraintSetHeadertitles.applyTo(binding?.layout)
            Common.unBlockFocus(binding?.rvSliderMovies)
            checkQuickActionsSidebarVisibilityStatus()
            (contextt as DashboardTVActivity?)!!.showHeaderSection()

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity?)!!.binding?.containerHeader, "alpha", 0f, 1f
                ), ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity?)!!.binding?.ivLogo, "alpha", 0f, 1f
                ), ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity?)!!.binding?.cvProfile, "alpha", 0f, 1f
                ), ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity?)!!.binding?.cvAnnouncement, "alpha", 0f, 1f
                ), ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity?)!!.binding?.announcementDot, "alpha", 0f, 1f
                )
            )
            animatorSet.duration = 1000
            animatorSet.start()

            val animatorSet2 = AnimatorSet()
            animatorSet2.playTogether(
                ObjectAnimator.ofFloat(
                    binding?.viewParentTopShadow, "alpha", 1f, 0f
                ), ObjectAnimator.ofFloat(
                    binding?.viewParentBottomShadow, "alpha", 1f, 0f
                )
            )
            animatorSet2.duration = 500
            animatorSet2.start()

            hideOverlayMainContentFirstRow(moveSliderUpAndGetsFocus)
            currentlyZoomRecyclerViewIndex = -1
            binding?.rvSliderMovies?.requestFocus()
            --screenNumber
        } catch (e: Exception) {
        }
    }

    /**
     * Works on the first attached child of the list, not a fixed adapter position. Padding
     * animates from its current value to 0 over 300 ms, but only when some padding is present. The
     * title is dimmed to 0.5 whenever it exists.
     */
    fun zoomOutCategoriesTitle(index: Int) {
        try {
            if (layoutManagerMainContent!!.getChildAt(0)!!.findViewById<View>(R.id.category_name) != null) {
                val vodTitle =
                    layoutManagerMainContent!!.getChildAt(0)!!.findViewById<TextView>(R.id.category_name)
                if (vodTitle != null && vodTitle.paddingBottom > 0) {
                    if (contextt != null) {
                        vodTitle.setTextColor(Common.getColorAccordingToTheme(contextt, R.attr.textColor))
                        vodTitle.startAnimation(zoom_out_categories_title)
                    }
                    ValueAnimator.ofInt(
                        vodTitle.paddingBottom, 0
                    ).apply {
                        duration = 300
                        addUpdateListener { animation ->
                            vodTitle.setPadding(
                                0, 0, 0, animation.animatedValue.toString().toInt()
                            )
                        }
                    }.start()
                }
                vodTitle?.alpha = 0.5f
            }
        } catch (e: Exception) {
        }
        collapseQuickActionsSidebar()
    }

    /**
     * Runs only while shouldWorkZoomInAnimationOnVODTopTiles is set and the first child's title
     * has no bottom padding. Padding then grows from 0 to 12 px over 300 ms.
     */
    fun zoomInCategoriesTitle(index: Int) {
        try {
            if (shouldWorkZoomInAnimationOnVODTopTiles) {
                if (layoutManagerMainContent!!.getChildAt(0)!!.findViewById<View>(R.id.category_name) != null) {
                    val vodTitle =
                        layoutManagerMainContent!!.getChildAt(0)!!.findViewById<TextView>(R.id.category_name)
                    if (vodTitle != null && vodTitle.paddingBottom == 0) {
                        if (contextt != null) {
                            vodTitle.setTextColor(Common.getColorAccordingToTheme(contextt, R.attr.textColor))
                            vodTitle.alpha = 1.0f
                            vodTitle.startAnimation(zoom_in_categories_title)
                        }
                        ValueAnimator.ofInt(
                            0, 12
                        ).apply {
                            duration = 300
                            addUpdateListener { animation ->
                                vodTitle.setPadding(
                                    0, 0, 0, animation.animatedValue.toString().toInt()
                                )
                            }
                        }.start()
                    }
                }
            }
        } catch (e: Exception) {
        }
        collapseQuickActionsSidebar()
    }

    /**
     * Restores the position-0 title to full alpha. Its padding is 0 when the slider is moving up
     * to take focus and 12 otherwise, and the zoom-out animation plays.
     */
    private fun hideOverlayMainContentFirstRow(moveSliderUpAndGetsFocus: Boolean) {
        try {
            if (layoutManagerMainContent!!.findViewByPosition(0) != null) {
                if (layoutManagerMainContent!!.findViewByPosition(0)!!.findViewById<View>(R.id.category_name) != null) {
                    val textView = layoutManagerMainContent!!.findViewByPosition(0)
                        ?.findViewById<TextView>(R.id.category_name)
                    if (contextt != null) {
                        textView?.setTextColor(Common.getColorAccordingToTheme(contextt, R.attr.textColor))
                        textView?.alpha = 1.0f
                        if (moveSliderUpAndGetsFocus) {
                            textView?.setPadding(0, 0, 0, 0)
                        } else {
                            textView?.setPadding(0, 0, 0, 12)
                        }
                        textView?.startAnimation(zoom_out_vod_title)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Dims the title at rowIndex without the favorites adjustment used in onReceiveRowIndex. It
     * acts only while some row is zoomed.
     */
    fun resetAnimationOnCurrentlySelectedRowIndexTitleAsBackKeyPressedByUser() {

        try {
            if (currentlyZoomRecyclerViewIndex >= 0) {
                if (layoutManagerMainContent != null) {
                    if (layoutManagerMainContent!!.findViewByPosition(
                            rowIndex
                        ) != null
                    ) {
                        if (layoutManagerMainContent!!.findViewByPosition(rowIndex)!!
                                .findViewById<View>(R.id.category_name) != null
                        ) {
                            val textView = layoutManagerMainContent!!.findViewByPosition(
                                rowIndex
                            )?.findViewById<TextView>(
                                    R.id.category_name
                                )

                            if (contextt != null) {
                                textView?.setTextColor(
                                    Common.getColorAccordingToTheme(
                                        contextt, R.attr.textColor
                                    )
                                )
                                textView?.setPadding(0, 0, 0, 0)
                                textView?.clearAnimation()
                                textView?.alpha = 0.5f
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * From a deeper row, moves the focused row's inner list to item 1. From row 0 or none, goes
     * back to the slider screen.
     */
    fun resetFocus() {
        try {
            if (rowIndex >= 1) {
                binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(R.id.mainRecyclerView)?.setSelectedPosition(
                    1
                )
            } else {
                screenNo1_dpadUP(false)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns true when the key is consumed here. False lets the view system move focus. Several
     * branches change layout and focus first and then still return false.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var focusedView: View? = null
        try {
            focusedView = activity?.currentFocus
            if (contextt != null && contextt is DashboardTVActivity) {
                (contextt as DashboardTVActivity).checkProfileFragmentIsOpen()
            }
        } catch (e: Exception) {
        }

        when (keyCode) {

            // Back is always consumed, and it is handed to the activity only when the host is
            // DashboardTVActivity.
            KeyEvent.KEYCODE_BACK -> {
                if (contextt is DashboardTVActivity) {
                    (contextt as DashboardTVActivity?)!!.backPressed()
                }
                return true
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                try {
                    if (focusedView != null && focusedView.id == R.id.rl_outer) {
                        if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                            return true
                        } else {
                            DPADLastPressTimeVOD = System.currentTimeMillis()
                        }
                    } else if ((focusedView != null && focusedView.id == R.id.iv_view_all_categories) || (focusedView != null && focusedView.id == R.id.iv_sort)) {
                        Common.animationCompleteCallback(binding?.layout)
                        constraintSetHeadertitles.applyTo(binding?.layout)
                        binding?.rvSliderMovies?.requestFocus()
                        isSidebarOpened = false
                        return true
                    } else {
                        return false
                    }
                } catch (e: java.lang.Exception) {
                    return false
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                try {
                    // Coming right off the movies tab blocks focus on both lists. The key then
                    // falls through to return false, so the system moves focus elsewhere.
                    if (focusedView != null && ((focusedView.id == R.id.tab_movies))) {
                        Common.blockFocus(binding?.rvSliderMovies)
                        Common.blockFocus(binding?.rvMainContent)
                    } else if (focusedView != null && focusedView.id == R.id.rl_outer) {
                        if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                            return true
                        } else {
                            DPADLastPressTimeVOD = System.currentTimeMillis()
                        }
                    } else if (focusedView != null && focusedView.id == R.id.rl_outer_top_slider) {
                        // On the last slider poster, with the sidebar shown, focus jumps into the
                        // quick actions and their labels fade in. For example, with three posters
                        // this happens at index 2.
                        if ((currentlySelectedFocusedItemIndexSliderAdapter == (seriesSliderAdapter?.itemCount
                                ?: 0) - 1) && Common.getCollapsibleSidebarMenuVisibilityStatus(
                                contextt
                            ) == "visible"
                        ) {
                            Common.animationCompleteCallback(binding?.layout)
                            constraintSetQuickActionSidebar.applyTo(binding?.layout)
                            binding?.ivViewAllCategories?.requestFocus()
                            showQuickActionsSidebarText()
                            return true
                        }
                    } else if ((focusedView != null && focusedView.id == R.id.iv_view_all_categories) || (focusedView != null && focusedView.id == R.id.iv_sort)) {
                        // Nothing lies to the right of the quick actions, so the key is swallowed.
                        return true
                    } else {
                        return false
                    }
                } catch (e: Exception) {
                    return false
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                try {
                    if (contextt == null || contextt !is DashboardTVActivity) {
                        return false
                    }
                    // Consumed while content is loading or when there is nothing to show, so focus
                    // cannot reach half-built lists.
                    if ((contextt as DashboardTVActivity).isLoadingSeriesContent || blockDPAD) {
                        return true
                    }
                    // The quick-action icons skip the debounce so moving between them stays
                    // responsive.
                    if ((focusedView != null && focusedView.id == R.id.iv_view_all_categories) || (focusedView != null && focusedView.id == R.id.iv_sort)) {
                    } else {
                        if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                            return true
                        } else {
                            DPADLastPressTimeVOD = System.currentTimeMillis()
                        }
                    }

                    // 0: header tabs focused, 1: slider focused, 2: category rows
                    if (screenNumber == 0) {
                        // Header to slider: the row list is blocked and the slider is unblocked
                        // before focus moves.
                        try {
                            Common.animationCompleteCallback(binding?.layout)
                            Common.blockFocus(binding?.rvMainContent)
                            Common.unBlockFocus(binding?.rvSliderMovies)
                            (contextt as DashboardTVActivity?)!!.binding?.tabSeries?.setBackgroundResource(
                                R.drawable.shape_header_titles_active
                            )
                            binding?.rvSliderMovies?.requestFocus()
                            ++screenNumber
                        } catch (_: java.lang.Exception) {
                        }
                        return true
                    } else if (screenNumber == 1 && (focusedView == null || focusedView.id != R.id.iv_view_all_categories)) {
                        try {
                            Common.animationCompleteCallback(binding?.layout)
                            constraintSetMainContent.applyTo(binding?.layout)
                            (contextt as DashboardTVActivity?)!!.hideHeaderSection()
                            Common.blockFocus(binding?.rvSliderMovies)
                            Common.unBlockFocus(binding?.rvMainContent)
                            checkQuickActionsSidebarVisibilityStatus()
                            val animatorSet = AnimatorSet()
                            animatorSet.playTogether(
                                ObjectAnimator.ofFloat(
                                    binding?.viewParentTopShadow, "alpha", 0f, 1f
                                ), ObjectAnimator.ofFloat(
                                    binding?.viewParentBottomShadow, "alpha", 0f, 1f
                                )
                            )
                            animatorSet.duration = 500
                            animatorSet.start()
                            binding?.rvMainContent?.requestFocus()
                            ++screenNumber
                        } catch (_: java.lang.Exception) {
                        }
                        return true
                    } else if (screenNumber == 2) {
                        try {
                            if (finalSeriesList.size == 1) {
                                return true
                            }
                            constraintSetMainContent2.applyTo(binding?.layout)
                            checkQuickActionsSidebarVisibilityStatus()
                            ++screenNumber
                        } catch (_: java.lang.Exception) {
                        }
                        return false
                    } else {
                        return false
                    }
                } catch (_: java.lang.Exception) {
                    return false
                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                try {
                    // The quick-action icons are exempt from the up debounce, as with DOWN.
                    if ((focusedView != null && ((focusedView.id == R.id.iv_view_all_categories) || (focusedView.id == R.id.iv_sort)))) {
                    } else {
                        if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                            return true
                        } else {
                            DPADLastPressTimeVOD = System.currentTimeMillis()
                        }
                    }

                    if (screenNumber == 0) {
                        return true
                    } else if (screenNumber == 1) {
                        if (focusedView != null && focusedView.id == R.id.iv_sort) {
                            binding?.ivViewAllCategories?.requestFocus()
                        } else {
                            screenNo0_dpadUP()
                        }
                        return true
                    } else if (screenNumber == 2) {
                        screenNo1_dpadUP(false)
                        return true
                    } else if (screenNumber == 3) {
                        // False lets the row list move up after the slider check has run.
                        screenNo2_dpadUP(false)
                        return false
                    } else {
                        return false
                    }
                } catch (_: java.lang.Exception) {
                    return false
                }
            }
        }

        return false
    }

    /**
     * Refreshing and re-attaching the listener happen only while the categories dialog is still
     * showing.
     */
    override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("Series Section Screen", TAG)
        try {
            if (AppConst.shouldAnimateFragmentOnResume) {
                binding?.layout?.startAnimation(fadeIn)
            }
        } catch (e: java.lang.Exception) {
        }

        checkQuickActionsSidebarVisibilityStatus()

        try {
            if (customDialogSeriesCategories != null && customDialogSeriesCategories!!.isShowing) {
                customDialogSeriesCategories?.notifyCategoriesAdapter()

                // Set when a category page was opened from this fragment. The listener is removed
                // before being added so it is never registered twice on the path.
                if (pauseAndActivateListenersFromResumePause) {
                    pauseAndActivateListenersFromResumePause = false
                    try {
                        if (seriesFavoriteValueEventListener != null) {
                            firebaseDBReference?.child(rootNode)
                                ?.child(AppConst.PARENT_PATH_FAV)
                                ?.child(AppConst.CHILD_PATH_SERIES)
                                ?.removeEventListener(seriesFavoriteValueEventListener!!)
                        }
                    } catch (_: java.lang.Exception) {
                    }
                    try {
                        firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                            ?.child(AppConst.CHILD_PATH_SERIES)
                            ?.addValueEventListener(seriesFavoriteValueEventListener!!)
                    } catch (_: java.lang.Exception) {
                    }
                }
                if (AppConst.favoriteStatusUpdatedInAllSeriesAdapter == "true") {
                    seriesCategoriesAdapter?.notifyDataSetChanged()
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Detaches the favorites listener whenever the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (seriesFavoriteValueEventListener != null) {
                firebaseDBReference?.child(rootNode)
                    ?.child(AppConst.PARENT_PATH_FAV)
                    ?.child(AppConst.CHILD_PATH_SERIES)
                    ?.removeEventListener(seriesFavoriteValueEventListener!!)
            }
        } catch (_: java.lang.Exception) {
        }
    }

    /**
     * Removes the listener only after a category page has been launched. onResume re-adds it.
     */
    override fun onPause() {
        super.onPause()
        if (pauseAndActivateListenersFromResumePause) {
            try {
                if (seriesFavoriteValueEventListener != null) {
                    firebaseDBReference?.child(rootNode)
                        ?.child(AppConst.PARENT_PATH_FAV)
                        ?.child(AppConst.CHILD_PATH_SERIES)
                        ?.removeEventListener(seriesFavoriteValueEventListener!!)
                }
            } catch (_: java.lang.Exception) {
            }
        }
    }

    /**
     * Forwards to the inner adapter of the focused row. The cast assumes that adapter is a
     * SeriesPosterAdapter, and any failure is swallowed.
     */
    fun updateFavoriteStatusInPopUpWindow() {
        try {
            binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(R.id.mainRecyclerView)?.adapter?.let {
                (it as SeriesPosterAdapter).updateFavoriteStatusInPopUpWindow()
            }
        } catch (_: java.lang.Exception) {
        }
    }

    fun onReceiveFocusedItemIndexFromSliderAdapter(focusedItem: Int) {
        currentlySelectedFocusedItemIndexSliderAdapter = focusedItem
    }

    /**
     * Removes and then adds the listener so repeated starts keep a single registration. The
     * listener object already exists from onCreateView.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (seriesFavoriteValueEventListener != null) {
                firebaseDBReference?.child(rootNode)
                    ?.child(AppConst.PARENT_PATH_FAV)
                    ?.child(AppConst.CHILD_PATH_SERIES)
                    ?.removeEventListener(seriesFavoriteValueEventListener!!)
            }
        } catch (_: java.lang.Exception) {
        }
        try {
            firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                ?.child(AppConst.CHILD_PATH_SERIES)
                ?.addValueEventListener(seriesFavoriteValueEventListener!!)
        } catch (_: java.lang.Exception) {
        }
    }

    /**
     * Builds the favorites listener only once. Each change cancels any snapshot handling still
     * running before starting a new one. A missing node clears the favorites row. Cancellation
     * errors are ignored.
     */
    private fun initializeSeriesFavoriteValueEventListener() {
        if (seriesFavoriteValueEventListener == null) {
            seriesFavoriteValueEventListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    try {
                        seriesFavoriteListenerJob?.cancel()
                        seriesFavoriteListenerJob?.cancelChildren()
                    } catch (_: java.lang.Exception) {
                    }
                    try {
                        if (dataSnapshot.exists()) {
                            seriesFavoriteListenerJob = lifecycleScope.launch(Dispatchers.Main) {
                                handleFavouriteSeriesSnapshot(dataSnapshot)
                            }
                        } else {
                            removeFavoriteRowAndNotifyAdapter()
                        }
                    } catch (_: java.lang.Exception) {
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {}
            }
        }
    }

    /**
     * Clears the shared favorites state and removes the row. The focused row gets a copy of the
     * pending stream IDs, so clearing the shared list afterwards does not empty what was passed.
     * The activity's two other adapters are notified with empty lists.
     */
    internal fun removeFavoriteRowAndNotifyAdapter() {
        AppConst.seriesFavouritesList.clear()
        AppConst.isSeriesFavoritesRowShowing = false
        try {
            seriesCategoriesAdapter?.removeFavoritesRowFromAdapter(rowIndex, "", 0)
        } catch (e: Exception) {
        }
        try {
            if (AppConst.seriesStreamIDsToNotify.isNotEmpty()) {
                notifySubAdapterWithStreamIDAfterResume(ArrayList(AppConst.seriesStreamIDsToNotify))
                AppConst.seriesStreamIDsToNotify.clear()
            }
        } catch (_: java.lang.Exception) {
        }
        try {
            if (contextt is DashboardTVActivity) (contextt as DashboardTVActivity).notifyTopPicksAdapterAfterResume(
                ArrayList()
            )
        } catch (_: java.lang.Exception) {
        }
        try {
            if (contextt is DashboardTVActivity) (contextt as DashboardTVActivity).notifyContinueWatchingSeriesAdapterAfterResume(
                ArrayList()
            )
        } catch (_: java.lang.Exception) {
        }
    }

    /**
     * Moves focus to the header first and marks loading so DOWN is blocked. Then all rows are
     * rebuilt with the newly stored sort order.
     */
    fun performSorting() {
        screenNo0_dpadUP()
        if (contextt != null && contextt is DashboardTVActivity) {
            (contextt as DashboardTVActivity?)!!.isLoadingSeriesContent = true
        }
        mainContentRecyclerView()
    }

    fun getFadeIn(): Animation? {
        return fadeIn
    }

    fun setFadeIn(fadeIn: Animation?) {
        this.fadeIn = fadeIn
    }

    fun getScreenNumber(): Int {
        return screenNumber
    }

    /**
     * When the sidebar is visible, focus may leave the slider only past its last poster, toward
     * the quick actions. Otherwise it may not leave through either end.
     */
    private fun checkSliderRecyclerviewFocusOutAllowedStatus() {
        if (Common.getCollapsibleSidebarMenuVisibilityStatus(
                contextt
            ) == "visible"
        ) {
            binding?.rvSliderMovies?.setFocusOutAllowed(
                false,
                true
            )
        } else {
            binding?.rvSliderMovies?.setFocusOutAllowed(
                false,
                false
            )
        }
    }

    /**
     * The status is compared as the string "visible". Any other value hides the sidebar.
     */
    private fun checkQuickActionsSidebarVisibilityStatus() {
        if (Common.getCollapsibleSidebarMenuVisibilityStatus(
                contextt
            ) == "visible"
        ) {
            showQuickActionsSidebar()
        } else {
            hideQuickActionsSidebar()
        }
    }

    private fun showQuickActionsSidebar() {
        binding?.containerQuickActions?.visibility = VISIBLE
    }

    private fun hideQuickActionsSidebar() {
        binding?.containerQuickActions?.visibility = GONE
    }

    /**
     * Re-applies both sidebar-dependent settings after the user changes the sidebar status.
     */
    fun collapsibleSidebarMenuStatusUpdatedByUser() {
        checkSliderRecyclerviewFocusOutAllowedStatus()
        checkQuickActionsSidebarVisibilityStatus()
    }

    /**
     * Fades both quick-action labels in over 300 ms.
     */
    private fun showQuickActionsSidebarText() {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(
                binding?.tvViewAllCategories, "alpha", 0f, 1f
            ), ObjectAnimator.ofFloat(
                binding?.tvSort, "alpha", 0f, 1f
            )
        )
        animatorSet.setDuration(300).start()
    }

    fun setScreenNumber(screenNumber: Int) {
        this.screenNumber = screenNumber
    }

    /**
     * An empty name selects row 0 after 100 ms. Any other value, null included, refreshes the
     * whole adapter.
     */
    fun favoriteRowInsertedFirstTime(fun_name: String?) {
        if (fun_name == "") {
            try {
                binding?.rvMainContent?.postDelayed({ binding?.rvMainContent?.setSelectedPosition(0) }, 100)
            } catch (_: java.lang.Exception) {
            }
        } else {
            seriesCategoriesAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Runs in two 150 ms steps. First row 0 is selected. Then that row's inner list goes to
     * position, and screenNo2_dpadUP runs; because isFavoritesRowRemoved is set, it brings the
     * slider back.
     */
    fun favoriteRowRemoved(position: Int) {
        try {
            isFavoritesRowRemoved = true
            binding?.rvMainContent?.postDelayed({
                binding?.rvMainContent?.setSelectedPosition(0)
                binding?.rvMainContent?.postDelayed({
                    binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(R.id.mainRecyclerView)
                        ?.setSelectedPosition(position)
                    screenNo2_dpadUP(false)
                }, 150)
            }, 150)
        } catch (_: java.lang.Exception) {
        }
    }

    /**
     * Only adapter item 0 is refreshed.
     */
    fun notifyFavoriteRowOnly() {
        seriesCategoriesAdapter?.notifyItemChanged(0)
    }

    /**
     * Rewrites the focused row's title as the favorites label followed by the count. For example,
     * 5 favorites give "<label>(5)".
     */
    fun notifyFavoriteRowTitle(favoritesSize: Int) {
        try {
            val textView =
                binding?.rvMainContent?.focusedChild?.findViewById<TextView>(R.id.category_name)
            textView?.text = "${getString(R.string.favorites_camel_case)}($favoritesSize)"
        } catch (_: java.lang.Exception) {
        }
    }

    /**
     * Same shadow handling as the category popup, but the dialog is built on requireActivity.
     */
    fun showSortingDialog() {
        val dialog = CustomDialogSorting(requireActivity())
        dialog.setCancelable(true)
        dialog.show()
        try {
            if (contextt is DashboardTVActivity) {
                (contextt as DashboardTVActivity).showDialogShadow()
            }
        } catch (e: Exception) {
        }
        dialog.setOnDismissListener {
            try {
                if (contextt is DashboardTVActivity) {
                    (contextt as DashboardTVActivity).hideDialogShadow()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Sort picker. Codes are "0" default, "1" recently added, "2" A-Z and "3" Z-A. A stored value
     * outside these shows as default. Submit saves the code and reloads every row through
     * performSorting. Cancel only dismisses.
     */
    inner class CustomDialogSorting(hostActivity: Activity) : Dialog(hostActivity) {
        private val hostActivity: Activity
        private var btnSubmit: LinearLayout? = null
        private var btnCancel: LinearLayout? = null
        private var containerRecentlyAdded: LinearLayout? = null
        private var containerDefault: LinearLayout? = null
        private var containerAscending: LinearLayout? = null
        private var containerDescending: LinearLayout? = null
        private var containerTitle: TextView? = null
        private var rbRecentlyAdded: RadioButton? = null
        private var rbDefault: RadioButton? = null
        private var rbAscending: RadioButton? = null
        private var rbDescending: RadioButton? = null
        private var tvRecentlyAdded: TextView? = null
        private var tvDefault: TextView? = null
        private var tvAscending: TextView? = null
        private var tvDescending: TextView? = null
        private var finalSortingSubtitleTextToUpdate: String = ""
        private var sorting: String = ""

        init {
            this.hostActivity = hostActivity
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_sorting)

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

            containerTitle?.text = getString(R.string.sort)

            // Forced with !!, so a null stored sort value throws while the dialog is being
            // created.
            sorting = Common.getSeriesSubCatSort(contextt)!!

            if (sorting == "1") {
                setSortingAsRecentlyAdded()
            } else if (sorting == "2") {
                setSortingAsAscendingOrder()
            } else if (sorting == "3") {
                setSortingAsDescendingOrder()
            } else {
                setSortingAsDefault()
            }

            containerDefault?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerRecentlyAdded?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerAscending?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerDescending?.onFocusChangeListener = OnFocusChangeAccountListener()

            containerDefault?.setOnClickListener {
                sorting = "0"
                setSortingAsDefault()
                finalSortingSubtitleTextToUpdate = getString(R.string.defaultt)
            }
            containerRecentlyAdded?.setOnClickListener {
                sorting = "1"
                setSortingAsRecentlyAdded()
                finalSortingSubtitleTextToUpdate = getString(R.string.recently_added)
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

            // The value is saved before performSorting so the reload reads the new order.
            btnSubmit?.setOnClickListener {
                try {
                    Common.setSeriesSubCatSort(sorting, contextt)
                    performSorting()
                    dismiss()
                } catch (e: Exception) {
                }
            }
            btnCancel?.setOnClickListener {
                try {
                    dismiss()
                } catch (e: Exception) {
                }
            }
        }

        private fun setSortingAsRecentlyAdded() {
            rbRecentlyAdded?.isChecked = true
            rbDefault?.isChecked = false
            rbAscending?.isChecked = false
            rbDescending?.isChecked = false
        }

        private fun setSortingAsDefault() {
            rbRecentlyAdded?.isChecked = false
            rbDefault?.isChecked = true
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
         * Matches containers by their tag strings. Gaining focus turns the radio button and label
         * white. Losing it restores the theme text color.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if (v!=null && v.tag == "container_default") {
                            rbDefault?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(contextt?.resources!!, R.color.white, null)
                            )
                            tvDefault?.setTextColor(
                                ResourcesCompat.getColor(
                                    contextt?.resources!!,
                                    R.color.white,
                                    null
                                )
                            )
                        } else if (v!=null && v.tag == "container_recently_added") {
                            rbRecentlyAdded?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(contextt?.resources!!, R.color.white, null)
                            )
                            tvRecentlyAdded?.setTextColor(
                                ResourcesCompat.getColor(
                                    contextt?.resources!!,
                                    R.color.white,
                                    null
                                )
                            )
                        } else if (v!=null && v.tag == "container_ascending") {
                            rbAscending?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(contextt?.resources!!, R.color.white, null)
                            )
                            tvAscending?.setTextColor(
                                ResourcesCompat.getColor(
                                    contextt?.resources!!,
                                    R.color.white,
                                    null
                                )
                            )
                        } else if (v!=null && v.tag == "container_descending") {
                            rbDescending?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(contextt?.resources!!, R.color.white, null)
                            )
                            tvDescending?.setTextColor(
                                ResourcesCompat.getColor(
                                    contextt?.resources!!,
                                    R.color.white,
                                    null
                                )
                            )
                        }
                    } else {
                        val color = Common.getColorAccordingToTheme(contextt, R.attr.textColor)
                        if (v!=null && v.tag == "container_default") {
                            rbDefault?.buttonTintList = ColorStateList.valueOf(color)
                            tvDefault?.setTextColor(color)
                        } else if (v!=null && v.tag == "container_recently_added") {
                            rbRecentlyAdded?.buttonTintList = ColorStateList.valueOf(color)
                            tvRecentlyAdded?.setTextColor(color)
                        } else if (v!=null && v.tag == "container_ascending") {
                            rbAscending?.buttonTintList = ColorStateList.valueOf(color)
                            tvAscending?.setTextColor(color)
                        } else if (v!=null && v.tag == "container_descending") {
                            rbDescending?.buttonTintList = ColorStateList.valueOf(color)
                            tvDescending?.setTextColor(color)
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }

        /**
         * These accessors only swap field references. Listeners set in onCreate stay on the views
         * that were found there.
         */
        fun getBtnSubmit(): LinearLayout? {
            return btnSubmit
        }

        fun setBtnSubmit(btnSubmit: LinearLayout?) {
            this.btnSubmit = btnSubmit
        }

        fun getBtnCancel(): LinearLayout? {
            return btnCancel
        }

        fun setBtnCancel(btnCancel: LinearLayout?) {
            this.btnCancel = btnCancel
        }

        fun getContainerRecentlyAdded(): LinearLayout? {
            return containerRecentlyAdded
        }

        fun setContainerRecentlyAdded(containerRecentlyAdded: LinearLayout?) {
            this.containerRecentlyAdded = containerRecentlyAdded
        }

        fun getContainerDefault(): LinearLayout? {
            return containerDefault
        }

        fun setContainerDefault(containerDefault: LinearLayout?) {
            this.containerDefault = containerDefault
        }

        fun getContainerAscending(): LinearLayout? {
            return containerAscending
        }

        fun setContainerAscending(containerAscending: LinearLayout?) {
            this.containerAscending = containerAscending
        }

        fun getContainerDescending(): LinearLayout? {
            return containerDescending
        }

        fun setContainerDescending(containerDescending: LinearLayout?) {
            this.containerDescending = containerDescending
        }

        fun getContainerTitle(): TextView? {
            return containerTitle
        }

        fun setContainerTitle(containerTitle: TextView?) {
            this.containerTitle = containerTitle
        }

        fun getRbRecentlyAdded(): RadioButton? {
            return rbRecentlyAdded
        }

        fun setRbRecentlyAdded(rbRecentlyAdded: RadioButton?) {
            this.rbRecentlyAdded = rbRecentlyAdded
        }

        fun getRbDefault(): RadioButton? {
            return rbDefault
        }

        fun setRbDefault(rbDefault: RadioButton?) {
            this.rbDefault = rbDefault
        }

        fun getRbAscending(): RadioButton? {
            return rbAscending
        }

        fun setRbAscending(rbAscending: RadioButton?) {
            this.rbAscending = rbAscending
        }

        fun getRbDescending(): RadioButton? {
            return rbDescending
        }

        fun setRbDescending(rbDescending: RadioButton?) {
            this.rbDescending = rbDescending
        }

        fun getTvRecentlyAdded(): TextView? {
            return tvRecentlyAdded
        }

        fun setTvRecentlyAdded(tvRecentlyAdded: TextView?) {
            this.tvRecentlyAdded = tvRecentlyAdded
        }

        fun getTvDefault(): TextView? {
            return tvDefault
        }

        fun setTvDefault(tvDefault: TextView?) {
            this.tvDefault = tvDefault
        }

        fun getTvAscending(): TextView? {
            return tvAscending
        }

        fun setTvAscending(tvAscending: TextView?) {
            this.tvAscending = tvAscending
        }

        fun getTvDescending(): TextView? {
            return tvDescending
        }

        fun setTvDescending(tvDescending: TextView?) {
            this.tvDescending = tvDescending
        }
    }

    fun notifyFullAdapter() {
        seriesCategoriesAdapter?.notifyDataSetChanged()
    }

    fun notifySliderAdapter() {
        seriesSliderAdapter?.notifyDataSetChanged()
    }

    /**
     * Null or empty ids are ignored. Setting the flag makes onPause detach and onResume re-attach
     * the favorites listener around the opened category page.
     */
    fun handleCategoryClick(categoryID: String?, categoryName: String?, shouldLockCategory: String) {
        if (categoryID != null && categoryID.isNotEmpty()) {
            pauseAndActivateListenersFromResumePause = true
            contextt?.startActivity(
                Intent(contextt, ViewAllVODActivity::class.java).putExtra(
                    "category_id", categoryID
                ).putExtra("is_adult", shouldLockCategory)
                    .putExtra("category_name", categoryName)
                    .putExtra("type", "series")
            )
        }
    }

    /**
     * Only the focused row's inner adapter is notified. Other rows are not refreshed here.
     */
    fun notifySubAdapterWithStreamID(seriesIndexPositionToNotify: String) {
        try {
            val rv =
                binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(R.id.mainRecyclerView)
            (rv?.adapter as SeriesPosterAdapter?)?.notifyItemPosition(seriesIndexPositionToNotify)
        } catch (_: java.lang.Exception) {
        }
    }

    /**
     * Same focused-row lookup as the method above, but passes a whole list of stream IDs.
     */
    fun notifySubAdapterWithStreamIDAfterResume(streamIDList: ArrayList<String>) {
        try {
            val rv =
                binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(R.id.mainRecyclerView)
            (rv?.adapter as SeriesPosterAdapter?)?.notifyStreamIDs(streamIDList)
        } catch (_: java.lang.Exception) {
        }
    }

    fun notifyRowWithCategoryID(categoryID: String) {
        seriesCategoriesAdapter?.notifyRowWithCategoryID(categoryID)
    }

    /**
     * Hides both lists while the shimmer placeholder runs.
     */
    private fun showSeriesLoadingShimmer() {
        binding?.rvSliderMovies?.visibility = GONE
        binding?.rvMainContent?.visibility = GONE
        binding?.shimmerLayout?.visibility = VISIBLE
        binding?.shimmerLayout?.startShimmer()
    }

    /**
     * Shows both lists again and stops and hides the shimmer.
     */
    private fun hideSeriesLoadingShimmer() {
        binding?.rvSliderMovies?.visibility = VISIBLE
        binding?.rvMainContent?.visibility = VISIBLE
        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.visibility = GONE
    }

}
