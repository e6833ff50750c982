package com.ralvaro.smartersprotv.callback

/** TMDB movie search results; the app reads no field of it. */
class SearchTMDBMoviesCallback
