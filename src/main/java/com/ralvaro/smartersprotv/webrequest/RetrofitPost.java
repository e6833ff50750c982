/*
 * Declares Retrofit calls; each returns a Call that sends nothing until the caller executes or
 * enqueues it. Every panel method posts the same username, password and action form fields, and
 * only its return type ties a method to an action, so the caller must pass the action that matches
 * the type it asks for. OneStream calls put the token and any id in the query string. TMDB calls
 * put the id in the path and the key in the query. The announcement calls send the caller's
 * JsonObject as the whole body.
 */
package com.ralvaro.smartersprotv.webrequest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvaro.smartersprotv.callback.AddDeviceFirebaseCallback;
import com.ralvaro.smartersprotv.callback.AdsLastUpdateResponseCallback;
import com.ralvaro.smartersprotv.callback.GetAnnouncementsSBPPanelCallback;
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCallback;
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCallbackOneStream;
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCategoriesCallback;
import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallback;
import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallbackOneStream;
import com.ralvaro.smartersprotv.callback.LiveStreamsCallback;
import com.ralvaro.smartersprotv.callback.LiveStreamsCallbackOneStreamAPI;
import com.ralvaro.smartersprotv.callback.ReadAnnouncementFirebaseCallback;
import com.ralvaro.smartersprotv.callback.SearchTMDBTVShowsCallback;
import com.ralvaro.smartersprotv.callback.TMDBCastsCallback;
import com.ralvaro.smartersprotv.callback.TMDBMovieImageCallback;
import com.ralvaro.smartersprotv.callback.TVCodeGenerateCallBack;
import com.ralvaro.smartersprotv.callback.TVCodeVerifyCallBack;
import com.ralvaro.smartersprotv.callback.VODSingleStreamInfoCallback;
import com.ralvaro.smartersprotv.callback.VodCategoriesCallback;
import com.ralvaro.smartersprotv.callback.VodInfoCallback;
import com.ralvaro.smartersprotv.callback.VodStreamsCallback;
import com.ralvaro.smartersprotv.callback.VodStreamsCallbackOneStream;
import com.ralvaro.smartersprotv.model.SmartersEPGResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's web requests. The panel API is a form POST to player_api.php on the playlist's server;
 * the OneStream API is a GET under play/b2c/v1/ on the same server with the login token; TMDB, the
 * announcements panel and the EPG service each sit on a base URL of their own (see Common).
 */
public interface RetrofitPost {

    // Panel API (player_api.php)

    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<LiveStreamCategoriesCallback>> liveStreamCategories(@Header("Content-Type") String contentType,
                                                                  @Field("username") String username,
                                                                  @Field("password") String password,
                                                                  @Field("action") String action);

    /**
     * Retrofit uses the Content-Type argument in place of the form's own type, so the value must
     * parse as a media type or the call fails before anything is sent.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<LiveStreamsCallback>> liveStreams(@Header("Content-Type") String contentType,
                                                @Field("username") String username,
                                                @Field("password") String password,
                                                @Field("action") String action);

    /**
     * The server's reply must be a JSON array to convert into this list.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<VodCategoriesCallback>> vodCategories(@Header("Content-Type") String contentType,
                                                    @Field("username") String username,
                                                    @Field("password") String password,
                                                    @Field("action") String action);

    /**
     * Takes no category argument, so any narrowing of the movies returned rests on the action
     * value and the server.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<VodStreamsCallback>> allVODStreams(@Header("Content-Type") String contentType,
                                                 @Field("username") String username,
                                                 @Field("password") String password,
                                                 @Field("action") String action);

    /**
     * The int id goes as its decimal text in the vod_id field; for example, 101 is sent as "101".
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<VodInfoCallback> vodInfo(@Header("Content-Type") String contentType,
                                  @Field("username") String username,
                                  @Field("password") String password,
                                  @Field("action") String action,
                                  @Field("vod_id") int streamId);

    /**
     * Series categories use the same four-field form; only the action and the list type differ
     * from the live and movie calls.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<GetSeriesStreamCategoriesCallback>> seriesCategories(@Header("Content-Type") String contentType,
                                                                   @Field("username") String username,
                                                                   @Field("password") String password,
                                                                   @Field("action") String action);

    /**
     * As with the other list calls, the reply must be a JSON array, here of series.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<GetSeriesStreamCallback>> allSeriesStreams(@Header("Content-Type") String contentType,
                                                         @Field("username") String username,
                                                         @Field("password") String password,
                                                         @Field("action") String action);

    /** A series' info, seasons and episodes. */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<JsonElement> seasonsEpisode(@Header("Content-Type") String contentType,
                                     @Field("username") String username,
                                     @Field("password") String password,
                                     @Field("action") String action,
                                     @Field("series_id") String seriesId);

    // OneStream API

    @GET("play/b2c/v1/live-categories")
    Call<LiveStreamCategoriesCallbackOneStream> liveStreamCategoriesOneStream(@Query("token") String token);

    /**
     * Each OneStream call carries the login token as a query parameter, so the token appears in
     * the request URL.
     */
    @GET("play/b2c/v1/live-streams")
    Call<LiveStreamsCallbackOneStreamAPI> liveStreamsOneStream(@Query("token") String token);

    /**
     * Returns the same category type as the live and series category calls, so the three replies
     * share one model.
     */
    @GET("play/b2c/v1/vod-categories")
    Call<LiveStreamCategoriesCallbackOneStream> vodCategoriesOneStream(@Query("token") String token);

    /**
     * The token alone selects the movies; no category is sent.
     */
    @GET("play/b2c/v1/vod-streams")
    Call<VodStreamsCallbackOneStream> vodStreamsOneStream(@Query("token") String token);

    /**
     * Unlike the panel's vodInfo, the stream id here is a String sent in the query, next to the
     * token.
     */
    @GET("play/b2c/v1/vod-info")
    Call<VODSingleStreamInfoCallback> vodInfoOneStream(@Query("stream_id") String streamId, @Query("token") String token);

    /**
     * Uses the live categories type, as vodCategoriesOneStream does.
     */
    @GET("play/b2c/v1/series-categories")
    Call<LiveStreamCategoriesCallbackOneStream> seriesCategoriesOneStream(@Query("token") String token);

    /**
     * The reply converts into a single GetSeriesStreamCallbackOneStream object, not a list.
     */
    @GET("play/b2c/v1/series")
    Call<GetSeriesStreamCallbackOneStream> seriesStreamsOneStream(@Query("token") String token);

    /**
     * Returns raw JSON, like seasonsEpisode, so the caller reads the seasons and episodes by key.
     */
    @GET("play/b2c/v1/series-info")
    Call<JsonElement> seasonsEpisodeOneStream(@Query("series_id") String seriesId, @Query("token") String token);

    // TMDB

    @GET("movie/{id}/images")
    Call<TMDBMovieImageCallback> getMovieImages(@Path("id") String tmdbId, @Query("api_key") String apiKey);

    /**
     * The id fills the {id} segment, so an id of 550 gives movie/550/credits on the TMDB base URL.
     */
    @GET("movie/{id}/credits")
    Call<TMDBCastsCallback> getCasts(@Path("id") String tmdbId, @Query("api_key") String apiKey);

    /**
     * Same response type as getMovieImages, under tv/ instead of movie/.
     */
    @GET("tv/{id}/images")
    Call<TMDBMovieImageCallback> getSeriesImages(@Path("id") String tmdbId, @Query("api_key") String apiKey);

    /**
     * Retrofit URL-encodes the name, so a title with spaces is sent as one query value.
     */
    @GET("search/tv")
    Call<SearchTMDBTVShowsCallback> searchTVShows(@Query("query") String name, @Query("api_key") String apiKey);

    // Announcements panel: JSON bodies that carry their action and signature

    @POST("api.php")
    Call<GetAnnouncementsSBPPanelCallback> getAnnouncementsSBPPanel(@Body JsonObject params);

    /**
     * Retrofit serialises the JsonObject exactly as given, so the caller must set every key,
     * including the signature, before making the call.
     */
    @POST("api.php")
    Call<ReadAnnouncementFirebaseCallback> readAnnouncementFirebase(@Body JsonObject params);

    /**
     * The URL and the body form are the same as in the call above; only the reply type differs.
     */
    @POST("api.php")
    Call<AddDeviceFirebaseCallback> addDeviceFirebase(@Body JsonObject params);

    /**
     * Like the calls around it, this posts to api.php and converts the reply into its own type.
     */
    @POST("api.php")
    Call<AdsLastUpdateResponseCallback> getLastUpdateApi(@Body JsonObject params);

    /**
     * Generating and verifying a TV code are two posts to the same endpoint, each converting into
     * its own callback type.
     */
    @POST("api.php")
    Call<TVCodeGenerateCallBack> generateTVCode(@Body JsonObject params);

    @POST("api.php")
    Call<TVCodeVerifyCallBack> verifyTVCode(@Body JsonObject params);

    // EPG service

    @GET("epg")
    Call<SmartersEPGResponseModel> getSmartersEPG(@Query("api_key") String apiKey,
                                                  @Query("channel_id") String epgChannelID,
                                                  @Query("days") String dayCount);
}
