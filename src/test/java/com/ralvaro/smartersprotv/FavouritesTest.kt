/*
 * Robolectric tests on a TV-sized screen that drive the app through AppDriver against the stub
 * panel and check favourites and recently watched movies against the Firebase database. Each test
 * first reaches the dashboard through dashboard(), which also finds this playlist's root node and
 * clears its favourites and recent children. leave() clears them again and backs out to the
 * dashboard. The helpers read the current page's first row, open a view-all category and choose
 * the long-press menu's favourites entry, so the assertions check the rows a user sees.
 */
package com.ralvaro.smartersprotv

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.activity.MoviesInfoActivity
import com.ralvaro.smartersprotv.activity.SeriesInfoActivity
import com.ralvaro.smartersprotv.activity.ViewAllVODActivity
import com.ralvaro.smartersprotv.fragment.HomeFragment
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Favourites and recently watched, kept in Firebase under the playlist's node: the info screens'
 * button and view-all's long-press menu add and remove them, the movies and series pages show them
 * in their favourites row, the home page shows recently watched movies in continue watching.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp")
class FavouritesTest {
    /**
     * StubPanel is started once for the class, before any test launches the app.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStub() {
            StubPanel.start()
        }
    }

    private lateinit var driver: AppDriver
    /**
     * Every test calls dashboard() first, which sets both driver and node; leave() relies on both
     * being set.
     */
    private lateinit var node: DatabaseReference

    /** The dashboard after the import, with this playlist's Firebase node emptied first. */
    private fun dashboard(): DashboardTVActivity {
        driver = AppDriver().launch().importToDashboard().firstPin()
        val dashboard = driver.current as DashboardTVActivity
        node = FirebaseDatabase.getInstance().reference
            .child(Common.getFirebaseRootNodeAddress(dashboard, AppConst.useMD5forFirebaseEncryption))
        // Writing null to both children deletes them in a single update, so each test starts with
        // no favourites and no recent entries.
        node.updateChildren(mapOf<String, Any?>(AppConst.PARENT_PATH_FAV to null, AppConst.PARENT_PATH_RECENT to null))
        // Gives the dashboard's database listeners time to see the deletion before the test goes
        // on.
        driver.settle()
        return dashboard
    }

    @After
    fun leave() {
        node.updateChildren(mapOf<String, Any?>(AppConst.PARENT_PATH_FAV to null, AppConst.PARENT_PATH_RECENT to null))
        // BACK is pressed until the dashboard is in front, and the dashboard is then finished so
        // that its database listeners stop before the next test.
        while (driver.current !is DashboardTVActivity) driver.key("BACK")
        driver.current.finish()
        driver.settle(1)
    }

    /** The first row of the page shown: its title with the names on its posters. */
    private fun firstRow(dashboard: DashboardTVActivity): Pair<String, List<String>> {
        // The page is the fragment at the view pager's current position, so the row read depends
        // on how many DPAD_RIGHT presses came before.
        val page = dashboard.myAdapter!!.getItem(dashboard.binding!!.viewPager2.currentItem).requireView()
        // Only the first laid-out row is read. Its title carries the item count, for example
        // "Favorites (1)".
        val row = page.findViewById<RecyclerView>(R.id.rv_main_content).getChildAt(0)
        val posters = row.findViewById<RecyclerView>(R.id.mainRecyclerView)
        return row.findViewById<TextView>(R.id.category_name).text.toString() to
            (0 until posters.childCount).map { posters.getChildAt(it).findViewById<TextView>(R.id.tv_movie_name).text.toString() }
    }

    /** Opens a category of the page's categories popup in view all. */
    private fun viewAll(position: Int): ViewAllVODActivity {
        // position is the category's adapter position in the popup's list; its view holder must
        // already be bound, or the !! below fails.
        driver.click("iv_view_all_categories")
        (driver.view("rv_categories") as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        driver.settle()
        return driver.current as ViewAllVODActivity
    }

    /** Long-presses view all's first poster and chooses the menu's favourites entry. */
    private fun longPressFavourite() {
        val grid = driver.view("rv_all_movies") as RecyclerView
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_outer).performLongClick()
        driver.settle()
        // The favourites entry lives in a popup window, which the test reaches through
        // Robolectric's record of the latest popup and not through the activity's views.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<View>(R.id.cl_add_to_fav).performClick()
        driver.settle()
    }

    /** Opens the info screen of the first poster of the page's first row. */
    private fun openFirstPoster(dashboard: DashboardTVActivity) {
        val page = dashboard.myAdapter!!.getItem(dashboard.binding!!.viewPager2.currentItem).requireView()
        val row = page.findViewById<RecyclerView>(R.id.rv_main_content).getChildAt(0)
        row.findViewById<RecyclerView>(R.id.mainRecyclerView).getChildAt(0).findViewById<View>(R.id.rl_outer).performClick()
        driver.settle()
    }

    @Test
    fun aMovieAddedOnItsInfoScreenShowsInTheFavouritesRowUntilViewAllsLongPressMenuRemovesIt() {
        val dashboard = dashboard()
        // Two presses to the right move the pager to the page whose first poster opens a movie's
        // info screen.
        repeat(2) { driver.key("DPAD_RIGHT") }
        openFirstPoster(dashboard)
        assertTrue(driver.current is MoviesInfoActivity)
        driver.click("cl_add_to_fav")
        // A second press removes it again, and a third adds it back
        driver.click("cl_add_to_fav")
        // After the second press the button shows the add label again, which shows that the
        // removal took effect.
        assertTrue(driver.texts().contains("tv_add_to_fav: " + driver.current.getString(R.string.add_fav)))
        driver.click("cl_add_to_fav")
        driver.key("BACK").settle()
        // Add, remove, add leaves one favourite, so the first row becomes the favourites row with
        // that single poster.
        assertEquals("Favorites (1)" to listOf("The Long Road"), firstRow(dashboard))

        // Drama in view all: its menu offers to remove The Long Road, the favourite
        val viewAll = viewAll(0)
        longPressFavourite()
        // The app's shared movieFavouritesList is empty after the menu entry is chosen, not only
        // the database node.
        assertTrue(AppConst.movieFavouritesList.isEmpty())
        viewAll.finish()
        driver.key("BACK").settle()
        // With no favourites the row disappears, and the page's first row becomes the Drama
        // category with its two movies.
        assertEquals("Drama (2)", firstRow(dashboard).first)
    }

    @Test
    fun aSeriesAddedByTheLongPressMenuShowsInTheFavouritesRowUntilItsInfoScreenRemovesIt() {
        val dashboard = dashboard()
        // Three presses to the right reach the page whose category popup lists Crime at position
        // 2, as the assertion below checks.
        repeat(3) { driver.key("DPAD_RIGHT") }
        viewAll(2)
        assertTrue(driver.texts().contains("tv_title: Crime"))
        longPressFavourite()
        // The long press stores the series by its id, 202, in seriesFavouritesList.
        assertEquals(listOf("202"), AppConst.seriesFavouritesList.map { it.seriesID.toString() })
        driver.key("BACK").settle()
        assertEquals("Favorites (1)" to listOf("Harbour Beat"), firstRow(dashboard))

        openFirstPoster(dashboard)
        assertTrue(driver.current is SeriesInfoActivity)
        // A favourite's info screen offers removal, so a single click on the button removes it.
        assertTrue(driver.texts().contains("tv_add_to_fav: " + driver.current.getString(R.string.remove_fav)))
        driver.click("cl_add_to_fav").key("BACK").settle()
        // Without favourites, the first row falls back to the first category: Fantasy, with one
        // series.
        assertEquals("Fantasy (1)" to listOf("Dragon Hills"), firstRow(dashboard))
    }

    @Test
    fun moviesWatchedLastComeFirstInContinueWatchingAndLeaveWithTheirEntries() {
        val dashboard = dashboard()
        // Position 0 of the dashboard's adapter is the home fragment, which holds the
        // continue-watching row.
        val home = dashboard.myAdapter!!.getItem(0) as HomeFragment
        val recent = node.child(AppConst.PARENT_PATH_RECENT).child(AppConst.CHILD_PATH_MOVIES)
        // Elapsed time and duration are the same for every entry, so only the timestamp decides
        // the order.
        fun watched(time: Long) = mapOf("timestamp" to time, "movieElapsedTime" to 600, "movieDuration" to 3600)
        // Key order would be 101, 102, 103. The timestamps 100, 300, 200 instead put 103 first,
        // then 102, then 101, newest first.
        recent.updateChildren(mapOf("101" to watched(100), "103" to watched(300), "102" to watched(200)))
        // Gives the database listener time to deliver the change to the app's lists.
        driver.settle(2)

        assertEquals(listOf("103", "102", "101"), AppConst.movieRecentList.map { it.streamID })
        // Three recent movies give three items in the home page's main list.
        assertEquals(3, home.binding!!.rvMainContent.adapter!!.itemCount)
        assertEquals(View.VISIBLE, home.binding!!.tvContinueWatchingMovies.visibility)

        // Writing null for all three keys deletes the entries in one update.
        recent.updateChildren(mapOf<String, Any?>("101" to null, "102" to null, "103" to null))
        driver.settle(2)
        assertTrue(AppConst.movieRecentList.isEmpty())
        // With the list empty, the whole main list is hidden, not just emptied.
        assertEquals(View.GONE, home.binding!!.rvMainContent.visibility)
    }
}
