/*
 * Feeds JSON fixtures, parsed by Gson into the callback classes, straight into LiveStreamDBHandler
 * and reads them back through the getters the screens use. login() creates the user row and writes
 * its id and app type to the login preferences; getters without a user argument then answer for
 * that playlist, as clearingAPlaylistEmptiesItsRowsAndLeavesTheOtherPlaylist shows by logging
 * Other in again. importPanel keeps the panel import order, emptying each table for the user and
 * type before refilling it, so running it twice must not double any row. The favourites lists live
 * on AppConst, outside the database, so setUp empties them before every test.
 */
package com.ralvaro.smartersprotv.database

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralvaro.smartersprotv.activity.fillMovieFavourites
import com.ralvaro.smartersprotv.activity.fillSeriesFavourites
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCallback
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCallbackOneStream
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCategoriesCallback
import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallback
import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallbackOneStream
import com.ralvaro.smartersprotv.callback.LiveStreamsCallback
import com.ralvaro.smartersprotv.callback.LiveStreamsCallbackOneStreamAPI
import com.ralvaro.smartersprotv.callback.VodCategoriesCallback
import com.ralvaro.smartersprotv.callback.VodStreamsCallback
import com.ralvaro.smartersprotv.callback.VodStreamsCallbackOneStream
import com.ralvaro.smartersprotv.fragment.addLiveFavourites
import com.ralvaro.smartersprotv.fragment.setElapsedSinceLastUpdate
import com.ralvaro.smartersprotv.model.ImportStatusModel
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.jvm.internal.Ref

/**
 * The content database as the app creates it, fed the way the import helpers feed it: panel and
 * OneStream responses (parsed by Gson as the presenters do) into the "user" tables, the
 * background update into the "bg" tables.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamDBHandlerTest {
    private val gson = Gson()
    private lateinit var db: LiveStreamDBHandler

    @Before
    fun setUp() {
        // The three favourites lists are shared by every test, so without clearing them an earlier
        // test's favourites would show up in the assertions.
        db = Common.liveStreamDBHandler!!
        AppConst.movieFavouritesList.clear()
        AppConst.seriesFavouritesList.clear()
        AppConst.liveFavouritesList.clear()
    }

    /** Logs in to a playlist the way the login screen stores it; returns its user id. */
    private fun login(name: String, type: String = AppConst.TYPE_API): Int {
        val app = RuntimeEnvironment.getApplication()
        val userId = Common.multiUserDBHandler!!.getAutoIdLoggedInUser(name, "demo", "secret", "http://127.0.0.1", type, "")
        app.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putString(AppConst.LOGIN_PREF_APP_TYPE, type).putInt(AppConst.LOGIN_PREF_USER_ID, userId).commit()
        return userId
    }

    /**
     * TypeToken.getParameterized builds the List<T> type at runtime from the reified T; without it
     * Gson would fill the list with generic maps instead of callback objects.
     */
    private inline fun <reified T> list(json: String): List<T> =
        gson.fromJson(json, TypeToken.getParameterized(List::class.java, T::class.java).type)

    /** What the panel import's helpers do with its responses (categories, then streams). */
    private fun importPanel(userId: Int, table: String = "user", movieName: String = "Fight Club") {
        // Only a "user" run empties the recent table (with "all"); a "bg" run adds its recent row
        // to its own table without clearing.
        if (table == "user") db.clearRecentMoviesInfoTable("all")
        // Each kind is emptied for this user, type and table before its rows are added, which is
        // what makes a repeat import replace rather than append.
        db.makeEmptyLiveCategory(userId, AppConst.TYPE_API, table)
        db.addLiveCategories(list<LiveStreamCategoriesCallback>(LIVE_CATEGORIES), table, userId)
        db.makeEmptyLiveStreams(userId, AppConst.TYPE_API, table)
        db.addAllAvailableChannel(list<LiveStreamsCallback>(LIVE_STREAMS), table, userId)
        db.makeEmptyMovieCategory(userId, AppConst.TYPE_API, table)
        db.addMovieCategories(list<VodCategoriesCallback>(VOD_CATEGORIES), table, userId)
        db.makeEmptyVODStreams(userId, AppConst.TYPE_API, table)
        db.addAllAvailableMovies(list<VodStreamsCallback>(vodStreams(movieName)), table, userId)
        db.makeEmptySeriesCategories(userId, AppConst.TYPE_API, table)
        db.addSeriesCategories(list<GetSeriesStreamCategoriesCallback>(SERIES_CATEGORIES), table, userId)
        db.makeEmptySeriesStreams(userId, AppConst.TYPE_API, table)
        db.addAllSeriesStreams(list<GetSeriesStreamCallback>(SERIES), table, userId)
        // The recent row reuses movieName, the same name stream 101 gets, so a test can tell which
        // import's row is visible.
        db.addToRecentMoviesSeriesInfoTable(RecentMoviesInfoModel().apply { name = movieName; type = "movies" }, table, userId)
    }

    @Test
    fun panelImportIsReadBackByTheScreensAndAReimportReplacesIt() {
        val userId = login("Home")
        importPanel(userId)
        // The second run with the same data is what must leave every count below unchanged.
        importPanel(userId)

        val live = db.allliveCategories
        assertEquals(listOf("1" to "News", "2" to "Sports"), live.map { it.liveStreamCategoryID to it.liveStreamCategoryName })
        // One stream per category: stream 11 is in "1" (News) and stream 12 in "2" (Sports), even
        // after two imports.
        assertEquals(listOf(1, 1), live.map { it.liveStreamCounter })
        assertEquals(2, db.getStreamsCount("live"))
        assertEquals(listOf("10", "11"), db.getAllLiveCategories("movie").map { it.liveStreamCategoryID })
        // Only "10" has parent_id 0; "11" has parent 10, so it is left out here though
        // getAllLiveCategories("movie") lists both.
        assertEquals(listOf("10"), db.getAllMovieCategoriesHavingParentIdZero().map { it.liveStreamCategoryID })
        assertEquals(listOf("20"), db.allSeriesCategoriesMain.map { it.liveStreamCategoryID })

        val newest = db.getAllLiveStreasWithCategoryId("-5", "movie", false)
        // Newest first by added: 102 (1700000500) before 101 (1700000000).
        assertEquals(listOf("102", "101"), newest.map { it.streamId })
        // Category "10" holds only stream 101, so single() fails if the reimport left a duplicate;
        // its fixture carries rating "7.5", tmdb_id "550" and is_adult "0".
        val movie = db.getAllLiveStreasWithCategoryId("10", "movie", true).single()
        assertEquals(listOf("Fight Club", "mp4", "7.5", "550", "0"),
            listOf(movie.name, movie.contaiinerExtension, movie.ratingFromTen, movie.tmdbID, movie.isAdult))
        assertEquals("news.one", db.getSingleLiveMovieInfoFromDB("11", "live").epgChannelId)
        // Stream 11 exists only as live, so asking for it as a movie gives a model whose streamId
        // is null.
        assertEquals(null, db.getSingleLiveMovieInfoFromDB("11", "movie").streamId)
        assertEquals("Drama Show", db.getAllSeriesStreamsWithCategoryId("20", true).single().name)
        // The backdrop is the first entry of the fixture's backdrop_path array.
        assertEquals("http://img/b1.jpg", db.getSeriesStreamsWithSeriesId("201").backdrop)
        assertEquals(listOf("102", "101"), db.getLastAddedMovies("user", userId).map { it.streamId })
        assertEquals(listOf("Fight Club"), db.getLastAddedMoviesSeriesFromDB().map { it.name })

        // Favourites kept in Firebase are filled from these rows; unknown ids are skipped.
        runBlocking {
            // The unknown id "999" adds nothing, so each list holds just the one matching row.
            fillMovieFavourites(arrayListOf("101", "999"))
            fillSeriesFavourites(arrayListOf("201"))
            addLiveFavourites(arrayListOf("12"))
        }
        assertEquals(listOf("Fight Club"), AppConst.movieFavouritesList.map { it.name })
        assertEquals(listOf("Drama Show"), AppConst.seriesFavouritesList.map { it.name })
        assertEquals(listOf("Match"), AppConst.liveFavouritesList.map { it.name })
    }

    @Test
    fun aCategorysItemsComeAsTheUserSortedThem() {
        val userId = login("Home")
        // The added values 300, 100 and 200 differ from both the insertion order and the
        // alphabetical order, so each sort gives a distinct list.
        db.addAllAvailableMovies(list<VodStreamsCallback>(
            """[{"name":"bravo","stream_id":1,"added":"300","category_id":"10"},
                {"name":"Charlie","stream_id":2,"added":"100","category_id":"10"},
                {"name":"Alpha","stream_id":3,"added":"200","category_id":"10"}]"""
        ), "user", userId)
        db.addAllSeriesStreams(list<GetSeriesStreamCallback>(
            """[{"name":"Yankee","series_id":21,"last_modified":"100","category_id":"20"},
                {"name":"xray","series_id":22,"last_modified":"300","category_id":"20"}]"""
        ), "user", userId)
        val app = RuntimeEnvironment.getApplication()
        val movies = { db.getAllLiveStreasWithCategoryId("10", "movie", false).map { it.name } }
        val series = { db.getAllSeriesStreamsWithCategoryId("20", false).map { it.name } }

        // "0" (also unset) keeps the panel's order; then the newest first, A-Z and Z-A (any case)
        assertEquals(listOf("bravo", "Charlie", "Alpha"), movies())
        // Traced: "1" by added descending is bravo 300, Alpha 200, Charlie 100; "2" ignoring case
        // is Alpha, bravo, Charlie; "3" is that reversed; "0" is insertion order again, showing
        // the setting can be switched back.
        val expected = mapOf(
            "1" to listOf("bravo", "Alpha", "Charlie"), "2" to listOf("Alpha", "bravo", "Charlie"),
            "3" to listOf("Charlie", "bravo", "Alpha"), "0" to listOf("bravo", "Charlie", "Alpha")
        )
        for ((sort, names) in expected) {
            Common.setVODSubCatSort(sort, app)
            // The sort key is the assertion's message, so a failure names the setting that broke.
            assertEquals(sort, names, movies())
        }
        // Series have their own order; "recently added" is the last modified
        assertEquals(listOf("Yankee", "xray"), series())
        Common.setSeriesSubCatSort("1", app)
        // By last_modified, xray (300) comes before Yankee (100); ignoring case, x sorts before Y,
        // so "2" gives the same order.
        assertEquals(listOf("xray", "Yankee"), series())
        Common.setSeriesSubCatSort("2", app)
        assertEquals(listOf("xray", "Yankee"), series())
    }

    @Test
    fun oneStreamImportGoesToTheLoggedInPlaylist() {
        // The OneStream add methods take neither a user id nor a table, yet their rows come back
        // for userId from the "user" tables, so they go to the playlist logged in here.
        val userId = login("Box", AppConst.TYPE_ONESTREAM_API)
        val categories = gson.fromJson(ONESTREAM_CATEGORIES, LiveStreamCategoriesCallbackOneStream::class.java)
        // One category list feeds live, movie and series alike, so category "1" holds items of all
        // three kinds.
        db.addLiveCategoriesOneStream(categories.categoryList)
        db.addMovieCategoriesOneStream(categories.categoryList)
        db.addSeriesCategoriesOneStream(categories.categoryList)
        assertTrue(db.addAllAvailableChannelOneStreamAPI(
            gson.fromJson(ONESTREAM_LIVE, LiveStreamsCallbackOneStreamAPI::class.java).liveStreamsList))
        assertTrue(db.addAllAvailableMoviesOneStreamAPI(
            gson.fromJson(ONESTREAM_VOD, VodStreamsCallbackOneStream::class.java).vodStreamsList))
        assertTrue(db.addAllSeriesStreamsOneStreamAPI(
            gson.fromJson(ONESTREAM_SERIES, GetSeriesStreamCallbackOneStream::class.java).seriesStreamsList))
        db.addToRecentMoviesSeriesInfoTableOneStream(RecentMoviesInfoModel().apply { name = "Heat"; type = "movie" })

        assertEquals(listOf(1), db.allliveCategories.map { it.liveStreamCounter })
        // OneStream streams carry their playable URL in links, read back unchanged.
        assertEquals("http://s/11.ts", db.getSingleLiveMovieInfoFromDB("11", "live").links)
        val movie = db.getAllLiveStreasWithCategoryId("1", "movie", false).single()
        assertEquals(listOf("Heat", "http://s/101.mp4", "http://img/heat.jpg"), listOf(movie.name, movie.links, movie.streamIcon))
        val lastMovie = db.getLastAddedMoviesOneStreamAPI("user", userId).single()
        assertEquals(listOf("101", "http://img/heat.jpg", "550"), listOf(lastMovie.streamId, lastMovie.movieImage, lastMovie.tmdbID))
        val series = db.getLastAddedSeriesOneStream("user", userId).single()
        assertEquals(listOf("201", "Drama Show", "45"), listOf(series.seriesID, series.name, series.episodeRunTime))
        assertEquals("201", db.getAllSeriesStreamsWithCategoryId("1", false).single().streamID)
        // The recent row is visible only through the OneStream getter; the panel getter returns
        // none for this playlist.
        assertEquals(listOf("Heat"), db.getLastAddedMoviesSeriesFromDBOneStream().map { it.name })
        assertEquals(0, db.getLastAddedMoviesSeriesFromDB().size)
    }

    @Test
    fun backgroundCopyReplacesTheUserTablesAndTheBackupIsThenCleared() {
        val userId = login("Home")
        // Different movie names in the two tables show which copy the screens read: before the
        // copy the "user" table still answers "Old Movie".
        importPanel(userId, "user", "Old Movie")
        importPanel(userId, "bg", "New Movie")
        assertEquals("Old Movie", db.getSingleLiveMovieInfoFromDB("101", "movie").name)

        db.copyLiveContentToOriginalTables(userId)
        db.copyMoviesContentToOriginalTables(userId)
        db.copySeriesContentToOriginalTables(userId)
        Common.clearBackupTables(userId.toString())

        assertEquals("New Movie", db.getSingleLiveMovieInfoFromDB("101", "movie").name)
        // Counts of 2, 2 and 1 after the copy show the background rows replaced the user rows
        // instead of joining them.
        assertEquals(2, db.getStreamsCount("live"))
        assertEquals(2, db.allliveCategories.size)
        assertEquals(1, db.allSeriesCategoriesMain.size)
        assertEquals(listOf("New Movie"), db.getLastAddedMoviesSeriesFromDB().map { it.name })
        // The background recent tables are empty once clearBackupTables has run for this user.
        assertEquals(0, db.getLastAddedMovies("bg", userId).size)
        assertEquals(0, db.getLastAddedSeries("bg", userId).size)
    }

    @Test
    fun clearingAPlaylistEmptiesItsRowsAndLeavesTheOtherPlaylist() {
        val other = login("Other")
        importPanel(other)
        val userId = login("Home")
        importPanel(userId)
        db.addEPGSource("Home", AppConst.EPG_SOURCE_TYPE_PANEL, "http://127.0.0.1/xmltv.php", "1")
        // The source counts for Home only; Other, imported first, has none.
        assertEquals(1, db.getPanelEPGSource(userId))
        assertEquals(0, db.getPanelEPGSource(other))

        // The steps of clearUserDataInBackground on logout
        for (clear in listOf(db::makeEmptyLiveCategory, db::makeEmptyLiveStreams, db::makeEmptyMovieCategory,
            db::makeEmptyVODStreams, db::makeEmptySeriesCategories, db::makeEmptySeriesStreams)) {
            clear(userId, AppConst.TYPE_API, "user")
        }
        db.deleteAllEPGSources(userId, AppConst.TYPE_API)
        db.deleteFromRecentMoviesSeriesInfoTable(userId)

        // Counts cannot be negative, so a sum of 0 means every one of them is 0.
        assertEquals(0, db.allliveCategories.size + db.getStreamsCount("live") + db.getAllLiveCategories("movie").size)
        assertEquals(0, db.getAllLiveStreasWithCategoryId("-5", "movie", false).size)
        assertEquals(0, db.getAllSeriesStreamsWithCategoryId("-5", false).size + db.getLastAddedMoviesSeriesFromDB().size)
        assertEquals(0, db.getPanelEPGSource(userId))

        // Logging Other in again points the getters at its rows, which clearing Home left in
        // place.
        login("Other")
        assertEquals(2, db.getStreamsCount("live"))
        assertEquals(2, db.getAllLiveStreasWithCategoryId("-5", "movie", false).size)
        assertEquals(1, db.getLastAddedMoviesSeriesFromDB().size)
    }

    @Test
    fun importStatusRowsAreSeededOncePerPlaylistAndStampedWhenUpdated() {
        val userId = login("Home")
        assertEquals(0, db.getImportTableCount(AppConst.TYPE_API, "user", userId))
        // No "all_content" row yet: the dashboard sees all fields empty and creates one.
        val missing = db.getdateDBStatus("all_content")
        // A type with no row comes back with empty strings rather than null fields.
        assertEquals(listOf("", "", ""), listOf(missing.status, missing.time, missing.type))

        val rows = listOf("live", "movies", "series", "all_content").map {
            ImportStatusModel().apply { type = it; status = AppConst.NOT_DOWNLOADED_STATUS; date = ""; sourceRef = "" }
        }
        db.importDataStatusArrayList(ArrayList(rows), AppConst.TYPE_API, "user", userId)
        // The background rows are the scheduled playlist's, as the background update seeds them
        Common.setScheduledPlaylistUserID(RuntimeEnvironment.getApplication(), userId)
        db.importDataStatusArrayList(ArrayList(rows), AppConst.TYPE_API, "bg", userId)
        assertEquals(4, db.getImportTableCount(AppConst.TYPE_API, "user", userId))
        // Rows are kept per app type, so the same user has none under TYPE_ONESTREAM_API.
        assertEquals(0, db.getImportTableCount(AppConst.TYPE_ONESTREAM_API, "user", userId))

        db.updateImportStatus("live", AppConst.DOWNLOADED_STATUS)
        // Only the "bg" row of all_content is stamped, so the "user" rows other than live keep
        // their seeded status.
        db.updateImportStatusBG("all_content", AppConst.DOWNLOADED_STATUS)

        val live = db.getdateDBStatus("live")
        assertEquals(AppConst.DOWNLOADED_STATUS, live.status)
        // time holds epoch milliseconds as a string, stamped within the last minute.
        assertTrue(System.currentTimeMillis() - live.time!!.toLong() < 60_000)
        // Rows come back in seeding order (live, movies, series, all_content) and only live has
        // changed.
        assertEquals(listOf(AppConst.DOWNLOADED_STATUS, AppConst.NOT_DOWNLOADED_STATUS, AppConst.NOT_DOWNLOADED_STATUS,
            AppConst.NOT_DOWNLOADED_STATUS), db.getdateDBStatus(userId).map { it.status })
        assertEquals(AppConst.NOT_DOWNLOADED_STATUS, db.getdateDBStatusBG("live").status)
        // Starts at -1, so a value between 0 and 60 000 proves setElapsedSinceLastUpdate wrote a
        // recent stamp into element.
        val elapsed = Ref.LongRef().apply { element = -1 }
        setElapsedSinceLastUpdate(elapsed)
        assertTrue(elapsed.element in 0..60_000)

        db.deleteImportStatusForUser(userId, AppConst.TYPE_API)
        assertEquals(0, db.getImportTableCount(AppConst.TYPE_API, "user", userId))
        // Deleting the user's status removes only the "user" rows; the four "bg" rows stay.
        assertEquals(4, db.getImportTableCount(AppConst.TYPE_API, "bg", userId))
    }

    companion object {
        const val LIVE_CATEGORIES = """[{"category_id":"1","category_name":"News","parent_id":0},
            {"category_id":"2","category_name":"Sports","parent_id":0}]"""
        /**
         * The second stream has no epg_channel_id or archive fields, so parsing must cope with
         * them missing.
         */
        const val LIVE_STREAMS = """[{"num":1,"name":"News One","stream_type":"live","stream_id":11,
            "epg_channel_id":"news.one","added":"1700000000","category_id":"1","tv_archive":1,"tv_archive_duration":3},
            {"num":2,"name":"Match","stream_type":"live","stream_id":12,"added":"1700000001","category_id":"2"}]"""
        const val VOD_CATEGORIES = """[{"category_id":"10","category_name":"Drama","parent_id":0},
            {"category_id":"11","category_name":"Thriller","parent_id":10}]"""
        /**
         * A function rather than a constant, so each import can give stream 101 its own name.
         */
        fun vodStreams(name: String) = """[{"num":1,"name":"$name","stream_type":"movie","stream_id":101,
            "rating":"7.5","rating_5based":3.75,"added":"1700000000","category_id":"10","container_extension":"mp4",
            "tmdb_id":"550","genre":"Drama","is_adult":"0"},
            {"num":2,"name":"Newer","stream_type":"movie","stream_id":102,"added":"1700000500","category_id":"11"}]"""
        const val SERIES_CATEGORIES = """[{"category_id":"20","category_name":"Shows","parent_id":0}]"""
        const val SERIES = """[{"num":1,"name":"Drama Show","series_id":201,"cover":"http://img/c1.jpg",
            "last_modified":"1700000000","rating":"8","backdrop_path":["http://img/b1.jpg"],"category_id":"20","tmdb":"1399"}]"""
        /**
         * OneStream answers wrap each list in an object keyed by the list name and use camelCase
         * fields, unlike the bare panel arrays above.
         */
        const val ONESTREAM_CATEGORIES = """{"categoryList":[{"categoryId":"1","categoryName":"All","parentId":"0"}]}"""
        const val ONESTREAM_LIVE = """{"liveStreamsList":[{"streamId":"11","num":"1","name":"News One",
            "epgChannelId":"news.one","categoryId":"1","added":"1700000000","tvArchive":"1","links":"http://s/11.ts"}]}"""
        const val ONESTREAM_VOD = """{"vodStreamsList":[{"streamId":"101","categoryId":"1","name":"Heat","num":"1",
            "links":"http://s/101.mp4","movieImage":"http://img/heat.jpg","tmdbID":"550","isAdult":"0","rating":"7.5"}]}"""
        const val ONESTREAM_SERIES = """{"seriesStreamsList":[{"name":"Drama Show","num":"1","seriesID":"201",
            "tmdbID":"1399","last_modified":"1700000000","episodeRunTime":"45","categoryId":"1"}]}"""
    }
}
