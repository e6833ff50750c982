/*
 * Runs the home screen. On view creation it starts the view model's package check and category
 * load, and it wires touch, focus and a custom numeric keyboard to an on-screen PIN field.
 * Keyboard keys arrive through onCallBack, which rebuilds the PIN field's values and moves its
 * cursor. A value of -1 there acts as delete. Lifecycle callbacks release the handler, dialogs,
 * keyboard and list adapter. One inner focus listener scales or highlights menu and player
 * controls when they gain focus and undoes the effect when they lose it.
 */
package com.ralvaro.smartersprotv.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.volley.VolleyError
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.YouTubePlayerActivity
import com.ralvaro.smartersprotv.callback.CustomKeyboardCallbackListener
import com.ralvaro.smartersprotv.databinding.FragmentHomeBinding
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

@Suppress("DEPRECATION")
class HomeFragment : Fragment(), CustomKeyboardCallbackListener {
    /**
     * Scoped to this fragment by viewModels(), so it lives as long as the fragment and runs the
     * package check and category request started in onViewCreated.
     */
    private val homeViewModel: HomeViewModel by viewModels()

    /**
     * Becomes true only after every setup step in onViewCreated has run without throwing.
     */
    private var isFirstTime = false
    private var adultPasswordDialog: AdultPasswordDialog? = null
    private lateinit var setSliderImages: ArrayList<RecentMoviesInfoModel>
    /**
     * The stream ids and season number start as the string "0" and are internal, so other code in
     * the same module can read or set them.
     */
    internal var movieStreamID = "0"
    internal var seriesStreamID = "0"
    private var selectedPosition: Int = 0
    private var selectedStreamType: String = ""
    internal var seriesSeasionNo = "0"

    /**
     * Set in onCreateView; later code reaches it through safe calls, so work that runs after the
     * view is gone does nothing instead of failing.
     */
    private var binding: FragmentHomeBinding? = null
    private var youtubeTrailer: String = ""
    /**
     * Holds the context only between onAttach and onDetach; it is null outside that window.
     */
    private var contextt: Context? = null
    /**
     * onStop removes every pending callback and message and then drops the reference, so nothing
     * queued on it runs after the fragment stops.
     */
    private var handler: Handler? = null

    private var selectedIndex: Int = 0

    private var customKeyboardFragment: CustomKeyboardFragment? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextt = context
    }

    override fun onDetach() {
        super.onDetach()
        contextt = null
        // Clean up any ongoing operations
        hideKeyboard()
        hideLoadingPanel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handle outside touch to dismiss keyboard and focus from PIN fields
        binding?.root?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // If keyboard is shown, hide it and clear focus from PIN fields
                if (LoadingPanelFragment.isKeyboardShown == true) {
                    hideKeyboard()
                    clearFocusFromAllPinFields()
                }
            }
            false // Return false to allow other views to handle the touch
        }

        // The order is package check, click, focus and observer setup, then the category request.
        // An exception at any step skips the rest and shows a toast. The network listener sits
        // outside the try, so it is registered either way.
        try {
            homeViewModel.checkPackageAndCallApis(false)
            setupClickListener()
            setupFocusChangeListeners()
            setupObservers()
            // Resets the shared Common.callSentryError value to 0 each time this view is created.
            Common.callSentryError = 0
            isFirstTime = true

            homeViewModel.callCategoriesList()

        } catch (e: Exception) {
            Log.e("TAG", "HomeFragment: onViewCreatedException $e")
            Common.showToastMessage(
                context, "Please try again later",
                Toast.LENGTH_SHORT
            )
        }
        listenToNetworkConnectivityForMobile()

    }


    private fun setupObservers() {
        binding?.rvRecentlyWatched?.onItemClicked { position, _ ->


        }

    }



    internal fun watchNowButtonClickedForSeries(
        position: Int
    ) {
    }

    internal fun watchNowButtonClickedForMovie(
        position: Int
    ) {
    }




    override fun onStop() {
        super.onStop()
        handler?.removeCallbacksAndMessages(null)
        handler = null
        adultPasswordDialog?.dismissWithAnimation()
    }

    @SuppressLint("NonConstantResourceId", "RestrictedApi", "UseCompatLoadingForDrawables")
    @Suppress("DEPRECATION")
    override fun onDestroy() {
        super.onDestroy()
        // The keyboard flag lives in Common and is shared across screens. It is animated out and
        // reset here so a later screen does not treat the keyboard as open.
        if (Common.CustomKeyboard.isKeyboardShow) {
            animateKeyboardView(false, LoadingPanelFragment.binding.customKeyboardView)
            Common.CustomKeyboard.isKeyboardShow = false
        }
        // Clearing the adapter lets the RecyclerView release its items when the fragment is
        // destroyed.
        binding?.rvRecentlyWatched?.adapter = null

        // Any exception while unhooking PIN item listeners, including a null item hitting the !!
        // operator, is swallowed so the refresh dialog below is still dismissed.
        try {
            for (i in pinItems.indices) {
                pinItems[i]!!.onItemListener = null
            }
        } catch (ignore: java.lang.Exception) {
        }
        refresh_Dialog?.dismissWithAnimation()
    }

    /**
     * Receives keypad input. Any value other than -1 is a digit, and -1 deletes. Both paths act
     * only while the shared keyboard is shown. Any failure, including a non-Int argument or a
     * missing binding, is logged and ignored.
     */
    override fun onCallBack(`object`: Any?) {
        try {
            val number = (`object` as Int)
            if (number != -1) {
                if (LoadingPanelFragment.isKeyboardShown == true) {
                    // Digit path: the values before the cursor are kept, nulls are dropped, and
                    // addCharacter receives the digit with the cursor position. The result is
                    // written back and the cursor moves on one line.
                    val cursor: Int? = binding?.pin?.currentCursorLine
                    val pinModelList: List<PinModel?> = ArrayList(binding?.pin?.value)
                    val start = 0
                    var length = cursor
                    // Clamps the slice end to the list size. Example: with cursor 2 and four
                    // values, length stays 2 and entries 0 and 1 are kept. With cursor 6 and four
                    // values, length becomes 4.
                    if (pinModelList.size < cursor!!) {
                        length = pinModelList.size
                    }
                    var pinStr = (binding?.pin?.value?.subList(start, length!!))?.filterNotNull()
                    pinStr = pinStr!!.addCharacter(
                        number.toString(),
                        cursor
                    )
                    val pinValues = pinStr.map { it.value }
                    binding?.pin?.setText(pinValues)
                    // The cursor advances only while it is below itemCount, so it never moves past
                    // the last PIN item. Example: with 4 items, cursor 2 moves to 3, while cursor
                    // 4 stays.
                    if (cursor < binding!!.pin.itemCount)
                        binding?.pin?.setLineCursorPosition(cursor + 1)
                }
            } else {
                if (LoadingPanelFragment.isKeyboardShown == true) {
                    // Delete path: the entry just left of the cursor is cleared and the cursor
                    // steps back one line.
                    val cursor: Int? = binding?.pin?.currentCursorLine
                    val pinModelList: List<PinModel?> = ArrayList(binding?.pin?.value)
                    var pinStr = (binding?.pin?.value?.subList(0, pinModelList.size))?.filterNotNull()
                    // A cursor of 0, a cursor beyond the list, or an empty list changes nothing.
                    // Example: with cursor 3 and four values, index 2 is cleared and the cursor
                    // moves to 2.
                    if (cursor!! > 0 && cursor <= pinModelList.size && pinStr!!.isNotEmpty()) {
                        if (!pinStr[cursor - 1].value.isNullOrEmpty()) {
                            pinStr[cursor - 1].value = null
                        }
                        // Empty strings are mapped to null so the PIN field receives blanks as
                        // null rather than as empty text.
                        val pinValues = pinStr.map {
                            if (it.value.isNullOrEmpty())
                                null
                            else
                                it.value
                        }
                        binding?.pin?.setText(pinValues)
                        binding?.pin?.setLineCursorPosition(cursor - 1)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("TAG", "onCallBack: fdghdfh")
        }
    }

    /**
     * Posts the package-list request. On success with alwaysCall false it goes on to the category
     * request; with alwaysCall true it stops there. Every error sends the request again with
     * alwaysCall true, so a response that follows an error never starts the category request.
     */
    private fun getPackageList(alwaysCall: Boolean) {
        ApiRequest.postMethod(
            swigProvider.provideContext(),
            is_PackageList,
            alsoPackageAgainCalled,
            object : ApiRequest.Callback {
                override fun response(
                    response: String?, jsonObject: JSONObject?, jsonArray: JSONArray?
                ) {
                    try {
                        if (alwaysCall) {
                        } else {
                            callCategoriesList()
                        }
                    } catch (r: java.lang.Exception) {
                    }
                }

                override fun error(error: VolleyError?) {
                    getPackageList(true)
                }
            })
    }

    /**
     * Copies the url into shared fields, derives the domain name and API domain URL from it
     * through the Common helpers, and sets the language to "All".
     */
    private fun activeUrl() {
        Url = url
        domainName = Common.getDomainNameFromUrl(url)
        username = username
        password = password
        Api_Domain_URL = Common.getDomainUrl(url)
        tv_UserName = username
        userLanguage = "All"
        // A domain equal to this fixed host turns on isSampleResponseShow. Any other domain leaves
        // that flag as it was.
        if (domainName == "temp.example.com") {
            isSampleResponseShow = true
        }
    }

    /**
     * Shared by the home screen's menu buttons and player controls. It is an inner class so it can
     * call the fragment's selector helpers, passing itself as the listener argument.
     */
    inner class OnFocusChangeAccountListenerMain : View.OnFocusChangeListener {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        override fun onFocusChange(v: View, hasFocus: Boolean) {

            // On focus gain, the main menu buttons get the scale effect only when the is_Tv flag
            // is set. Settings and the TV nav menu pass false as the second argument, while the
            // rest pass true. On a non-TV device the nav menu uses addSeletedEffect with 0f and
            // room_value instead. The seekbar uses its own selector helper.
            if (hasFocus) {
                when (v.id) {
                    R.id.btnLiveTV -> {
                        if (!R.bool.is_Tv) {
                        } else {
                            addSelectorWithScaleEffect(v, true, this)
                        }
                    }

                    R.id.btnMovie -> {
                        if (!R.bool.is_Tv) {
                        } else {
                            addSelectorWithScaleEffect(v, true, this)
                        }
                    }

                    R.id.btnSeries -> {
                        if (!R.bool.is_Tv) {
                        } else {
                            addSelectorWithScaleEffect(v, true, this)
                        }
                    }

                    R.id.btnEpg -> {
                        if (!R.bool.is_Tv) {
                        } else {
                            addSelectorWithScaleEffect(v, true, this)
                        }
                    }

                    R.id.btnAccount -> {
                        if (!R.bool.is_Tv) {
                        } else {
                            addSelectorWithScaleEffect(v, true, this)
                        }
                    }

                    R.id.btnSetting -> {
                        if (!R.bool.is_Tv) {
                        } else {
                            addSelectorWithScaleEffect(v, false, this)
                        }
                    }

                    R.id.button -> {
                        addSelectorWithScaleEffect(v, true, this)
                    }

                    R.id.buttonTrailer -> {
                        addSelectorWithScaleEffect(v, true, this)
                    }

                    R.id.nav_view_menu -> {
                        if (R.bool.is_Tv) {
                            addSelectorWithScaleEffect(v, false, this)
                        } else {
                            addSeletedEffect(v, this, 0f, R.integer.room_value)
                        }
                    }

                    R.id.seekbar -> {
                        addSelectorWithollSeekbar(v, true, this)
                    }

                    R.id.iv_reload -> {
                        addSelectorWithScaleEffect(v, false, this)
                    }

                    R.id.av_select_category -> {
                        addSelectorWithScaleEffect(v, true, this)
                    }

                    R.id.av_select_aspect_ratio -> {
                        addSelectorWithScaleEffect(v, true, this)
                    }

                    R.id.av_select_audio -> {
                        addSelectorWithScaleEffect(v, true, this)
                    }

                    R.id.av_select_sub -> {
                        addSelectorWithScaleEffect(v, true, this)
                    }
                }
            } else {
                // On focus loss, the views handled above get the matching unselect helper. Menu
                // buttons are restored only when is_Tv is set, and btnSetting keeps its look in
                // both cases.
                when (v.id) {
                    R.id.btnLiveTV -> {
                        if (!R.bool.is_Tv) {
                            if (R.bool.is_Rounded) {
                            } else {
                            }
                        } else {
                            addUnSelectorWithScaleEffect(v)
                        }
                    }

                    R.id.btnMovie -> {
                        if (!R.bool.is_Tv) {
                            if (R.bool.is_Rounded) {
                            } else {
                            }
                        } else {
                            addUnSelectorWithScaleEffect(v)
                        }
                    }

                    R.id.btnSeries -> {
                        if (!R.bool.is_Tv) {
                            if (R.bool.is_Rounded) {
                            } else {
                            }
                        } else {
                            addUnSelectorWithScaleEffect(v)
                        }
                    }

                    R.id.btnEpg -> {
                        if (!R.bool.is_Tv) {
                            if (R.bool.is_Rounded) {
                            } else {
                            }
                        } else {
                            addUnSelectorWithScaleEffect(v)
                        }
                    }

                    R.id.btnAccount -> {
                        if (!R.bool.is_Tv) {
                            if (R.bool.is_Rounded) {
                            } else {
                            }
                        } else {
                            addUnSelectorWithScaleEffect(v)
                        }
                    }

                    R.id.nav_view_menu -> {
                        if (R.bool.is_Tv) {
                            addUnSelectorWithScaleEffect(v)
                        } else {
                        }

                    }

                    R.id.btnSetting -> {
                        if (R.bool.is_Tv) {
                        }
                    }

                    R.id.button -> {
                        addUnSelectorWithScaleEffect(v)
                    }

                    R.id.buttonTrailer -> {
                        addUnSelectorWithScaleEffect(v)
                    }

                    R.id.seekbar -> {
                        addUnSelectorWithollSeekbar(v)
                    }

                    R.id.iv_reload -> {
                        addUnSelectorWithScaleEffect(v)
                    }

                    R.id.av_select_category -> {
                        addUnSelectorWithScaleEffect(v)
                    }

                    R.id.av_select_aspect_ratio -> {
                        addUnSelectorWithScaleEffect(v)
                    }

                    R.id.av_select_audio -> {
                        addUnSelectorWithScaleEffect(v)
                    }

                    R.id.av_select_sub -> {
                        addUnSelectorWithScaleEffect(v)
                    }
                }
            }
        }
    }

}
