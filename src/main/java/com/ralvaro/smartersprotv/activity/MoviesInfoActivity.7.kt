package com.ralvaro.smartersprotv.activity

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.ralvaro.smartersprotv.AppResources
import com.ralvaro.smartersprotv.adapter.CastAndCrewAdapter
import com.ralvaro.smartersprotv.adapter.RelatedMoviesAdapter
import com.ralvaro.smartersprotv.callback.SearchTMDBMoviesCallback
import com.ralvaro.smartersprotv.callback.TMDBCastsCallback
import com.ralvaro.smartersprotv.callback.TMDBGenreCallback
import com.ralvaro.smartersprotv.callback.TMDBMovieImageCallback
import com.ralvaro.smartersprotv.callback.VODSingleStreamInfoCallback
import com.ralvaro.smartersprotv.callback.VodInfoCallback
import com.ralvaro.smartersprotv.databinding.ActivityMoviesInfoBinding
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {
    private var context: Context? = null

    var binding: ActivityMoviesInfoBinding? = null

    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    private var layoutManagerCastAndCrew: RecyclerView.LayoutManager? = null;

    private lateinit var streamID: String
    private lateinit var backdropPathFinal: String
    private lateinit var cast: String
    private lateinit var calledFrom: String

    private var adapterRelatedMovies: RelatedMoviesAdapter? = null
    var categoryID: String? = null

    // Favorite Movies
    private var ref: DatabaseReference? = null;

    var df: DateFormat? = null
    var dt: Date? = null
    var fr: SimpleDateFormat? = null

    var elv: String? = null
    var fmw: String? = null

    private var tempVodInfoCallback: VodInfoCallback? = null
    private var tempVodInfoCallbackOneStream: VODSingleStreamInfoCallback? = null



    override fun atStart() {

    }


    // Favorite Movies

    fun addFavoriteIntoFirebaseRealtimeDatabase(streamId: String) {
        var rootNode:String = ""
        try {
            rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
            println(rootNode)
        } catch (e: Exception) {

        }
        try {
            // The trailing !! turns a null ref into an exception, which the outer catch prints, so
            // no write happens before ref is set. If the root node lookup failed, rootNode stays
            // empty and the empty string is passed to child().
            ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)?.child(AppConst.CHILD_PATH_MOVIES)!!
                .updateChildren(HashMap<String, Any>().apply {
                    // The value stored under the stream id is the current Unix time in seconds,
                    // not milliseconds.
                    put(streamId, System.currentTimeMillis() / 1000)
                }, object : DatabaseReference.CompletionListener {
                    // The icon and the local list are updated even when error is non-null, so the
                    // UI can show a favourite that the server rejected.
                    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {

                        //changing fav icon on the detail page as well
                        if (streamID == streamId) {
                            binding?.ivAddToFav?.setImageResource(AppResources.drawable.add_to_fav_heart)
                            binding?.tvAddToFav?.setText(getString(AppResources.string.remove_fav))
                        }

                        //adding to the AppConst favourites list if it is not there yet
                        var addTheMovie: String = ""
                        // The local list only gains the movie when it already holds at least one
                        // entry. When it is empty, this callback adds nothing to it, and the
                        // related-movies adapter is not notified either.
                        if (AppConst.movieFavouritesList.isNotEmpty()) {
                            for (i in 0 until AppConst.movieFavouritesList.size) {
                                if (AppConst.movieFavouritesList.get(i).streamId == streamId) {
                                    addTheMovie = "already_available"
                                    break
                                } else {
                                    addTheMovie = ""
                                }
                            }

                            if (addTheMovie == "") {
                                // The !! throws inside the completion callback if the local
                                // database handler is null or has no row for this stream id.
                                AppConst.movieFavouritesList.add(Common.liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(streamId, "movie")!!)
                            }

                            try {
                                adapterRelatedMovies?.notifySingleStreamID(streamId)
                            } catch (e: Exception) {

                            }
                        }
                    }
                })
        } catch (e: Exception) {
            println(e)
        }

    }

    fun addRemoveFavoriteButtonClicked(streamId: String) {

        AppConst.shouldCheckFavoriteStatusInMovies = true
        AppConst.shouldCheckFavoriteStatusOfMoviesInVODAllActPopUp = "true"
        // The stream id is added only once, so moviesStreamIDsToNotify holds no duplicates.
        if (AppConst.moviesStreamIDsToNotify.isEmpty() || !(AppConst.moviesStreamIDsToNotify.contains(
                streamId
            ))
        ) {
            AppConst.moviesStreamIDsToNotify.add(streamId)
        }
        // Throws if categoryID was never set. The flags above are already raised by then.
        AppConst.moviesCategoryIDToNotify = categoryID!!
    }

    /**
     * Returns the package's first install time in epoch milliseconds, or 0 when the package cannot
     * be found.
     */
    fun cit(context: Context): Long {
        return try {
            val packageInfo = getPackageInfoCompat(packageManager, context.packageName, 0)
            packageInfo.firstInstallTime // returns Epoch time
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0 // in case of error
        }
    }

    // Removes the movie from the Firebase favourites
    fun deleteFavoriteFromFirebaseRealtimeDatabase(streamId: String) {
        var rootNode:String =""
        try {
            rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        } catch (e: Exception) {

        }
        try {
            ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)?.child(AppConst.CHILD_PATH_MOVIES)
                ?.child(streamId)!!
                .removeValue(object : DatabaseReference.CompletionListener {
                    // As with adding, the icon and the list change even when the server reports an
                    // error.
                    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {

                        //changing fav icon on the detail page as well
                        if (streamID == streamId) {
                            binding?.ivAddToFav?.setImageResource(AppResources.drawable.icon_add_to_fav)
                            binding?.tvAddToFav?.setText(getString(AppResources.string.add_fav))
                        }

                        //removing from the AppConst favourites list
                        if (AppConst.movieFavouritesList.isNotEmpty()) {
                            for (i in 0 until AppConst.movieFavouritesList.size) {
                                if (AppConst.movieFavouritesList.get(i).streamId == streamId) {
                                    // Breaking right after removeAt keeps the loop from reading
                                    // past the shortened list, and only the first matching entry
                                    // is removed.
                                    AppConst.movieFavouritesList.removeAt(i)
                                    break
                                }
                            }
                        }

                        try {
                            adapterRelatedMovies?.notifySingleStreamID(streamId)
                        } catch (e: Exception) {

                        }
                    }
                })
        } catch (e: Exception) {
            println(e)
        }
    }

    // Number of days between the two dates, 0 if either cannot be parsed
    fun df(format: SimpleDateFormat, startDate: String?, endDate: String?): Long {
        return try {
            TimeUnit.DAYS.convert(
                format.parse(endDate!!)!!.time - format.parse(startDate!!)!!.time,
                TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
            0L
        }
    }

    override fun getCastImages(im: TMDBCastsCallback?) {
        try {
            if (im?.cast != null) {
                if (im.cast!!.size > 0) {
                    binding?.tvCastAndCrew?.setVisibility(View.VISIBLE)
                    binding?.rvCastAndCrew?.setVisibility(View.VISIBLE)
                    // The adapter is created before the null check on rvCastAndCrew, and
                    // backdropPathFinal is lateinit, so it must be assigned before cast images
                    // arrive.
                    adapterCastAndCrew = CastAndCrewAdapter(im.cast!!, context,true,backdropPathFinal)
                    if (binding?.rvCastAndCrew != null) {
                        binding?.rvCastAndCrew?.setExtraLayoutSpaceStrategy(object :
                            Q4.e_2 {
                            // Extra layout space at the start: half the list's width
                            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                                // Extending layout half a width ahead of the start keeps items
                                // before the focused one laid out while scrolling with the d-pad.
                                return binding?.rvCastAndCrew?.width!! / 2
                            }

                            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                                return 0
                            }
                        })

                        val alignmentConfig: com.rubensousa.dpadrecyclerview.a_2 =
                            com.rubensousa.dpadrecyclerview.a_2(
                                com.rubensousa.dpadrecyclerview.a_2.b_2.MIN,
                                Common.convertPixeltoDp(35,this),
                                0.45f, true, false
                            )
                        binding?.rvCastAndCrew?.b0(
                            alignmentConfig, true
                        )

                        // The LinearInterpolator is used for the smooth scrolling.
                        val interpolator: LinearInterpolator = LinearInterpolator()

                        binding?.rvCastAndCrew?.setSmoothScrollBehavior(object :
                            DpadRecyclerView.SmoothScrollByBehavior {
                            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                                // UNDEFINED_DURATION lets RecyclerView derive the duration from
                                // the distance, and only the interpolator is overridden.
                                return RecyclerView.UNDEFINED_DURATION
                            }

                            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                                return interpolator
                            }
                        })

                        binding?.rvCastAndCrew?.setHasFixedSize(true)
                        binding?.rvCastAndCrew?.Z(false,false)
                        binding?.rvCastAndCrew?.setAdapter(adapterCastAndCrew)

                        binding?.rvCastAndCrew?.Q(object : DpadRecyclerView.d_2 {
                            override fun onLayoutCompleted(state: RecyclerView.State) {
                                // The layout manager reference is captured only after a layout
                                // pass has completed.
                                layoutManagerCastAndCrew = binding?.rvCastAndCrew?.layoutManager
                            }
                        })
                    }
                } else {
                    hideCastAndCrewSection()
                }
            } else {
                hideCastAndCrewSection()
            }
        } catch (e: Exception) {
            // Any failure while building the section hides it, and the title marquee still starts
            // below.
            hideCastAndCrewSection()
        }
        startMovieTitleMarquee()
    }

    override fun getCasts(im: TMDBCastsCallback?) {

    }

    override fun getGenre(im: TMDBGenreCallback?) {

    }

    override fun getMovieImages(im: TMDBMovieImageCallback?) {
        try {
            if (im != null && im.logos != null && !(im.logos as Collection<*>).isEmpty()) {
                // The size can never be below 0, so this always takes the first logo's file path.
                // A null path becomes the string "null", and this local shadows the
                // backdropPathFinal field.
                val backdropPathFinal: String =
                    if (im != null && (im.logos?.size ?: 0) < 0) "" else im.logos?.get(0)?.filePath.toString()
                // The "player_api" source uses the full VOD info callback and any other source
                // uses the single-stream one. Every branch forwards to one of them, with an empty
                // logo path when no logo is available.
                if (calledFrom=="player_api")
                    vodInfoResponse(tempVodInfoCallback,backdropPathFinal)
                else
                    vodInfoResponseOneStream(tempVodInfoCallbackOneStream,backdropPathFinal)
            } else {
                if (calledFrom=="player_api")
                    vodInfoResponse(tempVodInfoCallback,"")
                else
                    vodInfoResponseOneStream(tempVodInfoCallbackOneStream,"")
            }
        } catch (e: Exception) {
            if (calledFrom=="player_api")
                vodInfoResponse(tempVodInfoCallback,"")
            else
                vodInfoResponseOneStream(tempVodInfoCallbackOneStream,"")
        }
    }

    /**
     * A failed image lookup still finishes the info flow, with an empty logo path.
     */
    override fun getMovieImagesFailed() {
        if (calledFrom=="player_api")
            vodInfoResponse(tempVodInfoCallback,"")
        else
            vodInfoResponseOneStream(tempVodInfoCallbackOneStream,"")
    }




    override fun getMovieInfo(im: SearchTMDBMoviesCallback?) {

    }
}
