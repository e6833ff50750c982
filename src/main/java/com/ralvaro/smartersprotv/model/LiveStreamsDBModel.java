/*
 * Holds one stored channel or movie row as plain mutable fields, each behind a getter and a
 * setter, with no logic or validation of its own. The no-arg constructor leaves every field at its
 * Java default so callers fill it through setters, while the full constructor copies each argument
 * into the field of the same name in one call. No equals is defined, so two instances for the same
 * stream compare unequal, and a setter's change is seen by every holder of the instance.
 */
package com.ralvaro.smartersprotv.model;

/**
 * A live channel or a movie as LiveStreamDBHandler stores it, for both login types. The
 * constructor with every field builds placeholder rows such as the "view all" poster, whose
 * stream type is AppConst.POSTER_TYPE_VIEW_ALL.
 */
public class LiveStreamsDBModel {
    /**
     * Int fields such as idAuto, tvArchive, tvArchiveDuration and userId read 0 when never set, so
     * 0 cannot tell an unset value from a stored zero.
     */
    private int idAuto;
    /**
     * num is a String, so if rows are sorted by it they order as text: "10" sorts before "9"
     * because '1' precedes '9'.
     */
    private String num;
    private String name;
    /**
     * A free String with no check against known types; any value given to the constructor or
     * setter is kept as is.
     */
    private String streamType;
    /**
     * streamId is a String, so ids compare by text: "007" and "7" are different values.
     */
    private String streamId;
    private String streamIcon;
    private String epgChannelId;
    private String added;
    private String categoryId;
    private String customSid;
    private String directSource;
    private String contaiinerExtension;
    /**
     * ratingFromTen and ratingFiveBased are two separate Strings; setting one leaves the other as
     * it was, so nothing keeps them in step.
     */
    private String ratingFromTen;
    /**
     * tvArchive and tvArchiveDuration are plain ints with no range check; negative values are
     * stored as given.
     */
    private int tvArchive;
    private int tvArchiveDuration;
    /**
     * userId is only copied in and out; this class filters nothing by it.
     */
    private int userId;
    private String ratingFiveBased;
    private String tmdbID;
    private String genre;
    /**
     * isAdult is a String, not a boolean, so callers compare its text; nothing here limits it to
     * particular values.
     */
    private String isAdult;
    private String links;
    private String url;
    /**
     * duration is a String kept apart from the long movieDuraton; setting one does not update the
     * other.
     */
    private String duration;
    /**
     * categoryName sits beside categoryId with nothing tying them, so changing one leaves the
     * other as it was.
     */
    private String categoryName;
    /**
     * movieDuraton, movieElapsedTime and timestamp are primitive longs, unlike the nullable Long
     * fields of ContinueWatchingMoviesSeriesClass, so a missing value reads 0 rather than null,
     * and unboxing a null Long into their setters throws NullPointerException.
     */
    private long movieDuraton;
    /**
     * A progress ratio of movieElapsedTime over movieDuraton needs a guard for a movieDuraton of
     * 0, the value an unset row carries; with elapsed 1200 and duration 6000 the ratio is 0.2.
     */
    private long movieElapsedTime;
    private long timestamp;
    private String plot;
    /**
     * cast and director are single Strings, so several names share one value in whatever form the
     * caller stored them.
     */
    private String cast;
    private String director;
    private String releaseDate;
    private String youtubeTrailer;
    private String backdropPath;
    private String audioQualityName;
    private String videoQualityName;
    private String tmdbMovieNameFilePath;
    /**
     * lastModified is a String, so any date comparison needs it parsed first.
     */
    private String lastModified;

    /**
     * Leaves Strings null and ints and longs 0; callers then fill the row through setters.
     */
    public LiveStreamsDBModel() {
    }

    /**
     * Copies each argument, in parameter order, into the field of the same name, with no check or
     * conversion. The arguments are positional and mostly Strings, so swapping two neighbours such
     * as name and streamType still compiles and stores each in the other's field; a call must
     * follow the parameter list exactly.
     */
    public LiveStreamsDBModel(int idAuto,
                              String num,
                              String name,
                              String streamType,
                              String streamId,
                              String streamIcon,
                              String epgChannelId,
                              String added,
                              String categoryId,
                              String customSid,
                              String directSource,
                              String contaiinerExtension,
                              String ratingFromTen,
                              int tvArchive,
                              int tvArchiveDuration,
                              int userId,
                              String ratingFiveBased,
                              String tmdbID,
                              String genre,
                              String isAdult,
                              String links,
                              String url,
                              String duration,
                              String categoryName,
                              long movieDuraton,
                              long movieElapsedTime,
                              long timestamp,
                              String plot,
                              String cast,
                              String director,
                              String releaseDate,
                              String youtubeTrailer,
                              String backdropPath,
                              String audioQualityName,
                              String videoQualityName,
                              String tmdbMovieNameFilePath,
                              String lastModified) {
        this.idAuto = idAuto;
        this.num = num;
        this.name = name;
        this.streamType = streamType;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.epgChannelId = epgChannelId;
        this.added = added;
        this.categoryId = categoryId;
        this.customSid = customSid;
        this.directSource = directSource;
        this.contaiinerExtension = contaiinerExtension;
        this.ratingFromTen = ratingFromTen;
        this.tvArchive = tvArchive;
        this.tvArchiveDuration = tvArchiveDuration;
        this.userId = userId;
        this.ratingFiveBased = ratingFiveBased;
        this.tmdbID = tmdbID;
        this.genre = genre;
        this.isAdult = isAdult;
        this.links = links;
        this.url = url;
        this.duration = duration;
        this.categoryName = categoryName;
        this.movieDuraton = movieDuraton;
        this.movieElapsedTime = movieElapsedTime;
        this.timestamp = timestamp;
        this.plot = plot;
        this.cast = cast;
        this.director = director;
        this.releaseDate = releaseDate;
        this.youtubeTrailer = youtubeTrailer;
        this.backdropPath = backdropPath;
        this.audioQualityName = audioQualityName;
        this.videoQualityName = videoQualityName;
        this.tmdbMovieNameFilePath = tmdbMovieNameFilePath;
        this.lastModified = lastModified;
    }

    /**
     * Getters return fields as they are and setters overwrite them without validation, so a null
     * or empty String passes straight through.
     */
    public int getIdAuto() {
        return idAuto;
    }

    public void setIdAuto(int idAuto) {
        this.idAuto = idAuto;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public void setEpgChannelId(String epgChannelId) {
        this.epgChannelId = epgChannelId;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCustomSid() {
        return customSid;
    }

    public void setCustomSid(String customSid) {
        this.customSid = customSid;
    }

    public String getDirectSource() {
        return directSource;
    }

    public void setDirectSource(String directSource) {
        this.directSource = directSource;
    }

    public String getContaiinerExtension() {
        return contaiinerExtension;
    }

    public void setContaiinerExtension(String contaiinerExtension) {
        this.contaiinerExtension = contaiinerExtension;
    }

    public String getRatingFromTen() {
        return ratingFromTen;
    }

    public void setRatingFromTen(String ratingFromTen) {
        this.ratingFromTen = ratingFromTen;
    }

    public int getTvArchive() {
        return tvArchive;
    }

    public void setTvArchive(int tvArchive) {
        this.tvArchive = tvArchive;
    }

    public int getTvArchiveDuration() {
        return tvArchiveDuration;
    }

    public void setTvArchiveDuration(int tvArchiveDuration) {
        this.tvArchiveDuration = tvArchiveDuration;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getRatingFiveBased() {
        return ratingFiveBased;
    }

    public void setRatingFiveBased(String ratingFiveBased) {
        this.ratingFiveBased = ratingFiveBased;
    }

    public String getTmdbID() {
        return tmdbID;
    }

    public void setTmdbID(String tmdbID) {
        this.tmdbID = tmdbID;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    /**
     * links and url are independent Strings; nothing here derives one from the other.
     */
    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getMovieDuraton() {
        return movieDuraton;
    }

    public void setMovieDuraton(long movieDuraton) {
        this.movieDuraton = movieDuraton;
    }

    public long getMovieElapsedTime() {
        return movieElapsedTime;
    }

    public void setMovieElapsedTime(long movieElapsedTime) {
        this.movieElapsedTime = movieElapsedTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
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

    public String getAudioQualityName() {
        return audioQualityName;
    }

    public void setAudioQualityName(String audioQualityName) {
        this.audioQualityName = audioQualityName;
    }

    public String getVideoQualityName() {
        return videoQualityName;
    }

    public void setVideoQualityName(String videoQualityName) {
        this.videoQualityName = videoQualityName;
    }

    public String getTmdbMovieNameFilePath() {
        return tmdbMovieNameFilePath;
    }

    public void setTmdbMovieNameFilePath(String tmdbMovieNameFilePath) {
        this.tmdbMovieNameFilePath = tmdbMovieNameFilePath;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Returns isAdult, the field setAdult writes.
     */
    public String getIsAdult() {
        return isAdult;
    }

    /**
     * Writes isAdult; it is named setAdult rather than setIsAdult, so code pairing setters with
     * getIsAdult by name will not find it.
     */
    public void setAdult(String isAdult) {
        this.isAdult = isAdult;
    }
}
