package com.ralvaro.smartersprotv.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.ralvaro.smartersprotv.callback.TMDBPersonInfoCallback
import com.ralvaro.smartersprotv.callback.TMDBTrailerCallback
import com.ralvaro.smartersprotv.databinding.ActivityMoviesInfoBinding
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface
import com.ralvaro.smartersprotv.interfaces.VodInterface
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common

class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {

    private var movieTitleHandler: Handler? = null
    private var context: Context? = null
    var binding: ActivityMoviesInfoBinding? = null
    var ref: DatabaseReference? = null
        private set
    private lateinit var localBroadcastReceiver: BroadcastReceiver

    /**
     * Gets package info with backward and forward compatibility.
     * Handles breaking changes in Android 13(API 33)+.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(
        packageName: String,
        flags: Int
    ): PackageInfo {
        // PackageInfoFlags exists only from API 33. Older releases take the int flags overload, so
        // flags are widened to Long only on the new path.
        return if (Build.VERSION.SDK_INT >= 33) {
            // Android 13+ (API 33)
            this.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            // Android 12 or below
            @Suppress("DEPRECATION")
            this.getPackageInfo(packageName, flags)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoviesInfoBinding.inflate(layoutInflater)
        val view = binding?.root
        setContentView(view)

        context = this
        // Set before initialize() so later code can tell that onCreate has already run.
        isOnCreateCalled = true
        movieTitleHandler = Handler(Looper.getMainLooper())
        // If Firebase cannot be obtained, ref stays null and callers must handle that. The
        // exception is swallowed so the screen still opens.
        try {
            val firebaseDatabase = FirebaseDatabase.getInstance()
            ref = firebaseDatabase.reference
        } catch (e: Exception) {
        }
        // Falls back to AppConst.TYPE_API when no app type is stored, so currentAppType is always
        // set before initialize() reads it.
        currentAppType = com.ralvaro.smartersprotv.utils.Common.getCurrentAPPType(this)?:AppConst.TYPE_API
        // oneStreamToken stays uninitialized for every other app type, so reading it outside the
        // one-stream path throws.
        if (currentAppType == AppConst.TYPE_ONESTREAM_API) {
            oneStreamToken = com.ralvaro.smartersprotv.utils.Common.getOneStreamToken(this)
        }

        initialize()
        setupClickListeners()
        handleBackPress()

        // Registered only after initialize() has run. localBroadcastReceiver is lateinit and is
        // never assigned in this class, so registering before it is set throws
        // UninitializedPropertyAccessException.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(localBroadcastReceiver, IntentFilter(AppConst.ACTION_UPDATE_RECENTLY_PLAYED_MOVIE_INFO))
    }

    lateinit var serverURL: String
    lateinit var serverProtocol: String
    lateinit var oneStreamToken: String
        private set
    lateinit var currentAppType: String
        private set
    var ukd: String? = null
        private set
    var unad: String? = null
        private set
    private var isOnCreateCalled: Boolean = false

    override fun onDestroy() {
        try {
            // Wrapped in try because unregisterReceiver throws if the receiver was never
            // registered, or if the lateinit receiver was never set because onCreate failed early.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadcastReceiver)
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onFinish() {
        // no-op
    }

    /**
     * On a failed lookup, the cast-and-crew views are hidden instead of being left empty, and the
     * title marquee still starts.
     */
    override fun onFailed(error: String?) {
        hideCastAndCrewSection()
        startMovieTitleMarquee()
    }

    override fun getPerson(callback: TMDBPersonInfoCallback?) {
        // no-op
    }

    override fun getTrailer(callback: TMDBTrailerCallback?) {
        // no-op
    }
    fun hideCastAndCrewSection() {
        binding?.tvCastAndCrew?.visibility = View.GONE
        binding?.rvCastAndCrew?.visibility = View.GONE
    }

    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }
}
