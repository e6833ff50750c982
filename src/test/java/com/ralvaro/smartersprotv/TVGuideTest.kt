/*
 * Exercises the TV guide through AppDriver over the stub server, and also calls the guide's
 * window, schedulesIn and archivedSchedules functions directly with fixed times. guideAt swaps
 * ProgramGuideFragment.now for a fixed hour of today in UTC, logs in and opens the live tab.
 * leave() restores the real clock and closes the screens that were opened. rows(), findText() and
 * choose() read the guide's grid and work its choice dialogs.
 */
package com.ralvaro.smartersprotv

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.activity.LiveTVChannelPlayerActivityIJK
import com.ralvaro.smartersprotv.activity.TVGuideActivity
import com.ralvaro.smartersprotv.callback.LiveStreamsCallback
import com.ralvaro.smartersprotv.fragment.EpgFragment
import com.ralvaro.smartersprotv.fragment.TVArchiveFragment
import com.ralvaro.smartersprotv.player.SmartersPlayerIJKCore
import com.ralvaro.smartersprotv.pojo.XMLTVProgrammePojo
import com.ralvaro.smartersprotv.tvGuideFiles.ProgramGuideFragment
import com.ralvaro.smartersprotv.utils.Common
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/**
 * The TV guide from the dashboard's live tab, its options, the live player and catch-up, over the
 * stub server's playlist, whose XMLTV repeats the same programmes each day (UTC). The guide's clock
 * is set to a time of the server's today, so that what runs "now" is known.
 */
@RunWith(RobolectricTestRunner::class)
class TVGuideTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStub() {
            StubPanel.start()
        }
    }

    /**
     * The real clock, kept so that leave() can put it back after guideAt has swapped in a fixed
     * one.
     */
    private val systemClock = ProgramGuideFragment.now
    /**
     * Today in UTC, the zone of the stub server's XMLTV times, so a fixed hour here lines up with
     * its programmes.
     */
    private val today = LocalDate.now(ZoneOffset.UTC)
    private lateinit var driver: AppDriver

    private fun at(day: LocalDate, hour: Int, minute: Int = 0) = ZonedDateTime.of(day, LocalTime.of(hour, minute), ZoneOffset.UTC)

    @After
    fun leave() {
        ProgramGuideFragment.now = systemClock
        if (!::driver.isInitialized) return
        // Finishes each screen above the dashboard in turn, settling once after each so that the
        // next one becomes current, then finishes the dashboard.
        while (driver.current !is DashboardTVActivity) driver.current.finish().also { driver.settle(1) }
        driver.current.finish()
        driver.settle(1)
    }

    /** Logs in to the stub server's playlist from the app's start; before the live tab opens the guide, `beforeGuide` runs. */
    private fun guideAt(hour: Int, beforeGuide: (DashboardTVActivity) -> Unit = {}): AppDriver {
        // The guide sees the time as hour:00 of today in UTC, so guideAt(10) is 10:00.
        ProgramGuideFragment.now = { at(today, hour) }
        driver = AppDriver().launch()
        driver.type("et_name", "Home").type("et_username", "demo").type("et_password", "demo")
            .type("et_server_url", StubPanel.url).click("btn_login")
        // Settles up to 20 times while the playlist import has not reached the dashboard, then
        // three more times.
        repeat(20) { if (driver.current !is DashboardTVActivity) driver.settle(1) }
        driver.settle(3)
        // Runs with the playlist already stored but before the guide reads it, so a test can add
        // channels there.
        beforeGuide(driver.current as DashboardTVActivity)
        return driver.click("tab_live").settle(2)
    }

    private fun epg() = (driver.current as TVGuideActivity).supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment

    /** Each channel's row of the guide: "name: programme | programme". */
    private fun rows(): List<String> {
        val grid = epg().programGuideGrid
        // Each child of the grid is one channel row, and its programme cells are the TextViews in
        // ll_programmes, joined with " | ".
        return (0 until grid.childCount).map { grid.getChildAt(it) }.map { row ->
            val cells = row.findViewById<LinearLayout>(R.id.ll_programmes)
            row.findViewById<TextView>(R.id.tv_channel_name).text.toString() + ": " +
                (0 until cells.childCount).joinToString(" | ") { (cells.getChildAt(it) as TextView).text }
        }
    }

    private fun findText(view: View, text: String): View? = when {
        // Only an exact, visible match counts, so hidden copies of a text are passed over; the
        // search is depth first and returns the first hit.
        view is TextView && view.text.toString() == text && view.visibility == View.VISIBLE -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun clickText(text: String) {
        // Throws if no visible view shows the text, which fails the test at that point.
        findText(driver.current.window.decorView, text)!!.performClick()
        driver.settle()
    }

    /** Picks an entry of the choice dialog that is showing. */
    private fun choose(label: String) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Matches the label exactly, e.g. "All (4)", and throws if the dialog has no such entry.
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it) == label }
        list.performItemClick(null, index, index.toLong())
        driver.settle()
    }

    @Test
    fun liveTabOpensTheGuideOfTheFirstCategoryWithWhatRunsNowAndInTheNextHours() {
        guideAt(10)
        val texts = driver.texts()
        // At 10:00 the guide opens on the first category, today and the Morning time of day.
        assertTrue(texts.toString(), texts.containsAll(listOf(
            "programguide_category_filter: News", "programguide_day_filter: Today", "programguide_time_of_day_filter: Morning"
        )))
        // 10:00 to 16:00: the morning news has ended, the evening news is later
        assertEquals(listOf("News One: 09:00 News Day", "World Report: 00:00 World Report | 12:00 World Report Late"), rows())
        // The focus is on what runs now on the first channel, whose details show
        assertTrue(findText(epg().programGuideGrid, "09:00 News Day")!!.isFocused)
        assertTrue(texts.contains("programguide_detail_description: Rolling news."))

        // Back from a lower channel returns to the first one, then leaves the guide
        driver.key("DPAD_DOWN")
        assertTrue(findText(epg().programGuideGrid, "12:00 World Report Late")!!.isFocused)
        driver.key("BACK")
        // The first BACK only moves the focus back to the first channel's current programme; the
        // second leaves the guide.
        assertTrue(findText(epg().programGuideGrid, "09:00 News Day")!!.isFocused)
        driver.key("BACK")
        assertTrue(driver.current is DashboardTVActivity)
        driver.click("tab_live")

        // The categories: all channels, from the panel's order
        driver.click("programguide_category_filter")
        // All lists every channel of the panel, four here; Arena Extra has nothing in the panel's
        // guide.
        choose("All (4)")
        assertEquals(listOf(
            "News One: 09:00 News Day", "World Report: 00:00 World Report | 12:00 World Report Late", "Sport Live: 00:00 Sport Live",
            "Arena Extra: No programme information"
        ), rows())
    }

    @Test
    fun optionsSwitchTheDayAndTheTimeOfDayAndJumpBackToLive() {
        guideAt(10)
        driver.click("programguide_options")
        assertTrue(driver.view("cl_jump_to_live").isFocused)
        assertTrue(driver.texts().containsAll(listOf("tv_day_filter: Today", "tv_time_of_day: Morning")))
        driver.key("BACK")
        assertFalse(epg().checkSidebarIsOpen())
        assertTrue(driver.current is TVGuideActivity)
        driver.click("programguide_options")

        driver.click("cl_day_filter")
        // Choosing a day closes the sidebar. Tomorrow's Morning runs 06:00 to 12:00 rather than
        // from the current half hour, so the Morning News shows.
        choose("Tomorrow")
        assertFalse(epg().checkSidebarIsOpen())
        assertEquals(listOf("News One: 06:00 Morning News | 09:00 News Day", "World Report: 00:00 World Report"), rows())

        driver.click("programguide_options").click("cl_time_of_day")
        // Evening is 18:00 to midnight, and the day stays Tomorrow.
        choose("Evening")
        assertTrue(driver.texts().containsAll(listOf("programguide_day_filter: Tomorrow", "programguide_time_of_day_filter: Evening")))
        assertEquals(listOf("News One: 18:00 Evening News", "World Report: 12:00 World Report Late"), rows())

        driver.click("programguide_options").click("cl_jump_to_live")
        assertTrue(driver.texts().containsAll(listOf("programguide_day_filter: Today", "programguide_time_of_day_filter: Morning")))
        assertEquals(listOf("News One: 09:00 News Day", "World Report: 00:00 World Report | 12:00 World Report Late"), rows())
        assertTrue(findText(epg().programGuideGrid, "09:00 News Day")!!.isFocused)
    }

    @Test
    fun aChannelWithoutEpgShowsThatItHasNoProgrammeInformation() {
        // Adds a channel with an empty epg_channel_id to the logged-in user's live streams before
        // the guide opens.
        guideAt(10) { dashboard ->
            val channel: List<LiveStreamsCallback> = Gson().fromJson(
                """[{"num":4,"name":"Local TV","stream_id":14,"epg_channel_id":"","category_id":"1"}]""",
                TypeToken.getParameterized(List::class.java, LiveStreamsCallback::class.java).type
            )
            Common.liveStreamDBHandler!!.addAllAvailableChannel(channel, "user", Common.getUserID(dashboard))
        }
        // It lands in the category shown on opening, as its last row, with the no-programme text.
        assertEquals("Local TV: No programme information", rows().last())
    }

    @Test
    fun aProgrammeOpensItsChannelInTheLivePlayerWithItsProgrammesNowAndNextAndItsCatchUpDays() {
        guideAt(10)
        clickText("09:00 News Day")
        val player = driver.current as LiveTVChannelPlayerActivityIJK
        val texts = driver.texts()
        // The "-:" lines are texts without an id, here the player's channel list, which holds the
        // category's two channels.
        assertTrue(texts.toString(), texts.containsAll(listOf(
            "tv_channel_name: 1 News One", "tv_epg_now: Now: 09:00 News Day", "tv_epg_next: Next: 18:00 Evening News",
            "-: 1 News One", "-: 2 World Report"
        )))
        val video = player.findViewById<SmartersPlayerIJKCore>(R.id.video_view).getChildAt(0) as VideoView
        // The stream address is the panel URL followed by live/, the username, the password and
        // the stream id with .ts: live/demo/demo/11.ts.
        assertEquals(StubPanel.url + "live/demo/demo/11.ts", shadowOf(video).videoPath)

        // Catch-up: today up to now, then each of the archive's three days before
        driver.click("tv_catch_up")
        val pager = player.findViewById<ViewPager2>(R.id.vp_catch_up)
        assertEquals(4, pager.adapter!!.itemCount)
        assertTrue(driver.texts().containsAll(listOf("tv_archive_day: News One - Today", "-: 06:00 - 09:00 Morning News", "-: 09:00 - 18:00 News Day")))
        // At 10:00 only programmes that have started are listed; yesterday's 18:00 to 06:00
        // Evening News ends today but is listed under Yesterday, the day it started.
        assertFalse(driver.texts().any { it.contains("18:00 - 06:00") })
        pager.setCurrentItem(1, false)
        driver.settle()
        assertTrue(driver.texts().containsAll(listOf("tv_archive_day: News One - Yesterday", "-: 18:00 - 06:00 Evening News")))

        // Back closes the catch-up, then the player; another channel of the list plays
        driver.key("BACK")
        assertEquals(View.GONE, pager.visibility)
        clickText("2 World Report")
        assertTrue(driver.texts().containsAll(listOf("tv_epg_now: Now: 00:00 World Report", "tv_epg_next: Next: 12:00 World Report Late")))
        assertEquals(View.GONE, driver.view("tv_catch_up").visibility)
    }

    @Test
    fun aChannelThePanelsGuideHasNothingForTakesItsProgrammesFromTheEpgService() {
        // The stub server's Arena Extra has programmes only in the EPG service
        guideAt(10)
        driver.click("programguide_category_filter")
        choose("Sports (2)")
        assertEquals("Arena Extra: No programme information", rows()[1])
        epg().programGuideGrid.getChildAt(1).findViewById<LinearLayout>(R.id.ll_programmes).getChildAt(0).performClick()
        // Three settles give the EPG service request time to answer before the texts are read.
        driver.settle(3)
        // At 10:00 the EPG service's Arena Day, from 08:00, is now, and Arena Night at 16:00 is
        // next.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf(
            "tv_channel_name: 4 Arena Extra", "tv_epg_now: Now: 08:00 Arena Day", "tv_epg_next: Next: 16:00 Arena Night"
        )))
    }

    @Test
    fun theWindowIsTheTimeOfDayOrFromTheCurrentHalfHourAndHoldsWhatRunsInIt() {
        val now = at(today, 10, 40)
        // With time of day 1 on today, the window starts at the half hour at or before now and
        // lasts six hours: 10:40 gives 10:30 to 16:30.
        assertEquals(Pair(at(today, 10, 30), at(today, 16, 30)), ProgramGuideFragment.window(today, 1, now))
        // Time of day 3 is a fixed window, 18:00 to the next midnight, whatever the time now.
        assertEquals(Pair(at(today, 18), at(today.plusDays(1), 0)), ProgramGuideFragment.window(today, 3, now))
        // On another day, time of day 1 is its fixed 06:00 to 12:00, not tied to now.
        assertEquals(Pair(at(today.plusDays(1), 6), at(today.plusDays(1), 12)), ProgramGuideFragment.window(today.plusDays(1), 1, now))

        fun programme(title: String, start: ZonedDateTime, stop: ZonedDateTime) = XMLTVProgrammePojo().apply {
            this.title = title
            this.start = start.format(org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + " +0000"
            this.stop = stop.format(org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + " +0000"
        }
        val programmes = listOf(
            programme("starts at the end", at(today, 12), at(today, 13)),
            programme("ends at the start", at(today, 5), at(today, 6)),
            programme("overlaps the start", at(today, 5), at(today, 7)),
            programme("inside", at(today, 8), at(today, 9)),
            XMLTVProgrammePojo().apply { title = "no times" }
        )
        // Only programmes overlapping 06:00 to 12:00 are kept, in input order: one starting at
        // 12:00 or ending at 06:00 only touches an edge and is left out, and one without times is
        // dropped.
        assertEquals(listOf("overlaps the start", "inside"),
            ProgramGuideFragment.schedulesIn(programmes, at(today, 6), at(today, 12)).map { it.programme.title })
    }

    @Test
    fun aCatchUpDayHoldsTheProgrammesOfThatDayThatStartedWithinTheArchive() {
        val format = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
        // Three programmes a day for the four days from three days ago to today, starting at
        // 06:00, 12:00 and 18:00, each lasting six hours and titled "day/hour".
        val programmes = (-3L..0L).flatMap { day ->
            listOf(6, 12, 18).map { hour ->
                val start = at(today.plusDays(day), hour)
                XMLTVProgrammePojo().apply {
                    title = "$day/$hour"
                    this.start = start.format(format) + " +0000"
                    stop = start.plusHours(6).format(format) + " +0000"
                }
            }
        }
        val now = at(today, 12, 30)
        fun day(daysAgo: Int) = TVArchiveFragment.archivedSchedules(programmes, daysAgo, 3, now).map { it.programme.title }
        // With now at 12:30, today holds the 06:00 and 12:00 programmes; the 18:00 one has not
        // started.
        assertEquals(listOf("0/6", "0/12"), day(0))
        assertEquals(listOf("-1/6", "-1/12", "-1/18"), day(1))
        // The archive reaches back three days from now, to 12:30 three days ago, so on that day
        // only -3/18 started within it.
        assertEquals(listOf("-3/18"), day(3))
        assertEquals(emptyList<String>(), day(4))
    }
}
