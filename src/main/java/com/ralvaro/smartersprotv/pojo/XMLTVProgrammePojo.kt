package com.ralvaro.smartersprotv.pojo

/** One programme of the TV guide (XMLTV `programme`). */
class XMLTVProgrammePojo {
    var channel: String? = null
    var start: String? = null
    var stop: String? = null
    var title: String? = null
    var desc: String? = null
}
