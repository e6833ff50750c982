package com.ralvaro.smartersprotv.callback

/** TMDB videos (trailers); the app reads no field of it. */
class TMDBTrailerCallback
