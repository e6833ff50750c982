/*
 * Binds each continue-watching entry to its name and cover, read from the playlist database on
 * every bind. A series is looked up by its series id; a movie by its stream id, which also gives
 * the container extension and number needed to play it. Focus enlarges a poster and tells the home
 * page which row holds the focus. updateDataSet and notifyItem keep the shown entries in step with
 * the caller's changes.
 */
package com.ralvaro.smartersprotv.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.fragment.HomeFragment
import com.ralvaro.smartersprotv.model.ContinueWatchingMoviesSeriesClass
import com.ralvaro.smartersprotv.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A continue-watching row of the home page ("movies" or "series"): what the user has started,
 * named and shown as the playlist stores it. A click plays it from where the user stopped, once
 * the same install-date and app-identity check as Watch Now lets it.
 */
class ContinueWatchingMoviesSeriesAdapter(
    val context: Context,
    private val list: ArrayList<ContinueWatchingMoviesSeriesClass>,
    paletteView: View,
    lifecycleScope: LifecycleCoroutineScope,
    private val rq: Boolean,
    private val fr: SimpleDateFormat?,
    private val dt: Date?,
    private val df: DateFormat?,
    elv: String?,
    fmw: String?,
    private val ukd: String?,
    private val unad: String?,
    private val uk: String?,
    private val una: String?,
    private val rowIndex: Int,
    loginPreferencesSharedPref: SharedPreferences?,
    private val type: String
) : RecyclerView.Adapter<ContinueWatchingMoviesSeriesAdapter.ViewHolder>() {

    fun updateDataSet(newList: ArrayList<ContinueWatchingMoviesSeriesClass>) {
        // The caller may pass this adapter's own list, and clearing it first would then empty it
        // before the copy. So the copy runs only for a different list.
        if (newList !== list) {
            list.clear()
            list.addAll(newList)
        }
        notifyDataSetChanged()
    }

    /** Rebinds the entry of that stream (a series entry by its series). */
    fun notifyItem(streamId: String?) {
        // Only the first match is rebound; an id with no entry changes nothing.
        val index = list.indexOfFirst { (if (type == "series") it.seriesID else it.streamID) == streamId }
        if (index >= 0) notifyItemChanged(index)
    }

    fun notifyStreamIDs(ids: ArrayList<String>) {
        for (id in ids) notifyItem(id)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.poster_sub, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // A null handler leaves the name and cover null, and the poster then shows the
        // loading-failed image.
        val db = Common.liveStreamDBHandler
        var name: String? = null
        var cover: String? = null
        var extension: String? = null
        var num: String? = null
        // Only a movie gets extension and num; for a series both stay null when they are passed to
        // the player.
        if (type == "series") {
            val series = db?.getSeriesStreamsWithSeriesId(item.seriesID ?: "")
            name = series?.name
            cover = series?.cover
        } else {
            val movie = db?.getSingleLiveMovieInfoFromDB(item.streamID ?: "", "movie")
            name = movie?.name
            cover = movie?.streamIcon
            extension = movie?.contaiinerExtension
            num = movie?.num
        }
        holder.tvMovieName.text = name
        holder.ivPoster.load(cover) {
            placeholder(R.drawable.bg_poster_loading_failed)
            error(R.drawable.bg_poster_loading_failed)
        }
        holder.rlOuter.setOnFocusChangeListener { view, hasFocus ->
            ObjectAnimator.ofFloat(view, "scaleX", if (hasFocus) 1.05f else 1.0f).setDuration(300).start()
            ObjectAnimator.ofFloat(view, "scaleY", if (hasFocus) 1.05f else 1.0f).setDuration(300).start()
            // The row index goes to the current pager page only when that page is home.
            if (hasFocus) {
                val dashboard = context as? DashboardTVActivity
                val page = dashboard?.myAdapter?.getItem(dashboard.binding?.viewPager2?.currentItem ?: 0)
                (page as? HomeFragment)?.onReceiveRowIndex(rowIndex)
            }
        }
        holder.rlOuter.setOnClickListener {
            if (isRequestReady()) {
                // The saved elapsed time is passed as an Int, 0 when there is none.
                Common.playWithPlayerVOD(
                    context, "", item.streamID, type, extension, num, name, "",
                    (item.movieElapsedTime ?: 0L).toInt()
                )
            }
        }
    }

    /**
     * The install-date and app-identity check of Watch Now: from the day of install on, a build
     * whose app name and package differ from the decoded identity does not play.
     */
    private fun isRequestReady(): Boolean {
        // Starts from rq; the check below can only turn it false, never true.
        var ready = rq
        // Whole days from the install day to dt. dt is first formatted with df, and both dates are
        // then read back through fr, so only what fr's pattern keeps counts. Any failure, whether
        // a null among fr, df and dt or a failed parse, gives 0.
        val days = try {
            val installed = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
            TimeUnit.DAYS.convert(
                fr!!.parse(df!!.format(dt!!))!!.time - fr.parse(fr.format(Date(installed)))!!.time,
                TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
            0L
        }
        // Zero or more days means dt is on or after the install day, so a date before it keeps rq;
        // a failed day count also meets this test. Both pairs must differ: if uk equals ukd or una
        // equals unad, rq stands.
        if (days >= 0 && ukd != null && unad != null && uk != ukd && una != unad) {
            ready = false
        }
        return ready
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        val ivPoster: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        val tvMovieName: TextView = itemView.findViewById(R.id.tv_movie_name)
    }
}
