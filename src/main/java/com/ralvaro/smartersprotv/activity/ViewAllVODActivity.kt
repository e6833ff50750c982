/*
 * Shows every movie or series of one category in a grid, kept in step with the stored favourites
 * and narrowed by the search field. onCreate reads the intent extras, wires the search field to
 * the adapter's filter, then starts two independent coroutine paths: loadCategory reads the items
 * off the main thread and builds the adapter and grid, while listenToFavourites refills the
 * favourites lists from each Firebase snapshot. Both paths meet only at allMoviesAdapter, which
 * can still be null when the first snapshot or the first keystroke arrives, hence the null-safe
 * calls. The Firebase listener added in onCreate is removed in onDestroy.
 */
package com.ralvaro.smartersprotv.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.adapter.AllMoviesAdapter
import com.ralvaro.smartersprotv.databinding.ActivityViewAllVodBinding
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.model.SeriesDBModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * "View all": every movie or series of a category (extras "category_id", "category_name" and
 * "type", "movie" or "series"; category "-1" is the favourites) in a grid, which what is typed in
 * the search field narrows by name. A click opens an item's info screen, a long press its menu;
 * items of a blocked category ask for the parental PIN first (AllMoviesAdapter).
 */
class ViewAllVODActivity : BaseActivity() {
    /**
     * Built only once loadCategory's background read returns, so it is null until then; the search
     * filter and the favourites refill skip their adapter calls in that time.
     */
    var allMoviesAdapter: AllMoviesAdapter? = null
    var currentlySelectedCategoryID = ""
    var currentlyFocusedItemIndex = 0
    private var tvNoContentFound: TextView? = null
    var binding: ActivityViewAllVodBinding? = null
    /**
     * Reference and listener are kept together so onDestroy can detach exactly the listener that
     * was attached.
     */
    private var favouritesRef: DatabaseReference? = null
    private var favouritesListener: ValueEventListener? = null
    /**
     * The coroutine handling the newest favourites snapshot; the next snapshot's coroutine waits
     * for it before it runs.
     */
    private var favouritesJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewAllVodBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // A missing category extra becomes an empty id rather than null.
        currentlySelectedCategoryID = intent.getStringExtra("category_id") ?: ""
        // Any type other than "series" is handled as movies here, in the Firebase path and in
        // loadCategory.
        val type = intent.getStringExtra("type") ?: "movie"
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("category_name")
        tvNoContentFound = findViewById(R.id.tv_no_content_found)
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so each keystroke re-filters the whole list; a cleared field
                // filters with an empty string.
                allMoviesAdapter?.filter?.filter(s?.toString() ?: "")
            }
        })
        loadCategory(type)
        listenToFavourites(type)
    }

    /**
     * Keeps the favourites lists in step with Firebase while the screen shows, so the long-press
     * menu offers to add or to remove as the stored favourites say.
     */
    private fun listenToFavourites(type: String) {
        favouritesRef = FirebaseDatabase.getInstance().reference
            .child(Common.getFirebaseRootNodeAddress(this, AppConst.useMD5forFirebaseEncryption))
            .child(AppConst.PARENT_PATH_FAV)
            .child(if (type == "series") AppConst.CHILD_PATH_SERIES else AppConst.CHILD_PATH_MOVIES)
        favouritesListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // One snapshot at a time, so an older one's refill never lands after a newer one's
                val previous = favouritesJob
                favouritesJob = lifecycleScope.launch {
                    previous?.join()
                    if (type != "series") {
                        updateMovieFavourites(this@ViewAllVODActivity, snapshot)
                    } else {
                        // The series list is emptied on the main thread before the background
                        // refill, so the adapter sees an empty list until that refill finishes.
                        AppConst.seriesFavouritesList.clear()
                        withContext(Dispatchers.IO) { fillSeriesFavourites(ArrayList(snapshot.children.mapNotNull { it.key })) }
                        // The adapter is told only after the refill returns, so its rows redraw
                        // against the new favourites.
                        allMoviesAdapter?.notifyDataSetChanged()
                    }
                }
            }

            // A cancelled read is ignored, and the favourites lists keep their last contents.
            override fun onCancelled(error: DatabaseError) {}
        }
        // Firebase calls onDataChange once with the current data, then again on every change under
        // this path.
        favouritesRef?.addValueEventListener(favouritesListener!!)
    }

    override fun onDestroy() {
        // Removing the listener stops snapshots from reaching this screen once it is destroyed.
        favouritesListener?.let { favouritesRef?.removeEventListener(it) }
        super.onDestroy()
    }

    /** Reads the category's items in the background, then shows them. */
    private fun loadCategory(type: String) {
        // Both lists start empty, so the adapter always gets non-null lists, whichever type is
        // read.
        val movies = Ref.ObjectRef<ArrayList<LiveStreamsDBModel>>()
        movies.element = ArrayList()
        val series = Ref.ObjectRef<ArrayList<SeriesDBModel>>()
        series.element = ArrayList()
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                if (type == "series") appendFavouriteSeries(this@ViewAllVODActivity, series)
                else appendFavouriteMovies(this@ViewAllVODActivity, movies)
            }
            allMoviesAdapter = AllMoviesAdapter(
                this@ViewAllVODActivity, movies.element, series.element, Common.liveStreamDBHandler,
                findViewById(R.id.posterBGColorPalleteView), FirebaseDatabase.getInstance().reference,
                Common.getFirebaseRootNodeAddress(this@ViewAllVODActivity, AppConst.useMD5forFirebaseEncryption),
                type, lifecycleScope
            )
            val grid = findViewById<RecyclerView>(R.id.rv_all_movies)
            // The column count comes from a resource integer, so it can differ between screen
            // configurations.
            grid.layoutManager = GridLayoutManager(this@ViewAllVODActivity, resources.getInteger(R.integer.view_all_columns))
            grid.adapter = allMoviesAdapter
            // With no items the no-content text shows; otherwise the grid takes focus so D-pad
            // keys reach the posters at once.
            if (allMoviesAdapter?.itemCount == 0) showNoContentFound() else grid.requestFocus()
        }
    }

    fun showNoContentFound() {
        tvNoContentFound?.visibility = View.VISIBLE
    }

    fun hideNoContentFound() {
        tvNoContentFound?.visibility = View.GONE
    }

    /** The last favourite of the favourites category was removed. */
    fun allContentRemoved() {
        showNoContentFound()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning from an info screen logs this screen again.
        Common.logFirebaseAnalytics("View All Screen", "ViewAllVODActivity")
    }
}
