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
import com.ralvaro.smartersprotv.activity.MoviesInfoActivity
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.fragment.MoviesFragment
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

/**
 * A category row of the movies page: the posters of its movies, and last a "view all" tile when
 * the row holds fewer movies than the category. A poster opens the movie's info screen, after the
 * parental PIN when its category is blocked; the tile opens all the category's movies. The
 * focused poster tells the page which row has the focus.
 */
class MoviePosterAdapter(
    val context: Context,
    private val list: ArrayList<LiveStreamsDBModel>,
    posterBGColorPalleteView: View,
    private val rowIndex: Int,
    liveStreamDBHandler: LiveStreamDBHandler?,
    private val lifecycleScope: LifecycleCoroutineScope,
    firebaseDBReference: DatabaseReference?,
    rootNode: String,
    private val categoryTitle: String
) : RecyclerView.Adapter<MoviePosterAdapter.ViewHolder>(), CustomKeyboardCallbackListener {

    private var focusedPosition = 0
    private var selectedPosition = 0

    /** Rebinds the poster of that stream (its favourite mark may have changed). */
    fun notifyItemPosition(streamId: String) {
        val index = list.indexOfFirst { it.streamId == streamId }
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
        holder.tvRating.text = item.ratingFromTen
        holder.tvRating.visibility = if (isViewAll || item.ratingFromTen.isNullOrEmpty() || item.ratingFromTen == "0") View.GONE else View.VISIBLE
        holder.containerLock.visibility = if (isStreamBlocked && !isViewAll) View.VISIBLE else View.GONE
        holder.shadowTop.visibility = holder.containerLock.visibility
        holder.ivAddToFav.visibility =
            if (!isViewAll && AppConst.movieFavouritesList.any { it.streamId == item.streamId }) View.VISIBLE else View.GONE
        // A blocked category's posters stay hidden behind the lock
        holder.ivPoster.load(if (isViewAll || isStreamBlocked) null else item.streamIcon) {
            placeholder(R.drawable.bg_poster_loading_failed)
            error(R.drawable.bg_poster_loading_failed)
            fallback(R.drawable.bg_poster_loading_failed)
        }
        holder.rlOuter.setOnClickListener {
            selectedPosition = holder.bindingAdapterPosition
            when {
                isViewAll -> (context as? DashboardTVActivity)
                    ?.handleCategoryClick(categoryId(), categoryTitle, isStreamBlocked.toString(), "movie")
                isStreamBlocked -> Common.showPasswordDialog(context, this, lifecycleScope)
                else -> proceedToMovieInfoActivity(selectedPosition)
            }
        }
        holder.rlOuter.setOnFocusChangeListener { view, hasFocus ->
            ObjectAnimator.ofFloat(view, "scaleX", if (hasFocus) 1.05f else 1.0f).setDuration(300).start()
            ObjectAnimator.ofFloat(view, "scaleY", if (hasFocus) 1.05f else 1.0f).setDuration(300).start()
            if (hasFocus) {
                focusedPosition = holder.bindingAdapterPosition
                val dashboard = context as? DashboardTVActivity
                val page = dashboard?.myAdapter?.getItem(dashboard.binding?.viewPager2?.currentItem ?: 0)
                (page as? MoviesFragment)?.onReceiveRowIndex(rowIndex)
            }
        }
    }

    /** The row's category, that of its movies; the "view all" tile has none of its own. */
    private fun categoryId(): String? = list.firstOrNull { it.streamType != AppConst.POSTER_TYPE_VIEW_ALL }?.categoryId

    private fun isBlocked(categoryId: String?) = AppConst.adultCategoryIDList.any { it.categoryID == categoryId }

    private fun proceedToMovieInfoActivity(position: Int) {
        val movie = list.getOrNull(position) ?: return
        AppConst.moviesCategoryIDToNotify = movie.categoryId ?: ""
        // The player goes on through the row's movies
        Common.vodList = list.filter { it.streamType != AppConst.POSTER_TYPE_VIEW_ALL }
        context.startActivity(
            Intent(context, MoviesInfoActivity::class.java)
                .putExtra("cover", movie.streamIcon)
                .putExtra("title", movie.name)
                .putExtra("streamID", movie.streamId)
                .putExtra("streamType", movie.streamType)
                .putExtra("containerExtension", movie.contaiinerExtension)
                .putExtra("categoryID", movie.categoryId)
                .putExtra("num", movie.num)
                .putExtra("url", if (Common.getCurrentAPPType(context) == AppConst.TYPE_ONESTREAM_API) movie.links else movie.url)
                .putExtra("movieRating", movie.ratingFromTen)
                .putExtra("tmdbID", movie.tmdbID)
                .putExtra("isAdult", movie.isAdult)
                .putExtra("genre", movie.genre)
        )
    }

    override fun onSubmitButtonPressed() {
        proceedToMovieInfoActivity(selectedPosition)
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
