package com.ralvaro.smartersprotv

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.activity.MoviesInfoActivity
import com.ralvaro.smartersprotv.model.AdultBlockContentModel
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
 * The parental PIN changed in the settings (Parental control), after a playlist of the stub server
 * is in; the user "demo" starts with the PIN 1234 (nothing in the app makes the first one).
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

    private lateinit var driver: AppDriver
    private lateinit var dashboard: DashboardTVActivity

    @After
    fun leave() {
        AppConst.adultCategoryIDList.clear()
        driver.current.finishAffinity()
        driver.settle(1)
    }

    /** The dashboard on its movies page, with a PIN saved for each user id given. */
    private fun dashboardWithPins(vararg pins: Pair<Int, String>) {
        driver = AppDriver().launch().importToDashboard()
        dashboard = driver.current as DashboardTVActivity
        repeat(2) { driver.key("DPAD_RIGHT") }
        for ((userIdOffset, pin) in pins) {
            Common.liveStreamDBHandler!!.writableDatabase.execSQL(
                "INSERT INTO password (user_detail, password, user_id) VALUES (?, ?, ?)",
                arrayOf("demo", pin, Common.getUserID(dashboard) + userIdOffset)
            )
        }
    }

    private fun changePin(old: String, new: String, confirm: String): String? =
        driver.type("et_old_pin", old).type("et_new_pin", new).type("et_confirm_pin", confirm).click("btn_save").newToast()

    private fun savedPin(userIdOffset: Int): String? =
        Common.liveStreamDBHandler!!.getAllPassword(Common.getUserID(dashboard) + userIdOffset).single().userPassword

    @Test
    fun aPinChangedInTheSettingsIsTheOneABlockedCategoryAsksFor() {
        AppConst.adultCategoryIDList.add(AdultBlockContentModel("10"))
        dashboardWithPins(0 to "1234")
        driver.click("iv_profile").click("cl_settings").click("tv_parental_control")
        assertEquals("PIN code updated successfully", changePin("1234", "5678", "5678"))
        assertTrue(driver.texts().none { it == "[dialog]" })
        driver.key("BACK")

        val page = dashboard.myAdapter!!.getItem(dashboard.binding!!.viewPager2.currentItem).requireView()
        val drama = (page.findViewById<RecyclerView>(R.id.rv_main_content).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<RecyclerView>(R.id.mainRecyclerView)).getChildAt(0)
        drama.performClick()
        driver.settle()
        driver.type("et1", "5").type("et2", "6").type("et3", "7").click("btn_save")
        assertEquals("Please fill in all the fields", driver.newToast())
        driver.type("et1", "1").type("et2", "2").type("et3", "3").type("et4", "4").click("btn_save")
        assertEquals("Incorrect PIN", driver.newToast())
        driver.type("et1", "5").type("et2", "6").type("et3", "7").type("et4", "8").click("btn_save")
        assertTrue(driver.current is MoviesInfoActivity)
    }

    @Test
    fun thePinChangedIsTheUsersOwnAndOnlyAfterTheRightOldPinAndMatchingNewOnes() {
        dashboardWithPins(0 to "1234", 1 to "1111")
        driver.click("iv_profile").click("cl_settings").click("tv_parental_control")
        assertEquals("Please fill in all the fields", changePin("1234", "", "5678"))
        // Another playlist's PIN of the same username is not this one's
        assertEquals("The old PIN is incorrect", changePin("1111", "5678", "5678"))
        assertEquals("The new PIN code and its confirmation do not match", changePin("1234", "5678", "5679"))
        assertEquals("1234", savedPin(0))
        assertEquals("PIN code updated successfully", changePin("1234", "5678", "5678"))
        assertEquals("5678", savedPin(0))
        assertEquals("1111", savedPin(1))
    }
}
