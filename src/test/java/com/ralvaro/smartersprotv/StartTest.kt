/*
 * Drives the app from its launcher through AppDriver and checks the first screens: the routing
 * screen with its three login choices, the panel login that follows it, and the exit prompt. Each
 * test builds its own driver, and the text checks read the driver's "id: text" lines.
 */
package com.ralvaro.smartersprotv

import android.content.Context
import com.ralvaro.smartersprotv.activity.LoginActivity
import com.ralvaro.smartersprotv.activity.RoutingActivity
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startShowsRoutingThenPanelLoginWhichStoresTheDetails() {
        val screens = ArrayList<String>()
        // Launch returns already on the login screen, so the routing screen is caught from the
        // onScreen lines reported on the way there.
        val driver = AppDriver().apply { onScreen = { screens.add(it) } }.launch()

        val routing = screens.first { it.startsWith("== RoutingActivity") }
        listOf("tv_xc_api: Xtream Codes API", "tv_one_stream: OneStream API", "tv_local_audio_video: Local Audio/Video")
            .forEach { assertTrue(routing, routing.contains(it)) }
        assertTrue(driver.current is LoginActivity)
        assertEquals(AppConst.TYPE_API, driver.current.intent.getStringExtra("login_type"))

        driver.type("et_name", "Home").type("et_username", "demo").type("et_password", "secret")
            .type("et_server_url", "http://127.0.0.1:8080").click("btn_login")

        val prefs = driver.current.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        assertEquals("demo", prefs.getString(AppConst.LOGIN_PREF_USERNAME, null))
        assertEquals("secret", prefs.getString(AppConst.LOGIN_PREF_PASSWORD, null))
        assertEquals(AppConst.TYPE_API, Common.getCurrentAPPType(driver.current))
        assertEquals("http://127.0.0.1:8080/", Common.getUrlEPG(driver.current))
        assertTrue(Common.getUserID(driver.current) > 0)
    }

    @Test
    fun emptyFieldIsRefusedWithAMessage() {
        val driver = AppDriver().launch()
        driver.type("et_name", "Home").type("et_server_url", "http://127.0.0.1:8080").type("et_username", "demo")
            .click("btn_login")

        // Only the password was left empty, so the message names it, and the refused login stores
        // no username.
        assertEquals("Please enter the password", driver.newToast())
        val prefs = driver.current.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        assertEquals(null, prefs.getString(AppConst.LOGIN_PREF_USERNAME, null))
    }

    @Test
    fun backOnTheRoutingScreenAsksToLeaveAndCancelStays() {
        // One BACK from the login screen returns to the routing screen without closing the app.
        val driver = AppDriver().launch().key("BACK")
        assertTrue(driver.current is RoutingActivity)

        // A second BACK, now on the routing screen, shows the exit title; cancel removes it and
        // leaves the activity running.
        driver.key("BACK")
        assertTrue(driver.texts().toString(), driver.texts().contains("title_exit_app: " + driver.current.getString(R.string.exit_app_message)))
        driver.click("btn_cancel")
        assertTrue(driver.texts().none { it.startsWith("title_exit_app") })
        assertTrue(driver.current is RoutingActivity && !driver.current.isFinishing)
    }
}
