/*
 * Runs the app under Robolectric through AppDriver, against a stub panel started once for the
 * class. It checks the dashboard's movie and series pages by reading their rows out of the view
 * pager's current fragment. Each test builds a fresh driver that imports the playlist, skips the
 * first PIN and moves along the header with the D-pad. leave() presses Back until the dashboard is
 * on top and then finishes it, so no screen stays open for the next test. The stub server and the
 * stored data persist across tests; the favourites test removes its own Firebase entry.
 */
package com.ralvaro.smartersprotv

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.activity.MoviesInfoActivity
import com.ralvaro.smartersprotv.activity.SeriesInfoActivity
import com.ralvaro.smartersprotv.activity.ViewAllVODActivity
import com.ralvaro.smartersprotv.callback.VodStreamsCallback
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
 * The movies and series pages of the dashboard, "view all" and its search, after a playlist of the
 * stub server is in: Drama (The Long Road, Quiet Harbour), Comedy (Laugh Lines) and Late Night
 * (Night Shift, marked adult) movies, Fantasy (Dragon Hills) and Crime (Harbour Beat) series. A
 * TV-sized screen, so that the rows all show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp")
class BrowseTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStub() {
            // Runs before any test of the class, and all the tests reuse this one stub.
            StubPanel.start()
        }
    }

    /**
     * Assigned anew in each test, either through pageOfTab or directly; leave() acts on the driver
     * of the test that just ran.
     */
    private lateinit var driver: AppDriver

    @After
    fun leave() {
        // Presses Back until the dashboard is on top, which closes any info or view-all screen the
        // test opened.
        while (driver.current !is DashboardTVActivity) driver.key("BACK")
        // Finishing the dashboard ends it before the next test launches the app again; settle(1)
        // lets the finish take effect.
        driver.current.finish()
        driver.settle(1)
    }

    /** The dashboard after the import, with the focus moved right along the header to the tab. */
    private fun pageOfTab(moves: Int): DashboardTVActivity {
        // Counted from the home tab, 2 moves reach the movies tab and 3 reach the series tab in
        // the tests below.
        driver = AppDriver().launch().importToDashboard().firstPin()
        repeat(moves) { driver.key("DPAD_RIGHT") }
        return driver.current as DashboardTVActivity
    }

    /** The rows of the page shown: each row's title with the names on its posters. */
    private fun rows(dashboard: DashboardTVActivity): List<Pair<String, List<String>>> {
        // The pager's adapter gives the fragment on show, and requireView needs that page to have
        // a view already.
        val page = dashboard.myAdapter!!.getItem(dashboard.binding!!.viewPager2.currentItem).requireView()
        val main = page.findViewById<RecyclerView>(R.id.rv_main_content)
        // Only rows that are laid out and visible are counted, and within each row only the
        // posters that are laid out.
        return (0 until main.childCount).map { main.getChildAt(it) }.filter { it.visibility == View.VISIBLE }.map { row ->
            val posters = row.findViewById<RecyclerView>(R.id.mainRecyclerView)
            // Each pair is the category title with its count, such as "Drama (2)", followed by the
            // poster names in layout order.
            row.findViewById<TextView>(R.id.category_name).text.toString() to
                (0 until posters.childCount).map { posters.getChildAt(it).findViewById<TextView>(R.id.tv_movie_name).text.toString() }
        }
    }

    /** Chooses a category of the page's categories popup, which opens it in "view all". */
    private fun chooseCategory(position: Int) {
        // Opens the popup; position 0 is its first category, which is Drama on the movies page, or
        // Favourites once a series favourite exists.
        driver.click("iv_view_all_categories")
        (driver.view("rv_categories") as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Lets the view-all screen start and fill its list before the caller reads it.
        driver.settle()
    }

    /**
     * The view holding focus in the dashboard's window; tests read its id to see where a D-pad
     * move landed.
     */
    private fun focused(dashboard: DashboardTVActivity): View = dashboard.window.decorView.findFocus()

    @Test
    fun moviesPageListsTheCategoriesWithTheirPostersAndAPosterOpensTheMovie() {
        // Two moves right from home land on the movies tab.
        val dashboard = pageOfTab(2)
        assertTrue(driver.view("tab_movies").isFocused)
        assertEquals(
            listOf("Drama (2)" to listOf("The Long Road", "Quiet Harbour"), "Comedy (1)" to listOf("Laugh Lines")),
            rows(dashboard)
        )

        // Down through the slider to a poster of the rows, with the header hidden
        repeat(3) { if (focused(dashboard).id != R.id.rl_outer) driver.key("DPAD_DOWN") }
        // The loop stops pressing once a poster (rl_outer) holds focus, so it ends on a poster
        // whether the slider takes one move or none.
        assertEquals(R.id.rl_outer, focused(dashboard).id)
        assertEquals(View.GONE, dashboard.binding!!.containerHeader.visibility)

        // Which poster gets focus is not fixed, so the test reads its name and uses it to look up
        // the expected id.
        val name = focused(dashboard).findViewById<TextView>(R.id.tv_movie_name).text.toString()
        focused(dashboard).performClick()
        driver.settle()
        assertTrue(driver.current is MoviesInfoActivity)
        // Maps each poster that can be focused first to its stream id; a name outside the map
        // looks up null.
        assertEquals(mapOf("The Long Road" to "101", "Laugh Lines" to "103")[name], driver.current.intent.getStringExtra("streamID"))
        assertEquals(name, driver.current.intent.getStringExtra("title"))
    }

    @Test
    fun seriesPageListsTheCategoriesWithTheirPostersAndAPosterOpensTheSeries() {
        // Three moves right from home land on the series tab.
        val dashboard = pageOfTab(3)
        assertTrue(driver.view("tab_series").isFocused)
        assertEquals(
            listOf("Fantasy (1)" to listOf("Dragon Hills"), "Crime (1)" to listOf("Harbour Beat")),
            rows(dashboard)
        )

        // Down to a poster (the slider may take the first move or not, as the page's timing goes)
        repeat(3) { if (focused(dashboard).id != R.id.rl_outer) driver.key("DPAD_DOWN") }
        val name = focused(dashboard).findViewById<TextView>(R.id.tv_movie_name).text.toString()
        focused(dashboard).performClick()
        driver.settle()
        assertTrue(driver.current is SeriesInfoActivity)
        // Series pass their id in the seriesID extra, where movies use streamID.
        assertEquals(mapOf("Dragon Hills" to "201", "Harbour Beat" to "202")[name], driver.current.intent.getStringExtra("seriesID"))
    }

    @Test
    fun viewAllListsTheChosenCategoryAndSearchNarrowsItByName() {
        pageOfTab(2)
        // Position 0 of the movies page's popup is Drama.
        chooseCategory(0)
        assertTrue(driver.current is ViewAllVODActivity)
        // This is a function rather than a value, so each call reads the texts shown after the
        // latest typing.
        val names = { driver.texts().filter { it.startsWith("tv_movie_name: ") } }
        assertTrue(driver.texts().contains("tv_title: Drama"))
        assertEquals(listOf("tv_movie_name: The Long Road", "tv_movie_name: Quiet Harbour"), names())

        // The match ignores case: QUIET still finds Quiet Harbour.
        driver.type("et_search", "QUIET")
        assertEquals(listOf("tv_movie_name: Quiet Harbour"), names())
        driver.type("et_search", "road trip")
        assertEquals(listOf<String>(), names())
        // When no movie matches, the list is empty and the screen shows its no-content text
        // instead.
        assertTrue(driver.texts().contains("tv_no_content_found: No content available"))
        // Clearing the search brings back both Drama movies.
        driver.type("et_search", "")
        assertEquals(2, names().size)
    }

    @Test
    fun sortChosenOnThePageReordersItsRowsAndViewAll() {
        val dashboard = pageOfTab(2)
        // Chooses ascending order in the sort dialog and submits it.
        driver.click("iv_sort").click("container_ascending").click("btn_submit")

        // Ascending by name puts Quiet Harbour before The Long Road, the reverse of the order in
        // the first test.
        assertEquals(listOf("Quiet Harbour", "The Long Road"), rows(dashboard).first().second)
        // The choice is stored as "2", and the view-all screen opened next lists the movies in the
        // same order.
        assertEquals("2", Common.getVODSubCatSort(dashboard))
        chooseCategory(0)
        assertEquals(
            listOf("tv_movie_name: Quiet Harbour", "tv_movie_name: The Long Road"),
            driver.texts().filter { it.startsWith("tv_movie_name: ") }
        )
    }

    @Test
    fun aRowShowsItsFirstMoviesAndAViewAllTileWhenTheCategoryHasMore() {
        driver = AppDriver().launch().importToDashboard().firstPin()
        val dashboard = driver.current as DashboardTVActivity
        // Twenty-two more Comedy movies, with ids 301 to 322, all in category 11 and all with the
        // same added time.
        val more = (1..22).map { """{"name":"Joke $it","stream_id":${300 + it},"added":"1700000000","category_id":"11"}""" }
        val list: List<VodStreamsCallback> = Gson().fromJson(
            more.joinToString(",", "[", "]"), TypeToken.getParameterized(List::class.java, VodStreamsCallback::class.java).type
        )
        // Written straight to the local database for the current user before the movies page is
        // opened, so the page loads with them.
        Common.liveStreamDBHandler!!.addAllAvailableMovies(list, "user", Common.getUserID(dashboard))
        driver.key("DPAD_RIGHT").key("DPAD_RIGHT")

        // Comedy holds 23: its row shows the first 20 and the tile; Drama, whole, has no tile
        val comedy = rowOf(dashboard, 1)
        assertEquals(21, comedy.adapter!!.itemCount)
        // Drama's 2 movies fit within the row, so its adapter holds no tile.
        assertEquals(2, rowOf(dashboard, 0).adapter!!.itemCount)

        // The tile opens all of Comedy
        comedy.scrollToPosition(20)
        // The tile at position 20 must be laid out before its view holder can be found.
        driver.settle()
        val tile = comedy.findViewHolderForAdapterPosition(20)!!.itemView
        assertEquals("View all", tile.findViewById<TextView>(R.id.tv_movie_name).text.toString())
        tile.performClick()
        driver.settle()
        assertTrue(driver.current is ViewAllVODActivity)
        // View all opens on category 11 with all 23 of its movies, not just the 20 shown in the
        // row.
        assertEquals("11", (driver.current as ViewAllVODActivity).currentlySelectedCategoryID)
        assertEquals(23, (driver.current as ViewAllVODActivity).allMoviesAdapter!!.itemCount)
    }

    @Test
    fun theFavouritesCategoryHoldsTheFavouriteSeries() {
        val dashboard = pageOfTab(3)
        // The favourites node sits under this playlist's own root, so the write below reaches this
        // dashboard's listener.
        val favourites = FirebaseDatabase.getInstance().reference
            .child(Common.getFirebaseRootNodeAddress(dashboard, AppConst.useMD5forFirebaseEncryption)).child(AppConst.PARENT_PATH_FAV)
        // Marks series 202 as a favourite; the stored value is a timestamp.
        favourites.child(AppConst.CHILD_PATH_SERIES).updateChildren(mapOf<String, Any>("202" to 1700000000L))
        // Gives the page's listener time to rebuild the rows.
        driver.settle()
        try {
            // The favourites row comes first on the series page and holds the one series.
            assertEquals("Favorites (1)" to listOf("Harbour Beat"), rows(dashboard).first())
            chooseCategory(0)
            assertTrue(driver.texts().contains("tv_title: Favourites"))
            assertEquals(listOf("tv_movie_name: Harbour Beat"), driver.texts().filter { it.startsWith("tv_movie_name: ") })
        } finally {
            // Setting the series child to null deletes it, so later tests find no favourites even
            // when an assertion above fails.
            favourites.updateChildren(mapOf<String, Any?>(AppConst.CHILD_PATH_SERIES to null))
        }
    }

    private fun rowOf(dashboard: DashboardTVActivity, index: Int): RecyclerView {
        // Scrolls the page's list of rows to the index first, because
        // findViewHolderForAdapterPosition finds only rows that are laid out.
        val page = dashboard.myAdapter!!.getItem(dashboard.binding!!.viewPager2.currentItem).requireView()
        val main = page.findViewById<RecyclerView>(R.id.rv_main_content)
        main.scrollToPosition(index)
        driver.settle(1)
        return main.findViewHolderForAdapterPosition(index)!!.itemView.findViewById(R.id.mainRecyclerView)
    }

    @Test
    fun theAdultCategoryIsLockedAndAsksForThePinInViewAllToo() {
        val dashboard = pageOfTab(2)
        // Index 2 is Late Night, the adult category; its first poster shows the lock, while
        // Comedy's does not.
        assertEquals(View.VISIBLE, rowOf(dashboard, 2).getChildAt(0).findViewById<View>(R.id.container_lock).visibility)
        val comedy = rowOf(dashboard, 1).getChildAt(0)
        assertEquals(View.GONE, comedy.findViewById<View>(R.id.container_lock).visibility)

        // Comedy's movies open at once; in "view all" Late Night's ask for the PIN
        comedy.performClick()
        driver.settle()
        assertTrue(driver.current is MoviesInfoActivity)
        // Back on the dashboard, position 2 of the popup is Late Night.
        driver.key("BACK")
        chooseCategory(2)
        // rl_outer finds the first poster of the view-all list.
        driver.view("rl_outer").performClick()
        driver.settle()
        // The PIN prompt appears as a dialog and the screen stays on view all, so the movie does
        // not open; the failure message lists the texts shown.
        assertTrue(driver.texts().toString(), driver.texts().contains("[dialog]"))
        assertTrue(driver.current is ViewAllVODActivity)
    }
}
