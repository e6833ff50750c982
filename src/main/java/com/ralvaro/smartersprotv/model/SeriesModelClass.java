/*
 * Holds one row of the series screen: its index, the category's id, name and count, and the series
 * shown. The series list is created empty, so a fresh row needs no null check before a loop or an
 * add.
 */
package com.ralvaro.smartersprotv.model;

import java.util.ArrayList;

/** One category row of the series screen: the category and the series shown in it. */
public class SeriesModelClass {
    /**
     * Null until setCurrentIndexPosition runs, being a boxed Integer; unboxing it to int earlier
     * throws NullPointerException.
     */
    private Integer currentIndexPosition;
    private String liveStreamCategoryID;
    private String liveStreamCategoryName;
    /**
     * Not derived from seriesList, so it can differ from seriesList.size().
     */
    private int liveStreamCounter;
    private ArrayList<SeriesDBModel> seriesList = new ArrayList<>();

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
     * Hands out the row's own list, so an add or remove through it changes this row.
     */
    public ArrayList<SeriesDBModel> getSeriesList() {
        return seriesList;
    }

    /**
     * Stores the given list without copying it; a null argument makes getSeriesList return null.
     */
    public void setSeriesList(ArrayList<SeriesDBModel> seriesList) {
        this.seriesList = seriesList;
    }
}
