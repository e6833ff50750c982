/*
 * Makes smooth scrolls last 200 ms with the given linear interpolator whatever dx and dy are,
 * matching the values in DevicesSmoothScrollConfig.
 */
package com.ralvaro.smartersprotv.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class RecyclerviewSmoothScrollConfig (val linearInterpolator : LinearInterpolator): DpadRecyclerView.SmoothScrollByBehavior
{
    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
        return linearInterpolator
    }

    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {

        return 200  // This is the custom speed that we want to use.
    }
}
