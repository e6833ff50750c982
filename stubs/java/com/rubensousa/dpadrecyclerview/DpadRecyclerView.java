package com.rubensousa.dpadrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for DpadRecyclerView (the library is not served here): a plain RecyclerView, which
 * already moves its focus with the D-pad. It holds only the members the app's code calls.
 */
public class DpadRecyclerView extends RecyclerView {
    public DpadRecyclerView(Context context) {
        super(context);
    }

    public DpadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
