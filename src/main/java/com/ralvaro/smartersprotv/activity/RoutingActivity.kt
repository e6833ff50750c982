/*
 * Runs the first choice screen, with three focusable tiles: two start LoginActivity with different
 * login types, and one opens a local file chooser once storage permissions are in place. onCreate
 * inflates the binding and keeps the tiles unfocusable until fadeInScreen has faded them in. It
 * then wires the focus and click listeners, registers the back handler and may show a
 * push-notification dialog built from intent extras. The local tile goes through
 * checkStoragePermissions, which picks a permission set by API level. A refusal opens
 * CustomDialogPermissionsRequired while viewDialogShadow is shown behind it. Back opens the exit
 * dialog, whose positive answer ends the process.
 */
package com.ralvaro.smartersprotv.activity

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.transition.Transition
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.callback.OnBackClickListenerFromDialog
import com.ralvaro.smartersprotv.databinding.ActivityRoutingBinding
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.FilesChooserDialog
import com.ralvaro.smartersprotv.utils.SmartersLog
import kotlin.system.exitProcess

/**
 * Implements OnBackClickListenerFromDialog because showAppExitDialog passes this activity to
 * Common.showAppExitDialog as the listener that receives the dialog's exit and cancel results.
 */
class RoutingActivity : BaseActivity(), View.OnClickListener,
    OnBackClickListenerFromDialog {
    // declare global Dialog object that you want to hide/show
    private var dialog: Dialog? = null
    /**
     * Stays null until onCreate inflates it, and every use goes through safe calls, so view work
     * done before inflation does nothing instead of throwing.
     */
    private var binding: ActivityRoutingBinding? = null


    /**
     * Shows a dialog only when both the "title" and "message" extras are present and non-empty;
     * "img" is optional and falls back to an empty string. Any exception is swallowed, so bad
     * extras just mean no dialog.
     */
    private fun checkIntentDataAndShow() {
        try {
            if (intent != null && intent.hasExtra("title") && intent.hasExtra("message")) {
                val intentTitle: String = intent.getStringExtra("title") ?: ""
                val intentMessage: String = intent.getStringExtra("message") ?: ""
                val intentImageUrl = if (intent.hasExtra("img"))
                    intent.getStringExtra("img") ?: ""
                else ""

                // For example, title "Hi" with an empty message passes the hasExtra checks but
                // stops here, and no dialog is posted.
                if (intentTitle.isNotEmpty() && intentMessage.isNotEmpty()) {
                    // The dialog is posted to the main looper and runs 500 ms later, after
                    // onCreate has returned. This activity is passed as its context.
                    Handler(Looper.getMainLooper()).postDelayed({
                        Common.showPushNotificationDataDialog(
                            this,
                            intentTitle,
                            intentMessage,
                            intentImageUrl
                        )
                    }, 500)
                }
            }

        } catch (ignored: Exception) {
        }
    }


    // Register and Check Storage Permissions
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private val requestPermissionLauncherTiramisu: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            var permissionVideoGranted = false
            // Both flags start false, so a missing key, a null result map or an exception while
            // reading counts as denied.
            var permissionAudioGranted = false
            try {
                permissionVideoGranted = permissions?.get(Manifest.permission.READ_MEDIA_VIDEO) ?: false
                permissionAudioGranted = permissions?.get(Manifest.permission.READ_MEDIA_AUDIO) ?: false
            } catch (ignored: Exception) {
            }
            // Both media permissions must be granted. For example, video granted but audio denied
            // falls to the rationale branches below.
            if (permissionVideoGranted && permissionAudioGranted) {
                //permission granted >= tiramisu
                showFilesChooserDialog()
            } else {
                // check if user has denied Storage Permissions and are seen neverShowAgain options or not
                val permissionsJustification: ArrayList<String> = arrayListOf()
                // Builds the label list from the rationale flags: both true gives two labels, one
                // true gives its one label, and neither gives only the toast and no dialog.
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO) && shouldShowRequestPermissionRationale(
                        Manifest.permission.READ_MEDIA_AUDIO
                    )
                ) {
                    permissionsJustification.add(
                        "Photos and Videos"
                    )
                    permissionsJustification.add(
                        "Music and Audio"
                    )
                    showPermissionsJustificationDialog(permissionsJustification)
                    //show dialog with explanation why allow permissions
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)) {
                    permissionsJustification.add(
                        "Photos and Videos"
                    )
                    showPermissionsJustificationDialog(permissionsJustification)
                    //show dialog with explanation why allow permissions
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO)) {
                    permissionsJustification.add(
                        "Music and Audio"
                    )
                    showPermissionsJustificationDialog(permissionsJustification)
                    //show dialog with explanation why allow permissions
                } else {
                    //User has denied permissions for ever, we can ask for user action from app settings
                    Common.showLongToast(this, "Storage Permissions required!")
                }
            }
        }

    /**
     * Single-permission launcher used below Tiramisu for READ_EXTERNAL_STORAGE. A grant goes
     * straight to the file chooser.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                //permission granted < tiramisu
                showFilesChooserDialog()
            } else {
                //check if user has denied storage permissions and are seen neverShowAgain options or not
                val permissionsJustification: ArrayList<String> = arrayListOf()
                // A true rationale flag shows the justification dialog with one "Files and Media"
                // label.
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    permissionsJustification.add(
                        "Files and Media"
                    )
                    showPermissionsJustificationDialog(permissionsJustification)
                    //show dialog with explanation why allow permissions
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Common.showLongToast(this, "Storage Permissions required!")
                } else {
                    //User has denied permissions for ever, explain how to allow them from app settings
                    permissionsJustification.add(
                        "Files and Media"
                    )
                    // When the rationale flag is false, the same one-label dialog is shown. A
                    // denial on this path therefore ends in the justification dialog, where the
                    // Tiramisu launcher can end in a toast.
                    showPermissionsJustificationDialog(permissionsJustification)
                }
            }
        }

    /**
     * Chooses a path by API level. Below 23 no runtime request is made. From 23 to 32
     * READ_EXTERNAL_STORAGE is checked. From 33 the two media permissions are checked. Already
     * granted means the chooser opens at once; otherwise the matching launcher asks and its
     * callback continues the flow. Exceptions are swallowed, so a failure leaves the screen
     * unchanged.
     */
    private fun checkStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // If either media permission is missing, both are requested together, and the
                // callback then needs both to be granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_MEDIA_VIDEO
                        ) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_MEDIA_AUDIO
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        SmartersLog.e(
                            "permission status",
                            "requesting Permission >= tiramisu"
                        )
                        requestPermissionLauncherTiramisu.launch(
                            arrayOf(
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO
                            )
                        )
                    } else {
                        //permission already granted >= tiramisu
                        SmartersLog.e(
                            "permission status",
                            "Permission already granted >= tiramisu"
                        )
                        showFilesChooserDialog()
                    }
                } else {
                    // API 23 to 32 only needs the single legacy storage permission.
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        SmartersLog.e(
                            "permission status",
                            "Permission not granted < tiramisu"
                        )
                        requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    } else {
                        //permission already granted < tiramisu
                        SmartersLog.e(
                            "permission status",
                            "Permission already granted < tiramisu"
                        )
                        showFilesChooserDialog()
                    }
                }
            } catch (ignored: Exception) {

            }
        } else {
            // Below Marshmallow permissions are granted at install, so the chooser opens directly.
            SmartersLog.e(
                "permission status",
                "Permission not required version < 23"
            )
            //permission not required < Marshmallow
            showFilesChooserDialog()
        }
    }

    /**
     * Fades the three tiles' alpha from 0 to 1 together over 500 ms. The tiles become focusable
     * only when the animation ends, which keeps D-pad focus off invisible tiles.
     */
    private fun fadeInScreen() {
        try {
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding?.clOneStream, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(binding?.clXcApi, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(binding?.clLocalAudioVideo, "alpha", 0f, 1f)
            )
            animatorSet.duration = 500
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding?.clOneStream?.isFocusable = true
                    binding?.clLocalAudioVideo?.isFocusable = true
                    binding?.clXcApi?.isFocusable = true
                    // Taking focus here fires OnFocusChangeAccountListener. It turns the local
                    // tile's text white, sets the bottom text and scales the tile to 1.15.
                    binding?.clLocalAudioVideo?.requestFocus()
                }
            })
            animatorSet.start()
        } catch (ignored: Exception) {
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun getDialog() {
        dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        dialog!!.setContentView(R.layout.activity_terms_condition_page_tv)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        val dialogWindow = dialog?.window!!
        val lWindowParams = dialogWindow.attributes
        lWindowParams.gravity = Gravity.CENTER
        dialogWindow.attributes = lWindowParams
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        val rlAccept1: RelativeLayout = dialog?.findViewById(R.id.rl_accept)!!
        val rlCancel: RelativeLayout = dialog?.findViewById(R.id.rl_cancel)!!
        rlAccept1.setOnFocusChangeListener(OnFocusChangeAccountListener())
        rlCancel.setOnFocusChangeListener(OnFocusChangeAccountListener())

        // initiate a Webview
        val myWebView = dialog?.findViewById<WebView>(R.id.webview)!!
        val webSettings = myWebView.settings
        webSettings.javaScriptEnabled = true
        webSettings.loadsImagesAutomatically = true
        webSettings.blockNetworkImage = false
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        // load the url of the page you want to show in WebView
        myWebView.loadUrl("file:///android_asset/terms.html")

        myWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                rlAccept1.visibility = View.VISIBLE
                rlCancel.visibility = View.VISIBLE
            }
        }

        rlAccept1.setOnClickListener {
            getSharedPreferences(
                AppConst.ACCEPTCLICKED,
                Context.MODE_PRIVATE
            ).edit()
                .putString(AppConst.ACCEPTCLICKED, "true").apply()
            dialog?.dismiss()
        }

        rlCancel.setOnClickListener {
            finishAffinity()
        }

        dialog?.setOnDismissListener { v: DialogInterface? -> }
        dialog?.show()
    }

    private fun handleBackPress() {
        // The AndroidX dispatcher on every API level: the platform's back-invoked dispatcher calls
        // its callbacks only for an app that opts in (android:enableOnBackInvokedCallback), which
        // this one does not. Back opens the exit dialog and never finishes the activity directly.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showAppExitDialog()
                }
            })
    }

    /**
     * Each tile gets its own listener instance. The listener keeps no state of its own and works
     * only through binding.
     */
    private fun initializeFocusChangeListners() {
        try {
            binding?.clOneStream?.onFocusChangeListener = OnFocusChangeAccountListener()
            binding?.clXcApi?.onFocusChangeListener = OnFocusChangeAccountListener()
            binding?.clLocalAudioVideo?.onFocusChangeListener = OnFocusChangeAccountListener()
        } catch (ignored: Exception) {
        }
    }

    private fun initializeOnClickListners() {
        try {
            binding?.clOneStream?.setOnClickListener(this)
            binding?.clXcApi?.apply {
                setOnClickListener(this@RoutingActivity)
                // performClick runs onClick right away during onCreate. It matches clXcApi, so
                // LoginActivity is started with AppConst.TYPE_API before this screen has finished
                // setting up.
                performClick()
            }
            binding?.clLocalAudioVideo?.setOnClickListener(this)
        } catch (ignored: java.lang.Exception) {
        }
    }


    /**
     * Passes the login type under the "login_type" extra. This activity is not finished, so it
     * stays on the back stack under LoginActivity.
     */
    private fun proceedToLogin(loginType: String) {
        startActivity(
            Intent(this, LoginActivity::class.java).putExtra("login_type", loginType)
        )
    }

    /**
     * Shows the shadow before the exit dialog. Within this class the shadow is hidden again by
     * onCancelButtonClickedFromDialog; the positive path ends the process.
     */
    private fun showAppExitDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
        Common.showAppExitDialog(this, this)
    }

    /**
     * Picks the directory chooser entry point by API level: chooseDirectoryNew from Android 11
     * (R), chooseDirectory below it. Exceptions are swallowed.
     */
    private fun showFilesChooserDialog() {
        try {
            val filesChooser = FilesChooserDialog(this)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                filesChooser.chooseDirectoryNew()
            } else {
                filesChooser.chooseDirectory("")
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * The dismiss listener is set after show(), which still works because dismissal comes later
     * from user action. The shadow is shown after the dialog and hidden by that listener.
     */
    private fun showPermissionsJustificationDialog(permissions: ArrayList<String>) {
        val permissionsDialog = CustomDialogPermissionsRequired(this, permissions)
        permissionsDialog.show()
        permissionsDialog.setOnDismissListener {
            hideShadowBehindDialog()
        }
        showShadowBehindDialog()
    }

    /**
     * finishAffinity closes this task's activities, and exitProcess(0) then stops the process, so
     * nothing after this call runs.
     */
    override fun onPositiveButtonClickedFromDialog() {
        finishAffinity()
        exitProcess(0)
    }

    /**
     * Only hides the shadow; closing the dialog itself is left to Common.
     */
    override fun onCancelButtonClickedFromDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    /**
     * Matches the clicked view by id against each tile. The null checks mean that with no binding
     * nothing matches and the click is ignored.
     */
    override fun onClick(view: View) {
        if ((binding?.clXcApi != null) && (view.id == binding?.clXcApi!!.id)) {

            proceedToLogin(AppConst.TYPE_API)
        } else if ((binding?.clOneStream != null) && (view.id == binding?.clOneStream!!.id)) {
            proceedToLogin(AppConst.TYPE_ONESTREAM_API)
        } else if ((binding?.clLocalAudioVideo != null) && (view.id == binding?.clLocalAudioVideo!!.id)) {
            checkStoragePermissions()
        }
    }

    /**
     * On focus, the tile's label turns white, the bottom text is set and faded in from alpha 0
     * over 300 ms, and the tile grows to 1.15. On blur, the label gets the theme's
     * unfocusedTextColor and the tile returns to 1.0. The bottom text is not cleared on blur.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (view.id == R.id.cl_xc_api) {
                    binding?.tvXcApi?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    // The XC API tile and the one-stream tile show the same bottom string; only
                    // the local tile has its own text.
                    binding?.tvBottomText?.text = resources.getString(
                        R.string.login_with_text_routing_page
                    )
                    ObjectAnimator.ofFloat(binding?.tvBottomText, "alpha", 0f, 1f).apply {
                        duration = 300
                        start()
                    }
                } else if (view.id == R.id.cl_one_stream) {
                    binding?.tvOneStream?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    binding?.tvBottomText?.text = resources.getString(
                        R.string.login_with_text_routing_page
                    )
                    ObjectAnimator.ofFloat(binding?.tvBottomText, "alpha", 0f, 1f).apply {
                        duration = 300
                        start()
                    }
                } else if (view.id == R.id.cl_local_audio_video) {
                    binding?.tvLocalAudioVideo?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    binding?.tvBottomText?.text =
                        getString(R.string.play_media_files_directly_from_the_device_s_internal_storage)
                    ObjectAnimator.ofFloat(binding?.tvBottomText, "alpha", 0f, 1f).apply {
                        duration = 300
                        start()
                    }
                }
                // Scaling runs for any view this listener is attached to, even one whose id
                // matches none of the branches above.
                performScaleXAnimation(1.15f, view)
                performScaleYAnimation(1.15f, view)
            } else {
                if (view.id == R.id.cl_one_stream) {
                    binding?.tvOneStream?.setTextColor(
                        Common.getColorAccordingToTheme(
                            this@RoutingActivity,
                            R.attr.unfocusedTextColor
                        )
                    )

                } else if (view.id == R.id.cl_xc_api) {
                    binding?.tvXcApi?.setTextColor(
                        Common.getColorAccordingToTheme(
                            this@RoutingActivity,
                            R.attr.unfocusedTextColor
                        )
                    )

                } else if (view.id == R.id.cl_local_audio_video) {
                    binding?.tvLocalAudioVideo?.setTextColor(
                        Common.getColorAccordingToTheme(
                            this@RoutingActivity,
                            R.attr.unfocusedTextColor
                        )
                    )

                }
                performScaleXAnimation(1.0f, view)
                performScaleYAnimation(1.0f, view)
            }
        }

        /**
         * With a single value, ObjectAnimator starts from the property's current value. Fast focus
         * changes therefore continue from wherever the previous scale animation stopped instead of
         * jumping.
         */
        private fun performScaleYAnimation(scale: Float, view: View) {
            ObjectAnimator.ofFloat(view, "scaleY", scale).apply {
                duration = 300
                start()
            }
        }

        /**
         * Same as the Y version, for the horizontal axis, so the two together scale the view
         * evenly.
         */
        private fun performScaleXAnimation(scale: Float, view: View) {
            ObjectAnimator.ofFloat(view, "scaleX", scale).apply {
                duration = 300
                start()
            }
        }

    }


    @SuppressLint("ResourceType")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoutingBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Keeps D-pad focus off the tiles until fadeInScreen's end callback makes them focusable
        // again.
        binding?.clOneStream?.isFocusable = false
        binding?.clLocalAudioVideo?.isFocusable = false
        binding?.clXcApi?.isFocusable = false

        //initialize on focus change listeners
        initializeFocusChangeListners()
        //initialize on click listeners
        initializeOnClickListners()

        // fadeInScreen runs from the end of the shared-element enter transition, so when the tiles
        // become focusable depends on that transition finishing. If setting up the listener
        // throws, the catch runs fadeInScreen at once.
        try {
            val fade = Fade()
            window.enterTransition = fade
            window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}
                override fun onTransitionEnd(transition: Transition) {
                    fadeInScreen()
                }

                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
        } catch (e: java.lang.Exception) {
            fadeInScreen()
        }

        // Registered after the view setup. The callback is tied to this activity's lifecycle and
        // stays enabled.
        handleBackPress()


        if (AppConst.K12ee43cdsaceew32ljhlk1312c3c2DQff) {
            if (getSharedPreferences(
                    AppConst.ACCEPTCLICKED,
                    Context.MODE_PRIVATE
                ).getString(
                    AppConst.ACCEPTCLICKED,
                    ""
                ) != "true"
            ) {
            }
        }

        //check for intent data and show notification dialog
        checkIntentDataAndShow()
    }

    /**
     * Logs the screen view on every resume, including returns from LoginActivity, not only on the
     * first launch.
     */
    public override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("Routing Screen", "RoutingActivity")
    }


    // custom dialog for storage permissions
    class CustomDialogPermissionsRequired(
        private val activity: Activity,
        private val permissionList: ArrayList<String>
    ) : Dialog(activity) {
        //views
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var tvInstructions: TextView? = null
        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null

        /**
         * Fills the layout with a title, a message listing one "-> label" line per entry, and HTML
         * settings steps. The exit button is hidden, so cancel is the only action: it takes focus
         * and dismisses. For example, ["Photos and Videos", "Music and Audio"] gives the header, a
         * blank line, then two arrow lines.
         */
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_storage_permissions_required)
            //initialize views
            btnExit = findViewById(R.id.btn_exit)
            btnCancel = findViewById(R.id.btn_cancel)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)
            tvTitle = findViewById(R.id.tv_title)
            tvMessage = findViewById(R.id.tv_message)
            tvInstructions = findViewById(R.id.tv_instructions)
            //set views
            tvTitle?.text = "Permission(s) required!"
            val permissions = StringBuilder()
            // An empty list leaves only the header line and its trailing blank lines in the
            // message.
            if (permissionList.isNotEmpty()) {
                for (label in permissionList) {
                    permissions.append("-> $label")
                    permissions.append("\n")
                }
            }
            val message: String =
                "App requires below permissions to Play Local Audio/Video Data." + "\n\n" +
                        permissions
            tvMessage?.text = message
            // Common.getTextSequenceFromHTML turns the markup into styled text, so the <b> tags
            // show as bold and <br> as line breaks.
            tvInstructions?.text = Common.getTextSequenceFromHTML(
                "1. Open TV <b>Settings.</b><br>2. Navigate to <b>Apps.</b><br>3. Select <b>Stream Hub.</b><br>4. Navigate to <b>Permissions</b><br>5. Allow required permission(s)."
            )
            // Only btnCancel gets the focus listener; btnExit is hidden and has no listener set in
            // this code.
            btnExit?.visibility = View.GONE
            //ONFOCUS CHANGE LISTENERS
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()

            //REQUEST FOCUS
            btnCancel?.requestFocus()

            //ONCLICK LISTNERS

            btnCancel?.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Matches views by tag instead of id, so it only recolors when the view's tag equals
         * "btn_exit" or "btn_cancel"; a view with no tag is left alone. The "?: return" stops
         * early only when the text view is null, and exceptions are swallowed.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if (view?.tag == "btn_exit") {
                            tvPositiveButton?.apply {
                                setTextColor(
                                    ResourcesCompat.getColor(
                                        this@CustomDialogPermissionsRequired.context.resources,
                                        R.color.white,
                                        null
                                    )
                                )
                            } ?: return
                        } else if (view?.tag == "btn_cancel") {
                            tvNegativeButton?.apply {
                                setTextColor(
                                    ResourcesCompat.getColor(
                                        this@CustomDialogPermissionsRequired.context.resources,
                                        R.color.white,
                                        null
                                    )
                                )
                            } ?: return
                        }
                    } else {
                        // The unfocused color is read before the tag checks, so it is fetched even
                        // when no branch uses it.
                        val color = Common.getColorAccordingToTheme(context, R.attr.unfocusedTextColor)
                        if (view?.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(color) ?: return
                        } else if (view?.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(color) ?: return
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Hides the shadow behind the permissions dialog; called from that dialog's dismiss listener.
     */
    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    /**
     * Shows the shadow right after the permissions dialog is shown. It stays visible until
     * hideShadowBehindDialog runs on dismiss.
     */
    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }
}
