package com.ralvaro.smartersprotv.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

/**
 * A category row of the movies or series page: the posters of its items, and last a "view all"
 * tile when the row holds fewer items than the category. A poster opens the item's info screen,
 * after the parental PIN when its category is blocked; the tile opens all the category's items
 * (handleCategoryClick with the row's adapterType, "movie" or "series"). The focused poster tells
 * the page which row has the focus.
 */
abstract class PosterRowAdapter<T>(
    val context: Context,
    protected val list: ArrayList<T>,
    protected val rowIndex: Int,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val categoryTitle: String,
    private val adapterType: String
) : RecyclerView.Adapter<PosterViewHolder>(), CustomKeyboardCallbackListener {

    /**
     * Both are adapter positions. A removed item can leave either at NO_POSITION (-1), so their
     * uses go through an indices check or getOrNull.
     */
    private var focusedPosition = 0
    private var selectedPosition = 0

    protected abstract fun idOf(item: T): String?
    protected abstract fun streamTypeOf(item: T): String?
    protected abstract fun categoryIdOf(item: T): String?
    protected abstract fun nameOf(item: T): String?
    protected abstract fun ratingOf(item: T): String?
    protected abstract fun posterOf(item: T): String?
    protected abstract fun isFavourite(item: T): Boolean

    /** Tells the page shown (the movies or series page) that this row has the focus. */
    protected abstract fun onRowFocused(page: Fragment?)

    protected abstract fun proceedToInfoActivity(item: T)

    /** Rebinds the poster of that stream (its favourite mark may have changed). */
    fun notifyItemPosition(streamId: String) {
        // Only the first poster with that id is rebound.
        val index = list.indexOfFirst { idOf(it) == streamId }
        if (index >= 0) notifyItemChanged(index)
    }

    fun notifyStreamIDs(ids: ArrayList<String>) {
        for (id in ids) notifyItemPosition(id)
    }

    /** Rebinds the focused poster, whose favourite status was changed from its info screen. */
    fun updateFavoriteStatusInPopUpWindow() {
        // Guards against -1 and against a list that has shrunk since the focus.
        if (focusedPosition in list.indices) notifyItemChanged(focusedPosition)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder =
        PosterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.poster_sub, parent, false))

    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        val item = list[position]
        val isViewAll = streamTypeOf(item) == AppConst.POSTER_TYPE_VIEW_ALL
        // The tile takes the row's category, so a blocked category's tile passes "true" on to the
        // view-all screen.
        val isStreamBlocked = isBlocked(if (isViewAll) categoryId() else categoryIdOf(item))
        val rating = ratingOf(item)
        holder.tvMovieName.text = if (isViewAll) context.getString(R.string.view_all) else nameOf(item)
        holder.tvRating.text = rating
        // An empty rating or "0" counts as no rating.
        holder.tvRating.visibility = if (isViewAll || rating.isNullOrEmpty() || rating == "0") View.GONE else View.VISIBLE
        holder.containerLock.visibility = if (isStreamBlocked && !isViewAll) View.VISIBLE else View.GONE
        // The top shadow shows exactly when the lock does.
        holder.shadowTop.visibility = holder.containerLock.visibility
        holder.ivAddToFav.visibility = if (!isViewAll && isFavourite(item)) View.VISIBLE else View.GONE
        // A blocked category's posters stay hidden behind the lock
        holder.ivPoster.load(if (isViewAll || isStreamBlocked) null else posterOf(item)) {
            placeholder(R.drawable.bg_poster_loading_failed)
            error(R.drawable.bg_poster_loading_failed)
            // The fallback covers null data: the tile and blocked posters.
            fallback(R.drawable.bg_poster_loading_failed)
        }
        holder.rlOuter.setOnClickListener {
            // Recorded before the PIN dialog, so onSubmitButtonPressed opens this same poster.
            selectedPosition = holder.bindingAdapterPosition
            when {
                isViewAll -> (context as? DashboardTVActivity)
                    ?.handleCategoryClick(categoryId(), categoryTitle, isStreamBlocked.toString(), adapterType)
                // This adapter is the dialog's callback. Submit opens the poster at
                // selectedPosition; cancel does nothing.
                isStreamBlocked -> Common.showPasswordDialog(context, this, lifecycleScope)
                else -> list.getOrNull(selectedPosition)?.let { proceedToInfoActivity(it) }
            }
        }
        holder.rlOuter.setOnFocusChangeListener { view, hasFocus ->
            ObjectAnimator.ofFloat(view, "scaleX", if (hasFocus) 1.05f else 1.0f).setDuration(300).start()
            ObjectAnimator.ofFloat(view, "scaleY", if (hasFocus) 1.05f else 1.0f).setDuration(300).start()
            if (hasFocus) {
                focusedPosition = holder.bindingAdapterPosition
                val dashboard = context as? DashboardTVActivity
                // The page the pager shows decides. Each subclass acts only on its own kind of
                // page.
                onRowFocused(dashboard?.myAdapter?.getItem(dashboard.binding?.viewPager2?.currentItem ?: 0))
            }
        }
    }

    /** The row's category, that of its items; the "view all" tile has none of its own. */
    private fun categoryId(): String? =
        list.firstOrNull { streamTypeOf(it) != AppConst.POSTER_TYPE_VIEW_ALL }?.let { categoryIdOf(it) }

    /**
     * A null category matches only an entry whose categoryID is null.
     */
    private fun isBlocked(categoryId: String?) = AppConst.adultCategoryIDList.any { it.categoryID == categoryId }

    override fun onSubmitButtonPressed() {
        // This assumes the list has not shifted between the click and the PIN being accepted.
        list.getOrNull(selectedPosition)?.let { proceedToInfoActivity(it) }
    }

    override fun onCancelButtonPressed() {}
}

/** A poster of poster_sub: its picture, name, rating, favourite mark and lock. */
class PosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
    val ivPoster: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
    val tvMovieName: TextView = itemView.findViewById(R.id.tv_movie_name)
    val tvRating: TextView = itemView.findViewById(R.id.tv_rating)
    val ivAddToFav: ImageView = itemView.findViewById(R.id.iv_add_to_fav)
    val shadowTop: View = itemView.findViewById(R.id.shadow_top)
    val containerLock: View = itemView.findViewById(R.id.container_lock)
}
