package com.ralvaro.smartersprotv.interfaces

/** What every presenter callback hears besides its answers: start, end and failure of a request. */
interface BaseInterface {
    fun atStart()
    fun onFinish()
    /**
     * message may be null, so show a fallback text.
     */
    fun onFailed(message: String?)
}
