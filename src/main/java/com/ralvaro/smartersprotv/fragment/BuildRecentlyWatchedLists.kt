package com.ralvaro.smartersprotv.fragment

import com.ralvaro.smartersprotv.model.ContinueWatchingMoviesSeriesClass
import com.ralvaro.smartersprotv.pojo.FirebaseRecentSeriesEpisodesModel
import com.ralvaro.smartersprotv.utils.AppConst

/**
 * Turns the recently watched series (series ID to episode ID to the episode's fields) into the
 * home page's lists: every watched episode into resultList and AppConst.seriesRecentList, and
 * per series the episode watched last (by its "timestamp" field) into the continue-watching list,
 * unless the series' showInContinueWatchingList flag is false. An entry carries the series'
 * timestamp, by which the list is then ordered.
 */
internal fun buildRecentlyWatchedLists(
    seriesMap: Map<String, Any>,
    resultList: List<FirebaseRecentSeriesEpisodesModel>,
    fragment: HomeFragment,
    recentTimestampsMap: Map<String, Any>,
    showInContinueWatchingListMap: Map<String, Any>,
    continueWatchingListResult: ArrayList<ContinueWatchingMoviesSeriesClass>
) {
    // Episodes are appended to resultList itself, after any it already held. All of them, old and
    // new, go on to seriesRecentList and the pick below.
    val episodes = resultList as MutableList<FirebaseRecentSeriesEpisodesModel>
    for ((seriesID, episodesOfSeries) in seriesMap) {
        @Suppress("UNCHECKED_CAST")
        for ((episodeID, fields) in episodesOfSeries as Map<String, Any>) {
            episodes.add(FirebaseRecentSeriesEpisodesModel(seriesID, episodeID, fields as Map<String, Any>))
        }
    }
    for (episode in episodes) {
        AppConst.seriesRecentList.add(continueWatchingEntry(episode, recentTimestampsMap))
    }
    for ((seriesID, _) in seriesMap) {
        // Only an explicit false hides a series. A missing entry reads as "null", so the series
        // stays.
        if (showInContinueWatchingListMap[seriesID].toString() == "false") continue
        val last = episodes.filter { it.seriesID == seriesID }
            .maxByOrNull { (it.fields["timestamp"] as? Number)?.toLong() ?: 0L } ?: continue
        continueWatchingListResult.add(continueWatchingEntry(last, recentTimestampsMap))
    }
    // This appends to the shared list rather than replacing it.
    AppConst.continueWatchingSeriesListFromFirebase.addAll(continueWatchingListResult)
}

private fun continueWatchingEntry(
    episode: FirebaseRecentSeriesEpisodesModel,
    recentTimestampsMap: Map<String, Any>
) = ContinueWatchingMoviesSeriesClass().apply {
    streamID = episode.episodeID
    seriesID = episode.seriesID
    movieElapsedTime = (episode.fields["movieElapsedTime"] as? Number)?.toLong()
    movieDuration = (episode.fields["movieDuration"] as? Number)?.toLong()
    // The entry takes the series' timestamp, not the episode's, and SeriesWatchTimeComparator
    // orders by it.
    timestamp = (recentTimestampsMap[episode.seriesID] as? Number)?.toLong()
}
