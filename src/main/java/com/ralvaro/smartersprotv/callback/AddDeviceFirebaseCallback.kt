package com.ralvaro.smartersprotv.callback

/** Response of the panel's add-device request; the app reads no field of it. */
class AddDeviceFirebaseCallback
