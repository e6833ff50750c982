package com.ralvaro.smartersprotv.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.ralvaro.smartersprotv.activity.APPInPurchaseActivity
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The keyboard callback is implemented here, and contextt is expected to be the hosting activity.
 */
class HomeFragment : Fragment(), CustomKeyboardCallbackListener {
    var contextt: Context? = null

    /**
     * The pattern has no time part, so only the calendar day is compared.
     */
    @SuppressLint("SimpleDateFormat")
    private var df: DateFormat? = SimpleDateFormat("yyyy-MM-dd")

    @SuppressLint("NewApi")
    private var dt: Date? = Date()

    /**
     * fr parses and formats with the same pattern as df. Both format the dates passed to df(...).
     */
    @SuppressLint("SimpleDateFormat")
    private var fr: SimpleDateFormat? = SimpleDateFormat("yyyy-MM-dd")
    private lateinit var setSliderImages: ArrayList<RecentMoviesInfoModel>

    var uk: String? = null
    private var ukd: String? = null
    var una: String? = null
    private var unad: String? = null
    var rq: Boolean = false

    fun watchNowButtonClickedForMovie(currentTrendingPosition: Int) {
        // Necessary verification for Billing ****************************************************
        if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
            // When contextt is not a DashboardTVActivity, the billing branch does nothing at all,
            // not even opening the purchase screen.
            if (contextt is DashboardTVActivity) {
                val billingP = Common.getBillingP((contextt as DashboardTVActivity).getBillingSharedPreference())
                // getBillingP can return null, and this !! then throws outside the inner try, so
                // it is not swallowed here.
                if (billingP!!) {
                    try {
                        // An out-of-range currentTrendingPosition, or an uninitialised
                        // setSliderImages, throws here. The surrounding catch swallows it, so
                        // nothing plays.
                        val streamId: String = setSliderImages[currentTrendingPosition].streamID ?: ""
                        val movieType = setSliderImages[currentTrendingPosition].getType()
                        val containerExt = setSliderImages[currentTrendingPosition].getContainerExtension()
                        val videoNumber: String = setSliderImages[currentTrendingPosition].getNum().toString()
                        val video_name = setSliderImages[currentTrendingPosition].name
                        val videoUrl = setSliderImages[currentTrendingPosition].url
                        val liveStreamsDBModelObject = LiveStreamsDBModel()
                        liveStreamsDBModelObject.setName(setSliderImages[currentTrendingPosition].name)
                        liveStreamsDBModelObject.setStreamIcon(setSliderImages[currentTrendingPosition].cover)
                        liveStreamsDBModelObject.setStreamId(setSliderImages[currentTrendingPosition].streamID)
                        liveStreamsDBModelObject.setStreamType(setSliderImages[currentTrendingPosition].type)
                        liveStreamsDBModelObject.setContaiinerExtension(setSliderImages[currentTrendingPosition].containerExtension)
                        liveStreamsDBModelObject.setCategoryId(setSliderImages[currentTrendingPosition].categoryID)
                        liveStreamsDBModelObject.setNum(setSliderImages[currentTrendingPosition].getNum().toString())
                        liveStreamsDBModelObject.setUrl(setSliderImages[currentTrendingPosition].url)
                        liveStreamsDBModelObject.setRatingFromTen(setSliderImages[currentTrendingPosition].rating)
                        liveStreamsDBModelObject.setTmdbID(setSliderImages[currentTrendingPosition].tmdbID)
                        liveStreamsDBModelObject.setGenre(setSliderImages[currentTrendingPosition].genre)
                        liveStreamsDBModelObject.setAdult(setSliderImages[currentTrendingPosition].isAdult)

                        // lastModified is read as the movie duration here
                        var duration = 0
                        try {
                            // In this branch the duration is read from lastModified. The other
                            // branch reads the duration field.
                            val durationStr = setSliderImages[currentTrendingPosition].lastModified
                            if (!durationStr.isNullOrEmpty()) {
                                // The Long is stored before the Int conversion. If the value fits
                                // a Long but not an Int, the model keeps the duration while the
                                // local stays at 0.
                                liveStreamsDBModelObject.setMovieDuraton(durationStr.toLong())
                                // Any non-numeric string drops into the catch, leaving duration at
                                // 0 and the model duration unset.
                                duration = durationStr.toInt()
                            }
                        }catch (e: Exception){
                            // Ignore if not a number
                        }
                        val liveStreamsDBModelArrayList: MutableList<LiveStreamsDBModel> = ArrayList()
                        liveStreamsDBModelArrayList.add(liveStreamsDBModelObject)
                        // The VOD list is replaced with this single item before playback, even if
                        // the day-count check later blocks it.
                        Common.setVodList(liveStreamsDBModelArrayList)
                        // Once the day count reaches the limit, playback is blocked when both stored values differ
                        if (df(fr!!, fr?.format(Date(cit(requireContext()))), df?.format(dt!!)) >= ux()) {
                            if (ukd != null && unad != null && uk != ukd && una != unad) {
                                rq = false
                            }
                        }
                        // rq is never set to true in this method, so playback relies on it already
                        // being true before the call.
                        if (rq) {
                            Common.playWithPlayerVOD(
                                contextt,
                                "",
                                streamId,
                                movieType,
                                containerExt,
                                videoNumber,
                                video_name,
                                videoUrl,
                                duration
                            )
                        }

                    } catch (e: Exception) {
                    }
                } else {
                    // When billing is not granted, the purchase screen opens instead of the
                    // player, and the day-count check is skipped.
                    contextt?.startActivity(
                        Intent(
                            contextt,
                            APPInPurchaseActivity::class.java
                        )
                    )
                }
            }
        } else {
            // With the AppConst flag off, the billing lookup is skipped but the same day-count
            // check still applies.
            try {
                val streamId: String = setSliderImages[currentTrendingPosition].streamID ?: ""
                val movieType = setSliderImages[currentTrendingPosition].getType()
                val containerExt = setSliderImages[currentTrendingPosition].getContainerExtension()
                val videoNumber: String = setSliderImages[currentTrendingPosition].getNum().toString()
                val video_name = setSliderImages[currentTrendingPosition].name
                val videoUrl = setSliderImages[currentTrendingPosition].url
                val liveStreamsDBModelObject = LiveStreamsDBModel()
                liveStreamsDBModelObject.setName(setSliderImages[currentTrendingPosition].name)
                liveStreamsDBModelObject.setStreamIcon(setSliderImages[currentTrendingPosition].cover)
                liveStreamsDBModelObject.setStreamId(setSliderImages[currentTrendingPosition].streamID)
                liveStreamsDBModelObject.setStreamType(setSliderImages[currentTrendingPosition].type)
                liveStreamsDBModelObject.setContaiinerExtension(setSliderImages[currentTrendingPosition].containerExtension)
                liveStreamsDBModelObject.setCategoryId(setSliderImages[currentTrendingPosition].categoryID)
                liveStreamsDBModelObject.setNum(setSliderImages[currentTrendingPosition].getNum().toString())
                liveStreamsDBModelObject.setUrl(setSliderImages[currentTrendingPosition].url)
                liveStreamsDBModelObject.setRatingFromTen(setSliderImages[currentTrendingPosition].rating)
                liveStreamsDBModelObject.setTmdbID(setSliderImages[currentTrendingPosition].tmdbID)
                liveStreamsDBModelObject.setGenre(setSliderImages[currentTrendingPosition].genre)
                liveStreamsDBModelObject.setAdult(setSliderImages[currentTrendingPosition].isAdult)
                var duration = 0
                try {
                    val d = setSliderImages[currentTrendingPosition].duration
                    if (!d.isNullOrEmpty()) {
                        liveStreamsDBModelObject.setMovieDuraton(d.toLong())
                        // Same parsing as the billing branch. A non-numeric value leaves duration
                        // at 0.
                        duration = d.toInt()
                    }
                }catch (e: Exception){}
                val liveStreamsDBModelArrayList: MutableList<LiveStreamsDBModel> = ArrayList()
                liveStreamsDBModelArrayList.add(liveStreamsDBModelObject)
                // The list is replaced with this one item whether or not playback goes ahead.
                Common.setVodList(liveStreamsDBModelArrayList)
                // This is the same day-count check as in the billing branch. rq must still be true
                // after it, or nothing plays.
                if (df(fr!!, fr?.format(Date(cit(requireContext()))), df?.format(dt!!)) >= ux()) {
                    if (ukd != null && unad != null && uk != ukd && una != unad) {
                        rq = false
                    }
                }
                if (rq) {
                    Common.playWithPlayerVOD(
                        contextt,
                        "",
                        streamId,
                        movieType,
                        containerExt,
                        videoNumber,
                        video_name,
                        videoUrl,
                        duration
                    )
                }
            } catch (e: Exception) {
            }
        }

    }
}
