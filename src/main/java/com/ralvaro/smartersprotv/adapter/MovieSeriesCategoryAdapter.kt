/*
 * Shows movie or series categories as rows in a RecyclerView, each with a name, an item count and
 * a lock icon when its ID is in the shared adult-block list. A click records the row as selected
 * and, only when the context is DashboardTVActivity, passes the category ID, name, lock flag and
 * adapter type to handleCategoryClick. Focus changes recolour the row's name, count and arrow:
 * white while focused, the theme text colour otherwise. Block and favourites state comes from
 * AppConst at bind time, so a row keeps old values until it is rebound.
 */
package com.ralvaro.smartersprotv.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.model.AdultBlockContentModel
import com.ralvaro.smartersprotv.model.LiveStreamCategoryIdDBModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

class MovieSeriesCategoryAdapter(
    private val context: Context?,
    private var adapterType: String,
    private val movieCategoryList: ArrayList<LiveStreamCategoryIdDBModel>
) : RecyclerView.Adapter<MovieSeriesCategoryAdapter.ViewHolder>(),
    CustomKeyboardCallbackListener {
    /**
     * Stays -1, with no holder, until a row is clicked; each click overwrites both with that row's
     * holder and bind-time position.
     */
    private var selectedPosition: Int = -1
    private var selectedHolder: ViewHolder? = null

    override fun onCancelButtonPressed() {
    }

    override fun onSubmitButtonPressed() {
    }

    /**
     * The smart cast means nothing happens for any other context type, so clicks outside
     * DashboardTVActivity are ignored.
     */
    private fun loadCategory(categoryId: String?, categoryName: String?, unLockCat: String?) {
        if (context is DashboardTVActivity)
            context.handleCategoryClick(
                categoryId, categoryName, unLockCat, adapterType
            )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(
                    R.layout.layout_live_categories_adapter_multiscreen,
                    parent,
                    false
                )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return movieCategoryList.size
    }

    /**
     * Rebinds only the row at position 1, recomputing its counter from the current favourites
     * lists if it is the "-1" row; exceptions from the notify call are swallowed.
     */
    fun notifyFavorites() {
        try {
            notifyItemChanged(1)
        } catch (e: Exception) {
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        try {
            var isAdultBlock: String

            // The loop adds "unblock" for each non-matching entry and stops at the first match
            // with "block", so the row is locked exactly when some entry matches. Example: block
            // list IDs [5, 7], category 7 gives ["unblock", "block"], the lock shows and the flag
            // is "true". A null entry matches only a category whose ID is also null.
            if (AppConst.adultCategoryIDList.isNotEmpty()) {

                val categoryBlockUnblockList = arrayListOf<String?>()
                for (index in 0 until AppConst.adultCategoryIDList.size) {
                    val model: AdultBlockContentModel? = AppConst.adultCategoryIDList[index]

                    if (model?.categoryID == movieCategoryList[i]
                            .liveStreamCategoryID
                    ) {
                        categoryBlockUnblockList.add("block")
                        break
                    }
                    categoryBlockUnblockList.add("unblock")
                }

                if (categoryBlockUnblockList.contains("block")) {
                    viewHolder.lockIcon?.visibility = View.VISIBLE
                    isAdultBlock = "true"
                } else {
                    viewHolder.lockIcon?.visibility = View.GONE
                    isAdultBlock = "false"
                }
            } else {
                viewHolder.lockIcon?.visibility = View.GONE
                isAdultBlock = "false"
            }

            // A null name becomes empty, and an empty name leaves the text the recycled view
            // already had.
            val categoryName: String = movieCategoryList[i].liveStreamCategoryName ?: ""
            if (categoryName.isNotEmpty()) {
                viewHolder.tv_cat_name?.text = categoryName
            }

            // The "-1" category is the favourites list, counted from the current favourites
            val categoryCounter: String =
                if (movieCategoryList[i].liveStreamCategoryID == "-1") {
                    (if (adapterType == "vod") AppConst.movieFavouritesList.size else AppConst.seriesFavouritesList.size).toString()
                } else {
                    movieCategoryList[i].liveStreamCounter.toString()
                }

            viewHolder.tv_cat_count?.text = categoryCounter

            // The listener keeps the position and lock flag from this bind, not values read at
            // click time.
            viewHolder.containerLiveCategory?.setOnClickListener {
                selectedHolder = viewHolder
                selectedPosition = i
                if (context != null) {
                    loadCategory(
                        movieCategoryList[i].liveStreamCategoryID,
                        movieCategoryList[i].liveStreamCategoryName,
                        isAdultBlock
                    )
                }
            }

            // Each bind attaches a new listener tied to this holder, replacing any from an earlier
            // bind.
            viewHolder.containerLiveCategory?.onFocusChangeListener =
                OnFocusChangeAccountListener(viewHolder)

            val selectedTextColor: Int = Common.getColorAccordingToTheme(
                context,
                R.attr.textColor
            )

            // Background and theme colours are set on every bind, so a row rebound while focused
            // shows theme colours until its focus changes again.
            viewHolder.containerLiveCategory?.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
            viewHolder.tv_cat_name?.setTextColor(selectedTextColor)
            viewHolder.tv_cat_count?.setTextColor(selectedTextColor)

        } catch (e: Exception) {
        }
    }

    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?) :
        View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Assumes a non-null context, since each colour lookup here dereferences it with !!.
            if (hasFocus) {
                holder?.tv_cat_name?.setTextColor(
                    ResourcesCompat.getColor(
                        context!!.resources,
                        R.color.white,
                        null
                    )
                )

                holder?.tv_cat_count?.setTextColor(
                    ResourcesCompat.getColor(
                        context!!.resources,
                        R.color.white,
                        null
                    )
                )

                // SRC_IN replaces the arrow's colour with white but keeps its shape from the
                // image's alpha.
                holder?.ivArrowIcon?.setColorFilter(
                    ResourcesCompat.getColor(
                        context!!.resources,
                        R.color.white,
                        null
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                val selectedTextColor: Int = Common.getColorAccordingToTheme(
                    context,
                    R.attr.textColor
                )

                holder?.tv_cat_name?.setTextColor(selectedTextColor)
                holder?.tv_cat_count?.setTextColor(selectedTextColor)
                // The single-argument setColorFilter uses SRC_ATOP mode, unlike the SRC_IN used on
                // focus.
                holder?.ivArrowIcon?.setColorFilter(selectedTextColor)
            }
        }
    }

    /**
     * Each view lookup may give null if the layout lacks that ID, and every use above goes through
     * safe calls so missing views are skipped.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv_cat_name: TextView? = view.findViewById(R.id.tv_category_name)
        var tv_cat_count: TextView? = view.findViewById(R.id.tv_category_count)
        var containerLiveCategory: ConstraintLayout? =
            view.findViewById(R.id.cl_live_category)
        var lockIcon: ImageView? = view.findViewById(R.id.iv_lock_icon)
        var ivArrowIcon: ImageView? = view.findViewById(R.id.iv_arrow_icon_right)
    }
}
