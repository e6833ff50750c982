package com.ralvaro.smartersprotv.model

/** A parental-control PIN saved for a user of a playlist. */
class PasswordDBModel(
    val userDetail: String = "",
    val userPassword: String? = null,
    val passwordStatus: String? = null
)
