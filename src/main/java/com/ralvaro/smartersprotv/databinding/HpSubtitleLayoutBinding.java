/*
 * Wraps the inflated hp_subtitle_layout view tree in a holder that exposes only its LinearLayout
 * root, because the layout has no child views that must be present. Both inflate overloads end in
 * bind, which checks the root and casts it. The one-argument overload inflates with no parent and
 * does not attach.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvaro.smartersprotv.R;

/**
 * Binds the hp_subtitle_layout layout (the player's subtitle box), which the player layout
 * includes; it has no required views besides its LinearLayout root.
 */
public final class HpSubtitleLayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    private HpSubtitleLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HpSubtitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HpSubtitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false whatever the caller asks, so the parent only supplies
        // layout parameters; attaching is left to addView below, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.hp_subtitle_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HpSubtitleLayoutBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException whose message is "rootView" when the
        // root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a LinearLayout fails here with a ClassCastException.
        return new HpSubtitleLayoutBinding((LinearLayout) rootView);
    }
}
