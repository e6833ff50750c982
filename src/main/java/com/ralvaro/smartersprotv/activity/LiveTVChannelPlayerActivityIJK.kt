/*
 * Plays one live channel and lets the viewer switch among the channels of its category. onCreate
 * reads the stream and category extras and fills `channels` in a coroutine. It then plays the
 * stream found in that list or, failing that, the one read from the database. Both that first
 * channel and each click in the list go through playChannel, which records `playingChannel`,
 * starts the stream, fills the now and next lines from the local guide, and asks the EPG service
 * only when that gives nothing. The service's answer arrives in onReceiveSmartersEPG and is shown
 * only while it still belongs to the playing channel, so a late reply for a channel already left
 * is dropped.
 */
package com.ralvaro.smartersprotv.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.adapter.TVArchiveViewPagerAdapter
import com.ralvaro.smartersprotv.fragment.EpgFragment
import com.ralvaro.smartersprotv.interfaces.SmartersEPGInterface
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.model.SmartersEPGResponseModel
import com.ralvaro.smartersprotv.player.SmartersPlayerIJKCore
import com.ralvaro.smartersprotv.pojo.XMLTVProgrammePojo
import com.ralvaro.smartersprotv.presenter.SmartersEPGPresenter
import com.ralvaro.smartersprotv.tvGuideFiles.ProgramGuideFragment
import com.ralvaro.smartersprotv.tvGuideFiles.ProgramGuideFragment.ProgramGuideSchedule
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * The live player: plays a channel through the player core, lists its category's channels on the
 * start side (a click plays one), shows the programme now and next from the guide in the
 * database, else from the EPG service, and, for a channel with an archive, its catch-up days.
 */
class LiveTVChannelPlayerActivityIJK : BaseActivity(), SmartersEPGInterface {
    private var videoView: SmartersPlayerIJKCore? = null
    private var tvChannelName: TextView? = null
    private var tvEpgNow: TextView? = null
    private var tvEpgNext: TextView? = null
    private var tvCatchUp: TextView? = null
    private var vpCatchUp: ViewPager2? = null

    /**
     * From EXTRA_CATEGORY_ID; may be null, and is passed on as it is to
     * EpgFragment.channelsOfCategory.
     */
    private var categoryId: String? = null
    /**
     * Backs ChannelsAdapter directly; it is refilled in place (clear, then addAll), so the adapter
     * always sees this same list and must be notified after each change.
     */
    private val channels = ArrayList<LiveStreamsDBModel>()
    /**
     * The channel last passed to playChannel; catch-up and the EPG service's answer are checked
     * against it.
     */
    private var playingChannel: LiveStreamsDBModel? = null
    private var smartersEPGPresenter: SmartersEPGPresenter? = null

    companion object {
        const val EXTRA_STREAM_ID = "STREAM_ID"
        const val EXTRA_CATEGORY_ID = "CATEGORY_ID"
        /**
         * Sent with the EPG request and required again in onReceiveSmartersEPG, so answers to
         * other callers are ignored here.
         */
        private const val CALLED_FROM_PLAYER = "live_player"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_tv_channel_player)
        videoView = findViewById(R.id.video_view)
        tvChannelName = findViewById(R.id.tv_channel_name)
        tvEpgNow = findViewById(R.id.tv_epg_now)
        tvEpgNext = findViewById(R.id.tv_epg_next)
        tvCatchUp = findViewById(R.id.tv_catch_up)
        vpCatchUp = findViewById(R.id.vp_catch_up)
        findViewById<RecyclerView>(R.id.rv_channels).apply {
            layoutManager = LinearLayoutManager(this@LiveTVChannelPlayerActivityIJK)
            adapter = ChannelsAdapter()
        }
        tvCatchUp?.setOnClickListener { showCatchUp() }
        onBackPressedDispatcher.addCallback(this) {
            // Back closes the catch-up days first
            if (vpCatchUp?.visibility == View.VISIBLE) vpCatchUp?.visibility = View.GONE else finish()
        }
        categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID)
        smartersEPGPresenter = SmartersEPGPresenter(this, this)

        val streamId = intent.getStringExtra(EXTRA_STREAM_ID)
        // Runs on the main dispatcher; the category list is loaded first so the stream can be
        // looked up in it before any database read.
        lifecycleScope.launch {
            loadCategoryChannels()
            // Example: stream id "42" missing from the category list (or the list empty) leads to
            // getSingleLiveMovieInfoFromDB("42", "live") on the IO dispatcher; a null extra asks
            // for the empty id.
            val channel = channels.firstOrNull { it.streamId == streamId } ?: withContext(Dispatchers.IO) {
                Common.liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(streamId ?: "", "live")
            }
            // If neither source has the channel, nothing plays and the name and guide lines stay
            // as laid out.
            channel?.let { playChannel(it) }
        }
    }

    /** Lists the category's channels on the start side: "true" when it has any, null when they can't be read. */
    suspend fun allChannelsWithCatLeftSideAsync(): String? = try {
        // An exception here happens before the clear, so `channels` keeps its old content when the
        // read fails.
        val list = withContext(Dispatchers.IO) { EpgFragment.channelsOfCategory(categoryId) }
        channels.clear()
        channels.addAll(list)
        findViewById<RecyclerView>(R.id.rv_channels).adapter?.notifyDataSetChanged()
        // "false" for an empty category, so a caller can tell an empty one from a failed read
        // (null).
        if (channels.isEmpty()) "false" else "true"
    } catch (e: Exception) {
        null
    }

    /** The programme that runs now ("now") and the one after it ("next") of the channel, those it has. */
    suspend fun showEPGAsync(epgChannelId: String): HashMap<String, Any> = withContext(Dispatchers.IO) {
        // Read on the IO dispatcher; entries that are not XMLTVProgrammePojo are dropped, and a
        // missing handler or guide gives an empty list and so an empty map.
        nowAndNext(Common.liveStreamDBHandler?.getEPG(epgChannelId)?.filterIsInstance<XMLTVProgrammePojo>().orEmpty())
    }

    /**
     * Only schedules from now to one day ahead are used. "now" is the first in the returned order
     * that starts at or before the current time, and "next" the first that starts after it.
     * Example: at 20:10, with 20:00 News and 21:00 Film, now is News and next is Film; if the
     * first starts at 20:30, only "next" is set.
     */
    private fun nowAndNext(programmes: List<XMLTVProgrammePojo>): HashMap<String, Any> {
        val now = ProgramGuideFragment.now()
        val schedules = ProgramGuideFragment.schedulesIn(programmes, now, now.plusDays(1))
        val map = HashMap<String, Any>()
        schedules.firstOrNull { !it.start.isAfter(now) }?.let { map["now"] = it }
        schedules.firstOrNull { it.start.isAfter(now) }?.let { map["next"] = it }
        return map
    }

    private fun showEpg(map: HashMap<String, Any>) {
        // A missing entry, or one that is not a ProgramGuideSchedule, gives null.
        fun line(schedule: Any?) = (schedule as? ProgramGuideSchedule)?.let {
            "${it.start.format(ProgramGuideFragment.TIME_FORMAT)} ${it.programme.title ?: ""}"
        }
        // Without "now" the line shows the no-programme text; without "next" the next line is
        // emptied.
        tvEpgNow?.text = getString(R.string.now_programme, line(map["now"]) ?: getString(R.string.no_programme_information))
        tvEpgNext?.text = line(map["next"])?.let { getString(R.string.next_programme, it) } ?: ""
    }

    private fun playChannel(channel: LiveStreamsDBModel) {
        playingChannel = channel
        // Hidden so the previous channel's catch-up days are never shown for this one.
        vpCatchUp?.visibility = View.GONE
        tvChannelName?.text = listOfNotNull(channel.num, channel.name).joinToString(" ")
        // Catch-up is offered only with tvArchive 1 and a positive duration; tvArchive 1 with
        // duration 0 hides it.
        tvCatchUp?.visibility = if (channel.tvArchive == 1 && channel.tvArchiveDuration > 0) View.VISIBLE else View.GONE
        videoView?.play(streamUrl(channel))
        val epgChannelId = channel.epgChannelId ?: ""
        lifecycleScope.launch {
            // The map sits in an ObjectRef, so loadEpgMap can fill it or put a new map in
            // `element`; what is shown is read back from `element` afterwards.
            val map = Ref.ObjectRef<HashMap<String, Any>>()
            map.element = hashMapOf()
            loadEpgMap(map, epgChannelId)
            showEpg(map.element)
            // A channel the panel's guide has nothing for asks the EPG service
            if (map.element.isEmpty() && epgChannelId.isNotEmpty()) {
                // The answer, or onFailed, comes back through this activity as the presenter's
                // interface, tagged CALLED_FROM_PLAYER.
                smartersEPGPresenter?.getSmartersEPG(epgChannelId, "1", CALLED_FROM_PLAYER)
            }
        }
    }

    /** The channel's own link (OneStream, direct source), else the panel's live address. */
    private fun streamUrl(channel: LiveStreamsDBModel): String {
        // The channel's own links win over its direct source, and both win over the built address.
        if (!channel.links.isNullOrEmpty()) return channel.links
        if (!channel.directSource.isNullOrEmpty()) return channel.directSource
        val prefs = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        // Example: with base B, username "u", password "p" and stream 7, the address is B +
        // "live/u/p/7.ts"; missing preferences leave empty path parts.
        return Common.getFormattedURL(this) + "live/" + prefs.getString(AppConst.LOGIN_PREF_USERNAME, "") + "/" +
            prefs.getString(AppConst.LOGIN_PREF_PASSWORD, "") + "/" + channel.streamId + ".ts"
    }

    override fun onReceiveSmartersEPG(model: SmartersEPGResponseModel, calledFrom: String) {
        val programmes = model.epgListings.orEmpty().map {
            XMLTVProgrammePojo().apply {
                title = it.title
                desc = it.description
                // The service's times get a "+0000" offset, so they read as UTC in the XMLTV way
                // of writing a time.
                start = "${it.start} +0000"
                stop = "${it.end} +0000"
            }
        }
        // The answer may come on the client's thread
        runOnUiThread {
            // Drops answers meant for another caller or for a channel the viewer has since left.
            if (calledFrom == CALLED_FROM_PLAYER && model.channelId == playingChannel?.epgChannelId) showEpg(nowAndNext(programmes))
        }
    }

    override fun onFailed(message: String?, calledFrom: String) {
        // The channel keeps showing that it has no programme information
    }

    /** The playing channel's catch-up: a page for today and each day of its archive before. */
    private fun showCatchUp() {
        // Does nothing until a channel has been played.
        val channel = playingChannel ?: return
        lifecycleScope.launch {
            val epg = withContext(Dispatchers.IO) {
                ArrayList(Common.liveStreamDBHandler?.getEPG(channel.epgChannelId ?: "")?.filterIsInstance<XMLTVProgrammePojo>().orEmpty())
            }
            val today = ProgramGuideFragment.now().toLocalDate()
            // The range includes both ends, so a 3-day archive gives 4 pages: today and the 3 days
            // before.
            val days = ArrayList((0..channel.tvArchiveDuration).map {
                ProgramGuideFragment.dayLabel(this@LiveTVChannelPlayerActivityIJK, today.minusDays(it.toLong()), today)
            })
            // A new adapter on each opening, built from the channel captured when the button was
            // pressed.
            vpCatchUp?.adapter = TVArchiveViewPagerAdapter(
                days, epg, channel.streamId ?: "", channel.num, channel.name, channel.streamIcon,
                channel.epgChannelId, channel.tvArchiveDuration.toString(), this@LiveTVChannelPlayerActivityIJK
            )
            vpCatchUp?.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Stops the stream before the activity goes.
        videoView?.stopPlayback()
        super.onDestroy()
    }

    private inner class ChannelsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = channels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.program_guide_cell, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val channel = channels[position]
            (holder.itemView as TextView).text = listOfNotNull(channel.num, channel.name).joinToString(" ")
            // Calls playChannel even for the channel already playing.
            holder.itemView.setOnClickListener { playChannel(channel) }
        }
    }
}
