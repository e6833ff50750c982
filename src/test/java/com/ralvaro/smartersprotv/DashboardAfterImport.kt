package com.ralvaro.smartersprotv

import com.ralvaro.smartersprotv.activity.DashboardTVActivity

/**
 * Logs in to the stub server's playlist from the app's start; the import ends on the dashboard.
 * The server is named "localhost", so the playlist's Firebase node is not the one of the
 * dashboards that other test classes leave open.
 */
fun AppDriver.importToDashboard(): AppDriver {
    type("et_name", "Home").type("et_username", "demo").type("et_password", "demo")
        .type("et_server_url", StubPanel.url.replace("127.0.0.1", "localhost")).click("btn_login")
    // Up to 20 settle rounds wait for the dashboard. Three more let it load before the PIN
    // question is answered.
    repeat(20) { if (current !is DashboardTVActivity) settle(1) }
    return settle(3)
}

/** Answers the dashboard's question of a first parental PIN: saves the PIN given, or skips it. */
fun AppDriver.firstPin(pin: String? = null): AppDriver =
    if (pin == null) click("btn_skip") else type("et_new_pin", pin).type("et_confirm_pin", pin).click("btn_save")
