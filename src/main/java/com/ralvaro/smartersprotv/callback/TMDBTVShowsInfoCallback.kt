package com.ralvaro.smartersprotv.callback

/** TMDB TV show details; the app reads no field of it. */
class TMDBTVShowsInfoCallback
