package com.rubensousa.dpadrecyclerview

/**
 * Stand-in for DpadRecyclerView's parent alignment (the library is not served here): where in the
 * list the focused item is placed, as an offset in pixels from an edge plus a fraction of the
 * list's size. Written in Kotlin, as the library is, so that callers may name the values they set.
 */
class ParentAlignment(
    val edge: Edge = Edge.MIN_MAX,
    val offset: Int = 0,
    val fraction: Float = 0.5f,
    val isFractionEnabled: Boolean = true,
    val preferKeylineOverEdge: Boolean = true
) {
    enum class Edge { MIN, MAX, MIN_MAX, NONE }
}
