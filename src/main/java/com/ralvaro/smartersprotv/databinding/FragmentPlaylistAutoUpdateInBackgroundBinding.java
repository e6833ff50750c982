/*
 * Wraps one fragment layout in an object whose public final fields point straight at its child
 * views, so callers avoid repeated id lookups. Either inflate overload loads the layout and passes
 * its root to bind. bind resolves twenty-three child ids in a fixed order and builds the instance
 * only when every lookup returns a view; otherwise it throws. The root is kept in a private field
 * and returned by getRootLayout and getRoot. Because every field is final, a binding keeps the
 * views found at bind time for its whole life, and a fresh inflate or bind is needed to get views
 * from another layout instance.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

/**
 * Instances come only from bind, directly or through inflate, so a constructed binding never has a
 * null field.
 */
public final class FragmentPlaylistAutoUpdateInBackgroundBinding {
    /**
     * The root is private and typed as ConstraintLayout; getRootLayout returns it with that type
     * and getRoot returns it as a plain View.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout btnEnableDisableAutomaticUpdate;
    public final LinearLayout containerLastUpdateTime;
    public final LinearLayout containerNextUpdateTime;
    public final LinearLayout containerPlaylistStatus;
    public final LinearLayout containerProgress;
    public final ImageView ivBack;
    public final ImageView ivLiveDone;
    public final ImageView ivMoviesDone;
    public final ImageView ivSeriesDone;
    /**
     * bind never looks this id up; it passes the root itself here, so llContainer and the root are
     * the same object.
     */
    public final ConstraintLayout llContainer;
    public final ProgressBar progressLoaderLive;
    public final ProgressBar progressLoaderMovies;
    public final ProgressBar progressLoaderSeries;
    public final DpadRecyclerView rvPlaylists;
    public final SwitchCompat switchAutomaticUpdate;
    public final TextView tvEnableAutomaticUpdate;
    public final TextView tvHeading;
    public final TextView tvLastUpdated;
    public final TextView tvLive;
    public final TextView tvMovies;
    public final TextView tvNextUpdateSchedule;
    public final TextView tvSeries;
    public final TextView tvTitle;
    public final TextView tvUpdateSchedule;

    /**
     * Arguments are matched by position only. Nine are TextViews and several others share a type,
     * so swapping two of them still compiles but wires a field to the wrong view.
     */
    private FragmentPlaylistAutoUpdateInBackgroundBinding(ConstraintLayout rootView, 
    ConstraintLayout btnEnableDisableAutomaticUpdate, 
    LinearLayout containerLastUpdateTime, 
    LinearLayout containerNextUpdateTime, 
    LinearLayout containerPlaylistStatus, 
    LinearLayout containerProgress, 
    ImageView ivBack, 
    ImageView ivLiveDone, 
    ImageView ivMoviesDone, 
    ImageView ivSeriesDone, 
    ConstraintLayout llContainer, 
    ProgressBar progressLoaderLive, 
    ProgressBar progressLoaderMovies, 
    ProgressBar progressLoaderSeries, 
    DpadRecyclerView rvPlaylists, 
    SwitchCompat switchAutomaticUpdate, 
    TextView tvEnableAutomaticUpdate, 
    TextView tvHeading, 
    TextView tvLastUpdated, 
    TextView tvLive, 
    TextView tvMovies, 
    TextView tvNextUpdateSchedule, 
    TextView tvSeries, 
    TextView tvTitle, 
    TextView tvUpdateSchedule) {
        this.rootView = rootView;
        this.btnEnableDisableAutomaticUpdate = btnEnableDisableAutomaticUpdate;
        this.containerLastUpdateTime = containerLastUpdateTime;
        this.containerNextUpdateTime = containerNextUpdateTime;
        this.containerPlaylistStatus = containerPlaylistStatus;
        this.containerProgress = containerProgress;
        this.ivBack = ivBack;
        this.ivLiveDone = ivLiveDone;
        this.ivMoviesDone = ivMoviesDone;
        this.ivSeriesDone = ivSeriesDone;
        this.llContainer = llContainer;
        this.progressLoaderLive = progressLoaderLive;
        this.progressLoaderMovies = progressLoaderMovies;
        this.progressLoaderSeries = progressLoaderSeries;
        this.rvPlaylists = rvPlaylists;
        this.switchAutomaticUpdate = switchAutomaticUpdate;
        this.tvEnableAutomaticUpdate = tvEnableAutomaticUpdate;
        this.tvHeading = tvHeading;
        this.tvLastUpdated = tvLastUpdated;
        this.tvLive = tvLive;
        this.tvMovies = tvMovies;
        this.tvNextUpdateSchedule = tvNextUpdateSchedule;
        this.tvSeries = tvSeries;
        this.tvTitle = tvTitle;
        this.tvUpdateSchedule = tvUpdateSchedule;
    }

    /* Looks up every required child view; throws naming the first id that is missing. */
    public static FragmentPlaylistAutoUpdateInBackgroundBinding bind(View view) {
        // Declared before the lookup chain but assigned only after the first nine lookups succeed;
        // it is used only in the final constructor call.
        ConstraintLayout rootView;
        // One id variable is reused for every step and overwritten just before each lookup. When a
        // lookup returns null, the chain falls through with id still holding that lookup's id, and
        // the throw at the end reports it.
        int id = R.id.btn_enable_disable_automatic_update;
        // The cast is unchecked against the layout. If a view with this id exists but has another
        // class, a ClassCastException is thrown here instead of the missing-view exception.
        ConstraintLayout btnEnableDisableAutomaticUpdate = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
        if (btnEnableDisableAutomaticUpdate != null) {
            id = R.id.container_last_update_time;
            LinearLayout containerLastUpdateTime = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (containerLastUpdateTime != null) {
                id = R.id.container_next_update_time;
                LinearLayout containerNextUpdateTime = (LinearLayout) ViewFinder.findChildViewById(view, id);
                if (containerNextUpdateTime != null) {
                    id = R.id.container_playlist_status;
                    LinearLayout containerPlaylistStatus = (LinearLayout) ViewFinder.findChildViewById(view, id);
                    if (containerPlaylistStatus != null) {
                        id = R.id.container_progress;
                        LinearLayout containerProgress = (LinearLayout) ViewFinder.findChildViewById(view, id);
                        if (containerProgress != null) {
                            id = R.id.iv_back;
                            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, id);
                            if (ivBack != null) {
                                id = R.id.iv_live_done;
                                ImageView ivLiveDone = (ImageView) ViewFinder.findChildViewById(view, id);
                                if (ivLiveDone != null) {
                                    id = R.id.iv_movies_done;
                                    ImageView ivMoviesDone = (ImageView) ViewFinder.findChildViewById(view, id);
                                    if (ivMoviesDone != null) {
                                        id = R.id.iv_series_done;
                                        ImageView ivSeriesDone = (ImageView) ViewFinder.findChildViewById(view, id);
                                        if (ivSeriesDone != null) {
                                            // The root cast runs here, in the middle of the chain.
                                            // A root that is not a ConstraintLayout fails with
                                            // ClassCastException only after the first nine child
                                            // lookups have passed, and before the progress bars
                                            // are checked.
                                            rootView = (ConstraintLayout) view;
                                            id = R.id.progress_loader_live;
                                            ProgressBar progressLoaderLive = (ProgressBar) ViewFinder.findChildViewById(view, id);
                                            if (progressLoaderLive != null) {
                                                id = R.id.progress_loader_movies;
                                                ProgressBar progressLoaderMovies = (ProgressBar) ViewFinder.findChildViewById(view, id);
                                                if (progressLoaderMovies != null) {
                                                    id = R.id.progress_loader_series;
                                                    ProgressBar progressLoaderSeries = (ProgressBar) ViewFinder.findChildViewById(view, id);
                                                    if (progressLoaderSeries != null) {
                                                        // The playlist list is typed as DpadRecyclerView, so
                                                        // the layout must use that class for this id, not a
                                                        // plain RecyclerView, or the cast fails.
                                                        id = R.id.rv_playlists;
                                                        DpadRecyclerView rvPlaylists = (DpadRecyclerView) ViewFinder.findChildViewById(view, id);
                                                        if (rvPlaylists != null) {
                                                            id = R.id.switch_automatic_update;
                                                            SwitchCompat switchAutomaticUpdate = (SwitchCompat) ViewFinder.findChildViewById(view, id);
                                                            if (switchAutomaticUpdate != null) {
                                                                id = R.id.tv_enable_automatic_update;
                                                                TextView tvEnableAutomaticUpdate = (TextView) ViewFinder.findChildViewById(view, id);
                                                                if (tvEnableAutomaticUpdate != null) {
                                                                    id = R.id.tv_heading;
                                                                    TextView tvHeading = (TextView) ViewFinder.findChildViewById(view, id);
                                                                    if (tvHeading != null) {
                                                                        id = R.id.tv_last_updated;
                                                                        TextView tvLastUpdated = (TextView) ViewFinder.findChildViewById(view, id);
                                                                        if (tvLastUpdated != null) {
                                                                            id = R.id.tv_live;
                                                                            TextView tvLive = (TextView) ViewFinder.findChildViewById(view, id);
                                                                            if (tvLive != null) {
                                                                                id = R.id.tv_movies;
                                                                                TextView tvMovies = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                if (tvMovies != null) {
                                                                                    id = R.id.tv_next_update_schedule;
                                                                                    TextView tvNextUpdateSchedule = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                    if (tvNextUpdateSchedule != null) {
                                                                                        id = R.id.tv_series;
                                                                                        TextView tvSeries = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                        if (tvSeries != null) {
                                                                                            id = R.id.tv_title;
                                                                                            TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                            if (tvTitle != null) {
                                                                                                id = R.id.tv_update_schedule;
                                                                                                TextView tvUpdateSchedule = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                                if (tvUpdateSchedule != null) {
                                                                                                    // The root is passed twice, first as rootView and
                                                                                                    // again in the llContainer slot, which is why the
                                                                                                    // constructor has twenty-five parameters while only
                                                                                                    // twenty-three ids are looked up.
                                                                                                    return new FragmentPlaylistAutoUpdateInBackgroundBinding(rootView, btnEnableDisableAutomaticUpdate, containerLastUpdateTime, containerNextUpdateTime, containerPlaylistStatus, containerProgress, ivBack, ivLiveDone, ivMoviesDone, ivSeriesDone, rootView, progressLoaderLive, progressLoaderMovies, progressLoaderSeries, rvPlaylists, switchAutomaticUpdate, tvEnableAutomaticUpdate, tvHeading, tvLastUpdated, tvLive, tvMovies, tvNextUpdateSchedule, tvSeries, tvTitle, tvUpdateSchedule);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if rv_playlists is absent, the
        // twelve lookups before it succeed, id still holds R.id.rv_playlists, and the message ends
        // with the resource name in package:type/entry form. No later lookup runs, so only the
        // first missing id is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same object as getRoot but keeps the ConstraintLayout type, so callers need no
     * cast.
     */
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root's
     * layout_ attributes are dropped until some later addView gives it params.
     */
    public static FragmentPlaylistAutoUpdateInBackgroundBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentPlaylistAutoUpdateInBackgroundBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. The parent serves
        // only to build LayoutParams from the root's layout_ attributes. Inflating with true would
        // return the parent instead of the inflated root, and bind needs that root.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_playlist_auto_update_in_background, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, or addView throws a
        // NullPointerException. When it is false, viewGroup may be null.
        if (attachToParent) {
            // The view is added to the parent before bind runs. If a required child is missing,
            // the exception from bind comes after the root is already attached, and the caller
            // gets no binding to remove it with.
            viewGroup.addView(viewInflate);
        }
        // Inflation and binding happen in one call, so a binding from either inflate overload
        // always refers to a newly inflated layout, never to views from an earlier call.
        return bind(viewInflate);
    }

    /**
     * Returns the root with the general View type by delegating to getRootLayout, so both getters
     * always yield the same object.
     */
    public View getRoot() {
        return getRootLayout();
    }
}
