package com.ralvaro.smartersprotv.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.CustomContextWrapperClass

/**
 * Base of the app's screens: they show in the language chosen in the settings, if one is, and the
 * one in front shows the content of a push notification opened while the app runs.
 */
open class BaseActivity : AppCompatActivity() {
    // MyFirebaseMessagingService stores the content in AppConst before it sends the broadcast
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Common.showPushNotificationDataDialog(
                this@BaseActivity, AppConst.NOTIFICATION_TITLE ?: "", AppConst.NOTIFICATION_MESSAGE ?: "",
                AppConst.NOTIFICATION_IMAGE ?: ""
            )
        }
    }

    override fun attachBaseContext(newBase: Context) {
        val locale = Common.getSelectedLanguageLocale(newBase)
        // Without a chosen language the context is passed through and the system locale applies.
        // The wrap happens before super so every resource of the screen resolves in the chosen
        // locale.
        super.attachBaseContext(if (locale == null) newBase else CustomContextWrapperClass.Companion(null).wrap(newBase, locale))
    }

    override fun onResume() {
        super.onResume()
        // Registered on resume and removed on pause, so only the screen in front shows the
        // notification dialog, never two at once.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(notificationReceiver, IntentFilter(AppConst.ACTION_RECEIVE_NOTIFICATION_APP_FOREGROUND))
    }

    override fun onPause() {
        // Unregistered before super so no broadcast reaches a pausing screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver)
        super.onPause()
    }
}
