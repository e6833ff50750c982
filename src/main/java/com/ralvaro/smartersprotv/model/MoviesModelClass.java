/*
 * Holds one row of the movies screen: its index, the category's id, name and count, and its
 * movies. The list starts empty, not null, so a new row can be looped over or appended to at once.
 */
package com.ralvaro.smartersprotv.model;

import java.util.ArrayList;

/** One category row of the movies screen: the category and the movies shown in it. */
public class MoviesModelClass {
    /**
     * A boxed Integer, so it is null until set; unboxing it to int before then throws
     * NullPointerException.
     */
    private Integer currentIndexPosition;
    private String liveStreamCategoryID;
    private String liveStreamCategoryName;
    /**
     * Set on its own and not derived from moviesList, so it can differ from moviesList.size().
     */
    private int liveStreamCounter;
    private ArrayList<LiveStreamsDBModel> moviesList = new ArrayList<>();

    public Integer getCurrentIndexPosition() {
        return currentIndexPosition;
    }

    public void setCurrentIndexPosition(Integer currentIndexPosition) {
        this.currentIndexPosition = currentIndexPosition;
    }

    public String getLiveStreamCategoryID() {
        return liveStreamCategoryID;
    }

    public void setLiveStreamCategoryID(String liveStreamCategoryID) {
        this.liveStreamCategoryID = liveStreamCategoryID;
    }

    public String getLiveStreamCategoryName() {
        return liveStreamCategoryName;
    }

    public void setLiveStreamCategoryName(String liveStreamCategoryName) {
        this.liveStreamCategoryName = liveStreamCategoryName;
    }

    public int getLiveStreamCounter() {
        return liveStreamCounter;
    }

    public void setLiveStreamCounter(int liveStreamCounter) {
        this.liveStreamCounter = liveStreamCounter;
    }

    /**
     * Returns the row's own list, so adding to it changes this row.
     */
    public ArrayList<LiveStreamsDBModel> getMoviesList() {
        return moviesList;
    }

    /**
     * Keeps the given list without copying it; passing null makes getMoviesList return null.
     */
    public void setMoviesList(ArrayList<LiveStreamsDBModel> moviesList) {
        this.moviesList = moviesList;
    }
}
