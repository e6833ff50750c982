/*
 * Gives typed access to the views of the activity_import_data layout: five Guidelines, an
 * ImageView, a ProgressBar, a SpinKitView, six TextViews and five plain Views. inflate builds the
 * tree from that layout and passes its root to bind, and bind can also wrap a tree inflated
 * elsewhere. bind looks up nineteen views by id in a fixed order and throws a NullPointerException
 * naming the first id whose lookup is null. It casts the root to ConstraintLayout only in the
 * final constructor call. No public field refers to the root, so it is reached only through
 * getRoot().
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

public final class ActivityImportDataBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineStartMid1;

    @NonNull
    public final Guideline guidelineStartMid2;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ProgressBar pbImport;

    @NonNull
    public final SpinKitView pbLoader;

    @NonNull
    public final TextView tvLive;

    @NonNull
    public final TextView tvMessageInfo;

    @NonNull
    public final TextView tvMovies;

    @NonNull
    public final TextView tvProgressMessage;

    @NonNull
    public final TextView tvProgressPercent;

    @NonNull
    public final TextView tvSeries;

    @NonNull
    public final View vLiveDone;

    @NonNull
    public final View vLiveStarted;

    @NonNull
    public final View vMoviesDone;

    @NonNull
    public final View vSeriesDone;

    @NonNull
    public final View viewDialogShadow;

    /**
     * Private, so instances come only from bind after every lookup has passed its null check. Five
     * Guidelines, six TextViews and five Views appear here, so bind must pass arguments in exactly
     * this order. Two same-typed arguments swapped would still compile, for instance leaving
     * tvProgressMessage holding the view found under tv_progress_percent.
     */
    private ActivityImportDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineEnd,
            @NonNull Guideline guidelineStart, @NonNull Guideline guidelineStartMid1,
            @NonNull Guideline guidelineStartMid2, @NonNull ImageView ivLogo,
            @NonNull ProgressBar pbImport, @NonNull SpinKitView pbLoader, @NonNull TextView tvLive,
            @NonNull TextView tvMessageInfo, @NonNull TextView tvMovies,
            @NonNull TextView tvProgressMessage, @NonNull TextView tvProgressPercent,
            @NonNull TextView tvSeries, @NonNull View vLiveDone, @NonNull View vLiveStarted,
            @NonNull View vMoviesDone, @NonNull View vSeriesDone,
            @NonNull View viewDialogShadow) {
        this.rootView = rootView;
        this.guidelineCenter = guidelineCenter;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineStartMid1 = guidelineStartMid1;
        this.guidelineStartMid2 = guidelineStartMid2;
        this.ivLogo = ivLogo;
        this.pbImport = pbImport;
        this.pbLoader = pbLoader;
        this.tvLive = tvLive;
        this.tvMessageInfo = tvMessageInfo;
        this.tvMovies = tvMovies;
        this.tvProgressMessage = tvProgressMessage;
        this.tvProgressPercent = tvProgressPercent;
        this.tvSeries = tvSeries;
        this.vLiveDone = vLiveDone;
        this.vLiveStarted = vLiveStarted;
        this.vMoviesDone = vMoviesDone;
        this.vSeriesDone = vSeriesDone;
        this.viewDialogShadow = viewDialogShadow;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImportDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root gets no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImportDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false: the parent, if given, only supplies matching layout
        // params, and attaching is done by addView below. That call throws when attachToParent is
        // true but parent is null.
        View root = inflater.inflate(R.layout.activity_import_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only if every required view is found; otherwise it throws, so callers
     * never get a partly filled binding.
     */
    @NonNull
    public static ActivityImportDataBinding bind(@NonNull View rootView) {
        // When a required view is missing, id holds the id reported in the exception.
        int id;
        // Each lookup sets id before searching, so a break out of this block leaves id on the
        // first missing view in this order. If tv_movies and v_series_done were both absent, the
        // error would name tv_movies and the later lookups would not run.
        missingId: {
            id = R.id.guideline_center;
            Guideline guidelineCenter = ViewFinder.find(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewFinder.find(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewFinder.find(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.guideline_start_mid_1;
            Guideline guidelineStartMid1 = ViewFinder.find(rootView, id);
            if (guidelineStartMid1 == null) {
                break missingId;
            }

            id = R.id.guideline_start_mid_2;
            Guideline guidelineStartMid2 = ViewFinder.find(rootView, id);
            if (guidelineStartMid2 == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewFinder.find(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.pb_import;
            ProgressBar pbImport = ViewFinder.find(rootView, id);
            if (pbImport == null) {
                break missingId;
            }

            id = R.id.pb_loader;
            SpinKitView pbLoader = ViewFinder.find(rootView, id);
            if (pbLoader == null) {
                break missingId;
            }

            id = R.id.tv_live;
            TextView tvLive = ViewFinder.find(rootView, id);
            if (tvLive == null) {
                break missingId;
            }

            id = R.id.tv_message_info;
            TextView tvMessageInfo = ViewFinder.find(rootView, id);
            if (tvMessageInfo == null) {
                break missingId;
            }

            id = R.id.tv_movies;
            TextView tvMovies = ViewFinder.find(rootView, id);
            if (tvMovies == null) {
                break missingId;
            }

            id = R.id.tv_progress_message;
            TextView tvProgressMessage = ViewFinder.find(rootView, id);
            if (tvProgressMessage == null) {
                break missingId;
            }

            id = R.id.tv_progress_percent;
            TextView tvProgressPercent = ViewFinder.find(rootView, id);
            if (tvProgressPercent == null) {
                break missingId;
            }

            id = R.id.tv_series;
            TextView tvSeries = ViewFinder.find(rootView, id);
            if (tvSeries == null) {
                break missingId;
            }

            id = R.id.v_live_done;
            View vLiveDone = ViewFinder.find(rootView, id);
            if (vLiveDone == null) {
                break missingId;
            }

            id = R.id.v_live_started;
            View vLiveStarted = ViewFinder.find(rootView, id);
            if (vLiveStarted == null) {
                break missingId;
            }

            id = R.id.v_movies_done;
            View vMoviesDone = ViewFinder.find(rootView, id);
            if (vMoviesDone == null) {
                break missingId;
            }

            id = R.id.v_series_done;
            View vSeriesDone = ViewFinder.find(rootView, id);
            if (vSeriesDone == null) {
                break missingId;
            }

            id = R.id.viewDialogShadow;
            View viewDialogShadow = ViewFinder.find(rootView, id);
            if (viewDialogShadow == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned non-null. The root is cast here,
            // after the lookups, so a root that is not a ConstraintLayout fails with
            // ClassCastException only when every child is present; a missing child is reported
            // first.
            return new ActivityImportDataBinding((ConstraintLayout) rootView, guidelineCenter,
                    guidelineEnd, guidelineStart, guidelineStartMid1, guidelineStartMid2, ivLogo,
                    pbImport, pbLoader, tvLive, tvMessageInfo, tvMovies, tvProgressMessage,
                    tvProgressPercent, tvSeries, vLiveDone, vLiveStarted, vMoviesDone,
                    vSeriesDone, viewDialogShadow);
        }
        // Reached only by a break. getResourceName gives a package:type/entry string, so the
        // message names the view, ending for example in id/pb_import, rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
