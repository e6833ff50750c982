/*
 * Focuses the schedule dialog's devices list after its first completed layout, tracked by the
 * dialog's isLoadedFirstTime string flag.
 */
package com.ralvaro.smartersprotv.fragment

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class DevicesLayoutCompletedListener(val scheduleTime : PlaylistAutoUpdateInBackgroundFragment.CustomDialogPlaylistScheduleTime):
    DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        if(scheduleTime.isLoadedFirstTime == "true")
        {
            // Cleared first so later layouts never refocus the list.
            scheduleTime.isLoadedFirstTime="false"
            scheduleTime.rvDevices?.requestFocus()
        }
    }
}
