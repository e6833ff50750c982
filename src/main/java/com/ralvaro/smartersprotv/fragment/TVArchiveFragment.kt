/*
 * newInstance packs a channel's details and EPG list into the arguments. onCreateView unpacks them
 * and filters the EPG through archivedSchedules, using the page position as the number of days
 * back and the duration argument as the archive depth. It then lists each remaining programme as
 * one text line through the private adapter, and an empty result shows the no-programmes notice
 * instead.
 */
package com.ralvaro.smartersprotv.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.pojo.XMLTVProgrammePojo
import com.ralvaro.smartersprotv.tvGuideFiles.ProgramGuideFragment
import com.ralvaro.smartersprotv.tvGuideFiles.ProgramGuideFragment.ProgramGuideSchedule
import org.threeten.bp.ZonedDateTime

/**
 * A catch-up day of a channel (page `position` of TVArchiveViewPagerAdapter: today, then each day
 * before): the day's programmes that have started and are still in the channel's archive.
 */
class TVArchiveFragment : Fragment() {

    /**
     * These keys are shared by newInstance and onCreateView. Renaming a key on one side only makes
     * its read return null or the default.
     */
    companion object {
        private const val ARG_CATEGORY = "category"
        private const val ARG_EPG = "epg"
        private const val ARG_STREAM_ID = "stream_id"
        private const val ARG_NUM = "num"
        private const val ARG_CHANNEL_NAME = "channel_name"
        private const val ARG_CHANNEL_ICON = "channel_icon"
        private const val ARG_CHANNEL_ID = "channel_id"
        private const val ARG_DURATION = "duration"
        private const val ARG_TAG = "tag"
        private const val ARG_POSITION = "position"

        /**
         * The EPG list goes in through putSerializable, which is why it must be an ArrayList
         * rather than any List.
         */
        fun newInstance(
            category: String?, epg: ArrayList<XMLTVProgrammePojo>, streamId: String, num: String?,
            channelName: String?, channelIcon: String?, channelId: String?, duration: String?, tag: String, position: Int
        ): TVArchiveFragment = TVArchiveFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CATEGORY, category)
                putSerializable(ARG_EPG, epg)
                putString(ARG_STREAM_ID, streamId)
                putString(ARG_NUM, num)
                putString(ARG_CHANNEL_NAME, channelName)
                putString(ARG_CHANNEL_ICON, channelIcon)
                putString(ARG_CHANNEL_ID, channelId)
                putString(ARG_DURATION, duration)
                putString(ARG_TAG, tag)
                putInt(ARG_POSITION, position)
            }
        }

        /**
         * The programmes of the day `daysAgo` days before now's that started before now and not
         * more than `archiveDays` days ago, in time order.
         */
        fun archivedSchedules(epg: List<XMLTVProgrammePojo>, daysAgo: Int, archiveDays: Int, now: ZonedDateTime): List<ProgramGuideSchedule> {
            // Example: now is Thursday 15:00, daysAgo is 1 and archiveDays is 3. dayStart is then
            // Wednesday 00:00 in now's zone, and oldest is Monday 15:00.
            val dayStart = now.toLocalDate().minusDays(daysAgo.toLong()).atStartOfDay(now.zone)
            val oldest = now.minusDays(archiveDays.toLong())
            // The filter keeps only programmes that start inside the day, before now and no
            // earlier than oldest. A programme starting Tuesday 23:30 therefore belongs to
            // Tuesday's page. With archiveDays 3, the page three days back keeps only Monday's
            // programmes from 15:00 on. With archiveDays 0, oldest equals now, so no start can
            // pass both checks and every page is empty.
            return ProgramGuideFragment.schedulesIn(epg, dayStart, dayStart.plusDays(1))
                .filter { !it.start.isBefore(dayStart) && it.start.isBefore(now) && !it.start.isBefore(oldest) }
        }
    }

    /**
     * The unchecked cast is needed because the deserialized list's element type cannot be checked.
     * The deprecation warning comes from getSerializable(String).
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_tv_archive, container, false)
        val args = requireArguments()
        // A missing argument, or one of another type, yields an empty list rather than a crash.
        val epg = args.getSerializable(ARG_EPG) as? ArrayList<XMLTVProgrammePojo> ?: ArrayList()
        // A missing or non-numeric duration becomes 0, which empties every page, as traced in
        // archivedSchedules.
        val schedules = archivedSchedules(
            epg, args.getInt(ARG_POSITION), args.getString(ARG_DURATION)?.toIntOrNull() ?: 0, ProgramGuideFragment.now()
        )
        // A missing name or category becomes an empty string, so the header still shows the " - "
        // separator.
        view.findViewById<TextView>(R.id.tv_archive_day).text =
            "${args.getString(ARG_CHANNEL_NAME) ?: ""} - ${args.getString(ARG_CATEGORY) ?: ""}"
        view.findViewById<View>(R.id.tv_no_programmes).visibility = if (schedules.isEmpty()) View.VISIBLE else View.GONE
        val list = view.findViewById<RecyclerView>(R.id.rv_programmes)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = ProgrammesAdapter(schedules)
        return view
    }

    /**
     * Each row shows one schedule as "start - stop title" in ProgramGuideFragment.TIME_FORMAT. The
     * adapter is not tied to this fragment's state.
     */
    private class ProgrammesAdapter(private val schedules: List<ProgramGuideSchedule>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = schedules.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.program_guide_cell, parent, false)
            ) {}

        /**
         * The cast requires program_guide_cell's root view to be a TextView; any other root throws
         * ClassCastException at bind time. A null title shows as an empty string.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val schedule = schedules[position]
            (holder.itemView as TextView).text = "${schedule.start.format(ProgramGuideFragment.TIME_FORMAT)} - " +
                "${schedule.stop.format(ProgramGuideFragment.TIME_FORMAT)} ${schedule.programme.title ?: ""}"
        }
    }
}
