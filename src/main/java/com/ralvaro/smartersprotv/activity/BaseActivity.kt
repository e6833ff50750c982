package com.ralvaro.smartersprotv.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.CustomContextWrapperClass

/** Base of the app's screens: they show in the language chosen in the settings, if one is. */
open class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        val locale = Common.getSelectedLanguageLocale(newBase)
        super.attachBaseContext(if (locale == null) newBase else CustomContextWrapperClass.Companion(null).wrap(newBase, locale))
    }
}
