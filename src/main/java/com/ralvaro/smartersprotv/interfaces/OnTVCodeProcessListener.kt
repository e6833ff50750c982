/*
 * These are paired success and failure callbacks for generating and verifying a TV code. Only the
 * success callbacks carry a body; the failure callbacks give no reason.
 */
package com.ralvaro.smartersprotv.interfaces

import com.ralvaro.smartersprotv.callback.TVCodeGenerateCallBack
import com.ralvaro.smartersprotv.callback.TVCodeVerifyCallBack

/** Answers of FirebasePresenter's TV-code requests. */
interface OnTVCodeProcessListener {
    fun onTVCodeGenerateSuccess(body: TVCodeGenerateCallBack)
    fun onTVCodeGenerateFailed()
    fun onTVCodeVerificationSuccess(body: TVCodeVerifyCallBack)
    fun onTVCodeVerificationFailed()
}
