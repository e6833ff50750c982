/*
 * Collects a playlist login, checks the fields its type needs, stores them and hands over to the
 * import screen. onCreate fixes `loginType` once from the extra and shows either the username and
 * password fields or the token field. login uses the same type to decide which fields are
 * required. When all are present, it records the user in the multi-user database, writes the login
 * preferences in a single edit, then starts ImportDataActivity without closing this screen.
 */
package com.ralvaro.smartersprotv.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

/**
 * Log in to a playlist: the panel API (server URL, username, password) or the OneStream API
 * (server URL, token), chosen by the extra "login_type". The details are stored where Common and
 * the import read them, and the import starts.
 */
class LoginActivity : BaseActivity() {
    /**
     * Decides which fields show and which are required; it stays TYPE_API until onCreate reads the
     * extra.
     */
    private var loginType: String = AppConst.TYPE_API
    private lateinit var etName: EditText
    private lateinit var etServerUrl: EditText
    private lateinit var etUsername: EditText
    private lateinit var etPassword: EditText
    private lateinit var etToken: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // A missing extra means the panel API; any value other than TYPE_ONESTREAM_API gets the
        // panel fields, yet is stored as given.
        loginType = intent.getStringExtra("login_type") ?: AppConst.TYPE_API
        etName = findViewById(R.id.et_name)
        etServerUrl = findViewById(R.id.et_server_url)
        etUsername = findViewById(R.id.et_username)
        etPassword = findViewById(R.id.et_password)
        etToken = findViewById(R.id.et_token)

        val oneStream = loginType == AppConst.TYPE_ONESTREAM_API
        findViewById<TextView>(R.id.tv_title).setText(
            if (oneStream) R.string.login_title_onestream else R.string.login_title_api
        )
        etUsername.visibility = if (oneStream) View.GONE else View.VISIBLE
        etPassword.visibility = if (oneStream) View.GONE else View.VISIBLE
        etToken.visibility = if (oneStream) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.btn_login).setOnClickListener { login() }
    }

    override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("Login Screen", "LoginActivity")
    }

    private fun login() {
        val name = etName.text.toString().trim()
        val serverUrl = etServerUrl.text.toString().trim()
        val username = etUsername.text.toString().trim()
        val password = etPassword.text.toString().trim()
        // Every field is read and stored whatever the type, so hidden fields are saved too.
        val token = etToken.text.toString().trim()
        val oneStream = loginType == AppConst.TYPE_ONESTREAM_API
        // Checked in screen order, so only the first missing field is reported: an empty name and
        // an empty URL give only the name message.
        val missing = when {
            name.isEmpty() -> R.string.enter_playlist_name
            serverUrl.isEmpty() -> R.string.enter_server_url
            !oneStream && username.isEmpty() -> R.string.enter_username
            !oneStream && password.isEmpty() -> R.string.enter_password
            oneStream && token.isEmpty() -> R.string.enter_token
            else -> 0
        }
        if (missing != 0) {
            Common.showToast(this, getString(missing))
            return
        }

        val withScheme = if (serverUrl.contains("://")) serverUrl else "http://$serverUrl"
        val uri = Uri.parse(withScheme)
        // The secret recorded is the token for OneStream and the password otherwise; the id is -1
        // when there is no database handler.
        val userID = Common.multiUserDBHandler?.getAutoIdLoggedInUser(
            name, username, if (oneStream) token else password, serverUrl, loginType, ""
        ) ?: -1
        getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putString(AppConst.LOGIN_PREF_APP_TYPE, loginType)
            .putInt(AppConst.LOGIN_PREF_USER_ID, userID)
            .putString(AppConst.LOGIN_PREF_PLAYLIST_NAME, name)
            .putString(AppConst.LOGIN_PREF_USERNAME, username)
            .putString(AppConst.LOGIN_PREF_PASSWORD, password)
            .putString(AppConst.LOGIN_PREF_ONESTREAM_TOKEN, token)
            .putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverUrl)
            .putString(AppConst.LOGIN_PREF_SERVER_URL, uri.encodedAuthority ?: serverUrl)
            .putString(AppConst.LOGIN_PREF_SERVER_PROTOCOL, uri.scheme ?: "http")
            .apply()
        // This screen stays in the back stack under the import.
        startActivity(Intent(this, ImportDataActivity::class.java))
    }
}
