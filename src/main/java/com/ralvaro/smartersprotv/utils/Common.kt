package com.ralvaro.smartersprotv.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.TypedValue
import android.util.Xml
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import coil.load
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.callback.GetAnnouncementsSBPPanelCallback
import com.ralvaro.smartersprotv.callback.OnBackClickListenerFromDialog
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.database.MultiUserDBHandler
import com.ralvaro.smartersprotv.databinding.ActivityPushNotificationContentBinding
import com.ralvaro.smartersprotv.fragment.setElapsedSinceLastUpdate
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.player.SmartersPlayerIJK
import com.ralvaro.smartersprotv.pojo.XMLTVProgrammePojo
import java.io.InputStream
import java.net.URL
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import org.xmlpull.v1.XmlPullParser
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Helpers and process-wide holders shared by the screens. */
object Common {
    // Kotlin callers read the handler both as a property and through getLiveStreamDBHandler().
    @get:JvmName("liveStreamDBHandler")
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    var multiUserDBHandler: MultiUserDBHandler? = null
    var firebaseAnalytics: FirebaseAnalytics? = null

    fun getLiveStreamDBHandler(): LiveStreamDBHandler? = liveStreamDBHandler

    /** How many posters a category row shows before its "view all" tile. */
    val moviesLimit = 20

    /** How many channels the TV guide reads at a time when it lists only those with programmes. */
    fun getChunkSize(): Int = 10

    /** The number in the text, or 0 when it is none. */
    fun parseIntZero(s: String): Int = s.trim().toIntOrNull() ?: 0

    /** The quality a video of this width is shown with (e.g. "FHD" for 1920), "" when unknown. */
    fun getVideoQualityName(width: Int): String = when {
        // Only the width counts: 1920 gives "FHD", 1919 gives "HD", and 0 or less gives "".
        width >= 3840 -> "4K"
        width >= 1920 -> "FHD"
        width >= 1280 -> "HD"
        width > 0 -> "SD"
        else -> ""
    }

    /** Empties the background-update copy of a playlist's content (userId as stored, e.g. "3"). */
    fun clearBackupTables(userId: String?) {
        // A user ID that is not a number clears user 0.
        liveStreamDBHandler?.clearBackupTables(userId?.toIntOrNull() ?: 0)
    }

    private const val PREF_DEVICE_UUID = "device_uuid"
    private const val PREF_FIREBASE_TOKEN = "firebase_token"
    private const val PREF_SBP_PANEL_API_UPDATE = "sbp_panel_api_update"
    private const val PREF_ANNOUNCEMENTS = "sbp_panel_announcements"

    // Logged-in playlist, as LoginActivity stores it
    private fun loginPrefs(context: Context?) =
        context?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

    fun getCurrentAPPType(context: Context?): String? =
        loginPrefs(context)?.getString(AppConst.LOGIN_PREF_APP_TYPE, "")

    fun getUserID(context: Context?): Int =
        loginPrefs(context)?.getInt(AppConst.LOGIN_PREF_USER_ID, -1) ?: -1

    fun getOneStreamToken(context: Context?): String =
        loginPrefs(context)?.getString(AppConst.LOGIN_PREF_ONESTREAM_TOKEN, "") ?: ""

    /**
     * The node of the playlist's favourites and recently watched in Firebase: its server and
     * username (OneStream: token), as an md5 or with the characters Firebase keys refuse replaced.
     */
    fun getFirebaseRootNodeAddress(context: Context?, useMD5: Boolean): String {
        // A OneStream login keys on its token, so a new token points at a new node.
        val user = if (getCurrentAPPType(context) == AppConst.TYPE_ONESTREAM_API) getOneStreamToken(context)
        else loginPrefs(context)?.getString(AppConst.LOGIN_PREF_USERNAME, "") ?: ""
        val address = getFormattedURL(context) + user
        return if (useMD5) md5(address) else address.replace(Regex("[.#$\\[\\]/]"), "_")
    }

    /** The server URL as entered at login, with a scheme and a trailing slash. */
    fun getFormattedURL(context: Context?): String {
        var url = (loginPrefs(context)?.getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "") ?: "")
            .trim().lowercase(Locale.getDefault())
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "http://$url"
        }
        if (!url.endsWith("/")) {
            url += "/"
        }
        return url
    }

    fun getUrlEPG(context: Context?): String? = getFormattedURL(context)

    /**
     * Loads the logged-in playlist's TV guide into the database when it has none yet: the XMLTV
     * of its panel guide source (the panel's xmltv.php or the OneStream xml-epg), read in the
     * background.
     */
    fun installEPGIfRequired(context: Context) {
        // The fallback handler is used only for this call and is not stored in
        // liveStreamDBHandler.
        val handler = liveStreamDBHandler ?: LiveStreamDBHandler(context.applicationContext)
        val userId = getUserID(context)
        // No screen cancels this scope, so the load runs to the end even after the caller is gone.
        // A failure is only logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The guide is only loaded while the user has no programmes. Once any are stored,
                // later calls never replace them.
                if (handler.getEPGCount(userId) > 0) return@launch
                val url = handler.getPanelEPGSourceURL(userId) ?: return@launch
                // `use` closes the stream even when parsing throws. The whole document is parsed
                // into memory before anything is added.
                val programmes = URL(url).openStream().use { readXMLTV(it) }
                handler.addEPG(programmes)
            } catch (e: Exception) {
                SmartersLog.e("epg", "installing the guide failed: $e")
            }
        }
    }

    /** The programmes of an XMLTV document, times as written there (e.g. "20261214100000 +0000"). */
    private fun readXMLTV(input: InputStream): ArrayList<XMLTVProgrammePojo> {
        val programmes = ArrayList<XMLTVProgrammePojo>()
        val parser = Xml.newPullParser()
        parser.setInput(input, null)
        var programme: XMLTVProgrammePojo? = null
        // A programme is added only at its end tag. Title and desc tags outside a programme are
        // ignored because programme is null there, and a missing attribute reads null.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "programme" -> programme = XMLTVProgrammePojo().apply {
                        channel = parser.getAttributeValue(null, "channel")
                        start = parser.getAttributeValue(null, "start")
                        stop = parser.getAttributeValue(null, "stop")
                    }
                    "title" -> programme?.title = parser.nextText()
                    "desc" -> programme?.desc = parser.nextText()
                }
            } else if (parser.eventType == XmlPullParser.END_TAG && parser.name == "programme") {
                programme?.let { programmes.add(it) }
                programme = null
            }
        }
        return programmes
    }

    // Background playlist update: the playlist it is scheduled for, kept in the settings
    private const val PREF_SCHEDULED_PLAYLIST_NAME = "scheduled_playlist_name"
    private const val PREF_SCHEDULED_PLAYLIST_USERNAME = "scheduled_playlist_username"
    private const val PREF_SCHEDULED_PLAYLIST_PASSWORD = "scheduled_playlist_password"
    private const val PREF_SCHEDULED_PLAYLIST_USER_ID = "scheduled_playlist_user_id"

    /** Whether the background update is scheduled for this playlist. */
    fun isCurrentPlaylistAutoUpdateScheduledPlaylist(
        context: Context, name: String?, username: String?, password: String?, userId: String
    ): Boolean {
        val prefs = context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        // All four values must match. An unset key reads "", which never equals a null argument.
        return prefs.getString(PREF_SCHEDULED_PLAYLIST_USER_ID, "") == userId &&
            prefs.getString(PREF_SCHEDULED_PLAYLIST_NAME, "") == name &&
            prefs.getString(PREF_SCHEDULED_PLAYLIST_USERNAME, "") == username &&
            prefs.getString(PREF_SCHEDULED_PLAYLIST_PASSWORD, "") == password
    }

    /** Stops the background update worker, if it runs. */
    fun cancelCurrentlyRunningWorkerForPlaylistUpdateInBackground(context: Context?) {
        context ?: return
        // This cancels all work under the tag, whichever playlist it was scheduled for.
        WorkManager.getInstance(context).cancelAllWorkByTag(AppConst.PERIODIC_WORK_MANAGER_TAG)
    }

    private const val PREF_PLAYLIST_UPDATE_STATUS = "playlist_update_status_in_background"
    private const val PREF_ONGOING_CONTENT_UPDATE_TEXT = "ongoing_content_update_text_in_background"
    private const val PREF_ONGOING_CONTENT_UPDATE_PROGRESS = "ongoing_content_update_progress_in_background"

    private fun settingsPrefs(context: Context?) =
        context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)

    private fun setSetting(context: Context?, key: String, value: String) {
        settingsPrefs(context)?.edit()?.putString(key, value)?.apply()
    }

    fun getScheduledPlaylistName(context: Context?): String? =
        settingsPrefs(context)?.getString(PREF_SCHEDULED_PLAYLIST_NAME, "")

    fun setScheduledPlaylistName(context: Context?, name: String) =
        setSetting(context, PREF_SCHEDULED_PLAYLIST_NAME, name)

    fun getScheduledPlaylistUsername(context: Context?): String? =
        settingsPrefs(context)?.getString(PREF_SCHEDULED_PLAYLIST_USERNAME, "")

    fun setScheduledPlaylistUsername(context: Context?, username: String) =
        setSetting(context, PREF_SCHEDULED_PLAYLIST_USERNAME, username)

    fun getScheduledPlaylistPassword(context: Context?): String? =
        settingsPrefs(context)?.getString(PREF_SCHEDULED_PLAYLIST_PASSWORD, "")

    fun setScheduledPlaylistPassword(context: Context?, password: String) =
        setSetting(context, PREF_SCHEDULED_PLAYLIST_PASSWORD, password)

    /** The user ID (as stored, e.g. "3") of the playlist the background update is scheduled for. */
    fun getScheduledPlaylistUserID(context: Context?): String? =
        settingsPrefs(context)?.getString(PREF_SCHEDULED_PLAYLIST_USER_ID, "")

    fun setScheduledPlaylistUserID(context: Context?, userId: Int) =
        setSetting(context, PREF_SCHEDULED_PLAYLIST_USER_ID, userId.toString())

    /** "downloaded" while content that the background update fetched waits to be shown, else "". */
    fun getPlaylistUpdateStatusInBackground(context: Context?): String =
        settingsPrefs(context)?.getString(PREF_PLAYLIST_UPDATE_STATUS, "") ?: ""

    fun setPlaylistUpdateStatusInBackground(context: Context?, status: String) =
        setSetting(context, PREF_PLAYLIST_UPDATE_STATUS, status)

    /** How the movies of a category are sorted: "0" as the panel lists them, "1" recently added, "2" A-Z, "3" Z-A. */
    fun getVODSubCatSort(context: Context?): String? =
        settingsPrefs(context)?.getString(AppConst.LOGIN_PREF_SORT_VOD_SUB_CAT, "0")

    fun setVODSubCatSort(sorting: String, context: Context?) =
        setSetting(context, AppConst.LOGIN_PREF_SORT_VOD_SUB_CAT, sorting)

    /** How the series of a category are sorted, as for movies. */
    fun getSeriesSubCatSort(context: Context?): String? =
        settingsPrefs(context)?.getString(AppConst.LOGIN_PREF_SORT_SERIES_SUB_CAT, "0")

    fun setSeriesSubCatSort(sorting: String, context: Context?) =
        setSetting(context, AppConst.LOGIN_PREF_SORT_SERIES_SUB_CAT, sorting)

    /** What the running background update fetches ("Live TV", "Movies", "Series") and how far ("33%"). */
    fun setOngoingContentUpdateTextInBackground(context: Context?, type: String) =
        setSetting(context, PREF_ONGOING_CONTENT_UPDATE_TEXT, type)

    fun setOngoingContentUpdateProgressInBackground(context: Context?, progress: String) =
        setSetting(context, PREF_ONGOING_CONTENT_UPDATE_PROGRESS, progress)

    // Background playlist update: whether it is on, for which playlist and how often (the settings' page)
    private const val PREF_PLAYLIST_AUTO_UPDATE_STATUS = "playlist_auto_update_enable_disable_status"
    private const val PREF_PLAYLIST_TO_UPDATE = "playlist_to_update_in_background"
    private const val PREF_PLAYLIST_UPDATE_SCHEDULE_TIME = "playlist_update_schedule_time_in_background"

    /** "enable" or "disable"; "" until the page first sets it. */
    fun getPlaylistAutoUpdateEnableDisableStatus(context: Context?): String? =
        settingsPrefs(context)?.getString(PREF_PLAYLIST_AUTO_UPDATE_STATUS, "")

    fun setPlaylistAutoUpdateEnableDisableStatus(context: Context?, status: String) =
        setSetting(context, PREF_PLAYLIST_AUTO_UPDATE_STATUS, status)

    /** The playlist to update, as "name,username,password"; "" when none is chosen. */
    fun getPlaylistToUpdateInBackground(context: Context?): String? =
        settingsPrefs(context)?.getString(PREF_PLAYLIST_TO_UPDATE, "")

    fun setPlaylistToUpdateInBackground(context: Context?, playlist: String) =
        setSetting(context, PREF_PLAYLIST_TO_UPDATE, playlist)

    /** How often the update runs, as "value,unit" (e.g. "24,hours"); null until one is chosen. */
    fun getPlaylistUpdateScheduleTimeInBackground(context: Context?): String? =
        settingsPrefs(context)?.getString(PREF_PLAYLIST_UPDATE_SCHEDULE_TIME, null)

    fun setPlaylistUpdateScheduleTimeInBackground(context: Context?, time: String) =
        setSetting(context, PREF_PLAYLIST_UPDATE_SCHEDULE_TIME, time)

    /** The scheduled update that is waiting or running, or null when there is none. */
    fun getPlaylistUpdateWorkerStatusInBackground(context: Context): WorkInfo? =
        WorkManager.getInstance(context).getWorkInfosByTag(AppConst.PERIODIC_WORK_MANAGER_TAG).get()
            .firstOrNull { !it.state.isFinished }

    /** Seconds since the background update last brought in all the content; -1 when it never has. */
    fun getPlaylistLastUpdateTimeInBackground(context: Context?): Int {
        // The value starts at -1000 ms, so if it is left unset the result is -1. Milliseconds are
        // truncated: 1999 ms gives 1.
        val elapsed = Ref.LongRef()
        elapsed.element = -1000
        setElapsedSinceLastUpdate(elapsed)
        return (elapsed.element / 1000).toInt()
    }

    /** A time that many seconds back, as "3 hours ago"; "N/A" for none (a negative count). */
    fun toDuration(seconds: Long): String {
        if (seconds < 0) return "N/A"
        val units = listOf(TimeUnit.DAYS to "day", TimeUnit.HOURS to "hour", TimeUnit.MINUTES to "minute")
        for ((unit, name) in units) {
            // The count is truncated by unit: 7199 s gives "1 hour ago", 90000 s gives "1 day
            // ago", and 59 s falls through to "just now".
            val count = unit.convert(seconds, TimeUnit.SECONDS)
            if (count > 0) return "$count $name${if (count > 1) "s" else ""} ago"
        }
        return "just now"
    }

    // Settings read by other screens
    private const val PREF_COLLAPSIBLE_SIDEBAR_MENU = "collapsible_sidebar_menu_visibility_status"

    /** "visible" or "hide": whether the movies and series pages show their quick-actions sidebar. */
    fun getCollapsibleSidebarMenuVisibilityStatus(context: Context?): String =
        settingsPrefs(context)?.getString(PREF_COLLAPSIBLE_SIDEBAR_MENU, "visible") ?: "visible"

    fun setCollapsibleSidebarMenuVisibilityStatus(context: Context?, status: String) =
        setSetting(context, PREF_COLLAPSIBLE_SIDEBAR_MENU, status)

    /** Whether the app may show its pop-ups (the push notifications) over other apps. */
    fun getDrawOverOtherAppsPermissionStatus(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Whether Google Play services are there (and so push notifications can come). */
    fun checkGooglePlayServicesAvailability(context: Context): Boolean = try {
        // Any exception counts as unavailable.
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    } catch (e: Exception) {
        false
    }

    // Web requests: one HTTP client, a Retrofit for each base URL
    private var okHttpClient: OkHttpClient? = null

    private fun retrofit(baseUrl: String): Retrofit? = try {
        // The client is built once and shared by every base URL, so they all use the same
        // connection pool and the same 60-second timeouts.
        if (okHttpClient == null) {
            okHttpClient = OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true).build()
        }
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(okHttpClient!!)
            .addConverterFactory(GsonConverterFactory.create())
            // Answers come on the main thread, as Retrofit delivers them on a device
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
    } catch (e: Exception) {
        null
    }

    /** The playlist's server: the panel API and the OneStream API. */
    fun retrofitObject(context: Context?): Retrofit? =
        if (context == null) null else retrofit(getFormattedURL(context))

    /** The announcements panel, whose address the AppSync query gives at start. */
    fun retrofitObjectFirebase(context: Context?): Retrofit? = retrofit(AppConst.SBP_PANEL_BASE_URL)

    fun retrofitObjectSBPPanelAnnouncements(context: Context?): Retrofit? = retrofitObjectFirebase(context)

    fun retrofitObjectTMDB(): Retrofit? = retrofit(AppConst.TMDB_BASE_URL)

    /** The random number that signs the announcements panel's requests, drawn by the screen. */
    var randomNumber: String? = ""

    /**
     * The text is hashed as UTF-8 and the result is lowercase hex, 32 characters.
     */
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    fun getDeviceUUID(context: Context?): String? =
        context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            ?.getString(PREF_DEVICE_UUID, "")

    fun setDeviceUUID(uuid: String, context: Context) {
        context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .edit().putString(PREF_DEVICE_UUID, uuid).apply()
    }

    /** The id under which the announcements panel knows this device. */
    fun setFirebaseToken(token: String?, context: Context?) {
        context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            ?.edit()?.putString(PREF_FIREBASE_TOKEN, token)?.apply()
    }

    /** Whether the panel's announcements are to be fetched again (a push said so, or a fetch failed). */
    fun setSBPPanelAPIUpdateStatus(context: Context?, status: Boolean) {
        context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            ?.edit()?.putBoolean(PREF_SBP_PANEL_API_UPDATE, status)?.apply()
    }

    // The announcements last fetched from the panel, kept in the settings as JSON
    private var announcementsList: ArrayList<GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo>? = null

    fun getAnnouncementsList(context: Context?): ArrayList<GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo>? {
        // Only a successful read is cached. With nothing stored, null is returned and the next
        // call reads again. Once cached, this copy is only changed through setAnnouncementsList.
        if (announcementsList == null) {
            val json = context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                ?.getString(PREF_ANNOUNCEMENTS, null) ?: return null
            announcementsList = Gson().fromJson(json,
                object : TypeToken<ArrayList<GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo>>() {}.type)
        }
        return announcementsList
    }

    fun setAnnouncementsList(context: Context?, list: ArrayList<GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo>?) {
        announcementsList = list
        context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            ?.edit()?.putString(PREF_ANNOUNCEMENTS, list?.let { Gson().toJson(it) })?.apply()
    }

    fun logFirebaseAnalytics(screenName: String, screenClass: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    fun showToast(context: Context?, message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    fun showLongToast(context: Context?, message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    fun getTextSequenceFromHTML(html: String): CharSequence =
        Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    /** A length in dp as pixels of this screen. */
    fun convertPixeltoDp(value: Int, context: Context?): Int =
        if (context == null) value else (value * context.resources.displayMetrics.density).toInt()

    /** The colour that the current theme gives the attribute. */
    fun getColorAccordingToTheme(context: Context?, attr: Int): Int {
        val value = TypedValue()
        context?.theme?.resolveAttribute(attr, value, true)
        // If the attribute does not resolve, data stays 0.
        return value.data
    }

    // ------------------------------------------------ screens: focus, layout changes, theme

    /** Keeps the D-pad focus out of the view (and all inside it). */
    fun blockFocus(view: View?) {
        if (view is ViewGroup) view.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        else view?.isFocusable = false
    }

    fun unBlockFocus(view: View?) {
        if (view is ViewGroup) view.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        else view?.isFocusable = true
    }

    /**
     * Ends the layout change still running in the layout and animates the next one, as when a
     * ConstraintSet is applied to it next.
     */
    fun animationCompleteCallback(layout: ConstraintLayout?) {
        layout ?: return
        // The running change is ended first so the next one starts from final bounds instead of
        // stacking. The new change takes 300 ms.
        TransitionManager.endTransitions(layout)
        TransitionManager.beginDelayedTransition(layout, ChangeBounds().setDuration(300))
    }

    fun setDefaultThemeBackgroundColor(view: View) {
        view.setBackgroundColor(getColorAccordingToTheme(view.context, android.R.attr.colorBackground))
    }

    fun isSelectedLocaleRTL(context: Context?): Boolean =
        context?.resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** The languages the settings offer, by the name stored for the choice. */
    val appLanguages = linkedMapOf(
        "English" to Locale.ENGLISH, "Arabic" to Locale("ar"), "French" to Locale.FRENCH,
        "German" to Locale.GERMAN, "Spanish" to Locale("es"), "Turkish" to Locale("tr")
    )

    /** The language chosen in the settings, or null while none is chosen. */
    fun getSelectedLanguageLocale(context: Context?): Locale? =
        appLanguages[loginPrefs(context)?.getString(AppConst.LOGIN_PREF_SELECTED_LANGUAGE, null)]

    fun getNightMode(context: Context?): Boolean =
        (context?.resources?.configuration?.uiMode ?: 0) and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES

    fun getApplicationName(context: Context?): String? =
        context?.applicationInfo?.loadLabel(context.packageManager)?.toString()

    // ------------------------------------------------ playback and its checks

    /**
     * The app's identity strings are hidden in its sources and decoded here; the decoder is not
     * part of these sources, so a hidden string stays as it is.
     */
    fun ukde(s: String?): String? = s ?: ""

    /** Whether the app has been bought, as the billing settings say (unpaid until then). */
    fun getBillingP(prefs: SharedPreferences?): Boolean? = prefs?.getBoolean(AppConst.BILLING_P_KEY, false)

    /** The movies the player may go through, starting with the one it is asked to play. */
    var vodList: List<LiveStreamsDBModel>? = ArrayList()
        /**
         * A generated setter would have the same JVM signature as setVodList below once the types
         * are erased, hence the rename.
         */
        @JvmName("vodList") set

    fun setVodList(list: MutableList<LiveStreamsDBModel>) {
        vodList = list
    }

    /**
     * Plays a movie (or, for streamType "series", an episode) of the playlist: the OneStream
     * address given, or the panel's address of the stream.
     */
    fun playWithPlayerVOD(
        context: Context?, from: String, streamId: String?, streamType: String?, containerExtension: String?,
        num: String?, title: String?, url: String?, duration: Int
    ) {
        context ?: return
        val prefs = loginPrefs(context)
        // Any streamType other than "series", including null, plays as a movie.
        val path = if (streamType == "series") "series" else "movie"
        val address = if (!url.isNullOrEmpty()) url else getFormattedURL(context) + path + "/" +
            prefs?.getString(AppConst.LOGIN_PREF_USERNAME, "") + "/" +
            prefs?.getString(AppConst.LOGIN_PREF_PASSWORD, "") + "/" + streamId + "." + containerExtension
        context.startActivity(
            Intent(context, SmartersPlayerIJK::class.java)
                .putExtra("type", path)
                .putExtra("VIDEO_NUM", num)
                .putExtra("VIDEO_TITLE", title)
                .putExtra("VIDEO_PATH", address)
                .putExtra("VIDEO_DURATION", duration)
        )
    }

    /**
     * Asks for the parental PIN of the logged-in user; the right PIN goes on through the listener's
     * onSubmitButtonPressed, cancelling through onCancelButtonPressed.
     */
    fun showPasswordDialog(context: Context?, listener: CustomKeyboardCallbackListener, scope: LifecycleCoroutineScope) {
        context ?: return
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.custom_layout_ask_parental_pin)
        val fields = listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4).map { dialog.findViewById<EditText>(it) }
        dialog.findViewById<LinearLayout>(R.id.btn_save).setOnClickListener {
            val pin = fields.joinToString("") { it.text.toString() }
            // The four fields are joined in order (e.g. 1,2,3,4 gives "1234"), so a PIN needs one
            // character in each.
            if (pin.length < fields.size) {
                showToast(context, context.getString(R.string.please_fill_all_fields))
                return@setOnClickListener
            }
            val username = loginPrefs(context)?.getString(AppConst.LOGIN_PREF_USERNAME, "") ?: ""
            scope.launch {
                val saved = withContext(Dispatchers.IO) {
                    // The database is read off the main thread. The first entry for the username
                    // that has a non-empty PIN is used.
                    liveStreamDBHandler?.getAllPassword(getUserID(context))
                        ?.firstOrNull { it.userDetail.contains(username) && !it.userPassword.isNullOrEmpty() }
                }
                // With no stored PIN, every entry is refused.
                if (saved != null && saved.userPassword == pin) {
                    dialog.dismiss()
                    listener.onSubmitButtonPressed()
                } else {
                    showToast(context, context.getString(R.string.invalid_pin))
                }
            }
        }
        dialog.findViewById<LinearLayout>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
            listener.onCancelButtonPressed()
        }
        dialog.show()
        // Focus is requested after show() so the D-pad starts on the first digit.
        fields[0].requestFocus()
    }

    fun showAppExitDialog(activity: Activity, listener: OnBackClickListenerFromDialog) {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.custom_layout_exit_app)
        dialog.findViewById<TextView>(R.id.title_exit_app).text =
            activity.getString(R.string.exit_app_message)
        dialog.findViewById<LinearLayout>(R.id.btn_exit).setOnClickListener {
            dialog.dismiss()
            listener.onPositiveButtonClickedFromDialog()
        }
        dialog.findViewById<LinearLayout>(R.id.btn_cancel).setOnClickListener { dialog.dismiss() }
        // This listener runs on every dismissal, including right after the exit button.
        // onCancelButtonClickedFromDialog therefore also follows
        // onPositiveButtonClickedFromDialog.
        dialog.setOnDismissListener { listener.onCancelButtonClickedFromDialog() }
        dialog.show()
        dialog.findViewById<LinearLayout>(R.id.btn_cancel).requestFocus()
    }

    /** Shows the content of a push notification that opened the app. */
    fun showPushNotificationDataDialog(activity: Activity, title: String, message: String, imageUrl: String) {
        // A dialog can't be shown on an activity that is finishing.
        if (activity.isFinishing) return
        val binding = ActivityPushNotificationContentBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        binding.containerTitle.text = title
        binding.notificationMessage.text = message
        if (imageUrl.isNotEmpty()) {
            binding.notificationImage.load(imageUrl)
        } else {
            binding.notificationImage.visibility = View.GONE
        }
        // Only the dismiss button is offered.
        binding.btnCancel.visibility = View.GONE
        binding.btnDismiss.setOnClickListener { dialog.dismiss() }
        dialog.show()
        binding.btnDismiss.requestFocus()
    }
}
