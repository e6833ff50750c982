package com.ralvaro.smartersprotv.utils

import com.ralvaro.smartersprotv.model.AdultBlockContentModel
import com.ralvaro.smartersprotv.model.ContinueWatchingMoviesSeriesClass
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.model.SeriesDBModel

/**
 * App-wide constants and the small amount of state that screens share. Java reads these through
 * AppConst.INSTANCE getters, so they are plain properties rather than const vals.
 */
object AppConst {
    // Billing / terms gates: both spellings name the same switch.
    val k12ee43cdsaceew32ljhlk1312c3c2DQff = true
    @JvmField
    val K12ee43cdsaceew32ljhlk1312c3c2DQff = k12ee43cdsaceew32ljhlk1312c3c2DQff

    // Login types
    val TYPE_API = "api"
    /**
     * These are compared with the app type saved at login (LOGIN_PREF_APP_TYPE). Changing a value
     * makes logins that are already saved stop matching.
     */
    val TYPE_M3U = "m3u"
    val TYPE_ONESTREAM_API = "onestream_api"

    // Panel requests
    val CONTENT_TYPE = "application/x-www-form-urlencoded"
    val USER_AGENT = "SmartersProTV"
    // The user agent that the requests send: the one saved in the settings (LOGIN_PREF_USER_AGENT)
    var VALUE_HEADER_USER_AGENT = USER_AGENT
    var SERVER_URL_FOR_MULTI_USER = ""

    val ACTION_GET_LIVE_CATEGORIES = "get_live_categories"
    val ACTION_GET_LIVE_STREAMS = "get_live_streams"
    val ACTION_GET_VOD_CATEGORIES = "get_vod_categories"
    val ACTION_GET_VOD_STREAMS = "get_vod_streams"
    val ACTION_GET_VOD_INFO = "get_vod_info"
    val ACTION_GET_SERIES_CATEGORIES = "get_series_categories"
    val ACTION_GET_SERIES_STREAMS = "get_series"
    val ACTION_GET_SERIES_INFO = "get_series_info"

    // Services on fixed addresses; vars, so that runs and tests can point them at a stand-in
    var TMDB_BASE_URL = "https://api.themoviedb.org/3/"
    var TMDB_IMAGE_BASE_URL_SMALL = "https://image.tmdb.org/t/p/w300"
    var TMDB_API_KEY = ""
    // The EPG service's address and key are not in the sources: empty until set
    var SMARTERSEPGURL = ""
    var SMARTERSEPGAPIKEY = ""

    // Announcements panel, filled at start from the AppSync query
    var SBP_PANEL_API_USERNAME = ""
    var SBP_PANEL_API_PASSWORD = ""
    var SBP_PANEL_BASE_URL = ""
    var SBP_PANEL_SALT = ""

    val FIREBASE_ACTION_ADD_DEVICE = "add_device"
    val FIREBASE_ACTION_GET_ANNOUNCEMENTS = "get_announcements"
    val FIREBASE_ACTION_READ_ANNOUNCEMENT = "read_announcement"
    val ACTION_GENERATE_CODE_TV = "generate_code_tv"
    val ACTION_VERIFY_CODE_TV = "verify_code_tv"
    var isRequestCompleted = false
    var isBackPressedFromAnnouncementsDetailScreen = false

    // Broadcast actions
    val ACTION_UPDATE_SBP_ANNOUNCEMENTS = "com.ralvaro.smartersprotv.UPDATE_SBP_ANNOUNCEMENTS"
    val ACTION_RECEIVE_NOTIFICATION_APP_FOREGROUND = "com.ralvaro.smartersprotv.RECEIVE_NOTIFICATION"
    val ACTION_UPDATE_RECENTLY_PLAYED_MOVIE_INFO = "com.ralvaro.smartersprotv.UPDATE_RECENTLY_PLAYED_MOVIE_INFO"
    var NOTIFICATION_TITLE: String? = null
    var NOTIFICATION_MESSAGE: String? = null
    var NOTIFICATION_IMAGE: String? = null

    // Favourites and recently watched, under the user's root node
    val useMD5forFirebaseEncryption = true
    val PARENT_PATH_FAV = "favourites"
    val PARENT_PATH_RECENT = "recent"
    val CHILD_PATH_MOVIES = "movies"
    val CHILD_PATH_SERIES = "series"

    // Import status
    val DOWNLOADED_STATUS = "downloaded"
    val NOT_DOWNLOADED_STATUS = "not_downloaded"
    val FAILED_STATUS = "failed"
    val EPG_SOURCE_TYPE_PANEL = "panel"
    /**
     * The background update is scheduled, cancelled and looked up under this one tag. Work already
     * queued under an older tag would no longer be found or cancelled.
     */
    val PERIODIC_WORK_MANAGER_TAG = "playlist_update_in_background"
    /**
     * The format is "value,unit", the same one getPlaylistUpdateScheduleTimeInBackground stores.
     */
    val DEFAULT_PLAYLIST_SCHEDULE_TIME = "24,hours"
    val default_EPG_TIMELINE_OPTION = "all"
    val POSTER_TYPE_VIEW_ALL = "view_all"
    val YOUTUBE_TRAILER = "youtube_trailer"

    // Shared preferences: files, keys and defaults
    val LOGIN_SHARED_PREFERENCE = "loginPrefs"
    val SETTINGS_SHARED_PREFERENCE = "settingsPrefs"
    val LOGIN_PREF_BILLING_P = "billingPrefs"
    val BILLING_P_KEY = "purchased"
    val ACCEPTCLICKED = "acceptclicked"
    val LOGIN_PREF_APP_TYPE = "appType"
    val LOGIN_PREF_USER_ID = "userID"
    val LOGIN_PREF_ONESTREAM_TOKEN = "oneStreamToken"
    val LOGIN_PREF_USERNAME = "username"
    val LOGIN_PREF_PASSWORD = "password"
    val LOGIN_PREF_PLAYLIST_NAME = "playlist_name"
    val LOGIN_PREF_SERVER_URL = "serverUrl"
    val LOGIN_PREF_SERVER_URL_MAG = "serverUrlMAG"
    val LOGIN_PREF_SERVER_PROTOCOL = "serverProtocol"
    val LOGIN_PREF_USER_AGENT = "userAgent"
    val LOGIN_PREF_ALLOWED_FORMAT = "allowedFormat"
    val LOGIN_PREF_ACTIVE_SUBTITLES = "activeSubtitles"
    val LOGIN_PREF_AUTOPLAY_VIDEOS = "autoplayVideos"
    val LOGIN_PREF_AUTO_CLEAR_CACHE = "autoClearCache"
    val LOGIN_PREF_BUFFER_SIZE = "bufferSize"
    val LOGIN_PREF_SELECTED_LANGUAGE = "selectedLanguage"
    val LOGIN_PREF_SORT_VOD_SUB_CAT = "sortVodSubCat"
    val LOGIN_PREF_SORT_SERIES_SUB_CAT = "sortSeriesSubCat"
    val P_SERIES = "p_series"
    val DEFAULT_LANGUAGE = "English"
    val defaultActiveSubtitles = true
    val defaultAutoPlayVideos = true
    val defaultAutoClearCache = false
    val defaultBufferSize = 10

    // Shared in-memory lists: favourites, continue watching, slider posters
    val adultCategoryIDList = ArrayList<AdultBlockContentModel>()
    val movieFavouritesList = ArrayList<LiveStreamsDBModel>()
    val seriesFavouritesList = ArrayList<SeriesDBModel>()
    val liveFavouritesList = ArrayList<LiveStreamsDBModel>()
    val movieRecentList = ArrayList<ContinueWatchingMoviesSeriesClass>()
    val seriesRecentList = ArrayList<ContinueWatchingMoviesSeriesClass>()
    val liveRecentList = ArrayList<LiveStreamsDBModel>()
    val continueWatchingSeriesListFromFirebase = ArrayList<ContinueWatchingMoviesSeriesClass>()
    /**
     * This one is a var and can be swapped for a new list, after which any reference kept to the
     * old list no longer follows it.
     */
    var homeFragmentPosterList = ArrayList<RecentMoviesInfoModel>()
    val moviesFragmentPosterList = ArrayList<RecentMoviesInfoModel>()
    val seriesFragmentPosterList = ArrayList<RecentMoviesInfoModel>()
    val moviesStreamIDsToNotify = ArrayList<String>()
    val seriesStreamIDsToNotify = ArrayList<String>()

    // Cross-screen flags
    @JvmField
    var movieFavoritesRowShowing = false
    var isSeriesFavoritesRowShowing = false
    @JvmField
    var shouldRefreshMovieFragmentAdapters = false

    // The movies page reads and sets these two flags through calls (so they have no accessors)
    fun isMovieFavoritesRowShowing() = movieFavoritesRowShowing

    fun setMovieFavoritesRowShowing(showing: Boolean) {
        movieFavoritesRowShowing = showing
    }

    fun setShouldRefreshMovieFragmentAdapters(refresh: Boolean) {
        shouldRefreshMovieFragmentAdapters = refresh
    }

    var shouldRefreshSeriesFragmentAdapters = false
    var shouldRefreshHomeSectionAdapters = false
    var shouldAnimateFragmentOnResume = false
    var shouldCheckCollapsibleSidebarMenuStatus = false
    var shouldCheckFavoriteStatusInMovies = false
    var shouldCheckFavoriteStatusOfMoviesInVODAllActPopUp = ""
    var favoriteStatusUpdatedInAllMoviesAdapter = ""
    var favoriteStatusUpdatedInAllSeriesAdapter = ""
    var needToCheckAdultBlockStatus = false
    var moviesCalledFrom = ""
    var seriesCalledFrom = ""
    var moviesFragmentResumedFrom = ""
    var seriesFragmentResumedFrom = ""
    var moviesCategoryIDToNotify = ""
    var seriesCategoryIDToNotify = ""
    var moviesClickedIndex = 0
    var seriesClickedIndex = 0
    val rowIndexContinueWatching = 1
}
