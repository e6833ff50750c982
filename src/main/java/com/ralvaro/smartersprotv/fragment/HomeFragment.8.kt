package com.ralvaro.smartersprotv.fragment

import G2.k_2
import N5.Y_2
import N5.i_2
import N5.v0_2
import N5.z0_2
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.r_2
import com.bumptech.glide.Glide
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.SeriesInfoActivity
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.databinding.FragmentHomeBinding
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.SmartersLog
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class HomeFragment : Fragment(), CustomKeyboardCallbackListener {

    var binding: FragmentHomeBinding? = null
    var unad: String? = null
    var fmw: String? = null
    private val handlerMovieNameFade = Handler(Looper.getMainLooper())
    var contextt: Context? = null
    var scale: Float = 0f

    var elv: String? = null

    var df: DateFormat? = null
    var dt: Date? = null
    var fr: SimpleDateFormat? = null
    var ukd: String? = null

    var screenNumber: Int = 5
    private lateinit var setSliderImages: ArrayList<RecentMoviesInfoModel>
    private var animatorSet = AnimatorSet()
    var animatorMovieInfoTitleText:   ObjectAnimator? = null
    var animatorMovieInfoTitleImage:  ObjectAnimator? = null
    var animatorMovieInfoGenreReleaseDate: ObjectAnimator? = null

    // coroutine jobs started by the recently watched listeners
    private var movieRecentlyWatchedListenerJob: v0_2? = null
    private var seriesRecentlyWatchedListenerJob: v0_2? = null
    private var blockDPAD = false



    private var MovieRecentlyWatchedValueEventListener: ValueEventListener? = null
    private var SeriesRecentlyWatchedValueEventListener: ValueEventListener? = null
    /**
     * current must be a valid index into setSliderImages, which must already be initialised; any
     * failure, including an out-of-range index, is swallowed and no screen opens.
     */
    fun watchNowButtonClickedForSeries(current: Int) {

        try {
            val intent = Intent(contextt, SeriesInfoActivity::class.java)

                .putExtra("num", setSliderImages[current].num)
                .putExtra("name", setSliderImages[current].name)
                .putExtra("streamType", setSliderImages[current].type)
                .putExtra("seriesID", setSliderImages[current].streamID)
                .putExtra("cover", setSliderImages[current].cover)
                .putExtra("plot", setSliderImages[current].description)
                .putExtra("cast", setSliderImages[current].cast)
                .putExtra("director", setSliderImages[current].director)
                .putExtra("genre", setSliderImages[current].genre)
                .putExtra("releaseDate", setSliderImages[current].releaseDate)
                .putExtra("lastModified", setSliderImages[current].lastModified)
                .putExtra("rating", setSliderImages[current].rating)
                .putExtra("categoryID", setSliderImages[current].categoryID)
                .putExtra("youtubeTrailer", setSliderImages[current].youtubeTrailer)
                .putExtra("backdrop", setSliderImages[current].backdropPath)
                .putExtra("tmdbID", setSliderImages[current].tmdbID)

            contextt?.startActivity(intent)
        } catch (e: Exception) {

        }
    }

    /**
     * Returns the app's first install time in epoch milliseconds, or 0 if the package is not
     * found.
     */
    fun cit(context: Context): Long {
        try {
            val pm = context.packageManager
            val info = pm.getPackageInfoCompat(context.packageName, 0)
            return info.firstInstallTime // epoch ms
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return 0L
    }

    fun df(format: SimpleDateFormat, firstInstallDateTime: String?, daysDateTime: String?): Long {
        return try {
            // Whole days between the two parsed dates, rounded toward zero by TimeUnit; 2024-01-01
            // to 2024-01-04 gives 3. An unparsable or null string ends up as 0 through the catch.
            TimeUnit.DAYS.convert(
                format.parse(daysDateTime!!)!!.time - format.parse(firstInstallDateTime!!)!!.time,
                TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
            0L
        }
    }

    override fun getDefaultViewModelCreationExtras(): N0.a_2 {
        return androidx.lifecycle.g_2.a(this)
    }
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, flags)
        }
    fun hideNoContentAvailable() {

        blockDPAD = false
        binding?.containerNoContent?.visibility = View.GONE
        binding?.containerSliderText?.visibility = View.VISIBLE
        binding?.indicatorGroup?.visibility = View.VISIBLE
        binding?.buttonContainer?.visibility = View.VISIBLE
        binding?.tvTopPicks?.visibility = View.VISIBLE
        // Section headers are shown again only for lists that have an adapter with at least one
        // item, so empty rows stay without a title.
        if (binding?.rvMainContent?.adapter != null && (binding?.rvMainContent?.adapter?.itemCount ?: 0) > 0) {
            binding?.tvContinueWatchingMovies?.visibility = View.VISIBLE

        }
        if (binding?.rvContinueWatchingSeries?.adapter != null && (binding?.rvContinueWatchingSeries?.adapter?.itemCount ?: 0) > 0) {
            binding?.tvContinueWatchingSeries?.visibility = View.VISIBLE

        }
    }
    fun initializeRecentlyWatchedMoviesSeriesEventListeners() {
        // MOVIES
        if (MovieRecentlyWatchedValueEventListener == null) {
            MovieRecentlyWatchedValueEventListener = object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                }

                override fun onDataChange(rootSnapshot: DataSnapshot) {
                    // cancel previous job
                    try {
                        movieRecentlyWatchedListenerJob?.cancel()

                        // The job is cancelled first and then handed to z0_2.g; both calls sit in
                        // one try so a failure here never stops the new snapshot from being
                        // processed.
                        if (movieRecentlyWatchedListenerJob != null) {
                            z0_2.g(movieRecentlyWatchedListenerJob!!)
                        }
                    } catch (e: Exception) {

                    }

                    try {
                        if (rootSnapshot.exists()) {

                            // Each snapshot replaces the previous job, so at most one read of the
                            // movie entries runs at a time and a stale snapshot cannot finish
                            // after a newer one.
                            movieRecentlyWatchedListenerJob = i_2.d(
                                r_2.a(this@HomeFragment),
                                Y_2.c()
                            ) {
                                // reads the recently watched movie entries off the main thread
                                val recentlyWatched = rootSnapshot.children.toList()
                                if (recentlyWatched.isEmpty()) {
                                    // The UI update is posted to the main-looper handler because
                                    // this block runs on the dispatcher from Y_2.c(). Cancelling
                                    // handlerMovieNameFade callbacks elsewhere also drops this
                                    // pending removal.
                                    handlerMovieNameFade.post { removeContinueWatchingMoviesAndNotifyAdapter() }
                                }
                            }
                        } else {

                            // This branch runs on the listener's callback thread directly, unlike
                            // the empty-children case, which is posted through the handler.
                            removeContinueWatchingMoviesAndNotifyAdapter()
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }

        // SERIES
        if (SeriesRecentlyWatchedValueEventListener == null) {
            SeriesRecentlyWatchedValueEventListener = object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                }

                override fun onDataChange(rootSnapshot: DataSnapshot) {
                    // cancel previous job
                    try {
                        seriesRecentlyWatchedListenerJob?.cancel()

                        if (seriesRecentlyWatchedListenerJob != null) {
                            z0_2.g(seriesRecentlyWatchedListenerJob!!)
                        }
                    } catch (e: Exception) {

                    }
                    try {

                        if (rootSnapshot.exists()) {
                            seriesRecentlyWatchedListenerJob = i_2.d(
                                r_2.a(this@HomeFragment),
                                Y_2.c()
                            ) {
                                // reads the recently watched series entries off the main thread
                                val recentlyWatched = rootSnapshot.children.toList()
                                if (recentlyWatched.isEmpty()) {
                                    handlerMovieNameFade.post {
                                        // The shared series list is cleared before the adapter is
                                        // notified so the adapter sees the emptied list.
                                        AppConst.seriesRecentList.clear()
                                        removeContinueWatchingSeriesAndNotifyAdapter()
                                    }
                                }
                            }
                        } else {

                            AppConst.seriesRecentList.clear()
                            removeContinueWatchingSeriesAndNotifyAdapter()
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }




    fun loadTopPicksMovieInfo(current: String?, genere: String, releaseDate: String, duration: String, backdropPathFinal: String, movieImageFilePathName : String) {


        // The title stays hidden until the posted block below has set the new text and poster,
        // then it is shown again.
        binding?.movieNameTopPics?.visibility = View.GONE
        try {
            // Clears every pending post on this handler, including the previous title update, so a
            // fast change of selection only shows the newest movie.
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }

        try {
            // Listeners are removed before cancel so their cancel/end callbacks do not fire for
            // the movie being replaced.
            animatorSet.removeAllListeners()
            animatorSet.cancel() // stops the running animation before the new movie is bound
            SmartersLog.e("animation","animation cancelled before launch")
        } catch (e: Exception) {
        }



        handlerMovieNameFade.post {
            // Title without the trailing "(...)" part
            var movieName = ""
            try {
                // Takes the text before the first "(" and drops the character just before it, so
                // "Inception (2010)" becomes "Inception". With no "(" the end index is -2,
                // substring throws, and the full title is used instead.
                movieName = current!!.substring(0, current.indexOf("(") - 1).trim { it <= ' ' }
            } catch (e: Exception) {
                movieName = current.orEmpty()
            }

            // Empty fields are skipped so no stray separators appear; "Drama", "", "2h" gives
            // "Drama | 2h". If all three are empty the second line reads "N/A".
            val details = listOf(genere, releaseDate, duration).filter { it.isNotEmpty() }.joinToString(" | ")

            try {
                if (details.isNotEmpty()) binding?.movieNameTopPics?.text = "$movieName\n$details" else binding?.movieNameTopPics?.text = "$movieName\nN/A"
            } catch (e: Exception) {
            }

            try {
                val imagePath = File(movieImageFilePathName)
                // The poster is loaded only when the local file exists; otherwise the previous
                // image stays in place.
                if (imagePath.exists()) {
                    Glide.with(this).load(imagePath).dontAnimate().into(binding?.ivMoviePoster!!)
                    binding?.ivMoviePoster?.bringToFront()
                }
            } catch (e: Exception) {
            }

            try {
                binding?.movieNameTopPics?.visibility = View.VISIBLE

            } catch (e: Exception) {
            }
        }

        val nightMode = Common.getNightMode(contextt)
        try {
            // The placeholder and error colours follow night mode, so a missing backdrop shows as
            // a plain black or white background. Both branches use the same 400 ms transition.
            val requestBuilder = if (nightMode) {
                Glide.with(this).load(backdropPathFinal)
                    .placeholder(R.color.black).error(R.color.black).dontAnimate().transition(
                        k_2.j(400))
            } else {
                Glide.with(this).load(backdropPathFinal)
                    .placeholder(R.color.white).error(R.color.white).dontAnimate().transition(
                        k_2.j(
                            400
                        )
                    )
            }
            requestBuilder.into(binding?.imageView2!!)
        } catch (e: Exception) {
        }
    }

}
