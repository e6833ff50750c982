package com.ralvaro.smartersprotv.activity

import android.os.Bundle
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.utils.AppConst
import youtube.YouTubePlayerView

/**
 * The trailer player: plays the YouTube video whose id comes in AppConst.YOUTUBE_TRAILER. Back
 * closes it.
 */
class YouTubePlayerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_player)
        // A missing extra is passed as an empty id, not null.
        findViewById<YouTubePlayerView>(R.id.youtube_player_view)
            .loadVideo(intent.getStringExtra(AppConst.YOUTUBE_TRAILER) ?: "")
    }
}
