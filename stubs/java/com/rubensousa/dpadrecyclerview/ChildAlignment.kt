package com.rubensousa.dpadrecyclerview

/**
 * Stand-in (see DpadRecyclerView): the point of the focused item that is brought to the parent
 * alignment's place, as an offset in pixels from the item's start plus a fraction of its size.
 */
class ChildAlignment(
    val offset: Int = 0,
    val fraction: Float = 0.5f,
    val isFractionEnabled: Boolean = true
)
