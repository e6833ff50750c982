/*
 * Inflates the view all screen's layout and binds it, requiring the palette backdrop view to be
 * present. Unlike the other bindings here it does not implement ViewBinding, so it cannot be
 * passed where that interface is expected, though getRoot still returns the ConstraintLayout root.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

/**
 * Binds the activity_view_all_vod layout: the view all screen's root and its palette backdrop
 * (the other views are found by id in the activity).
 */
public final class ActivityViewAllVodBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View posterBGColorPalleteView;

    private ActivityViewAllVodBinding(@NonNull ConstraintLayout rootView,
            @NonNull View posterBGColorPalleteView) {
        this.rootView = rootView;
        this.posterBGColorPalleteView = posterBGColorPalleteView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityViewAllVodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViewAllVodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false during inflation, so the parent, if any, only lends layout parameters;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_view_all_vod, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityViewAllVodBinding bind(@NonNull View rootView) {
        int id = R.id.posterBGColorPalleteView;
        // Looked up with ViewFinder.find rather than findChildViewById; a null result counts as
        // absent and aborts the bind, with the exception naming the id in its full
        // package:type/entry resource form.
        View posterBGColorPalleteView = ViewFinder.find(rootView, id);
        if (posterBGColorPalleteView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ActivityViewAllVodBinding((ConstraintLayout) rootView, posterBGColorPalleteView);
    }
}
