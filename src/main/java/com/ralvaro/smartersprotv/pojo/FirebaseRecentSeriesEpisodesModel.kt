package com.ralvaro.smartersprotv.pojo

/** One watched episode of a series as the recently watched node holds it: its fields by name. */
class FirebaseRecentSeriesEpisodesModel(
    val seriesID: String,
    val episodeID: String,
    val fields: Map<String, Any>
)
