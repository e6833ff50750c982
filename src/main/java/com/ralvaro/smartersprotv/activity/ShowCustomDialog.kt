package com.ralvaro.smartersprotv.activity

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.ralvaro.smartersprotv.R

/** Dialogs of the import screen. */
class ShowCustomDialog {

    /**
     * Tells that the details of the newest movies ("MoviesError") or series ("SeriesError") could
     * not be loaded. Closing it hides the shadow the import shows behind it.
     */
    fun onBackPressDialogImport(activity: Activity, type: String) {
        // Any type other than "MoviesError" shows the series message. The dismiss listener runs on
        // OK, BACK and an outside touch alike, but hides the shadow only when the activity is
        // ImportDataActivity.
        AlertDialog.Builder(activity)
            .setTitle(R.string.app_name)
            .setMessage(
                if (type == "MoviesError") R.string.movies_info_not_loaded else R.string.series_info_not_loaded
            )
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener { (activity as? ImportDataActivity)?.hideShadowBehindDialog() }
            .show()
    }
}
