package com.ralvaro.smartersprotv.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel

/** The dashboard's recently added movies and series, which the home page's top picks row shows. */
class HomeDashBoardViewModel : ViewModel() {
    val recenttlyAddedVODList = MutableLiveData<ArrayList<RecentMoviesInfoModel>>()

    /** Hands the list on to the observers; callable from any thread. */
    fun updateList(list: ArrayList<RecentMoviesInfoModel>) {
        // Posts a copy, so later changes to the caller's list do not reach the observers. Several
        // posts before the main thread runs deliver only the last.
        recenttlyAddedVODList.postValue(ArrayList(list))
    }
}
