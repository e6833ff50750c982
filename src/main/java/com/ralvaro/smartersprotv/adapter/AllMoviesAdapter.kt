/*
 * Shows a grid of movie or series posters for a TV browsing screen and lets the user open an
 * item's details, filter the grid by name, and add or remove favorites from a long-press popup.
 * The adapterType field picks the list: "movie" uses the movie lists and any other value uses the
 * series lists. onBindViewHolder locks items whose category is listed in
 * AppConst.adultCategoryIDList, loads posters with Coil, and attaches click, long-click and focus
 * listeners. Clicks open the details screen directly, or go through Common.showPasswordDialog,
 * whose submit callback opens the item stored in selectedMovie/selectedSeries. The popup writes
 * favorites to Firebase under rootNode, and focus changes lift the card and fade a shared
 * background view toward the poster's dominant color.
 */
package com.ralvaro.smartersprotv.adapter

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.MoviesInfoActivity
import com.ralvaro.smartersprotv.activity.SeriesInfoActivity
import com.ralvaro.smartersprotv.activity.ViewAllVODActivity
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler
import com.ralvaro.smartersprotv.fragment.AddToFavPopupListener
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.model.SeriesDBModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

import java.util.Locale

/**
 * The grid shows the movieList pair when adapterType is "movie" and the seriesList pair otherwise.
 * posterBGColorPalleteView is the shared view recolored on focus and may be null. The adapter
 * passes itself as the password dialog's keyboard callback.
 */
class AllMoviesAdapter(
    private val context: Context,
    private var movieList: ArrayList<LiveStreamsDBModel>,
    private val seriesList: ArrayList<SeriesDBModel>,
    private val liveStreamDBHandler: LiveStreamDBHandler?,
    private val posterBGColorPalleteView: View?,
    private val firebaseDBReference: DatabaseReference?,
    private val rootNode: String,
    private val adapterType: String,
    private val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<AllMoviesAdapter.ViewHolder>(), Filterable, CustomKeyboardCallbackListener {

    /**
     * Holds the most recently opened popup. A new long-press replaces the reference, and the
     * favorite-toggle click and updateFavoriteStatusInPopUpWindow act only on this one.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Starts as the same ArrayList object as movieList, so removeAt on it also shrinks movieList
     * until a filter result or loadAllContent reassigns it.
     */
    private var filteredMovieList: ArrayList<LiveStreamsDBModel>? = movieList
    private var filteredSeriesList: ArrayList<SeriesDBModel>? = seriesList
    /**
     * A single filter instance, returned by getFilter, that rebuilds the filtered lists from the
     * full lists on every query.
     */
    private val mFilter = ItemFilter()
    /**
     * Runs the delayed background-color animation, while handlerGetBitmap runs the delayed focus
     * work. Each focus change clears both, so pending work from a card that has already lost focus
     * never runs.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val handlerGetBitmap = Handler(Looper.getMainLooper())
    /**
     * The item last clicked or long-pressed is kept here so onSubmitButtonPressed can open it
     * after the password dialog returns.
     */
    private var selectedMovie: LiveStreamsDBModel? = null
    private var selectedSeries: SeriesDBModel? = null
    /**
     * These point into the latest popup's views so the popup focus listener and
     * updateFavoriteStatusInPopUpWindow can restyle them after showAddToFavPopup returns.
     */
    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null
    private var iv_add_to_fav: ImageView? = null
    private var iv_view_details: ImageView? = null
    /**
     * Holds either "add" or "remove". It is set from the favorites lists whenever the popup is
     * built or refreshed, and it decides which Firebase call the popup's favorite button makes.
     */
    private var addOrRemoveFavorite: String = ""
    /**
     * These are set on click and long-press. updateFavoriteStatusInPopUpWindow reads the type and
     * ID, and notifyStreamIDs matches favorites against the category.
     */
    private var selectedStreamType: String = ""
    private var selectedStreamID: String = ""
    private var selectedCategoryID: String = ""

    /**
     * Any adapterType other than "movie", "vod" or "movies" takes the series path. Both paths
     * record the selected stream and its category in the shared AppConst object before starting
     * the activity. Any exception, including a failed startActivity, is swallowed, so the click
     * then does nothing.
     */
    private fun proceedToMovieInfoActivity(movieModel: LiveStreamsDBModel?, seriesModel: SeriesDBModel?) {
        try {
            if (adapterType != "movie" && adapterType != "vod" && adapterType != "movies") {
                selectedStreamType = seriesModel?.streamType ?: ""
                selectedCategoryID = seriesModel?.categoryId ?: ""
                selectedStreamID = seriesModel?.seriesID ?: ""
                AppConst.seriesCategoryIDToNotify = seriesModel?.categoryId ?: ""

                val intent = Intent(context, SeriesInfoActivity::class.java)
                intent.putExtra("num", seriesModel?.num)
                intent.putExtra("name", seriesModel?.name)
                intent.putExtra("streamType", seriesModel?.streamType)
                // This extra is always a String: when seriesModel or its ID is null, the nullable
                // toString yields "null" rather than a missing extra.
                intent.putExtra("seriesID", seriesModel?.seriesID.toString())
                intent.putExtra("cover", seriesModel?.cover)
                intent.putExtra("plot", seriesModel?.plot)
                intent.putExtra("cast", seriesModel?.cast)
                intent.putExtra("director", seriesModel?.director)
                intent.putExtra("genre", seriesModel?.genre)
                intent.putExtra("releaseDate", seriesModel?.releaseDate)
                intent.putExtra("lastModified", seriesModel?.last_modified)
                intent.putExtra("rating", seriesModel?.rating)
                intent.putExtra("categoryID", seriesModel?.categoryId)
                intent.putExtra("youtubeTrailer", seriesModel?.youTubeTrailer)
                intent.putExtra("backdrop", seriesModel?.backdrop)
                intent.putExtra("tmdbID", seriesModel?.tmdbID)
                context.startActivity(intent)
            } else {
                selectedStreamType = movieModel?.streamType ?: ""
                selectedCategoryID = movieModel?.categoryId ?: ""
                selectedStreamID = movieModel?.streamId ?: ""
                AppConst.moviesCategoryIDToNotify = movieModel?.categoryId ?: ""
                // Passes the list currently shown, which is the filtered one, to Common.vodList,
                // so the details screen can reach the same items the grid displays.
                Common.vodList = filteredMovieList
                val intent = Intent(context, MoviesInfoActivity::class.java)
                intent.putExtra("cover", movieModel?.streamIcon)
                intent.putExtra("title", movieModel?.name)
                intent.putExtra("streamID", movieModel?.streamId)
                intent.putExtra("streamType", movieModel?.streamType)
                intent.putExtra("containerExtension", movieModel?.contaiinerExtension)
                intent.putExtra("categoryID", movieModel?.categoryId)
                intent.putExtra("num", movieModel?.num)
                // For the ONESTREAM API app type the playback address comes from links; for every
                // other type it comes from url.
                intent.putExtra("url", if (Common.getCurrentAPPType(context) == AppConst.TYPE_ONESTREAM_API) movieModel?.links else movieModel?.url)
                intent.putExtra("movieRating", movieModel?.ratingFromTen)
                intent.putExtra("tmdbID", movieModel?.tmdbID)
                intent.putExtra("isAdult", movieModel?.isAdult)
                intent.putExtra("genre", movieModel?.genre)
                context.startActivity(intent)
            }
        } catch (ignored: Exception) {}
    }

    /**
     * Builds a full-screen popup for the long-pressed card, showing a poster and a favorite
     * button. The popup takes key focus but not touches, which suits D-pad navigation. Its views
     * are stored in fields so the focus listener and later refreshes can restyle them.
     */
    private fun showAddToFavPopup(streamID: String, holder: AllMoviesAdapter.ViewHolder, movieModel: LiveStreamsDBModel?, seriesModel: SeriesDBModel?, position: Int, isAdultContent: String) {
        val popupView = LayoutInflater.from(context).inflate(R.layout.show_add_to_fav_popup, null)
        popupWindow = PopupWindow(context).apply {
            contentView = popupView
        }

        popupWindow?.animationStyle = R.style.Animation
        popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.isTouchable = false
        popupWindow?.isFocusable = true

        val cl_watch_now = popupView.findViewById<ConstraintLayout>(R.id.cl_watch_now)
        val cl_watch_trailer = popupView.findViewById<ConstraintLayout>(R.id.cl_watch_trailer)
        val cl_add_to_fav = popupView.findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
        val cl_view_details = popupView.findViewById<ConstraintLayout>(R.id.cl_view_details)
        val shadow_top = popupView.findViewById<View>(R.id.shadow_top)
        tv_add_to_fav = popupView.findViewById<TextView>(R.id.tv_add_to_fav)
        tv_view_details = popupView.findViewById<TextView>(R.id.tv_view_details)
        iv_add_to_fav = popupView.findViewById<ImageView>(R.id.iv_add_to_fav)
        iv_view_details = popupView.findViewById<ImageView>(R.id.iv_view_details)
        val iv_poster = popupView.findViewById<ImageView>(R.id.iv_poster)
        val tv_movie_name = popupView.findViewById<TextView>(R.id.tv_movie_name)
        val tv_movie_name_secondary = popupView.findViewById<TextView>(R.id.tv_movie_name_secondary)

        // A single listener instance serves all four buttons; it tells them apart by view ID.
        val onFocusChangeAccountListenerPopup = OnFocusChangeAccountListenerPopup()
        cl_watch_now.setOnFocusChangeListener(onFocusChangeAccountListenerPopup)
        cl_watch_trailer.setOnFocusChangeListener(onFocusChangeAccountListenerPopup)
        cl_add_to_fav.setOnFocusChangeListener(onFocusChangeAccountListenerPopup)
        cl_view_details.setOnFocusChangeListener(onFocusChangeAccountListenerPopup)

        // Only "movie" shows the movie name, so the "vod" and "movies" types fall through to
        // seriesModel here.
        tv_movie_name.text = if (adapterType == "movie") movieModel?.name else seriesModel?.name

        // Adult content keeps its poster hidden behind the shadow overlay
        if (isAdultContent == "true") {
            shadow_top.visibility = View.VISIBLE
        } else {
            // A null model or a null poster field becomes an empty URL, and Coil then shows its
            // fallback or error drawable.
            var posterURL = if (adapterType == "movie") movieModel?.streamIcon ?: "" else seriesModel?.cover ?: ""
            shadow_top.visibility = View.GONE

            try {
                val imageLoader = Coil.imageLoader(iv_poster.context)
                val requestBuilder = ImageRequest.Builder(iv_poster.context).data(posterURL).target(iv_poster)
                requestBuilder.placeholder(R.drawable.bg_poster_loading_failed)
                requestBuilder.error(R.drawable.bg_poster_loading_failed)
                requestBuilder.fallback(R.drawable.bg_poster_loading_failed)
                requestBuilder.scale(Scale.FILL)
                requestBuilder.crossfade(750)
                requestBuilder.allowHardware(false)
                requestBuilder.allowConversionToBitmap(true)
                // The listener receives the popup's secondary title view and reacts to the poster
                // load result.
                requestBuilder.listener(AddToFavPopupListener(tv_movie_name_secondary))
                imageLoader.enqueue(requestBuilder.build())
            } catch (ignored: Exception) {}
        }

        try {
            // Decides whether the button adds or removes the item. It scans the shared AppConst
            // favorites lists, comparing streamId for movies and seriesID for series. For example,
            // if streamID "42" appears in movieFavouritesList, the label reads remove_fav and
            // addOrRemoveFavorite becomes "remove".
            var isStreamAvailableInFavList = ""
            if (adapterType == "movie") {
                for (movieFav in AppConst.movieFavouritesList) {
                    if (movieFav.streamId == streamID) {
                        isStreamAvailableInFavList = "available"
                        break
                    }
                }
            } else {
                for (seriesFav in AppConst.seriesFavouritesList) {
                    if (seriesFav.seriesID == streamID) {
                        isStreamAvailableInFavList = "available"
                        break
                    }
                }
            }

            if (isStreamAvailableInFavList == "available") {
                tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                addOrRemoveFavorite = "remove"
            } else {
                tv_add_to_fav?.text = context.getString(R.string.add_fav)
                addOrRemoveFavorite = "add"
            }
        } catch (ignored: Exception) {}

        // The action is chosen from addOrRemoveFavorite at click time. The popup is dismissed as
        // soon as the request is issued, without waiting for Firebase to finish.
        cl_add_to_fav.setOnClickListener {
            if (addOrRemoveFavorite == "remove") {
                deleteFavoriteFromFirebaseRealtimeDatabase(streamID, holder, position)
            } else {
                addFavoriteIntoFirebaseRealtimeDatabase(streamID, holder)
            }
            popupWindow?.dismiss()
        }

        // For unlocked items this replays a click on the card, so the details screen opens through
        // the same path as a normal click. Only the exact string "false" counts as unlocked; any
        // other value leads to the password dialog.
        cl_view_details.setOnClickListener {
            if (isAdultContent == "false") {
                holder.rlOuter?.performClick()
            } else {
                showPasswordDialog()
            }
        }

        // With a null background the popup draws only its inflated layout. It is centred on
        // screen.
        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.showAtLocation(popupView, Gravity.CENTER, 0, 0)
    }

    /**
     * Writes one favorite entry under rootNode/PARENT_PATH_FAV, inside the movies or series child
     * chosen by adapterType. updateChildren merges this single key into the node, so other
     * favorites stay in place.
     */
    private fun addFavoriteIntoFirebaseRealtimeDatabase(streamID: String, holder: AllMoviesAdapter.ViewHolder) {
        try {
            var favRef: DatabaseReference? = null
            if (adapterType == "movie") {
                // Marks the shared flag before the write starts, so other code reading AppConst
                // can tell that favorites were changed from this adapter.
                AppConst.favoriteStatusUpdatedInAllMoviesAdapter = "true"
                favRef = firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)?.child(AppConst.CHILD_PATH_MOVIES)
            } else {
                AppConst.favoriteStatusUpdatedInAllSeriesAdapter = "true"
                favRef = firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)?.child(AppConst.CHILD_PATH_SERIES)
            }

            // Favorites are stored as stream ID -> time added, in seconds
            val dataMap = HashMap<String, Any>()
            // The value is whole seconds from integer division: 5,999 ms becomes 5.
            dataMap[streamID] = System.currentTimeMillis() / 1000

            // If firebaseDBReference is null, the path is null, the !! throws, and the outer catch
            // ends the call without writing anything.
            favRef!!.updateChildren(dataMap, object : DatabaseReference.CompletionListener {
                // Shows the card's favorite mark once Firebase reports the write as complete. The
                // callback receives a DatabaseError argument, but this code does not read it.
                override fun onComplete(databaseError: DatabaseError?, databaseReference: DatabaseReference) {
                    try {
                        holder.ivFavorite?.visibility = View.VISIBLE
                    } catch (ignored: Exception) {}
                }
            })
        } catch (ignored: Exception) {}
    }

    /**
     * The path goes down to the streamID child itself, so removeValue deletes only that one
     * favorite entry.
     */
    private fun deleteFavoriteFromFirebaseRealtimeDatabase(streamID: String, holder: AllMoviesAdapter.ViewHolder, position: Int) {
        try {
            var favRef: DatabaseReference? = null
            if (adapterType == "movie") {
                AppConst.favoriteStatusUpdatedInAllMoviesAdapter = "true"
                favRef = firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)?.child(AppConst.CHILD_PATH_MOVIES)?.child(streamID)
            } else {
                AppConst.favoriteStatusUpdatedInAllSeriesAdapter = "true"
                favRef = firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)?.child(AppConst.CHILD_PATH_SERIES)?.child(streamID)
            }

            favRef!!.removeValue(object : DatabaseReference.CompletionListener {
                override fun onComplete(databaseError: DatabaseError?, databaseReference: DatabaseReference) {
                    try {
                        // The visible grid changes only when the adapter runs inside
                        // ViewAllVODActivity.
                        if (context is ViewAllVODActivity) {
                            // In the favorites category ("-1") the item is removed from the list itself
                            if (context.currentlySelectedCategoryID == "-1") {
                                // Uses the position captured when the card was bound.
                                // notifyItemRangeChanged then rebinds every later card so their
                                // captured positions shift down. For example, deleting at position
                                // 2 of 5 leaves 4 items and rebinds positions 2 to 3.
                                this@AllMoviesAdapter.notifyItemRemoved(position)
                                if (adapterType == "movie") {
                                    filteredMovieList?.removeAt(position)
                                    this@AllMoviesAdapter.notifyItemRangeChanged(position, itemCount)
                                    if (filteredMovieList.isNullOrEmpty()) {
                                        // When the last favorite is removed, the activity is told
                                        // so it can update its screen.
                                        context.allContentRemoved()
                                    }
                                } else {
                                    filteredSeriesList?.removeAt(position)
                                    this@AllMoviesAdapter.notifyItemRangeChanged(position, itemCount)
                                    if (filteredSeriesList.isNullOrEmpty()) {
                                        context.allContentRemoved()
                                    }
                                }
                            } else {
                                // In any other category the item stays in the grid; only its
                                // favorite mark is hidden.
                                holder.ivFavorite?.visibility = View.GONE
                            }
                        }
                    } catch (ignored: Exception) {}
                }
            })
        } catch (ignored: Exception) {}
    }

    /**
     * Returns the same ItemFilter every time, so search queries from the activity go through
     * ItemFilter.
     */
    override fun getFilter(): Filter = mFilter

    /**
     * Passes this adapter as the callback, so the dialog reports back through
     * onSubmitButtonPressed or onCancelButtonPressed.
     */
    private fun showPasswordDialog() {
        Common.showPasswordDialog(context, this, lifecycleScope)
    }

    /**
     * Each card is inflated from poster_sub without attaching it to the parent, as RecyclerView
     * requires.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.poster_sub, viewGroup, false)
        return ViewHolder(itemView)
    }

    /**
     * Counts the filtered list of the active type. A null list gives 0 items.
     */
    override fun getItemCount(): Int = if (adapterType == "movie") {
        filteredMovieList?.size ?: 0
    } else {
        filteredSeriesList?.size ?: 0
    }

    /**
     * Clears any search by pointing the filtered list back at the full list, then redraws the
     * whole grid.
     */
    fun loadAllContent() {
        try {
            if (adapterType == "movie") {
                filteredMovieList = movieList
            } else {
                filteredSeriesList = seriesList
            }
            notifyDataSetChanged()
        } catch (ignored: Exception) {}
    }

    /**
     * Only the movie type is handled. For each favorite, it finds the first index in movieList
     * with the same streamId whose favorite category equals selectedCategoryID, and it rebinds
     * that card. For example, favorites [A in category "7"], movieList [X, A] and
     * selectedCategoryID "7" lead to notifyItemChanged(1).
     */
    fun notifyStreamIDs() {
        if (adapterType == "movie") {
            for (m in AppConst.movieFavouritesList.indices) {
                for (n in 0 until movieList.size) {
                    if (AppConst.movieFavouritesList[m].streamId == movieList[n].streamId &&
                        AppConst.movieFavouritesList[m].categoryId == selectedCategoryID) {
                        this@AllMoviesAdapter.notifyItemChanged(n)
                        break
                    }
                }
            }
        }
    }

    /**
     * Binds one card. Every step is inside a try, so an exception stops the rest of the binding
     * for that card without crashing the grid.
     */
    override fun onBindViewHolder(holder: AllMoviesAdapter.ViewHolder, position: Int) {
        // These locals are captured by the listeners created below, so each card's click,
        // long-click and image callbacks keep their own item and lock state.
        var streamID = ""
        var isFav = false
        var posterURL: String? = null
        var movieModel: LiveStreamsDBModel? = null
        var seriesModel: SeriesDBModel? = null
        var isAdultContent = ""

        try {
            if (adapterType == "movie") {
                movieModel = filteredMovieList?.get(position)
                // Items of a blocked adult category are shown locked
                isAdultContent = "false"
                // A linear scan: one matching category ID is enough to lock the item.
                for (j in AppConst.adultCategoryIDList.indices) {
                    if (AppConst.adultCategoryIDList[j]?.categoryID == filteredMovieList?.get(position)?.categoryId) {
                        isAdultContent = "true"
                        break
                    }
                }

                // Locked cards show the shadow and the lock and hide the text title. Unlocked
                // cards show the name as text until a poster loads over it.
                if (isAdultContent == "true") {
                    holder.shadowTop?.visibility = View.VISIBLE
                    holder.containerLock?.visibility = View.VISIBLE
                    holder.tvMovieNameSecondary?.text = ""
                    holder.tvMovieNameSecondary?.visibility = View.GONE
                } else {
                    holder.shadowTop?.visibility = View.GONE
                    holder.containerLock?.visibility = View.GONE
                    holder.tvMovieNameSecondary?.text = movieModel?.name
                    holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                }

                posterURL = movieModel?.streamIcon
                streamID = movieModel?.streamId ?: ""
                holder.tvMovieName?.text = movieModel?.name

                try {
                    // Ratings that are null, empty or "0" are hidden. A single character gets ".0"
                    // appended, so "7" becomes "7.0", while "7.5" and "10" are shown as they are.
                    if (movieModel?.ratingFromTen.isNullOrEmpty()) {
                        holder.tvRating?.visibility = View.GONE
                    } else {
                        if (movieModel?.ratingFromTen == "0") {
                            holder.tvRating?.visibility = View.GONE
                        } else {
                            if (movieModel?.ratingFromTen?.length == 1) {
                                holder.tvRating?.text = movieModel?.ratingFromTen + ".0"
                            } else {
                                holder.tvRating?.text = movieModel?.ratingFromTen
                            }
                            holder.tvRating?.visibility = View.VISIBLE
                        }
                    }
                } catch (ignored: Exception) {}

                try {
                    // Locked items start no image request; the card's shadow and lock cover them
                    // instead.
                    if (isAdultContent == "false") {
                        if (holder.iv_playlist_icon != null) {
                            val imageLoader = Coil.imageLoader(holder.iv_playlist_icon!!.context)
                            val requestBuilder = ImageRequest.Builder(holder.iv_playlist_icon!!.context).data(posterURL).target(holder.iv_playlist_icon!!)
                            requestBuilder.placeholder(R.drawable.bg_poster_loading_failed)
                            requestBuilder.error(R.drawable.bg_poster_loading_failed)
                            requestBuilder.fallback(R.drawable.bg_poster_loading_failed)
                            requestBuilder.scale(Scale.FILL)
                            requestBuilder.crossfade(750)
                            requestBuilder.allowHardware(false)
                            requestBuilder.allowConversionToBitmap(true)
                            // A poster that loads hides the text title. A failed load shows it,
                            // unless the item is locked.
                            requestBuilder.listener(object : ImageRequest.Listener {
                                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                    holder.tvMovieNameSecondary?.visibility = View.GONE
                                }

                                override fun onError(request: ImageRequest, result: ErrorResult) {
                                    if (isAdultContent == "false") {
                                        holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                                    }
                                }
                            })
                            imageLoader.enqueue(requestBuilder.build())
                        }
                    }
                } catch (ignored: Exception) {}

                // An empty favorites list hides the mark without scanning. Otherwise the mark is
                // shown only when a favorite has the same streamId.
                if (AppConst.movieFavouritesList.isEmpty()) {
                    holder.ivFavorite?.visibility = View.GONE
                } else {
                    try {
                        for (fav in AppConst.movieFavouritesList) {
                            if (fav.streamId == streamID) {
                                isFav = true
                                break
                            }
                        }
                        holder.ivFavorite?.visibility = if (isFav) View.VISIBLE else View.GONE
                    } catch (ignored: Exception) {}
                }
            } else {
                // The series branch repeats the movie steps using filteredSeriesList, cover,
                // rating and seriesID.
                seriesModel = filteredSeriesList?.get(position)
                // Items of a blocked adult category are shown locked
                isAdultContent = "false"
                for (j in AppConst.adultCategoryIDList.indices) {
                    if (AppConst.adultCategoryIDList[j]?.categoryID == filteredSeriesList?.get(position)?.categoryId) {
                        isAdultContent = "true"
                        break
                    }
                }

                if (isAdultContent == "true") {
                    holder.shadowTop?.visibility = View.VISIBLE
                    holder.containerLock?.visibility = View.VISIBLE
                    holder.tvMovieNameSecondary?.visibility = View.GONE
                    holder.tvMovieNameSecondary?.text = ""
                } else {
                    holder.shadowTop?.visibility = View.GONE
                    holder.containerLock?.visibility = View.GONE
                    holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                    holder.tvMovieNameSecondary?.text = seriesModel?.name
                }

                posterURL = seriesModel?.cover
                holder.tvMovieName?.text = seriesModel?.name
                streamID = seriesModel?.seriesID ?: ""

                try {
                    if (seriesModel?.rating.isNullOrEmpty()) {
                        holder.tvRating?.visibility = View.GONE
                    } else {
                        if (seriesModel?.rating == "0") {
                            holder.tvRating?.visibility = View.GONE
                        } else {
                            if (seriesModel?.rating?.length == 1) {
                                holder.tvRating?.text = seriesModel?.rating + ".0"
                            } else {
                                holder.tvRating?.text = seriesModel?.rating
                            }
                            holder.tvRating?.visibility = View.VISIBLE
                        }
                    }
                } catch (ignored: Exception) {}

                try {
                    if (isAdultContent == "false") {
                        if (holder.iv_playlist_icon != null) {
                            val imageLoader = Coil.imageLoader(holder.iv_playlist_icon!!.context)
                            val requestBuilder = ImageRequest.Builder(holder.iv_playlist_icon!!.context).data(posterURL).target(holder.iv_playlist_icon!!)
                            requestBuilder.placeholder(R.drawable.bg_poster_loading_failed)
                            requestBuilder.error(R.drawable.bg_poster_loading_failed)
                            requestBuilder.fallback(R.drawable.bg_poster_loading_failed)
                            requestBuilder.scale(Scale.FILL)
                            requestBuilder.crossfade(750)
                            requestBuilder.allowHardware(false)
                            requestBuilder.allowConversionToBitmap(true)
                            requestBuilder.listener(object : ImageRequest.Listener {
                                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                    holder.tvMovieNameSecondary?.visibility = View.GONE
                                }

                                override fun onError(request: ImageRequest, result: ErrorResult) {
                                    if (isAdultContent == "false") {
                                        holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                                    }
                                }
                            })
                            imageLoader.enqueue(requestBuilder.build())
                        }
                    }
                } catch (ignored: Exception) {}

                // Series favorites are matched by seriesID against the bound item's ID.
                if (AppConst.seriesFavouritesList.isEmpty()) {
                    holder.ivFavorite?.visibility = View.GONE
                } else {
                    try {
                        for (fav in AppConst.seriesFavouritesList) {
                            if (fav.seriesID == streamID) {
                                isFav = true
                                break
                            }
                        }
                        holder.ivFavorite?.visibility = if (isFav) View.VISIBLE else View.GONE
                    } catch (ignored: Exception) {}
                }
            }

            // Records the selection before opening the popup, so updateFavoriteStatusInPopUpWindow
            // and the password callback know which item is active. Returning true consumes the
            // long press, so the normal click listener does not also fire.
            holder.rlOuter?.setOnLongClickListener {
                try {
                    if (adapterType == "movie" || adapterType == "vod" || adapterType == "movies") {
                        selectedStreamType = movieModel?.streamType ?: ""
                        selectedCategoryID = movieModel?.categoryId ?: ""
                        selectedStreamID = movieModel?.streamId ?: ""
                        selectedMovie = movieModel
                    } else {
                        selectedStreamType = seriesModel?.streamType ?: ""
                        selectedCategoryID = seriesModel?.categoryId ?: ""
                        selectedStreamID = seriesModel?.seriesID ?: ""
                        selectedSeries = seriesModel
                    }
                    showAddToFavPopup(streamID, holder, movieModel, seriesModel, position, isAdultContent)
                } catch (ignored: Exception) {}
                true
            }

            // Stores both models; for any given card one of them is null, and
            // proceedToMovieInfoActivity uses adapterType to decide which one it reads.
            holder.rlOuter?.setOnClickListener {
                selectedMovie = movieModel
                selectedSeries = seriesModel
                if (isAdultContent == "false") {
                    proceedToMovieInfoActivity(selectedMovie, selectedSeries)
                } else {
                    showPasswordDialog()
                }
            }

            // The listener receives the position from this binding, which it later reports to
            // ViewAllVODActivity as the focused index.
            holder.rlOuter?.onFocusChangeListener = OnFocusChangeAccountListener(holder, position)

        } catch (ignored: Exception) {}
    }

    /**
     * Called back by the password dialog that was opened from a locked card's click or from the
     * popup, and opens the item stored at that time.
     */
    override fun onSubmitButtonPressed() {
        proceedToMovieInfoActivity(selectedMovie, selectedSeries)
    }

    /**
     * Cancelling changes nothing; the stored selection stays until the next click or long-press.
     */
    override fun onCancelButtonPressed() {}

    /**
     * Refreshes the popup's favorite button after the favorites lists change, and does so only
     * while the popup is showing. It branches on selectedStreamType instead of adapterType. An
     * empty list leaves the marker as "", which is treated the same as "not_available" and gives
     * "add".
     */
    fun updateFavoriteStatusInPopUpWindow() {
        try {
            var isStreamAvailableInFavList = ""
            if (popupWindow?.isShowing == true) {
                if (selectedStreamType == "movies" || selectedStreamType == "movie" || selectedStreamType == "vod") {
                    for (movieFav in AppConst.movieFavouritesList) {
                        if (movieFav.streamId == selectedStreamID) {
                            isStreamAvailableInFavList = "available"
                            break
                        } else {
                            isStreamAvailableInFavList = "not_available"
                        }
                    }

                    if (isStreamAvailableInFavList == "available") {
                        tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                        addOrRemoveFavorite = "remove"
                    } else {
                        tv_add_to_fav?.text = context.getString(R.string.add_fav)
                        addOrRemoveFavorite = "add"
                    }
                } else {
                    for (seriesFav in AppConst.seriesFavouritesList) {
                        if (seriesFav.seriesID == selectedStreamID) {
                            isStreamAvailableInFavList = "available"
                            break
                        } else {
                            isStreamAvailableInFavList = "not_available"
                        }
                    }

                    if (isStreamAvailableInFavList == "available") {
                        tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                        addOrRemoveFavorite = "remove"
                    } else {
                        tv_add_to_fav?.text = context.getString(R.string.add_fav)
                        addOrRemoveFavorite = "add"
                    }
                }
            }
        } catch (ignored: Exception) {}
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread. Each
     * query searches the full list, not the previous result, so a shorter query can widen the grid
     * again.
     */
    inner class ItemFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
            // Lowercasing with Locale.ROOT keeps the comparison independent of the device
            // language. For example, "Star" becomes "star" and matches the name "Star Wars"
            // through its lowercased form "star wars".
            val filterString = constraint.toString().lowercase(Locale.ROOT)
            val results = Filter.FilterResults()
            val filteredList = ArrayList<Any>()

            if (adapterType == "movie") {
                for (liveStreamsDBModel in movieList) {
                    if (liveStreamsDBModel.name?.lowercase(Locale.ROOT)!!.contains(filterString) || liveStreamsDBModel.name!!.contains(filterString)) {
                        filteredList.add(liveStreamsDBModel)
                    }
                }
            } else {
                for (seriesDBModel in seriesList) {
                    if (seriesDBModel.name?.lowercase(Locale.ROOT)!!.contains(filterString) || seriesDBModel.name!!.contains(filterString)) {
                        filteredList.add(seriesDBModel)
                    }
                }
            }

            results.values = filteredList
            results.count = filteredList.size
            return results
        }

        /**
         * Replaces the filtered list of the active type with the result, tells ViewAllVODActivity
         * whether to show its no-content state, and redraws every card.
         */
        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
            try {
                if (adapterType == "movie") {
                    filteredMovieList = results.values as ArrayList<LiveStreamsDBModel>
                    if (filteredMovieList.isNullOrEmpty()) {
                        if (context is ViewAllVODActivity) {
                            context.showNoContentFound()
                        }
                    } else {
                        if (context is ViewAllVODActivity) {
                            context.hideNoContentFound()
                        }
                    }
                } else {
                    filteredSeriesList = results.values as ArrayList<SeriesDBModel>
                    if (filteredSeriesList.isNullOrEmpty()) {
                        if (context is ViewAllVODActivity) {
                            context.showNoContentFound()
                        }
                    } else {
                        if (context is ViewAllVODActivity) {
                            context.hideNoContentFound()
                        }
                    }
                }
                notifyDataSetChanged()
            } catch (ignored: Exception) {}
        }
    }

    /**
     * Looks up the card's views once per holder. The non-null casts mean poster_sub must contain
     * each of these views, or the holder fails to construct.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView? = itemView.findViewById<View>(R.id.iv_playlist_icon) as ImageView
        var iv_channel_icon: ImageView? = itemView.findViewById<View>(R.id.iv_channel_icon) as ImageView
        var rlOuter: ConstraintLayout? = itemView.findViewById<View>(R.id.rl_outer) as ConstraintLayout
        var cardView: CardView? = itemView.findViewById<View>(R.id.cardView) as CardView
        var tvMovieName: TextView? = itemView.findViewById<View>(R.id.tv_movie_name) as TextView
        var tvMovieNameSecondary: TextView? = itemView.findViewById<View>(R.id.tv_movie_name_secondary) as TextView
        var ivFavorite: ImageView? = itemView.findViewById<View>(R.id.iv_add_to_fav) as ImageView
        var shadowTop: View? = itemView.findViewById(R.id.shadow_top)
        var tvRating: TextView? = itemView.findViewById<TextView>(R.id.tv_rating)!!
        var containerLock: LinearLayout? = itemView.findViewById(R.id.container_lock)
    }

    /**
     * Scales a popup button to 1.15 when it gains focus and back to 1 when it loses it. The
     * favorite and details buttons also switch their icon and text to white on focus and back to
     * the theme's text color on blur.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                performScaleXAnimation(1.15f, view)
                performScaleYAnimation(1.15f, view)

                // Watch now / watch trailer keep their colors, only the scale changes
                if (view.id == R.id.cl_watch_now || view.id == R.id.cl_watch_trailer) {
                } else if (view.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                    tv_add_to_fav?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                } else if (view.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                    tv_view_details?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                }
            } else {
                performScaleXAnimation(1f, view)
                performScaleYAnimation(1f, view)

                // The unfocused color is read from the current theme's textColor attribute, so the
                // buttons follow light or dark themes.
                val colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.textColor)

                if (view.id == R.id.cl_watch_now || view.id == R.id.cl_watch_trailer) {
                } else if (view.id == R.id.cl_add_to_fav) {
                    // The single-argument setColorFilter uses Android's default SRC_ATOP mode,
                    // whereas the focused state uses SRC_IN.
                    iv_add_to_fav?.setColorFilter(colorAccordingToTheme)
                    tv_add_to_fav?.setTextColor(colorAccordingToTheme)
                } else if (view.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(colorAccordingToTheme)
                    tv_view_details?.setTextColor(colorAccordingToTheme)
                }
            }
        }

        /**
         * An animator built with a single value starts from the property's current value, so a
         * scale change interrupted by a quick focus change continues from where it was.
         */
        private fun performScaleXAnimation(value: Float, view: View) {
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", value)
            scaleX.duration = 300
            scaleX.start()
        }

        private fun performScaleYAnimation(value: Float, view: View) {
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", value)
            scaleY.duration = 300
            scaleY.start()
        }
    }

    /**
     * One listener is created per binding and captures that holder's views and position.
     */
    inner class OnFocusChangeAccountListener(viewHolder: AllMoviesAdapter.ViewHolder, private val index: Int) : View.OnFocusChangeListener {
        private var view: View? = viewHolder.rlOuter
        private var iv_playlist_icon: ImageView? = viewHolder.iv_playlist_icon
        private var tvMovieName: TextView? = viewHolder.tvMovieName
        private var cardView: CardView? = viewHolder.cardView

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            try {
                // Cancels all pending work from the previous focus change, including the 400 ms
                // focus step and the 1000 ms color step. While focus moves quickly across cards,
                // only a card that keeps focus long enough runs its effects.
                handler.removeCallbacksAndMessages(null)
            } catch (ignored: Exception) {}
            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (ignored: Exception) {}

            try {
                if (context is ViewAllVODActivity) {
                    // Reports the bound position to the activity on both gaining and losing focus.
                    context.currentlyFocusedItemIndex = index
                }
            } catch (ignored: Exception) {}

            if (hasFocus) {
                // After 400 ms the card is lifted, and the poster's drawing cache is turned into a
                // Palette asynchronously. Another 1000 ms later the title is marked selected and
                // the background fades to the new color.
                handlerGetBitmap.postDelayed({
                    performTranslationYAnimation(context.resources.getDimensionPixelSize(R.dimen._minus5sdp).toFloat())

                    if (iv_playlist_icon != null) {
                        iv_playlist_icon?.isDrawingCacheEnabled = true
                    }

                    // Tint the background with a color taken from the focused poster
                    var bitmap: Bitmap? = iv_playlist_icon?.drawingCache
                    try {
                        bitmap?.let {
                            val paletteBuilder = Palette.from(it)
                            paletteBuilder.generate { palette ->
                                handler.postDelayed({
                                    try {
                                        tvMovieName?.isSelected = true
                                    } catch (ignored: Exception) {}
                                    try {
                                        // The view is made fully visible again if something had
                                        // faded it out completely.
                                        if (posterBGColorPalleteView?.alpha == 0f) {
                                            posterBGColorPalleteView?.alpha = 1f
                                        }
                                        // The fade starts from the view's current solid color.
                                        // When the background is not a ColorDrawable, it starts
                                        // from 0.
                                        val colorFrom = (posterBGColorPalleteView?.background as? ColorDrawable)?.color ?: 0
                                        // The argument is the value returned when the palette
                                        // finds no dominant swatch. If palette is null, colorTo is
                                        // null.
                                        val colorTo = palette?.getDominantColor(1)
                                        val colorAnimation = ObjectAnimator.ofObject(
                                            posterBGColorPalleteView, "backgroundColor", ArgbEvaluator(), colorFrom, colorTo
                                        )
                                        // The color fade lasts one second, after the two earlier
                                        // delays.
                                        colorAnimation.duration = 1000
                                        colorAnimation.start()
                                    } catch (ignored: Exception) {}
                                }, 1000)
                            }
                        }
                    } catch (ignored: Exception) {}
                }, 400)
            } else {
                // Losing focus runs immediately, not through the handler, so the card settles back
                // at once, and the title's selected state is cleared.
                performTranslationYAnimation(1f)
                try {
                    tvMovieName?.isSelected = false
                } catch (ignored: Exception) {}
            }
        }

        private fun performTranslationYAnimation(value: Float) {
            // Moves the card vertically via translationY; focus shifts it by a dimension resource
            // and losing focus sets it to 1.
            val translateY = ObjectAnimator.ofFloat(view!!, "translationY", value)
            // The lift animation lasts 200 ms, shorter than the popup buttons' 300 ms scaling.
            translateY.duration = 200
            translateY.start()
        }
    }
}
