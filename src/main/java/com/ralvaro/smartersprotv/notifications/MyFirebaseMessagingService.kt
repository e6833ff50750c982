/*
 * Receives push messages and shows each one as a focusable overlay card in the top-right corner of
 * the screen, removed by its buttons, the back key or a timer. Messages reach the card by two
 * routes: onMessageReceived, reached through the library's normal dispatch, and handleIntent,
 * which reads the raw intent extras itself when the process is neither foreground nor visible.
 * Certain fixed titles are treated as an update signal and produce no card. The route taken is
 * stored in a shared flag, which the OK button reads to choose between a local broadcast and
 * starting SplashActivity. One CountDownTimer reference serves all cards; removeWindow cancels it
 * before detaching a card.
 */
package com.ralvaro.smartersprotv.notifications

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.net.Uri
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.SplashActivity
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Holds the timer of the most recently shown card. removeWindow cancels it and sets it to
     * null, and onTick stops the timer when it finds the field null.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * How long a card stays fully visible: 10000 ms, followed by a 500 ms fade in onFinish.
     */
    private var NOTIFICATION_AUTO_DISMISS_AFTER_MILLIS = 10000L
    /**
     * Tick interval. With the 10000 ms total the timer ticks about ten times, and each tick only
     * checks whether the timer has been cleared.
     */
    private var NOTIFICATION_TIMER_STEP_MILLIS = 1000L
    /**
     * True when the card came from onMessageReceived and false when it came from handleIntent's
     * background route. The OK button reads it at click time; it is not captured when the card is
     * built.
     */
    private var isViewNotificationClickedWhenAppForeground = false
    /**
     * Tag of the control that last gained focus, written by OnFocusChangeAccountListener.
     */
    private var selectedButton = ""

    /**
     * Defers entirely to the base implementation; the token is not stored or sent here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    /**
     * For notification messages the library calls this while the app is in the foreground, which
     * is why this route marks the card as a foreground one.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        try {
            val title = message.notification?.title ?: ""
            val body = message.notification?.body ?: ""
            // Read from the data payload rather than the notification block, and empty when the
            // key is absent. The card displays the plain body; this value is what the OK button
            // passes on as the message.
            val custombody = if (message.data["custombody"] != null) message.data["custombody"]!! else ""
            // Calling toString on a null Uri gives the text "null", so a message without an image
            // passes "null" rather than an empty string.
            val imageUrl = message.notification?.imageUrl.toString()
            // Either title, in any letter case, counts as an update signal: the status is recorded
            // through Common, a local broadcast is sent, and no card is shown.
            if (
                title.equals("8333whmcssmarters156168514", ignoreCase = true)
                ||
                title.equals("This app has been updated in the background.", ignoreCase = true)
            )
            {
                Common.setSBPPanelAPIUpdateStatus(this@MyFirebaseMessagingService, true)
                val intentUpdateAnnouncements = Intent(AppConst.ACTION_UPDATE_SBP_ANNOUNCEMENTS)
                intentUpdateAnnouncements.action = AppConst.ACTION_UPDATE_SBP_ANNOUNCEMENTS
                LocalBroadcastManager.getInstance(this@MyFirebaseMessagingService).sendBroadcast(intentUpdateAnnouncements)
            }
            else
            {
                // Set before the card is built so that OK sends a broadcast to the running app
                // instead of starting an activity.
                isViewNotificationClickedWhenAppForeground = true
                showPushNotificationPopUpInTopRightCorner(title, body, custombody, imageUrl)
            }
        }
        catch (e: Exception) {
        }
    }

    /**
     * Runs for every incoming message intent. super.handleIntent is called first so the library's
     * own dispatch, including onMessageReceived, still happens. The parsing below runs only when
     * the process is neither foreground nor visible, which keeps a message from being shown by
     * both routes.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        var packageImportance = ""
        try {
            val myProcess = ActivityManager.RunningAppProcessInfo()
            // getMyMemoryState fills the passed record with this process's state, including its
            // importance.
            ActivityManager.getMyMemoryState(myProcess)
            val importance: Int = myProcess.importance
            if (importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                // If the lookup throws, packageImportance stays empty and the message is handled
                // as a background one.
                packageImportance = "foreground"
            }
        }
        catch (e: Exception) {
            
        }
        try {
            if (packageImportance != "foreground") {
                if (intent != null) {
                    if (intent.extras != null) {
                        if (intent.extras?.keySet() != null) {
                            val keySet = intent.extras?.keySet() ?: HashSet()
                            val intentIterator: MutableIterator<String> = keySet.iterator()
                            var title = ""
                            var body = ""
                            var custombody = ""
                            var imageUrl = ""
                            var isNotificationMessage = false
                            while (intentIterator.hasNext()) {
                                val key: String = intentIterator.next()
                                val value = intent.extras?.get(key)
                                // Any key with the gcm.notification. prefix marks a notification
                                // message. A data-only message, such as one carrying just
                                // custombody, leaves the flag false and shows nothing. Example:
                                // the extras gcm.notification.title=Hi and custombody=<b>x</b>
                                // give title Hi, an empty body and custombody <b>x</b>, and a card
                                // is shown.
                                if (key.startsWith("gcm.notification.", ignoreCase = true)) isNotificationMessage = true
                                if (key.equals("gcm.notification.title", ignoreCase = true)) {
                                    if (value != null) title = value.toString()
                                } else if (key.equals("gcm.notification.body", ignoreCase = true)) {
                                    if (value != null) body = value.toString()
                                } else if (key.equals("custombody", ignoreCase = true)) {
                                    if (value != null) custombody = value.toString()
                                } else if (key.equals("gcm.notification.image", ignoreCase = true)) {
                                    if (value != null) imageUrl = value.toString()
                                }
                            }
                            // Unlike onMessageReceived, this route treats only this one title as
                            // an update signal, and it records the status without sending a
                            // broadcast.
                            if (title.equals(
                                    "This app has been updated in the background.",
                                    ignoreCase = true
                                )
                            ) {
                                Common.setSBPPanelAPIUpdateStatus(
                                    this@MyFirebaseMessagingService,
                                    true
                                )
                            } else if (isNotificationMessage) {
                                // False makes OK start SplashActivity with the content instead of
                                // broadcasting to an activity already on screen.
                                isViewNotificationClickedWhenAppForeground = false
                                showPushNotificationPopUpInTopRightCorner(
                                    title,
                                    body,
                                    custombody,
                                    imageUrl
                                )
                            }
                        }
                    }
                }
            }
        }
        catch (e: Exception) {
        }
    }

    /**
     * Starts SplashActivity in a new task, with the content under the extras title, message and
     * img. The new-task flag is required because the start comes from a service context rather
     * than an activity.
     */
    private fun launchRalvaRoAndDisplayNotificationContent(
        title: String,
        message: String,
        img: String
    ) {
        startActivity(
            Intent(this, SplashActivity::class.java).putExtra("title", title)
                .putExtra("message", message).putExtra("img", img).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
        )
    }

    /**
     * Opens the system screen where the user grants or revokes this app's permission to draw over
     * other apps, which the cards need. The package: URI selects this app's entry. Below API 23 it
     * does nothing, because that screen and Settings.canDrawOverlays exist only from API 23
     * onward.
     */
    private fun launchSystemDialogForPermissionChange() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val myIntent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + packageName)
                )
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(myIntent)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Restyles the card's three controls as D-pad focus moves, matching on each view's tag. A
     * focused control gets the focused background and white text or icon, and an unfocused one
     * gets the unfocused background and black. Views tagged btn_ok or btn_dismiss must be
     * TextViews, and options_menu must be a LinearLayout holding icon_menu, or the casts throw.
     * Views with any other tag are left alone.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                when (view.tag) {
                    "btn_ok" -> {
                        selectedButton = "btn_ok"
                        view.setBackgroundResource(R.drawable.shape_window_notification_button_focused)
                        (view as TextView).setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                    }
                    "btn_dismiss" -> {
                        selectedButton = "btn_dismiss"
                        view.setBackgroundResource(R.drawable.shape_window_notification_button_focused)
                        (view as TextView).setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                    }
                    "options_menu" -> {
                        selectedButton = "options_menu"
                        // SRC_IN replaces the icon's colour while keeping its shape.
                        view.setBackgroundResource(R.drawable.shape_window_options_menu_bg_focused)
                        (view as LinearLayout).findViewById<ImageView>(R.id.icon_menu).setColorFilter(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                    }
                }
            } else {
                when (view.tag) {
                    "btn_ok" -> {
                        view.setBackgroundResource(R.drawable.shape_window_notification_button_unfocused)
                        (view as TextView).setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.black,
                                null
                            )
                        )
                    }
                    "btn_dismiss" -> {
                        view.setBackgroundResource(R.drawable.shape_window_notification_button_unfocused)
                        (view as TextView).setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.black,
                                null
                            )
                        )
                    }
                    "options_menu" -> {
                        view.setBackgroundResource(R.drawable.shape_window_options_menu_bg_unfocused)
                        (view as LinearLayout).findViewById<ImageView>(R.id.icon_menu).setColorFilter(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.black,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                    }
                }
            }
        }
    }

    /**
     * Tears down a card. It cancels the shared timer first so that a pending onFinish cannot fade
     * and remove the card again, then detaches the view. It is called from the two buttons, the
     * back key, the menu option and the end of the fade. Any exception, such as one from removing
     * a view that is already gone, is swallowed, so repeated calls do nothing further.
     */
    internal fun removeWindow(
        rootContainer: ConstraintLayout?,
        windowManager: WindowManager,
        notificationView: View?
    ) {
        try {
            if (countdownTimer != null) {
                countdownTimer!!.cancel()
                countdownTimer = null
            }
            windowManager.removeViewImmediate(notificationView)
            windowManager.removeView(notificationView)
        } catch (e: Exception) {
        }
    }

    // Fades out and removes the notification once NOTIFICATION_AUTO_DISMISS_AFTER_MILLIS have passed,
    // ticking every NOTIFICATION_TIMER_STEP_MILLIS
    private fun startAutoDismissTimer(
        rootContainer: ConstraintLayout?,
        windowManager: WindowManager,
        notificationView: View?
    ) {
        try {
            // The timer is stored in the field before it starts so that removeWindow can cancel
            // it. A card shown later replaces this reference.
            countdownTimer = object : CountDownTimer(
                NOTIFICATION_AUTO_DISMISS_AFTER_MILLIS,
                NOTIFICATION_TIMER_STEP_MILLIS
            ) {

                override fun onTick(millisUntilFinished: Long) {
                    try {
                        // Stops ticking once removeWindow has cleared the field.
                        if (countdownTimer == null) {
                            cancel()
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFinish() {
                    try {
                        // Fades the card's root container from opaque to transparent over 500 ms.
                        // The window is removed whether the fade ends or is cancelled, so a
                        // cancelled fade does not leave an invisible card attached.
                        val animator = ObjectAnimator.ofFloat(rootContainer, "alpha", 1f, 0f)
                        animator.duration = 500
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                removeWindow(rootContainer, windowManager, notificationView)
                            }
                            override fun onAnimationCancel(animation: Animator) {
                                removeWindow(rootContainer, windowManager, notificationView)
                            }
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        animator.start()
                    } catch (e: Exception) {
                        println(e.message.toString())
                    }
                }
            }
            countdownTimer?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Builds and shows the overlay card. It does nothing below API 23 or without overlay
     * permission. The work is posted to the main looper because window and view calls must run on
     * the UI thread, while Firebase delivers messages on a worker thread. message is shown on the
     * card; messageHTML and image are used only when OK is clicked.
     */
    fun showPushNotificationPopUpInTopRightCorner(
        title: String,
        message: String,
        messageHTML: String,
        image: String
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this@MyFirebaseMessagingService)) {
                Handler(Looper.getMainLooper()).post {
                    try {
                        val windowManager =
                            getSystemService(WINDOW_SERVICE) as WindowManager
                        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays, and
                        // older versions use TYPE_PHONE. FLAG_NOT_TOUCH_MODAL lets touches outside
                        // the card reach the windows behind it. FLAG_NOT_FOCUSABLE is not set, so
                        // the card can take key focus from a remote.
                        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            LayoutParams(
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                LayoutParams.TYPE_APPLICATION_OVERLAY,
                                LayoutParams.FLAG_NOT_TOUCH_MODAL or LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                                PixelFormat.TRANSPARENT
                            )
                        } else {
                            LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                LayoutParams.TYPE_PHONE,
                                LayoutParams.FLAG_NOT_TOUCH_MODAL or LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                                PixelFormat.TRANSPARENT
                            )
                        }

                        //Specify the view position
                        params.gravity = Gravity.TOP or Gravity.END
                        // With TOP|END gravity, x=0 and y=100 place the card flush against the
                        // right edge, 100 pixels down from the top.
                        params.x = 0
                        params.y = 100
                        // Declared before the container so that its back-key handler can capture
                        // them; both are assigned after inflation.
                        var rootContainer: ConstraintLayout? = null
                        var notificationView: View? = null
                        // The container catches BACK when the key is released and removes the
                        // card. Returning true consumes the event, so it does not reach the app
                        // beneath.
                        val view: LinearLayout = @SuppressLint("ViewConstructor") object : LinearLayout(this) {
                            override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
                                if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                                    removeWindow(rootContainer, windowManager, notificationView)
                                    return true
                                }
                                return super.dispatchKeyEvent(event)
                            }
                        }
                        // Inflating into a non-null root attaches the layout and returns that
                        // root. notificationView is therefore the container itself, and the back
                        // handler removes the same view that was added to the window.
                        notificationView = View.inflate(
                            this@MyFirebaseMessagingService,
                            R.layout.layout_push_notification_tv,
                            view
                        )
                        rootContainer =
                            notificationView?.findViewById<ConstraintLayout>(R.id.root_container)
                        val tvTitle = notificationView?.findViewById<TextView>(R.id.tv_title)
                        val tvMessage =
                            notificationView?.findViewById<TextView>(R.id.tv_message)
                        val tvBtnOk = notificationView?.findViewById<TextView>(R.id.btn_ok)
                        val tvBtnCancel =
                            notificationView?.findViewById<TextView>(R.id.btn_dismiss)
                        val tvBtnMenu: LinearLayout? =
                            notificationView?.findViewById(R.id.options_menu)
                        tvBtnOk?.isFocusable = true
                        tvBtnCancel?.isFocusable = true
                        tvBtnMenu?.isFocusable = true
                        tvTitle?.text = title
                        tvMessage?.text = message
                        // Each control gets its own listener instance, and all of them write to
                        // the same selectedButton field.
                        tvBtnOk?.onFocusChangeListener = OnFocusChangeAccountListener()
                        tvBtnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
                        tvBtnMenu?.onFocusChangeListener = OnFocusChangeAccountListener()
                        tvBtnCancel?.setOnClickListener {
                            removeWindow(rootContainer, windowManager, notificationView)
                        }
                        // The card is removed before anything else happens. When the flag is true,
                        // the content is stored in AppConst fields and a local broadcast tells the
                        // running app to read them. Otherwise SplashActivity is started with the
                        // content as extras.
                        tvBtnOk?.setOnClickListener {
                            removeWindow(rootContainer, windowManager, notificationView)
                            if (isViewNotificationClickedWhenAppForeground) {
                                try {
                                    AppConst.NOTIFICATION_TITLE = title
                                    AppConst.NOTIFICATION_MESSAGE = messageHTML
                                    AppConst.NOTIFICATION_IMAGE = image
                                    val intentNotification =
                                        Intent(AppConst.ACTION_RECEIVE_NOTIFICATION_APP_FOREGROUND)
                                    intentNotification.action = AppConst.ACTION_RECEIVE_NOTIFICATION_APP_FOREGROUND
                                    LocalBroadcastManager.getInstance(this@MyFirebaseMessagingService)
                                        .sendBroadcast(intentNotification)
                                } catch (e: Exception) {
                                }
                            } else {
                                launchRalvaRoAndDisplayNotificationContent(title, messageHTML, image)
                            }
                        }
                        var popupWindow: PopupWindow? = null
                        // Opens a small focusable popup below the menu control, shifted 100 px
                        // left and 10 px down. Its single option opens the overlay-permission
                        // screen and closes the card. popupWindow is declared outside the
                        // listener, and each click replaces it.
                        tvBtnMenu?.setOnClickListener { view ->
                            val popupView = LayoutInflater.from(view.context).inflate(
                                R.layout.custom_menu_notification_window,
                                null
                            )
                            // Set the width and height of the popup window
                            val width = resources.getDimensionPixelSize(R.dimen._90sdp)
                            // The dimension resources are converted to whole pixels, so the
                            // popup's size follows the device density.
                            val height = resources.getDimensionPixelSize(R.dimen._35sdp)
                            // Create the PopupWindow
                            popupWindow = PopupWindow(popupView, width, height, true)
                            // Set an OnClickListener for the TextView inside the popup
                            val textView: TextView =
                                popupView.findViewById<TextView>(R.id.option1)
                            textView.setOnClickListener {
                                try {
                                    launchSystemDialogForPermissionChange()
                                    removeWindow(rootContainer, windowManager, notificationView)
                                }
                                catch (e: Exception) {
                                }
                            }
                            // Show the PopupWindow with a drop-down effect
                            popupWindow?.showAsDropDown(view, -100, 10, Gravity.CENTER)
                        }
                        try {
                            // Adding the view to the window manager is what makes the card appear;
                            // if this throws, the exception is swallowed and the following steps
                            // still run.
                            windowManager.addView(notificationView, params)
                        }
                        catch (e: Exception) {
                        }
                        // Focus is requested after the card has been added, so a remote's D-pad
                        // starts on OK.
                        tvBtnOk?.requestFocus()
                        // The timer starts last, so the ten seconds count from the moment the card
                        // is shown.
                        startAutoDismissTimer(
                            rootContainer,
                            windowManager,
                            notificationView
                        )
                    }
                    catch (e: Exception) {
                        e.message
                    }
                }
            }
        }
    }

    /**
     * Converts HTML text to styled text with Html.fromHtml. If that call throws, the input is
     * returned unchanged.
     */
    fun getTextSequenceFromHTML(html: String?): CharSequence? {
        var result: CharSequence? = html
        try {
            result = Html.fromHtml(html)
        } catch (e: Exception) {
        }
        return result
    }
}
