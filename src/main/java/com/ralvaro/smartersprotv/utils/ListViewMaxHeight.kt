/*
 * Reads android:maxHeight once and, when it is positive, measures the list with an AT_MOST spec of
 * that height in place of the parent's. ListView then sizes itself to its rows up to the cap and
 * scrolls past it.
 */
package com.ralvaro.smartersprotv.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/** A ListView that grows with its rows up to a maximum height (android:maxHeight), then scrolls. */
class ListViewMaxHeight(context: Context, attrs: AttributeSet? = null) : ListView(context, attrs) {
    private val maxHeightPx: Int

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxHeight))
        // Without the attribute this is 0, and onMeasure keeps the parent's spec unchanged.
        maxHeightPx = a.getDimensionPixelSize(0, 0)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = if (maxHeightPx > 0) {
            MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
