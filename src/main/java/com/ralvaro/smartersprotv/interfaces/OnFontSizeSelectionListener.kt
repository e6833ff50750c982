package com.ralvaro.smartersprotv.interfaces

/** Told by FontSizeAdapterPlayer which font size the user picked. */
interface OnFontSizeSelectionListener {
    /**
     * The size arrives as text and must be converted before any arithmetic.
     */
    fun onSelectedFontSize(size: String)
}
