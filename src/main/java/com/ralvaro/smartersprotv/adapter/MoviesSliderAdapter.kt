/*
 * Shows recent movies or series as a slider of cards and opens the matching info screen when a
 * card is clicked. onBindViewHolder fills each card with its name or a title logo, description,
 * rating, backdrop and a lock overlay for adult categories, then attaches a click listener and a
 * focus listener. A click stores the chosen item in the selection fields and either opens the info
 * screen at once or shows a password dialog. That dialog calls back into onSubmitButtonPressed,
 * which reads the same fields. On focus, a card scales up and its poster's dominant colour is
 * animated onto the shared posterBGColorPalleteView, using two main-thread handlers that every
 * card's listener shares.
 */
package com.ralvaro.smartersprotv.adapter

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale

import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.activity.MoviesInfoActivity
import com.ralvaro.smartersprotv.activity.SeriesInfoActivity
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

import java.util.ArrayList

/**
 * The constructor's context also receives focus callbacks when it is a DashboardTVActivity, and
 * type is forwarded there unchanged. posterBGColorPalleteView is the one view whose background
 * colour every card animates, and lifecycleScope is only handed on to the password dialog.
 */
class MoviesSliderAdapter(
    val context: Context,
    val sliderImages: ArrayList<RecentMoviesInfoModel>,
    val posterBGColorPalleteView: View,
    val type: String,
    private val lifecycleScope: LifecycleCoroutineScope,
) : RecyclerView.Adapter<MoviesSliderAdapter.ViewHolder>(), CustomKeyboardCallbackListener {


    /**
     * Both handlers belong to the adapter, not to a card, so clearing them on any focus change
     * also cancels palette work still pending from the card that had focus before.
     */
    private val handlerGetBitmap = Handler(Looper.getMainLooper())
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The selection is written on every click and read back only by onSubmitButtonPressed, so it
     * must stay set while the password dialog is open; Cancel leaves it in place.
     */
    private var selectedStreamID = ""
    private var selectedStreamType = ""
    private var selectedPosition = 0

    /**
     * The branch depends only on streamType: "movie", "movies" or "vod" open MoviesInfoActivity,
     * and any other value, including null or "", opens SeriesInfoActivity. The streamID argument
     * does not affect the result, since every extra is read from sliderImages[indexPosition].
     */
    private fun proceedToInfoActivity(indexPosition: Int, streamID: String, streamType: String?) {
        if (streamType == "movie" || streamType == "movies" || streamType == "vod") {
            // These AppConst fields are global, so they are written before startActivity and the
            // opened screen can read them as soon as it starts.
            AppConst.moviesCalledFrom = "slider"
            AppConst.moviesFragmentResumedFrom = ""
            AppConst.moviesClickedIndex = indexPosition
            AppConst.moviesCategoryIDToNotify = sliderImages[indexPosition].categoryID ?: ""

            // Common.vodList is replaced with a one-element list built from the clicked item, so
            // any earlier list there is lost. num is stored as a string, for example 12 becomes
            // "12".
            val model = LiveStreamsDBModel()
            model.name = sliderImages[indexPosition].name
            model.streamIcon = sliderImages[indexPosition].cover
            model.streamId =sliderImages[indexPosition].streamID
            model.streamType =sliderImages[indexPosition].type
            model.contaiinerExtension =sliderImages[indexPosition].containerExtension
            model.categoryId =sliderImages[indexPosition].categoryID
            model.num = sliderImages[indexPosition].num.toString()
            model.url =sliderImages[indexPosition].url
            model.ratingFromTen = sliderImages[indexPosition].rating
            val vodList = ArrayList<LiveStreamsDBModel>()
            vodList.add(model)
            Common.vodList = vodList


            // The movie screen gets its data as extras under fixed key names, so any key renamed
            // here must also change where the extras are read.
            val intent = Intent(context, MoviesInfoActivity::class.java)
            intent.putExtra("calledFrom", "moviesSlider")
            intent.putExtra("cover", sliderImages[indexPosition].cover)
            intent.putExtra("title", sliderImages[indexPosition].name)
            intent.putExtra("streamID", sliderImages[indexPosition].streamID)
            intent.putExtra("streamType", sliderImages[indexPosition].type)
            intent.putExtra("containerExtension", sliderImages[indexPosition].containerExtension)
            intent.putExtra("categoryID", sliderImages[indexPosition].categoryID)
            intent.putExtra("num", sliderImages[indexPosition].num.toString())
            intent.putExtra("url", sliderImages[indexPosition].url)
            intent.putExtra("movieRating", sliderImages[indexPosition].rating)
            intent.putExtra("tmdbID", sliderImages[indexPosition].tmdbID)
            intent.putExtra("isAdult", sliderImages[indexPosition].isAdult)
            intent.putExtra("genre", sliderImages[indexPosition].genre)
            intent.putExtra("url", sliderImages[indexPosition].url)
            intent.putExtra("movieRating", sliderImages[indexPosition].rating)
            context.startActivity(intent)
        } else {
            // The series branch sets the matching series fields in AppConst and leaves
            // Common.vodList as it was.
            AppConst.seriesCalledFrom = "slider"
            AppConst.seriesFragmentResumedFrom = ""
            AppConst.seriesClickedIndex = indexPosition
            AppConst.seriesCategoryIDToNotify = sliderImages[indexPosition].categoryID ?: ""
            // For series, streamID travels under the key "seriesID", and description and
            // backdropPath travel as "plot" and "backdrop".
            val intent = Intent(context, SeriesInfoActivity::class.java)
            intent.putExtra("calledFrom", "seriesSlider")
            intent.putExtra("num", sliderImages[indexPosition].num.toString())
            intent.putExtra("name", sliderImages[indexPosition].name)
            intent.putExtra("streamType", sliderImages[indexPosition].type)
            intent.putExtra("seriesID", sliderImages[indexPosition].streamID)
            intent.putExtra("cover", sliderImages[indexPosition].cover)
            intent.putExtra("plot", sliderImages[indexPosition].description)
            intent.putExtra("cast", sliderImages[indexPosition].cast)
            intent.putExtra("director",sliderImages[indexPosition].director)
            intent.putExtra("genre", sliderImages[indexPosition].genre)
            intent.putExtra("releaseDate", sliderImages[indexPosition].releaseDate)
            intent.putExtra("lastModified", sliderImages[indexPosition].lastModified)
            intent.putExtra("rating", sliderImages[indexPosition].rating)
            intent.putExtra("categoryID", sliderImages[indexPosition].categoryID)
            intent.putExtra("youtubeTrailer", sliderImages[indexPosition].youtubeTrailer)
            intent.putExtra("backdrop", sliderImages[indexPosition].backdropPath)
            context.startActivity(intent)
        }
    }

    /**
     * This adapter is passed as the dialog's callback listener, so a successful submit comes back
     * through onSubmitButtonPressed.
     */
    private fun showPasswordDialog() {
        Common.showPasswordDialog(context, this, lifecycleScope)
    }

    override fun getItemCount(): Int = sliderImages.size

    /**
     * Each bind resets every view state it touches (lock, title, rating), because recycled holders
     * still carry the previous item's visibility.
     */
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        var isCategoryAdult = ""
        var isStreamBlocked = false
        // Items from adult categories are shown locked and need the password
        if (AppConst.adultCategoryIDList.isNotEmpty()) {
            // This is a linear scan that stops at the first match. If the adult list holds
            // category "5" and this item's categoryID is "5", the card is locked. A null item
            // categoryID also matches a null list entry or an entry whose categoryID is null.
            for (j in AppConst.adultCategoryIDList.indices) {
                if (AppConst.adultCategoryIDList[j]?.categoryID == sliderImages[i].categoryID) {
                    isCategoryAdult = "true"
                    break
                }
            }
            if (isCategoryAdult == "true") {
                holder.shadowTop?.visibility = View.VISIBLE
                holder.lockIcon?.visibility = View.VISIBLE
                isStreamBlocked = true
            } else {
                holder.shadowTop?.visibility = View.GONE
                holder.lockIcon?.visibility = View.GONE
                isStreamBlocked = false
            }
        } else {
            holder.shadowTop?.visibility = View.GONE
            holder.lockIcon?.visibility = View.GONE
        }

        // A null streamID becomes "", and that value is what the click listener stores as the
        // selection.
        val streamID = sliderImages[i].streamID ?: ""

        val posterImageURL = sliderImages[i].backdropPath
        holder.tvMovieName.text = sliderImages[i].name

        try {
            // While the logo loads, the text title is INVISIBLE rather than GONE, so it still
            // takes up its space. onSuccess then swaps the two views, and onError brings the text
            // back.
            if (sliderImages[i].tmdbMovieNameFilePath.isNotEmpty()) {
                holder.tvMovieName.visibility = View.INVISIBLE
                val titleLogoUrl = AppConst.TMDB_IMAGE_BASE_URL_SMALL + sliderImages[i].tmdbMovieNameFilePath
                holder.movieTitleImage?.let { img ->
                    val imageLoader = Coil.imageLoader(img.context)
                    val req = ImageRequest.Builder(img.context)
                        .data(titleLogoUrl)
                        .target(img).apply {
                            scale(Scale.FILL)
                            crossfade(750)
                            // allowHardware(false) keeps the decoded bitmaps in software memory,
                            // and the poster's pixels are later read through drawingCache to build
                            // a Palette.
                            allowHardware(false)
                            allowConversionToBitmap(true)

                            this.listener(object : ImageRequest.Listener {
                                override fun onError(request: ImageRequest, result: ErrorResult) {
                                    super.onError(request, result)
                                    try {
                                        holder.movieTitleImage?.visibility = View.GONE
                                        holder.tvMovieName.visibility = View.VISIBLE
                                    } catch (_: Exception) { }
                                }
                                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                    super.onSuccess(request, result)
                                    try {
                                        holder.movieTitleImage?.visibility = View.VISIBLE
                                        holder.tvMovieName.visibility = View.GONE
                                    } catch (_: Exception) { }
                                }
                            })
                        }
                    imageLoader.enqueue(req.build())
                }
            } else {
                holder.movieTitleImage?.visibility = View.GONE
                holder.tvMovieName.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            holder.movieTitleImage?.visibility = View.GONE
            holder.tvMovieName.visibility = View.VISIBLE
        }

        holder.tvMovieDesc.text = sliderImages[i].description
        try {
            // A rating appears only when it is non-null, non-empty and not "0". A one-character
            // value is padded, so "7" becomes "7.0", while "7.5" and "0.0" are shown unchanged.
            if (sliderImages[i].rating != null && !sliderImages[i].rating.equals("") && sliderImages[i].rating != "0") {
                if (sliderImages[i].rating?.length == 1) {
                    holder.tvRating.text = sliderImages[i].rating + ".0"
                } else {
                    holder.tvRating.text = sliderImages[i].rating
                }
                holder.tvRating.visibility = View.VISIBLE
            } else {
                holder.tvRating.visibility = View.GONE
            }
        } catch (_: Exception) {}

        try {
            // The same drawable serves as placeholder, error and fallback image. A null
            // backdropPath therefore shows it at once, without a request.
            holder.iv_playlist_icon.let { img ->
                val imageLoader = Coil.imageLoader(img.context)
                val req = ImageRequest.Builder(img.context)
                    .data(posterImageURL)
                    .target(img)
                    .apply {
                        placeholder(R.drawable.bg_poster_loading_failed)
                        error(R.drawable.bg_poster_loading_failed)
                        fallback(R.drawable.bg_poster_loading_failed)
                        scale(Scale.FILL)
                        crossfade(750)
                        allowHardware(false)
                        allowConversionToBitmap(true)
                        this.listener(object : ImageRequest.Listener {
                            override fun onError(request: ImageRequest, result: ErrorResult) {
                                super.onError(request, result)
                            }
                            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                super.onSuccess(request, result)
                            }
                        })
                    }
                imageLoader.enqueue(req.build())
            }
        } catch (_: Exception) {}

        // The listener captures i and isStreamBlocked from this bind. The selection is stored
        // before branching, so the password path can replay the same item later.
        holder.rlOuter.setOnClickListener {
            selectedStreamID = streamID
            selectedPosition = i
            selectedStreamType = sliderImages[i].type ?: ""
            if (!isStreamBlocked) {
                proceedToInfoActivity(selectedPosition, selectedStreamID, selectedStreamType)
            } else {
                showPasswordDialog()
            }
        }

        // A new focus listener is created on every bind, always with index 0 and this item's
        // position.
        holder.rlOuter.onFocusChangeListener = OnFocusChangeAccountListener(holder, 0, i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.movies_slider, parent, false)
        return ViewHolder(view)
    }

    /**
     * shadowTop, lockIcon and movieTitleImage are nullable, and every use goes through a safe
     * call, so a layout without those ids still binds.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer_top_slider)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var tvMovieName: TextView = itemView.findViewById(R.id.tv_movie_name)
        var tvMovieDesc: TextView = itemView.findViewById(R.id.tv_movie_desc)
        var tvRating: TextView = itemView.findViewById(R.id.tv_rating)
        var shadowTop: View? = itemView.findViewById(R.id.shadow_top)
        var lockIcon: ImageView? = itemView.findViewById(R.id.iv_lock_icon)
        var movieTitleImage: ImageView? = itemView.findViewById(R.id.movie_title_image_info)
    }

    /**
     * index is passed only to zoomInCategoriesTitle, and positionItems only to
     * onReceiveFocusedItemIndexFromSliderAdapter.
     */
    inner class OnFocusChangeAccountListener(
        viewHolder: ViewHolder,
        private val index: Int,
        private val positionItems: Int,
    ) : View.OnFocusChangeListener {

        private val view: View = viewHolder.rlOuter
        private val tvMovieName = viewHolder.tvMovieName
        private val cardView = viewHolder.cardView

        private val iv_playlist_icon = viewHolder.iv_playlist_icon


        /**
         * Each animator targets only the card's outer layout and animates from its current scale
         * to scaleNum over 300 ms. A quick focus change therefore starts from wherever the last
         * animation stopped.
         */
        private fun performScaleXAnimation(scaleNum: Float) {
            val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", scaleNum)
            scaleXAnimator.duration = 300
            scaleXAnimator.start()
        }

        private fun performScaleYAnimation(scaleNum: Float) {
            val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scaleNum)
            scaleYAnimator.duration = 300
            scaleYAnimator.start()
        }

        /**
         * Both handlers are cleared first, so a palette task queued by an earlier focus cannot
         * tint the background after focus has moved. A Palette.generate already running still
         * posts its colour step afterwards, because that post happens only when generation ends.
         */
        override fun onFocusChange(v: View, isFocused: Boolean) {
            try {
                handler.removeCallbacksAndMessages(null)
            } catch (ignore: Exception) {
            }
            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (ignore: Exception) {
            }
            // On focus, the card tells the activity its position, scales to 1.05, and then starts
            // the colour step. That step captures the drawing cache after 300 ms, builds the
            // palette off-thread, then waits another 200 ms. So the tint starts at least 500 ms
            // after focus, plus the time palette generation takes.
            if (isFocused) {
                if (context is DashboardTVActivity) {
                    context.onReceiveFocusedItemIndexFromSliderAdapter(
                        positionItems,
                        type
                    )
                }


                performScaleXAnimation(1.05f)
                performScaleYAnimation(1.05f)
                if (context is DashboardTVActivity) {
                    context.zoomInCategoriesTitle(index)
                }

                handlerGetBitmap.postDelayed({
                    iv_playlist_icon.isDrawingCacheEnabled = true
                    // Any exception while building the Palette from the cached bitmap is
                    // swallowed, and the background keeps its current colour.
                    val posterBitmap = iv_playlist_icon.drawingCache
                    try {
                        Palette.from(posterBitmap).generate { palette ->
                            handler.postDelayed({

                                try {
                                    val currentColor =
                                        if (posterBGColorPalleteView.background is ColorDrawable) {
                                            (posterBGColorPalleteView.background as ColorDrawable).color
                                        } else {
                                            // A background that is not a ColorDrawable gives a
                                            // start colour of 0, which is fully transparent in
                                            // ARGB, so the first tint fades in from transparent.
                                            0
                                        }

                                    // The background is animated over 1000 ms from its current
                                    // colour to the palette's dominant colour. The argument 1 is
                                    // the value used when the palette has no dominant swatch.
                                    val colorAnimator =
                                        ObjectAnimator.ofObject(
                                            posterBGColorPalleteView,
                                            "backgroundColor",
                                            ArgbEvaluator(),
                                            currentColor,
                                            palette!!.getDominantColor(1)
                                        )
                                    colorAnimator.duration = 1000
                                    colorAnimator.start()
                                } catch (ex: Exception) {
                                }

                            }, 200)
                        }
                    } catch (e: Exception) {
                    }

                }, 300)

            } else {
                // Losing focus only scales the card back to 1.0. The background keeps the last
                // colour applied.
                performScaleXAnimation(1.0f)
                performScaleYAnimation(1.0f)
            }
        }
    }

    /**
     * Cancelling does nothing: the stored selection stays, and the locked item stays unopened.
     */
    override fun onCancelButtonPressed() {}

    /**
     * After the password dialog succeeds this reopens the item saved by the last click, passing
     * the saved stream type, so the movie or series branch follows that item's type.
     */
    override fun onSubmitButtonPressed() {
        proceedToInfoActivity(selectedPosition, selectedStreamID, selectedStreamType)
    }
}
