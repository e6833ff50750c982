package com.ralvaro.smartersprotv.callback

/** The item picked in a dialog's list, e.g. a schedule time "12,hours". */
interface OnDialogItemSelectionListener {
    /**
     * The chosen entry's text, unchanged. A value and its unit may be joined by a comma.
     */
    fun onItemSelected(item: String)
}
