package com.ralvaro.smartersprotv.interfaces

import com.ralvaro.smartersprotv.callback.VODSingleStreamInfoCallback
import com.ralvaro.smartersprotv.callback.VodInfoCallback

/** Answers of VodPresenter: one movie's info, panel API or OneStream. */
interface VodInterface : BaseInterface {
    /**
     * Panel answers come through vodInfo and vodInfoError, and OneStream answers through the
     * OneStream pair. Both bodies may be null.
     */
    fun vodInfo(vodInfoCallbackObject: VodInfoCallback?)
    fun vodInfoError(error: String?)
    fun vodInfoOneStream(vodInfoCallbackObject: VODSingleStreamInfoCallback?)
    fun vodInfoErrorOneStream(error: String?)
}
