/*
 * Specialises PosterRowAdapter for movie rows of LiveStreamsDBModel, mapping each field the row
 * needs to the model. A movie counts as a favourite when its streamId appears in
 * AppConst.movieFavouritesList. Row focus is reported to MoviesFragment as this row's rowIndex.
 * Opening a movie records its category, puts the row's movies into Common.vodList and starts
 * MoviesInfoActivity with the movie's details as extras.
 */
package com.ralvaro.smartersprotv.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.firebase.database.DatabaseReference
import com.ralvaro.smartersprotv.activity.MoviesInfoActivity
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.fragment.MoviesFragment
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

/** A category row of the movies page (PosterRowAdapter): a poster opens the movie's info screen. */
class MoviePosterAdapter(
    context: Context,
    list: ArrayList<LiveStreamsDBModel>,
    posterBGColorPalleteView: View,
    rowIndex: Int,
    liveStreamDBHandler: LiveStreamDBHandler?,
    lifecycleScope: LifecycleCoroutineScope,
    firebaseDBReference: DatabaseReference?,
    rootNode: String,
    categoryTitle: String
) : PosterRowAdapter<LiveStreamsDBModel>(context, list, rowIndex, lifecycleScope, categoryTitle, "movie") {

    override fun idOf(item: LiveStreamsDBModel): String? = item.streamId
    override fun streamTypeOf(item: LiveStreamsDBModel): String? = item.streamType
    override fun categoryIdOf(item: LiveStreamsDBModel): String? = item.categoryId
    override fun nameOf(item: LiveStreamsDBModel): String? = item.name
    override fun ratingOf(item: LiveStreamsDBModel): String? = item.ratingFromTen
    override fun posterOf(item: LiveStreamsDBModel): String? = item.streamIcon
    /**
     * Each bind scans the whole favourites list and matches on streamId alone.
     */
    override fun isFavourite(item: LiveStreamsDBModel) = AppConst.movieFavouritesList.any { it.streamId == item.streamId }

    /**
     * The safe cast means a null page, or any page other than MoviesFragment, is ignored.
     */
    override fun onRowFocused(page: Fragment?) {
        (page as? MoviesFragment)?.onReceiveRowIndex(rowIndex)
    }

    override fun proceedToInfoActivity(movie: LiveStreamsDBModel) {
        // A null category is stored as "", so the field is never null. The next step drops the
        // "view all" tile: for example, a row of 10 movies plus the tile gives a vodList of 10.
        AppConst.moviesCategoryIDToNotify = movie.categoryId ?: ""
        // The player goes on through the row's movies
        Common.vodList = list.filter { it.streamType != AppConst.POSTER_TYPE_VIEW_ALL }
        // For the ONESTREAM API app type the "url" extra carries movie.links; for other app types
        // it carries movie.url.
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
}
