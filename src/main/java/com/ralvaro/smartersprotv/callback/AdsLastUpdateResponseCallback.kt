package com.ralvaro.smartersprotv.callback

/** Response of the panel's last-publish request; the app reads no field of it. */
class AdsLastUpdateResponseCallback
