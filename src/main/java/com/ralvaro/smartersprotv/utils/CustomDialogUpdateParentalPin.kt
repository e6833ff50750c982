/*
 * Shows a dialog that checks the user's current parental PIN against the stored password rows. If
 * the old PIN matches and the two new entries agree, it stores the new PIN. The save button checks
 * field lengths on the main thread, then launches updatePassword on the dialog's lifecycle scope.
 * The database read runs on the IO dispatcher, and the toasts and dismiss happen back on the
 * launching dispatcher.
 */
package com.ralvaro.smartersprotv.utils

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentDialog
import androidx.lifecycle.lifecycleScope
import com.ralvaro.smartersprotv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Changes the parental PIN of the user: the old PIN, then the new one twice. */
class CustomDialogUpdateParentalPin(context: Context, private val username: String) : ComponentDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.custom_layout_update_parental_pin)
        // Order matters: the destructuring on save and the initial focus both rely on the order
        // old, new, confirm.
        val fields = listOf(R.id.et_old_pin, R.id.et_new_pin, R.id.et_confirm_pin).map { findViewById<EditText>(it) }
        findViewById<View>(R.id.btn_save).setOnClickListener {
            // Texts are read at click time, so each press checks whatever is typed at that moment.
            val (oldPin, newPin, confirmPin) = fields.map { it.text.toString() }
            // A PIN is four digits, as the PIN asked before an adult category
            if (fields.any { it.length() < 4 }) {
                Common.showToast(context, context.getString(R.string.please_fill_all_fields))
            } else {
                // The coroutine belongs to the dialog's lifecycle, so it is cancelled when that
                // lifecycle is destroyed. New and confirm go in as Int for the comparison, and
                // newPin goes in as text for storage.
                lifecycleScope.launch { updatePassword(oldPin, newPin.toInt(), confirmPin.toInt(), newPin) }
            }
        }
        findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
        fields[0].requestFocus()
    }

    private suspend fun updatePassword(
        oldPassword: String,
        newPasswordFinal: Int,
        confirmNewPasswordFinal: Int,
        newPassword: String
    ) {
        // Set only when a row's userDetail contains username and its password is non-empty. If
        // several rows match, the last one's password wins.
        var isUserExist = false
        var userPasswordDB = ""

        withContext(Dispatchers.IO) {
            try {
                // Any exception in this block is swallowed, including a null handler hitting !!.
                // That leaves isUserExist false, which ends in the "old PIN is incorrect" toast.
                for (item in Common.liveStreamDBHandler?.getAllPassword(
                    Common.getUserID(
                        context
                    )
                )!!) {
                    val userDetail = item.userDetail
                    if (userDetail.contains(username)) {
                        val userPassword = item.userPassword
                        if (userPassword!!.isNotEmpty()) {
                            isUserExist = true
                            userPasswordDB = userPassword
                        }
                    }
                }
            } catch (_: Exception) {

            }
        }

        // Passes only when a stored PIN was found and it equals the typed old PIN as text.
        if (isUserExist && oldPassword.isNotEmpty()
            && oldPassword != ""
            && userPasswordDB != ""
            && userPasswordDB == oldPassword
        ) {
            // Compared as numbers: new "4321" and confirm "4321" both give 4321. The text form
            // newPin is what gets stored.
            if (newPasswordFinal == confirmNewPasswordFinal) {
                Common.liveStreamDBHandler?.upDatePassword(
                    username, newPassword,
                    Common.getUserID(context)
                )
                Common.showToast(
                    context,
                    context.getString(R.string.pin_code_updated_successfully)
                )
                // Dismissed only on success; after either error toast the dialog stays open for
                // another try.
                dismiss()
            } else {
                Common.showToast(
                    context,
                    context.getString(
                        R.string.new_pin_code_and_confirm_pin_code_did_not_match
                    )
                )
            }
        } else {
            Common.showToast(
                context,
                context.getString(R.string.old_pin_is_incorrect)
            )
        }
    }
}
