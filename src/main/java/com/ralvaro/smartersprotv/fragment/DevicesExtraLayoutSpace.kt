package com.ralvaro.smartersprotv.fragment

import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import androidx.recyclerview.widget.RecyclerView

// Reserves half of the devices list width as extra layout space at the start
class DevicesExtraLayoutSpace(val scheduleTime : PlaylistAutoUpdateInBackgroundFragment.CustomDialogPlaylistScheduleTime) : ExtraLayoutSpaceStrategy {
    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
        return 0
    }

    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        // Throws if rvDevices is null, so layout must only run once the list view is set; width
        // 1080 gives 540 pixels.
        return scheduleTime.rvDevices?.width!!/2
    }
}
