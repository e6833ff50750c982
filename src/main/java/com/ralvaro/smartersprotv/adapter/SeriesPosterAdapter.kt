package com.ralvaro.smartersprotv.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.firebase.database.DatabaseReference
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.activity.SeriesInfoActivity
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.fragment.SeriesFragment
import com.ralvaro.smartersprotv.model.SeriesDBModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

/**
 * A category row of the series page, as MoviePosterAdapter is for movies: a poster opens the
 * series' info screen (after the parental PIN for a blocked category), the "view all" tile the
 * category's series.
 */
class SeriesPosterAdapter(
    val context: Context,
    private val list: ArrayList<SeriesDBModel>,
    posterBGColorPalleteView: View,
    private val rowIndex: Int,
    private val lifecycleScope: LifecycleCoroutineScope,
    liveStreamDBHandler: LiveStreamDBHandler?,
    firebaseDBReference: DatabaseReference?,
    rootNode: String,
    private val categoryTitle: String
) : RecyclerView.Adapter<SeriesPosterAdapter.ViewHolder>(), CustomKeyboardCallbackListener {

    private var focusedPosition = 0
    private var selectedPosition = 0

    /** Rebinds the poster of that stream (its favourite mark may have changed). */
    fun notifyItemPosition(streamId: String) {
        val index = list.indexOfFirst { it.seriesID == streamId }
        if (index >= 0) notifyItemChanged(index)
    }

    fun notifyStreamIDs(ids: ArrayList<String>) {
        for (id in ids) notifyItemPosition(id)
    }

    /** Rebinds the focused poster, whose favourite status was changed from its info screen. */
    fun updateFavoriteStatusInPopUpWindow() {
        if (focusedPosition in list.indices) notifyItemChanged(focusedPosition)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.poster_sub, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        val isViewAll = item.streamType == AppConst.POSTER_TYPE_VIEW_ALL
        val isStreamBlocked = isBlocked(if (isViewAll) categoryId() else item.categoryId)
        holder.tvMovieName.text = if (isViewAll) context.getString(R.string.view_all) else item.name
        holder.tvRating.text = item.rating
        holder.tvRating.visibility = if (isViewAll || item.rating.isNullOrEmpty() || item.rating == "0") View.GONE else View.VISIBLE
        holder.containerLock.visibility = if (isStreamBlocked && !isViewAll) View.VISIBLE else View.GONE
        holder.shadowTop.visibility = holder.containerLock.visibility
        holder.ivAddToFav.visibility =
            if (!isViewAll && AppConst.seriesFavouritesList.any { it.seriesID == item.seriesID }) View.VISIBLE else View.GONE
        // A blocked category's posters stay hidden behind the lock
        holder.ivPoster.load(if (isViewAll || isStreamBlocked) null else item.cover) {
            placeholder(R.drawable.bg_poster_loading_failed)
            error(R.drawable.bg_poster_loading_failed)
            fallback(R.drawable.bg_poster_loading_failed)
        }
        holder.rlOuter.setOnClickListener {
            selectedPosition = holder.bindingAdapterPosition
            when {
                isViewAll -> (context as? DashboardTVActivity)
                    ?.handleCategoryClick(categoryId(), categoryTitle, isStreamBlocked.toString(), "series")
                isStreamBlocked -> Common.showPasswordDialog(context, this, lifecycleScope)
                else -> proceedToSeriesInfoActivity(selectedPosition)
            }
        }
        holder.rlOuter.setOnFocusChangeListener { view, hasFocus ->
            ObjectAnimator.ofFloat(view, "scaleX", if (hasFocus) 1.05f else 1.0f).setDuration(300).start()
            ObjectAnimator.ofFloat(view, "scaleY", if (hasFocus) 1.05f else 1.0f).setDuration(300).start()
            if (hasFocus) {
                focusedPosition = holder.bindingAdapterPosition
                val dashboard = context as? DashboardTVActivity
                val page = dashboard?.myAdapter?.getItem(dashboard.binding?.viewPager2?.currentItem ?: 0)
                (page as? SeriesFragment)?.onReceiveRowIndex(rowIndex)
            }
        }
    }

    /** The row's category, that of its series; the "view all" tile has none of its own. */
    private fun categoryId(): String? = list.firstOrNull { it.streamType != AppConst.POSTER_TYPE_VIEW_ALL }?.categoryId

    private fun isBlocked(categoryId: String?) = AppConst.adultCategoryIDList.any { it.categoryID == categoryId }

    private fun proceedToSeriesInfoActivity(position: Int) {
        val series = list.getOrNull(position) ?: return
        AppConst.seriesCategoryIDToNotify = series.categoryId ?: ""
        context.startActivity(
            Intent(context, SeriesInfoActivity::class.java)
                .putExtra("num", series.num)
                .putExtra("name", series.name)
                .putExtra("streamType", series.streamType)
                .putExtra("seriesID", series.seriesID)
                .putExtra("cover", series.cover)
                .putExtra("plot", series.plot)
                .putExtra("cast", series.cast)
                .putExtra("director", series.director)
                .putExtra("genre", series.genre)
                .putExtra("releaseDate", series.releaseDate)
                .putExtra("lastModified", series.last_modified)
                .putExtra("rating", series.rating)
                .putExtra("categoryID", series.categoryId)
                .putExtra("youtubeTrailer", series.youTubeTrailer)
                .putExtra("backdrop", series.backdrop)
                .putExtra("tmdbID", series.tmdbID)
        )
    }

    override fun onSubmitButtonPressed() {
        proceedToSeriesInfoActivity(selectedPosition)
    }

    override fun onCancelButtonPressed() {}

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        val ivPoster: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        val tvMovieName: TextView = itemView.findViewById(R.id.tv_movie_name)
        val tvRating: TextView = itemView.findViewById(R.id.tv_rating)
        val ivAddToFav: ImageView = itemView.findViewById(R.id.iv_add_to_fav)
        val shadowTop: View = itemView.findViewById(R.id.shadow_top)
        val containerLock: View = itemView.findViewById(R.id.container_lock)
    }
}
