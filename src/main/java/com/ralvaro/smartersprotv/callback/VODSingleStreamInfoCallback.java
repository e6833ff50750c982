/*
 * Gson maps a OneStream movie's details into this class. info carries the descriptive fields, and
 * vod carries the stream's id, name and file links. Every field is private with only a getter, so
 * Gson fills the fields by reflection and callers can only read them. No field has
 * @SerializedName, so each JSON key must match its field name.
 */
package com.ralvaro.smartersprotv.callback;

import java.util.List;

/** A movie's details from the OneStream API (vod-info). */
public class VODSingleStreamInfoCallback {
    private Info info;
    private Vod vod;

    public Info getInfo() {
        return info;
    }

    public Vod getVod() {
        return vod;
    }

    public static class Info {
        private String movieImage;
        private String backdrop;
        /**
         * backdrop is a single value. backdropPath is a list of paths.
         */
        private List<String> backdropPath;
        private String youtubeTrailer;
        private String genre;
        private String plot;
        private String cast;
        private String rating;
        private String director;
        private String releaseDate;
        private String isAdult;
        private List<String> categories;
        /** Seconds, sent as a number or as numeric text. */
        private Number durationSecs;
        private String tmdbID;

        public String getMovieImage() {
            return movieImage;
        }

        public String getBackdrop() {
            return backdrop;
        }

        public List<String> getBackdropPath() {
            return backdropPath;
        }

        public String getYoutubeTrailer() {
            return youtubeTrailer;
        }

        public String getGenre() {
            return genre;
        }

        public String getPlot() {
            return plot;
        }

        public String getCast() {
            return cast;
        }

        public String getRating() {
            return rating;
        }

        public String getDirector() {
            return director;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        /**
         * This returns the raw text. Callers compare it themselves; there is no boolean here.
         */
        public String isAdult() {
            return isAdult;
        }

        public List<String> getCategories() {
            return categories;
        }

        /**
         * Callers get a Number and convert it with intValue() or longValue(), not a cast to a
         * fixed type.
         */
        public Number getDurationSecs() {
            return durationSecs;
        }

        public String getTmdbID() {
            return tmdbID;
        }
    }

    /**
     * This is the stream part of the response. links holds its files by container.
     */
    public static class Vod {
        private String streamID;
        private String name;
        private Links links;

        public String getStreamID() {
            return streamID;
        }

        public String getName() {
            return name;
        }

        public Links getLinks() {
            return links;
        }
    }

    /**
     * There is one entry per container. A key missing from the JSON leaves that getter returning
     * null.
     */
    public static class Links {
        private String mp4;
        private String mkv;

        public String getMp4() {
            return mp4;
        }

        public String getMkv() {
            return mkv;
        }
    }
}
