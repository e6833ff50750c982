package com.ralvaro.smartersprotv.activity

/**
 * The series info screen, opened with the series' details as extras; its content comes with the
 * movie-info screens.
 */
class SeriesInfoActivity : BaseActivity()
