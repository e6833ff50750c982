/*
 * Shows a TV program guide: it reads live categories from the local database off the main thread,
 * puts synthetic "All" (ID "0") and favourites (ID "-1") entries in front of them, picks a
 * starting category and attaches an EpgFragment under the tag "epg_fragment". Nearly every other
 * method looks that fragment up by tag and forwards to it. Some wrap the lookup in try/catch and
 * return defaults such as false or 0 when it is absent; others assume it is attached. Key events
 * go to the fragment while its player is full screen; otherwise the activity throttles vertical
 * D-pad presses and moves focus between filters, grid and options sidebar.
 */
package com.ralvaro.smartersprotv.activity

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.lifecycleScope
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.databinding.ActivityTvguideBinding
import com.ralvaro.smartersprotv.fragment.EpgFragment
import com.ralvaro.smartersprotv.model.LiveStreamCategoryIdDBModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TVGuideActivity : BaseActivity() {

    private var binding: ActivityTvguideBinding? = null

    private var loginSharedPreferences: SharedPreferences? = null

    /**
     * Working list built by loadCategoriesFromDB; after a successful load liveListDetailAvailable
     * points at the same object.
     */
    private var liveListDetail: java.util.ArrayList<LiveStreamCategoryIdDBModel>? = null
    var liveListDetailAvailable: java.util.ArrayList<LiveStreamCategoryIdDBModel>? = null

    private var liveStreamSelectedCategoryID: String? = null
    private var liveStreamSelectedCategoryName: String? = null

    /**
     * Reset to false in onCreate and whenever the user picks another category.
     */
    var isChannelPlaying: Boolean = false

    /**
     * Root Firebase reference; stays null if FirebaseDatabase.getInstance() throws in onCreate.
     */
    var ref: DatabaseReference? = null


    /**
     * Set through shouldBlockLeftRightDPADEvent(value).
     */
    var shouldBlockLeftRightDPADEvent = false
    /**
     * UP and DOWN share this timestamp, so with the 250 ms window a DOWN at t=1000 and an UP at
     * t=1200 differ by 200 and the UP is swallowed; a press at t=1300 differs by 300 and goes
     * through.
     */
    private var DPADLastPressTime: Long = 0
    private val DpadPauseTime = 250

    companion object {
        const val SELECTED_CATEGORY_ID = "SELECTED_CATEGORY_ID"
        const val SELECTED_CATEGORY_NAME = "SELECTED_CATEGORY_NAME"
    }

    private fun backPressed() {
        // Back closes the sidebar first, then returns focus to the top, and only then finishes the
        // activity; with no "epg_fragment" attached, it finishes the activity.
        if ((supportFragmentManager.findFragmentByTag("epg_fragment") as? EpgFragment)?.checkSidebarIsOpen() == true) {
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).hideOptionsSidebar(true)
        } else if ((supportFragmentManager.findFragmentByTag("epg_fragment") as? EpgFragment)?.shouldResetFocusToTop() == true) {
            resetFocusToTop()
        } else {
            finish()
        }
    }

    /**
     * Registered only on Android 13 and later; on older versions back arrives through onKeyDown as
     * KEYCODE_BACK. In full screen the callback hands back to the fragment's own onBackPress
     * instead of backPressed.
     */
    private fun handleBackPress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this@TVGuideActivity.onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                if (fullScreen()) {
                    onBackPressInActivity()
                } else {
                    backPressed()
                }

            }
        }
    }


    private fun loadCategoriesFromDB() {
        lifecycleScope.launch(Dispatchers.Main) {

            withContext(Dispatchers.IO) {
                //Get all Categories from DB
                try {
                    // Clearing first means that if anything below throws, liveListDetailAvailable
                    // is left empty or null, so the check further down skips loading the fragment.
                    liveListDetailAvailable?.clear()
                    liveListDetail = Common.liveStreamDBHandler?.allliveCategories
                    val allLiveStreamsCount =
                        Common.liveStreamDBHandler?.getStreamsCount("live")
                    val liveListModelAll = LiveStreamCategoryIdDBModel()
                    val liveListModelFav = LiveStreamCategoryIdDBModel()

                    liveListModelAll.liveStreamCategoryID = "0"
                    liveListModelAll.liveStreamCategoryName = resources.getString(R.string.all)
                    // The !! throws when the database handler is null or returns no count; the
                    // catch below swallows it and no categories are published.
                    liveListModelAll.liveStreamCounter = allLiveStreamsCount!!

                    liveListModelFav.liveStreamCategoryID = "-1"
                    liveListModelFav.liveStreamCategoryName =
                        resources.getString(R.string.favourites)
                    liveListModelFav.liveStreamCounter = AppConst.liveFavouritesList.size

                    //Insert the "All" and "Favourites" entries at the top of the categories
                    //and publish the list as the available categories
                    liveListDetail?.add(0, liveListModelAll)
                    liveListDetail?.add(1, liveListModelFav)

                    liveListDetailAvailable = liveListDetail
                } catch (e: Exception) {
                }
            }

            // A category is chosen and the fragment loaded only for app types other than TYPE_M3U
            // and only when at least one category was published.
            if (Common.getCurrentAPPType(this@TVGuideActivity) == AppConst.TYPE_M3U) {
            } else {
                if (!liveListDetailAvailable.isNullOrEmpty()) {
                    // Index 2 is the first real database category, since 0 and 1 hold All and
                    // Favourites; for DB categories [Sports, News] the list is [All, Favourites,
                    // Sports, News] and Sports is picked, while an empty DB leaves size 2 and All
                    // is picked.
                    if (liveListDetailAvailable != null && liveListDetailAvailable!!.size > 2) {
                        liveStreamSelectedCategoryID =
                            liveListDetailAvailable?.get(2)?.liveStreamCategoryID
                        liveStreamSelectedCategoryName = liveListDetailAvailable?.get(2)?.liveStreamCategoryName
                    } else {
                        liveStreamSelectedCategoryID =
                            liveListDetailAvailable?.get(0)?.liveStreamCategoryID
                        liveStreamSelectedCategoryName = liveListDetailAvailable?.get(0)?.liveStreamCategoryName
                    }


                    loadEPGFragment()
                }
            }
        }
    }

    private fun loadEPGFragment() {
        // replace() swaps any existing guide instead of stacking one, and the tag is the key every
        // lookup in this class uses; commit() runs asynchronously, so findFragmentByTag can still
        // return null right after this call.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container, EpgFragment.newInstance(
                catId = liveStreamSelectedCategoryID, catName = liveStreamSelectedCategoryName
            ), "epg_fragment"
        ).commit()
    }

    private fun resetFocusToTop() {
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).resetFocusToTop()
    }

    /**
     * Requires the fragment to be attached, since the unchecked cast throws on null; it closes the
     * sidebar passing false, then scrolls to the programme chosen by the fragment.
     */
    fun autoScrollToCurrentProgram() {
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).hideOptionsSidebar(
            false
        )
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).autoScrollToBestProgramme()
    }

    /**
     * Returns false when the fragment is missing or the call fails.
     */
    fun checkLoaderisVisible(): Boolean {
        return try {
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).checkLoaderisVisible()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Drives key routing: false when there is no fragment or its check throws, so keys are then
     * handled by this activity.
     */
    fun fullScreen(): Boolean {
        try {
            if (null != supportFragmentManager) {
                if (null != supportFragmentManager.findFragmentByTag("epg_fragment")) {
                    return (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).isPlayerInFullScreen()
                }
            }
        } catch (e: Exception) {

        }

        return false
    }

    /**
     * Returns 0 when the fragment is absent; the setter below silently does nothing in that case.
     */
    fun getCurrentlySelectedEPGDaysFilterIndex(): Int {
        return try {
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).currentlySelectedEPGDaysFilterIndex
        } catch (e: Exception) {
            0
        }
    }

    fun setCurrentlySelectedEPGDaysFilterIndex(index: Int) {
        try {
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).currentlySelectedEPGDaysFilterIndex = index
        } catch (e: Exception) {
        }
    }

    /**
     * Same fallback as the day filter: 0 when the fragment cannot be reached, and the setter is
     * then a no-op.
     */
    fun getCurrentlySelectedEPGTimeOfDayFilterIndex(): Int {
        return try {
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).currentlySelectedEPGTimeOfDayFilterIndex
        } catch (e: Exception) {
            0
        }
    }

    fun setCurrentlySelectedEPGTimeOfDayFilterIndex(index: Int) {
        try {
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).currentlySelectedEPGTimeOfDayFilterIndex = index
        } catch (e: Exception) {

        }

    }

    /**
     * No try/catch here or in the next getter, so callers must only use them once the fragment is
     * attached.
     */
    fun getProgramGuideSelectedDate(): String {
        return (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).getProgramGuideSelectedDate()
    }

    fun getProgramGuideSelectedTimeOfDay(): String {
        return (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).getProgramGuideSelectedTimeOfDay()
    }

    /**
     * The activity's own fields are updated before the fragment call, so the selection survives
     * even if the fragment is missing and the forward is swallowed.
     */
    fun handleCategoryClick(
        liveStreamSelectedCategoryID: String?,
        liveStreamSelectedCategoryName: String?
    ) {
        this.liveStreamSelectedCategoryID = liveStreamSelectedCategoryID
        this.liveStreamSelectedCategoryName = liveStreamSelectedCategoryName
        this.isChannelPlaying = false
        try {
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).userChangedCategory(
                liveStreamSelectedCategoryID,
                liveStreamSelectedCategoryName
            )
        } catch (e: Exception) {

        }
    }

    fun hideShadowBehindDialog() {
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).hideShadowBehindDialog()
    }

    /**
     * Does nothing when no fragment is attached; any exception from the fragment is swallowed.
     */
    fun onBackPressInActivity() {
        try {
            if (null != supportFragmentManager) {
                if (null != supportFragmentManager.findFragmentByTag("epg_fragment")) {
                    (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).onBackPress()
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Order matters: the layout with fragment_container must be set before loadCategoriesFromDB
     * can commit the fragment, and the back callback is registered last.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityTvguideBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        loginSharedPreferences =
            getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)

        this.isChannelPlaying = false

        try {
            ref = FirebaseDatabase.getInstance().reference
        } catch (e: Exception) {
        }

        AppConst.shouldAnimateFragmentOnResume = false

        loadCategoriesFromDB()
        handleBackPress()
    }

    @SuppressLint("GestureBackNavigation")
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // In full screen the fragment's result is returned as is; if that call throws, the event
        // falls through to super.onKeyDown at the end.
        if (fullScreen()) {
            try {
                return (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).onKeyDown(
                    keyCode,
                    event
                )
            } catch (e: Exception) {
            }
        } else {
            when (keyCode) {
                // Nothing is returned here, so after backPressed runs the event still reaches
                // super.onKeyDown below.
                KeyEvent.KEYCODE_BACK -> {
                    backPressed()
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Throttle repeated D-pad presses
                    return if ((System.currentTimeMillis() - DPADLastPressTime) < DpadPauseTime) {
                        true
                    } else {
                        DPADLastPressTime = System.currentTimeMillis()
                        false
                    }
                }

                // The timestamp is updated before the focus check, so any accepted DOWN restarts
                // the 250 ms window even when it is not consumed.
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    return if ((System.currentTimeMillis() - DPADLastPressTime) < DpadPauseTime) {
                        true
                    } else {
                        DPADLastPressTime = System.currentTimeMillis()
                        try {
                            // From the day or time-of-day filter, DOWN moves focus into the
                            // programme grid and is consumed; from anywhere else it returns false
                            // so normal focus search runs.
                            if ((currentFocus != null && currentFocus!!.id == R.id.programguide_day_filter) || (currentFocus != null && currentFocus!!.id == R.id.programguide_time_of_day_filter)) {
                                if ((supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).programGuideGrid != null) {
                                    (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).programGuideGrid.requestFocus()
                                }
                                return true
                            } else {
                                false
                            }

                        } catch (e: Exception) {

                        }
                        false
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    try {
                        // LEFT is always consumed on the jump-to-live, day and time-of-day sidebar
                        // buttons; in a left-to-right locale it also closes an open sidebar, while
                        // in right-to-left it only stops focus leaving, as RIGHT closes the
                        // sidebar there.
                        if ((currentFocus != null && currentFocus!!.id == R.id.cl_jump_to_live) || (currentFocus != null && currentFocus!!.id == R.id.cl_day_filter) || (currentFocus != null && currentFocus!!.id == R.id.cl_time_of_day)) {
                            return if (!Common.isSelectedLocaleRTL(this)) {
                                if ((supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).checkSidebarIsOpen()) {
                                    (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).hideOptionsSidebar(
                                        true
                                    )
                                }

                                true
                            } else {
                                true
                            }
                        } else {
                            return false
                        }


                    } catch (e: Exception) {
                    }
                    return false
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    try {
                        // Mirror of the LEFT case: on the same three buttons RIGHT is consumed,
                        // and only in a right-to-left locale does it also close an open sidebar.
                        if ((currentFocus != null && currentFocus!!.id == R.id.cl_jump_to_live) || (currentFocus != null && currentFocus!!.id == R.id.cl_day_filter) || (currentFocus != null && currentFocus!!.id == R.id.cl_time_of_day)) {
                            if (Common.isSelectedLocaleRTL(this)) {
                                if ((supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).checkSidebarIsOpen()) {
                                    (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).hideOptionsSidebar(
                                        true
                                    )
                                }
                            }
                            return true
                        }


                    } catch (e: Exception) {
                    }

                    return false
                }

                else -> {
                    // Keys not listed above keep their default handling.
                    return super.onKeyDown(keyCode, event)
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Outside full screen every key-up is consumed without reaching super; in full screen it goes
     * to the fragment, and a failure there also returns true.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (fullScreen()) {
            try {
                return (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).onKeyUp(
                    keyCode,
                    event
                )
            } catch (e: Exception) {
                return true
            }

        } else {
            return true
        }
    }

    /**
     * This method and the two below cast without a check and so require the fragment to be
     * attached.
     */
    fun showProgramGuideDateDialog() {
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).showEPGDaysDialog()
    }

    fun showProgramGuideTimeOfDayDialog() {
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).showEPGTimeOfDayDialog()
    }

    fun showShadowBehindDialog() {
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).showShadowBehindDialog()
    }

    /**
     * Sets the flag of the same name; the function and the property coexist because Kotlin keeps
     * their names apart.
     */
    fun shouldBlockLeftRightDPADEvent(value: Boolean) {
        shouldBlockLeftRightDPADEvent = value
    }
}
