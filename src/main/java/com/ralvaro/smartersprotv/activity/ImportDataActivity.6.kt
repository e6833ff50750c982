package com.ralvaro.smartersprotv.activity

import android.animation.TimeAnimator
import androidx.lifecycle.lifecycleScope
import com.ralvaro.smartersprotv.callback.VodInfoCallback
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.interfaces.PlayerApiInterface
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.SearchTVShowsInterface
import com.ralvaro.smartersprotv.interfaces.SeriesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.model.SeriesDBModel
import com.ralvaro.smartersprotv.model.SeriesDBModelOneStream
import com.ralvaro.smartersprotv.model.VodStreamDBModelOneStream
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.SmartersLog
import java.util.Random
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImportDataActivity : BaseActivity(), TimeAnimator.TimeListener, PlayerApiInterface,
    VodInterface, SeriesInterface, SearchMoviesInterface, SearchTVShowsInterface {
    private lateinit var currentlyCompletedLive_Movies_Series: String
    private var moviesRequestCountNumber: Int = 0
    private var seriesRequestCountNumber: Int = 0

    lateinit var lastAddedMoviesListXtreamCodes: ArrayList<LiveStreamsDBModel>
    lateinit var lastAddedSeriesListXtreamCodes: ArrayList<SeriesDBModel>
    lateinit var lastAddedMoviesListOneStream: ArrayList<VodStreamDBModelOneStream>
    lateinit var lastAddedSeriesListOneStream: ArrayList<SeriesDBModelOneStream>
    var currentMovieInfoStreamID: Int = 0
    var currentMovieNum: Int = 0
    var currentMovieNumOneStream: Int = 0
    lateinit var currentMovieInfoName: String
    lateinit var currentMovieURL: String
    lateinit var currentMovieCover: String
    lateinit var currentMovieInfoCategoryID: String
    lateinit var currentMovieContainerExtension: String

    lateinit var currentMovieInfoNameOneStream: String
    lateinit var currentMovieInfoLinksOneStream: String
    lateinit var currentMovieCoverOneStream: String
    lateinit var currentMovieInfoStreamIDOneStream: String
    lateinit var currentMovieInfoCategoryIDOneStream: String
    lateinit var currentMovieInfoTMDBIDOneStream: String
    lateinit var currentMovieInfoIsAdultOneStream: String
    lateinit var currentMovieInfoRatingOneStream: String
    var userID: Int = -1
    var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null

    // Movie info import occupies the 600..660 range of the progress bar
    private fun updateProgressBarForMoviesInfo() {
        // The count runs 1..6, and each step moves the bar by 10 units. When no movies remain in
        // the list, the bar jumps straight to 660 so the section finishes visually. For example,
        // count 3 with a non-empty list animates 620 to 630; with an empty list it animates 620 to
        // 660. A count of 0 or above 6 matches no branch, and the bar is left as it is.
        when (moviesRequestCountNumber) {
            1 -> if (!lastAddedMoviesListXtreamCodes.isEmpty()) {
                updateProgressBar(600, 610)
            } else {
                updateProgressBar(600, 660)
            }

            2 -> if (!lastAddedMoviesListXtreamCodes.isEmpty())
                updateProgressBar(610, 620)
            else
                updateProgressBar(610, 660)

            3 -> if  (!lastAddedMoviesListXtreamCodes.isEmpty()) {
                updateProgressBar(620, 630)
            } else {
                updateProgressBar(620, 660)
            }

            4 -> if ( !lastAddedMoviesListXtreamCodes.isEmpty()) {
                updateProgressBar(630, 640)
            } else {
                updateProgressBar(630, 660)
            }

            5 -> if (!lastAddedMoviesListXtreamCodes.isEmpty()) {
                updateProgressBar(640, 650)
            } else {
                updateProgressBar(640, 660)
            }

            6 -> if (!lastAddedMoviesListXtreamCodes.isEmpty()) {
                updateProgressBar(650, 660)
            } else {
                updateProgressBar(650, 660)
            }
        }
    }

    private fun updateProgressBarForMoviesInfoOneStream() {
        // This uses the same 600..660 stepping as the Xtream Codes version, but it checks the
        // OneStream movie list to decide whether to jump to 660.
        when (moviesRequestCountNumber) {
            1 -> if (!lastAddedMoviesListOneStream.isEmpty()) {
                updateProgressBar(600, 610)
            } else {
                updateProgressBar(600, 660)
            }

            2 -> if  (!lastAddedMoviesListOneStream.isEmpty()) {
                updateProgressBar(610, 620)
            } else {
                updateProgressBar(610, 660)
            }

            3 -> if (!lastAddedMoviesListOneStream.isEmpty()){
                updateProgressBar(620, 630)
            } else {
                updateProgressBar(620, 660)
            }

            4 -> if (!lastAddedMoviesListOneStream.isEmpty()) {
                updateProgressBar(630, 640)
            } else {
                updateProgressBar(630, 660)
            }

            5 -> if (!lastAddedMoviesListOneStream.isEmpty()) {
                updateProgressBar(640, 650)
            } else {
                updateProgressBar(640, 660)
            }

            6 -> if (!lastAddedMoviesListOneStream.isEmpty()) {
                updateProgressBar(650, 660)
            } else {
                updateProgressBar(650, 660)
            }
        }
    }

    // Series info import occupies the 940..1000 range of the progress bar
    private fun updateProgressBarForSeriesInfo() {
        // The count runs 1..6 in steps of 10 within 940..1000. An empty list jumps to 1000. For
        // example, count 2 with series left gives 950 to 960; with none left it gives 950 to 1000.
        // Counts outside 1..6 leave the bar unchanged.
        when (seriesRequestCountNumber) {
            1 -> if (!lastAddedSeriesListXtreamCodes.isEmpty()) {
                updateProgressBar(940, 950)
            } else {
                updateProgressBar(940, 1000)
            }

            2 -> if (!lastAddedSeriesListXtreamCodes.isEmpty()) {
                updateProgressBar(950, 960)
            } else {
                updateProgressBar(950, 1000)
            }

            3 -> if (!lastAddedSeriesListXtreamCodes.isEmpty()) {
                updateProgressBar(960, 970)
            } else {
                updateProgressBar(960, 1000)
            }

            4 -> if (!lastAddedSeriesListXtreamCodes.isEmpty()) {
                updateProgressBar(970, 980)
            } else {
                updateProgressBar(970, 1000)
            }

            5 -> if (!lastAddedSeriesListXtreamCodes.isEmpty()) {
                updateProgressBar(980, 990)
            } else {
                updateProgressBar(980, 1000)
            }

            6 -> if (!lastAddedSeriesListXtreamCodes.isEmpty()) {
                updateProgressBar(990, 1000)
            } else {
                updateProgressBar(990, 1000)
            }
        }
    }

    private fun updateProgressBarForSeriesInfoOneStream() {
        // This uses the same 940..1000 stepping, decided by the OneStream series list.
        when (seriesRequestCountNumber) {
            1 -> if (!lastAddedSeriesListOneStream.isEmpty()) {
                updateProgressBar(940, 950)
            } else {
                updateProgressBar(940, 1000)
            }

            2 -> if (!lastAddedSeriesListOneStream.isEmpty()) {
                updateProgressBar(950, 960)
            } else {
                updateProgressBar(950, 1000)
            }

            3 -> if (!lastAddedSeriesListOneStream.isEmpty()) {
                updateProgressBar(960, 970)
            } else {
                updateProgressBar(960, 1000)
            }

            4 -> if (!lastAddedSeriesListOneStream.isEmpty()) {
                updateProgressBar(970, 980)
            } else {
                updateProgressBar(970, 1000)
            }

            5 -> if (!lastAddedSeriesListOneStream.isEmpty()) {
                updateProgressBar(980, 990)
            } else {
                updateProgressBar(980, 1000)
            }

            6 -> if (!lastAddedSeriesListOneStream.isEmpty()) {
                updateProgressBar(990, 1000)
            } else {
                updateProgressBar(990, 1000)
            }
        }
    }

    /**
     * This is the failure path for one OneStream movie. It stores a row holding only the fields
     * already known from the list entry, with the rest left empty, so the movie still appears.
     * Then it continues with the next movie, or finishes when the list is empty. Any exception,
     * including an unset lateinit field, is swallowed here, and neither continuation is then
     * called.
     */
    private fun vodInfoErrorOneStream(activity: ImportDataActivity) {

        try {
            val recentMoviesInfoModel = RecentMoviesInfoModel()
            recentMoviesInfoModel.name = currentMovieInfoNameOneStream
            recentMoviesInfoModel.director = ""
            recentMoviesInfoModel.backdropPath = ""
            recentMoviesInfoModel.cast = ""
            recentMoviesInfoModel.streamID = currentMovieInfoStreamIDOneStream
            recentMoviesInfoModel.description = ""
            recentMoviesInfoModel.genre = ""
            recentMoviesInfoModel.tmdbID =currentMovieInfoTMDBIDOneStream
            recentMoviesInfoModel.adult = currentMovieInfoIsAdultOneStream
            recentMoviesInfoModel.categoryID = currentMovieInfoCategoryIDOneStream
            recentMoviesInfoModel.releaseDate = ""
            recentMoviesInfoModel.youtubeTrailer = ""
            recentMoviesInfoModel.rating = currentMovieInfoRatingOneStream
            recentMoviesInfoModel.duration = ""
            // This path stores the type as "movie", while the Xtream Codes paths store "movies".
            recentMoviesInfoModel.type = "movie"
            recentMoviesInfoModel.cover = currentMovieCoverOneStream
            recentMoviesInfoModel.url = currentMovieInfoLinksOneStream
            recentMoviesInfoModel.num = currentMovieNumOneStream
            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTableOneStream(recentMoviesInfoModel)

            if (lastAddedMoviesListOneStream.size > 0) {
                getNextMoviesInfoOneStreamAPI()
            } else {
                allMoviesInfoFetchedSuccessfully()
            }
        } catch (e: Exception) {}
    }

    /**
     * This is the failure path for one Xtream Codes movie. It stores a placeholder row built from
     * the current movie's list fields, then moves on or finishes. If anything throws before the
     * branch, the chain does not continue from here.
     */
    private fun vodInfoError(activity: ImportDataActivity) {

        try {

            val recentMoviesInfoModel = RecentMoviesInfoModel()
            recentMoviesInfoModel.name = currentMovieInfoName
            recentMoviesInfoModel.director = ""
            recentMoviesInfoModel.backdropPath = ""
            recentMoviesInfoModel.cast = ""
            recentMoviesInfoModel.streamID = currentMovieInfoStreamID.toString()
            recentMoviesInfoModel.description = ""
            recentMoviesInfoModel.genre = ""
            recentMoviesInfoModel.categoryID = currentMovieInfoCategoryID
            recentMoviesInfoModel.releaseDate = ""
            recentMoviesInfoModel.rating = ""
            recentMoviesInfoModel.duration = ""
            recentMoviesInfoModel.containerExtension = currentMovieContainerExtension
            recentMoviesInfoModel.type = "movies"
            recentMoviesInfoModel.videoQualityName = ""
            recentMoviesInfoModel.audioQualityName = ""
            recentMoviesInfoModel.cover = currentMovieCover
            recentMoviesInfoModel.url = currentMovieURL
            recentMoviesInfoModel.num = currentMovieNum

            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                recentMoviesInfoModel,
                "user",
                userID
            )

            // The list shrinks as movies are taken from it, so an empty list means this was the
            // last one.
            if (lastAddedMoviesListXtreamCodes.size > 0) {
                getNextMoviesInfo() //Call for getting Movies Info
            } else {
                allMoviesInfoFetchedSuccessfully()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs once for each movie whose info is requested. It always ends in proceedFromVodInfo(),
     * whether the response is null, the info is null, the update succeeds, or something throws.
     * This keeps the import moving on to the next step. The database row is written only when
     * response.info is present.
     */
    private fun vodInfoResponse(response: VodInfoCallback?, tmdbMovieNameFilePath: String) {
        SmartersLog.e("dashboard", "called vodInfoResponse()")
        try {
            if (response != null) {

                // The count is bumped and the progress bar moved on the main dispatcher, before
                // any parsing. This means a response without info still advances the bar by one
                // step.
                lifecycleScope.launch(Dispatchers.Main) {

                    moviesRequestCountNumber++

                    currentlyCompletedLive_Movies_Series = "movies"
                    updateProgressBarForMoviesInfo()

                    if (response.info != null) {

                        var backdropList = ArrayList<String?>()
                        var youTubeTrailer = ""
                        var releaseDate = ""
                        var plot = ""
                        var cast = ""
                        var director = ""
                        var genre = ""
                        var audioLanguage = ""
                        var backdropPath = ""
                        var durationSec = 0
                        var durationTime = ""
                        // These are typed Any because the width may come back as an Int or a
                        // Double. A fresh Any() marks "not supplied". It equals neither 0 nor 0.0,
                        // so it passes through as the width but is neither Int nor Double, and no
                        // quality name is set.
                        var fianlVideoWidth: Any? = Any()
                        var videoWidth: Any = Any()
                        var videoCodwedWidth: Any = Any()
                        var videoQualityName = ""
                        var rating = ""

                        // Each field is read with !! inside its own try. A missing value throws,
                        // is caught, and the field keeps its empty default instead of aborting the
                        // whole record.
                        try {
                            videoWidth = response.info?.video?.width!!
                        } catch (_: Exception)
                        {}
                        try {
                            youTubeTrailer = response.info?.youTubeTrailer!!
                        } catch (_: Exception)
                        {}
                        try {
                            videoCodwedWidth = response.info?.video?.codedWidth!!
                        } catch (_: Exception)
                        {}

                        // Fall back to the coded width when the reported width is zero
                        fianlVideoWidth =
                            if ((videoWidth == 0 || videoWidth == 0.0)) if ((videoCodwedWidth == 0 || videoCodwedWidth == 0.0)) {
                                null
                            } else {
                                videoCodwedWidth
                            } else {
                                videoWidth
                            }

                        // A Double width is truncated to Int, so 1920.0 becomes 1920.
                        if (fianlVideoWidth != null) {
                            if (fianlVideoWidth is Double)
                                videoQualityName = Common.getVideoQualityName(fianlVideoWidth.toInt())
                            else if (fianlVideoWidth is Int)
                                videoQualityName = Common.getVideoQualityName(fianlVideoWidth)
                        }
                        try {
                            audioLanguage = response.info?.audio?.channelLayout!!
                        } catch (_: Exception)
                        {}
                        try {
                            durationSec = response.info?.durationSec!!
                        } catch (_: Exception)
                        {}

                        try
                        {
                            // The hours come from integer division. The minutes are rounded from
                            // the leftover seconds. For example, 5400 s gives 1 h and 1800 s left,
                            // which is "1h 30m". 2999 s gives 0 h and 49.98 min, rounded to "50m".
                            // 3599 s gives "60m".
                            val hour = (durationSec / 3600).toFloat().toInt()
                            val remainingSeconds = (durationSec % 3600)
                            val minute = (remainingSeconds / 60f).roundToInt()
                            // When the film is under an hour, only the minutes are shown.
                            durationTime = if (hour == 0)
                            {
                                "${minute}m"
                            } else
                            {
                                "${hour}h $minute" + "m"
                            }
                        } catch (_: Exception)
                        {
                            durationTime = durationSec.toString()
                        }

                        try {
                            director = response.info?.director!!
                        } catch (_: Exception)
                        {}
                        try {
                            cast = response.info?.cast!!
                        } catch (_: Exception)
                        {}

                        try {
                            releaseDate = response.info?.releasedate!!
                        } catch (_: Exception)
                        {}

                        try {
                            rating = response.info?.rating!!
                        } catch (_: Exception)
                        {}

                        try {
                            plot = response.info?.plot!!
                        } catch (_: Exception)
                        {}

                        try {
                            genre = response.info?.genre!!
                        } catch (_: Exception)
                        {}

                        // Pick one of the backdrop images at random
                        try {
                            // backdropPath is cast to ArrayList<String?>. A value of any other
                            // type throws here and leaves backdropPath empty.
                            if (response.info?.backdropPath != null) {
                                @Suppress("UNCHECKED_CAST")
                                backdropList = response.info?.backdropPath as ArrayList<String?>
                            }
                            if (backdropList.size > 0) {
                                // If the randomly chosen entry is null, the !! throws, and
                                // backdropPath stays "". The chosen image can differ on each
                                // import.
                                backdropPath = backdropList[Random().nextInt(backdropList.size)]!!
                            }
                        } catch (_: Exception) {
                        }

                        // The database insert runs on the IO dispatcher. The coroutine resumes on
                        // Main before proceedFromVodInfo(), so the next step starts only after the
                        // row is written.
                        withContext(Dispatchers.IO) {
                            val recentMoviesInfoModel = RecentMoviesInfoModel()
                            recentMoviesInfoModel.name = currentMovieInfoName
                            recentMoviesInfoModel.director = director
                            recentMoviesInfoModel.backdropPath = backdropPath
                            recentMoviesInfoModel.cast = cast
                            recentMoviesInfoModel.streamID = currentMovieInfoStreamID.toString()
                            recentMoviesInfoModel.description = plot
                            recentMoviesInfoModel.genre = genre
                            recentMoviesInfoModel.categoryID = currentMovieInfoCategoryID
                            recentMoviesInfoModel.releaseDate = releaseDate
                            recentMoviesInfoModel.youtubeTrailer = youTubeTrailer
                            recentMoviesInfoModel.rating = rating
                            recentMoviesInfoModel.duration = durationTime
                            recentMoviesInfoModel.containerExtension = currentMovieContainerExtension
                            recentMoviesInfoModel.type = "movies"
                            recentMoviesInfoModel.videoQualityName = videoQualityName
                            recentMoviesInfoModel.audioQualityName = audioLanguage
                            recentMoviesInfoModel.cover = currentMovieCover
                            recentMoviesInfoModel.url = currentMovieURL
                            recentMoviesInfoModel.num = currentMovieNum

                            // Rows are stored under type "user" and the current userID. userID
                            // stays -1 if it has not been assigned.
                            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                                recentMoviesInfoModel,
                                "user",
                                userID
                            )
                        }
                    }
                    proceedFromVodInfo()
                }
            } else proceedFromVodInfo()
        } catch (e: Exception) {
            proceedFromVodInfo()
        }
    }
}
