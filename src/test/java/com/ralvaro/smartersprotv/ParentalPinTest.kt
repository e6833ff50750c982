/*
 * Drives the app from launch to the dashboard of a stub playlist on a 1280x720 dp screen, then
 * sets, checks and changes parental PINs through dialogs and toasts. Each test builds its own
 * dashboard, and the @After step closes every activity of the task. Helpers type into views by
 * their id names and return the toast shown after saving.
 */
package com.ralvaro.smartersprotv

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.activity.MoviesInfoActivity
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Parental control from the app's start, after a playlist of the stub server is in: the dashboard
 * asks for a first PIN, the stub's Late Night movies (marked adult) ask for it, and the settings
 * (Parental control) change it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp")
class ParentalPinTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStub() {
            StubPanel.start()
        }
    }

    /**
     * Set by dashboard(), which each test calls first.
     */
    private lateinit var driver: AppDriver
    private lateinit var dashboard: DashboardTVActivity

    /**
     * finishAffinity closes every activity of the task, and one settle round follows before the
     * next test.
     */
    @After
    fun leave() {
        driver.current.finishAffinity()
        driver.settle(1)
    }

    /**
     * dashboard is read as the driver's current activity, so the import must end on
     * DashboardTVActivity or the cast fails.
     */
    private fun dashboard() {
        driver = AppDriver().launch().importToDashboard()
        dashboard = driver.current as DashboardTVActivity
    }

    /**
     * Returns the toast shown after saving, or null when none is shown.
     */
    private fun changePin(old: String, new: String, confirm: String): String? =
        driver.type("et_old_pin", old).type("et_new_pin", new).type("et_confirm_pin", confirm).click("btn_save").newToast()

    /** Opens Night Shift, the locked poster of the movies page's Late Night row. */
    private fun openNightShift() {
        // requireView throws if the current page's fragment has no view yet.
        val page = dashboard.myAdapter!!.getItem(dashboard.binding!!.viewPager2.currentItem).requireView()
        val rows = page.findViewById<RecyclerView>(R.id.rv_main_content)
        // Scrolling brings row 2 into view, because findViewHolderForAdapterPosition returns null
        // for rows that are not laid out.
        rows.scrollToPosition(2)
        driver.settle(1)
        val poster = (rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<RecyclerView>(R.id.mainRecyclerView)).getChildAt(0)
        // The visible lock overlay shows that the poster is locked before it is clicked.
        assertEquals(View.VISIBLE, poster.findViewById<View>(R.id.container_lock).visibility)
        poster.performClick()
        driver.settle()
    }

    /**
     * One character per box, et1 to et4. A shorter PIN leaves the remaining boxes empty, so "123"
     * leaves et4 blank.
     */
    private fun enterPin(pin: String): String? {
        (1..4).forEach { driver.type("et$it", pin.getOrNull(it - 1)?.toString() ?: "") }
        return driver.click("btn_save").newToast()
    }

    @Test
    fun theFirstPinOpensTheAdultCategoryAndASettingsChangeReplacesIt() {
        dashboard()
        assertTrue(driver.texts().contains("-: Set a parental control PIN for the blocked categories"))
        // Only category "12" is flagged as adult after the import.
        assertEquals(listOf("12"), AppConst.adultCategoryIDList.map { it.categoryID })
        driver.type("et_new_pin", "1234").type("et_confirm_pin", "4321").click("btn_save")
        assertEquals("The new PIN code and its confirmation do not match", driver.newToast())
        driver.type("et_confirm_pin", "").click("btn_save")
        assertEquals("Please fill in all the fields", driver.newToast())
        // After two refused attempts the first PIN is set, and the dialog must be gone.
        driver.firstPin("1234")
        assertTrue(driver.texts().none { it == "[dialog]" })

        // Two RIGHT presses reach the movies page that openNightShift reads.
        repeat(2) { driver.key("DPAD_RIGHT") }
        openNightShift()
        assertEquals("Incorrect PIN", enterPin("9999"))
        assertEquals("Please fill in all the fields", enterPin("123"))
        enterPin("1234")
        assertTrue(driver.current is MoviesInfoActivity)
        // The locked poster opens movie 104.
        assertEquals("104", driver.current.intent.getStringExtra("streamID"))
        driver.key("BACK")

        // The profile panel, then settings, then the parental control page.
        driver.click("iv_profile").click("cl_settings").click("tv_parental_control")
        assertEquals("PIN code updated successfully", changePin("1234", "5678", "5678"))
        driver.key("BACK")
        openNightShift()
        assertEquals("Incorrect PIN", enterPin("1234"))
        enterPin("5678")
        assertTrue(driver.current is MoviesInfoActivity)
    }

    /**
     * Another user id gets its own PIN for the same username, so the change is shown to touch only
     * the current user's entry.
     */
    @Test
    fun thePinChangedIsTheUsersOwnAndOnlyAfterTheRightOldPinAndMatchingNewOnes() {
        dashboard()
        driver.firstPin("1234")
        val db = Common.liveStreamDBHandler!!
        val userId = Common.getUserID(dashboard)
        db.addPassword("demo", "1111", userId + 1)
        driver.click("iv_profile").click("cl_settings").click("tv_parental_control")
        // An empty new PIN is refused before the old PIN is checked.
        assertEquals("Please fill in all the fields", changePin("1234", "", "5678"))
        // Another playlist's PIN of the same username is not this one's
        assertEquals("The old PIN is incorrect", changePin("1111", "5678", "5678"))
        assertEquals("The new PIN code and its confirmation do not match", changePin("1234", "5678", "5679"))
        assertEquals("PIN code updated successfully", changePin("1234", "5678", "5678"))
        // After the change each user id holds exactly one password: the new one for this user, the
        // untouched one for the other.
        assertEquals(listOf("5678"), db.getAllPassword(userId).map { it.userPassword })
        assertEquals(listOf("1111"), db.getAllPassword(userId + 1).map { it.userPassword })
    }

    /**
     * Skipping the first-PIN question must also hold for a new dashboard instance.
     */
    @Test
    fun skipClosesTheQuestionForGood() {
        dashboard()
        driver.firstPin()
        assertTrue(driver.texts().none { it == "[dialog]" })
        // The playlist refreshed from the profile panel comes back on a new dashboard, which asks no more
        driver.click("iv_profile").click("cl_refresh_content")
        // Up to 30 settle rounds while the old dashboard is still current or another activity is
        // in front.
        repeat(30) { if (driver.current === dashboard || driver.current !is DashboardTVActivity) driver.settle(1) }
        driver.settle(3)
        assertTrue(driver.current is DashboardTVActivity && driver.current !== dashboard)
        assertTrue(driver.texts().none { it == "[dialog]" })
    }
}
