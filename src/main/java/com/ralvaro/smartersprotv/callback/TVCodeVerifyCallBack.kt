package com.ralvaro.smartersprotv.callback

/** Response of the panel's TV-code check; the app reads no field of it. */
class TVCodeVerifyCallBack
