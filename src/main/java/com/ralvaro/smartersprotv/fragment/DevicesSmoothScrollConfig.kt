/*
 * Gives every smooth scroll a fixed duration of 200 ms and the supplied linear interpolator,
 * whatever the scroll distances dx and dy.
 */
package com.ralvaro.smartersprotv.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class DevicesSmoothScrollConfig(val linearInterpolator : LinearInterpolator): DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        return 200
    }

    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
        return linearInterpolator
    }
}
