/*
 * Robolectric tests of MyFirebaseMessagingService and of the announcements screens. A push is
 * either passed to handleIntent as Firebase's receive intent, with the process marked as cached
 * for the background case, or handed straight to onMessageReceived. Pop-ups are found among the
 * window manager's views by their root_container. setUp allows overlays, clears the stored
 * announcements and waits for the panel salt, which the announcement fetch depends on, as the
 * wrong-signature test shows.
 */
package com.ralvaro.smartersprotv

import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.ralvaro.smartersprotv.activity.AllAnnouncementsSBPPanelActivity
import com.ralvaro.smartersprotv.activity.AnnouncementAlertActivity
import com.ralvaro.smartersprotv.activity.LoginActivity
import com.ralvaro.smartersprotv.activity.RoutingActivity
import com.ralvaro.smartersprotv.notifications.MyFirebaseMessagingService
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Push messages handed to the messaging service as Firebase hands them, and the announcements screen. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    companion object {
        // Before the application starts, so that its AppSync query reaches the stub server
        @BeforeClass
        @JvmStatic
        fun startStubServer() {
            StubPanel.start()
        }

        /**
         * The title that the service takes as the panel's update signal; the tests send it as a
         * notification title.
         */
        const val UPDATE_SIGNAL = "8333whmcssmarters156168514"
    }

    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * A single created service instance serves every call within a test, both handleIntent and
     * onMessageReceived.
     */
    private val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    @Before
    fun setUp() {
        // Overlay permission is on at the start of each test, so pop-ups can be drawn until a test
        // turns it off.
        ShadowSettings.setCanDrawOverlays(true)
        // Clearing the stored announcements keeps one test's fetched list out of the next test.
        Common.setAnnouncementsList(app, null)
        // Waits up to 100 times 20 ms, about two seconds, for the salt to arrive; after that the
        // test goes on either way.
        repeat(100) { if (AppConst.SBP_PANEL_SALT.isEmpty()) Thread.sleep(20) }
    }

    /** A notification message with a data payload, as FCM delivers it. */
    private fun message(title: String, body: String = "", custombody: String = "") = Bundle().apply {
        // A new id every time, because the Firebase service skips message ids it has already
        // handled.
        putString("google.message_id", "m" + System.nanoTime())
        // gcm.n.e set to 1 marks this as a notification message, so the gcm.notification keys are
        // read as its title and body.
        putString("gcm.n.e", "1")
        putString("gcm.notification.title", title)
        putString("gcm.notification.body", body)
        // custombody travels as data: it is the longer content shown once the pop-up is accepted.
        putString("custombody", custombody)
    }

    private fun handleInBackground(message: Bundle) {
        // Marks the process as cached, so the app counts as being in the background.
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(message))
        // Runs the main-looper work the service posted, such as adding the pop-up.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The pop-ups the service shows over other apps (among the windows of the screens). */
    private fun popups(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .views.filter { it.findViewById<View>(R.id.root_container) != null }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun pushInTheBackgroundShowsItsPopUpAndOkOpensTheAppWithItsContent() {
        handleInBackground(message("New films", "Ten new films", "Ten new films are in the library this week"))

        // single fails if the push produced no pop-up or more than one.
        val popup = popups().single()
        assertEquals("New films", popup.text(R.id.tv_title))
        assertEquals("Ten new films", popup.text(R.id.tv_message))

        popup.findViewById<View>(R.id.btn_ok).performClick()
        assertTrue(popups().isEmpty())
        AppDriver().settle()
        val dialog = ShadowDialog.getLatestDialog()
        // OK brings up RoutingActivity, whose dialog shows the custombody content under the title.
        assertTrue((dialog.context as ContextWrapper).baseContext is RoutingActivity)
        val content = dialog.window!!.decorView
        assertEquals("New films", content.text(R.id.container_title))
        assertEquals("Ten new films are in the library this week", content.text(R.id.notification_message))

        // A message of data alone goes on to onMessageReceived, and its pop-up shows once
        handleInBackground(Bundle().apply {
            putString("google.message_id", "m" + System.nanoTime())
            putString("custombody", "Ten new films are in the library this week")
        })
        // The single pop-up is the new one, because OK removed the first.
        assertEquals(1, popups().size)
    }

    @Test
    fun inTheForegroundThePopUpShowsOnceAndOkShowsItsContentOnTheScreenInFront() {
        val driver = AppDriver().launch()
        // Firebase hands every message to handleIntent, which passes it on to onMessageReceived
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(message("Live match", "Starts at 8", "<b>Starts at 8</b>")))
        driver.settle()
        // In the foreground, OK shows the content on the screen that is already in front, which
        // here is the login screen.
        popups().single().findViewById<View>(R.id.btn_ok).performClick()
        driver.settle()

        assertTrue(popups().isEmpty())
        assertTrue(driver.current is LoginActivity)
        val texts = driver.texts()
        // The custombody HTML is shown as raw text, tags included.
        assertTrue(texts.toString(), texts.containsAll(listOf("container_title: Live match", "notification_message: <b>Starts at 8</b>")))
    }

    @Test
    fun announcementsScreenFetchesOnTheUpdateSignalAndOpeningOneMarksItRead() {
        val driver = AppDriver().launch()
        // The screen is started from the application context, which is why the new-task flag is
        // needed.
        app.startActivity(Intent(app, AllAnnouncementsSBPPanelActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        driver.settle()
        // Before any signal arrives, the screen shows its empty state.
        assertTrue(driver.texts().contains("empty_announcements: No announcements found"))

        // The panel's update signal, received while the screen is open, fetches the list
        service.onMessageReceived(RemoteMessage(message(UPDATE_SIGNAL)))
        driver.settle()
        // The signal shows no pop-up; it only triggers the fetch.
        assertTrue(popups().isEmpty())
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("announcement_title: Welcome", "announcement_title: Maintenance")))
        // The unread dot is visible while an announcement is still unseen.
        assertEquals(View.VISIBLE, driver.view("unread_dot").visibility)

        // Clicking an announcement's container opens its alert screen.
        driver.click("container_announcement")
        assertTrue(driver.current is AnnouncementAlertActivity)
        assertTrue(driver.texts().contains("announcement_message: Thanks for watching with us."))
        driver.key("BACK")

        assertTrue(driver.current is AllAnnouncementsSBPPanelActivity)
        // Opening the announcement stored seen as 1 for the first entry, and the dot is hidden on
        // return.
        assertEquals(1, Common.getAnnouncementsList(app)!![0].seen)
        assertEquals(View.INVISIBLE, driver.view("unread_dot").visibility)
    }

    @Test
    fun wrongSignatureIsRefusedByThePanelAndItsErrorShown() {
        val driver = AppDriver().launch()
        val salt = AppConst.SBP_PANEL_SALT
        // A salt that differs from the panel's makes the fetch fail, as the assertion below shows.
        AppConst.SBP_PANEL_SALT = "not the panel's salt"
        try {
            app.startActivity(Intent(app, AllAnnouncementsSBPPanelActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            driver.settle()
            service.onMessageReceived(RemoteMessage(message(UPDATE_SIGNAL)))
            driver.settle()
        } finally {
            // The salt is restored in finally, so later tests use the right one even when this
            // test fails.
            AppConst.SBP_PANEL_SALT = salt
        }
        // The screen shows only its title and the panel's error, in place of the list.
        assertEquals(listOf("tv_title: Announcements", "empty_announcements: Wrong signature"), driver.texts())
    }

    @Test
    fun updateSignalShowsNoPopUpAndNeitherDoesAPushWithoutOverlayPermission() {
        // Either title, in any case, while the app runs
        service.onMessageReceived(RemoteMessage(message("THIS APP HAS BEEN UPDATED IN THE BACKGROUND.")))
        // In the background only the second title is the signal
        handleInBackground(message("This app has been updated in the background."))
        // Runs posted work, so any pop-up from the two titles would be present before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(popups().isEmpty())
        handleInBackground(message(UPDATE_SIGNAL))
        // In the background the update signal constant does produce a pop-up, titled with the
        // constant itself.
        assertEquals(UPDATE_SIGNAL, popups().single().text(R.id.tv_title))

        // Without overlay permission a later push adds no pop-up, so the count stays at one.
        ShadowSettings.setCanDrawOverlays(false)
        service.onMessageReceived(RemoteMessage(message("Live match", "Starts at 8")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, popups().size)
    }
}
