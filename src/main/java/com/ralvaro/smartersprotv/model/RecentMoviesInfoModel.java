/*
 * Holds one recently added title's details as plain mutable fields, each behind a getter and
 * setter, with nothing beyond storage. Series-only values such as seasons and episodeRuntime sit
 * beside movie ones such as containerExtension in the same class. Unset Strings read null, num and
 * seasons read 0, and tmdbMovieNameFilePath reads an empty string.
 */
package com.ralvaro.smartersprotv.model;

/**
 * Details of a recently added movie or series (its info, logo and quality), as the import stores
 * them for the home and movies/series sliders.
 */
public class RecentMoviesInfoModel {
    /**
     * num is an int here, whereas LiveStreamsDBModel keeps num as a String, so moving a value
     * between them needs a parse, and a non-numeric String such as "abc" fails it with
     * NumberFormatException.
     */
    private int num;
    private String name;
    private String type;
    private String streamID;
    private String categoryID;
    private String cover;
    private String url;
    private String containerExtension;
    /**
     * A single rating String, where LiveStreamsDBModel keeps ratingFromTen and ratingFiveBased
     * apart.
     */
    private String rating;
    private String genre;
    /**
     * Read by both getAdult and getIsAdult; setAdult is its only setter.
     */
    private String adult;
    private String tmdbID;
    /**
     * Starts as "" rather than null, so a new instance's getter returns a String that callers can
     * call methods on before setTmdbMovieNameFilePath runs, unless that setter is later given
     * null.
     */
    private String tmdbMovieNameFilePath = "";
    private String description;
    private String cast;
    private String director;
    private String releaseDate;
    private String duration;
    private String lastModified;
    /**
     * An int that reads 0 when never set, so 0 cannot tell an unknown count from none.
     */
    private int seasons;
    /**
     * Kept as a String, like duration, so any arithmetic on it needs a parse first.
     */
    private String episodeRuntime;
    private String youtubeTrailer;
    private String backdropPath;
    private String videoQualityName;
    private String audioQualityName;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStreamID() {
        return streamID;
    }

    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public String getTmdbID() {
        return tmdbID;
    }

    public void setTmdbID(String tmdbID) {
        this.tmdbID = tmdbID;
    }

    public String getTmdbMovieNameFilePath() {
        return tmdbMovieNameFilePath;
    }

    public void setTmdbMovieNameFilePath(String tmdbMovieNameFilePath) {
        this.tmdbMovieNameFilePath = tmdbMovieNameFilePath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public int getSeasons() {
        return seasons;
    }

    public void setSeasons(int seasons) {
        this.seasons = seasons;
    }

    public String getEpisodeRuntime() {
        return episodeRuntime;
    }

    public void setEpisodeRuntime(String episodeRuntime) {
        this.episodeRuntime = episodeRuntime;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

    public void setYoutubeTrailer(String youtubeTrailer) {
        this.youtubeTrailer = youtubeTrailer;
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public String getVideoQualityName() {
        return videoQualityName;
    }

    public void setVideoQualityName(String videoQualityName) {
        this.videoQualityName = videoQualityName;
    }

    public String getAudioQualityName() {
        return audioQualityName;
    }

    public void setAudioQualityName(String audioQualityName) {
        this.audioQualityName = audioQualityName;
    }

    /**
     * Returns the same adult field as getAdult, giving this class the getIsAdult accessor that
     * LiveStreamsDBModel also has.
     */
    public String getIsAdult() {
        return adult;
    }
}
