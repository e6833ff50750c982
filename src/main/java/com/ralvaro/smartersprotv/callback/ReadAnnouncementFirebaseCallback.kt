package com.ralvaro.smartersprotv.callback

/** Response of the panel's announcement-read request; the app reads no field of it. */
class ReadAnnouncementFirebaseCallback
