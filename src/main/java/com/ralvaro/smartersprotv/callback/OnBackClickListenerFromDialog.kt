package com.ralvaro.smartersprotv.callback

/** Answers of a confirmation dialog to the screen that opened it. */
interface OnBackClickListenerFromDialog {
    /**
     * Called when the user confirms. The cancel button calls the member below instead.
     */
    fun onPositiveButtonClickedFromDialog()
    fun onCancelButtonClickedFromDialog()
}
