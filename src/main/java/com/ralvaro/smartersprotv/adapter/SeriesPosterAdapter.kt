/*
 * Connects the series page's category rows to SeriesDBModel items. The PosterRowAdapter base reads
 * each item's id, stream type, category, name, rating and poster through the accessor overrides,
 * and asks isFavourite whether the item is a favourite. When a row takes focus, its index goes to
 * the series page. proceedToInfoActivity stores the series' category in AppConst and then starts
 * SeriesInfoActivity with the series' fields as extras.
 */
package com.ralvaro.smartersprotv.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.firebase.database.DatabaseReference
import com.ralvaro.smartersprotv.activity.SeriesInfoActivity
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.fragment.SeriesFragment
import com.ralvaro.smartersprotv.model.SeriesDBModel
import com.ralvaro.smartersprotv.utils.AppConst

/** A category row of the series page (PosterRowAdapter): a poster opens the series' info screen. */
class SeriesPosterAdapter(
    context: Context,
    list: ArrayList<SeriesDBModel>,
    posterBGColorPalleteView: View,
    rowIndex: Int,
    lifecycleScope: LifecycleCoroutineScope,
    liveStreamDBHandler: LiveStreamDBHandler?,
    firebaseDBReference: DatabaseReference?,
    rootNode: String,
    categoryTitle: String
) : PosterRowAdapter<SeriesDBModel>(context, list, rowIndex, lifecycleScope, categoryTitle, "series") {

    override fun idOf(item: SeriesDBModel): String? = item.seriesID
    override fun streamTypeOf(item: SeriesDBModel): String? = item.streamType
    override fun categoryIdOf(item: SeriesDBModel): String? = item.categoryId
    override fun nameOf(item: SeriesDBModel): String? = item.name
    override fun ratingOf(item: SeriesDBModel): String? = item.rating
    /**
     * The poster is the series' cover image.
     */
    override fun posterOf(item: SeriesDBModel): String? = item.cover
    /**
     * This is a linear search of the shared favourites list that matches on series ID. A null
     * seriesID counts as a match for a favourite whose seriesID is also null.
     */
    override fun isFavourite(item: SeriesDBModel) = AppConst.seriesFavouritesList.any { it.seriesID == item.seriesID }

    /**
     * The index is reported only when the page is a SeriesFragment. On any other page, or with
     * null, the safe cast gives null and nothing is reported.
     */
    override fun onRowFocused(page: Fragment?) {
        (page as? SeriesFragment)?.onReceiveRowIndex(rowIndex)
    }

    override fun proceedToInfoActivity(series: SeriesDBModel) {
        // A null category is stored as an empty string, so seriesCategoryIDToNotify never holds
        // null.
        AppConst.seriesCategoryIDToNotify = series.categoryId ?: ""
        // Some extra keys differ from the field names: "lastModified" carries last_modified and
        // "categoryID" carries categoryId. A reader must use the keys as written here.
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
}
