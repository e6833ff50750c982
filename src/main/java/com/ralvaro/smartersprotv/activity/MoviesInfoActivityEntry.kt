package com.ralvaro.smartersprotv.activity

/**
 * The movie info screen that the posters open, with the movie's details as extras. Its own code
 * (MoviesInfoActivity.kt and its nine pieces) is not in the build yet: building it from them
 * replaces this empty screen, and this file goes.
 */
class MoviesInfoActivity : BaseActivity()
