/*
 * Exercises the presenters against the stub server, with one dynamic proxy standing in for all
 * eight screen interfaces at once. Every interface call the presenters make on that proxy is
 * recorded in a concurrent map under the method's name, together with its first argument. A test
 * fires its requests first and then calls answer for each expected callback in turn. answer pumps
 * the main looper and polls the map until that name turns up, and it removes the entry so that a
 * later call of the same callback can be awaited again. Before each test the stub's address is
 * written into the login preferences.
 */
package com.ralvaro.smartersprotv

import android.content.Context
import android.os.Looper
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCallback
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCallbackOneStream
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCategoriesCallback
import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallback
import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallbackOneStream
import com.ralvaro.smartersprotv.callback.LiveStreamsCallback
import com.ralvaro.smartersprotv.callback.LiveStreamsCallbackOneStreamAPI
import com.ralvaro.smartersprotv.callback.SearchTMDBTVShowsCallback
import com.ralvaro.smartersprotv.callback.TMDBCastsCallback
import com.ralvaro.smartersprotv.callback.TMDBMovieImageCallback
import com.ralvaro.smartersprotv.callback.VODSingleStreamInfoCallback
import com.ralvaro.smartersprotv.callback.VodCategoriesCallback
import com.ralvaro.smartersprotv.callback.VodInfoCallback
import com.ralvaro.smartersprotv.callback.VodStreamsCallback
import com.ralvaro.smartersprotv.callback.VodStreamsCallbackOneStream
import com.ralvaro.smartersprotv.interfaces.FirebaseInterface
import com.ralvaro.smartersprotv.interfaces.OnTVCodeProcessListener
import com.ralvaro.smartersprotv.interfaces.PlayerApiInterface
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.SearchTVShowsInterface
import com.ralvaro.smartersprotv.interfaces.SeriesInterface
import com.ralvaro.smartersprotv.interfaces.SmartersEPGInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.presenter.FirebasePresenter
import com.ralvaro.smartersprotv.presenter.PlayerApiPresenter
import com.ralvaro.smartersprotv.presenter.SearchMoviesPresenter
import com.ralvaro.smartersprotv.presenter.SearchTVShowsPresenter
import com.ralvaro.smartersprotv.presenter.SeriesPresenter
import com.ralvaro.smartersprotv.presenter.SmartersEPGPresenter
import com.ralvaro.smartersprotv.presenter.VodPresenter
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.webrequest.RetrofitPost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/** The presenters, called as the screens call them, against the stub server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    companion object {
        // Before the application starts, so that its AppSync query reaches the stub server
        @BeforeClass
        @JvmStatic
        fun startStubServer() {
            StubPanel.start()
        }
    }

    /**
     * The Robolectric application, shared by every presenter built here and by the preference
     * write in logIn.
     */
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Concurrent because callbacks may be put from threads other than the test's. It holds one
     * value per callback name, so a second call of the same callback before answer reads it
     * replaces the first.
     */
    private val got = ConcurrentHashMap<String, Any>()
    /**
     * A sentinel stored when a callback has no arguments or a null first argument, because
     * ConcurrentHashMap rejects null values; answer turns it back into null.
     */
    private val none = Any()

    /** Stands in for the screens: keeps what each presenter hands to its interface, by method name. */
    private val screen = Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(PlayerApiInterface::class.java, VodInterface::class.java, SeriesInterface::class.java,
            SearchMoviesInterface::class.java, SearchTVShowsInterface::class.java, FirebaseInterface::class.java,
            OnTVCodeProcessListener::class.java, SmartersEPGInterface::class.java)
    ) { _, method, args ->
        when (method.name) {
            "hashCode" -> 0
            "equals" -> false
            "toString" -> "screen"
            else -> got.put(method.name, args?.firstOrNull() ?: none).let { null }
        }
    }

    /**
     * Waits for the callback named: up to 250 rounds of idling the main looper and then sleeping
     * 20 ms, so about 5 seconds of sleep in all before it fails. The cast to T is unchecked, so a
     * wrong type argument shows up only where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> answer(name: String): T {
        repeat(250) {
            // Robolectric's main looper runs posted tasks only when it is idled, so callbacks
            // posted to the main thread would never reach the proxy without this call.
            shadowOf(Looper.getMainLooper()).idle()
            // remove consumes the answer so it is read only once. The return leaves answer itself,
            // because repeat is inline.
            got.remove(name)?.let { return (if (it === none) null else it) as T }
            Thread.sleep(20)
        }
        // Listing the keys that did arrive shows whether the presenter chose another callback,
        // such as a failure one.
        throw AssertionError("the presenter gave no $name; it gave ${got.keys}")
    }

    /** The server URL as the login screen stores it. */
    @Before
    fun logIn() {
        app.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, StubPanel.url.removePrefix("http://")).commit()
    }

    /**
     * All six requests go out before any answer is read. Each has its own callback name, so the
     * order in which they come back does not matter.
     */
    @Test
    fun panelApiGivesCategoriesAndStreamsFilteredByTheServer() {
        val presenter = PlayerApiPresenter(app, screen as PlayerApiInterface)
        presenter.getLiveStreamCat("demo", "demo")
        presenter.getLiveStreams("demo", "demo")
        presenter.getVODStreamCat("demo", "demo")
        presenter.getVODStreams("demo", "demo")
        presenter.getSeriesStreamCat("demo", "demo")
        presenter.getSeriesStream("demo", "demo")

        assertEquals(listOf("News", "Sports"),
            answer<List<LiveStreamCategoriesCallback>>("getLiveStreamCategories").map { it.categoryName })
        val live = answer<List<LiveStreamsCallback>>("getLiveStreams")
        assertEquals(listOf("news.one", "world.report", "sport.live", "arena.extra"), live.map { it.epgChannelId })
        assertEquals(listOf("1", "1", "2", "2"), live.map { it.categoryId })
        assertEquals(listOf("Drama", "Comedy", "Late Night"),
            answer<List<VodCategoriesCallback>>("getVODStreamCategories").map { it.categoryName })
        val movies = answer<List<VodStreamsCallback>>("getVODStreams")
        assertEquals(listOf("101", "102", "103", "104"), movies.map { it.streamId })
        assertEquals("mkv", movies[1].containerExtension)
        assertEquals(listOf("Fantasy", "Crime"),
            answer<List<GetSeriesStreamCategoriesCallback>>("getSeriesCategories").map { it.categoryName })
        // The second series carries an empty tmdb value, and it arrives as "" rather than null.
        assertEquals(listOf("1399", ""), answer<List<GetSeriesStreamCallback>>("getSeriesStreams").map { it.tmdb })
    }

    /**
     * The same six kinds of lists, through the token-based API. Each answer is a wrapper object
     * whose list is nullable, hence the !!.
     */
    @Test
    fun oneStreamApiGivesCategoriesAndStreamsForTheToken() {
        val presenter = PlayerApiPresenter(app, screen as PlayerApiInterface)
        presenter.getLiveStreamCatOneStream("demo-token")
        presenter.getLiveStreamsOneStreamAPI("demo-token")
        presenter.getVODStreamCatOneStream("demo-token")
        presenter.getVODStreamsOneStream("demo-token")
        presenter.getSeriesStreamCatOneStreamAPI("demo-token")
        presenter.getSeriesStreamOneStream("demo-token")

        assertEquals(listOf("News", "Sports"), answer<LiveStreamCategoriesCallbackOneStream>(
            "getLiveStreamCategoriesOneStream").categoryList!!.map { it.categoryName })
        assertEquals(listOf("11", "12", "13", "14"), answer<LiveStreamsCallbackOneStreamAPI>(
            "getLiveStreamsOneStreamAPI").liveStreamsList!!.map { it.streamId })
        // VOD and series categories come back in the same wrapper type as live categories,
        // LiveStreamCategoriesCallbackOneStream.
        assertEquals(listOf("Drama", "Comedy", "Late Night"), answer<LiveStreamCategoriesCallbackOneStream>(
            "getVODStreamCategoriesOneStream").categoryList!!.map { it.categoryName })
        val movie = answer<VodStreamsCallbackOneStream>("getVODStreamsOneStreamAPI").vodStreamsList!![0]
        assertEquals("550", movie.tmdbID)
        // The movie link ends with the token given in the request as its query.
        assertTrue(movie.links!!.endsWith("/play/b2c/v1/movie/101.mp4?token=demo-token"))
        assertEquals(listOf("Fantasy", "Crime"), answer<LiveStreamCategoriesCallbackOneStream>(
            "getSeriesCategoriesOneStream").categoryList!!.map { it.categoryName })
        assertEquals(listOf("201", "202"), answer<GetSeriesStreamCallbackOneStream>(
            "getSeriesStreamsOneStreamAPI").seriesStreamsList!!.map { it.seriesID })
    }

    /**
     * Each answer is awaited before the next request, so the panel answer and the token answer
     * cannot be confused.
     */
    @Test
    fun movieInfoComesWithItsTmdbIdAndDetails() {
        val presenter = VodPresenter(app, screen as VodInterface)
        presenter.vodInfo("demo", "demo", 101)
        val info = answer<VodInfoCallback>("vodInfo").info!!
        assertEquals("550", info.tmdb_id)
        assertEquals(8340, info.durationSec)
        assertEquals("stereo", info.audio!!.channelLayout)
        assertEquals(1, info.backdropPath!!.size)

        presenter.vodInfoOneStream("102", "demo-token")
        val oneStream = answer<VODSingleStreamInfoCallback>("vodInfoOneStream")
        assertEquals("551", oneStream.info!!.tmdbID)
        // Movie 102 is the one whose container is mkv in the panel listing, and here only its mkv
        // link is filled while mp4 is an empty string.
        assertEquals("", oneStream.vod!!.links!!.mp4)
        assertTrue(oneStream.vod!!.links!!.mkv!!.endsWith("/play/b2c/v1/movie/102.mkv?token=demo-token"))
    }

    /**
     * Series info is handed over as a raw JsonElement, so the test reads its fields by JSON key.
     * Episodes are keyed by season number as strings.
     */
    @Test
    fun seriesInfoComesWithItsSeasonsAndEpisodes() {
        val presenter = SeriesPresenter(app, screen as SeriesInterface)
        presenter.getSeriesEpisode("demo", "demo", "201")
        val series = answer<JsonElement>("getSeriesEpisodeInfo").asJsonObject
        assertEquals("1399", series.getAsJsonObject("info").get("tmdb").asString)
        val episodes = series.getAsJsonObject("episodes")
        assertEquals(listOf("1", "2"), episodes.keySet().toList())
        assertEquals(listOf(1, 1), episodes.getAsJsonArray("1").map { it.asJsonObject.get("season").asInt })
        assertEquals("North Wall", episodes.getAsJsonArray("2")[0].asJsonObject.get("title").asString)

        presenter.getSeriesEpisodeInfoOneStream("201", "demo-token")
        val oneStream = answer<JsonElement>("getSeriesEpisodeInfoOneStream").asJsonObject
        // In the token form tmdb_id is numeric, whereas the panel form above gives "tmdb" as a
        // string.
        assertEquals(1399, oneStream.getAsJsonObject("info").get("tmdb_id").asInt)
        assertEquals(2, oneStream.getAsJsonArray("seasons").size())
    }

    @Test
    fun tmdbGivesImagesCastAndSearchResults() {
        val movies = SearchMoviesPresenter(app, screen as SearchMoviesInterface)
        movies.getMovieImages("550")
        assertEquals("/long-road-logo.png", answer<TMDBMovieImageCallback>("getMovieImages").logos!![0].filePath)
        movies.getCastsImages("550")
        assertEquals(listOf("Ann Lee", "Bo Park"), answer<TMDBCastsCallback>("getCastImages").cast!!.map { it.name })

        val shows = SearchTVShowsPresenter(app, screen as SearchTVShowsInterface)
        shows.getTVShowsInfo("harbour beat")
        val found = answer<SearchTMDBTVShowsCallback>("getTVShowsInfo")
        assertEquals(2, found.totalResults)
        // The result entries are nullable, hence it!!.
        assertEquals(listOf("Hafen Beat", "Harbour Beat Revisited"), found.results!!.map { it!!.originalName })
        shows.getSeriesImages("1399")
        assertEquals("/dragon-hills-logo.png", answer<TMDBMovieImageCallback>("getSeriesImages").logos!![0].filePath)
    }

    /**
     * Only the arrival of each failure callback is checked, not its argument. The failure of the
     * token movie list is reported as getVODStreamsFailed, and a cast request for an unknown id as
     * onFailed.
     */
    @Test
    fun refusedCredentialsAndUnknownIdsGoToTheFailurePaths() {
        val playerApi = PlayerApiPresenter(app, screen as PlayerApiInterface)
        playerApi.getLiveStreamCat("demo", "wrong")
        answer<String?>("getLiveStreamCatFailed")
        playerApi.getVODStreamsOneStream("wrong-token")
        answer<String?>("getVODStreamsFailed")

        val vod = VodPresenter(app, screen as VodInterface)
        vod.vodInfo("demo", "wrong", 101)
        answer<String?>("vodInfoError")
        vod.vodInfoOneStream("999", "demo-token")
        answer<String?>("vodInfoErrorOneStream")

        SearchMoviesPresenter(app, screen as SearchMoviesInterface).getMovieImages("999")
        answer<Any?>("getMovieImagesFailed")
        SearchMoviesPresenter(app, screen as SearchMoviesInterface).getCastsImages("999")
        answer<String?>("onFailed")
        SearchTVShowsPresenter(app, screen as SearchTVShowsInterface).getTVShowsInfo("nothing like it")
        // A search with no match is not a failure: getTVShowsInfo still arrives, with totalResults
        // 0.
        assertEquals(0, answer<SearchTMDBTVShowsCallback>("getTVShowsInfo").totalResults)
    }

    @Test
    fun announcementsPanelAnswersSignedRequestsWithTheSettingsFromAppSync() {
        // The application's AppSync query at start gives the panel's account, salt and address
        repeat(100) { if (AppConst.SBP_PANEL_SALT.isEmpty()) Thread.sleep(20) }
        // The panel's address is the stub's URL followed by "sbp/".
        assertEquals(StubPanel.url + "sbp/", AppConst.SBP_PANEL_BASE_URL)

        // Signed as the announcements screen signs its request
        Common.randomNumber = "123456"
        // A four-digit year and two-digit month from the current date; it is part of both the
        // request and the signature.
        val month = SimpleDateFormat("yyyy-MM").format(Date())
        // Builds the same body with a chosen signature, so it can be sent once signed correctly
        // and once signed wrongly.
        fun request(signature: String) = JsonObject().apply {
            addProperty("a", AppConst.SBP_PANEL_API_USERNAME)
            addProperty("s", AppConst.SBP_PANEL_API_PASSWORD)
            addProperty("r", Common.randomNumber)
            addProperty("d", month)
            addProperty("sc", signature)
            addProperty("action", AppConst.FIREBASE_ACTION_GET_ANNOUNCEMENTS)
            addProperty("deviceid", Common.getDeviceUUID(app))
        }
        // The MD5 of username, salt, random number and month joined by '*'. The random number must
        // match the one set in Common.randomNumber above.
        val signature = Common.md5("${AppConst.SBP_PANEL_API_USERNAME}*${AppConst.SBP_PANEL_SALT}*123456*$month")
        val panel = Common.retrofitObjectSBPPanelAnnouncements(app)!!.create(RetrofitPost::class.java)
        // execute runs the call synchronously on the test thread, so no looper idling is needed
        // here.
        val answer = panel.getAnnouncementsSBPPanel(request(signature)).execute().body()!!
        assertEquals("success", answer.result)
        assertEquals(listOf("Welcome", "Maintenance"), answer.data!!.map { it.title })

        // Any signature other than the expected one is refused with 401, and the body carries the
        // message text.
        val refused = panel.getAnnouncementsSBPPanel(request(Common.md5("other"))).execute()
        assertEquals(401, refused.code())
        assertEquals("Wrong signature", refused.errorBody()!!.string())

        // The device and TV-code requests of FirebasePresenter, signed the same way
        val devices = FirebasePresenter(app, screen as FirebaseInterface)
        devices.addDeviceFirebase(AppConst.SBP_PANEL_API_USERNAME, AppConst.SBP_PANEL_API_PASSWORD, month, signature, "device-1", "TV")
        answer<Any>("addDeviceFirebase")
        // The same presenter class, given the proxy as an OnTVCodeProcessListener; the proxy
        // implements both interfaces.
        val tvCode = FirebasePresenter(app, screen as OnTVCodeProcessListener)
        tvCode.generateTVCode(AppConst.SBP_PANEL_API_USERNAME, AppConst.SBP_PANEL_API_PASSWORD, month, signature, "device-1", "ab12")
        answer<Any>("onTVCodeGenerateSuccess")
        // A code other than the "ab12" generated above fails and "ab12" then succeeds, so the test
        // relies on the generated code being kept between requests.
        tvCode.verifyTVCode(AppConst.SBP_PANEL_API_USERNAME, AppConst.SBP_PANEL_API_PASSWORD, month, signature, "device-1", "zz99", "123456")
        answer<Any?>("onTVCodeVerificationFailed")
        tvCode.verifyTVCode(AppConst.SBP_PANEL_API_USERNAME, AppConst.SBP_PANEL_API_PASSWORD, month, signature, "device-1", "ab12", "123456")
        answer<Any>("onTVCodeVerificationSuccess")
    }

    /**
     * A known channel id brings onReceiveSmartersEPG, and an unknown one brings onFailed with the
     * app's something_wrong text.
     */
    @Test
    fun epgServiceAnswersForAKnownChannelOnly() {
        val presenter = SmartersEPGPresenter(app, screen as SmartersEPGInterface)
        presenter.getSmartersEPG("news.one", "2", "guide")
        assertNotNull(answer<Any>("onReceiveSmartersEPG"))
        presenter.getSmartersEPG("no.such.channel", "2", "guide")
        assertEquals(app.getString(R.string.something_wrong), answer<String?>("onFailed"))
    }
}
