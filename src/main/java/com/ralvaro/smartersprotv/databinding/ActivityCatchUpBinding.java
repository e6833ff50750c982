/*
 * Collects typed references to the views of the activity_catch_up layout, so callers reach each
 * one through a final field instead of searching the tree again. Both inflate variants build the
 * tree from that layout and hand its root to bind, and bind can also wrap a tree that was inflated
 * elsewhere. bind casts the root, looks up the other required views by id in a fixed order, and
 * throws at the first one that comes back null. Only when every lookup succeeds does it call the
 * private constructor, so a binding never holds a null view.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

public final class ActivityCatchUpBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final LinearLayout containerLoadingCategories;

    @NonNull
    public final Guideline guidelineBottom;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ProgressBar pbLoader;

    @NonNull
    public final DpadRecyclerView rvCategories;

    @NonNull
    public final View tempOverlay;

    @NonNull
    public final TextView tvLoadingCategories;

    @NonNull
    public final TextView tvNoRecordFound;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewDialogShadow;

    /**
     * Private, so every instance comes from bind, which has already rejected nulls. The four
     * Guideline and three TextView parameters share types, so swapping two of them at the call in
     * bind would still compile but connect the wrong views.
     */
    private ActivityCatchUpBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull LinearLayout containerLoadingCategories,
            @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
            @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
            @NonNull ImageView logo, @NonNull ProgressBar pbLoader,
            @NonNull DpadRecyclerView rvCategories, @NonNull View tempOverlay,
            @NonNull TextView tvLoadingCategories, @NonNull TextView tvNoRecordFound,
            @NonNull TextView tvTitle, @NonNull View viewDialogShadow) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.containerLoadingCategories = containerLoadingCategories;
        this.guidelineBottom = guidelineBottom;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.logo = logo;
        this.pbLoader = pbLoader;
        this.rvCategories = rvCategories;
        this.tempOverlay = tempOverlay;
        this.tvLoadingCategories = tvLoadingCategories;
        this.tvNoRecordFound = tvNoRecordFound;
        this.tvTitle = tvTitle;
        this.viewDialogShadow = viewDialogShadow;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and nothing attached, so the root's own layout_ attributes get no
     * container to build layout params from.
     */
    @NonNull
    public static ActivityCatchUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCatchUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: the parent, when given, only lets the root get
        // matching layout params, and attaching is left to addView below. Passing attachToParent
        // true with a null parent fails at that addView call.
        View root = inflater.inflate(R.layout.activity_catch_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCatchUpBinding bind(@NonNull View rootView) {
        // When a required view is missing, id holds the id reported in the exception.
        int id;
        // Each step sets id before its lookup, so breaking out of this block leaves id on the view
        // that was not found. Lookups run in this order and only the first absent view is
        // reported: if both rv_categories and tv_title were missing, the message would name
        // rv_categories.
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException even when every child view exists.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.container_loading_categories;
            LinearLayout containerLoadingCategories = ViewFinder.find(rootView, id);
            if (containerLoadingCategories == null) {
                break missingId;
            }

            id = R.id.guideline_bottom;
            Guideline guidelineBottom = ViewFinder.find(rootView, id);
            if (guidelineBottom == null) {
                break missingId;
            }

            id = R.id.guideline_left;
            Guideline guidelineLeft = ViewFinder.find(rootView, id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guideline_right;
            Guideline guidelineRight = ViewFinder.find(rootView, id);
            if (guidelineRight == null) {
                break missingId;
            }

            id = R.id.guideline_top;
            Guideline guidelineTop = ViewFinder.find(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewFinder.find(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.pb_loader;
            ProgressBar pbLoader = ViewFinder.find(rootView, id);
            if (pbLoader == null) {
                break missingId;
            }

            id = R.id.rv_categories;
            DpadRecyclerView rvCategories = ViewFinder.find(rootView, id);
            if (rvCategories == null) {
                break missingId;
            }

            id = R.id.tempOverlay;
            View tempOverlay = ViewFinder.find(rootView, id);
            if (tempOverlay == null) {
                break missingId;
            }

            id = R.id.tv_loading_categories;
            TextView tvLoadingCategories = ViewFinder.find(rootView, id);
            if (tvLoadingCategories == null) {
                break missingId;
            }

            id = R.id.tv_no_record_found;
            TextView tvNoRecordFound = ViewFinder.find(rootView, id);
            if (tvNoRecordFound == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewFinder.find(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewDialogShadow;
            View viewDialogShadow = ViewFinder.find(rootView, id);
            if (viewDialogShadow == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups returned non-null; the root is cast again
            // for the private rootView field.
            return new ActivityCatchUpBinding((ConstraintLayout) rootView, clRoot,
                    containerLoadingCategories, guidelineBottom, guidelineLeft, guidelineRight,
                    guidelineTop, logo, pbLoader, rvCategories, tempOverlay, tvLoadingCategories,
                    tvNoRecordFound, tvTitle, viewDialogShadow);
        }
        // Reached only through a break. getResourceName turns the numeric id into a
        // package:type/entry string, so a missing logo view is reported with a name ending in
        // id/logo rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
