package com.ralvaro.smartersprotv.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** TMDB images of a movie or TV show (movie/{id}/images, tv/{id}/images). */
public class TMDBMovieImageCallback {
    private List<Logo> logos;

    /**
     * Null when the response has no logos field.
     */
    public List<Logo> getLogos() {
        return logos;
    }

    public static class Logo {
        /**
         * A path relative to TMDB's image base, not a full address.
         */
        @SerializedName("file_path")
        private String filePath;

        public String getFilePath() {
            return filePath;
        }
    }
}
