/*
 * Runs the home screen of a logged-in playlist. onCreate inflates the layout, wires the header and
 * registers the device, then does the database work on a coroutine off the main thread. That work
 * applies a finished background update, reads the blocked categories, builds the recent lists, and
 * reads the import statuses and the user's PIN state. Only after that does it build the pager on
 * the main thread. The pager always holds home, and holds movies and series only when their
 * imports are downloaded; the header tabs switch pages by index through ViewPagerAdapter.indexOf.
 * Pages, adapters and dialogs call back into the activity, which forwards each request to the page
 * found with page<T>() or to the page on screen, so these calls do nothing until setupViewPager
 * has set myAdapter.
 */
package com.ralvaro.smartersprotv.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.gson.JsonElement
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.callback.OnBackClickListenerFromDialog
import com.ralvaro.smartersprotv.callback.VodInfoCallback
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.databinding.ActivityDashboardTvBinding
import com.ralvaro.smartersprotv.fragment.HomeFragment
import com.ralvaro.smartersprotv.fragment.MoviesFragment
import com.ralvaro.smartersprotv.fragment.SeriesFragment
import com.ralvaro.smartersprotv.model.AdultBlockContentModel
import com.ralvaro.smartersprotv.model.ImportStatusModel
import com.ralvaro.smartersprotv.fragment.ProfileFragment
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.model.SeriesDBModel
import com.ralvaro.smartersprotv.presenter.FirebasePresenter
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.webrequest.RetrofitPost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random

/**
 * The main screen after the import: a header with the tabs (home, live, movies, series, search)
 * and the profile and announcement icons, above a pager with the pages of the tabs. At start it
 * moves a finished background update into the playlist's tables, reads the blocked (adult)
 * categories, builds the recently added lists of the home page, then sets up the pages and asks a
 * user without a parental PIN for one. D-pad keys go to the page shown, which moves the focus
 * between its rows and the header.
 */
class DashboardTVActivity : BaseActivity(), OnBackClickListenerFromDialog {
    /**
     * Set first in onCreate. Every use goes through ?., so a call that comes before then does
     * nothing.
     */
    var binding: ActivityDashboardTvBinding? = null
    /**
     * Holds this activity once onCreate runs; the Common helpers that need a context take it from
     * here.
     */
    var context: Context? = null

    // Kotlin callers read the handler both as a property and through getLiveStreamDBHandlerActivity().
    @get:JvmName("liveStreamDBHandlerActivity")
    var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
    /**
     * The login preferences. The start-up block reads the username from them, and fetchMovieInfo
     * reads the username and password for the panel request.
     */
    var sharedPrefs: SharedPreferences? = null
    /**
     * Null until setupViewPager runs after the database work. Before then, showPage, currentPage
     * and page<T>() find nothing.
     */
    var myAdapter: ViewPagerAdapter? = null
    val recentMoviesInfoModelList = ArrayList<RecentMoviesInfoModel>()

    // by viewModels(), spelled out with the activity's own provider helpers
    val viewModel: HomeDashBoardViewModel by ViewModelLazy(
        HomeDashBoardViewModel::class,
        DashboardTVActivityViewModelStoreProvider(this),
        DashboardTVActivityViewModelFactoryProvider(this),
        DashboardTVActivityCreationExtrasProvider(null, this)
    )
    val viewModelClass: HomeDashBoardViewModel get() = viewModel

    // The movies page's loading state is set through a call, the series page's as a property
    @JvmField
    var isLoadingMoviesContent = true
    var isLoadingSeriesContent = true

    fun getLiveStreamDBHandlerActivity(): LiveStreamDBHandler? = liveStreamDBHandlerActivity

    /**
     * Looked up again on every call; nothing here caches it.
     */
    fun getBillingSharedPreference(): SharedPreferences? =
        getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, MODE_PRIVATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardTvBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        // Reuses the handler kept in Common when there is one, so this screen and the adapters
        // that read Common.liveStreamDBHandler share one database helper. A new one is made only
        // when that is null.
        liveStreamDBHandlerActivity = Common.liveStreamDBHandler ?: LiveStreamDBHandler(this)
        sharedPrefs = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        // The header listeners exist before the pager does; until setupViewPager runs, a focused
        // tab finds no adapter and showPage returns early.
        setupHeader()
        // Runs on every creation of this screen; FirebasePresenter sends the request.
        registerDevice()

        // lifecycleScope runs on the main thread and is cancelled when the activity is destroyed,
        // so a destroyed activity does not get its pages built.
        lifecycleScope.launch {
            // The Ref holders carry values out of the withContext block: it fills them on the IO
            // thread and the main-thread part below reads them.
            val allContentStatus = Ref.ObjectRef<ArrayList<ImportStatusModel>>()
            allContentStatus.element = ArrayList()
            val username = sharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME, "") ?: ""
            // Starts as true. checkUsernameSkipStatus sets it from the saved data, and the
            // per-user skip status in the database is consulted only when that left it false.
            val parentalPasswordSkipStatus = Ref.BooleanRef().apply { element = true }
            withContext(Dispatchers.IO) {
                // A background update that finished since the last start replaces the content now
                if (Common.getPlaylistUpdateStatusInBackground(context).equals(AppConst.DOWNLOADED_STATUS, true) &&
                    Common.getScheduledPlaylistUserID(context) == Common.getUserID(context).toString()
                ) {
                    copyContentToOriginalTables()
                }
                // Read before the pages exist, so the first bind of each poster already knows
                // which categories to lock.
                fillAdultCategoryIDList()
                // Runs on the IO thread together with the other reads, before the pages are made.
                LastAddedMoviesSeriesLoader(this@DashboardTVActivity).load()
                // Fills allContentStatus with each content type's import status, which decides
                // which pages the pager gets.
                loadAllContentStatus(allContentStatus)
                // The user's saved PIN and its status; without a PIN the user is asked for a first
                // one, unless the question was skipped before
                val usernameDB = Ref.ObjectRef<String>().apply { element = "" }
                val passwordStatus = Ref.ObjectRef<String>().apply { element = "" }
                readSavedPasswordForUser(username, usernameDB, passwordStatus)
                checkUsernameSkipStatus(username, usernameDB, parentalPasswordSkipStatus)
                // Either source marking a skip keeps the question away; the user id lookup is made
                // only when the username check found none.
                if (!parentalPasswordSkipStatus.element) {
                    parentalPasswordSkipStatus.element =
                        liveStreamDBHandlerActivity?.getParentalPasswordSkipStatus(Common.getUserID(context)) == true
                }
            }
            // Back on the main thread. The pager is built only after every read above, so the
            // pages start with the blocked categories and content statuses in place.
            setupViewPager(allContentStatus.element)
            // The PIN dialog opens over the pages that were just built.
            if (!parentalPasswordSkipStatus.element) showNewParentalPinDialog(username)
        }
    }

    override fun onResume() {
        super.onResume()
        // The automatic update page asks for the blocked categories to be read again
        if (AppConst.needToCheckAdultBlockStatus) {
            AppConst.needToCheckAdultBlockStatus = false
            fillAdultCategoryIDList()
        }
    }

    /** The categories of the logged-in playlist holding content marked adult, whose posters are locked. */
    private fun fillAdultCategoryIDList() {
        // A null handler gives an empty list, which removes every lock.
        val ids = liveStreamDBHandlerActivity?.getAdultCategoryIDs().orEmpty()
        // The list is cleared and refilled in place because the adapters read this same AppConst
        // list when they bind. onCreate calls this on the IO thread and onResume on the main
        // thread.
        AppConst.adultCategoryIDList.clear()
        AppConst.adultCategoryIDList.addAll(ids.map { AdultBlockContentModel(it) })
    }

    /**
     * Asks for the user's first parental PIN, twice: Save stores it, the PIN that the blocked
     * categories and the settings then ask for; Skip closes the question for good.
     */
    private fun showNewParentalPinDialog(username: String) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.custom_layout_new_parental_pin)
        // Index 0 is the new PIN and index 1 its confirmation; the destructuring in the click
        // handler relies on that order.
        val fields = listOf(R.id.et_new_pin, R.id.et_confirm_pin).map { dialog.findViewById<EditText>(it) }
        dialog.findViewById<View>(R.id.btn_save).setOnClickListener {
            val (newPin, confirmPin) = fields.map { it.text.toString() }
            // Both fields need at least four characters. "123" twice gets the fill-all-fields
            // toast, "1234" and "1235" get the mismatch toast, and "1234" twice is saved.
            if (fields.any { it.length() < 4 }) {
                Common.showToast(this, getString(R.string.please_fill_all_fields))
            } else if (newPin != confirmPin) {
                Common.showToast(this, getString(R.string.new_pin_code_and_confirm_pin_code_did_not_match))
            } else {
                // Stored under the username and the playlist's user id. The dialog closes only
                // here or on Skip, so a bad entry keeps it open.
                liveStreamDBHandlerActivity?.addPassword(username, newPin, Common.getUserID(this))
                dialog.dismiss()
            }
        }
        dialog.findViewById<View>(R.id.btn_skip).setOnClickListener {
            // Records the skip for this username and user id, where the start-up reads find it
            // next time.
            liveStreamDBHandlerActivity?.addParentalPasswordSkipStatus(username, Common.getUserID(this))
            dialog.dismiss()
        }
        dialog.show()
        // The focus goes to the new-PIN field after show, once the dialog's views are attached.
        fields[0].requestFocus()
    }

    /**
     * Registers this device (its UUID and model) with the announcements panel, signed as the
     * announcements are; once the panel has it, FirebasePresenter keeps the id as the device's token.
     */
    private fun registerDevice() {
        // The current year and month. The same string is sent and also goes into the signature, so
        // the signature changes from month to month.
        val month = SimpleDateFormat("yyyy-MM").format(Date())
        // The hash joins the username, the salt, Common.randomNumber and the month with "*".
        FirebasePresenter(this).addDeviceFirebase(
            AppConst.SBP_PANEL_API_USERNAME, AppConst.SBP_PANEL_API_PASSWORD, month,
            Common.md5(AppConst.SBP_PANEL_API_USERNAME + "*" + AppConst.SBP_PANEL_SALT + "*" + Common.randomNumber + "*" + month),
            Common.getDeviceUUID(this), Build.MODEL
        )
    }

    /** The pages of the tabs, home first, and the focus on the home tab. */
    private fun setupViewPager(allContentStatus: ArrayList<ImportStatusModel>) {
        // tabs and pages are parallel lists: the tab id at index i belongs to the page at index i,
        // which ViewPagerAdapter.indexOf depends on.
        val tabs = arrayListOf(R.id.tab_home)
        val pages = arrayListOf<Fragment>(HomeFragment())
        // The movies page (tab_movies) and the series page (tab_series) join here, for the
        // content whose import status loadAllContentStatus reads as downloaded.
        fun downloaded(type: String) = allContentStatus.any { it.type == type && it.status == AppConst.DOWNLOADED_STATUS }
        if (downloaded("movies")) {
            tabs.add(R.id.tab_movies)
            pages.add(MoviesFragment())
        }
        if (downloaded("series")) {
            tabs.add(R.id.tab_series)
            pages.add(SeriesFragment())
        }
        myAdapter = ViewPagerAdapter(this, tabs, pages)
        // Swiping is off, so only the header tabs change the page.
        binding?.viewPager2?.isUserInputEnabled = false
        binding?.viewPager2?.adapter = myAdapter
        // Focusing the home tab also fires its focus listener, which shows page 0.
        binding?.tabHome?.requestFocus()
    }

    /**
     * Every tab shows its page both on click and on focus, so moving the D-pad across the header
     * switches pages without a press.
     */
    private fun setupHeader() {
        val tabs = listOf(binding?.tabHome, binding?.tabLive, binding?.tabMovies, binding?.tabSeries, binding?.tabSearch)
        for (tab in tabs) {
            tab?.setOnClickListener { showPage(it) }
            tab?.setOnFocusChangeListener { view, hasFocus -> if (hasFocus) showPage(view) }
        }
        // The live tab opens the TV guide, the profile icon the profile panel and the
        // announcement icon the announcements; each joins here with its screen.
        binding?.tabLive?.setOnClickListener { startActivity(Intent(this, TVGuideActivity::class.java)) }
        binding?.ivProfile?.setOnClickListener { showProfileFragment() }
        binding?.cvAnnouncement?.setOnClickListener {
            startActivity(Intent(this, AllAnnouncementsSBPPanelActivity::class.java))
        }
    }

    /** Shows the tab's page, when the pager has one for it. */
    private fun showPage(tab: View) {
        // A tab with no page gives -1 from indexOf: live, search, and movies or series whose
        // import is not downloaded. With no adapter yet, the method returns at once.
        val index = myAdapter?.indexOf(tab.id) ?: return
        // Skipping the current index avoids resetting the page when the focus comes back to its
        // own tab; false turns the scroll animation off.
        if (index >= 0 && binding?.viewPager2?.currentItem != index) {
            binding?.viewPager2?.setCurrentItem(index, false)
        }
    }

    /**
     * The fragment at the pager's current index, or null while there is no adapter.
     */
    private fun currentPage(): Fragment? =
        binding?.viewPager2?.currentItem?.let { myAdapter?.getItem(it) }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes the profile panel first
        if (keyCode == KeyEvent.KEYCODE_BACK && checkProfileFragmentIsOpen() == true) {
            hideProfileFragment()
            binding?.ivProfile?.requestFocus()
            // Returning true marks the key as used, so the page never sees this Back.
            return true
        }
        // Only the page on screen gets the key. A page that returns true has used it; otherwise
        // the default handling runs.
        val page = currentPage()
        if (page is HomeFragment && page.onKeyDown(keyCode, event)) return true
        if (page is MoviesFragment && page.onKeyDown(keyCode, event)) return true
        if (page is SeriesFragment && page.onKeyDown(keyCode, event)) return true
        return super.onKeyDown(keyCode, event)
    }

    /** Back from a page other than home goes home; from home it asks whether to leave the app. */
    fun backPressed() {
        // Off the home page it is enough to focus the home tab, whose focus listener switches the
        // pager to index 0.
        if (binding?.viewPager2?.currentItem != 0) {
            binding?.tabHome?.requestFocus()
            return
        }
        // The shadow dims the screen while the exit dialog is up. This activity is the dialog's
        // listener, so one of the two callbacks below ends it.
        showDialogShadow()
        Common.showAppExitDialog(this, this)
    }

    override fun onPositiveButtonClickedFromDialog() {
        // Closes this activity and those below it in the task, which leaves the app.
        finishAffinity()
    }

    override fun onCancelButtonClickedFromDialog() {
        // Cancel only removes the shadow that backPressed showed.
        hideDialogShadow()
    }

    fun showDialogShadow() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    fun hideDialogShadow() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    fun showHeaderSection() {
        binding?.containerHeader?.visibility = View.VISIBLE
        binding?.ivLogo?.visibility = View.VISIBLE
        binding?.cvProfile?.visibility = View.VISIBLE
        binding?.cvAnnouncement?.visibility = View.VISIBLE
    }

    /**
     * The same four views as showHeaderSection, so each of the two methods undoes exactly what the
     * other does.
     */
    fun hideHeaderSection() {
        binding?.containerHeader?.visibility = View.GONE
        binding?.ivLogo?.visibility = View.GONE
        binding?.cvProfile?.visibility = View.GONE
        binding?.cvAnnouncement?.visibility = View.GONE
    }

    fun hideProfileFragment() {
        // Only hides the container. The ProfileFragment stays added, and the next
        // showProfileFragment reuses it.
        binding?.profileFragmentContainer?.visibility = View.GONE
    }

    /** Opens the profile panel beside the header, with the focus on its first entry. */
    fun showProfileFragment() {
        // The fragment is added only the first time; later opens just make the container visible
        // again.
        if (supportFragmentManager.findFragmentById(R.id.profileFragmentContainer) == null) {
            // commitNow makes the fragment findable at once, so the lookup below gets it instead
            // of null.
            supportFragmentManager.beginTransaction().replace(R.id.profileFragmentContainer, ProfileFragment()).commitNow()
        }
        binding?.profileFragmentContainer?.visibility = View.VISIBLE
        (supportFragmentManager.findFragmentById(R.id.profileFragmentContainer) as? ProfileFragment)?.requestFocusFirstItem()
    }

    /**
     * Never null in practice: the comparison gives false when the binding or the container is
     * missing.
     */
    fun checkProfileFragmentIsOpen(): Boolean? = binding?.profileFragmentContainer?.visibility == View.VISIBLE

    // ------------------------------------------------ the movies and series pages

    private inline fun <reified T : Fragment> page(): T? =
        myAdapter?.let { adapter -> (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<T>().firstOrNull() }

    fun setLoadingMoviesContent(loading: Boolean) {
        isLoadingMoviesContent = loading
    }

    /** A page tells that its rows are in ("done"): the dashboard's loading shimmer goes. */
    fun isFragmentLoadedCompletely(status: String) {
        // Any other status leaves the shimmer shown; nothing in this class shows it again.
        if (status == "done") binding?.shimmerLayout?.visibility = View.GONE
    }

    /** A category chosen in a page's categories popup opens on that page ("movie" or "series"). */
    fun handleCategoryClick(categoryId: String?, categoryName: String?, unLockCat: String?, adapterType: String) {
        // Only "series" goes to the series page, and every other type goes to movies; a null
        // unlock flag is passed on as "false". The page is looked for among all pages, not just
        // the one on screen, and nothing happens when the pager has none of that type.
        if (adapterType == "series") page<SeriesFragment>()?.handleCategoryClick(categoryId, categoryName, unLockCat ?: "false")
        else page<MoviesFragment>()?.handleCategoryClick(categoryId, categoryName, unLockCat ?: "false")
    }

    fun onReceiveFocusedItemIndexFromSliderAdapter(position: Int, type: String) {
        // Routed like handleCategoryClick: "series" to the series page, anything else to the
        // movies page.
        if (type == "series") page<SeriesFragment>()?.onReceiveFocusedItemIndexFromSliderAdapter(position)
        else page<MoviesFragment>()?.onReceiveFocusedItemIndexFromSliderAdapter(position)
    }

    fun zoomInCategoriesTitle(index: Int) {
        // Only the page on screen gets this; when home is on screen nothing happens.
        when (val page = currentPage()) {
            is MoviesFragment -> page.zoomInCategoriesTitle(index)
            is SeriesFragment -> page.zoomInCategoriesTitle(index)
        }
    }

    fun hideLoader() {
        // As with zoomInCategoriesTitle, only the page on screen is reached, and home is left
        // alone.
        when (val page = currentPage()) {
            is MoviesFragment -> page.hideLoader()
            is SeriesFragment -> page.hideLoader()
        }
    }

    fun favoriteRowInsertedMoviesFirstTime(from: String?) {
        // These forwarders reach the first page of their type, or do nothing when the pager has
        // none, for example before setupViewPager or when movies were not downloaded.
        page<MoviesFragment>()?.favoriteRowInsertedFirstTime(from)
    }

    fun favoriteRowInsertedSeriesFirstTime(from: String?) {
        page<SeriesFragment>()?.favoriteRowInsertedFirstTime(from)
    }

    fun favoriteRowRemovedMovies(index: Int) {
        page<MoviesFragment>()?.favoriteRowRemoved(index)
    }

    fun favoriteRowRemovedSeries(index: Int) {
        page<SeriesFragment>()?.favoriteRowRemoved(index)
    }

    fun notifySubAdapterWithStreamIDAfterResumeMovies(ids: ArrayList<String>) {
        page<MoviesFragment>()?.notifySubAdapterWithStreamIDAfterResume(ids)
    }

    fun notifySubAdapterWithStreamIDAfterResumeSeries(ids: ArrayList<String>) {
        page<SeriesFragment>()?.notifySubAdapterWithStreamIDAfterResume(ids)
    }

    // What the pages change on the home page's rows (favourite marks): top picks, continue watching

    fun notifyTopPicksAdapter(streamId: String? = null) {
        // Without an id the whole top picks row is redrawn; with one, only that item is.
        if (streamId == null) page<HomeFragment>()?.notifyTopPicksAdapterFull()
        else page<HomeFragment>()?.notifySubAdapterAtPosition(streamId)
    }

    fun notifyTopPicksAdapterAfterResume(ids: ArrayList<String>) {
        page<HomeFragment>()?.notifySubAdapterAtPositionAfterResume(ids)
    }

    fun notifyMoviesContinueWatchingAdapter() {
        page<HomeFragment>()?.notifyMoviesContinueWatchingAdapterFull()
    }

    fun notifyMoviesContinueWatchingAdapterFavorites(streamId: String?) {
        page<HomeFragment>()?.notifyMoviesContinueWatchingAdapterFavoritesItem(streamId)
    }

    fun notifyContinueWatchingMoviesAdapterAfterResume(ids: ArrayList<String>) {
        page<HomeFragment>()?.notifyMoviesContinueWatchingAtPositionAfterResume(ids)
    }

    fun notifySeriesContinueWatchingAdapter() {
        page<HomeFragment>()?.notifySeriesContinueWatchingAdapterFull()
    }

    fun notifySeriesContinueWatchingAdapterFavorites(seriesId: String?) {
        page<HomeFragment>()?.notifySeriesContinueWatchingAdapterFavoritesItem(seriesId)
    }

    fun notifyContinueWatchingSeriesAdapterAfterResume(ids: ArrayList<String>) {
        page<HomeFragment>()?.notifySeriesContinueWatchingAtPositionAfterResume(ids)
    }

    // ------------------------------------------------ the recently added lists of the home page

    /** Drops the newest six, which the sliders show; a list of six or fewer is kept whole. */
    fun removeFirst6Movies(list: ArrayList<LiveStreamsDBModel>) {
        // Clears through subList, so the caller's own list changes. Example: a list of 10 keeps
        // only the items that were at indexes 6 to 9.
        if (list.size > 6) list.subList(0, 6).clear()
    }

    fun removeFirst6Series(list: ArrayList<SeriesDBModel>) {
        if (list.size > 6) list.subList(0, 6).clear()
    }

    /**
     * Returns a new list with up to the first 15 items and leaves the argument unchanged; 9 items
     * give all 9.
     */
    fun getFirst15Movies(list: ArrayList<LiveStreamsDBModel>): ArrayList<LiveStreamsDBModel>? = ArrayList(list.take(15))

    fun getFirst15Series(list: ArrayList<SeriesDBModel>): ArrayList<SeriesDBModel>? = ArrayList(list.take(15))

    suspend fun copyLiveContentToOriginalTables() {
        // Each copy passes this playlist's user id to the database handler and is declared
        // suspend, so it is called from a coroutine.
        liveStreamDBHandlerActivity?.copyLiveContentToOriginalTables(Common.getUserID(context))
    }

    suspend fun copyMoviesContentToOriginalTables() {
        liveStreamDBHandlerActivity?.copyMoviesContentToOriginalTables(Common.getUserID(context))
    }

    suspend fun copySeriesContentToOriginalTables() {
        liveStreamDBHandlerActivity?.copySeriesContentToOriginalTables(Common.getUserID(context))
    }

    // ------------------------------------------------ details of the focused top pick

    private fun homePage(): HomeFragment? = currentPage() as? HomeFragment

    /** Asks the panel for a movie's details; they reach the home page's top picks info. */
    fun fetchMovieInfo(streamId: String, movieName: String, isStreamBlocked: Boolean) {
        // Without a Retrofit client no request is made, and the top picks info stays as it was.
        val retrofitPost = Common.retrofitObject(this)?.create(RetrofitPost::class.java) ?: return
        // OneStream playlists send their token and use a callback object. Other playlists send the
        // stored username and password with the get-vod-info action.
        if (Common.getCurrentAPPType(this) == AppConst.TYPE_ONESTREAM_API) {
            retrofitPost.vodInfoOneStream(streamId, Common.getOneStreamToken(this))
                .enqueue(FetchMovieInfoOneStreamCallback(isStreamBlocked, this, movieName))
            return
        }
        retrofitPost.vodInfo(
            AppConst.CONTENT_TYPE, sharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME, ""),
            sharedPrefs?.getString(AppConst.LOGIN_PREF_PASSWORD, ""), AppConst.ACTION_GET_VOD_INFO,
            Common.parseIntZero(streamId)
        ).enqueue(object : Callback<VodInfoCallback> {
            override fun onResponse(call: Call<VodInfoCallback>, response: Response<VodInfoCallback>) {
                val vodInfo = response.body()
                if (!response.isSuccessful || vodInfo?.info == null) {
                    // An error, or a body without info, still fills the info with the movie's name
                    // and empty fields, so the previous item's details do not stay. homePage() is
                    // null when another page is on screen by the time the reply comes, and the
                    // result is then dropped.
                    homePage()?.loadTopPicksMovieInfo(movieName, "", "", "", "", "")
                    return
                }
                // The title logo is looked up at TMDB first, when the movie has a TMDB id
                val tmdbId = vodInfo.info?.tmdb_id ?: ""
                val tmdb = Common.retrofitObjectTMDB()?.create(RetrofitPost::class.java)
                // With no TMDB id or no TMDB client, the details show straight away with an empty
                // logo path.
                if (tmdbId.isEmpty() || tmdb == null) {
                    proceedFromVodResponse(vodInfo, isStreamBlocked, movieName, "")
                } else {
                    // The callback gets everything proceedFromVodResponse takes except the logo
                    // path.
                    tmdb.getMovieImages(tmdbId, AppConst.TMDB_API_KEY)
                        .enqueue(MovieImageResponseCallback(this@DashboardTVActivity, vodInfo, isStreamBlocked, movieName))
                }
            }

            override fun onFailure(call: Call<VodInfoCallback>, t: Throwable) {
                // A network failure ends the same way as an error response: the name with empty
                // fields.
                homePage()?.loadTopPicksMovieInfo(movieName, "", "", "", "", "")
            }
        })
    }

    /**
     * Shows a movie's details on the home page: genre, release date and duration (the page puts
     * the separators between them), a backdrop (none for a blocked stream) and the TMDB title logo
     * path found for it ("" when none).
     */
    fun proceedFromVodResponse(vodInfo: VodInfoCallback, isStreamBlocked: Boolean, movieName: String, logoPath: String) {
        // Without info nothing is shown; fetchMovieInfo already checks for it before calling.
        val info = vodInfo.info ?: return
        val seconds = info.durationSec ?: 0
        // Example: 5430 seconds give 1 hour, and the remaining 1830 seconds make 30.5 minutes,
        // rounded to 31, so "1h 31m". 1800 seconds give "30m", and 0 or a missing duration gives
        // "".
        val hours = seconds / 3600
        val minutes = Math.round(seconds % 3600 / 60.0f)
        val duration = if (seconds == 0) "" else if (hours == 0) "${minutes}m" else "${hours}h ${minutes}m"
        val releaseDate = info.releasedate.orEmpty().trim()
        val genre = info.genre.orEmpty().trim()
        val backdrops = info.backdropPath.orEmpty()
        // A random backdrop is picked each time the item is focused. A blocked stream, an empty
        // list or a null entry gives "".
        val imageURL = if (isStreamBlocked || backdrops.isEmpty()) "" else backdrops[Random().nextInt(backdrops.size)] ?: ""
        homePage()?.loadTopPicksMovieInfo(movieName, genre, releaseDate, duration, imageURL, logoPath)
    }

    /** Asks the OneStream API for a series' seasons; their count reaches the top picks info. */
    fun fetchSeriesDetailsOneStreamAPI(streamId: String, seriesName: String?) {
        val retrofitPost = Common.retrofitObject(this)?.create(RetrofitPost::class.java) ?: return
        retrofitPost.seasonsEpisodeOneStream(streamId, Common.getOneStreamToken(this))
            .enqueue(object : Callback<JsonElement> {
                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    // A missing body ends here and leaves the info as it was; a body that fails to
                    // parse below does the same.
                    val body = response.body() ?: return
                    try {
                        val series = JSONObject(body.toString())
                        val info = series.optJSONObject("info")
                        // The count is the length of the seasons array: three entries give "3
                        // Seasons", and no array gives "0 Seasons".
                        val seasons = series.optJSONArray("seasons")?.length() ?: 0
                        // A missing info object gives an empty release date and a null genre.
                        homePage()?.loadTopPicksSeriesInfo(
                            info?.optString("release_date").orEmpty(), "$seasons Seasons",
                            seriesName, info?.optString("genre")
                        )
                    } catch (_: Exception) {
                    }
                }

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                }
            })
    }

    /** The pager's pages, each with the view id of its tab. */
    class ViewPagerAdapter(
        activity: FragmentActivity,
        private val tabs: ArrayList<Int>,
        private val pages: ArrayList<Fragment>
    ) : FragmentStateAdapter(activity) {
        /**
         * The lists are fixed when the adapter is made; the adapter has no way to change them.
         */
        override fun getItemCount(): Int = pages.size

        /**
         * Hands the pager the instance made in setupViewPager, the same one that getItem returns.
         */
        override fun createFragment(position: Int): Fragment = pages[position]

        fun getItem(position: Int): Fragment = pages[position]

        /**
         * Gives -1 for an id with no page, which showPage takes as no page.
         */
        fun indexOf(tabId: Int): Int = tabs.indexOf(tabId)
    }
}
