package com.ralvaro.smartersprotv.fragment

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.LiveTVChannelPlayerActivityIJK
import com.ralvaro.smartersprotv.activity.TVGuideActivity
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.pojo.XMLTVProgrammePojo
import com.ralvaro.smartersprotv.tvGuideFiles.ProgramGuideFragment
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import kotlin.jvm.internal.Ref

/**
 * The TV guide of a live category: its channels with their programmes from the database for the
 * chosen day and time of day, the options sidebar (jump to live, day, time of day) and the
 * dialogs that pick them. A programme opens its channel in the live player. The guide plays
 * nothing itself, so it is never in full screen.
 */
class EpgFragment : ProgramGuideFragment() {
    private var catId: String? = null
    private var catName: String? = null

    /** The default ("all") shows every channel; any other loads, in chunks, the channels that have programmes. */
    var loadChannelsWithCondition: String? = AppConst.default_EPG_TIMELINE_OPTION
    /**
     * Becomes false once every channel is read, which ends loadGuide's chunk loop.
     */
    var isMoreEPGDataAvailable = true
    /**
     * The start of the next chunk in liveListDetailAvailable. It goes back to 0 on a new category.
     */
    private var nextChannelIndex = 0
    private var loadJob: Job? = null

    /** The category's channels, in the panel's order. */
    val liveListDetailAvailable = ArrayList<LiveStreamsDBModel>()

    /** The programmes of each loaded channel, by stream id; tempMap holds a chunk until it is shown. */
    val map = LinkedHashMap<String, ArrayList<XMLTVProgrammePojo>>()
    val tempMap = LinkedHashMap<String, ArrayList<XMLTVProgrammePojo>>()

    /**
     * The guide opens on today, at the time of day it is now. The index points into the
     * epg_time_of_day labels.
     */
    private var selectedDate: LocalDate = now().toLocalDate()
    var currentlySelectedEPGTimeOfDayFilterIndex: Int = timeOfDayOf(now())

    /** The index of the chosen day among the guide's days (epgDays). */
    var currentlySelectedEPGDaysFilterIndex: Int
        get() = epgDays().indexOf(selectedDate)
        set(value) {
            // An index outside epgDays is ignored, and the day stays as it was.
            epgDays().getOrNull(value)?.let { selectedDate = it }
        }

    companion object {
        fun newInstance(catId: String?, catName: String?): EpgFragment = EpgFragment().apply {
            arguments = Bundle().apply {
                putString(TVGuideActivity.SELECTED_CATEGORY_ID, catId)
                putString(TVGuideActivity.SELECTED_CATEGORY_NAME, catName)
            }
        }

        /** The live channels of a category of the guide: "0" all of them, "-1" the favourites. */
        fun channelsOfCategory(catId: String?): ArrayList<LiveStreamsDBModel> {
            // Without a database handler the category has no channels.
            val handler = Common.getLiveStreamDBHandler() ?: return ArrayList()
            return when (catId) {
                "0" -> ArrayList(handler.getAllLiveStreasWithCategoryId("-5", "live", false).sortedBy { it.idAuto })
                "-1" -> ArrayList(AppConst.liveFavouritesList)
                else -> handler.getAllLiveStreasWithCategoryId(catId, "live", false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        catId = arguments?.getString(TVGuideActivity.SELECTED_CATEGORY_ID)
        catName = arguments?.getString(TVGuideActivity.SELECTED_CATEGORY_NAME)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryFilter?.setOnClickListener { showCategoriesDialog() }
        dayFilter?.setOnClickListener { showEPGDaysDialog() }
        timeOfDayFilter?.setOnClickListener { showEPGTimeOfDayDialog() }
        optionsButton?.setOnClickListener { showOptionsSidebar() }
        loadGuide()
    }

    private fun loadGuide() {
        categoryFilter?.text = catName
        updateFilters()
        // A category chosen while the last one still loads replaces it
        loadJob?.cancel()
        // Bound to the view's lifecycle, so the load stops when the view is destroyed.
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            loadAndSetupEpg(addItemsAndSetupTimeLine = true, fromLocalDate = selectedDate)
            // The channels with programmes come in chunks: each further one is added as it is read
            while (loadChannelsWithCondition != AppConst.default_EPG_TIMELINE_OPTION && isMoreEPGDataAvailable) {
                loadAndSetupEpg(addItemsAndSetupTimeLine = false, fromLocalDate = selectedDate)
            }
            // Reached only after the last chunk is shown.
            setShouldListenToFocusChangeEvent(true)
        }
    }

    fun loadChannelsFromDB() {
        liveListDetailAvailable.addAll(channelsOfCategory(catId))
    }

    private fun programmesOf(channel: LiveStreamsDBModel): ArrayList<XMLTVProgrammePojo> {
        // loadEpgForChannel answers through these refs: the flag "true" when the channel has EPG,
        // and the list of programmes.
        val isEPGAvailable = Ref.ObjectRef<String?>()
        val epgList = Ref.ObjectRef<ArrayList<Any>?>()
        loadEpgForChannel(channel.epgChannelId, isEPGAvailable, epgList)
        // Items that are not XMLTVProgrammePojo are dropped, and a null list gives no programmes.
        return if (isEPGAvailable.element == "true") ArrayList(epgList.element.orEmpty().filterIsInstance<XMLTVProgrammePojo>())
        else ArrayList()
    }

    /**
     * Every channel of the category with all its programmes (a channel without EPG with none): the
     * day filter picks fromLocalDate or any other day among them.
     */
    fun loadEPGFromDBAllChannels(fromLocalDate: LocalDate) {
        for (channel in liveListDetailAvailable) {
            // A channel without a streamId is skipped, since the map is keyed by it.
            map[channel.streamId ?: continue] = programmesOf(channel)
        }
        // One pass reads every channel, so no further chunk follows.
        isMoreEPGDataAvailable = false
    }

    /** The next chunk of channels, only those that have programmes. */
    fun loadEPGFromDBWithCondition(): Map<String, ArrayList<XMLTVProgrammePojo>> {
        val chunk = LinkedHashMap<String, ArrayList<XMLTVProgrammePojo>>()
        // Example: with 25 channels and a chunk size of 10, the chunks cover 0-9, 10-19, then
        // 20-24.
        val end = minOf(nextChannelIndex + Common.getChunkSize(), liveListDetailAvailable.size)
        for (channel in liveListDetailAvailable.subList(nextChannelIndex, end)) {
            val programmes = programmesOf(channel)
            // Channels with no programmes or no streamId are left out, but they still count as
            // read.
            if (programmes.isNotEmpty()) chunk[channel.streamId ?: continue] = programmes
        }
        nextChannelIndex = end
        isMoreEPGDataAvailable = nextChannelIndex < liveListDetailAvailable.size
        return chunk
    }

    /** Shows the loaded channels in the window of the chosen day and time of day. */
    fun setupResults(fromLocalDate: LocalDate, isFirstBatch: Boolean) {
        val now = now()
        val (from, to) = window(fromLocalDate, currentlySelectedEPGTimeOfDayFilterIndex, now)
        // Only channels with loaded programmes are shown, in the panel's order, not the map's.
        val channels = liveListDetailAvailable.filter { map.containsKey(it.streamId) }
            .map { ProgramGuideChannel(it, schedulesIn(map[it.streamId]!!, from, to)) }
        setData(channels, from, to)
        // Only the first batch scrolls. Later chunks leave the scroll as it is.
        if (isFirstBatch) super.autoScrollToBestProgramme()
    }

    /** Jump to live: today's time of day that is now, with the focus on what runs now. */
    override fun autoScrollToBestProgramme() {
        val now = now()
        // When the guide is already on today's current time of day, only the focus moves and the
        // grid is not rebuilt.
        if (selectedDate != now.toLocalDate() || currentlySelectedEPGTimeOfDayFilterIndex != timeOfDayOf(now)) {
            selectedDate = now.toLocalDate()
            currentlySelectedEPGTimeOfDayFilterIndex = timeOfDayOf(now)
            updateFilters()
            setupResults(fromLocalDate = selectedDate, isFirstBatch = true)
        } else {
            super.autoScrollToBestProgramme()
        }
    }

    /** The days the loaded programmes start on, and today. */
    private fun epgDays(): List<LocalDate> {
        val now = now()
        // Today is always offered, even when no programme starts on it. The sorted set gives the
        // days in order, without repeats.
        val days = sortedSetOf(now.toLocalDate())
        for (programmes in map.values) {
            // A programme whose start cannot be parsed adds no day.
            programmes.mapNotNullTo(days) { parseTime(it.start, now)?.toLocalDate() }
        }
        return days.toList()
    }

    private fun labelOf(date: LocalDate): String = dayLabel(requireContext(), date, now().toLocalDate())

    private fun timeOfDayLabels(): Array<String> = resources.getStringArray(R.array.epg_time_of_day)

    fun getProgramGuideSelectedDate(): String = labelOf(selectedDate)

    fun getProgramGuideSelectedTimeOfDay(): String = timeOfDayLabels()[currentlySelectedEPGTimeOfDayFilterIndex]

    private fun updateFilters() {
        dayFilter?.text = getProgramGuideSelectedDate()
        timeOfDayFilter?.text = getProgramGuideSelectedTimeOfDay()
    }

    /** Shows the chosen day and time of day, and closes the options. */
    private fun showSelection() {
        updateFilters()
        hideOptionsSidebar(false)
        setupResults(fromLocalDate = selectedDate, isFirstBatch = true)
    }

    private fun showChoiceDialog(titleId: Int, items: Array<String>, checked: Int, onChosen: (Int) -> Unit) {
        showShadowBehindDialog()
        AlertDialog.Builder(requireContext())
            .setTitle(titleId)
            .setSingleChoiceItems(items, checked) { dialog, which ->
                onChosen(which)
                // Dismissing also runs the dismiss listener, which hides the shadow.
                dialog.dismiss()
            }
            .setOnDismissListener { (activity as? TVGuideActivity)?.hideShadowBehindDialog() }
            .show()
    }

    fun showEPGDaysDialog() {
        val days = epgDays()
        // The checked index is -1 (nothing checked) when selectedDate is not among the days.
        showChoiceDialog(R.string.day, days.map { labelOf(it) }.toTypedArray(), days.indexOf(selectedDate)) {
            (activity as? TVGuideActivity)?.setCurrentlySelectedEPGDaysFilterIndex(it)
            showSelection()
        }
    }

    fun showEPGTimeOfDayDialog() {
        showChoiceDialog(R.string.time_of_day, timeOfDayLabels(), currentlySelectedEPGTimeOfDayFilterIndex) {
            (activity as? TVGuideActivity)?.setCurrentlySelectedEPGTimeOfDayFilterIndex(it)
            showSelection()
        }
    }

    private fun showCategoriesDialog() {
        // Nothing opens outside TVGuideActivity, or before its categories are loaded.
        val guide = activity as? TVGuideActivity ?: return
        val categories = guide.liveListDetailAvailable ?: return
        showChoiceDialog(
            R.string.categories, categories.map { "${it.liveStreamCategoryName} (${it.liveStreamCounter})" }.toTypedArray(),
            categories.indexOfFirst { it.liveStreamCategoryID == catId }
        ) { guide.handleCategoryClick(categories[it].liveStreamCategoryID, categories[it].liveStreamCategoryName) }
    }

    /** Shows another category's channels, from today's time of day that is now. */
    fun userChangedCategory(catId: String?, catName: String?) {
        this.catId = catId
        this.catName = catName
        // Everything from the last category is dropped before loadGuide, which also cancels that
        // category's job.
        liveListDetailAvailable.clear()
        map.clear()
        tempMap.clear()
        nextChannelIndex = 0
        isMoreEPGDataAvailable = true
        focusedRow = -1
        selectedDate = now().toLocalDate()
        currentlySelectedEPGTimeOfDayFilterIndex = timeOfDayOf(now())
        loadGuide()
    }

    override fun onScheduleClicked(channel: LiveStreamsDBModel, schedule: ProgramGuideSchedule?) {
        startActivity(
            Intent(requireContext(), LiveTVChannelPlayerActivityIJK::class.java)
                .putExtra(LiveTVChannelPlayerActivityIJK.EXTRA_STREAM_ID, channel.streamId)
                .putExtra(LiveTVChannelPlayerActivityIJK.EXTRA_CATEGORY_ID, catId)
        )
    }

    private fun showOptionsSidebar() {
        val sidebar = view?.findViewById<View>(R.id.fl_options_sidebar) ?: return
        sidebar.visibility = View.VISIBLE
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_options_sidebar, TVGuideOptionsFragment(), "tv_guide_options").commitNow()
        sidebar.findViewById<View>(R.id.cl_jump_to_live)?.requestFocus()
    }

    fun checkSidebarIsOpen(): Boolean = view?.findViewById<View>(R.id.fl_options_sidebar)?.visibility == View.VISIBLE

    /** Closes the options; with requestFocus the grid's programme takes the focus again. */
    fun hideOptionsSidebar(requestFocus: Boolean) {
        // Closing an already closed sidebar does nothing and takes no focus.
        if (!checkSidebarIsOpen()) return
        childFragmentManager.findFragmentByTag("tv_guide_options")?.let {
            // commitNow, so the options are removed before their pane is hidden.
            childFragmentManager.beginTransaction().remove(it).commitNow()
        }
        view?.findViewById<View>(R.id.fl_options_sidebar)?.visibility = View.GONE
        if (requestFocus) super.autoScrollToBestProgramme()
    }

    fun checkLoaderisVisible(): Boolean = loader?.visibility == View.VISIBLE

    /** Back returns to the first channel before it leaves the guide. */
    fun shouldResetFocusToTop(): Boolean = programGuideGrid.hasFocus() && focusedRow > 0

    fun resetFocusToTop() {
        // The scroll that follows aims at row 0.
        focusedRow = 0
        super.autoScrollToBestProgramme()
    }

    fun showShadowBehindDialog() {
        dialogShadow?.visibility = View.VISIBLE
    }

    fun hideShadowBehindDialog() {
        dialogShadow?.visibility = View.GONE
    }

    // The guide has no player of its own (channels play in LiveTVChannelPlayerActivityIJK)
    fun isPlayerInFullScreen(): Boolean = false

    /**
     * Returning false leaves every key to the host.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = false

    fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean = false

    fun onBackPress() {}
}
