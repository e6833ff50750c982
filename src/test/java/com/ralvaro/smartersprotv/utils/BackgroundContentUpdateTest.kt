/*
 * Runs the background playlist update end to end. A test logs in through AppDriver and writes the
 * scheduled playlist's preferences, then has a real WorkManager run
 * CustomWorkManagerClass_BG_Content_UPDATE against the stub server. runWorker collects the
 * progress broadcasts and returns the work's final state. The checks then read the bg and user
 * tables through Common.liveStreamDBHandler. The tests cover a download and its copy, a scheduled
 * playlist other than the logged-in one, and a refused login.
 */
package com.ralvaro.smartersprotv.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.gson.Gson
import com.ralvaro.smartersprotv.AppDriver
import com.ralvaro.smartersprotv.StubPanel
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.callback.LiveStreamsCallback
import com.ralvaro.smartersprotv.callback.VodStreamsCallback
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The background content update: WorkManager runs CustomWorkManagerClass_BG_Content_UPDATE for the
 * playlist scheduled in the settings; it downloads that playlist from the stub server into the
 * "bg" tables, and the dashboard's next start copies them over the "user" tables.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundContentUpdateTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStubServer() {
            StubPanel.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = Common.liveStreamDBHandler!!
    /**
     * The "type" extra of each progress broadcast, in the order received.
     */
    private val broadcasts = ArrayList<String>()

    /** Logs in to the panel; the import ends on the dashboard (or, for "empty", its dialog). */
    private fun login(username: String): AppDriver {
        val driver = AppDriver().launch().type("et_name", "Home").type("et_username", username)
            .type("et_password", username).type("et_server_url", StubPanel.url).click("btn_login")
        // Settles once per round, at most 40 times, until the dashboard is current or the
        // empty-playlist dialog's title shows.
        repeat(40) {
            if (driver.current !is DashboardTVActivity && "tv_title: Playlist is empty" !in driver.texts()) driver.settle(1)
        }
        return driver
    }

    /** Chooses the playlist to update in the background, as the settings' playlist list does. */
    private fun schedule(userId: Int, username: String, password: String) {
        // The user id picks the bg tables written, and a wrong password makes the server refuse,
        // as the last two tests show.
        Common.setScheduledPlaylistUserID(app, userId)
        Common.setScheduledPlaylistName(app, "Home")
        Common.setScheduledPlaylistUsername(app, username)
        Common.setScheduledPlaylistPassword(app, password)
    }

    /** Has WorkManager run the worker, noting the progress it broadcasts; the state it ends in. */
    private fun runWorker(driver: AppDriver): WorkInfo.State {
        // The manifest starts WorkManager through androidx.startup, which Robolectric does not run
        val configuration = Configuration.Builder().build()
        // Makes WorkManager.getInstance return this instance, built with a default configuration
        // and its own task executor.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The !! fails the test on a broadcast without a type.
                broadcasts.add(intent.getStringExtra("type")!!)
            }
        }, IntentFilter("update_playlist_status_bg"))
        val request = OneTimeWorkRequest.from(CustomWorkManagerClass_BG_Content_UPDATE::class.java)
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        // Polls the work's state up to 60 times, settling once between polls; the state returned
        // after that may still be unfinished.
        repeat(60) {
            val state = workManager.getWorkInfoById(request.id).get().state
            if (state.isFinished) return state
            driver.settle(1)
        }
        return workManager.getWorkInfoById(request.id).get().state
    }

    private fun liveChannels() = db.getAllLiveStreasWithCategoryId("-5", "live", false).map { it.name }

    /** Counts of the logged-in playlist's categories and streams: live, movies, series. */
    private fun content() = listOf(
        db.getAllLiveCategories("live").size, liveChannels().size, db.getAllLiveCategories("movie").size,
        db.getAllLiveStreasWithCategoryId("-5", "movie", false).size, db.allSeriesCategoriesMain.size,
        db.getAllSeriesStreamsWithCategoryId("-5", false).size
    ).joinToString(" ")

    /**
     * A channel the stub server does not have, so its presence shows which content is in the user
     * tables.
     */
    private fun oldChannel() = Gson().fromJson(
        """{"num":1,"name":"Old Channel","stream_type":"live","stream_id":99,"category_id":"1","added":"1600000000"}""",
        LiveStreamsCallback::class.java
    )

    @Test
    fun scheduledPlaylistIsDownloadedInTheBackgroundAndShownAfterTheCopy() {
        val driver = login("demo")
        val userId = Common.getUserID(app)
        // What the playlist held before the panel changed it
        db.makeEmptyLiveStreams(userId, AppConst.TYPE_API, "user")
        // With the user live table emptied first, Old Channel is its only entry.
        db.addAllAvailableChannel(listOf(oldChannel()), "user", userId)
        schedule(userId, "demo", "demo")

        assertEquals(WorkInfo.State.SUCCEEDED, runWorker(driver))
        // The chain of requests may still run after doWork has returned
        repeat(20) { if ("completed" !in broadcasts) driver.settle(1) }
        // Each section reports in order, and completed comes last.
        assertEquals(listOf("live", "movies", "series", "completed"), broadcasts)
        assertEquals(AppConst.DOWNLOADED_STATUS, Common.getPlaylistUpdateStatusInBackground(app))
        for (type in listOf("live", "movies", "series")) {
            assertEquals(AppConst.DOWNLOADED_STATUS, db.getdateDBStatusBG(type).status)
        }
        // The download went to the bg tables only; the user table still shows Old Channel.
        assertEquals(listOf("Old Channel"), liveChannels())

        // The dashboard's next start, as CopyContentToOriginalTables does it
        db.copyLiveContentToOriginalTables(userId)
        db.copyMoviesContentToOriginalTables(userId)
        db.copySeriesContentToOriginalTables(userId)
        Common.clearBackupTables(Common.getScheduledPlaylistUserID(app))
        assertEquals(setOf("News One", "World Report", "Sport Live", "Arena Extra"), liveChannels().toSet())
        // Counts after the copy: 2 live categories, 4 channels, 3 movie categories, 4 movies, 2
        // series categories, 2 series.
        assertEquals("2 4 3 4 2 2", content())
        assertEquals(6, db.getLastAddedMoviesSeriesFromDB().size)
    }

    @Test
    fun theScheduledPlaylistIsFetchedNotTheLoggedInOne() {
        // The logged-in user is empty, whose playlist holds nothing.
        val driver = login("empty")
        val userId = Common.getUserID(app)
        // The id of the demo login on the same panel, a different user from the logged-in one.
        val otherId = Common.multiUserDBHandler!!.getAutoIdLoggedInUser("Demo", "demo", "demo", StubPanel.url, AppConst.TYPE_API, "")
        schedule(otherId, "demo", "demo")

        assertEquals(WorkInfo.State.SUCCEEDED, runWorker(driver))
        // The bg tables fill for the scheduled user only, with 4 movies and 2 series, and none for
        // the logged-in user.
        assertEquals(4, db.getLastAddedMovies("bg", otherId).size)
        assertEquals(2, db.getLastAddedSeries("bg", otherId).size)
        assertEquals(0, db.getLastAddedMovies("bg", userId).size)
        // Nothing is copied, so the logged-in playlist's user tables stay empty.
        assertEquals("0 0 0 0 0 0", content())
    }

    @Test
    fun aRefusingServerLeavesTheOldContent() {
        val driver = login("empty")
        val userId = Common.getUserID(app)
        db.addAllAvailableChannel(listOf(oldChannel()), "user", userId)
        // Left over from an earlier run
        val movie = """{"num":1,"name":"Stale","stream_type":"movie","stream_id":5,"category_id":"10","added":"1"}"""
        // A bg movie from before the run, to see whether a failed update clears the bg tables.
        db.addAllAvailableMovies(listOf(Gson().fromJson(movie, VodStreamsCallback::class.java)), "bg", userId)
        // The wrong password makes the server refuse the scheduled playlist.
        schedule(userId, "empty", "wrong")

        assertEquals(WorkInfo.State.SUCCEEDED, runWorker(driver))
        // Each section still reports, but completed never comes.
        assertEquals(listOf("live", "movies", "series"), broadcasts)
        // The overall background status is not set to downloaded; it stays empty.
        assertEquals("", Common.getPlaylistUpdateStatusInBackground(app))
        // The live section records FAILED_STATUS in its bg status row.
        assertEquals(AppConst.FAILED_STATUS, db.getdateDBStatusBG("live").status)
        // The stale bg movie is gone after the refused run.
        assertEquals(0, db.getLastAddedMovies("bg", userId).size)
        // The user tables keep Old Channel, since no copy took place.
        assertEquals(listOf("Old Channel"), liveChannels())
    }
}
