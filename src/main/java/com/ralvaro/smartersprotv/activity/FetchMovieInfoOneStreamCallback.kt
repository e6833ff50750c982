/*
 * Retrofit callback for a single VOD-info request that turns the returned movie details into
 * display strings for the home screen's top-picks panel. On success it formats the duration,
 * release date, genre and a randomly chosen backdrop URL, then passes them to
 * loadTopPicksMovieInfo. This happens only if the fragment currently shown in the activity's
 * ViewPager2 is a HomeFragment. On failure the same call receives the movie name with every other
 * field empty.
 */
package com.ralvaro.smartersprotv.activity

import com.ralvaro.smartersprotv.callback.VODSingleStreamInfoCallback
import com.ralvaro.smartersprotv.fragment.HomeFragment
import java.util.Random
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class FetchMovieInfoOneStreamCallback(
    private val isStreamBlocked: Boolean,
    private val activity: DashboardTVActivity,
    private val movieName: String
) : Callback<VODSingleStreamInfoCallback> {

    override fun onResponse(
        call: Call<VODSingleStreamInfoCallback>,
        response: Response<VODSingleStreamInfoCallback>
    ) {
        // An unsuccessful HTTP status or a null body sends nothing to the fragment.
        if (response.isSuccessful && response.body() != null) {
            try {
                var imageURL = ""
                val vodInfo = response.body()
                // A missing info object also returns without updating the panel, unlike onFailure.
                if (vodInfo?.info == null) {
                    return
                }

                var backdropList = ArrayList<String?>()
                var duration = ""
                var director: String? = ""
                var cast: String? = ""
                var releaseDate = ""
                var rating: String? = ""
                var plot: String? = ""
                var genre = ""
                try {
                    duration = vodInfo.info?.durationSecs.toString()

                } catch (e: Exception) {
                }
                try {
                    // Example: 5430 seconds gives 1 hour, a remainder of 1830 seconds, and
                    // round(30.5) = 31 minutes, so "1h 31m"; 2700 seconds gives 0 hours and
                    // therefore just "45m".
                    val durationInFloat = duration.toFloat()
                    val hours: Int = (durationInFloat / 3600.0f).toInt()
                    val remainingSeconds = durationInFloat % 3600.0f
                    val minutes = Math.round(remainingSeconds / 60.0f)
                    if (hours == 0) {
                        duration = "$minutes" + "m"
                    } else {
                        duration = "$hours" + "h " + "$minutes" + "m"
                    }
                } catch (e: Exception) {
                }
                try {
                    director = vodInfo.info?.director
                } catch (e: Exception) {
                }
                try {
                    cast = vodInfo.info?.cast
                } catch (e: Exception) {
                }

                try {
                    releaseDate = vodInfo.info?.releaseDate ?: ""
                    try {
                        // A date that is not empty and not a single space gets the "  | "
                        // separator appended; an empty date stays empty, so no stray separator
                        // appears.
                        if (releaseDate.isNotEmpty() && releaseDate != " " && releaseDate != "") {
                            releaseDate += "  | "
                        }
                    } catch (e: Exception) {
                    }
                } catch (e: Exception) {
                }
                try {
                    rating = vodInfo.info?.rating

                } catch (e: Exception) {
                }

                try {
                    plot = vodInfo.info?.plot

                } catch (e: Exception) {
                }

                try {
                    genre = vodInfo.info?.genre ?: ""
                    try {
                        // Same separator rule as the release date.
                        if (genre.isNotEmpty() && genre != " " && genre != "") {
                            genre += "  | "
                        }
                    } catch (e: Exception) {
                    }
                } catch (e: Exception) {
                }

                // Blocked streams get no backdrop, so imageURL stays empty.
                if (!isStreamBlocked) {
                    try {
                        if (vodInfo.info?.backdropPath != null) {
                            // If backdropPath is not an ArrayList, the cast throws, the catch
                            // below swallows it, and no image is chosen.
                            backdropList =
                                vodInfo.info?.backdropPath as ArrayList<String?>
                        }
                        if (backdropList.size > 0) {
                            // Picks one backdrop uniformly at random, for example index 0, 1 or 2
                            // when there are three; a null entry yields an empty URL.
                            imageURL = backdropList[Random().nextInt(backdropList.size)] ?: ""
                        }
                    } catch (e: Exception) {
                    }
                }

                // The fragment is looked up when the response arrives, so if the user has paged
                // away from a HomeFragment, the result is dropped.
                val currentFragment = activity.myAdapter?.getItem(activity.binding?.viewPager2?.currentItem!!)
                if (currentFragment is HomeFragment) {
                    currentFragment.loadTopPicksMovieInfo(
                        movieName,
                        genre,
                        releaseDate,
                        duration,
                        imageURL,
                        ""
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Passes only the movie name, with every other field empty.
     */
    override fun onFailure(call: Call<VODSingleStreamInfoCallback>, t: Throwable) {
        val currentFragment = activity.myAdapter?.getItem(activity.binding?.viewPager2?.currentItem!!)
        if (currentFragment is HomeFragment) {
            currentFragment.loadTopPicksMovieInfo(movieName, "", "", "", "", "")
        }
    }
}
