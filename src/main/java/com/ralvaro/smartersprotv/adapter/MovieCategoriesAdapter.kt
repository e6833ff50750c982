/*
 * Backs a vertical list of movie category rows, where each row shows a title with a movie count
 * and a horizontal DpadRecyclerView of posters fed by a MoviePosterAdapter. The rows come from
 * categoriesList, which this adapter changes in place. Each change is followed by the matching
 * notify call, so the list and the RecyclerView stay in step. The favourites row has category ID
 * "-1" and is kept at index 0: addFavoritesInAdapter inserts or refills it there, and
 * removeFavoritesRowFromAdapter drops it only when index 0 holds that ID. After a favourites
 * change, the adapter calls back into DashboardTVActivity, when that is the context, to refresh
 * its other movie rows.
 */
package com.ralvaro.smartersprotv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseReference
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.DpadRecyclerView.SmoothScrollByBehavior
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.model.MoviesModelClass
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.SmartersLog

/*
 * Categories top level Adapter
 */
class MovieCategoriesAdapter(
    private val context: Context,
    private val categoriesList: ArrayList<MoviesModelClass>,
    private val posterBGColorPalleteView: View,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val liveStreamDBHandler: LiveStreamDBHandler?,
    private val firebaseDBReference: DatabaseReference?,
    private val rootNode: String
) : RecyclerView.Adapter<MovieCategoriesAdapter.ViewHolder>() {

    private val TAG: String = "MovieCategoriesAdapter"

    /**
     * Both row layouts chosen in onCreateViewHolder must define these three IDs, because the same
     * holder is used for either layout.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mainRecyclerView: DpadRecyclerView = itemView.findViewById(R.id.mainRecyclerView)
        var categoryName: TextView = itemView.findViewById(R.id.category_name)
        var rootContainer: ConstraintLayout = itemView.findViewById(R.id.rootContainer)
    }

    /**
     * viewType is ignored. The layout is picked from the selected locale each time a holder is
     * created, so every holder in one session shares the same direction.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (Common.isSelectedLocaleRTL(context = context)) {
            return ViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.poster_layout_rtl, parent, false)
            )
        } else {
            return ViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.poster, parent, false)
            )
        }
    }

    /**
     * Categories with no movies are counted too. They are bound as GONE rows instead of being
     * filtered out.
     */
    override fun getItemCount(): Int {
        return categoriesList.size
    }

    /**
     * Scans from the top and notifies only the first row whose ID matches, so duplicate IDs
     * further down are not refreshed. If nothing matches, this does nothing, and rows with a null
     * ID never match.
     */
    fun notifyRowWithCategoryID(categoryID: String) {
        for (i in 0 until categoriesList.size) {
            if (categoriesList[i].liveStreamCategoryID.equals(categoryID)) {
                notifyItemChanged(i)
                break
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        SmartersLog.e(TAG, "movie cat adapter " + position + " loaded in recyclerview")
        // Any exception during binding is swallowed, so the row keeps whatever visibility, title
        // and inner adapter it had before.
        try {
            // A category with no movies is bound with its container, title and inner list all set
            // to GONE, so the row takes no space. A category with movies makes these views visible
            // again, so a recycled holder is shown.
            if (categoriesList[position].moviesList.size > 0) {
                holder.rootContainer.visibility = View.VISIBLE
                holder.categoryName.visibility = View.VISIBLE
                holder.mainRecyclerView.visibility = View.VISIBLE
                if (Common.isSelectedLocaleRTL(context = context)) {
                    // For the favourites row ("-1"), the count shown is the number of movies
                    // actually loaded in it. Other categories show the stored counter.
                    val vodsize = if (categoriesList[position].liveStreamCategoryID.equals("-1")) {
                        categoriesList[position].moviesList.size
                    } else {
                        categoriesList[position].liveStreamCounter ?: 0
                    }
                    // The RTL string takes the count first and the name second, the reverse of the
                    // LTR branch. For example, a category with a stored counter of 120 shows 120,
                    // a null counter shows 0, and the favourites row holding 3 movies shows 3.
                    holder.categoryName.text = context.getString(
                        R.string.vod_title_count_rtl,
                        vodsize.toString(),
                        categoriesList[position].liveStreamCategoryName
                    )
                } else {
                    val vodsize = if (categoriesList[position].liveStreamCategoryID.equals("-1")) {
                        categoriesList[position].moviesList.size
                    } else {
                        categoriesList[position].liveStreamCounter ?: 0
                    }
                    holder.categoryName.text = context.getString(
                        R.string.vod_title_count,
                        categoriesList[position].liveStreamCategoryName,
                        vodsize.toString()
                    )
                }
                // Asks for extra layout space before the first visible poster equal to half the
                // inner list's width, and none after the last, so items behind the focused one are
                // laid out ahead of scrolling. The width is read on every call, so it is 0 until
                // the list has been measured.
                holder.mainRecyclerView.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                        return holder.mainRecyclerView.width / 2
                    }

                    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                        return 0
                    }
                })
                // A new poster adapter is built on every bind, so a recycled holder drops the
                // previous category's adapter. currentIndexPosition must be non-null: otherwise
                // the !! throws, the catch below swallows it, and the row keeps its old adapter.
                // The last argument is a label such as "Action (120)" built from the name and the
                // stored counter.
                val adapter = MoviePosterAdapter(
                    context,
                    categoriesList[position].moviesList,
                    posterBGColorPalleteView,
                    categoriesList[position].currentIndexPosition!!,
                    liveStreamDBHandler,
                    lifecycleScope,
                    firebaseDBReference,
                    rootNode, (categoriesList[position].liveStreamCategoryName + " (" + categoriesList[position].liveStreamCounter + ")")
                )
                val spacing = Common.convertPixeltoDp(35, context)
                // Aligns the focused poster to the row's start edge, offset by spacing, at 0.45 of
                // the row's size.
                val alignmentConfig =
                    ParentAlignment(
                        ParentAlignment.Edge.MIN,
                        spacing,
                        0.45f,
                        true,
                        false
                    )
                holder.mainRecyclerView.setParentAlignment(alignmentConfig, true)
                // One interpolator is created per bind and returned for every scroll of this row.
                val interpolator = LinearInterpolator()
                val scrollBehavior = object : SmoothScrollByBehavior {
                    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                        // UNDEFINED_DURATION lets RecyclerView work out the duration from the
                        // scroll distance, while the interpolator keeps the motion linear.
                        return RecyclerView.UNDEFINED_DURATION
                    }

                    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                        return interpolator
                    }
                }
                holder.mainRecyclerView.setSmoothScrollBehavior(scrollBehavior)


                // Keeps D-pad focus inside the row at both its first and last poster, so
                // horizontal presses at either end do not move focus to another row.
                holder.mainRecyclerView.setFocusOutAllowed(false, false)
                // The adapter is attached last, after the layout space, alignment and scroll
                // settings are in place.
                holder.mainRecyclerView.adapter = adapter
            } else {
                holder.rootContainer.visibility = View.GONE
                holder.categoryName.visibility = View.GONE
                holder.mainRecyclerView.visibility = View.GONE
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Does nothing when the list is empty. If row 0 is not the favourites row, the given model is
     * inserted as a new row 0. Otherwise the existing row 0 is refilled in place. The dashboard
     * callbacks that follow depend on action and from.
     */
    fun addFavoritesInAdapter(
        favoriteMovieModelClass: MoviesModelClass,
        action: Int,
        from: String?,
        moviesFirebaseIds: String?,
        orders: String?
    ) {
        if (categoriesList.size > 0) {
            // This runs outside the try, so row 0 must have a non-null ID, or the exception
            // reaches the caller.
            val categoryID = categoriesList[0].liveStreamCategoryID!!
            if (categoryID.equals("-1").not()) {
                try {
                    categoriesList.add(0, favoriteMovieModelClass)
                    notifyItemInserted(0)
                    // action 1 is checked before from, so it wins whatever from holds.
                    if (action == 1) {
                        if (context is DashboardTVActivity) {
                            context.favoriteRowInsertedMoviesFirstTime(
                                from
                            )

                            // orders is converted with toString, so a null value arrives as the
                            // text "null".
                            context.notifyTopPicksAdapter(
                                orders.toString()
                            )

                            context.notifyMoviesContinueWatchingAdapterFavorites(
                                orders
                            )
                        }
                    } else if (from == "top_picks") {
                        if (context is DashboardTVActivity) {
                            context.favoriteRowInsertedMoviesFirstTime(
                                from
                            )
                        }
                    } else if (from == "updateFromfirebase") {
                        // action 1 was handled above, so this branch covers action 0 and
                        // negatives. It collects the stream IDs of the non-null movies that have
                        // one. For example, movies with IDs 11, null and 12 give ["11", "12"]. It
                        // then refreshes top picks with those IDs, reports the inserted row,
                        // refreshes continue watching, and finally passes on any queued stream
                        // IDs.
                        if (action < 2) {
                            val resumeMovieIdsInAdapter = ArrayList<String>()
                            try {
                                if (favoriteMovieModelClass.moviesList.isNotEmpty()) {
                                    for (i in 0 until favoriteMovieModelClass.moviesList.size) {
                                        if (favoriteMovieModelClass.moviesList[i] != null) {
                                            if (favoriteMovieModelClass.moviesList[i]!!.streamId != null) resumeMovieIdsInAdapter.add(
                                                favoriteMovieModelClass.moviesList[i]!!.streamId.toString()
                                            )
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            if (context is DashboardTVActivity) {

                                context.notifyTopPicksAdapterAfterResume(
                                    resumeMovieIdsInAdapter
                                )
                                context.favoriteRowInsertedMoviesFirstTime(
                                    from
                                )
                                context.notifyMoviesContinueWatchingAdapterFavorites(
                                    orders
                                )
                                val resumedStreamIDs: ArrayList<String> = ArrayList()
                                if (AppConst.moviesStreamIDsToNotify.isNotEmpty()) {
                                    // The shared AppConst set is copied into a new list, so the
                                    // callee gets a snapshot rather than the live collection.
                                    resumedStreamIDs.addAll(AppConst.moviesStreamIDsToNotify)
                                    context.notifySubAdapterWithStreamIDAfterResumeMovies(
                                        resumedStreamIDs
                                    )
                                }

                            }
                        } else {

                            // action 2 or more uses the no-argument refreshes and does not report
                            // a newly inserted favourites row.
                            if (context is DashboardTVActivity) {
                                context.notifyTopPicksAdapter()
                                context.notifyMoviesContinueWatchingAdapter()
                                val resumedStreamIDs: ArrayList<String> = ArrayList()
                                if (AppConst.moviesStreamIDsToNotify.isNotEmpty()) {
                                    resumedStreamIDs.addAll(AppConst.moviesStreamIDsToNotify)
                                    context.notifySubAdapterWithStreamIDAfterResumeMovies(
                                        resumedStreamIDs
                                    )
                                }
                            }
                        }

                    } else if (from == "resumed") {

                        if (context is DashboardTVActivity) {
                            context.notifyTopPicksAdapter(
                                orders.toString()
                            )

                            context.notifyMoviesContinueWatchingAdapterFavorites(
                                orders
                            )

                            context.favoriteRowInsertedMoviesFirstTime(
                                from
                            )
                        }

                    } else {

                        // Any other from value, including null and "", refreshes top picks and
                        // continue watching with the given orders.
                        if (context is DashboardTVActivity) {
                            context.notifyTopPicksAdapter(
                                orders.toString()
                            )

                            context.notifyMoviesContinueWatchingAdapterFavorites(
                                orders
                            )
                        }

                    }
                } catch (e: Exception) {
                }
            } else {
                // Only the name, ID and movie list are replaced. Fields such as
                // currentIndexPosition and liveStreamCounter keep their old values.
                // notifyItemChanged(0) rebinds the row with the new movies.
                val favouritesRow = categoriesList[0]
                favouritesRow.setLiveStreamCategoryName(favoriteMovieModelClass.liveStreamCategoryName)
                favouritesRow.setLiveStreamCategoryID(favoriteMovieModelClass.liveStreamCategoryID)
                favouritesRow.setMoviesList(favoriteMovieModelClass.moviesList)
                categoriesList[0] = favouritesRow
                notifyItemChanged(0)

                // For an empty from, the context is cast without a check and outside any try, so
                // it must be a DashboardTVActivity here. A from other than "" or
                // "updateFromfirebase" updates only row 0.
                if (from == "") {
                    (context as DashboardTVActivity).notifyTopPicksAdapter(
                        orders.toString()
                    )

                    (context as DashboardTVActivity).notifyMoviesContinueWatchingAdapterFavorites(
                        orders
                    )
                } else if (from == "updateFromfirebase") {


                    try {
                        if (context is DashboardTVActivity) {

                            // Unlike the insert branches, orders is passed here as is, without
                            // toString.
                            context.notifyTopPicksAdapter(orders)


                            context.notifyMoviesContinueWatchingAdapterFavorites(
                                orders
                            )


                        }

                        // The queued stream IDs are copied before use, the same way as in the
                        // insert branch.
                        val resumedStreamIDs: ArrayList<String> = ArrayList()

                        if (AppConst.moviesStreamIDsToNotify.isNotEmpty()) {
                            resumedStreamIDs.addAll(AppConst.moviesStreamIDsToNotify)

                            if (context is DashboardTVActivity) {
                                context.notifySubAdapterWithStreamIDAfterResumeMovies(
                                    resumedStreamIDs
                                )
                            }
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
            }
        }
    }

    /**
     * Removes row 0 only when it is the favourites row. The dashboard is told the remaining
     * favourites size only when action is 1, and that path requires the context to be a
     * DashboardTVActivity.
     */
    fun removeFavoritesRowFromAdapter(action: Int, from: String?, totalMoviessFavoriteSize: Int) {
        if (categoriesList.size > 0) {
            if (categoriesList[0].liveStreamCategoryID.equals("-1")) {
                categoriesList.removeAt(0)
                notifyItemRemoved(0)
                if (action == 1) {
                    (context as DashboardTVActivity).favoriteRowRemovedMovies(
                        totalMoviessFavoriteSize
                    )
                }
            }
        }
    }

    fun addMoreData(newMoviesList: ArrayList<MoviesModelClass>) {
        try {
            // The old size becomes the start of the inserted range. For example, with 10 rows and
            // 5 new ones, the new rows occupy positions 10 to 14 and the call is
            // notifyItemRangeInserted(10, 5).
            val tempIndex = categoriesList.size
            categoriesList.addAll(newMoviesList)
            notifyItemRangeInserted(tempIndex, newMoviesList.size)
            // The loader is hidden only after the insert succeeds. If anything above throws, the
            // catch swallows it and the loader stays visible.
            if (context is DashboardTVActivity) {
                context.hideLoader()
            }
        } catch (e: Exception) {

        }
    }


}
