/*
 * Drives the app through AppDriver against StubPanel, which the companion setup starts once before
 * any test of the class, then checks what the import left in the shared database reached through
 * Common.liveStreamDBHandler. loginApi fills the login form and clicks, settleUntil lets the app
 * run until a condition holds, and content() condenses the stored playlist into one string of six
 * counts, so a single comparison covers every content table. Each test follows one path: a panel
 * login, a panel whose details partly fail, a OneStream login, an empty playlist with retry and
 * logout, and refused credentials.
 */
package com.ralvaro.smartersprotv.activity

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.widget.ProgressBar
import com.ralvaro.smartersprotv.AppDriver
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.StubPanel
import com.ralvaro.smartersprotv.pojo.XMLTVProgrammePojo
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The import from the login screen against the stub server: the playlist's categories, streams,
 * details of the newest movies and series, and TV guide go into the database, then the dashboard
 * opens; an empty playlist (or refused credentials) gets the no-content dialog.
 */
@RunWith(RobolectricTestRunner::class)
class ImportDataActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStubServer() {
            StubPanel.start()
        }
    }

    /**
     * A getter rather than a stored value, so each use reads the handler Common holds at that
     * moment; the !! throws if none is set yet.
     */
    private val db get() = Common.liveStreamDBHandler!!

    /**
     * Returns as soon as login is clicked, without waiting, so callers settle the driver
     * themselves before checking the import.
     */
    private fun loginApi(username: String, password: String): AppDriver =
        AppDriver().launch().type("et_name", "Home").type("et_username", username)
            .type("et_password", password).type("et_server_url", StubPanel.url).click("btn_login")

    /**
     * Calls settle(1) at most seconds times, skipping it once done() holds, and never fails on
     * timeout, so each caller asserts the condition afterwards. For example, settleUntil(40) whose
     * condition turns true after 3 steps settles 3 times and then only re-evaluates done() for the
     * other 37 rounds.
     */
    private fun AppDriver.settleUntil(seconds: Int, done: AppDriver.() -> Boolean): AppDriver {
        repeat(seconds) { if (!done()) settle(1) }
        return this
    }

    /**
     * Matches a whole entry of texts(), not part of one, so any change to the dialog title's text
     * makes this false.
     */
    private fun AppDriver.noContentDialogShown() = texts().contains("tv_title: Playlist is empty")

    /** The content of the logged-in playlist in the database, as counts and names. */
    private fun content(): String {
        val live = db.getAllLiveStreasWithCategoryId("-5", "live", false)
        val movies = db.getAllLiveStreasWithCategoryId("-5", "movie", false)
        // The six numbers are, in order, live categories, live streams under "-5", movie
        // categories, movies under "-5", series categories and series under "-5"; nothing stored
        // gives "0 0 0 0 0 0".
        return listOf(
            db.getAllLiveCategories("live").size, live.size, db.getAllLiveCategories("movie").size, movies.size,
            db.allSeriesCategoriesMain.size, db.getAllSeriesStreamsWithCategoryId("-5", false).size
        ).joinToString(" ")
    }

    /**
     * Titles go into a set, so a programme the guide lists on several days counts once and order
     * does not matter.
     */
    private fun guideTitles(channel: String) = db.getEPG(channel).map { (it as XMLTVProgrammePojo).title }.toSet()

    @Test
    fun panelLoginImportsThePlaylistAndOpensTheDashboard() {
        val driver = loginApi("demo", "demo")
        assertTrue(driver.current is ImportDataActivity)
        // Four settle steps leave the import under way, so the progress bar and the live tick can
        // be checked before the dashboard opens.
        driver.settle(4)
        val importing = driver.current as ImportDataActivity
        assertTrue(importing.findViewById<ProgressBar>(R.id.pb_import).progress > 0)
        // The live tick is a layer of the view's LayerDrawable background; a level above 0 means
        // that layer has begun to show.
        val liveTick = (importing.findViewById<android.view.View>(R.id.v_live_done).background as LayerDrawable)
            .findDrawableByLayerId(R.id.clip_drawable)
        assertTrue(liveTick.level > 0)

        driver.settleUntil(40) { current is DashboardTVActivity }
        assertTrue(driver.current is DashboardTVActivity)
        assertEquals("2 4 3 4 2 2", content())
        assertEquals(setOf("Morning News", "News Day", "Evening News"), guideTitles("news.one"))
        val details = db.getLastAddedMoviesSeriesFromDB().associateBy { it.name }
        assertEquals(setOf("Laugh Lines", "Quiet Harbour", "The Long Road", "Night Shift", "Dragon Hills", "Harbour Beat"), details.keys)
        assertEquals("/long-road-logo.png", details["The Long Road"]!!.tmdbMovieNameFilePath)
        assertEquals("/harbour-beat-logo.png", details["Harbour Beat"]!!.tmdbMovieNameFilePath)
        assertEquals(2, details["Dragon Hills"]!!.seasons)
        assertEquals(AppConst.DOWNLOADED_STATUS, db.getdateDBStatus("all_content").status)

        // Importing again replaces the playlist's content rather than adding to it
        val guideSize = db.getEPG("news.one").size
        // Starts a second ImportDataActivity directly with Robolectric, outside the driver, and
        // settles a fixed 40 steps instead of waiting on a condition.
        Robolectric.buildActivity(ImportDataActivity::class.java).setup()
        driver.settle(40)
        assertEquals("2 4 3 4 2 2", content())
        assertEquals(6, db.getLastAddedMoviesSeriesFromDB().size)
        assertEquals(guideSize, db.getEPG("news.one").size)
    }

    @Test
    fun detailsThatFailToComeAreStoredFromTheListAndTheImportGoesOn() {
        // The panel fails the details of Quiet Harbour and Harbour Beat, and sends the others
        val driver = loginApi("flaky", "flaky").settleUntil(40) { current is DashboardTVActivity }
        // The flaky login still reaches the dashboard with all six items stored: those whose
        // details failed keep an empty description or 0 seasons, while Dragon Hills keeps its 2.
        assertTrue(driver.current is DashboardTVActivity)
        val details = db.getLastAddedMoviesSeriesFromDB().associateBy { it.name }
        assertEquals(setOf("Laugh Lines", "Quiet Harbour", "The Long Road", "Night Shift", "Dragon Hills", "Harbour Beat"), details.keys)
        assertEquals("", details["Quiet Harbour"]!!.description)
        assertEquals(0, details["Harbour Beat"]!!.seasons)
        assertEquals(2, details["Dragon Hills"]!!.seasons)
    }

    @Test
    fun oneStreamLoginImportsThePlaylistAndOpensTheDashboard() {
        // The OneStream form takes a token where the panel form takes a username and password.
        val driver = AppDriver().launch().key("BACK").click("cl_one_stream")
            .type("et_name", "Home").type("et_token", "demo-token").type("et_server_url", StubPanel.url)
            .click("btn_login")
            .settleUntil(40) { current is DashboardTVActivity }

        assertTrue(driver.current is DashboardTVActivity)
        assertEquals(AppConst.TYPE_ONESTREAM_API, Common.getCurrentAPPType(driver.current))
        assertEquals("2 4 3 4 2 2", content())
        assertEquals(setOf("Sport Live"), guideTitles("sport.live"))
        val details = db.getLastAddedMoviesSeriesFromDBOneStream().associateBy { it.name }
        assertEquals(setOf("Laugh Lines", "Quiet Harbour", "The Long Road", "Night Shift", "Dragon Hills", "Harbour Beat"), details.keys)
        assertEquals("/long-road-logo.png", details["The Long Road"]!!.tmdbMovieNameFilePath)
        assertEquals("/dragon-hills-logo.png", details["Dragon Hills"]!!.tmdbMovieNameFilePath)
        assertEquals(2, details["Dragon Hills"]!!.seasons)
    }

    @Test
    fun emptyPlaylistOffersRetryAndLogOutWhichClearsTheUser() {
        val screens = ArrayList<String>()
        val driver = loginApi("empty", "empty").settleUntil(20) { noContentDialogShown() }
        // Set only after the first dialog appears, so screens records just what the retry and the
        // logout open.
        driver.onScreen = { screens.add(it) }
        assertTrue(driver.noContentDialogShown())
        assertEquals("0 0 0 0 0 0", content())
        val userId = Common.getUserID(driver.current)
        // Even an empty playlist leaves four import status rows and a panel EPG source for the
        // user.
        assertEquals(4, db.getImportTableCount(AppConst.TYPE_API, "user", userId))
        assertEquals(1, db.getPanelEPGSource(userId))

        val progress = driver.current.findViewById<ProgressBar>(R.id.pb_import)
        // The bar stands at 1000 when the dialog shows; retry hides the dialog and drops it below
        // 1000 at once, before any settle.
        assertEquals(1000, progress.progress)
        driver.click("btn_retry")
        assertFalse(driver.noContentDialogShown())
        assertTrue(progress.progress < 1000)
        driver.settleUntil(20) { noContentDialogShown() }
        assertTrue(driver.noContentDialogShown())

        // Logout must open RoutingActivity and remove the user's status rows, EPG source, user row
        // and the username kept in the login preferences.
        driver.click("btn_logout").settle(2)
        assertTrue(screens.any { it.startsWith("== RoutingActivity") })
        assertEquals(0, db.getImportTableCount(AppConst.TYPE_API, "user", userId))
        assertEquals(0, db.getPanelEPGSource(userId))
        assertTrue(Common.multiUserDBHandler!!.allUsers.none { it.id == userId })
        val prefs = driver.current.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        assertEquals(null, prefs.getString(AppConst.LOGIN_PREF_USERNAME, null))
    }

    @Test
    fun wrongPasswordImportsNothing() {
        // Refused credentials end on the same no-content dialog, still on ImportDataActivity, with
        // no content and no guide for news.one.
        val driver = loginApi("demo", "wrong").settleUntil(20) { noContentDialogShown() }
        assertTrue(driver.noContentDialogShown())
        assertTrue(driver.current is ImportDataActivity)
        assertEquals("0 0 0 0 0 0", content())
        assertTrue(db.getEPG("news.one").isEmpty())
    }
}
