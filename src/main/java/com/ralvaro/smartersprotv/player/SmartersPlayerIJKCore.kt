package com.ralvaro.smartersprotv.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ralvaro.smartersprotv.utils.FullScreenVideoView

/**
 * Stand-in for the player's native core (the IJK media player view), which is not served here: a
 * plain view that plays a file or stream through Android's own media player, in a
 * FullScreenVideoView that fills it.
 */
class SmartersPlayerIJKCore(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * One view for the core's whole life; every play call reuses it.
     */
    private val videoView = FullScreenVideoView(context)

    init {
        // Fills this frame, so the video takes the core view's whole size.
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Opens the file or URL; it starts playing as soon as it is ready. */
    fun play(path: String?) {
        videoView.setVideoPath(path)
        videoView.start()
    }

    fun stopPlayback() {
        videoView.stopPlayback()
    }
}
