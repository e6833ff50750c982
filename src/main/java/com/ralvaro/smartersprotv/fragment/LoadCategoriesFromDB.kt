/*
 * Fills the movie categories dialog. On the IO dispatcher it reads the categories with parent id
 * zero from the database and puts a favourites entry ahead of them, whose counter is the size of
 * AppConst.movieFavouritesList. Back on the caller's dispatcher it creates the adapter, sets up
 * the list and hides the loading and empty views. The loading indicator is shown first and stays
 * visible if no category was built.
 */
package com.ralvaro.smartersprotv.fragment

import android.view.View
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.adapter.MovieSeriesCategoryAdapter
import com.ralvaro.smartersprotv.model.LiveStreamCategoryIdDBModel
import com.ralvaro.smartersprotv.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MoviesFragment.CustomDialogMovieCategories.loadCategoriesFromDB(moviesFragment: MoviesFragment) {
    //show the loading indicator while categories are read
    containerLoadingCategories?.visibility = View.VISIBLE
    val finalCategoryList = ArrayList<LiveStreamCategoryIdDBModel>()
    var categoryList = ArrayList<LiveStreamCategoryIdDBModel>()
    // Any exception inside is swallowed, which leaves finalCategoryList empty if it came before
    // the adds.
    withContext(Dispatchers.IO){
        try {
            // A null contextt skips everything, so the dialog keeps showing its loading indicator.
            if (moviesFragment.contextt!= null){

                //get all categories
                categoryList = moviesFragment.liveStreamDBHandlerFragment?.getAllMovieCategoriesHavingParentIdZero()?: ArrayList()
                val favouritesCategory = LiveStreamCategoryIdDBModel()
                favouritesCategory.liveStreamCategoryID = "-1"//-1 represents the favourites category
                favouritesCategory.liveStreamCategoryName = moviesFragment.resources.getString(R.string.favourites)
                favouritesCategory.liveStreamCounter = AppConst.movieFavouritesList.size
                finalCategoryList.add(0,favouritesCategory)
                finalCategoryList.addAll(categoryList)
            }

        }catch (e: Exception){

        }
    }
    
    //update categoriesList and set categories adapter and progressbar gone and categories not available textview gone
    if(finalCategoryList.isNotEmpty()){
        movieSeriesCategoryAdapter =
            MovieSeriesCategoryAdapter(moviesFragment.contextt,"vod", finalCategoryList)
        setupCategoriesRecyclerView()
        containerLoadingCategories?.visibility = View.GONE
        tvNoLiveCategoryAvailable?.visibility = View.GONE
        rvCategories?.requestFocus()
    }
}
