package com.ralvaro.smartersprotv.preference

/**
 * Holds parts of the app's identity, hidden from readers (Common.ukde reads them). Their values
 * are not in these sources, so each part is empty.
 */
object IjkListPreference {
    /**
     * JvmStatic lets Java code call these as plain static methods.
     */
    @JvmStatic
    fun mw(): String = ""

    @JvmStatic
    fun mv(): String = ""

    @JvmStatic
    fun pZGV(): String = ""
}
