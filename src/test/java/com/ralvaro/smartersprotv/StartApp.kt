package com.ralvaro.smartersprotv

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: runs the app from its launcher under Robolectric and prints each
 * screen it comes to. Steps given in -Dsteps (separated by ';', e.g.
 * "click:cl_one_stream;type:et_username=demo;key:BACK") are taken in turn, each followed by what
 * the screen then shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun run() {
        val driver = AppDriver()
        driver.onScreen = { println(it) }
        driver.launch()
        println(driver.describe())
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach {
            println("-> $it")
            driver.step(it)
            println(driver.describe())
        }
    }
}
