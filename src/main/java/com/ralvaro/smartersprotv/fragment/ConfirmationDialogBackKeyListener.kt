/*
 * Swallows back-key events in a dialog so back cannot dismiss it; other keys return false and pass
 * on.
 */
package com.ralvaro.smartersprotv.fragment

import android.content.DialogInterface
import android.view.KeyEvent

class ConfirmationDialogBackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
       if(keyCode==KeyEvent.KEYCODE_BACK)
           return true
           else return false
    }

}
