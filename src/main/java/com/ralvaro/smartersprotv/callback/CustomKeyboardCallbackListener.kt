package com.ralvaro.smartersprotv.callback

/** Answers of the parental PIN dialog to the screen that asked for it. */
interface CustomKeyboardCallbackListener {
    /** The PIN was right: go on with what needed it. */
    fun onSubmitButtonPressed()

    /**
     * The dialog was cancelled, so whatever needed the PIN does not go on.
     */
    fun onCancelButtonPressed()
}
