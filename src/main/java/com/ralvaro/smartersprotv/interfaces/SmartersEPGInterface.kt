package com.ralvaro.smartersprotv.interfaces

import com.ralvaro.smartersprotv.model.SmartersEPGResponseModel

/** Answers of SmartersEPGPresenter; calledFrom is the caller's own tag, handed back as it came. */
interface SmartersEPGInterface {
    /**
     * The model is non-null here. Route on calledFrom when one listener starts several requests.
     */
    fun onReceiveSmartersEPG(model: SmartersEPGResponseModel, calledFrom: String)
    fun onFailed(message: String?, calledFrom: String)
}
