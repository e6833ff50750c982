/*
 * When a category is available, it fills the activity's related-movies list with that category's
 * movie streams, shuffled and trimmed; otherwise the list stays as it was.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.utils.Common

import kotlin.jvm.internal.Ref

suspend fun MoviesInfoActivity.loadRelatedMovies(isCategoryAvailable: Ref.BooleanRef) {
    if (isCategoryAvailable.element) {
        relatedMoviesList = Common.liveStreamDBHandler?.getRelatedLiveMoviesStreamsWithCategoryIdLimit(
            categoryID,
            "movie"
        )!!

        if (relatedMoviesList.isNotEmpty()) {
            relatedMoviesList.shuffle()

            // After shuffling, a list of 20 keeps its first 15, and one of 16 or fewer is kept
            // whole.
            if (relatedMoviesList.size > 16) {
                relatedMoviesList = ArrayList(relatedMoviesList.take(15))
            }
        }
    }
}
