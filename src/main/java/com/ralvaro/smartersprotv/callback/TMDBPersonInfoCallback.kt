package com.ralvaro.smartersprotv.callback

/** TMDB person details; the app reads no field of it. */
class TMDBPersonInfoCallback
