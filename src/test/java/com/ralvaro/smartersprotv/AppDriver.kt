package com.ralvaro.smartersprotv

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowViewRootImpl
import java.time.Duration

/**
 * Runs the app the way Android starts it: the manifest's launcher activity, then every activity
 * the app starts, each in turn on top. It clicks, types and presses keys on what is on screen, and
 * tells what the screen shows.
 */
class AppDriver {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var lastToast: CharSequence? = null

    /** Told of each screen as it comes up, with what it shows. */
    var onScreen: ((String) -> Unit)? = null

    val current: Activity get() = stack.last().get()

    /** Starts the launcher activity and follows the activities it starts. */
    fun launch(): AppDriver {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        start(Intent(launcher).setClassName(app, info.name))
        return settle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // The screen below goes to the background, as on a device
        stack.lastOrNull()?.pause()?.stop()
        stack.add(Robolectric.buildActivity(cls, intent).setup())
        onScreen?.invoke(describe())
    }

    /** Lets the app's work run: main-thread messages, timers, background threads and new screens. */
    fun settle(seconds: Long = 2): AppDriver {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat((seconds * 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            var next = app.nextStartedActivity
            while (next != null) {
                // One without a component is for the system (e.g. asking for permissions): the test answers it.
                if (next.component != null) start(next)
                next = app.nextStartedActivity
            }
            var back = false
            while (stack.size > 1 && (current.isFinishing || current.isDestroyed)) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                back = true
            }
            // and comes back when the one on top is gone
            if (back) stack.last().restart().resume()
            if (stack.isNotEmpty() && stack.first().get().isFinishing && stack.size > 1) {
                stack.removeAt(0)
            }
            Thread.sleep(20)
        }
        return this
    }

    /** The dialog shown on the current screen; one left open on a screen below does not count. */
    private fun topDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && activityOf(it.context) === current }

    private fun activityOf(context: Context): Activity? =
        context as? Activity ?: (context as? ContextWrapper)?.let { activityOf(it.baseContext) }

    /** The root view that gets input: the dialog on top, else the current activity's window. */
    private fun topRoot(): View = topDialog()?.window?.decorView ?: current.window.decorView

    fun view(idName: String): View {
        val id = current.resources.getIdentifier(idName, "id", current.packageName)
        require(id != 0) { "no view id '$idName'" }
        return topRoot().findViewById(id) ?: current.findViewById(id)
            ?: throw IllegalArgumentException("'$idName' is not on screen")
    }

    fun click(idName: String): AppDriver {
        view(idName).performClick()
        return settle()
    }

    fun type(idName: String, text: String): AppDriver {
        (view(idName) as EditText).setText(text)
        return settle(1)
    }

    /** Presses a key (BACK, DPAD_DOWN, ENTER, …) on the focused window, as the system does. */
    fun key(name: String): AppDriver {
        val code = KeyEvent.keyCodeFromString("KEYCODE_$name")
        require(code != KeyEvent.KEYCODE_UNKNOWN) { "no key '$name'" }
        val root = topRoot()
        val viewRoot = root.viewRootImpl
        Shadow.extract<ShadowViewRootImpl>(viewRoot).callWindowFocusChanged(true)
        val now = SystemClock.uptimeMillis()
        viewRoot.dispatchInputEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
        viewRoot.dispatchInputEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0))
        return settle()
    }

    /** Runs one step written as "click:id", "type:id=text", "key:NAME" or "wait:seconds". */
    fun step(step: String): AppDriver {
        val (verb, arg) = step.split(":", limit = 2)
        return when (verb) {
            "click" -> click(arg)
            "type" -> arg.split("=", limit = 2).let { type(it[0], it.getOrElse(1) { "" }) }
            "key" -> key(arg)
            "wait" -> settle(arg.toLong())
            else -> throw IllegalArgumentException("unknown step '$step'")
        }
    }

    /** The visible texts of the screen (and of a dialog on it), each with its view id. */
    fun texts(): List<String> {
        val out = ArrayList<String>()
        collect(current.window.decorView, out)
        topDialog()?.window?.decorView?.let { out.add("[dialog]"); collect(it, out) }
        return out
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            val text = view.text?.toString().orEmpty()
            val shown = text.ifEmpty { view.hint?.let { "($it)" } ?: "" }
            if (shown.isNotEmpty()) {
                val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
                out.add("${id ?: "-"}: $shown")
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /** A new toast since the last call, if any. */
    fun newToast(): String? {
        val toast = ShadowToast.getTextOfLatestToast()
        if (toast == null || toast == lastToast) return null
        lastToast = toast
        return toast.toString()
    }

    fun describe(): String = buildString {
        append("== ").append(current.javaClass.simpleName).append('\n')
        texts().forEach { append("  ").append(it).append('\n') }
        newToast()?.let { append("  [toast] ").append(it).append('\n') }
    }
}
