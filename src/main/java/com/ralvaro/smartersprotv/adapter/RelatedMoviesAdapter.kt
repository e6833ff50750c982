/*
 * Binds the info screen's related movies to poster_sub rows. Each poster shows the name, a rating
 * out of ten, a favourite mark and the icon loaded with Coil. A click starts MoviesInfoActivity
 * with the movie's details and calledFrom "relatedMovies". Unlike MoviePosterAdapter, the url
 * extra is always item.url, whatever the app type. Focus scales the poster up and back.
 * notifySingleStreamID lets the screen rebind a single poster after its favourite status changes.
 */
package com.ralvaro.smartersprotv.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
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
import com.ralvaro.smartersprotv.activity.MoviesInfoActivity
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.utils.AppConst

/**
 * The movie info screen's related movies row: posters of other movies of the same category. A
 * click opens that movie's info screen.
 */
class RelatedMoviesAdapter(
    val context: Context,
    private val list: ArrayList<LiveStreamsDBModel>,
    loginPreferencesSharedPref: SharedPreferences?,
    lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<RelatedMoviesAdapter.ViewHolder>() {

    /** Rebinds the item of that stream (its favourite mark may have changed). */
    fun notifySingleStreamID(streamId: String) {
        // Only the first item with that id is rebound. An id that is not in the list causes no
        // refresh.
        val index = list.indexOfFirst { it.streamId == streamId }
        if (index >= 0) notifyItemChanged(index)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.poster_sub, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.tvMovieName.text = item.name
        holder.tvRating.text = item.ratingFromTen
        // The rating is hidden when it is null, empty or exactly "0"; a value such as "7.5" is
        // shown.
        holder.tvRating.visibility = if (item.ratingFromTen.isNullOrEmpty() || item.ratingFromTen == "0") View.GONE else View.VISIBLE
        // Each bind scans the whole favourites list and matches on streamId.
        holder.ivAddToFav.visibility =
            if (AppConst.movieFavouritesList.any { it.streamId == item.streamId }) View.VISIBLE else View.GONE
        // A null icon, or one that fails to load, leaves the bg_poster_loading_failed drawable in
        // place.
        holder.ivPoster.load(item.streamIcon) {
            placeholder(R.drawable.bg_poster_loading_failed)
            error(R.drawable.bg_poster_loading_failed)
        }
        holder.rlOuter.setOnClickListener {
            // The item was captured at bind time, so the click opens the movie bound to this
            // holder when it was last bound.
            context.startActivity(
                Intent(context, MoviesInfoActivity::class.java)
                    .putExtra("calledFrom", "relatedMovies")
                    .putExtra("cover", item.streamIcon)
                    .putExtra("title", item.name)
                    .putExtra("streamID", item.streamId)
                    .putExtra("streamType", item.streamType)
                    .putExtra("containerExtension", item.contaiinerExtension)
                    .putExtra("categoryID", item.categoryId)
                    .putExtra("num", item.num)
                    .putExtra("url", item.url)
                    .putExtra("movieRating", item.ratingFromTen)
                    .putExtra("tmdbID", item.tmdbID)
                    .putExtra("isAdult", item.isAdult)
                    .putExtra("genre", item.genre)
            )
        }
        // Each axis gets its own 300 ms animator. A single target value makes each animator start
        // from the view's current scale, so a focus change in mid-animation continues smoothly
        // from where it is.
        holder.rlOuter.setOnFocusChangeListener { view, hasFocus ->
            ObjectAnimator.ofFloat(view, "scaleX", if (hasFocus) 1.05f else 1.0f).setDuration(300).start()
            ObjectAnimator.ofFloat(view, "scaleY", if (hasFocus) 1.05f else 1.0f).setDuration(300).start()
        }
    }

    /**
     * Looks up the five poster_sub views this row uses, once per inflated row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        val ivPoster: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        val tvMovieName: TextView = itemView.findViewById(R.id.tv_movie_name)
        val tvRating: TextView = itemView.findViewById(R.id.tv_rating)
        val ivAddToFav: ImageView = itemView.findViewById(R.id.iv_add_to_fav)
    }
}
