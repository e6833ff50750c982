/*
 * Wraps the activity_focus_fix layout, a LinearLayout root holding one required RecyclerView.
 * inflate builds the tree and hands its root to bind, which looks up mainRecyclerView by id and
 * throws a NullPointerException with the id's resource name if the lookup is null.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

public final class ActivityFocusFixBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView mainRecyclerView;

    private ActivityFocusFixBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView mainRecyclerView) {
        this.rootView = rootView;
        this.mainRecyclerView = mainRecyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFocusFixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFocusFixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false: the parent only supplies layout params, and addView does the
        // attaching, which fails if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.activity_focus_fix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFocusFixBinding bind(@NonNull View rootView) {
        // With one view no labelled block is needed. The root is cast to LinearLayout only after
        // the lookup succeeds, so a missing view is reported before a wrong root type.
        int id = R.id.mainRecyclerView;
        RecyclerView mainRecyclerView = ViewFinder.find(rootView, id);
        if (mainRecyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ActivityFocusFixBinding((LinearLayout) rootView, mainRecyclerView);
    }
}
