package com.ralvaro.smartersprotv.player

import android.os.Bundle
import android.view.View
import com.ralvaro.smartersprotv.activity.BaseActivity
import com.ralvaro.smartersprotv.databinding.SmartersPlayerIjkVodSeriesBinding

/**
 * The video player screen. It plays "VIDEO_PATH": a file from the device (extra "type" =
 * "devicedata") or a movie or episode of the playlist (titled "VIDEO_TITLE"); when
 * "STREAM_TYPE_AUDIO_VIDEO" is "audio" the audio picture covers the empty video. Back closes the
 * screen.
 */
class SmartersPlayerIJK : BaseActivity() {
    private var binding: SmartersPlayerIjkVodSeriesBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SmartersPlayerIjkVodSeriesBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Only the exact "devicedata" picks the device path; a missing extra plays as a playlist
        // item.
        if (intent.getStringExtra("type") == "devicedata") {
            playDeviceData()
        } else {
            // A movie or an episode of the playlist, from its address
            binding?.tvEpisodeName?.text = intent.getStringExtra("VIDEO_TITLE")
            binding?.mVideoView?.play(intent.getStringExtra("VIDEO_PATH"))
        }
    }

    private fun playDeviceData() {
        val audio = intent.getStringExtra("STREAM_TYPE_AUDIO_VIDEO") == "audio"
        // Hidden for video, so the poster box never covers the picture.
        binding?.rlMoviePosterBox?.visibility = if (audio) View.VISIBLE else View.GONE
        binding?.mVideoView?.play(intent.getStringExtra("VIDEO_PATH"))
    }

    override fun onDestroy() {
        // Stops playback before the activity is torn down, so it does not go on after the screen
        // closes.
        binding?.mVideoView?.stopPlayback()
        super.onDestroy()
    }
}
