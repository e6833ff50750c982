/*
 * Loads the series categories for the categories dialog without blocking the calling thread. The
 * loading indicator is shown first. On the IO dispatcher, a Favourites entry with id "-1" is
 * placed ahead of the stored categories. Back on the calling context, the adapter is built and the
 * list set up, the indicator and empty message are hidden, and focus moves to the list.
 */
package com.ralvaro.smartersprotv.fragment

import android.view.View
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.adapter.MovieSeriesCategoryAdapter
import com.ralvaro.smartersprotv.model.LiveStreamCategoryIdDBModel
import com.ralvaro.smartersprotv.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SeriesFragment.CustomDialogSeriesCategories.loadCategoriesFromDB(fragment: SeriesFragment) {
    containerLoadingCategories?.visibility = View.VISIBLE
    var liveStreamCategoryIdDBModels: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    val modifiedChannelCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    withContext(Dispatchers.IO) {
        try {
            // With no context, or if an exception is caught before anything is added, the list
            // stays empty, so the adapter is never built and the loading indicator stays visible.
            if (fragment.contextt != null) {
                // A null handler gives an empty list here, so only the Favourites entry is shown.
                liveStreamCategoryIdDBModels = fragment.liveStreamDBHandlerFragment?.allSeriesCategoriesMain ?: ArrayList()
                val liveStreamCategoryIdDBModel = LiveStreamCategoryIdDBModel()
                liveStreamCategoryIdDBModel.liveStreamCategoryID = "-1"
                liveStreamCategoryIdDBModel.liveStreamCategoryName = fragment.resources.getString(R.string.favourites)
                // The counter is the size of the in-memory favourites list at load time, so later
                // changes to it are not reflected.
                liveStreamCategoryIdDBModel.liveStreamCounter = AppConst.seriesFavouritesList.size
                modifiedChannelCategoryList.add(0, liveStreamCategoryIdDBModel)
                modifiedChannelCategoryList.addAll(liveStreamCategoryIdDBModels)
            }
        }catch (ignored: Exception){
        }
    }
    if (modifiedChannelCategoryList.isNotEmpty()){
        movieSeriesCategoryAdapter = MovieSeriesCategoryAdapter(fragment.contextt, "series", modifiedChannelCategoryList)
        setupCategoriesRecyclerView()
        containerLoadingCategories?.visibility = View.GONE
        tvNoLiveCategoryAvailable?.visibility = View.GONE
        rvCategories?.requestFocus()
    }
}
