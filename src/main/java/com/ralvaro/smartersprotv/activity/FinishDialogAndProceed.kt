package com.ralvaro.smartersprotv.activity

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Clears the user's data on the IO dispatcher, then closes the dialog and moves on to routing.
 */
suspend fun finishDialogAndProceed(
    activity: ImportDataActivity,
    dialog: ImportDataActivity.CustomDialogNoContentAvailable
) {
    // The clearing must finish before the dialog closes, so routing never starts while the user's
    // rows are still being deleted.
    withContext(Dispatchers.IO) {
        dialog.clearUserDataInBackground(activity)
    }

    // Shadow and dialog are touched after withContext returns, back on the caller's dispatcher.
    activity.binding?.viewDialogShadow?.visibility = View.GONE
    dialog.dismiss()
    activity.proceedToRoutingActivity()
}
