/*
 * Binds the recently added movies and series to posters with rating, lock and favourite marks,
 * taken from the adult category list and favourites lists kept in AppConst. Focus scales a poster,
 * and once the focus has rested for 300 ms it asks for that item's details. A movie's details come
 * through the dashboard's fetchMovieInfo; a series' come from its stored fields, or on OneStream
 * from a seasons request. A click opens the movie or series info screen with the stored fields as
 * extras. A blocked item goes through the PIN dialog first, which calls back into this adapter to
 * open the position saved at the click.
 */
package com.ralvaro.smartersprotv.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.activity.MoviesInfoActivity
import com.ralvaro.smartersprotv.activity.SeriesInfoActivity
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.fragment.HomeFragment
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

/**
 * The home page's top picks row: the posters of the recently added movies and series. The
 * focused item's details show above the row (fetched through the dashboard for a movie); a
 * series opens its info screen on click, after the parental PIN when its category is blocked.
 */
class TopPicksAdapter(
    val context: Context,
    private val list: ArrayList<RecentMoviesInfoModel>,
    backdropView: ImageView?,
    private var focusedPosition: Int,
    private val lifecycleScope: LifecycleCoroutineScope,
    liveStreamDBHandler: LiveStreamDBHandler?,
    loginPreferencesSharedPref: SharedPreferences?
) : RecyclerView.Adapter<PosterViewHolder>(), CustomKeyboardCallbackListener {

    /**
     * One main-thread handler serves all items, so a new focus can cancel the detail request of
     * the previous one.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set on click and read back by onSubmitButtonPressed once the PIN dialog is passed.
     */
    private var selectedPosition = 0

    fun updateDataSet(newList: ArrayList<RecentMoviesInfoModel>) {
        // Skips the copy when the caller passes this adapter's own list, which clearing would
        // otherwise empty.
        if (newList !== list) {
            list.clear()
            list.addAll(newList)
        }
        notifyDataSetChanged()
    }

    /** Rebinds the item of that stream (its favourite mark may have changed). */
    fun notifyItem(streamId: String?) {
        // Matches on streamID, which holds the series id for a series item as well.
        val index = list.indexOfFirst { it.streamID == streamId }
        if (index >= 0) notifyItemChanged(index)
    }

    fun notifyStreamIDs(ids: ArrayList<String>) {
        for (id in ids) notifyItem(id)
    }

    /** Rebinds the focused item, whose favourite status was changed from its info screen. */
    fun updateFavoriteStatusInPopUpWindow() {
        // A position outside the list, such as -1, is ignored.
        if (focusedPosition in list.indices) notifyItemChanged(focusedPosition)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder =
        PosterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.poster_sub, parent, false))

    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        val item = list[position]
        // Looked up on each bind, so a refreshed AppConst.adultCategoryIDList takes effect on the
        // next rebind.
        val isStreamBlocked = AppConst.adultCategoryIDList.any { it.categoryID == item.categoryID }
        holder.tvMovieName.text = item.name
        holder.tvRating.text = item.rating
        // A rating that is null, empty or "0" hides the label.
        holder.tvRating.visibility = if (item.rating.isNullOrEmpty() || item.rating == "0") View.GONE else View.VISIBLE
        holder.containerLock.visibility = if (isStreamBlocked) View.VISIBLE else View.GONE
        holder.shadowTop.visibility = if (isStreamBlocked) View.VISIBLE else View.GONE
        holder.ivAddToFav.visibility = if (isFavourite(item)) View.VISIBLE else View.GONE
        holder.ivPoster.load(item.cover) {
            placeholder(R.drawable.bg_poster_loading_failed)
            error(R.drawable.bg_poster_loading_failed)
        }
        holder.rlOuter.setOnClickListener {
            // Read at click time, so a position that has moved since the bind is still right;
            // proceedToInfoActivity ignores -1.
            selectedPosition = holder.bindingAdapterPosition
            // The PIN dialog gets this adapter as its callback: onSubmitButtonPressed opens the
            // saved position, and onCancelButtonPressed does nothing.
            if (isStreamBlocked) Common.showPasswordDialog(context, this, lifecycleScope) else proceedToInfoActivity(selectedPosition)
        }
        holder.rlOuter.setOnFocusChangeListener { view, hasFocus ->
            ObjectAnimator.ofFloat(view, "scaleX", if (hasFocus) 1.05f else 1.0f).setDuration(300).start()
            ObjectAnimator.ofFloat(view, "scaleY", if (hasFocus) 1.05f else 1.0f).setDuration(300).start()
            if (hasFocus) {
                focusedPosition = holder.bindingAdapterPosition
                // Waits until the focus rests on an item before asking for its details
                handler.removeCallbacksAndMessages(null)
                // Example: moving across five posters with less than 300 ms on each cancels four
                // requests, and only the last one rested on fetches.
                handler.postDelayed({ showInfo(item, isStreamBlocked) }, 300)
            }
        }
    }

    /**
     * Series favourites are matched by comparing their seriesID with the item's streamID.
     */
    private fun isFavourite(item: RecentMoviesInfoModel): Boolean =
        if (isMovie(item)) AppConst.movieFavouritesList.any { it.streamId == item.streamID }
        else AppConst.seriesFavouritesList.any { it.seriesID == item.streamID }

    /**
     * Any other type, "series" included, counts as a series.
     */
    private fun isMovie(item: RecentMoviesInfoModel) = item.type == "movies" || item.type == "movie" || item.type == "vod"

    /** The focused item's details above the row: a movie's from the panel, a series' as stored. */
    private fun showInfo(item: RecentMoviesInfoModel, isStreamBlocked: Boolean) {
        // Works only while the context is the dashboard; otherwise nothing is shown.
        val dashboard = context as? DashboardTVActivity ?: return
        if (isMovie(item)) {
            dashboard.fetchMovieInfo(item.streamID ?: "", item.name ?: "", isStreamBlocked)
            return
        }
        // Series info goes to the home page only when it is the page on screen.
        val home = dashboard.myAdapter?.getItem(dashboard.binding?.viewPager2?.currentItem ?: 0) as? HomeFragment ?: return
        // A blocked series shows no backdrop.
        val backdrop = if (isStreamBlocked) "" else item.backdropPath ?: ""
        if (Common.getCurrentAPPType(context) == AppConst.TYPE_ONESTREAM_API) {
            // On OneStream, the poster and name show now, and the release date, seasons and genre
            // follow when fetchSeriesDetailsOneStreamAPI returns.
            home.loadTopPicksSeriesInfoPosterAndNameOneStream(item.name, backdrop, item.streamID ?: "")
            dashboard.fetchSeriesDetailsOneStreamAPI(item.streamID ?: "", item.name)
        } else {
            home.loadTopPicksSeriesInfoPosterAndName(item.name, backdrop)
            // Other playlists give no seasons count here, so that field is left empty.
            home.loadTopPicksSeriesInfo(item.releaseDate ?: "", "", item.name, item.genre)
        }
    }

    private fun proceedToInfoActivity(position: Int) {
        // A position outside the list, such as -1, opens nothing.
        val item = list.getOrNull(position) ?: return
        if (isMovie(item)) {
            context.startActivity(
                Intent(context, MoviesInfoActivity::class.java)
                    .putExtra("calledFrom", "topPicks")
                    .putExtra("cover", item.cover)
                    .putExtra("title", item.name)
                    .putExtra("streamID", item.streamID)
                    .putExtra("streamType", item.type)
                    .putExtra("containerExtension", item.containerExtension)
                    .putExtra("categoryID", item.categoryID)
                    .putExtra("num", item.num.toString())
                    .putExtra("url", item.url)
                    .putExtra("movieRating", item.rating)
                    .putExtra("tmdbID", item.tmdbID)
                    .putExtra("isAdult", item.isAdult)
                    .putExtra("genre", item.genre)
            )
            return
        }
        // A series passes its streamID as the seriesID extra.
        context.startActivity(
            Intent(context, SeriesInfoActivity::class.java)
                .putExtra("calledFrom", "topPicks")
                .putExtra("num", item.num.toString())
                .putExtra("name", item.name)
                .putExtra("streamType", item.type)
                .putExtra("seriesID", item.streamID)
                .putExtra("cover", item.cover)
                .putExtra("plot", item.description)
                .putExtra("cast", item.cast)
                .putExtra("director", item.director)
                .putExtra("genre", item.genre)
                .putExtra("releaseDate", item.releaseDate)
                .putExtra("lastModified", item.lastModified)
                .putExtra("rating", item.rating)
                .putExtra("categoryID", item.categoryID)
                .putExtra("youtubeTrailer", item.youtubeTrailer)
                .putExtra("backdrop", item.backdropPath)
        )
    }

    override fun onSubmitButtonPressed() {
        proceedToInfoActivity(selectedPosition)
    }

    override fun onCancelButtonPressed() {}
}
