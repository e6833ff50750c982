/*
 * Drives the settings screen where the user turns background playlist updates on or off, picks how
 * often they run and sees the last and next run. The on/off switch, the interval dialog and a
 * playlist change all end in startPlaylistScheduleWorker, which reads the stored "value,unit"
 * interval and the stored playlist. It then enqueues a periodic WorkManager job, or cancels the
 * job when either of these is missing. Progress comes back as local broadcasts, handled only
 * between onResume and onPause, that move the screen through live, movies and series stages to
 * completion. The enabled flag, interval, playlist and last update time all live in Common's
 * stored settings, so the screen rebuilds its state from there in onCreateView.
 */
package com.ralvaro.smartersprotv.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.ralvaro.smartersprotv.R
import com.ralvaro.smartersprotv.activity.DashboardTVActivity
import com.ralvaro.smartersprotv.activity.SettingsActivity
import com.ralvaro.smartersprotv.adapter.PlaylistScheduleTimeAdapter
import com.ralvaro.smartersprotv.adapter.PlaylistsAdapter
import com.ralvaro.smartersprotv.callback.OnDialogItemSelectionListener
import com.ralvaro.smartersprotv.databinding.FragmentPlaylistAutoUpdateInBackgroundBinding
import com.ralvaro.smartersprotv.model.MultiUserDBModel
import com.ralvaro.smartersprotv.model.PlaylistScheduleTimeModel
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import com.ralvaro.smartersprotv.utils.CustomWorkManagerClass_BG_Content_UPDATE
import com.ralvaro.smartersprotv.utils.SmartersLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class PlaylistAutoUpdateInBackgroundFragment : Fragment() {

    /**
     * Nullable view binding set in onCreateView; every access in this class is null-safe except
     * setupRecyclerview, which uses !! inside a try that swallows the failure.
     */
    private var binding: FragmentPlaylistAutoUpdateInBackgroundBinding? = null
    /**
     * Switch tint colours, resolved from theme attributes in onCreateView and applied by the
     * switch listener; they stay 0 until then.
     */
    private var trackSelectedColor = 0
    private var thumbColor = 0
    private var trackUnSelectedColor = 0

    /**
     * Fixed interval choices handed to the schedule dialog; prepareScheduleList appends five
     * entries to it each time it runs.
     */
    private val scheduleList = ArrayList<PlaylistScheduleTimeModel>()
    /**
     * Stays null until the saved playlists load, so the refresh after scheduling is skipped while
     * no list has been loaded.
     */
    private var playlistsAdapter: PlaylistsAdapter? = null

    /**
     * Registered in onResume for the action "update_playlist_status_bg" and unregistered in
     * onPause, so stage updates only reach the screen while it is resumed.
     */
    private val localBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An intent without a "type" extra, or with a value other than the four below, changes
            // nothing.
            if (intent.hasExtra("type")) {
                when (intent.getStringExtra("type")) {
                    "live" -> {
                        currentlyUpdatingLive()
                    }

                    "movies" -> {
                        currentlyUpdatingMovies()
                    }

                    "series" -> {
                        currentlyUpdatingSeries()
                    }

                    "completed" -> {
                        contentUpdateCompleted()
                    }
                }
            }
        }

    }

    /**
     * End state: the schedule and time rows return, with the new last update and next run, and
     * all tick and loader icons are cleared for the next run.
     */
    private fun contentUpdateCompleted() {
        binding?.tvUpdateSchedule?.setVisibility(View.VISIBLE)
        binding?.containerLastUpdateTime?.setVisibility(View.VISIBLE)
        binding?.containerNextUpdateTime?.setVisibility(View.VISIBLE)
        binding?.containerProgress?.setVisibility(View.GONE)

        binding?.ivLiveDone?.setVisibility(View.INVISIBLE)
        binding?.ivMoviesDone?.setVisibility(View.INVISIBLE)
        binding?.ivSeriesDone?.setVisibility(View.INVISIBLE)

        binding?.progressLoaderLive?.setVisibility(View.INVISIBLE)
        binding?.progressLoaderMovies?.setVisibility(View.INVISIBLE)
        binding?.progressLoaderSeries?.setVisibility(View.INVISIBLE)
        // Re-applying the stored enabled flag refreshes the last update text. When a scheduled
        // playlist exists it also reads the worker again after 500 ms, so the next run shown is
        // the one after this completion.
        isPlaylistAutomaticUpdateEnabled(Common.getPlaylistAutoUpdateEnableDisableStatus(requireContext()) == "enable")
    }

    /**
     * First stage: the schedule and time rows give way to the progress block, no tick is shown yet
     * and only the live spinner runs.
     */
    private fun currentlyUpdatingLive() {
        binding?.tvUpdateSchedule?.setVisibility(View.GONE)
        binding?.containerLastUpdateTime?.setVisibility(View.GONE)
        binding?.containerNextUpdateTime?.setVisibility(View.GONE)
        binding?.containerProgress?.setVisibility(View.VISIBLE)

        binding?.ivLiveDone?.setVisibility(View.INVISIBLE)
        binding?.ivMoviesDone?.setVisibility(View.INVISIBLE)
        binding?.ivSeriesDone?.setVisibility(View.INVISIBLE)

        binding?.progressLoaderLive?.setVisibility(View.VISIBLE)
        binding?.progressLoaderMovies?.setVisibility(View.INVISIBLE)
        binding?.progressLoaderSeries?.setVisibility(View.INVISIBLE)
    }

    /**
     * Second stage: live gets its tick and the spinner moves to movies. A run that reports live,
     * then movies, then series ends with two ticks and the series spinner before the completed
     * message resets everything.
     */
    private fun currentlyUpdatingMovies() {
        binding?.tvUpdateSchedule?.setVisibility(View.GONE)
        binding?.containerLastUpdateTime?.setVisibility(View.GONE)
        binding?.containerNextUpdateTime?.setVisibility(View.GONE)
        binding?.containerProgress?.setVisibility(View.VISIBLE)

        binding?.ivLiveDone?.setVisibility(View.VISIBLE)
        binding?.ivMoviesDone?.setVisibility(View.INVISIBLE)
        binding?.ivSeriesDone?.setVisibility(View.INVISIBLE)

        binding?.progressLoaderLive?.setVisibility(View.INVISIBLE)
        binding?.progressLoaderMovies?.setVisibility(View.VISIBLE)
        binding?.progressLoaderSeries?.setVisibility(View.INVISIBLE)
    }

    /**
     * Third stage: ticks for live and movies, spinner on series.
     */
    private fun currentlyUpdatingSeries() {
        binding?.tvUpdateSchedule?.setVisibility(View.GONE)
        binding?.containerLastUpdateTime?.setVisibility(View.GONE)
        binding?.containerNextUpdateTime?.setVisibility(View.GONE)
        binding?.containerProgress?.setVisibility(View.VISIBLE)

        binding?.ivLiveDone?.setVisibility(View.VISIBLE)
        binding?.ivMoviesDone?.setVisibility(View.VISIBLE)
        binding?.ivSeriesDone?.setVisibility(View.INVISIBLE)

        binding?.progressLoaderLive?.setVisibility(View.INVISIBLE)
        binding?.progressLoaderMovies?.setVisibility(View.INVISIBLE)
        binding?.progressLoaderSeries?.setVisibility(View.VISIBLE)
    }

    //Applies the enabled or disabled state of the automatic playlist update to the settings and the UI.
    private fun isPlaylistAutomaticUpdateEnabled(enable: Boolean) {

        // Enabled: the heading and list are shown at full opacity and can take focus again. This
        // undoes each step of the disabled branch below.
        if (enable) {
            //playlist update schedule has enabled
            Common.setPlaylistAutoUpdateEnableDisableStatus(requireContext(), "enable")

            binding?.tvHeading?.setAlpha(1f)
            binding?.rvPlaylists?.setAlpha(1f)
            Common.unBlockFocus(binding?.rvPlaylists)

            // With updates on, D-pad down from the toggle goes into the playlist list. The
            // disabled branch points down back at the toggle itself, so focus cannot reach the
            // dimmed list.
            binding?.btnEnableDisableAutomaticUpdate?.setNextFocusDownId(R.id.rv_playlists)
            binding?.btnEnableDisableAutomaticUpdate?.setNextFocusUpId(R.id.btn_enable_disable_automatic_update)

            //If there is no schedule playlist information it means its the first time has come to enable the job and set the value of the scheduled playlist.
            if (!Common.getScheduledPlaylistName(requireContext())
                    .isNullOrEmpty() || !Common.getScheduledPlaylistUserID(requireContext())
                    .isNullOrEmpty() || !Common.getScheduledPlaylistUsername(requireContext())
                    .isNullOrEmpty() || !Common.getScheduledPlaylistPassword(requireContext())
                    .isNullOrEmpty()
            ) {
                // Taken when any one of the four scheduled playlist values is non-empty, not only
                // when all of them are set.
                binding?.containerLastUpdateTime?.setVisibility(View.VISIBLE)
                binding?.containerNextUpdateTime?.setVisibility(View.VISIBLE)

                binding?.tvUpdateSchedule?.setAlpha(1f)
                binding?.tvUpdateSchedule?.setFocusable(true)
                // Reads the worker state 500 ms later on the main thread. Any exception from that
                // read is dropped, which leaves the rows as they were set above.
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        updateWorkerInfo()
                    } catch (_: Exception) {

                    }
                }, 500)
            } else {
                //Set the first saved playlist as scheduled playlist for automatic playlist update in the background
                try {
                    // Only the first saved playlist is used. Its name, username and password are
                    // joined with commas, for example "A,u1,p1", and stored as the playlist to
                    // update. The scheduled user ID is taken from Common.getUserID rather than
                    // from this row.
                    val oldUsers = Common.multiUserDBHandler?.allUsers
                    if (!oldUsers.isNullOrEmpty()) {
                        val savedPlaylistInfo: String =
                            oldUsers[0].name + "," + oldUsers[0].username + "," + oldUsers[0].password
                        Common.setPlaylistToUpdateInBackground(context, savedPlaylistInfo)
                        Common.setScheduledPlaylistUserID(context, Common.getUserID(requireContext()))
                        Common.setScheduledPlaylistName(context, oldUsers[0].name.toString())
                        Common.setScheduledPlaylistUsername(context, oldUsers[0].username.toString())
                        Common.setScheduledPlaylistPassword(context, oldUsers[0].password.toString())
                    }

                } catch (_: Exception) {

                }
            }

        } else {
            //playlist update schedule has disabled
            Common.setPlaylistAutoUpdateEnableDisableStatus(requireContext(), "disable")

            //cancel existing scheduled worker
            Common.cancelCurrentlyRunningWorkerForPlaylistUpdateInBackground(context)

            binding?.tvHeading?.setAlpha(0.3f)
            binding?.rvPlaylists?.setAlpha(0.3f)
            Common.blockFocus(binding?.rvPlaylists)

            binding?.btnEnableDisableAutomaticUpdate?.setNextFocusDownId(R.id.btn_enable_disable_automatic_update)
            binding?.btnEnableDisableAutomaticUpdate?.setNextFocusUpId(R.id.btn_enable_disable_automatic_update)

            binding?.containerLastUpdateTime?.setVisibility(View.GONE)
            binding?.containerNextUpdateTime?.setVisibility(View.GONE)

            binding?.tvUpdateSchedule?.setAlpha(0.3f)
            binding?.tvUpdateSchedule?.setFocusable(false)

        }

        // Runs for both branches. The stored last update time is read on the IO dispatcher and
        // turned into text by Common.toDuration back on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            val lastUpdateInBGTime: Int = withContext(Dispatchers.IO) {
                Common.getPlaylistLastUpdateTimeInBackground(requireContext())
            }

            binding?.tvLastUpdated?.setText(Common.toDuration(lastUpdateInBGTime.toLong()))
        }
    }

    /**
     * Interval options shown in the dialog, in order: 15 and 30 minutes, 12 and 24 hours, 2 days.
     */
    private fun prepareScheduleList() {
        scheduleList.add(
            PlaylistScheduleTimeModel(
                "15", "minutes"
            )
        )
        scheduleList.add(
            PlaylistScheduleTimeModel(
                "30", "minutes"
            )
        )
        scheduleList.add(
            PlaylistScheduleTimeModel(
                "12", "hours"
            )
        )
        scheduleList.add(
            PlaylistScheduleTimeModel(
                "24", "hours"
            )
        )
        scheduleList.add(
            PlaylistScheduleTimeModel(
                "2", "days"
            )
        )
    }

    private fun setupClickListener() {
        // Clicking the row only flips the switch, so row clicks and direct switch changes both run
        // through the one checked-change listener below.
        binding?.btnEnableDisableAutomaticUpdate?.setOnClickListener {
            binding?.switchAutomaticUpdate?.toggle()
        }

        // Attached after onCreateView has restored the switch with setChecked, so restoring the
        // saved state does not fire this listener or reschedule the worker.
        binding?.switchAutomaticUpdate?.setOnCheckedChangeListener { _, isChecked ->
            AppConst.needToCheckAdultBlockStatus = true

            // Switched on: the track takes the selected colour; the thumb colour is the same in
            // both states.
            if (isChecked) {
                binding?.switchAutomaticUpdate?.setTrackTintList(
                    ColorStateList.valueOf(
                        trackSelectedColor
                    )
                )
                binding?.switchAutomaticUpdate?.setThumbTintList(
                    ColorStateList.valueOf(
                        thumbColor
                    )
                )

                // Must run before scheduling: on a first enable it stores the first saved playlist
                // as the one to update. startPlaylistScheduleWorker needs that value, and without
                // it the worker step would cancel instead of enqueue.
                isPlaylistAutomaticUpdateEnabled(true)
                //Keep the saved schedule time, or store the default one if none is saved.
                Common.setPlaylistUpdateScheduleTimeInBackground(
                    requireContext(),
                    Common.getPlaylistUpdateScheduleTimeInBackground(requireContext())
                        ?: AppConst.DEFAULT_PLAYLIST_SCHEDULE_TIME
                )
                //schedule the background update worker
                startPlaylistScheduleWorker(true)
            } else {
                binding?.switchAutomaticUpdate?.setTrackTintList(
                    ColorStateList.valueOf(
                        trackUnSelectedColor
                    )
                )
                binding?.switchAutomaticUpdate?.setThumbTintList(ColorStateList.valueOf(thumbColor))

                // Switched off: this stores "disable", cancels the worker and dims the list;
                // nothing else is needed here.
                isPlaylistAutomaticUpdateEnabled(false)
            }
        }

        // The schedule row is focusable only while updates are enabled, since the two branches of
        // isPlaylistAutomaticUpdateEnabled set that.
        binding?.tvUpdateSchedule?.setOnClickListener {
            showPlaylistScheduleTimeDialog(scheduleList)
        }

    }

    /**
     * Loads the saved playlists from the multi-user database on the IO dispatcher and attaches the
     * adapter on the main thread.
     */
    private fun setupPlaylistsAdapter() {
        //get the pl from database
        lifecycleScope.launch(Dispatchers.Main) {

            val savedPlaylist: ArrayList<MultiUserDBModel>? = withContext(Dispatchers.IO) {
                Common.multiUserDBHandler?.allUsers
            }

            // A null or empty result leaves the list without an adapter and playlistsAdapter null.
            if (!savedPlaylist.isNullOrEmpty()) {
                playlistsAdapter = PlaylistsAdapter(requireContext(), savedPlaylist, lifecycleScope)
                binding?.rvPlaylists?.setAdapter(playlistsAdapter)

            }
        }
    }

    /**
     * Sets up D-pad scrolling for the playlist list. Any failure, such as a null binding, is
     * swallowed and leaves the list with default behaviour.
     */
    private fun setupRecyclerview() {
        try {
            binding!!.rvPlaylists.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }

                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    //extra space before the first item: half the list width
                    return binding!!.rvPlaylists.width / 2
                }
            })

            // A zero offset, so the alignment below depends on the 0.5 fraction alone.
            val offset = Common.convertPixeltoDp(
                0, requireContext()
            )
            // Aligns the focused item against the MIN edge with a 0.5 fraction of the list's size
            // and that offset.
            val windowAlignment =
                ParentAlignment(ParentAlignment.Edge.MIN, offset, 0.5f, true, false)
            binding!!.rvPlaylists.setParentAlignment(windowAlignment, true)

            val interpolator = LinearInterpolator()
            val smoothScrollBehavior = RecyclerviewSmoothScrollConfig(interpolator)
            binding!!.rvPlaylists.setSmoothScrollBehavior(smoothScrollBehavior)

            // Items are laid out from the end side when the selected app locale is right-to-left.
            if (Common.isSelectedLocaleRTL(requireContext())) {
                binding!!.rvPlaylists.setGravity(Gravity.END)
            } else {
                binding!!.rvPlaylists.setGravity(Gravity.START)
            }


            binding!!.rvPlaylists.setHasFixedSize(true)
            // Focus may leave the list past either end but only through one side.
            binding!!.rvPlaylists.setFocusOutAllowed(true, true)
            binding!!.rvPlaylists.setFocusOutSideAllowed(true, false)

        } catch (_: java.lang.Exception) {

        }
    }

    /**
     * Opens the interval picker only when the host is SettingsActivity; under any other host
     * nothing happens. The activity's shadow is shown once the dialog is up and hidden again on
     * dismiss.
     */
    private fun showPlaylistScheduleTimeDialog(scheduleOptions: ArrayList<PlaylistScheduleTimeModel>) {
        //show the dialog to pick the playlist update schedule time
        try {
            if (requireActivity() is SettingsActivity) {

                val dialog = CustomDialogPlaylistScheduleTime(
                    requireActivity(),
                    scheduleOptions
                )
                dialog.setCancelable(true)
                dialog.show()
                // Set after show(), so the shadow is hidden on any dismiss: OK, cancel, back or
                // touch outside.
                dialog.setOnDismissListener {
                    val settingsActivity: SettingsActivity =
                        requireActivity() as SettingsActivity
                    settingsActivity.hideDialogShadow()
                }
                val settingsActivity: SettingsActivity =
                    requireActivity() as SettingsActivity
                settingsActivity.showDialogShadow()
            }


        } catch (_: Exception) {

        }
    }

    /**
     * Builds and enqueues the periodic update job from the stored interval and playlist. When
     * either is missing or unreadable it cancels the current job instead. All shown callers pass
     * true.
     */
    private fun startPlaylistScheduleWorker(newSchedule: Boolean) {

        var scheduledTime = 0L
        var timeUnit: TimeUnit = TimeUnit.HOURS
        try {
            // Expects "value,unit", for example "30,minutes", which gives an interval of 30
            // MINUTES.
            val timeWithUnit = Common.getPlaylistUpdateScheduleTimeInBackground(context)
            if (!timeWithUnit.isNullOrEmpty()) {
                if (timeWithUnit.contains(",")) {
                    val timeAndUnitList = timeWithUnit.split(",")
                    // Exactly two parts are needed: "30,minutes,x" or a bare "30" leave
                    // scheduledTime at 0.
                    if (timeAndUnitList.size == 2) {
                        // A non-numeric value throws here; the outer catch leaves scheduledTime at
                        // 0, which later leads to cancellation.
                        scheduledTime = timeAndUnitList[0].toLong()
                        try {
                            // Any unit other than the three names keeps the HOURS default, so
                            // "6,weeks" schedules every 6 hours.
                            when (timeAndUnitList[1]) {
                                "minutes" -> timeUnit = TimeUnit.MINUTES

                                "hours" -> timeUnit = TimeUnit.HOURS

                                "days" -> timeUnit = TimeUnit.DAYS
                            }
                        } catch (_: Exception) {

                        }
                    }
                }
            }

        } catch (_: Exception) {

        }

        try {
            // A zero interval or an empty stored playlist skips enqueueing and falls through to
            // the cancel call below.
            if (scheduledTime != 0L) {
                //check if the playlist to schedule update for content in background has sent or not
                val playlistInfo = Common.getPlaylistToUpdateInBackground(requireContext())
                if (!playlistInfo.isNullOrEmpty()) {

                    //Create a Periodic Worker Request as this work is repeated time to time to update contents in the selected playlist
                    val periodicWorkRequest: PeriodicWorkRequest =
                        PeriodicWorkRequest.Builder(
                            CustomWorkManagerClass_BG_Content_UPDATE::class.java,
                            scheduledTime,
                            timeUnit
                        ).setId(UUID.fromString(Common.getDeviceUUID(context)))
                            .setInitialDelay(
                                scheduledTime, timeUnit
                            ).addTag(AppConst.PERIODIC_WORK_MANAGER_TAG)
                            .build()

                    // The request's ID is the device UUID from Common and its first run waits one
                    // full interval. With "2,days" the first update runs after two days and then
                    // every two days.
                    if (newSchedule) {
                        // Unique work named by the tag with CANCEL_AND_REENQUEUE, so an existing
                        // job under that name is cancelled and replaced with the new interval
                        // instead of running in parallel.
                        WorkManager.getInstance(requireContext().applicationContext).enqueueUniquePeriodicWork(
                            AppConst.PERIODIC_WORK_MANAGER_TAG,
                            ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                            periodicWorkRequest
                        )

                        SmartersLog.e(
                            "Work Manager",
                            "scheduled first time auto update playlist:  ${scheduledTime} ${timeUnit}"
                        )
                    } else {
                        // Plain enqueue with the same fixed ID, used only when newSchedule is
                        // false.
                        WorkManager.getInstance(requireContext().applicationContext)
                            .enqueue(periodicWorkRequest)

                        SmartersLog.e(
                            "Work Manager",
                            "schedule updated auto update playlist:  ${scheduledTime} ${timeUnit}"
                        )
                    }
                    // Gives WorkManager 500 ms to record the new request before the next run time
                    // is read and the playlist rows are redrawn.
                    val handler = android.os.Handler(Looper.getMainLooper())
                    handler.postDelayed(Runnable {
                        try {
                            updateWorkerInfo()
                            playlistsAdapter?.notifyFullAdapter()
                        } catch (_: Exception) {

                        }
                    }, 500)
                    // Returning here keeps the job that was just enqueued; only the fallback paths
                    // reach the cancel below.
                    return
                }
            }
            // Reached on zero interval, no stored playlist, or a parse failure, and removes
            // whatever job was scheduled.
            Common.cancelCurrentlyRunningWorkerForPlaylistUpdateInBackground(requireContext())
        } catch (_: Exception) {

        }
    }

    /**
     * Maps the background worker's state to the schedule rows. ENQUEUED shows the next run,
     * RUNNING shows progress, and any other state, or no worker at all, shows "N/A".
     */
    private fun updateWorkerInfo() {
        try {
            val workerStatus: WorkInfo? =
                Common.getPlaylistUpdateWorkerStatusInBackground(requireContext())

            // ENQUEUED means the periodic job is waiting, so nextScheduleTimeMillis holds the time
            // of its next run.
            if (workerStatus != null && workerStatus.state == WorkInfo.State.ENQUEUED) {
                //Schedule has enqueued

                //Show time needed to run the next schedule
                val nextRunDate =
                    DateFormat.format(
                        "MMMM dd, yyyy",
                        workerStatus.nextScheduleTimeMillis
                    )
                // "HH" is the 24-hour hour while "aaa" still adds the AM/PM marker, so an
                // afternoon run reads like "14:05 PM".
                val nextRunTime =
                    DateFormat.format(
                        "HH:mm aaa",
                        workerStatus.nextScheduleTimeMillis
                    )


                // Shown as the date followed by the time in brackets.
                binding?.tvNextUpdateSchedule?.setText(
                    "" + nextRunDate + " (" + nextRunTime + ")"
                )


                binding?.containerProgress?.setVisibility(View.GONE)
                binding?.containerLastUpdateTime?.setVisibility(View.VISIBLE)
                binding?.containerNextUpdateTime?.setVisibility(View.VISIBLE)
                binding?.tvUpdateSchedule?.setVisibility(View.VISIBLE)
            } else if ((workerStatus != null && workerStatus.state == WorkInfo.State.RUNNING)) {
                // While running, only the progress block is visible; the stage icons are left to
                // the broadcast handlers.
                binding?.containerProgress?.setVisibility(View.VISIBLE)

                binding?.tvUpdateSchedule?.setVisibility(View.GONE)
                binding?.containerLastUpdateTime?.setVisibility(View.GONE)
                binding?.containerNextUpdateTime?.setVisibility(View.GONE)
            } else {
                //no enqueued or running worker: there is no next schedule to show

                binding?.tvUpdateSchedule?.setVisibility(View.VISIBLE)
                // Also covers a cancelled or finished job and a null status: the last update stays
                // visible but no next run is known.
                binding?.containerProgress?.setVisibility(View.GONE)
                binding?.containerLastUpdateTime?.setVisibility(View.VISIBLE)
                binding?.containerNextUpdateTime?.setVisibility(View.GONE)
                binding?.tvNextUpdateSchedule?.setText("N/A")
            }

        } catch (_: Exception) {

        }
    }

    /**
     * Fades the back arrow out over 300 ms; showBackNavigation reverses it.
     */
    fun hideBackNavigation() {
        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f).setDuration(300)
        animator.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        binding = FragmentPlaylistAutoUpdateInBackgroundBinding.inflate(inflater, container, false)

        // Switch colours come from the current theme's attributes, so they follow the theme chosen
        // in the app.
        trackSelectedColor =
            Common.getColorAccordingToTheme(context, R.attr.md_ref_palette_primary30)
        thumbColor =
            Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

        trackUnSelectedColor =
            Common.getColorAccordingToTheme(context, R.attr.md_theme_secondary_95)

        // Hidden until the stored state restored below decides whether they appear.
        binding?.containerNextUpdateTime?.setVisibility(View.GONE)
        binding?.containerLastUpdateTime?.setVisibility(View.GONE)

        //get playlist automatic update getEnableDisableStatus
        try {
            val autoUpdateStatus: String? =
                Common.getPlaylistAutoUpdateEnableDisableStatus(requireContext())

            // A missing or empty stored flag is treated the same as "disable". setChecked runs
            // before the switch listener is attached, so no worker is scheduled here.
            if (!autoUpdateStatus.isNullOrEmpty()) {
                if (Common.getPlaylistAutoUpdateEnableDisableStatus(requireContext()).equals("enable")) {
                    binding?.switchAutomaticUpdate?.setChecked(true)
                    isPlaylistAutomaticUpdateEnabled(true)
                } else {
                    binding?.switchAutomaticUpdate?.setChecked(false)
                    isPlaylistAutomaticUpdateEnabled(false)
                }
            } else {
                binding?.switchAutomaticUpdate?.setChecked(false)
                isPlaylistAutomaticUpdateEnabled(false)
            }

        } catch (_: Exception) {

        }

        // The list setup comes before the adapter, which arrives later from the coroutine in
        // setupPlaylistsAdapter.
        prepareScheduleList()
        setupRecyclerview()
        setupPlaylistsAdapter()
        // Both views use the fragment's focus listener, which tells them apart by view tag.
        binding?.btnEnableDisableAutomaticUpdate?.onFocusChangeListener =
            OnFocusChangeAccountListener()
        binding?.tvUpdateSchedule?.onFocusChangeListener = OnFocusChangeAccountListener()
        setupClickListener()

        return binding?.root
    }

    /**
     * Pairs with the registration in onResume. The try covers an unregister for a receiver that
     * was never registered.
     */
    override fun onPause() {
        super.onPause()
        try {
            LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(localBroadcastReceiver)
        } catch (_: Exception) {

        }
    }

    /**
     * Entry point for a playlist change made outside this class. It re-enqueues the job with
     * CANCEL_AND_REENQUEUE using the stored interval and playlist.
     */
    fun onPlaylistChangedByUser() {
        try {
            //restart the worker with the selected playlist last schedule time
            startPlaylistScheduleWorker(true)
        } catch (_: Exception) {

        }
    }

    /**
     * Registered on every resume so stage broadcasts arriving while the screen is visible update
     * the progress rows.
     */
    override fun onResume() {
        super.onResume()

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                localBroadcastReceiver,
                IntentFilter("update_playlist_status_bg")
            )
    }

    /**
     * When this screen opens in SettingsActivity and the playlist that is logged in is the
     * scheduled one with a background status of "downloaded", the restart prompt is offered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            if (activity != null && activity is SettingsActivity) {
                val playlistName =
                    (activity as SettingsActivity).sharedPrefs?.getString(
                        AppConst.LOGIN_PREF_PLAYLIST_NAME,
                        ""
                    ) ?: ""
                val username = (activity as SettingsActivity).sharedPrefs?.getString(
                    AppConst.LOGIN_PREF_USERNAME, ""
                ) ?: ""
                val password = (activity as SettingsActivity).sharedPrefs?.getString(
                    AppConst.LOGIN_PREF_PASSWORD, ""
                ) ?: ""

                // The current login is read from the activity's preferences; missing values become
                // empty strings before the comparison.
                if (Common.isCurrentPlaylistAutoUpdateScheduledPlaylist(
                        requireContext(),
                        playlistName,
                        username,
                        password,
                        Common.getUserID(requireContext()).toString()
                    ) && Common.getPlaylistUpdateStatusInBackground(context).isNotEmpty() &&
                    Common.getPlaylistUpdateStatusInBackground(context)
                        .equals("downloaded", ignoreCase = true)
                ) {
                    // Shown 1.5 s after the view is created; any failure while showing it is
                    // dropped.
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        try {
                            showConfirmationDialog()
                        } catch (_: java.lang.Exception) {
                        }
                    }, 1500)
                }
            }
        } catch (_: Exception) {
        }

    }

    /**
     * Called to hand focus into this screen: the back arrow fades in and the toggle row takes
     * focus.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            binding?.btnEnableDisableAutomaticUpdate?.requestFocus()
        } catch (_: Exception) {

        }
    }

    /**
     * Fades the back arrow in over 300 ms.
     */
    fun showBackNavigation() {
        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f).setDuration(300)
        animator.start()
    }

    /**
     * Opens the restart prompt and darkens the host with the activity shadow. The shadow is only
     * used when the context is SettingsActivity.
     */
    fun showConfirmationDialog() {
        val dialog = CustomDialogConfirmation(requireActivity())
        dialog.show()
        try {
            (context as? SettingsActivity)?.showDialogShadow()
        } catch (_: Exception) {
        }
        // Back is handled on key release and closes the dialog; every other key goes on to the
        // dialog's default handling.
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                //back key closes the dialog
                if (event?.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface?.dismiss()
                    return true
                }
                return false
            }
        })
        dialog.setOnDismissListener {
            try {
                (context as? SettingsActivity)?.hideDialogShadow()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * A nested class, not inner, so it has no access to the fragment. It reuses the exit-app
     * layout with the title, message and positive label replaced by restart texts.
     */
    class CustomDialogConfirmation(private val activity: Activity) : Dialog(activity) {
        var btnCancel: LinearLayout? = null
        var btnExit: LinearLayout? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Views are looked up only after setContentView; before onCreate every view field is
            // null.
            setContentView(R.layout.custom_layout_exit_app)
            btnExit = findViewById(R.id.btn_exit)
            btnCancel = findViewById(R.id.btn_cancel)
            tvTitle = findViewById(R.id.container_top)
            tvMessage = findViewById(R.id.title_exit_app)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)
            btnExit?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            tvPositiveButton?.text = context.getString(R.string.restart)
            tvTitle?.text = context.getString(R.string.restart_app)
            tvMessage?.text =
                activity.getString(R.string.app_needs_a_restart_to_update_playlist)
            // The restart button takes focus first, so one press of the confirm key restarts.
            btnExit?.requestFocus()

            // Restarting works only when the host is SettingsActivity. Under any other host the
            // click does nothing and the dialog stays open.
            btnExit?.setOnClickListener {
                try {
                    if (activity is SettingsActivity) {
                        dismiss()
                        // finishAffinity closes this activity and the ones below it in the task
                        // that share its affinity, then DashboardTVActivity is launched as the new
                        // entry.
                        activity.finishAffinity()
                        activity.startActivity(Intent(activity, DashboardTVActivity::class.java))
                        activity.finishAffinity()
                    }
                } catch (ignored: Exception) {
                }
            }
            btnCancel?.setOnClickListener { dismiss() }
        }

        /**
         * Colours the button labels by view tag: "btn_exit" drives the positive label and
         * "btn_cancel" the negative one. Focused labels turn white and unfocused ones take the
         * theme's unfocused text colour.
         */
        inner class OnFocusChangeAccountListener() : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    var selectedTextColor = 0
                    if (hasFocus) {
                        if (v != null && v.tag == "btn_exit") {
                            // The early returns skip recolouring if the focus change arrives
                            // before onCreate has found the labels.
                            if (tvPositiveButton == null) return
                            selectedTextColor =
                                ResourcesCompat.getColor(context.resources, R.color.white, null)
                            tvPositiveButton!!.setTextColor(selectedTextColor)
                        } else if (v != null && v.tag == "btn_cancel") {
                            if (tvNegativeButton == null) return
                            selectedTextColor =
                                ResourcesCompat.getColor(context.resources, R.color.white, null)
                            tvNegativeButton!!.setTextColor(selectedTextColor)
                        }
                    } else {
                        selectedTextColor =
                            Common.getColorAccordingToTheme(context, R.attr.unfocusedTextColor)
                        if (v != null && v.tag == "btn_exit") {
                            if (tvPositiveButton == null) return
                            tvPositiveButton!!.setTextColor(selectedTextColor)
                        } else if (v != null && v.tag == "btn_cancel") {
                            if (tvNegativeButton == null) return
                            tvNegativeButton!!.setTextColor(selectedTextColor)
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        }

    }

    /**
     * Fragment-level focus colouring, matched by view tag: the toggle row colours
     * tvEnableAutomaticUpdate and the schedule row colours itself. Focused is white; unfocused
     * uses the theme's unfocusedTextColor.
     */
    inner class OnFocusChangeAccountListener() : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            var selectedTextColor = 0
            if (hasFocus) {
                selectedTextColor =
                    ResourcesCompat.getColor(resources, R.color.white, null)
                if (v?.tag == "btn_enable_disable_automatic_update") {
                    binding?.tvEnableAutomaticUpdate?.setTextColor(selectedTextColor)
                    // Only the focused branch marks the label as selected; losing focus changes
                    // its colour but leaves it selected.
                    binding?.tvEnableAutomaticUpdate?.setSelected(true)
                } else if (v?.tag == "tv_update_schedule") {
                    binding?.tvUpdateSchedule?.setTextColor(selectedTextColor)
                }
            } else {
                selectedTextColor = Common.getColorAccordingToTheme(context, R.attr.unfocusedTextColor)

                if (v?.tag == "btn_enable_disable_automatic_update") {
                    binding?.tvEnableAutomaticUpdate?.setTextColor(selectedTextColor)
                } else if (v?.tag == "tv_update_schedule") {
                    binding?.tvUpdateSchedule?.setTextColor(selectedTextColor)
                }
            }
        }
    }


    /**
     * Interval picker. OK saves the chosen "value,unit" and re-enqueues the job in place of the
     * one scheduled (a plain enqueue under the same id would be ignored).
     */
    inner class CustomDialogPlaylistScheduleTime(
        private val activity: Activity, private val playlistScheduleList: ArrayList<PlaylistScheduleTimeModel>?
    ) : Dialog(activity), OnDialogItemSelectionListener {
        var btnActivate: LinearLayout? = null
        var btnClose: LinearLayout? = null
        var tvTitle: TextView? = null
        var tvActivate: TextView? = null
        var tvClose: TextView? = null
        var rvDevices: DpadRecyclerView? = null
        var playlistScheduleTimeAdapter: PlaylistScheduleTimeAdapter? = null
        var isLoadedFirstTime: String = "true"
        /**
         * The "value,unit" string that OK stores. It starts as the saved value and is replaced
         * through onItemSelected when the adapter reports a choice.
         */
        private var selectedSchedule: String = ""
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_dialog_layout_devices_list)

            // Preloaded only when the saved value contains a comma. Otherwise it stays empty until
            // a row is picked, and OK with nothing picked stores that empty string, after which
            // the worker step cancels the job.
            val timeWithUnit = Common.getPlaylistUpdateScheduleTimeInBackground(activity)
            if (!timeWithUnit.isNullOrEmpty()) {
                if (timeWithUnit.contains(",")) {
                    selectedSchedule = Common.getPlaylistUpdateScheduleTimeInBackground(activity)
                        ?: AppConst.DEFAULT_PLAYLIST_SCHEDULE_TIME
                }
            }

            tvTitle = findViewById(R.id.container_top)
            btnActivate = findViewById(R.id.btn_activate)
            btnClose = findViewById(R.id.btn_close)
            tvActivate = findViewById(R.id.tv_activate)
            tvClose = findViewById(R.id.tv_close)

            rvDevices = findViewById(R.id.rv_devices)

            tvTitle?.text = activity.getString(R.string.select_a_schedule_time)
            tvActivate?.text = activity.getString(R.string.ok)
            // The cancel label is upper-cased with Locale.ROOT so the result does not change with
            // the device locale.
            if (tvClose != null) tvClose!!.text =
                activity.getString(R.string.cancel).uppercase(Locale.ROOT)
            btnActivate?.onFocusChangeListener = OnFocusChangeAccountListenerLogoutDialog()
            btnClose?.onFocusChangeListener = OnFocusChangeAccountListenerLogoutDialog()


            // The list is set up before the adapter is attached so its alignment and focus rules
            // apply from the first layout.
            setupDevicesRecyclerView()

            // The dialog passes itself as the adapter's selection listener; choices come back
            // through onItemSelected.
            playlistScheduleTimeAdapter =
                PlaylistScheduleTimeAdapter(
                    activity, playlistScheduleList, this
                )

            rvDevices?.setAdapter(playlistScheduleTimeAdapter)

            // OK saves the choice and calls the fragment's startPlaylistScheduleWorker, which is
            // why this dialog is an inner class. The dialog closes only if both steps succeed.
            btnActivate?.setOnClickListener {
                try {
                    Common.setPlaylistUpdateScheduleTimeInBackground(activity, selectedSchedule)
                    startPlaylistScheduleWorker(true)
                    dismiss()
                } catch (_: Exception) {

                }
            }

            btnClose?.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Sets up D-pad scrolling for the interval list using the dialog's own layout space,
         * smooth scroll and layout-completed helpers. Failures are swallowed.
         */
        private fun setupDevicesRecyclerView() {
            try {
                rvDevices?.setExtraLayoutSpaceStrategy(DevicesExtraLayoutSpace(this))

                // An offset of 35 run through Common.convertPixeltoDp, with the focused row
                // aligned to the MIN edge at a 0.45 fraction.
                val offset = Common.convertPixeltoDp(35, requireContext())
                val windowAlignment =
                    ParentAlignment(ParentAlignment.Edge.MIN, offset, 0.45f, true, false)
                rvDevices!!.setParentAlignment(windowAlignment, true)

                val interpolator = LinearInterpolator()
                val smoothScrollBehavior =
                    DevicesSmoothScrollConfig(interpolator)
                rvDevices?.setSmoothScrollBehavior(smoothScrollBehavior)


                rvDevices?.setHasFixedSize(true)
                // Focus may leave the list only past its last row and never through its sides, so
                // the buttons below stay reachable while focus stays in the dialog.
                rvDevices?.setFocusOutAllowed(false, true)
                rvDevices?.setFocusOutSideAllowed(false, false)
                rvDevices?.addOnLayoutCompletedListener(DevicesLayoutCompletedListener(this))

            } catch (_: java.lang.Exception) {

            }
        }

        /**
         * Called by the adapter; the last item reported wins, and nothing is saved until OK is
         * pressed.
         */
        override fun onItemSelected(item: String) {
            selectedSchedule = item
        }


        /**
         * Same tag-based colouring for the dialog's buttons: "btn_activate" drives the OK label
         * and "btn_close" the cancel label.
         */
        inner class OnFocusChangeAccountListenerLogoutDialog() : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    var selectedTextColor = 0
                    if (hasFocus) {
                        selectedTextColor =
                            ResourcesCompat.getColor(context.resources, R.color.white, null)
                        if (v != null && v.tag == "btn_activate") {
                            if (tvActivate == null) return
                            tvActivate?.setTextColor(selectedTextColor)
                        } else if (v != null && v.tag == "btn_close") {
                            if (tvClose == null) return
                            tvClose?.setTextColor(selectedTextColor)
                        }
                    } else {
                        selectedTextColor = Common.getColorAccordingToTheme(
                            context, R.attr.unfocusedTextColor
                        )
                        if (v != null && v.tag == "btn_activate") {
                            if (tvActivate == null) return
                            tvActivate?.setTextColor(selectedTextColor)
                        } else if (v != null && v.tag == "btn_close") {
                            if (tvClose == null) return
                            tvClose?.setTextColor(selectedTextColor)
                        }
                    }
                } catch (e: Exception) {
                }
            }

        }
    }
}
