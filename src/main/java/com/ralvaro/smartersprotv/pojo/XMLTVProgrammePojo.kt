package com.ralvaro.smartersprotv.pojo

import java.io.Serializable

/** One programme of the TV guide (XMLTV `programme`); serializable, as a catch-up page's argument. */
class XMLTVProgrammePojo : Serializable {
    var channel: String? = null
    /**
     * Times stay as XMLTV text; ProgramGuideFragment.parseTime turns them into zoned times.
     */
    var start: String? = null
    var stop: String? = null
    var title: String? = null
    var desc: String? = null
}
