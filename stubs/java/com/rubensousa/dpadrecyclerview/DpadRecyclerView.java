package com.rubensousa.dpadrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DpadRecyclerView (the library is not served here): a RecyclerView with a vertical
 * linear layout, which already moves its focus with the D-pad. It holds only the members the app's
 * code calls; the alignment and scrolling settings are kept but do not change the layout.
 */
public class DpadRecyclerView extends RecyclerView {
    private final List<OnLayoutCompletedListener> layoutCompletedListeners = new ArrayList<>();
    private int pendingSelection = NO_POSITION;

    public DpadRecyclerView(Context context) {
        this(context, null);
    }

    public DpadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                focusPendingSelection();
                for (OnLayoutCompletedListener listener : new ArrayList<>(layoutCompletedListeners)) {
                    listener.onLayoutCompleted(state);
                }
            }
        });
    }

    /** Called when a layout pass ends. */
    public interface OnLayoutCompletedListener {
        void onLayoutCompleted(RecyclerView.State state);
    }

    /** Duration and interpolator of smooth scrolls. */
    public interface SmoothScrollByBehavior {
        int configSmoothScrollByDuration(int dx, int dy);

        Interpolator configSmoothScrollByInterpolator(int dx, int dy);
    }

    private ExtraLayoutSpaceStrategy extraLayoutSpaceStrategy;
    private ParentAlignment parentAlignment;
    private SmoothScrollByBehavior smoothScrollBehavior;
    private boolean focusOutFront = true;
    private boolean focusOutBack = true;

    public void setExtraLayoutSpaceStrategy(ExtraLayoutSpaceStrategy strategy) {
        extraLayoutSpaceStrategy = strategy;
    }

    public void setParentAlignment(ParentAlignment alignment, boolean smooth) {
        parentAlignment = alignment;
    }

    public void setSmoothScrollBehavior(SmoothScrollByBehavior behavior) {
        smoothScrollBehavior = behavior;
    }

    public void setFocusOutAllowed(boolean throughFront, boolean throughBack) {
        focusOutFront = throughFront;
        focusOutBack = throughBack;
    }

    public void addOnLayoutCompletedListener(OnLayoutCompletedListener listener) {
        layoutCompletedListeners.add(listener);
    }

    /** Scrolls to the position and gives its view the focus once it is laid out. */
    public void setSelectedPosition(int position) {
        pendingSelection = position;
        scrollToPosition(position);
        focusPendingSelection();
    }

    private void focusPendingSelection() {
        if (pendingSelection == NO_POSITION) return;
        ViewHolder holder = findViewHolderForAdapterPosition(pendingSelection);
        if (holder != null) {
            pendingSelection = NO_POSITION;
            holder.itemView.requestFocus();
        }
    }
}
