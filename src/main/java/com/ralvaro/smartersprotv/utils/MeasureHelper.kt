package com.ralvaro.smartersprotv.utils

/**
 * Holds parts of the app's identity, hidden from readers (Common.ukde reads them). Their values
 * are not in these sources, so each part is empty.
 */
object MeasureHelper {
    @JvmStatic
    fun pnm(): String = ""
}
