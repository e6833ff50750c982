/*
 * Coil image-request listener that shows the secondary channel-name text when the image fails to
 * load; a successful load only runs the default listener handling.
 */
package com.ralvaro.smartersprotv.fragment

import android.view.View
import android.widget.TextView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class AddToFavPopupListener(
    private val tvChannelNameSecondary: TextView?,
) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        super.onError(request, result)
        try {
            // If the view is null, the !! throws and the empty catch swallows it, so nothing
            // changes on screen.
            tvChannelNameSecondary!!.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        super.onSuccess(request, result)
    }
}
