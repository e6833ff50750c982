/*
 * Walks the app on a portrait phone screen from launch through sign-in to the dashboard's main
 * destinations, using AppDriver.tap so that every control used must be visible, sized, on screen
 * and the one that takes the touch. It starts StubPanel once per class and signs in with its URL,
 * then waits up to about 20 seconds for the dashboard before tapping through tabs, info, view all,
 * the TV guide, announcements and settings. Between areas it uses BACK keys to return to the
 * dashboard.
 */
package com.ralvaro.smartersprotv

import com.ralvaro.smartersprotv.activity.AllAnnouncementsSBPPanelActivity
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.activity.MoviesInfoActivity
import com.ralvaro.smartersprotv.activity.SettingsActivity
import com.ralvaro.smartersprotv.activity.TVGuideActivity
import com.ralvaro.smartersprotv.activity.ViewAllVODActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app on a phone held upright (360 by 740 dp), used by touch from its start: each control that the
 * way in touches has a size, lies on the screen and takes the touch ([AppDriver.tap] fails otherwise).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port")
class PhoneTest {
    companion object {
        /**
         * Runs once before any test in the class, so each test can sign in with StubPanel's URL.
         */
        @BeforeClass
        @JvmStatic
        fun startStub() {
            StubPanel.start()
        }
    }

    @Test
    fun eachWayInFromTheStartIsReachedByTouch() {
        val driver = AppDriver().launch()
        // Back from the sign-in shows the routing screen, whose tiles lead to the sign-ins
        driver.key("BACK").tap("cl_one_stream").key("BACK").tap("cl_xc_api")
        // Each field is tapped before it is typed into, so every sign-in field must be reachable
        // by touch, not only fillable.
        listOf("et_name" to "Home", "et_username" to "demo", "et_password" to "demo").forEach { (field, text) ->
            driver.tap(field).type(field, text)
        }
        driver.tap("et_server_url").type("et_server_url", StubPanel.url.replace("127.0.0.1", "localhost")).tap("btn_login")
        // Waits one more second at a time, up to 20 times, until the dashboard is on top; once it
        // is, the remaining rounds do nothing.
        repeat(20) { if (driver.current !is DashboardTVActivity) driver.settle(1) }
        val dashboard = driver.settle(3).tap("btn_skip").current as DashboardTVActivity

        // The tabs with a page show it; a poster opens its info
        listOf("tab_movies" to 1, "tab_series" to 2, "tab_home" to 0).forEach { (tab, page) ->
            driver.tap(tab)
            // The tab's id is the failure message, so a failing assertion names the tab.
            assertEquals(tab, page, dashboard.binding!!.viewPager2.currentItem)
        }
        // rl_outer matches the first view with that id in layout order, which here is the first
        // poster on the page.
        driver.tap("tab_movies").settle(2).tap("rl_outer").settle(2)
        assertTrue(driver.current is MoviesInfoActivity)
        driver.tap("cl_add_to_fav").key("BACK")

        // A category of the movies page opens view all, whose posters open their info
        driver.tap("iv_view_all_categories").tap("cl_live_category").settle(2)
        assertTrue(driver.current is ViewAllVODActivity)
        driver.tap("rl_outer").settle(2)
        assertTrue(driver.current is MoviesInfoActivity)
        // Three BACK keys: from the info screen, from view all and from the categories list.
        driver.key("BACK").key("BACK").key("BACK")

        // Live TV opens the TV guide (the first touch gives the tab the focus, as on a TV)
        driver.tap("tab_live").tap("tab_live").settle(3)
        assertTrue(driver.current is TVGuideActivity)
        driver.tap("programguide_options").key("BACK").key("BACK")

        // The profile panel leads to the announcements and the settings, whose menu opens each page
        driver.tap("iv_profile").tap("cl_announcements")
        assertTrue(driver.current is AllAnnouncementsSBPPanelActivity)
        driver.key("BACK").tap("iv_profile").tap("cl_settings")
        assertTrue(driver.current is SettingsActivity)
        // Each settings page is opened through its menu entry, so every entry must take a touch.
        listOf("ll_container", "tv_auto_update_playlist", "tv_buffer_size", "tv_parental_control").forEach { driver.tap(it) }
    }
}
