/*
 * Checks the dashboard's home page after each test imports the stub playlist and skips the PIN. It
 * covers the slider and top picks and the focus path through them, how LastAddedMoviesSeriesLoader
 * fills the recent list and the slider's posters, the continue-watching row fed from Firebase, and
 * the purchase gate on Watch now. The stub starts once for the class, and the After step finishes
 * the dashboard between tests.
 */
package com.ralvaro.smartersprotv

import android.view.View
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralvaro.smartersprotv.activity.APPInPurchaseActivity
import com.ralvaro.smartersprotv.callback.VodStreamsCallback
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.fragment.HomeFragment
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dashboard and its home page, after a playlist of the stub server (stubs/server) is in. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStub() {
            StubPanel.start()
        }
    }

    private lateinit var driver: AppDriver

    /** Leaves the dashboard, as the app does, so that its page stops listening to the database. */
    @After
    fun leaveDashboard() {
        // The dashboard is finished only when it is on top; a screen that a test opened over it is
        // left as it is.
        if (driver.current is DashboardTVActivity) driver.current.finish()
        driver.settle(1)
    }

    private fun dashboardAfterImport(): AppDriver {
        driver = AppDriver().launch().importToDashboard().firstPin()
        return driver
    }

    @Test
    fun dashboardShowsHomeWithSliderAndTopPicksAndTheDpadMovesThroughItsLevels() {
        val driver = dashboardAfterImport()
        val dashboard = driver.current as DashboardTVActivity
        // Page 0 of the pager is the home fragment.
        val home = dashboard.myAdapter!!.getItem(0) as HomeFragment

        // The slider shows the newest movie; the top picks row holds the movies, newest first, then the series
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.contains("slider_movie_title: Laugh Lines"))
        val picks = home.binding!!.rvTopAdded
        // The row holds 4 movies plus 2 series, 6 items in all.
        assertEquals(6, picks.adapter!!.itemCount)
        assertEquals(
            listOf("Laugh Lines", "Quiet Harbour", "The Long Road", "Night Shift", "Harbour Beat", "Dragon Hills"),
            dashboard.recentMoviesInfoModelList.map { it.name }
        )
        // Focus starts on the home tab; if it does not, the failure message names the view that
        // holds focus.
        assertTrue(driver.current.window.decorView.findFocus().toString(), driver.view("tab_home").isFocused)

        // Down: the slider's Watch now button, then the top picks row with the header hidden
        driver.key("DPAD_DOWN")
        // "button" is the slider's Watch now.
        assertTrue(driver.view("button").isFocused)
        driver.key("DPAD_DOWN")
        assertTrue(picks.hasFocus())
        assertEquals(View.GONE, dashboard.binding!!.containerHeader.visibility)
        assertTrue(driver.texts().contains("tv_movie_name: Laugh Lines"))

        // The focused pick's details come from the panel
        driver.settle(2)
        // The details line joins the genre, release date and running time that the panel returns
        // for the focused movie.
        assertTrue(driver.texts().toString(), driver.texts().contains("movie_name_top_pics: Laugh Lines\nComedy | 2012-07-20 | 1h 30m"))

        // Up again: the slider with the header back, then the home tab
        driver.key("DPAD_UP")
        assertTrue(driver.view("button").isFocused)
        assertEquals(View.VISIBLE, dashboard.binding!!.containerHeader.visibility)
        driver.key("DPAD_UP")
        assertTrue(driver.view("tab_home").isFocused)
    }

    @Test
    fun topPicksLeaveTheNewestSixMoviesToTheSlidersWhenThereAreMore() {
        val driver = dashboardAfterImport()
        val dashboard = driver.current as DashboardTVActivity
        val userId = Common.getUserID(dashboard)
        // Six movies with ids 111 to 116, whose added times are later than those of the stub's own
        // movies, so they are the newest.
        val more = (1..6).map { """{"name":"New $it","stream_id":${110 + it},"added":"${1800000000 + it}","category_id":"10"}""" }
        val list: List<VodStreamsCallback> = Gson().fromJson(
            more.joinToString(",", "[", "]"), TypeToken.getParameterized(List::class.java, VodStreamsCallback::class.java).type
        )
        Common.liveStreamDBHandler!!.addAllAvailableMovies(list, "user", userId)
        // Emptied so that only what the loader adds is checked.
        dashboard.recentMoviesInfoModelList.clear()

        // Called directly to rebuild the recent list and the slider's posters from the database.
        com.ralvaro.smartersprotv.activity.LastAddedMoviesSeriesLoader(dashboard).load()

        // Ten movies: the six newest are left out; the two series are kept whole
        assertEquals(
            listOf("Laugh Lines", "Quiet Harbour", "The Long Road", "Night Shift", "Harbour Beat", "Dragon Hills"),
            dashboard.recentMoviesInfoModelList.map { it.name }
        )
        // The home slider: up to three movies, then up to three series, from the recent table
        assertEquals(
            listOf("Laugh Lines", "Quiet Harbour", "The Long Road", "Harbour Beat", "Dragon Hills"),
            AppConst.homeFragmentPosterList.map { it.name }
        )
    }

    @Test
    fun seriesWatchedLastComeFirstInContinueWatchingAndLeaveWithTheirEntries() {
        val driver = dashboardAfterImport()
        val dashboard = driver.current as DashboardTVActivity
        val home = dashboard.myAdapter!!.getItem(0) as HomeFragment
        val recent = FirebaseDatabase.getInstance().reference
            .child(Common.getFirebaseRootNodeAddress(dashboard, AppConst.useMD5forFirebaseEncryption))
            .child(AppConst.PARENT_PATH_RECENT).child(AppConst.CHILD_PATH_SERIES)

        // Builds a series entry: its time, whether it shows in continue watching, and one episode
        // watched for 600 of its 3600 seconds.
        fun watched(time: Long, episode: String, shown: Boolean = true) = mapOf(
            "timestamp" to time, "showInContinueWatchingList" to shown,
            episode to mapOf("timestamp" to time, "movieElapsedTime" to 600, "movieDuration" to 3600)
        )
        // 203 is newer than 201 but hidden, so only 202 (time 300) and then 201 (time 100) are
        // expected, newest first.
        recent.updateChildren(mapOf("201" to watched(100, "3001"), "202" to watched(300, "3005"), "203" to watched(200, "3009", false)))
        driver.settle(2)

        assertEquals(listOf("202", "201"), AppConst.continueWatchingSeriesListFromFirebase.map { it.seriesID })
        assertEquals(2, home.binding!!.rvContinueWatchingSeries.adapter!!.itemCount)

        // Null values delete all three entries.
        recent.updateChildren(mapOf<String, Any?>("201" to null, "202" to null, "203" to null))
        driver.settle(2)

        assertTrue(AppConst.continueWatchingSeriesListFromFirebase.isEmpty())
        // With no entries left, the list is empty and the row is hidden.
        assertEquals(View.GONE, home.binding!!.rvContinueWatchingSeries.visibility)
    }

    @Test
    fun watchNowOpensThePurchaseScreenWhileUnpaidAndPlaysNothingForAnUnknownIdentity() {
        val driver = dashboardAfterImport()
        // Down moves focus to Watch now, which is then clicked.
        driver.key("DPAD_DOWN").click("button")
        // Without the billing flag, the click opens the purchase screen.
        assertTrue(driver.current is APPInPurchaseActivity)

        driver.key("BACK")
        val dashboard = driver.current as DashboardTVActivity
        // Marks the account as paid; commit writes the flag at once, so the click below sees it.
        dashboard.getBillingSharedPreference()!!.edit().putBoolean(AppConst.BILLING_P_KEY, true).commit()
        driver.click("button")
        // Once paid, the click leaves the dashboard on top and not finishing, so nothing starts to
        // play.
        assertTrue(driver.current is DashboardTVActivity)
        assertFalse(dashboard.isFinishing)
    }
}
