/*
 * Looks up the three child views of the layout_season_series card (series name, episode text and
 * image) by id and holds them, with the CardView root, as public final fields. bind is the only
 * way to build one. It throws a NullPointerException naming the root's resource when any of the
 * three ids is missing, so every field is non-null once the object exists.
 */
package com.ralvaro.smartersprotv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.ralvaro.smartersprotv.R;

import views.ViewFinder;

/**
 * Binds the layout_season_series layout (the card of a series' episode on the home page's top
 * picks info), which the home layout includes under the id layout_season_series.
 */
public final class LayoutSeasonSeriesBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView cardSeasonSeries;

    @NonNull
    public final TextView seriesName;

    @NonNull
    public final TextView episode;

    @NonNull
    public final ImageView img;

    private LayoutSeasonSeriesBinding(@NonNull CardView rootView, @NonNull TextView seriesName,
            @NonNull TextView episode, @NonNull ImageView img) {
        this.rootView = rootView;
        // cardSeasonSeries is the root itself, not a child found by id, so both names refer to the
        // same CardView.
        this.cardSeasonSeries = rootView;
        this.seriesName = seriesName;
        this.episode = episode;
        this.img = img;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSeasonSeriesBinding bind(@NonNull View rootView) {
        TextView seriesName = ViewFinder.findChildViewById(rootView, R.id.series_name);
        TextView episode = ViewFinder.findChildViewById(rootView, R.id.episode);
        ImageView img = ViewFinder.findChildViewById(rootView, R.id.img);
        if (seriesName == null || episode == null || img == null) {
            throw new NullPointerException("Missing required view in: "
                    .concat(rootView.getResources().getResourceName(rootView.getId())));
        }
        // The cast assumes the root is a CardView; a root of any other type fails with
        // ClassCastException.
        return new LayoutSeasonSeriesBinding((CardView) rootView, seriesName, episode, img);
    }
}
