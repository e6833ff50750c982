package com.rubensousa.dpadrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DpadRecyclerView (the library is not served here): a RecyclerView with a linear
 * layout (android:orientation, vertical by default), which already moves its focus with the
 * D-pad. It holds only the members the app's code calls: the selected position, the alignment of
 * the focused item, whether focus may leave at either end, extra layout space, the smooth-scroll
 * duration and curve, and listeners of completed layouts.
 */
public class DpadRecyclerView extends RecyclerView {

    /** Told when a layout pass has finished. */
    public interface OnLayoutCompletedListener {
        void onLayoutCompleted(@NonNull RecyclerView.State state);
    }

    /** The duration and curve of the smooth scrolls that bring the focused item into place. */
    public interface SmoothScrollByBehavior {
        int configSmoothScrollByDuration(int dx, int dy);

        Interpolator configSmoothScrollByInterpolator(int dx, int dy);
    }

    private ChildAlignment childAlignment;

    private final List<OnLayoutCompletedListener> layoutListeners = new ArrayList<>();
    private ExtraLayoutSpaceStrategy extraLayoutSpaceStrategy;
    private SmoothScrollByBehavior smoothScrollBehavior;
    private ParentAlignment parentAlignment;
    private boolean smoothAlignment;
    private boolean focusOutFront = true;
    private boolean focusOutBack = true;
    private boolean focusOutSideFront = true;
    private boolean focusOutSideBack = true;
    private int gravity = android.view.Gravity.START;
    private int pendingSelection = NO_POSITION;

    public DpadRecyclerView(Context context) {
        this(context, null);
    }

    public DpadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutManager() == null) {
            int orientation = VERTICAL;
            if (attrs != null) {
                orientation = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", VERTICAL);
            }
            setLayoutManager(new LayoutManager(context, orientation));
        }
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public void setExtraLayoutSpaceStrategy(ExtraLayoutSpaceStrategy strategy) {
        extraLayoutSpaceStrategy = strategy;
        requestLayout();
    }

    public void setSmoothScrollBehavior(SmoothScrollByBehavior behavior) {
        smoothScrollBehavior = behavior;
    }

    public void setParentAlignment(@NonNull ParentAlignment alignment, boolean smooth) {
        parentAlignment = alignment;
        smoothAlignment = smooth;
    }

    /** The point of the focused item that goes to the parent alignment's place (its start if unset). */
    public void setChildAlignment(@NonNull ChildAlignment alignment, boolean smooth) {
        childAlignment = alignment;
        smoothAlignment = smooth;
    }

    /** How many alignment scrolls may wait behind the running one: the stand-in queues none. */
    public void setSmoothScrollMaxPendingAlignments(int max) {
    }

    /** Whether focus may leave the list past its first (front) and last (back) item. */
    public void setFocusOutAllowed(boolean throughFront, boolean throughBack) {
        focusOutFront = throughFront;
        focusOutBack = throughBack;
    }

    /** Whether focus may leave the list sideways, across its orientation (front: left or up). */
    public void setFocusOutSideAllowed(boolean throughFront, boolean throughBack) {
        focusOutSideFront = throughFront;
        focusOutSideBack = throughBack;
    }

    /**
     * The gravity of the items across the list. The stand-in's rows fill the list's width (or
     * height), so it is only kept.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void addOnLayoutCompletedListener(@NonNull OnLayoutCompletedListener listener) {
        layoutListeners.add(listener);
    }

    /** Selects the item: scrolls to it and gives it the focus when the list has it. */
    public void setSelectedPosition(int position) {
        pendingSelection = position;
        if (hasFocus() && !isFocused() && findViewHolderForAdapterPosition(position) == null) {
            // The list holds the focus itself while it moves to an item not laid out yet, so that
            // the focused item going out of view does not send the focus out of the list
            setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
            super.requestFocus(FOCUS_DOWN, null);
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        }
        scrollToPosition(position);
        selectPending();
    }

    /** The list takes focus on its selected item (the first one unless another was selected). */
    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            int position = pendingSelection == NO_POSITION ? 0 : pendingSelection;
            ViewHolder holder = findViewHolderForAdapterPosition(Math.min(position, getAdapter().getItemCount() - 1));
            if (holder != null && holder.itemView.requestFocus(direction, previouslyFocusedRect)) {
                return true;
            }
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    private void selectPending() {
        if (pendingSelection == NO_POSITION || !hasFocus()) {
            return;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(pendingSelection);
        if (holder != null) {
            holder.itemView.requestFocus();
        }
    }

    /** Keeps focus inside at an end or a side whose way out is closed. */
    @Override
    public View focusSearch(View focused, int direction) {
        View found = super.focusSearch(focused, direction);
        LinearLayoutManager layout = (LinearLayoutManager) getLayoutManager();
        if (layout != null && (found == null || !isDescendant(found))) {
            boolean horizontal = layout.getOrientation() == HORIZONTAL;
            boolean front = horizontal ? direction == FOCUS_LEFT : direction == FOCUS_UP;
            boolean back = horizontal ? direction == FOCUS_RIGHT : direction == FOCUS_DOWN;
            boolean sideFront = horizontal ? direction == FOCUS_UP : direction == FOCUS_LEFT;
            boolean sideBack = horizontal ? direction == FOCUS_DOWN : direction == FOCUS_RIGHT;
            if ((front && !focusOutFront) || (back && !focusOutBack)
                    || (sideFront && !focusOutSideFront) || (sideBack && !focusOutSideBack)) {
                return focused;
            }
        }
        return found;
    }

    private boolean isDescendant(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == this) {
                return true;
            }
        }
        return false;
    }

    /** Moves the newly focused item to where the parent alignment puts it. */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        ViewHolder holder = findContainingViewHolder(child);
        if (holder != null) {
            pendingSelection = holder.getBindingAdapterPosition();
        }
        if (parentAlignment == null || child == null) {
            return;
        }
        LinearLayoutManager layout = (LinearLayoutManager) getLayoutManager();
        boolean horizontal = layout != null && layout.getOrientation() == HORIZONTAL;
        int size = horizontal ? getWidth() : getHeight();
        // The edge and preferKeylineOverEdge are not read, so every item, the first and last too,
        // is scrolled to this point. The library, for an edge other than NONE, keeps the list's
        // ends from moving past its edges.
        int anchor = parentAlignment.getOffset()
                + (parentAlignment.isFractionEnabled() ? Math.round(parentAlignment.getFraction() * size) : 0);
        int start = horizontal ? child.getLeft() : child.getTop();
        if (childAlignment != null) {
            start += childAlignment.getOffset() + (childAlignment.isFractionEnabled()
                    ? Math.round(childAlignment.getFraction() * (horizontal ? child.getWidth() : child.getHeight())) : 0);
        }
        int distance = start - anchor;
        int dx = horizontal ? distance : 0;
        int dy = horizontal ? 0 : distance;
        if (dx == 0 && dy == 0) {
            return;
        }
        // Without a behavior this jumps even when smooth alignment was asked; the library then
        // scrolls smoothly with its own duration and curve.
        if (smoothAlignment && smoothScrollBehavior != null) {
            smoothScrollBy(dx, dy, smoothScrollBehavior.configSmoothScrollByInterpolator(dx, dy),
                    smoothScrollBehavior.configSmoothScrollByDuration(dx, dy));
        } else {
            scrollBy(dx, dy);
        }
    }

    /** The linear layout, which asks the strategy for extra space and tells of completed layouts. */
    private class LayoutManager extends LinearLayoutManager {
        LayoutManager(Context context, int orientation) {
            super(context, orientation, false);
        }

        @Override
        protected void calculateExtraLayoutSpace(@NonNull State state, @NonNull int[] extraLayoutSpace) {
            if (extraLayoutSpaceStrategy == null) {
                super.calculateExtraLayoutSpace(state, extraLayoutSpace);
                return;
            }
            extraLayoutSpace[0] = extraLayoutSpaceStrategy.calculateStartExtraLayoutSpace(state);
            extraLayoutSpace[1] = extraLayoutSpaceStrategy.calculateEndExtraLayoutSpace(state);
        }

        @Override
        public void onLayoutCompleted(State state) {
            super.onLayoutCompleted(state);
            for (OnLayoutCompletedListener listener : new ArrayList<>(layoutListeners)) {
                listener.onLayoutCompleted(state);
            }
            post(DpadRecyclerView.this::selectPending);
        }
    }
}
