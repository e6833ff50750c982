package com.rubensousa.dpadrecyclerview;

/** Stand-in (see DpadRecyclerView): where the list keeps its selected item. */
public class ParentAlignment {
    public enum Edge { MIN, MAX, MIN_MAX, NONE }

    private final Edge edge;
    private final int offset;
    private final float fraction;
    private final boolean isFractionEnabled;
    private final boolean preferKeylineOverEdge;

    public ParentAlignment(Edge edge, int offset, float fraction, boolean isFractionEnabled,
                           boolean preferKeylineOverEdge) {
        this.edge = edge;
        this.offset = offset;
        this.fraction = fraction;
        this.isFractionEnabled = isFractionEnabled;
        this.preferKeylineOverEdge = preferKeylineOverEdge;
    }
}
