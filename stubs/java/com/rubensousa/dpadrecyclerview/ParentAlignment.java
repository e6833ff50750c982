package com.rubensousa.dpadrecyclerview;

/**
 * Stand-in for DpadRecyclerView's parent alignment (the library is not served here): where in the
 * list the focused item is placed, as an offset in pixels from an edge plus a fraction of the
 * list's size.
 */
public class ParentAlignment {
    public enum Edge { MIN, MAX, MIN_MAX, NONE }

    private final Edge edge;
    private final int offset;
    private final float fraction;
    private final boolean isFractionEnabled;
    private final boolean preferKeylineOverEdge;

    public ParentAlignment(Edge edge, int offset, float fraction, boolean isFractionEnabled, boolean preferKeylineOverEdge) {
        this.edge = edge;
        this.offset = offset;
        this.fraction = fraction;
        this.isFractionEnabled = isFractionEnabled;
        this.preferKeylineOverEdge = preferKeylineOverEdge;
    }

    public Edge getEdge() {
        return edge;
    }

    public int getOffset() {
        return offset;
    }

    public float getFraction() {
        return fraction;
    }

    public boolean isFractionEnabled() {
        return isFractionEnabled;
    }

    public boolean getPreferKeylineOverEdge() {
        return preferKeylineOverEdge;
    }
}
