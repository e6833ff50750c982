package com.ralvaro.smartersprotv.callback

/** TMDB genres; the app reads no field of it. */
class TMDBGenreCallback
