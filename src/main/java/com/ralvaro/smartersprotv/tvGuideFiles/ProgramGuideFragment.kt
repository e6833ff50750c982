package com.ralvaro.smartersprotv.tvGuideFiles

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.pojo.XMLTVProgrammePojo
import com.ralvaro.smartersprotv.utils.FixedZonedDateTime
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * The programme grid of the TV guide: a row for each channel with the programmes that run in the
 * shown time window, the details of the focused programme above it, and the category, day and
 * time-of-day filters on top. A subclass loads the channels and their programmes, fills the
 * filters and acts on a click.
 */
abstract class ProgramGuideFragment : Fragment() {

    /**
     * Error also stands for "no channels": setData shows it for an empty list.
     */
    enum class State { Loading, Content, Error }

    /** A programme with its times in the guide's zone. */
    class ProgramGuideSchedule(val programme: XMLTVProgrammePojo, val start: ZonedDateTime, val stop: ZonedDateTime)

    /** A channel's row: its programmes in the window; none shows that there is no programme information. */
    class ProgramGuideChannel(val channel: LiveStreamsDBModel, val schedules: List<ProgramGuideSchedule>)

    /**
     * Set in onCreateView; calling setState or setData before then throws.
     */
    lateinit var programGuideGrid: RecyclerView
    protected var loader: ProgressBar? = null
    protected var errorView: TextView? = null
    protected var categoryFilter: TextView? = null
    protected var dayFilter: TextView? = null
    protected var timeOfDayFilter: TextView? = null
    protected var optionsButton: TextView? = null
    protected var dialogShadow: View? = null
    private var detailTitle: TextView? = null
    private var detailTime: TextView? = null
    private var detailDescription: TextView? = null

    /**
     * The adapter reads this list; setData is the only place that changes it, and it notifies the
     * adapter.
     */
    private val rows = ArrayList<ProgramGuideChannel>()
    private var windowStart: ZonedDateTime? = null
    private var windowEnd: ZonedDateTime? = null

    /** The row of the programme that has the focus, -1 while the grid has none. */
    protected var focusedRow = -1

    /** Called when a programme, or a channel's row without programmes (schedule null), is clicked. */
    abstract fun onScheduleClicked(channel: LiveStreamsDBModel, schedule: ProgramGuideSchedule?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_program_guide, container, false)
        programGuideGrid = view.findViewById(R.id.programguide_grid)
        loader = view.findViewById(R.id.programguide_loading)
        errorView = view.findViewById(R.id.programguide_error)
        categoryFilter = view.findViewById(R.id.programguide_category_filter)
        dayFilter = view.findViewById(R.id.programguide_day_filter)
        timeOfDayFilter = view.findViewById(R.id.programguide_time_of_day_filter)
        optionsButton = view.findViewById(R.id.programguide_options)
        dialogShadow = view.findViewById(R.id.programguide_dialog_shadow)
        detailTitle = view.findViewById(R.id.programguide_detail_title)
        detailTime = view.findViewById(R.id.programguide_detail_time)
        detailDescription = view.findViewById(R.id.programguide_detail_description)
        programGuideGrid.layoutManager = LinearLayoutManager(context)
        programGuideGrid.adapter = RowsAdapter()
        return view
    }

    fun setState(state: State) {
        // Only Loading touches the flag; the subclass has to set it true again once loaded, or the
        // details stop following focus.
        if (state == State.Loading) setShouldListenToFocusChangeEvent(false)
        loader?.visibility = if (state == State.Loading) View.VISIBLE else View.GONE
        // The grid shows only in Content.
        programGuideGrid.visibility = if (state == State.Content) View.VISIBLE else View.GONE
        errorView?.visibility = if (state == State.Error) View.VISIBLE else View.GONE
    }

    /** Shows the rows of the window [from, to); the grid keeps the focused row when it still has one. */
    @Suppress("NotifyDataSetChanged")
    fun setData(channels: List<ProgramGuideChannel>, from: ZonedDateTime, to: ZonedDateTime) {
        // Stored before the adapter is notified, because binding cuts each cell to this window.
        windowStart = from
        windowEnd = to
        rows.clear()
        rows.addAll(channels)
        programGuideGrid.adapter?.notifyDataSetChanged()
        // An empty list shows the error view rather than an empty grid.
        setState(if (rows.isEmpty()) State.Error else State.Content)
    }

    /**
     * Focuses the programme that runs now (else the first one) of the focused channel, or of the
     * first channel when the grid has no focus.
     */
    open fun autoScrollToBestProgramme() {
        // Without this, coerceIn(0, -1) below throws IllegalArgumentException for an empty grid.
        if (rows.isEmpty()) return
        // -1 (no focus) becomes row 0; a row index past a shorter new list becomes the last row.
        val row = focusedRow.coerceIn(0, rows.size - 1)
        focusSchedule(row, bestSchedule(rows[row].schedules, now()))
    }

    protected fun focusSchedule(row: Int, index: Int) {
        // Scroll first so the row gets a holder; post waits for that layout. A row still without a
        // holder gets no focus.
        programGuideGrid.scrollToPosition(row)
        programGuideGrid.post {
            val cells = programGuideGrid.findViewHolderForAdapterPosition(row)?.itemView
                ?.findViewById<LinearLayout>(R.id.ll_programmes) ?: return@post
            // Every bound row has at least one cell, so this range is never empty; an index past
            // the end focuses the last cell.
            cells.getChildAt(index.coerceIn(0, cells.childCount - 1))?.requestFocus()
        }
    }

    private fun showDetails(channel: LiveStreamsDBModel, schedule: ProgramGuideSchedule?) {
        // A cell without a programme shows the channel's name.
        detailTitle?.text = schedule?.programme?.title ?: channel.name
        detailTime?.text = schedule?.let { "${it.start.format(TIME_FORMAT)} - ${it.stop.format(TIME_FORMAT)}" } ?: ""
        detailDescription?.text = schedule?.programme?.desc ?: getString(R.string.no_programme_information)
    }

    private inner class RowsAdapter : RecyclerView.Adapter<RowViewHolder>() {
        override fun getItemCount(): Int = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
            RowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.program_guide_row, parent, false))

        override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
            val row = rows[position]
            holder.channelName.text = row.channel.name
            // Holders are reused, so the previous row's cells are removed first.
            holder.programmes.removeAllViews()
            // Each programme takes the room of its minutes in the window; a row without any is one cell
            val cells: List<ProgramGuideSchedule?> = row.schedules.ifEmpty { listOf(null) }
            for (schedule in cells) {
                val cell = LayoutInflater.from(holder.itemView.context)
                    .inflate(R.layout.program_guide_cell, holder.programmes, false) as TextView
                cell.text = schedule?.let { "${it.start.format(TIME_FORMAT)} ${it.programme.title ?: ""}" }
                    ?: getString(R.string.no_programme_information)
                // The weight is the programme's minutes inside the window. E.g. window 10:00–16:00
                // and programme 09:30–10:45: 10:00 to 10:45 gives weight 45.
                val minutes = schedule?.let {
                    val from = windowStart?.takeIf { start -> start.isAfter(it.start) } ?: it.start
                    val to = windowEnd?.takeIf { end -> end.isBefore(it.stop) } ?: it.stop
                    ChronoUnit.MINUTES.between(from, to)
                } ?: 1L
                // At least 1, so a zero-length programme or a placeholder still gets room and can
                // take focus.
                cell.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, minutes.coerceAtLeast(1L).toFloat())
                cell.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        // Read when focus arrives, since by then the holder may show another
                        // position; NO_POSITION (-1) counts as no focus.
                        focusedRow = holder.bindingAdapterPosition
                        // focusedRow follows focus even while the details are frozen.
                        if (shouldListenToFocusChangeEvent) showDetails(row.channel, schedule)
                    }
                }
                // The placeholder cell reports its click with schedule null.
                cell.setOnClickListener { onScheduleClicked(row.channel, schedule) }
                holder.programmes.addView(cell)
            }
        }
    }

    private class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val channelName: TextView = view.findViewById(R.id.tv_channel_name)
        val programmes: LinearLayout = view.findViewById(R.id.ll_programmes)
    }

    companion object {
        /**
         * Four times of day of six hours each cover the 24 hours.
         */
        const val TIME_OF_DAY_HOURS = 6L

        /**
         * The digits, a space, then an offset such as +0100.
         */
        private val XMLTV_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z")
        val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        private val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM")

        /** Where the guide reads the time from, in the zone it shows times in. */
        var now: () -> ZonedDateTime = { FixedZonedDateTime.INSTANCE.now() }

        /**
         * It lives in the companion, so every guide fragment shares it.
         */
        private var shouldListenToFocusChangeEvent = false

        /** While false (from loading until all is loaded), focus changes leave the details as they are. */
        fun setShouldListenToFocusChangeEvent(b: Boolean) {
            shouldListenToFocusChangeEvent = b
        }

        /** An XMLTV time ("20261214100000 +0000") in the zone of `zoneOf`, null when it can't be read. */
        fun parseTime(time: String?, zoneOf: ZonedDateTime): ZonedDateTime? = try {
            // Same instant, shown in the other zone: 10:00 at +0000 reads 11:00 in a +01:00 zone.
            // Null or unreadable text throws, so the result is null.
            OffsetDateTime.parse(time, XMLTV_TIME).atZoneSameInstant(zoneOf.zone)
        } catch (e: Exception) {
            null
        }

        /**
         * The window shown for a day's time of day (0 night, 1 morning, 2 afternoon, 3 evening: six
         * hours each). The time of day that is now starts at the current half hour instead, so
         * that the guide shows what runs now and in the next hours.
         */
        fun window(date: LocalDate, timeOfDay: Int, now: ZonedDateTime): Pair<ZonedDateTime, ZonedDateTime> {
            // E.g. timeOfDay 2 starts at 12:00 of that day.
            var start = date.atStartOfDay(now.zone).plusHours(TIME_OF_DAY_HOURS * timeOfDay)
            // True when now lies in [start, start + 6h).
            if (!now.isBefore(start) && now.isBefore(start.plusHours(TIME_OF_DAY_HOURS))) {
                // E.g. now 14:47 gives 14:30 to 20:30; at 21:10 the window runs from 21:00 to
                // 03:00 the next day.
                start = now.truncatedTo(ChronoUnit.HOURS).plusMinutes(if (now.minute >= 30) 30L else 0L)
            }
            return Pair(start, start.plusHours(TIME_OF_DAY_HOURS))
        }

        /** "Today", "Tomorrow", "Yesterday", else the date (e.g. "Mon 15 Dec"). */
        fun dayLabel(context: Context, date: LocalDate, today: LocalDate): String = when (date) {
            // when compares with equals, so any equal LocalDate matches.
            today -> context.getString(R.string.today)
            today.plusDays(1) -> context.getString(R.string.tomorrow)
            today.minusDays(1) -> context.getString(R.string.yesterday)
            else -> date.format(DATE_FORMAT)
        }

        /** The time of day (see window) that a time falls in. */
        fun timeOfDayOf(time: ZonedDateTime): Int = time.hour / TIME_OF_DAY_HOURS.toInt()

        /** The programmes that run in [from, to), in time order. */
        fun schedulesIn(programmes: List<XMLTVProgrammePojo>, from: ZonedDateTime, to: ZonedDateTime): List<ProgramGuideSchedule> =
            programmes.mapNotNull { programme ->
                val start = parseTime(programme.start, from) ?: return@mapNotNull null
                // A programme whose start or stop can't be read is dropped; both times take the
                // zone of from.
                val stop = parseTime(programme.stop, from) ?: return@mapNotNull null
                // Overlap test: a programme running across from is kept; one ending exactly at
                // from, or starting exactly at to, is not.
                if (start.isBefore(to) && stop.isAfter(from)) ProgramGuideSchedule(programme, start, stop) else null
            }.sortedBy { it.start.toInstant() }

        /** The index of the schedule that runs at that time, else 0. */
        fun bestSchedule(schedules: List<ProgramGuideSchedule>, time: ZonedDateTime): Int =
            schedules.indexOfFirst { !time.isBefore(it.start) && time.isBefore(it.stop) }.coerceAtLeast(0)
    }
}
