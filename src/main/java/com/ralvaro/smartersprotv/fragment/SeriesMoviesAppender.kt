/*
 * Adds traverseDataAndReturnList's items to the given list and returns whether it changed.
 */
package com.ralvaro.smartersprotv.fragment

import com.ralvaro.smartersprotv.model.SeriesModelClass

internal suspend fun SeriesFragment.appendTraversedMovies(tempMoviesList: ArrayList<SeriesModelClass>): Boolean {
    return tempMoviesList.addAll(traverseDataAndReturnList())
}
