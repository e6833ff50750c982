package com.ralvaro.smartersprotv.model

/** Response of the per-channel EPG service; the app reads no field of it. */
class SmartersEPGResponseModel
