package com.ralvaro.smartersprotv.model

/** A saved playlist (user) of MultiUserDBHandler. */
class MultiUserDBModel(
    var id: Int = 0,
    var name: String? = null,
    var username: String? = null,
    var password: String? = null,
    var magportal: String? = null,
    var loggedInUsing: String? = null,
    var magportal2: String? = null
)
