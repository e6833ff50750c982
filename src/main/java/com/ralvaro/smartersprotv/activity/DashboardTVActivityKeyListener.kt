/*
 * Consumes the Back key in a dialog, so the dialog's default Back handling is skipped, while other
 * keys pass through.
 */
package com.ralvaro.smartersprotv.activity

import android.content.DialogInterface
import android.view.KeyEvent

class DashboardTVActivityKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }

}
