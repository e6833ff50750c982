/*
 * Once the attached animation ends, removes the background of the activity's palette view.
 */
package com.ralvaro.smartersprotv.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class FocusAccountAnimatorListener(private val activity: ViewAllVODActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.binding?.posterBGColorPalleteView?.background = null
    }
}
