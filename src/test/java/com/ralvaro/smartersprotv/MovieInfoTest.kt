/*
 * Robolectric tests that log into the stub panel, either with a username and password or by token
 * entry, move to the home page's top picks and open one by its index. They then read the info
 * screen's texts and adapters. The movie tests cover the panel's details, the TMDB cast, the
 * backdrop, related movies, the trailer, and the path Watch Now takes through the purchase screen.
 * The series tests cover seasons, the season dialog, episodes and the array form of the episodes
 * JSON.
 */
package com.ralvaro.smartersprotv

import android.view.View
import coil.result
import com.google.gson.JsonParser
import com.ralvaro.smartersprotv.activity.APPInPurchaseActivity
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.activity.MoviesInfoActivity
import com.ralvaro.smartersprotv.activity.SeriesInfoActivity
import com.ralvaro.smartersprotv.activity.YouTubePlayerActivity
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The movie and series info screens, opened from the home page's top picks after a playlist of the
 * stub server is in (top picks: Laugh Lines, Quiet Harbour, The Long Road, Night Shift, Harbour Beat,
 * Dragon Hills).
 */
@RunWith(RobolectricTestRunner::class)
class MovieInfoTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStub() {
            StubPanel.start()
        }
    }

    private lateinit var driver: AppDriver

    /** Closes the screens, so that the dashboard stops listening to the database. */
    @After
    fun leave() {
        // The array-parsing test builds its activity directly and never sets driver, so there is
        // nothing to close.
        if (!::driver.isInitialized) return
        while (driver.current !is DashboardTVActivity) {
            // Each screen is finished before BACK is pressed, so no screen is left behind between
            // tests.
            driver.current.finish()
            driver.key("BACK")
        }
        driver.current.finish()
        driver.settle(1)
    }

    /** Logs in from the app's start (the panel, or OneStream with its token) and opens a top pick. */
    private fun openPick(pick: Int, oneStream: Boolean = false): AppDriver {
        driver = AppDriver().launch()
        // The token path first presses BACK on the first screen to reach the token login entry.
        if (oneStream) driver.key("BACK").click("cl_one_stream").type("et_token", "demo-token")
        else driver.type("et_username", "demo").type("et_password", "demo")
        driver.type("et_name", "Info").type("et_server_url", StubPanel.url.replace("127.0.0.1", "localhost")).click("btn_login")
        // Up to twenty one-second settles wait for the login to reach the dashboard; once it is
        // there, the remaining rounds do nothing.
        repeat(20) { if (driver.current !is DashboardTVActivity) driver.settle(1) }
        // After the first pin, two presses down move the focus onto the top picks row.
        driver.settle(3).firstPin().key("DPAD_DOWN").key("DPAD_DOWN")
        // pick is the index in the top-picks order listed above: 0 is Laugh Lines, 2 The Long
        // Road, 5 Dragon Hills.
        repeat(pick) { driver.key("DPAD_RIGHT") }
        return driver.key("DPAD_CENTER").settle(3)
    }

    private fun assertMovieInfo(oneStream: Boolean) {
        // OneStream's movies have no date added: stored last first, so Night Shift leads its picks
        val info = openPick(if (oneStream) 3 else 2, oneStream).current as MoviesInfoActivity
        // All texts are read once. Each expected line is then checked, with the full list as the
        // failure message.
        val texts = driver.texts()
        for (line in listOf("tv_movie_desc: Two brothers drive across the country.", "tv_movie_duration: 2h 19m",
            "tv_movie_rating: 7.5", "tv_movie_director: Cam Diaz", "tv_movie_genre: Drama")) {
            assertTrue(texts.toString(), texts.contains(line))
        }
        // TMDB's cast, the backdrop, and the related movies of its category
        assertEquals(2, info.binding!!.rvCastAndCrew.adapter!!.itemCount)
        assertTrue(texts.containsAll(listOf("tv_movie_name: Ann Lee", "tv_movie_name_secondary: June")))
        // The backdrop is checked through Coil's result for the image view; its request data ends
        // with the backdrop path for movie 101.
        assertTrue(info.binding!!.ivMovieBackdrop.result?.request?.data.toString().endsWith("images/backdrop/movie/101.png"))
        assertEquals(2, info.binding!!.rvRelatedMovies.adapter!!.itemCount)
    }

    @Test
    fun movieInfoFromAHomePosterShowsThePanelsDetailsAndTmdbCast() = assertMovieInfo(oneStream = false)

    @Test
    fun movieInfoShowsTheOneStreamDetails() {
        assertMovieInfo(oneStream = true)
        driver.click("cl_watch_trailer")
        // With the token login the trailer still receives the same id.
        assertEquals("longroad01", driver.current.intent.getStringExtra(AppConst.YOUTUBE_TRAILER))
    }

    @Test
    fun theTrailerOpensInTheTrailerPlayer() {
        // Index 2 is The Long Road, whose trailer id the player receives.
        openPick(2).click("cl_watch_trailer")
        assertTrue(driver.current is YouTubePlayerActivity)
        assertEquals("longroad01", driver.current.intent.getStringExtra(AppConst.YOUTUBE_TRAILER))
    }

    @Test
    fun aMovieWithoutTmdbDataShowsThePanelsInfoWithoutCast() {
        val info = openPick(0).current as MoviesInfoActivity
        assertTrue(driver.texts().contains("tv_movie_desc: A stand-up comic takes a day job."))
        // Without TMDB data, both the cast list and its heading are hidden.
        assertEquals(View.GONE, info.binding!!.rvCastAndCrew.visibility)
        assertEquals(View.GONE, info.binding!!.tvCastAndCrew.visibility)
    }

    @Test
    fun watchNowOpensThePurchaseScreenWhichAnswersUnpaid() {
        openPick(2).click("cl_watch_now")
        assertTrue(driver.current is APPInPurchaseActivity)
        driver.click("purchaseButton")
        // Neither purchasing nor verifying succeeds here, and each shows its own toast.
        assertEquals("The purchase was not completed", driver.newToast())
        driver.click("verifyPurchaseButton")
        assertEquals("No purchase was found", driver.newToast())
        val billing = driver.current.getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, 0)
        // The stored billing flag stays false after both attempts.
        assertFalse(Common.getBillingP(billing)!!)
    }

    /** Paid (set by the test itself), Watch Now gets past the purchase screen to the identity check, which refuses. */
    @Test
    fun paidWatchNowStillPlaysNothingForAnUnknownIdentity() {
        val info = openPick(2).current
        // commit writes the flag at once, before Watch Now reads it.
        info.getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, 0).edit().putBoolean(AppConst.BILLING_P_KEY, true).commit()
        driver.click("cl_watch_now")
        assertTrue(driver.current is MoviesInfoActivity)
    }

    @Test
    fun seriesInfoListsTheSeasonsAndTheChosenSeasonsEpisodes() {
        // Index 5 is Dragon Hills, the last of the top picks.
        val info = openPick(5).current as SeriesInfoActivity
        // Season 1 is chosen at first, so its two episodes are listed.
        assertTrue(driver.texts().containsAll(listOf("tv_movie_name: Dragon Hills", "tv_seasons: Seasons (2)",
            "tv_season_episode: Season 1: 2 episodes", "tv_movie_name: Winter Comes", "tv_movie_name: The Road")))

        driver.click("cl_seasons")
        assertTrue(driver.texts().containsAll(listOf("[dialog]", "tv_title: Season 1", "tv_title: Season 2")))
        val found = ArrayList<View>()
        // The click goes to the parent of the found text, the row that holds it.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, "Season 2", View.FIND_VIEWS_WITH_TEXT)
        (found.single().parent as View).performClick()
        driver.settle(1)
        // Choosing Season 2 replaces the episode list with that season's single episode.
        assertEquals(1, info.binding!!.rvEpisodes.adapter!!.itemCount)
        assertTrue(driver.texts().containsAll(listOf("tv_season_episode: Season 2: 1 episodes", "tv_movie_name: North Wall")))

        // An episode is played only once purchased
        info.binding!!.rvEpisodes.getChildAt(0).performClick()
        driver.settle(1)
        // With nothing purchased, clicking the episode opens the purchase screen instead of a
        // player.
        assertTrue(driver.current is APPInPurchaseActivity)
    }

    /** The panel may send the episodes as an array of seasons rather than an object keyed by season. */
    @Test
    fun episodesSentAsAnArrayOfSeasonsAreReadToo() {
        // The activity is set up with no intent extras, and the JSON is passed in directly.
        val info = Robolectric.buildActivity(SeriesInfoActivity::class.java).setup().get()
        info.getSeriesEpisodeInfo(JsonParser.parseString(
            """{"episodes":[[{"id":"1","title":"A","season":3}],[{"id":"2","title":"B","season":5},{"id":"3","title":"C","season":5}]]}"""
        ))
        // Seasons are keyed by each episode's season field, 3 and 5, not by the position of the
        // array.
        assertEquals(listOf(3, 5), info.seasons.keys.toList())
        // The first season key becomes the selected one, so only its single episode, A, is listed.
        assertEquals(3, info.selectedSeason)
        assertEquals(1, info.binding!!.rvEpisodes.adapter!!.itemCount)
        info.finish()
    }
}
