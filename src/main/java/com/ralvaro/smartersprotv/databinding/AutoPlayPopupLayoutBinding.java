/*
 * Gives a typed handle for the popup layout; inflate and bind do no id lookups, so the only checks
 * are a null root and the cast of the root to LinearLayout.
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
 * Binds the auto_play_popup_layout layout (the popup shown over the player before the next
 * episode), which the player layout includes; it has no required views besides its LinearLayout
 * root.
 */
public final class AutoPlayPopupLayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    private AutoPlayPopupLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutoPlayPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutoPlayPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters and attaching is done separately below,
        // so attachToParent must come with a non-null parent.
        View root = inflater.inflate(R.layout.auto_play_popup_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutoPlayPopupLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new AutoPlayPopupLayoutBinding((LinearLayout) rootView);
    }
}
