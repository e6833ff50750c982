package com.ralvaro.smartersprotv.model

/** An interval for the playlist auto-update, e.g. ("12", "hours"). */
class PlaylistScheduleTimeModel(val time: String, val dayOrHour: String)
