package com.ralvaro.smartersprotv

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.nio.file.Paths

/**
 * The README's start command: runs the app from its launcher under Robolectric and prints each
 * screen it comes to. Steps given in -Dsteps (separated by ';', e.g.
 * "click:cl_one_stream;type:et_username=demo;key:BACK") are taken in turn, each followed by what
 * the screen then shows. The stub server (stubs/server) is started first, on port 8765 or the one
 * given in -Dstub.port, and the app's fixed addresses point at it. -Dstorage=DIR makes DIR the
 * device's storage. The screen is a TV's; the manifest's content providers start with the app, and
 * WorkManager reads the clock that the steps "later" move on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp", shadows = [TaskActivityShadow::class, WorkClockShadow::class, DeviceStorageShadow::class])
class StartApp {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStubServer() {
            // Integer.getInteger reads -Dstub.port and uses 8765 if the property is unset or not a
            // number.
            val server = StubPanel.start(Integer.getInteger("stub.port", 8765))
            println("Stub server: ${server.url} (user demo, password demo, token demo-token)")
        }
    }

    @Test
    fun run() {
        System.getProperty("storage")?.let {
            // Relative paths are resolved against the working directory.
            ShadowEnvironment.setExternalStorageDirectory(Paths.get(it).toAbsolutePath())
        }
        val driver = AppDriver()
        driver.onScreen = { println(it) }
        // The providers start first, as the manifest starts them with the app before any screen.
        driver.startProviders().launch()
        println(driver.describe())
        // Blank steps are skipped, such as the one after a trailing ';'.
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach {
            // Once the app has closed, each remaining step is reported as not taken, not run.
            if (driver.closed) return@forEach println("-> $it: not taken, the app has closed")
            println("-> $it")
            driver.step(it)
            println(driver.describe())
        }
    }
}
