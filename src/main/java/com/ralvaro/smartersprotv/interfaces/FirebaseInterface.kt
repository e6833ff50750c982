/*
 * FirebasePresenter calls these with the parsed body of each request. Of the three, only
 * getLastUpdateChanges takes a nullable body, so implementers must handle a missing last-update
 * answer.
 */
package com.ralvaro.smartersprotv.interfaces

import com.ralvaro.smartersprotv.callback.AddDeviceFirebaseCallback
import com.ralvaro.smartersprotv.callback.AdsLastUpdateResponseCallback
import com.ralvaro.smartersprotv.callback.ReadAnnouncementFirebaseCallback

/** Answers of FirebasePresenter's device, announcement and last-update requests. */
interface FirebaseInterface {
    fun addDeviceFirebase(body: AddDeviceFirebaseCallback)
    fun readAnnouncementFirebase(body: ReadAnnouncementFirebaseCallback)
    fun getLastUpdateChanges(body: AdsLastUpdateResponseCallback?)
}
