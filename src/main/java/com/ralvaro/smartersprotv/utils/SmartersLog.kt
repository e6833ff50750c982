package com.ralvaro.smartersprotv.utils

import android.util.Log

/** The app's one logging entry point. */
object SmartersLog {
    /**
     * Every message is written at error level, whatever its severity.
     */
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
