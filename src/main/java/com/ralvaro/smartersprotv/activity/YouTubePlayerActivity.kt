package com.ralvaro.smartersprotv.activity

/**
 * The trailer player, opened with the trailer's id in AppConst.YOUTUBE_TRAILER; its content comes
 * with the movie-info screens.
 */
class YouTubePlayerActivity : BaseActivity()
