/*
 * Supplies a DpadRecyclerView smooth-scroll behavior that gives every scrollBy the same 200 ms
 * duration and the injected linear interpolator, whatever dx and dy are.
 */
package com.ralvaro.smartersprotv.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class AnnouncementsScrollConfig(private val linearInterpolator: LinearInterpolator) :
    DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByDuration(
        dx: Int,
        dy: Int,
    ): Int {
        // Because the duration is fixed, longer scroll distances move proportionally faster.
        return 200
    }

    override fun configSmoothScrollByInterpolator(
        dx: Int,
        dy: Int,
    ): Interpolator? {
        return linearInterpolator
    }
}
