/*
 * Appends the fragment's traverseDataAndReturnList result to the given list and returns true if
 * the list grew.
 */
package com.ralvaro.smartersprotv.fragment

import com.ralvaro.smartersprotv.model.MoviesModelClass

fun traverseDataAndAppendInitialPartialListFromDB(tempMoviesList: ArrayList<MoviesModelClass>, moviesFragment: MoviesFragment): Boolean {
    return tempMoviesList.addAll(moviesFragment.traverseDataAndReturnList())
}
