package com.ralvaro.smartersprotv.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/** A one-digit PIN field that tells its listener when Enter (or the D-pad centre) is pressed. */
class MyCustomEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    interface Listener {
        fun onEnterKey(done: Boolean)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * It acts on key up, so one press gives one callback. Returning true keeps the up event from
     * the default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // With no listener set, the key is still consumed.
            listener?.onEnterKey(true)
            return true
        }
        return super.onKeyUp(keyCode, event)
    }
}
