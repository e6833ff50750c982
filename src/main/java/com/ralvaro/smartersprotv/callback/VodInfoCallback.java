/*
 * Gson maps the panel's movie details into this class. info holds the plot, credits, release date,
 * rating, duration, backdrops, trailer and TMDB id, plus video and audio details. Fields are
 * private with getters only. Fields without @SerializedName, such as tmdb_id and releasedate, use
 * their own name as the JSON key.
 */
package com.ralvaro.smartersprotv.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A movie's details from the panel (get_vod_info). */
public class VodInfoCallback {
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private String tmdb_id;
        private String plot;
        private String cast;
        private String director;
        private String genre;
        private String releasedate;
        private String rating;
        @SerializedName("duration_secs")
        private Integer durationSec;
        @SerializedName("backdrop_path")
        private List<String> backdropPath;
        @SerializedName("youtube_trailer")
        private String youTubeTrailer;
        private Video video;
        private Audio audio;

        public String getTmdb_id() {
            return tmdb_id;
        }

        public String getPlot() {
            return plot;
        }

        public String getCast() {
            return cast;
        }

        public String getDirector() {
            return director;
        }

        public String getGenre() {
            return genre;
        }

        public String getReleasedate() {
            return releasedate;
        }

        public String getRating() {
            return rating;
        }

        public Integer getDurationSec() {
            return durationSec;
        }

        public List<String> getBackdropPath() {
            return backdropPath;
        }

        public String getYouTubeTrailer() {
            return youTubeTrailer;
        }

        public Video getVideo() {
            return video;
        }

        public Audio getAudio() {
            return audio;
        }
    }

    /** Widths come as whole or decimal numbers, so they are kept as sent. */
    public static class Video {
        private Object width;
        @SerializedName("coded_width")
        private Object codedWidth;

        /**
         * Gson reads a JSON number into an Object field as a Double, so a width of 1920 comes back
         * as 1920.0.
         */
        public Object getWidth() {
            return width;
        }

        public Object getCodedWidth() {
            return codedWidth;
        }
    }

    /**
     * The audio's channel layout is kept as the text sent.
     */
    public static class Audio {
        @SerializedName("channel_layout")
        private String channelLayout;

        public String getChannelLayout() {
            return channelLayout;
        }
    }
}
