package com.ralvaro.smartersprotv

import com.ralvaro.smartersprotv.utils.AppConst
import stubserver.StubServer

/**
 * The stub server of stubs/server for tests and the start command: started once, then the app's
 * fixed addresses (TMDB, the EPG service, AppSync) are pointed at it. The AppSync query runs when
 * the application is created, so call start() before that (in @BeforeClass) where it matters.
 */
object StubPanel {
    private var server: StubServer? = null

    /** The server's address, e.g. http://127.0.0.1:8765/ : the panel URL to log in with. */
    val url: String get() = start().url

    @Synchronized
    fun start(port: Int = 0): StubServer {
        // Later calls reuse the first server whatever port they pass, but the addresses are set
        // again each time.
        val s = server ?: StubServer.start(port).also { server = it }
        // The AppSync endpoint is read from this system property.
        System.setProperty("appsync.url", s.url + "graphql")
        AppConst.TMDB_BASE_URL = s.url + "tmdb/3/"
        AppConst.TMDB_IMAGE_BASE_URL_SMALL = s.url + "tmdb/images"
        AppConst.SMARTERSEPGURL = s.url + "epg/"
        // The EPG service key that the stub server itself holds.
        AppConst.SMARTERSEPGAPIKEY = s.setting("epg_api_key")
        return s
    }
}
