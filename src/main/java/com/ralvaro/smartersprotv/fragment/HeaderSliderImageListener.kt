package com.ralvaro.smartersprotv.fragment

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Once the slider's backdrop has loaded, or failed to (its placeholder then shows), shows the
 * details of that slide, which also schedules the next one.
 */
class HeaderSliderImageListener(private val fragment: HomeFragment) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // A failure is handled like a success, so the slides go on. Returning false lets Glide
        // show the error placeholder.
        fragment.setSliderInfo(fragment.selectedIndex - 1)
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        fragment.setSliderInfo(fragment.selectedIndex - 1)
        // Returning false lets Glide still set the image into its target.
        return false
    }
}
