package com.ralvaro.smartersprotv.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

/**
 * Every smooth scroll takes a fixed 150 ms with the injected interpolator, whatever the distance.
 */
internal class CategoriesSmoothScrollConfig(private val linearInterpolator: LinearInterpolator) : DpadRecyclerView.h_2 {
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        return 150
    }

    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
        return linearInterpolator
    }
}
