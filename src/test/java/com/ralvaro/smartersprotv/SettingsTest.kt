/*
 * Logs in to the stub through the login screen, opens the settings from the profile panel, and
 * moves through them with D-pad keys as a remote would. The tests check which fragment fills the
 * second and third containers and what each choice stores in the login preferences or in the
 * global state of AppConst and Common. The key sequences and generalRow encode the order of the
 * menu and of the general list, so reordering those rows changes which pages the tests reach.
 * After each test every activity of the task is finished.
 */
package com.ralvaro.smartersprotv

import android.content.Context
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.ralvaro.smartersprotv.activity.AllAnnouncementsSBPPanelActivity
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.activity.SettingsActivity
import com.ralvaro.smartersprotv.fragment.AutoClearCacheFragment
import com.ralvaro.smartersprotv.fragment.AutoPlayNextEpisodeFragment
import com.ralvaro.smartersprotv.fragment.BufferSizeLimitFragment
import com.ralvaro.smartersprotv.fragment.CollapsibleSidebarMenuFragment
import com.ralvaro.smartersprotv.fragment.GeneralSettingsFragment
import com.ralvaro.smartersprotv.fragment.LanguageFragment
import com.ralvaro.smartersprotv.fragment.PlaylistAutoUpdateInBackgroundFragment
import com.ralvaro.smartersprotv.fragment.SortingFragment
import com.ralvaro.smartersprotv.fragment.StreamFormatFragment
import com.ralvaro.smartersprotv.fragment.SubtitleFragment
import com.ralvaro.smartersprotv.fragment.UserAgentFragment
import com.ralvaro.smartersprotv.fragment.WatchingHistoryFragment
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The settings, opened from the dashboard's profile panel after a playlist of the stub server is in. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStub() {
            StubPanel.start()
        }
    }

    /**
     * Set by settings(), which every test calls first.
     */
    private lateinit var driver: AppDriver

    /**
     * Finishes the whole task, then one settle round, so the next test starts from a fresh launch.
     */
    @After
    fun leave() {
        driver.current.finishAffinity()
        driver.settle(1)
    }

    /** Logs in, imports, and opens the settings from the dashboard's profile panel. */
    private fun settings(): SettingsActivity {
        // The login uses the stub's full URL, scheme included, as a user would type it.
        driver = AppDriver().launch()
        driver.type("et_name", "Home").type("et_username", "demo").type("et_password", "demo")
            .type("et_server_url", StubPanel.url).click("btn_login")
        // Up to 20 settle rounds until the dashboard is current, then two more before the profile
        // panel is used.
        repeat(20) { if (driver.current !is DashboardTVActivity) driver.settle(1) }
        driver.settle(2).click("iv_profile").click("cl_settings")
        return driver.current as SettingsActivity
    }

    /**
     * The fragment now in the given container, or null if it is empty.
     */
    private fun SettingsActivity.page(containerId: Int): Fragment? = supportFragmentManager.findFragmentById(containerId)

    @Test
    fun eachEntryOfTheSettingsOpensItsPage() {
        val settings = settings()
        assertTrue(settings.page(R.id.fl_second_container_fragments) is GeneralSettingsFragment)

        // RIGHT into the general list, then DOWN through its rows: each shows its page beside it
        driver.key("DPAD_RIGHT")
        val pages = listOf(
            StreamFormatFragment::class, SubtitleFragment::class, SortingFragment::class,
            CollapsibleSidebarMenuFragment::class, AutoPlayNextEpisodeFragment::class, AutoClearCacheFragment::class,
            WatchingHistoryFragment::class, UserAgentFragment::class, LanguageFragment::class
        )
        // The first row shows its page as soon as the list has focus; every later row needs one
        // DOWN, so the pages list must follow the order of the rows.
        for ((i, page) in pages.withIndex()) {
            if (i > 0) driver.key("DPAD_DOWN")
            assertTrue("row $i", page.isInstance(settings.page(R.id.fl_third_container_fragments)))
        }
        assertTrue(driver.texts().contains("tv_third_fragment_title: Language"))

        // Back to the menu: its other entries show their pages
        driver.key("BACK").key("DPAD_DOWN")
        // BACK returns focus to the menu, and each DOWN from the general entry moves to the next
        // entry: auto-update first, then buffer size.
        assertTrue(settings.page(R.id.fl_second_container_fragments) is PlaylistAutoUpdateInBackgroundFragment)
        driver.key("DPAD_DOWN")
        assertTrue(settings.page(R.id.fl_second_container_fragments) is BufferSizeLimitFragment)

        // Back leaves the settings; the announcement icon opens the announcements
        driver.key("BACK")
        // A second BACK leaves the settings for the dashboard.
        assertTrue(driver.current is DashboardTVActivity)
        driver.click("cv_announcement")
        assertTrue(driver.current is AllAnnouncementsSBPPanelActivity)
    }

    /**
     * The preferences file where the settings pages store their choices.
     */
    private fun loginPrefs() = RuntimeEnvironment.getApplication()
        .getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

    /** Into the general list and down to its row (0 stream format ... 7 user agent, 8 language). */
    private fun generalRow(row: Int) {
        // row is the number of DOWN presses after entering the list, so row 7 is the eighth entry.
        driver.key("DPAD_RIGHT")
        repeat(row) { driver.key("DPAD_DOWN") }
    }

    @Test
    fun aSavedUserAgentIsWhatTheRequestsSendAndAnEmptyOneIsRefused() {
        settings()
        generalRow(7)
        // RIGHT moves focus from the row into the page's field, which must start with the current
        // user agent.
        driver.key("DPAD_RIGHT")
        val field = driver.view("et_user_agent") as EditText
        assertTrue(field.isFocused)
        assertEquals(AppConst.USER_AGENT, field.text.toString())

        driver.type("et_user_agent", "").click("btn_save")
        assertEquals("Invalid input", driver.newToast())
        // A refused empty value leaves the header value unchanged.
        assertEquals(AppConst.USER_AGENT, AppConst.VALUE_HEADER_USER_AGENT)

        driver.type("et_user_agent", "TestAgent/2.0").click("btn_save")
        assertEquals("Saved", driver.newToast())
        // The image requests (the home page's backdrops) send this header value
        assertEquals("TestAgent/2.0", AppConst.VALUE_HEADER_USER_AGENT)
        assertEquals("TestAgent/2.0", loginPrefs().getString(AppConst.LOGIN_PREF_USER_AGENT, null))
        assertTrue(driver.texts().contains("tv_settings_subtitle: TestAgent/2.0"))
    }

    /**
     * Two DOWN presses reach the buffer size entry, and RIGHT moves into its options.
     */
    @Test
    fun theBufferSizeChosenIsStored() {
        settings()
        driver.key("DPAD_DOWN").key("DPAD_DOWN").key("DPAD_RIGHT")
        // The stored size (10 by default) has the focus; two to the right is 30
        driver.key("DPAD_RIGHT").key("DPAD_RIGHT").key("DPAD_CENTER")
        // The default of 0 makes the assertion fail if nothing was stored.
        assertEquals(30, loginPrefs().getInt(AppConst.LOGIN_PREF_BUFFER_SIZE, 0))
        // The option that keeps the focus after the choice is the one whose radio button is
        // checked.
        val focused = driver.current.window.decorView.findFocus()
        assertTrue(focused.findViewById<RadioButton>(R.id.iv_checkbox).isChecked)
    }

    /**
     * The default status is "visible". On the sidebar row, RIGHT enters its two options and DOWN
     * selects the second, which is "hide".
     */
    @Test
    fun theSidebarSettingIsStoredWhereTheMoviesAndSeriesPagesReadIt() {
        settings()
        assertEquals("visible", Common.getCollapsibleSidebarMenuVisibilityStatus(driver.current))
        generalRow(3)
        driver.key("DPAD_RIGHT").key("DPAD_DOWN").key("DPAD_CENTER")
        assertEquals("hide", Common.getCollapsibleSidebarMenuVisibilityStatus(driver.current))
        // Choosing an option also raises this global flag.
        assertTrue(AppConst.shouldCheckCollapsibleSidebarMenuStatus)
        assertTrue(driver.texts().contains("tv_settings_subtitle: Hide"))
    }

    @Test
    @Config(shadows = [WorkClockShadow::class])
    fun theAutoUpdateIsScheduledForTheChosenPlaylistAndIntervalAndRunsWhenItIsDue() {
        // The manifest starts WorkManager through androidx.startup, which Robolectric does not run
        val app = RuntimeEnvironment.getApplication()
        // A default configuration installed as WorkManager's singleton through setDelegate, so
        // that WorkManager.getInstance finds an instance.
        val configuration = Configuration.Builder().build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
        settings()
        // One DOWN reaches the auto-update entry, RIGHT enters it and CENTER switches the update
        // on.
        driver.key("DPAD_DOWN").key("DPAD_RIGHT").key("DPAD_CENTER")

        // On: the first saved playlist, every 24 hours (the default)
        fun scheduled(): WorkInfo? = WorkManager.getInstance(app).getWorkInfosByTag(AppConst.PERIODIC_WORK_MANAGER_TAG).get()
            .singleOrNull { it.state == WorkInfo.State.ENQUEUED }
        // The playlist is stored as name, username and password joined by commas.
        assertEquals("Home,demo,demo", Common.getPlaylistToUpdateInBackground(app))
        // singleOrNull needs exactly one enqueued work with the tag, so choosing a new interval
        // must replace the schedule rather than add a second one.
        assertEquals(TimeUnit.HOURS.toMillis(24), scheduled()!!.periodicityInfo!!.repeatIntervalMillis)

        // The playlist chosen in the list, then an interval of 15 minutes in the schedule dialog
        driver.click("container_playlist_source")
        assertEquals("demo", Common.getScheduledPlaylistUsername(app))
        driver.click("tv_update_schedule").click("cl_device_list").click("btn_activate")
        // The interval is stored as amount and unit joined by a comma.
        assertEquals("15,minutes", Common.getPlaylistUpdateScheduleTimeInBackground(app))
        assertEquals(TimeUnit.MINUTES.toMillis(15), scheduled()!!.periodicityInfo!!.repeatIntervalMillis)

        // After the interval the update runs, and the page shows it and the run after
        val next = driver.texts().single { it.startsWith("tv_next_update_schedule: ") }
        // later is given 16, one more than the 15-minute interval chosen above.
        driver.later(16)
        // Up to 120 settle rounds for the page to show the run.
        repeat(120) { if ("tv_last_updated: just now" !in driver.texts()) driver.settle(1) }
        driver.settle(1)
        assertTrue(driver.texts().toString(), driver.texts().contains("tv_last_updated: just now"))
        // The next-update text captured before the run must have changed.
        assertTrue(driver.texts().toString(), next !in driver.texts())
    }

    /**
     * Row 1 is subtitles, and DOWN then CENTER picks the second option, Disabled.
     */
    @Test
    fun aTwoOptionsPageStoresItsSettingUnderTheKeyTheListReads() {
        settings()
        generalRow(1)
        driver.key("DPAD_RIGHT").key("DPAD_DOWN").key("DPAD_CENTER")
        // The default of true means only a stored false passes.
        assertEquals(false, loginPrefs().getBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, true))
        assertTrue(driver.texts().contains("tv_settings_subtitle: Disabled"))
    }

    @Test
    fun theLanguageChosenIsTheOneOfTheScreensOpenedAfter() {
        settings()
        generalRow(8)
        // English, Arabic, then French
        driver.key("DPAD_RIGHT").key("DPAD_DOWN").key("DPAD_DOWN").key("DPAD_CENTER")
        // The language is stored by its English name, not by its code.
        assertEquals("French", loginPrefs().getString(AppConst.LOGIN_PREF_SELECTED_LANGUAGE, null))
        assertTrue(driver.texts().contains("tv_settings_subtitle: French"))

        // Out of the page, the list and the settings; the profile panel opens them again
        driver.key("BACK").key("BACK").key("BACK").click("cl_settings")
        // The settings screen opened again after the change uses the "fr" locale.
        assertEquals("fr", driver.current.resources.configuration.locales[0].language)
    }
}
