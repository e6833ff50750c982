/*
 * Handles the reply to a Retrofit request for TMDB movie images and hands control back to the
 * activity's proceedFromVodResponse. It passes on the VOD callback, blocked flag and movie name it
 * was built with, plus a logo path. A failed call or an unsuccessful or empty response passes an
 * empty path.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.callback.TMDBMovieImageCallback
import com.ralvaro.smartersprotv.callback.VodInfoCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MovieImageResponseCallback(
    private val activity: DashboardTVActivity,
    private val vodInfoCallback: VodInfoCallback,
    private val isStreamBlocked: Boolean,
    private val movieName: String
) : Callback<TMDBMovieImageCallback> {

    override fun onFailure(call: Call<TMDBMovieImageCallback>, t: Throwable) {
        activity.proceedFromVodResponse(vodInfoCallback, isStreamBlocked, movieName, "")
    }

    override fun onResponse(call: Call<TMDBMovieImageCallback>, response: Response<TMDBMovieImageCallback>) {
        if (response.isSuccessful && response.body() != null) {
            val movie = response.body()!!
            try {
                // With logos [a, b] the path is a's file path; a null or empty logo list gives "".
                // If this throws, the catch skips the call below.
                val logoPath = if (movie.getLogos() != null && movie.getLogos()!!.isNotEmpty() &&
                    movie.getLogos()!!.size >= 0
                ) movie.getLogos()?.get(0)?.getFilePath().toString() else ""

                activity.proceedFromVodResponse(vodInfoCallback, isStreamBlocked, movieName, logoPath)
            } catch (_: Exception) {}
        } else {
            response.body()
            activity.proceedFromVodResponse(vodInfoCallback, isStreamBlocked, movieName, "")
        }
    }
}
