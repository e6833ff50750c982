package com.ralvaro.smartersprotv.callback

/** Response of the panel's TV-code generation; the app reads no field of it. */
class TVCodeGenerateCallBack
