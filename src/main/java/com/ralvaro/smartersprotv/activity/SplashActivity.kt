package com.ralvaro.smartersprotv.activity

import android.content.Intent
import android.os.Bundle

/**
 * The launcher. It hands on to the routing screen, passing any notification content (extras
 * "title", "message", "img") that a push notification opened the app with.
 */
class SplashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val routing = Intent(this, RoutingActivity::class.java)
        // Any notification extras are copied over so the routing screen still gets the
        // notification content.
        intent?.extras?.let { routing.putExtras(it) }
        startActivity(routing)
        // Finishing keeps the launcher off the back stack, so back from the routing screen does
        // not land here.
        finish()
    }
}
