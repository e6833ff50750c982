package com.ralvaro.smartersprotv.utils

import com.ralvaro.smartersprotv.AppResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomDialogUpdateParentalPin  {
    private suspend fun updatePassword(
        oldPassword: String,
        newPasswordFinal: Int,
        confirmNewPasswordFinal: Int,
        newPassword: String
    ) {
        // Both flags are filled inside the IO block and read after it, so the PIN check runs only
        // once the lookup has finished.
        var isUserExist = false
        var userPasswordDB = ""

        withContext(Dispatchers.IO) {
            try {
                // Any failure in the lookup, including a null handler hitting !!, is swallowed and
                // leaves isUserExist false, which ends in the old PIN message.
                for (item in Common.liveStreamDBHandler?.getAllPassword(
                    Common.getUserID(
                        context
                    )
                )!!) {
                    val userDetailArr = item.userDetail
                    // A match is a substring test on userDetail, and a later matching row
                    // overwrites the PIN kept from an earlier one.
                    if (userDetailArr.contains(username)) {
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

        if (isUserExist && oldPassword.isNotEmpty()
            && oldPassword != ""
            && userPasswordDB != ""
            && userPasswordDB == oldPassword
        ) {
            // The new and confirm PINs are compared as parsed Ints, while the String newPassword
            // is what gets stored.
            if (newPasswordFinal == confirmNewPasswordFinal) {
                Common.liveStreamDBHandler?.upDatePassword(
                    username, newPassword,
                    Common.getUserID(context)
                )
                Common.showToast(
                    context,
                    context.getString(AppResources.string.pin_code_updated_successfully)
                )
                dismiss()
            } else {
                Common.showToast(
                    context,
                    context.getString(
                        AppResources.string.new_pin_code_and_confirm_pin_code_did_not_match
                    )
                )
            }
        } else {
            Common.showToast(
                context,
                context.getString(AppResources.string.old_pin_is_incorrect)
            )
        }
    }
}
