/*
 * Drives the app under Robolectric much as a device would, for tests that walk through its
 * screens. AppDriver keeps its own back stack of activity controllers: launch starts the launcher
 * activity, and settle repeatedly runs the main looper, turns each activity the app started into a
 * new top of the stack (or holds a permission request for answerPermissions) and drops finished
 * activities, resuming the one below. Input methods (click, tap, type, key, push, home, later)
 * each end in settle, so after any call the stack reflects what the app did; step parses one text
 * command into these calls and turns System.exit into an empty stack. texts and describe read the
 * visible views of the top activity, its dialog and overlay pop-ups. TaskActivityShadow,
 * processImportance and WorkClockShadow supply device behaviour that settle, home and later rely
 * on.
 */
package com.ralvaro.smartersprotv

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.ContentProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ralvaro.smartersprotv.notifications.MyFirebaseMessagingService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.ShadowViewRootImpl
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.security.Permission
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Runs the app the way Android starts it: the manifest's launcher activity, then every activity
 * the app starts, each in turn on top. It clicks, types and presses keys on what is on screen, and
 * tells what the screen shows.
 */
class AppDriver {
    /**
     * The app's activities in the order they were started; the last one is the screen on top.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()
    /**
     * The last toast that newToast reported, so the same toast is not reported twice.
     */
    private var lastToast: CharSequence? = null
    /**
     * The activity that asked for permissions and its request intent, held until answerPermissions
     * consumes it.
     */
    private var permissionRequest: Pair<Activity, Intent>? = null
    /**
     * Set by the security manager's checkExit and never cleared; once true, exitRefused empties
     * the stack.
     */
    private var exited = false
    /**
     * Set by home and cleared by start; while it is true, lines reports only pop-ups, and the next
     * start brings the process back to the foreground instead of stopping the top screen.
     */
    private var background = false
    /**
     * Created on the first push and then reused, so later pushes reach the same service instance.
     */
    private val messaging by lazy { Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get() }

    /** Told of each screen as it comes up, with what it shows. */
    var onScreen: ((String) -> Unit)? = null

    /**
     * Throws NoSuchElementException once the stack is empty, so callers check closed first.
     */
    val current: Activity get() = stack.last().get()

    /** True when no screen of the app is left: it has finished them all, or ended its process. */
    val closed: Boolean get() = stack.isEmpty()

    /**
     * Creates the manifest's content providers, as Android does when the app's process starts
     * (androidx.startup's InitializationProvider starts WorkManager).
     */
    fun startProviders(): AppDriver {
        val app = RuntimeEnvironment.getApplication()
        // A package without providers yields a null array, which orEmpty turns into no work.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        return this
    }

    /** Starts the launcher activity and follows the activities it starts. */
    fun launch(): AppDriver {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Takes the first activity that answers the launcher intent, and throws if there is none.
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        start(Intent(launcher).setClassName(app, info.name))
        return settle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        // Only called with explicit intents: settle starts only intents that carry a component.
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // The screen below goes to the background, as on a device; an app in the background comes to the front
        if (background) processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        else stack.lastOrNull()?.pause()?.stop()
        background = false
        // setup takes the new activity through create, start and resume and makes it visible
        // before it is pushed.
        stack.add(Robolectric.buildActivity(cls, intent).setup())
        // The listener gets the new screen's description right after it is set up.
        onScreen?.invoke(describe())
    }

    /** Lets the app's work run: main-thread messages, timers, background threads and new screens. */
    fun settle(seconds: Long = 2): AppDriver {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each round idles the main looper for 100 ms, so the default 2 seconds is 20 rounds; the
        // 20 ms real sleep per round gives background threads time to post their results.
        repeat((seconds * 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            var next = app.nextStartedActivity
            // Drains every intent started in this round, so a screen that starts another at once
            // is stacked in the same round.
            while (next != null) {
                // One without a component is for the system; a permission request waits for allow or deny
                if (next.component != null) start(next)
                else if (next.action == PackageManager.ACTION_REQUEST_PERMISSIONS) permissionRequest = current to next
                next = app.nextStartedActivity
            }
            // Screens the app has finished go (after finishAffinity, those below it too); the one below comes back when
            // the one on top is gone
            val top = stack.lastOrNull()
            // Index of the highest activity that called finishAffinity, or -1 when none did, which
            // makes the test below never true for position.
            val affinity = stack.indexOfLast { (Shadow.extract<Any>(it.get()) as? TaskActivityShadow)?.finishedAffinity == true }
            // For a stack [A, B, C] where B called finishAffinity and is finishing, the index is
            // 1: A goes because it lies below, B because it is finishing, and C stays.
            stack.filterIndexed { i, it -> i < affinity || it.get().isFinishing || it.get().isDestroyed }.forEach {
                // Only the top screen is still resumed, so only it needs pause and stop before
                // destroy; the ones below were stopped when they were covered.
                if (it === top && !it.get().isDestroyed) it.pause().stop()
                if (!it.get().isDestroyed) it.destroy()
                stack.remove(it)
            }
            // When the top screen was removed, the new top gets restart and resume, as a screen
            // does when the one above it closes.
            if (top != null && top !== stack.lastOrNull() && stack.isNotEmpty()) stack.last().restart().resume()
            Thread.sleep(20)
        }
        return this
    }

    /** The dialog shown on the current screen; one left open on a screen below does not count. */
    private fun topDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && activityOf(it.context) === current }

    private fun activityOf(context: Context): Activity? =
        context as? Activity ?: (context as? ContextWrapper)?.let { activityOf(it.baseContext) }

    /** The windows the app shows over other apps (the push notification's pop-up). */
    private fun popUps(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(current.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views
            .filter { (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }

    /** The root view that gets input: a pop-up, else the dialog on top, else the current activity's window. */
    private fun topRoot(): View = popUps().lastOrNull() ?: topDialog()?.window?.decorView ?: current.window.decorView

    fun view(idName: String): View {
        // getIdentifier returns 0 for a name that is not a resource id, so a misspelt id fails
        // here rather than as a missing view.
        val id = current.resources.getIdentifier(idName, "id", current.packageName)
        require(id != 0) { "no view id '$idName'" }
        // The top root is searched first, so a pop-up's or dialog's view wins over an activity
        // view with the same id; the activity is searched after that.
        return topRoot().findViewById(id) ?: current.findViewById(id)
            ?: throw IllegalArgumentException("'$idName' is not on screen")
    }

    fun click(idName: String): AppDriver {
        // performClick calls the click listener directly, without any check of size, position or
        // visibility; tap makes those checks.
        view(idName).performClick()
        return settle()
    }

    /**
     * Touches the middle of the view, as a finger does on a phone: fails where the view has no size, lies off its
     * window, or another view takes the touch.
     */
    fun tap(idName: String): AppDriver {
        val target = view(idName)
        val root = target.rootView
        // Window coordinates of the view's top-left corner, comparable with the root view's size.
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        check(target.isShown) { "'$idName' is hidden" }
        check(target.width > 0 && target.height > 0) { "'$idName' is ${target.width}x${target.height} px" }
        // The touch point is the view's centre: a view at 20,100 that is 100 by 40 px is touched
        // at 70,120.
        val x = at[0] + target.width / 2f
        val y = at[1] + target.height / 2f
        check(x < root.width && y < root.height && x >= 0 && y >= 0) { "'$idName' is off the screen, at $x,$y" }
        val now = SystemClock.uptimeMillis()
        fun touch(action: Int) = MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, x, y, 0).apply {
            source = InputDevice.SOURCE_TOUCHSCREEN
            root.viewRootImpl.dispatchInputEvent(this)
        }
        touch(MotionEvent.ACTION_DOWN)
        // The main looper runs while the finger is down, so the view can show its pressed state
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The touch can be taken by a child inside the target, so a pressed descendant counts as
        // reaching it.
        fun pressed(view: View): Boolean = view.isPressed || (view as? ViewGroup)?.let { group -> (0 until group.childCount).any { pressed(group.getChildAt(it)) } } == true
        val reached = pressed(target)
        // The up event is sent before the check, so a failed tap does not leave a view pressed.
        touch(MotionEvent.ACTION_UP)
        check(reached) { "a touch on '$idName' does not reach it" }
        return settle()
    }

    fun type(idName: String, text: String): AppDriver {
        (view(idName) as EditText).setText(text)
        return settle(1)
    }

    /** Presses a key (BACK, DPAD_DOWN, ENTER, …) on the focused window, as the system does. */
    fun key(name: String): AppDriver {
        // "DPAD_DOWN" maps to KEYCODE_DPAD_DOWN; a name Android does not know gives
        // KEYCODE_UNKNOWN.
        val code = KeyEvent.keyCodeFromString("KEYCODE_$name")
        require(code != KeyEvent.KEYCODE_UNKNOWN) { "no key '$name'" }
        val root = topRoot()
        val viewRoot = root.viewRootImpl
        // The window is given focus first, so the key reaches its focused view.
        Shadow.extract<ShadowViewRootImpl>(viewRoot).callWindowFocusChanged(true)
        val now = SystemClock.uptimeMillis()
        // Down and up carry the same time, so the key is a short press.
        viewRoot.dispatchInputEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
        viewRoot.dispatchInputEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0))
        return settle()
    }

    /** Answers the waiting permission request as the user does on the system's dialog: all allowed, or all denied. */
    fun answerPermissions(allow: Boolean): AppDriver {
        val (activity, request) = permissionRequest ?: throw IllegalStateException("no permission request is waiting")
        // Cleared before the answer is sent, so a second allow or deny without a new request
        // throws.
        permissionRequest = null
        val permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        val app = shadowOf(RuntimeEnvironment.getApplication())
        if (allow) app.grantPermissions(*permissions) else app.denyPermissions(*permissions)
        // After a denial the system has the app say why it asks
        if (!allow) permissions.forEach { shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Delivered as the result of the request intent, with one result per permission: two
        // permissions denied give two PERMISSION_DENIED entries.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(permissions.size) { result }))
        return settle()
    }

    /** Hands the messaging service a push message as Firebase does; the user has let the app show it over other apps. */
    fun push(title: String, body: String): AppDriver {
        // Overlay drawing is allowed first, so the service can show its pop-up.
        ShadowSettings.setCanDrawOverlays(true)
        val message = Bundle().apply {
            // nanoTime makes each call's message id differ, so repeated pushes with the same text
            // are separate messages.
            putString("google.message_id", "m" + System.nanoTime())
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", title)
            putString("gcm.notification.body", body)
            putString("custombody", body)
        }
        // handleIntent takes the intent as the messaging service receives it and passes the
        // message on to its handlers.
        messaging.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(message))
        return settle()
    }

    /** Does what the TV's Home key does: the app's screen is stopped, and Android reports its process in the background. */
    fun home(): AppDriver {
        // A second home in a row does not pause and stop the screen again.
        if (!background) stack.last().pause().stop()
        background = true
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)
        return settle()
    }

    /**
     * Lets that many minutes pass: the device's clocks move on (WorkManager's too, where [WorkClockShadow] is in use)
     * and what falls due in that time runs, such as the background work WorkManager has scheduled.
     */
    fun later(minutes: Long): AppDriver {
        // WorkManager's clock is moved as well as the looper's, so work scheduled by wall-clock
        // time falls due.
        WorkClockShadow.later += TimeUnit.MINUTES.toMillis(minutes)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))
        return settle()
    }

    /**
     * Runs one step written as "click:id", "type:id=text", "key:NAME", "wait:seconds", "allow", "deny",
     * "push:title|body", "home" or "later:minutes". The app's System.exit ends the app, not the run.
     */
    fun step(step: String): AppDriver {
        // A step without a colon is all verb with an empty argument, as "home" or "allow" are.
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        exitRefused {
            when (verb) {
                "click" -> click(arg)
                "type" -> arg.split("=", limit = 2).let { type(it[0], it.getOrElse(1) { "" }) }
                "key" -> key(arg)
                "wait" -> settle(arg.toLong())
                "allow", "deny" -> answerPermissions(verb == "allow")
                "push" -> arg.split("|", limit = 2).let { push(it[0], it.getOrElse(1) { "" }) }
                "home" -> home()
                "later" -> later(arg.toLong())
                else -> throw IllegalArgumentException("unknown step '$step'")
            }
        }
        return this
    }

    /** Runs the action with System.exit refused; an app that calls it has ended its process, and its screens are gone. */
    private fun exitRefused(action: () -> Unit) {
        val before = System.getSecurityManager()
        // The replacement manager allows every permission check and refuses only exit.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            // Records the exit before throwing, so the catch below can tell an app exit from an
            // ordinary failure.
            override fun checkExit(status: Int) {
                exited = true
                throw SecurityException("System.exit($status)")
            }
        })
        try {
            action()
        } catch (e: Exception) {
            // After an exit, the exception it caused and anything thrown while unwinding are
            // swallowed; any other exception reaches the test.
            if (!exited) throw e
        } finally {
            // The previous manager is restored on every path, so later code can exit normally.
            System.setSecurityManager(before)
        }
        // An app that exited has no screens left, so closed becomes true and describe reports it.
        if (exited) stack.clear()
    }

    /** The visible texts of the screen (and of a dialog or pop-up on it), each with its view id. */
    fun texts(): List<String> = lines(false)

    /**
     * The screen's lines. Printed, they also show the focused view (its line starts with "* "; one without
     * text shows its id; in a focused list, the selected row) and the plain marks of list rows, such as an
     * unread dot (their id).
     */
    private fun lines(printed: Boolean): List<String> {
        val out = ArrayList<String>()
        // Only the printed form needs the focus; for a focused list the selected row is marked
        // rather than the list itself, and with no focused view nothing is marked.
        val focused = if (printed) topRoot().findFocus().let { (it as? AdapterView<*>)?.selectedView ?: it } else null
        // In the background the app's screen does not show, only its pop-ups
        if (!background) {
            collect(current.window.decorView, out, focused, printed)
            // Views of the dialog follow a "[dialog]" line, so they are told apart from the
            // activity's.
            topDialog()?.window?.decorView?.let { out.add("[dialog]"); collect(it, out, focused, printed) }
        }
        popUps().forEach { out.add("[pop-up]"); collect(it, out, focused, printed) }
        return out
    }

    private fun collect(view: View, out: MutableList<String>, focused: View?, printed: Boolean) {
        // A GONE or INVISIBLE view is skipped along with all its children.
        if (view.visibility != View.VISIBLE) return
        // Ids that are not resource entries throw in getResourceEntryName and are shown as having
        // none.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val mark = if (view === focused) "* " else ""
        // A text view shows its text, or its hint in brackets when the text is empty: an empty
        // field with hint "Search" gives "(Search)". A video view shows its path, marked when it
        // is playing.
        val shown = (view as? TextView)?.let { it.text?.toString().orEmpty().ifEmpty { it.hint?.let { hint -> "($hint)" } } }
            ?: (view as? VideoView)?.let { shadowOf(it).videoPath?.let { path -> if (playing(it)) "(playing $path)" else "($path)" } }
            ?: ""
        // A mark is a plain View, exactly that class and not a subclass, with an id inside a list
        // row, such as a dot drawn by its background.
        val isMark = printed && id != null && view.javaClass == View::class.java && inList(view)
        // Lines read "id: text", with "-" where the view has no resource id.
        if (shown.isNotEmpty()) out.add("$mark${id ?: "-"}: $shown")
        else if (view === focused || isMark) out.add("$mark${id ?: view.javaClass.simpleName}")
        // Children are visited depth first in child order, so lines follow the layout order.
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out, focused, printed)
    }

    private fun playing(video: VideoView) = shadowOf(video).currentVideoState == ShadowVideoView.START

    /** In a row of a list (a pager's pages are no rows). */
    private fun inList(view: View): Boolean =
        generateSequence(view.parent) { it.parent }.any { (it is RecyclerView && it.parent !is ViewPager2) || it is AdapterView<*> }

    /** A new toast since the last call, if any. */
    fun newToast(): String? {
        val toast = ShadowToast.getTextOfLatestToast()
        // The same text twice in a row is reported only once, even if it came from two separate
        // toasts.
        if (toast == null || toast == lastToast) return null
        lastToast = toast
        return toast.toString()
    }

    fun describe(): String = if (closed) "== The app has closed\n" else buildString {
        append("== ").append(current.javaClass.simpleName).append(if (background) " (the app is in the background)" else "").append('\n')
        // Lines are indented by two spaces, except the focused one, which starts with "* " in
        // place of that indent.
        lines(true).forEach { append(if (it.startsWith("* ")) "" else "  ").append(it).append('\n') }
        newToast()?.let { append("  [toast] ").append(it).append('\n') }
    }
}

/** Activity.finishAffinity, noted for AppDriver: on a device it finishes the activities below in the task too. */
@Implements(Activity::class)
class TaskActivityShadow : ShadowActivity() {
    /**
     * Read by settle to drop the activities below this one; it is never reset, since the activity
     * leaves the stack anyway.
     */
    var finishedAffinity = false

    @Implementation
    override fun finishAffinity() {
        // Set before the call, so the mark is in place by the time settle next looks.
        finishedAffinity = true
        super.finishAffinity()
    }
}

/** Sets the importance that Android reports for the app's process (foreground, cached, …). */
fun processImportance(importance: Int) {
    val app = RuntimeEnvironment.getApplication()
    val process = ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), arrayOf(app.packageName))
    process.importance = importance
    // The app becomes the only running process that the ActivityManager reports, with the given
    // importance.
    shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(process))
}

/** androidx.work's clock, which the start command uses: the wall clock, moved on by the steps `later`. */
@Implements(className = "androidx.work.SystemClock", isInAndroidSdk = false)
class WorkClockShadow {
    companion object {
        @Volatile
        var later = 0L
    }

    @Implementation
    fun currentTimeMillis(): Long = System.currentTimeMillis() + later
}
