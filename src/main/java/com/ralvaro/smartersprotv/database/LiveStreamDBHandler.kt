/*
 * Stores each playlist's categories, live channels, movies, series, details of the newest movies
 * and series, import status, TV guide and parental-control data in one SQLite database. Content
 * tables come in pairs of the same shape. Foreground imports write the plain table and the screens
 * read it. A background update writes the "_bg" twin, and copyFromBackup then swaps that user's
 * rows into the plain table inside one transaction. Reads go through the query and count helpers,
 * and most of them are scoped to the logged-in user, which is read from Common on every call.
 */
package com.ralvaro.smartersprotv.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCallback
import com.ralvaro.smartersprotv.callback.GetSeriesStreamCategoriesCallback
import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallback
import com.ralvaro.smartersprotv.callback.LiveStreamCategoriesCallbackOneStream
import com.ralvaro.smartersprotv.callback.LiveStreamsCallback
import com.ralvaro.smartersprotv.callback.LiveStreamsCallbackOneStreamAPI
import com.ralvaro.smartersprotv.callback.VodCategoriesCallback
import com.ralvaro.smartersprotv.callback.VodStreamsCallback
import com.ralvaro.smartersprotv.model.ImportStatusModel
import com.ralvaro.smartersprotv.model.LiveStreamCategoryIdDBModel
import com.ralvaro.smartersprotv.model.LiveStreamsDBModel
import com.ralvaro.smartersprotv.model.PasswordDBModel
import com.ralvaro.smartersprotv.model.RecentMoviesInfoModel
import com.ralvaro.smartersprotv.model.SeriesDBModel
import com.ralvaro.smartersprotv.model.SeriesDBModelOneStream
import com.ralvaro.smartersprotv.model.VodStreamDBModelOneStream
import com.ralvaro.smartersprotv.pojo.XMLTVProgrammePojo
import com.ralvaro.smartersprotv.utils.AppConst
import com.ralvaro.smartersprotv.utils.Common
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's content database: categories, streams, EPG and import status of each playlist.
 *
 * Rows belong to a user (a saved playlist, see MultiUserDBHandler). Content lives in a "user"
 * table, which the screens read, and in a "bg" table of the same shape, which the background
 * update fills; the copy*ContentToOriginalTables members then move the "bg" rows over the "user"
 * ones. Members without a user argument work on the logged-in playlist.
 */
class LiveStreamDBHandler(private val context: Context?) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Every content column is declared TEXT. For example, CATEGORY_COLUMNS joined with " TEXT, "
     * plus the trailing " TEXT" gives "kind TEXT, category_id TEXT, category_name TEXT, parent_id
     * TEXT". Numbers such as "added" are therefore stored as text and have to be CAST when they
     * are sorted.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // The plain table and its "_bg" twin are built from the same column lists. copyFromBackup
        // relies on this, because its INSERT ... SELECT names the same columns on both sides.
        for (suffix in listOf("", BG)) {
            db.execSQL(
                "CREATE TABLE $TABLE_CATEGORIES$suffix ($KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "${CATEGORY_COLUMNS.joinToString(" TEXT, ")} TEXT, $KEY_USER_ID INTEGER)"
            )
            db.execSQL(
                "CREATE TABLE $TABLE_STREAMS$suffix ($KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "${STREAM_COLUMNS.joinToString(" TEXT, ")} TEXT, $KEY_USER_ID INTEGER)"
            )
            db.execSQL(
                "CREATE TABLE $TABLE_SERIES$suffix ($KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "${SERIES_COLUMNS.joinToString(" TEXT, ")} TEXT, $KEY_USER_ID INTEGER)"
            )
            db.execSQL(
                "CREATE TABLE $TABLE_RECENT$suffix ($KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "${RECENT_COLUMNS.joinToString(" TEXT, ")} TEXT, $KEY_USER_ID INTEGER, $KEY_APP_TYPE TEXT)"
            )
            // The import status table gets a "_bg" twin as well, but clearBackupTables and the
            // copy members never touch that twin. Background status rows therefore persist on
            // their own.
            db.execSQL(
                "CREATE TABLE $TABLE_IMPORT_STATUS$suffix ($KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "type TEXT, status TEXT, date TEXT, time TEXT, source_ref TEXT, " +
                    "$KEY_USER_ID INTEGER, $KEY_APP_TYPE TEXT)"
            )
        }
        // The guide, guide source and parental tables exist only once, with no "_bg" twin, so
        // table() must never be applied to them.
        db.execSQL(
            "CREATE TABLE $TABLE_EPG_SOURCES ($KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, " +
                "source_type TEXT, url TEXT, is_default TEXT, $KEY_USER_ID INTEGER, $KEY_APP_TYPE TEXT)"
        )
        db.execSQL(
            "CREATE TABLE $TABLE_EPG ($KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, channel_id TEXT, " +
                "start TEXT, stop TEXT, title TEXT, description TEXT, $KEY_USER_ID INTEGER, $KEY_APP_TYPE TEXT)"
        )
        db.execSQL(
            "CREATE TABLE $TABLE_PASSWORD ($KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, user_detail TEXT, " +
                "password TEXT, password_status TEXT, $KEY_USER_ID INTEGER, $KEY_APP_TYPE TEXT)"
        )
        db.execSQL(
            "CREATE TABLE $TABLE_PASSWORD_SKIP ($KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "user_detail TEXT, skip_status TEXT, $KEY_USER_ID INTEGER)"
        )
        db.execSQL(
            "CREATE TABLE $TABLE_PARENTAL_CONTROL ($KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "category_id TEXT, $KEY_USER_ID INTEGER)"
        )
    }

    /**
     * Any version change drops every table in ALL_TABLES, including the "_bg" twins, and recreates
     * them empty. All stored content, PINs and import status are lost, and the next login has to
     * import again.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        for (table in ALL_TABLES) {
            db.execSQL("DROP TABLE IF EXISTS $table")
        }
        onCreate(db)
    }

    /**
     * Read from Common on each access rather than cached, so queries always follow whichever
     * playlist is logged in at the moment of the call.
     */
    private val currentUserId: Int
        get() = Common.getUserID(context)

    /**
     * A missing app type becomes "", so app_type comparisons then only match rows that were saved
     * with an empty type.
     */
    private val currentAppType: String
        get() = Common.getCurrentAPPType(context) ?: ""

    /** The "bg" tables take the background update; any other type means the "user" tables. */
    private fun table(name: String, type: String) = if (type == "bg") name + BG else name

    /**
     * Inserts every row inside one transaction. If one insert throws, endTransaction runs without
     * setTransactionSuccessful, so no row of the batch is kept and the exception reaches the
     * caller.
     */
    private fun insertAll(table: String, rows: List<ContentValues>): Boolean {
        val db = writableDatabase
        db.beginTransaction()
        try {
            for (row in rows) {
                db.insertOrThrow(table, null, row)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // Reaching this point means every insert succeeded, so the result only says whether the
        // list had rows: an empty list inserts nothing and returns false.
        return rows.isNotEmpty()
    }

    /**
     * Arguments of any type are bound as their toString(), so an Int user id such as 3 is passed
     * as "3".
     */
    private fun delete(table: String, where: String, vararg args: Any) {
        writableDatabase.delete(table, where, args.map { it.toString() }.toTypedArray())
    }

    /**
     * Runs a raw SQL statement with string-bound arguments and maps each row through read in
     * cursor order. The use block closes the cursor even when read throws. A query with no rows
     * gives an empty list, never null.
     */
    private fun <T> query(sql: String, vararg args: Any, read: (Cursor) -> T): ArrayList<T> {
        val list = ArrayList<T>()
        readableDatabase.rawQuery(sql, args.map { it.toString() }.toTypedArray()).use { c ->
            while (c.moveToNext()) {
                list.add(read(c))
            }
        }
        return list
    }

    /**
     * Takes the first column of the first row. A SELECT COUNT(*) always yields exactly one row, so
     * index 0 exists even when nothing matches, and the result is then 0.
     */
    private fun count(sql: String, vararg args: Any): Int = query(sql, *args) { it.getInt(0) }[0]

    /**
     * getColumnIndexOrThrow makes a misspelled or unselected column fail loudly instead of
     * returning -1, so the readers below need SELECT * on a table that has the column.
     */
    private fun Cursor.str(column: String): String? = getString(getColumnIndexOrThrow(column))

    private fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(column))

    // ---------------------------------------------------------------- categories

    private fun category(kind: String, id: String?, name: String?, parentId: String?, userId: Int) =
        ContentValues().apply {
            // "kind" ("live", "movie" or "series") lets the three category lists share one table,
            // and every query and delete on categories filters on it.
            put("kind", kind)
            put("category_id", id)
            put("category_name", name)
            put("parent_id", parentId)
            put(KEY_USER_ID, userId)
        }

    /**
     * Categories are appended and never merged, so callers clear the kind first with
     * makeEmptyLiveCategory on the same table type to avoid duplicates. The movie and series
     * variants below work the same way.
     */
    fun addLiveCategories(list: List<LiveStreamCategoriesCallback>, type: String, userId: Int) {
        insertAll(table(TABLE_CATEGORIES, type), list.map {
            category(KIND_LIVE, it.categoryId, it.categoryName, it.parentId, userId)
        })
    }

    fun addMovieCategories(list: List<VodCategoriesCallback>, type: String, userId: Int) {
        insertAll(table(TABLE_CATEGORIES, type), list.map {
            category(KIND_MOVIE, it.categoryId, it.categoryName, it.parentId, userId)
        })
    }

    fun addSeriesCategories(list: List<GetSeriesStreamCategoriesCallback>, type: String, userId: Int) {
        insertAll(table(TABLE_CATEGORIES, type), list.map {
            category(KIND_SERIES, it.categoryId, it.categoryName, it.parentId, userId)
        })
    }

    /**
     * The OneStream variants always write the plain table for the logged-in user, so they cannot
     * fill the background tables.
     */
    private fun addCategoriesOneStream(kind: String, list: List<LiveStreamCategoriesCallbackOneStream.Category>?) {
        // The user id is read once so that every row of the batch gets the same id, even if the
        // login changed during mapping.
        val userId = currentUserId
        insertAll(TABLE_CATEGORIES, list.orEmpty().map {
            category(kind, it.categoryId, it.categoryName, it.parentId, userId)
        })
    }

    fun addLiveCategoriesOneStream(list: List<LiveStreamCategoriesCallbackOneStream.Category>?) =
        addCategoriesOneStream(KIND_LIVE, list)

    fun addMovieCategoriesOneStream(list: List<LiveStreamCategoriesCallbackOneStream.Category>?) =
        addCategoriesOneStream(KIND_MOVIE, list)

    fun addSeriesCategoriesOneStream(list: List<LiveStreamCategoriesCallbackOneStream.Category>?) =
        addCategoriesOneStream(KIND_SERIES, list)

    // A user id names one playlist, which has one login type, so rows are kept per user only.
    fun makeEmptyLiveCategory(userId: Int, loginType: String, type: String) =
        delete(table(TABLE_CATEGORIES, type), "kind = ? AND $KEY_USER_ID = ?", KIND_LIVE, userId)

    fun makeEmptyMovieCategory(userId: Int, loginType: String, type: String) =
        delete(table(TABLE_CATEGORIES, type), "kind = ? AND $KEY_USER_ID = ?", KIND_MOVIE, userId)

    fun makeEmptySeriesCategories(userId: Int, loginType: String, type: String) =
        delete(table(TABLE_CATEGORIES, type), "kind = ? AND $KEY_USER_ID = ?", KIND_SERIES, userId)

    /** The logged-in playlist's categories of one kind, in the panel's order, with their counts. */
    private fun categories(kind: String, mainOnly: Boolean = false): ArrayList<LiveStreamCategoryIdDBModel> {
        // Series rows live in their own table, which has no kind column, so counts for series
        // categories come from there.
        val content = if (kind == KIND_SERIES) TABLE_SERIES else TABLE_STREAMS
        // The kind filter is only added for streams. Referencing s.kind on the series table would
        // fail because the column does not exist.
        val kindFilter = if (kind == KIND_SERIES) "" else "AND s.kind = c.kind"
        // A null parent_id counts as "0". For example, a category with parent_id NULL and one with
        // "0" are both top level, while "12" is skipped.
        val mainFilter = if (mainOnly) "AND COALESCE(c.parent_id, '0') = '0'" else ""
        // The correlated subquery counts the category's streams of the same user and kind. A
        // category with no streams still appears, with a count of 0. Ordering by id keeps the
        // order in which the panel's list was inserted.
        return query(
            "SELECT c.category_id, c.category_name, (SELECT COUNT(*) FROM $content s " +
                "WHERE s.$KEY_USER_ID = c.$KEY_USER_ID $kindFilter AND s.category_id = c.category_id) " +
                "FROM $TABLE_CATEGORIES c WHERE c.kind = ? AND c.$KEY_USER_ID = ? $mainFilter ORDER BY c.$KEY_ID",
            kind, currentUserId
        ) {
            LiveStreamCategoryIdDBModel().apply {
                liveStreamCategoryID = it.getString(0)
                liveStreamCategoryName = it.getString(1)
                liveStreamCounter = it.getInt(2)
            }
        }
    }

    /**
     * Each read of this property runs a new query, so callers that use it repeatedly should keep
     * the returned list.
     */
    val allliveCategories: ArrayList<LiveStreamCategoryIdDBModel>
        get() = categories(KIND_LIVE)

    val allSeriesCategoriesMain: ArrayList<LiveStreamCategoryIdDBModel>
        get() = categories(KIND_SERIES)

    /** Categories of "live" or "movie" streams. */
    fun getAllLiveCategories(type: String): ArrayList<LiveStreamCategoryIdDBModel> = categories(type)

    /**
     * Only top-level movie categories are returned: those whose parent_id is null or "0".
     */
    fun getAllMovieCategoriesHavingParentIdZero(): ArrayList<LiveStreamCategoryIdDBModel> =
        categories(KIND_MOVIE, mainOnly = true)

    // ---------------------------------------------------------------- live channels and movies

    private fun stream(kind: String, userId: Int, vararg pairs: Pair<String, String?>) =
        ContentValues().apply {
            // Columns that are not passed stay NULL. Live rows, for example, have no rating or
            // is_adult, and movie rows have no epg_channel_id.
            put("kind", kind)
            put(KEY_USER_ID, userId)
            // A null value is stored as SQL NULL, not as the text "null".
            for ((column, value) in pairs) put(column, value)
        }

    /**
     * Returns insertAll's result: true when the list had rows, false for an empty list.
     */
    fun addAllAvailableChannel(list: List<LiveStreamsCallback>, type: String, userId: Int): Boolean =
        insertAll(table(TABLE_STREAMS, type), list.map {
            stream(
                KIND_LIVE, userId, "num" to it.num, "name" to it.name, "stream_type" to it.streamType,
                "stream_id" to it.streamId, "stream_icon" to it.streamIcon,
                "epg_channel_id" to it.epgChannelId, "added" to it.added, "category_id" to it.categoryId,
                "custom_sid" to it.customSid, "tv_archive" to it.tvArchive,
                "tv_archive_duration" to it.tvArchiveDuration, "direct_source" to it.directSource
            )
        })

    /**
     * A null list is treated as empty, so nothing is written and the result is false.
     */
    fun addAllAvailableChannelOneStreamAPI(list: List<LiveStreamsCallbackOneStreamAPI.LiveStream>?): Boolean {
        val userId = currentUserId
        return insertAll(TABLE_STREAMS, list.orEmpty().map {
            // stream_type is set to the kind itself, because the OneStream model does not supply
            // one that could be stored.
            stream(
                KIND_LIVE, userId, "num" to it.num, "name" to it.name, "stream_type" to KIND_LIVE,
                "stream_id" to it.streamId, "stream_icon" to it.streamIcon,
                "epg_channel_id" to it.epgChannelId, "added" to it.added, "category_id" to it.categoryId,
                "tv_archive" to it.tvArchive, "tv_archive_duration" to it.tvArchiveDuration,
                "links" to it.links
            )
        })
    }

    fun addAllAvailableMovies(list: List<VodStreamsCallback>, type: String, userId: Int): Boolean =
        insertAll(table(TABLE_STREAMS, type), list.map {
            stream(
                KIND_MOVIE, userId, "num" to it.num, "name" to it.name, "stream_type" to it.streamType,
                "stream_id" to it.streamId, "stream_icon" to it.streamIcon, "rating" to it.rating,
                "rating_5based" to it.ratingFiveBased, "added" to it.added, "category_id" to it.categoryId,
                "container_extension" to it.containerExtension, "custom_sid" to it.customSid,
                "direct_source" to it.directSource, "tmdb_id" to it.tmdbId, "genre" to it.genre,
                "is_adult" to it.isAdult, "duration" to it.duration
            )
        })

    fun addAllAvailableMoviesOneStreamAPI(list: List<VodStreamDBModelOneStream>?): Boolean {
        val userId = currentUserId
        return insertAll(TABLE_STREAMS, list.orEmpty().map {
            stream(
                KIND_MOVIE, userId, "num" to it.num, "name" to it.name, "stream_type" to KIND_MOVIE,
                "stream_id" to it.streamId, "stream_icon" to it.movieImage, "category_id" to it.categoryId,
                "links" to it.links, "tmdb_id" to it.tmdbID, "is_adult" to it.isAdult,
                "rating" to it.rating, "genre" to it.genre
            )
        })
    }

    /**
     * loginType is not used in the WHERE clause, so both login types of the user are cleared. The
     * movie variant below behaves the same way.
     */
    fun makeEmptyLiveStreams(userId: Int, loginType: String, type: String) =
        delete(table(TABLE_STREAMS, type), "kind = ? AND $KEY_USER_ID = ?", KIND_LIVE, userId)

    fun makeEmptyVODStreams(userId: Int, loginType: String, type: String) =
        delete(table(TABLE_STREAMS, type), "kind = ? AND $KEY_USER_ID = ?", KIND_MOVIE, userId)

    /**
     * Maps a full streams row, whatever its kind, into one model. Columns the kind never filled
     * come back as null strings.
     */
    private fun liveStream(c: Cursor) = LiveStreamsDBModel().apply {
        idAuto = c.int(KEY_ID)
        num = c.str("num")
        name = c.str("name")
        streamType = c.str("stream_type")
        streamId = c.str("stream_id")
        streamIcon = c.str("stream_icon")
        epgChannelId = c.str("epg_channel_id")
        added = c.str("added")
        categoryId = c.str("category_id")
        customSid = c.str("custom_sid")
        directSource = c.str("direct_source")
        contaiinerExtension = c.str("container_extension")
        ratingFromTen = c.str("rating")
        tvArchive = c.int("tv_archive")
        tvArchiveDuration = c.int("tv_archive_duration")
        userId = c.int(KEY_USER_ID)
        ratingFiveBased = c.str("rating_5based")
        tmdbID = c.str("tmdb_id")
        genre = c.str("genre")
        setAdult(c.str("is_adult"))
        links = c.str("links")
        duration = c.str("duration")
    }

    /**
     * The order of a category's movies or series as the user sorted them (Common.getVODSubCatSort,
     * getSeriesSubCatSort): "1" recently added first, "2" by name A-Z, "3" Z-A, else the panel's.
     */
    private fun subCategoryOrder(sort: String?, addedColumn: String) = when (sort) {
        "1" -> "CAST($addedColumn AS INTEGER) DESC, $KEY_ID DESC"
        "2" -> "name COLLATE NOCASE ASC, $KEY_ID"
        "3" -> "name COLLATE NOCASE DESC, $KEY_ID"
        else -> KEY_ID
    }

    /**
     * The logged-in playlist's "live" or "movie" streams of a category, in the panel's order (a
     * movie category as sorted); category "-5" is every stream, newest first. `limited` keeps the
     * first Common.moviesLimit.
     */
    fun getAllLiveStreasWithCategoryId(categoryId: String?, type: String, limited: Boolean): ArrayList<LiveStreamsDBModel> {
        // "-5" ignores the category and lists every stream of the kind.
        val all = categoryId == CATEGORY_ID_RECENTLY_ADDED
        val where = if (all) "" else "AND category_id = ?"
        // added holds epoch text, and it is cast so that, for example, "1000" sorts before "999"
        // when descending. As text it would sort after. The id breaks ties between equal times.
        val order = if (all) "CAST(added AS INTEGER) DESC, $KEY_ID DESC"
        else if (type == KIND_MOVIE) subCategoryOrder(Common.getVODSubCatSort(context), "added") else KEY_ID
        val limit = if (limited) "LIMIT ${Common.moviesLimit}" else ""
        // The argument order must match the placeholders: kind, user and then category only when
        // the category filter is present. A null category becomes "", which matches only rows with
        // an empty category_id.
        val args = if (all) arrayOf<Any>(type, currentUserId) else arrayOf(type, currentUserId, categoryId ?: "")
        return query(
            "SELECT * FROM $TABLE_STREAMS WHERE kind = ? AND $KEY_USER_ID = ? $where ORDER BY $order $limit", *args
        ) { liveStream(it) }
    }

    /**
     * Returns at most RELATED_LIMIT (50) streams of the same kind and category, in insertion
     * order.
     */
    fun getRelatedLiveMoviesStreamsWithCategoryIdLimit(categoryId: String?, type: String): ArrayList<LiveStreamsDBModel> =
        query(
            "SELECT * FROM $TABLE_STREAMS WHERE kind = ? AND $KEY_USER_ID = ? AND category_id = ? " +
                "ORDER BY $KEY_ID LIMIT $RELATED_LIMIT",
            type, currentUserId, categoryId ?: ""
        ) { liveStream(it) }

    /** A "live" or "movie" stream; an empty model when the playlist has no such stream. */
    fun getSingleLiveMovieInfoFromDB(streamId: String, type: String): LiveStreamsDBModel =
        query(
            "SELECT * FROM $TABLE_STREAMS WHERE kind = ? AND $KEY_USER_ID = ? AND stream_id = ?",
            type, currentUserId, streamId
        ) { liveStream(it) }.firstOrNull() ?: LiveStreamsDBModel()

    /**
     * Counts the logged-in playlist's streams of one kind in the plain table only.
     */
    fun getStreamsCount(type: String): Int =
        count("SELECT COUNT(*) FROM $TABLE_STREAMS WHERE kind = ? AND $KEY_USER_ID = ?", type, currentUserId)

    /**
     * The kind is written into the SQL rather than bound, so the only placeholder is the user id.
     * table(type) lets the import read the newest movies from the "_bg" table during a background
     * update.
     */
    private fun lastAddedMovies(type: String) =
        "SELECT * FROM ${table(TABLE_STREAMS, type)} WHERE kind = '$KIND_MOVIE' AND $KEY_USER_ID = ? " +
            "ORDER BY CAST(added AS INTEGER) DESC, $KEY_ID DESC LIMIT $LAST_ADDED_LIMIT"

    /** The newest movies, whose details the import fetches for the sliders. */
    fun getLastAddedMovies(type: String, userId: Int): ArrayList<LiveStreamsDBModel> =
        query(lastAddedMovies(type), userId) { liveStream(it) }

    /**
     * Mirrors addAllAvailableMoviesOneStreamAPI, which stores movieImage as stream_icon, so the
     * value is read back into the same field.
     */
    fun getLastAddedMoviesOneStreamAPI(type: String, userId: Int): ArrayList<VodStreamDBModelOneStream> =
        query(lastAddedMovies(type), userId) { c ->
            VodStreamDBModelOneStream().apply {
                streamId = c.str("stream_id")
                categoryId = c.str("category_id")
                name = c.str("name")
                num = c.str("num")
                links = c.str("links")
                movieImage = c.str("stream_icon")
                tmdbID = c.str("tmdb_id")
                isAdult = c.str("is_adult")
                rating = c.str("rating")
                genre = c.str("genre")
            }
        }

    // ---------------------------------------------------------------- series

    private fun series(userId: Int, vararg pairs: Pair<String, String?>) =
        ContentValues().apply {
            // Series rows carry no kind column. The table itself marks them as series.
            put(KEY_USER_ID, userId)
            for ((column, value) in pairs) put(column, value)
        }

    /**
     * Only the first backdrop path of the list is stored. A null or empty list stores NULL.
     */
    fun addAllSeriesStreams(list: List<GetSeriesStreamCallback>, type: String, userId: Int): Boolean =
        insertAll(table(TABLE_SERIES, type), list.map {
            series(
                userId, "num" to it.num, "name" to it.name, "series_id" to it.seriesId, "cover" to it.cover,
                "plot" to it.plot, "movie_cast" to it.cast, "director" to it.director, "genre" to it.genre,
                "release_date" to it.releaseDate, "last_modified" to it.lastModified, "rating" to it.rating,
                "rating_5based" to it.ratingFiveBased, "backdrop" to it.backdropPath?.firstOrNull(),
                "youtube_trailer" to it.youtubeTrailer, "episode_run_time" to it.episodeRunTime,
                "category_id" to it.categoryId, "tmdb_id" to it.tmdb
            )
        })

    fun addAllSeriesStreamsOneStreamAPI(list: List<SeriesDBModelOneStream>?): Boolean {
        val userId = currentUserId
        return insertAll(TABLE_SERIES, list.orEmpty().map {
            series(
                userId, "num" to it.num, "name" to it.name, "series_id" to it.seriesID, "cover" to it.cover,
                "plot" to it.plot, "movie_cast" to it.cast, "director" to it.director, "genre" to it.genre,
                "release_date" to it.releaseDate, "last_modified" to it.last_modified, "rating" to it.rating,
                "backdrop" to it.backdrop, "youtube_trailer" to it.youTubeTrailer,
                "episode_run_time" to it.episodeRunTime, "category_id" to it.categoryId, "tmdb_id" to it.tmdbID
            )
        })
    }

    /**
     * No kind filter is needed because the series table only holds series, so every series row of
     * the user in that table is removed.
     */
    fun makeEmptySeriesStreams(userId: Int, loginType: String, type: String) =
        delete(table(TABLE_SERIES, type), "$KEY_USER_ID = ?", userId)

    /**
     * The series id is copied into both seriesID and streamID, and streamType is always "series",
     * because the table stores neither separately.
     */
    private fun seriesStream(c: Cursor) = SeriesDBModel(
        idAuto = c.int(KEY_ID), num = c.str("num"), name = c.str("name"), streamType = KIND_SERIES,
        seriesID = c.str("series_id"), cover = c.str("cover"), plot = c.str("plot"), cast = c.str("movie_cast"),
        director = c.str("director"), genre = c.str("genre"), releaseDate = c.str("release_date"),
        last_modified = c.str("last_modified"), rating = c.str("rating"),
        ratingFiveBased = c.str("rating_5based"), backdrop = c.str("backdrop"),
        youTubeTrailer = c.str("youtube_trailer"), episodeRunTime = c.str("episode_run_time"),
        categoryId = c.str("category_id"), tmdbID = c.str("tmdb_id"), streamID = c.str("series_id"),
        userId = c.int(KEY_USER_ID)
    )

    /**
     * The logged-in playlist's series of a category, as sorted; category "-5" is every series,
     * last modified first. `limited` keeps the first Common.moviesLimit.
     */
    fun getAllSeriesStreamsWithCategoryId(categoryId: String?, limited: Boolean): ArrayList<SeriesDBModel> {
        // As with streams, "-5" ignores the category, here listing all the playlist's series.
        val all = categoryId == CATEGORY_ID_RECENTLY_ADDED
        val where = if (all) "" else "AND category_id = ?"
        // last_modified is cast to an integer for numeric ordering, and the id breaks ties.
        val order = if (all) "CAST(last_modified AS INTEGER) DESC, $KEY_ID DESC"
        else subCategoryOrder(Common.getSeriesSubCatSort(context), "last_modified")
        val limit = if (limited) "LIMIT ${Common.moviesLimit}" else ""
        // Arguments follow the placeholders: the user id, then the category only when it is
        // filtered on. A null category is bound as "".
        val args = if (all) arrayOf<Any>(currentUserId) else arrayOf(currentUserId, categoryId ?: "")
        return query("SELECT * FROM $TABLE_SERIES WHERE $KEY_USER_ID = ? $where ORDER BY $order $limit", *args) {
            seriesStream(it)
        }
    }

    /** A series; an empty model when the playlist has no such series. */
    fun getSeriesStreamsWithSeriesId(seriesId: String): SeriesDBModel =
        query(
            "SELECT * FROM $TABLE_SERIES WHERE $KEY_USER_ID = ? AND series_id = ?", currentUserId, seriesId
        ) { seriesStream(it) }.firstOrNull() ?: SeriesDBModel()

    /**
     * Uses the same background-aware table choice as lastAddedMovies and returns the
     * LAST_ADDED_LIMIT (10) most recently modified series.
     */
    private fun lastAddedSeries(type: String) =
        "SELECT * FROM ${table(TABLE_SERIES, type)} WHERE $KEY_USER_ID = ? " +
            "ORDER BY CAST(last_modified AS INTEGER) DESC, $KEY_ID DESC LIMIT $LAST_ADDED_LIMIT"

    fun getLastAddedSeries(type: String, userId: Int): ArrayList<SeriesDBModel> =
        query(lastAddedSeries(type), userId) { seriesStream(it) }

    fun getLastAddedSeriesOneStream(type: String, userId: Int): ArrayList<SeriesDBModelOneStream> =
        query(lastAddedSeries(type), userId) { c ->
            SeriesDBModelOneStream().apply {
                name = c.str("name")
                num = c.str("num")
                seriesID = c.str("series_id")
                tmdbID = c.str("tmdb_id")
                cover = c.str("cover")
                youTubeTrailer = c.str("youtube_trailer")
                genre = c.str("genre")
                releaseDate = c.str("release_date")
                plot = c.str("plot")
                cast = c.str("movie_cast")
                rating = c.str("rating")
                director = c.str("director")
                backdrop = c.str("backdrop")
                last_modified = c.str("last_modified")
                episodeRunTime = c.str("episode_run_time")
                categoryId = c.str("category_id")
            }
        }

    // ---------------------------------------------------------------- details of the newest movies and series

    private fun addRecentInfo(model: RecentMoviesInfoModel, table: String, userId: Int, appType: String) {
        // num and seasons are stored as their text form and read back with getInt in recentInfo.
        val values = ContentValues().apply {
            put("num", model.num.toString())
            put("name", model.name)
            put("type", model.type)
            put("stream_id", model.streamID)
            put("category_id", model.categoryID)
            put("cover", model.cover)
            put("url", model.url)
            put("container_extension", model.containerExtension)
            put("rating", model.rating)
            put("genre", model.genre)
            put("is_adult", model.adult)
            put("tmdb_id", model.tmdbID)
            put("tmdb_logo", model.tmdbMovieNameFilePath)
            put("description", model.description)
            put("movie_cast", model.cast)
            put("director", model.director)
            put("release_date", model.releaseDate)
            put("duration", model.duration)
            put("last_modified", model.lastModified)
            put("seasons", model.seasons.toString())
            put("episode_runtime", model.episodeRuntime)
            put("youtube_trailer", model.youtubeTrailer)
            put("backdrop", model.backdropPath)
            put("video_quality", model.videoQualityName)
            put("audio_quality", model.audioQualityName)
            put(KEY_USER_ID, userId)
            put(KEY_APP_TYPE, appType)
        }
        // A single insert outside any transaction. A failure throws straight to the caller.
        writableDatabase.insertOrThrow(table, null, values)
    }

    /**
     * Rows from this path are tagged with the API app type, which keeps them apart from OneStream
     * rows in recentInfo and in the delete members.
     */
    fun addToRecentMoviesSeriesInfoTable(model: RecentMoviesInfoModel, type: String, userId: Int) =
        addRecentInfo(model, table(TABLE_RECENT, type), userId, AppConst.TYPE_API)

    fun addToRecentMoviesSeriesInfoTableOneStream(model: RecentMoviesInfoModel) =
        addRecentInfo(model, TABLE_RECENT, currentUserId, AppConst.TYPE_ONESTREAM_API)

    /**
     * Only reads the plain table, filtered by the logged-in user and the given app type, in
     * insertion order.
     */
    private fun recentInfo(appType: String): ArrayList<RecentMoviesInfoModel> =
        query(
            "SELECT * FROM $TABLE_RECENT WHERE $KEY_USER_ID = ? AND $KEY_APP_TYPE = ? ORDER BY $KEY_ID",
            currentUserId, appType
        ) { c ->
            RecentMoviesInfoModel().apply {
                // num was stored as text by addRecentInfo and is read back here as an int.
                num = c.int("num")
                name = c.str("name")
                type = c.str("type")
                streamID = c.str("stream_id")
                categoryID = c.str("category_id")
                cover = c.str("cover")
                url = c.str("url")
                containerExtension = c.str("container_extension")
                rating = c.str("rating")
                genre = c.str("genre")
                adult = c.str("is_adult")
                tmdbID = c.str("tmdb_id")
                // A null logo path becomes "", so the model never holds null for it.
                tmdbMovieNameFilePath = c.str("tmdb_logo") ?: ""
                description = c.str("description")
                cast = c.str("movie_cast")
                director = c.str("director")
                releaseDate = c.str("release_date")
                duration = c.str("duration")
                lastModified = c.str("last_modified")
                seasons = c.int("seasons")
                episodeRuntime = c.str("episode_runtime")
                youtubeTrailer = c.str("youtube_trailer")
                backdropPath = c.str("backdrop")
                videoQualityName = c.str("video_quality")
                audioQualityName = c.str("audio_quality")
            }
        }

    fun getLastAddedMoviesSeriesFromDB(): ArrayList<RecentMoviesInfoModel> = recentInfo(AppConst.TYPE_API)

    fun getLastAddedMoviesSeriesFromDBOneStream(): ArrayList<RecentMoviesInfoModel> =
        recentInfo(AppConst.TYPE_ONESTREAM_API)

    /**
     * Clears only the API-tagged rows of the user and leaves any OneStream rows in place.
     */
    fun deleteFromRecentMoviesSeriesInfoTable(userId: Int) =
        delete(TABLE_RECENT, "$KEY_USER_ID = ? AND $KEY_APP_TYPE = ?", userId, AppConst.TYPE_API)

    fun deleteFromRecentMoviesSeriesInfoTableOneStream(userId: Int) =
        delete(TABLE_RECENT, "$KEY_USER_ID = ? AND $KEY_APP_TYPE = ?", userId, AppConst.TYPE_ONESTREAM_API)

    /** Empties the logged-in playlist's rows of one type ("movies", "series"), or of all. */
    fun clearRecentMoviesInfoTable(type: String) =
        delete(TABLE_RECENT, "$KEY_USER_ID = ? AND (? = 'all' OR type = ?)", currentUserId, type, type)

    // ---------------------------------------------------------------- background copy

    private fun copyFromBackup(table: String, columns: List<String>, where: String, vararg args: Any) {
        // The same WHERE clause and arguments are applied to both the plain table and its "_bg"
        // twin, so only the matching slice is replaced.
        val db = writableDatabase
        val list = columns.joinToString()
        val params = args.map { it.toString() }.toTypedArray()
        db.beginTransaction()
        try {
            // Deleting first and inserting in the same transaction means readers never see both
            // old and new rows, or neither. If the insert fails, the old rows are restored.
            db.delete(table, where, params)
            // The explicit column list leaves out id, so copied rows get new AUTOINCREMENT ids in
            // the plain table. The "_bg" rows remain until clearBackupTables runs.
            db.execSQL("INSERT INTO $table ($list) SELECT $list FROM $table$BG WHERE $where", params)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Categories are always copied, and the content table is chosen by kind because series are
     * kept apart from streams.
     */
    private fun copyCategoriesAndStreams(kind: String, userId: Int) {
        copyFromBackup(TABLE_CATEGORIES, CATEGORY_COLUMNS + KEY_USER_ID, "kind = ? AND $KEY_USER_ID = ?", kind, userId)
        // The series table has no kind column, so its copy filters on the user only.
        if (kind == KIND_SERIES) {
            copyFromBackup(TABLE_SERIES, SERIES_COLUMNS + KEY_USER_ID, "$KEY_USER_ID = ?", userId)
        } else {
            copyFromBackup(TABLE_STREAMS, STREAM_COLUMNS + KEY_USER_ID, "kind = ? AND $KEY_USER_ID = ?", kind, userId)
        }
    }

    /** Replaces the user's live categories and channels with those of the background update. */
    fun copyLiveContentToOriginalTables(userId: Int) = copyCategoriesAndStreams(KIND_LIVE, userId)

    /** Replaces the user's movie categories, movies and movie details with the background ones. */
    fun copyMoviesContentToOriginalTables(userId: Int) {
        // Movie categories and movies are swapped first. The movie details are swapped after in a
        // separate transaction.
        copyCategoriesAndStreams(KIND_MOVIE, userId)
        // Details rows whose type is not "series" are swapped, for every app type. Rows whose type
        // is NULL match neither this filter nor the series one and are never copied.
        copyFromBackup(
            TABLE_RECENT, RECENT_COLUMNS + KEY_USER_ID + KEY_APP_TYPE,
            "$KEY_USER_ID = ? AND type <> ?", userId, KIND_SERIES
        )
    }

    /** Replaces the user's series categories, series and series details with the background ones. */
    fun copySeriesContentToOriginalTables(userId: Int) {
        copyCategoriesAndStreams(KIND_SERIES, userId)
        // Only details rows typed "series" are swapped here, which is the opposite of the movie
        // filter above.
        copyFromBackup(
            TABLE_RECENT, RECENT_COLUMNS + KEY_USER_ID + KEY_APP_TYPE,
            "$KEY_USER_ID = ? AND type = ?", userId, KIND_SERIES
        )
    }

    /** Empties the background content of a user; its import status rows stay. */
    fun clearBackupTables(userId: Int) {
        // Called after the copy members, so that a later background update starts from empty "_bg"
        // tables.
        for (content in listOf(TABLE_CATEGORIES, TABLE_STREAMS, TABLE_SERIES, TABLE_RECENT)) {
            delete(content + BG, "$KEY_USER_ID = ?", userId)
        }
    }

    // ---------------------------------------------------------------- import status

    fun importDataStatusArrayList(list: ArrayList<ImportStatusModel>, appType: String?, type: String, userId: Int) {
        // Null fields become "". The equality filters in updateImportStatus and getdateDBStatus
        // then match these rows instead of missing NULLs.
        insertAll(table(TABLE_IMPORT_STATUS, type), list.map {
            ContentValues().apply {
                put("type", it.type ?: "")
                put("status", it.status ?: "")
                put("date", it.date ?: "")
                put("time", it.time ?: "")
                put("source_ref", it.sourceRef ?: "")
                put(KEY_USER_ID, userId)
                put(KEY_APP_TYPE, appType ?: "")
            }
        })
    }

    /**
     * Builds the status together with the date and time of the call.
     */
    private fun statusValues(status: String) = ContentValues().apply {
        put("status", status)
        // Locale.US keeps the date digits in ASCII whatever the device language, for example
        // "2024-03-05". The time column holds the same moment as epoch milliseconds.
        put("date", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
        put("time", System.currentTimeMillis().toString())
    }

    /** Sets the status of "live", "movies", "series" or "all_content" and stamps it with now. */
    fun updateImportStatus(type: String, status: String) {
        // Updates only existing rows of the logged-in user and app type. If
        // importDataStatusArrayList never created the row, nothing is changed and nothing is
        // inserted.
        writableDatabase.update(
            TABLE_IMPORT_STATUS, statusValues(status), "type = ? AND $KEY_USER_ID = ? AND $KEY_APP_TYPE = ?",
            arrayOf(type, currentUserId.toString(), currentAppType)
        )
    }

    /** Sets the scheduled playlist's background status of a type and stamps it with now. */
    fun updateImportStatusBG(type: String, status: String) {
        // Targets the scheduled playlist rather than the logged-in one, and does not filter on app
        // type. A missing scheduled id is bound as "".
        writableDatabase.update(
            TABLE_IMPORT_STATUS + BG, statusValues(status), "type = ? AND $KEY_USER_ID = ?",
            arrayOf(type, Common.getScheduledPlaylistUserID(context) ?: "")
        )
    }

    /**
     * Reads only the five status fields, ignoring id, user and app type.
     */
    private fun importStatus(c: Cursor) = ImportStatusModel().apply {
        type = c.str("type")
        status = c.str("status")
        date = c.str("date")
        time = c.str("time")
        sourceRef = c.str("source_ref")
    }

    /** The logged-in playlist's status row of a type; all fields empty when there is none. */
    fun getdateDBStatus(type: String): ImportStatusModel =
        query(
            "SELECT * FROM $TABLE_IMPORT_STATUS WHERE type = ? AND $KEY_USER_ID = ? AND $KEY_APP_TYPE = ?",
            type, currentUserId, currentAppType
        ) { importStatus(it) }.firstOrNull() ?: emptyImportStatus()

    /**
     * Returns all status rows of a user across app types, from the plain table only, in insertion
     * order.
     */
    fun getdateDBStatus(userId: Int): ArrayList<ImportStatusModel> =
        query("SELECT * FROM $TABLE_IMPORT_STATUS WHERE $KEY_USER_ID = ? ORDER BY $KEY_ID", userId) {
            importStatus(it)
        }

    /**
     * Reads the background status of the scheduled playlist and falls back to all-empty fields
     * when there is no row.
     */
    fun getdateDBStatusBG(type: String): ImportStatusModel =
        query(
            "SELECT * FROM $TABLE_IMPORT_STATUS$BG WHERE type = ? AND $KEY_USER_ID = ?", type,
            Common.getScheduledPlaylistUserID(context) ?: ""
        ) { importStatus(it) }.firstOrNull()
            ?: emptyImportStatus()

    /**
     * Callers can compare these fields without null checks, since every field is "".
     */
    private fun emptyImportStatus() = ImportStatusModel().apply {
        type = ""
        status = ""
        date = ""
        time = ""
        sourceRef = ""
    }

    /**
     * loginType is matched against app_type. A result of 0 tells the caller that no status rows
     * exist yet for that user and type.
     */
    fun getImportTableCount(loginType: String, type: String, userId: Int): Int =
        count(
            "SELECT COUNT(*) FROM ${table(TABLE_IMPORT_STATUS, type)} WHERE $KEY_USER_ID = ? AND $KEY_APP_TYPE = ?",
            userId, loginType
        )

    /**
     * Only the plain status table is cleared. Rows in the "_bg" twin are kept.
     */
    fun deleteImportStatusForUser(userId: Int, appType: String) =
        delete(TABLE_IMPORT_STATUS, "$KEY_USER_ID = ? AND $KEY_APP_TYPE = ?", userId, appType)

    // ---------------------------------------------------------------- EPG

    /** Adds a guide source (e.g. the panel's XMLTV address) for the logged-in playlist. */
    fun addEPGSource(name: String, sourceType: String, url: String, isDefault: String) {
        // The user id and app type come from the current login, not from a parameter.
        writableDatabase.insertOrThrow(TABLE_EPG_SOURCES, null, ContentValues().apply {
            put("name", name)
            put("source_type", sourceType)
            put("url", url)
            put("is_default", isDefault)
            put(KEY_USER_ID, currentUserId)
            put(KEY_APP_TYPE, currentAppType)
        })
    }

    /** The number of panel guide sources the user has. */
    fun getPanelEPGSource(userId: Int): Int =
        count(
            "SELECT COUNT(*) FROM $TABLE_EPG_SOURCES WHERE $KEY_USER_ID = ? AND source_type = ?",
            userId, AppConst.EPG_SOURCE_TYPE_PANEL
        )

    /** The address of the user's panel guide source, if it has one. */
    fun getPanelEPGSourceURL(userId: Int): String? =
        query(
            "SELECT url FROM $TABLE_EPG_SOURCES WHERE $KEY_USER_ID = ? AND source_type = ? ORDER BY $KEY_ID",
            userId, AppConst.EPG_SOURCE_TYPE_PANEL
        ) { it.getString(0) }.firstOrNull()

    /**
     * Removes every guide source of the user for the given app type, whether it came from the
     * panel or not.
     */
    fun deleteAllEPGSources(userId: Int, appType: String) =
        delete(TABLE_EPG_SOURCES, "$KEY_USER_ID = ? AND $KEY_APP_TYPE = ?", userId, appType)

    fun makeEmptyEPGWithUserID(userId: Int, appType: String) =
        delete(TABLE_EPG, "$KEY_USER_ID = ? AND $KEY_APP_TYPE = ?", userId, appType)

    /** Stores programmes of the TV guide for the logged-in playlist. */
    fun addEPG(list: List<XMLTVProgrammePojo>): Boolean =
        insertAll(TABLE_EPG, list.map {
            // currentUserId and currentAppType are read for each row. All rows of the batch are
            // inserted in one transaction by insertAll.
            ContentValues().apply {
                put("channel_id", it.channel)
                put("start", it.start)
                put("stop", it.stop)
                put("title", it.title)
                put("description", it.desc)
                put(KEY_USER_ID, currentUserId)
                put(KEY_APP_TYPE, currentAppType)
            }
        })

    /**
     * Counts the user's programmes across all app types.
     */
    fun getEPGCount(userId: Int): Int =
        count("SELECT COUNT(*) FROM $TABLE_EPG WHERE $KEY_USER_ID = ?", userId)

    /** The logged-in playlist's programmes of a channel (XMLTVProgrammePojo), in time order. */
    fun getEPG(epgChannelID: String): ArrayList<Any> =
        query(
            "SELECT * FROM $TABLE_EPG WHERE channel_id = ? AND $KEY_USER_ID = ? ORDER BY start",
            epgChannelID, currentUserId
        ) { c ->
            XMLTVProgrammePojo().apply {
                channel = c.str("channel_id")
                start = c.str("start")
                stop = c.str("stop")
                title = c.str("title")
                desc = c.str("description")
            }
        }

    // ---------------------------------------------------------------- parental control

    fun getAllPassword(userId: Int): ArrayList<PasswordDBModel> =
        query("SELECT * FROM $TABLE_PASSWORD WHERE $KEY_USER_ID = ?", userId) { c ->
            PasswordDBModel(c.str("user_detail") ?: "", c.str("password"), c.str("password_status"))
        }

    /**
     * Changes the PIN only for the matching username and user. If there is no such row, nothing is
     * updated and no row is added.
     */
    fun upDatePassword(username: String, newPassword: String, userId: Int) {
        writableDatabase.update(
            TABLE_PASSWORD, ContentValues().apply { put("password", newPassword) },
            "user_detail = ? AND $KEY_USER_ID = ?", arrayOf(username, userId.toString())
        )
    }

    /** Saves the first parental PIN of a user of the logged-in playlist. */
    fun addPassword(username: String, password: String, userId: Int) {
        // Every new PIN row starts with password_status "1", and the app type of the current login
        // is saved alongside it.
        writableDatabase.insertOrThrow(TABLE_PASSWORD, null, ContentValues().apply {
            put("user_detail", username)
            put("password", password)
            put("password_status", "1")
            put(KEY_USER_ID, userId)
            put(KEY_APP_TYPE, currentAppType)
        })
    }

    /** Remembers that the user skipped making a parental PIN. */
    fun addParentalPasswordSkipStatus(username: String, userId: Int) {
        // Inserting twice leaves two rows. getParentalPasswordSkipStatus only checks whether any
        // exist.
        writableDatabase.insertOrThrow(TABLE_PASSWORD_SKIP, null, ContentValues().apply {
            put("user_detail", username)
            put("skip_status", "1")
            put(KEY_USER_ID, userId)
        })
    }

    /**
     * True when at least one skip row with status "1" exists for the user.
     */
    fun getParentalPasswordSkipStatus(userId: Int): Boolean =
        count("SELECT COUNT(*) FROM $TABLE_PASSWORD_SKIP WHERE $KEY_USER_ID = ? AND skip_status = ?", userId, "1") > 0

    /** The logged-in playlist's categories of live channels and movies marked adult (is_adult "1"). */
    fun getAdultCategoryIDs(): ArrayList<String> =
        query(
            "SELECT DISTINCT category_id FROM $TABLE_STREAMS WHERE $KEY_USER_ID = ? AND is_adult = ?", currentUserId, "1"
        ) { it.getString(0) }

    /**
     * Removes the user's PIN rows of one app type only.
     */
    fun deletePasswordDataForUser(userId: Int, appType: String) =
        delete(TABLE_PASSWORD, "$KEY_USER_ID = ? AND $KEY_APP_TYPE = ?", userId, appType)

    /**
     * Clears all skip rows of the user, regardless of app type.
     */
    fun deleteFromParentalPasswordSkipStatus(userId: Int) =
        delete(TABLE_PASSWORD_SKIP, "$KEY_USER_ID = ?", userId)

    /** Removes the user's parental-control settings (the categories it blocks). */
    fun deleteDataForUser(userId: Int) = delete(TABLE_PARENTAL_CONTROL, "$KEY_USER_ID = ?", userId)

    companion object {
        // DATABASE_VERSION feeds onUpgrade, so any change to it wipes every table.
        private const val DATABASE_NAME = "iptv_live_streams"
        private const val DATABASE_VERSION = 1

        // The suffix of every background twin table, which is also added by table() when the type
        // is "bg".
        private const val BG = "_bg"
        private const val TABLE_CATEGORIES = "categories"
        private const val TABLE_STREAMS = "streams"
        private const val TABLE_SERIES = "series_streams"
        private const val TABLE_RECENT = "recent_info"
        private const val TABLE_IMPORT_STATUS = "import_status"
        private const val TABLE_EPG_SOURCES = "epg_sources"
        private const val TABLE_EPG = "epg"
        private const val TABLE_PASSWORD = "password"
        private const val TABLE_PASSWORD_SKIP = "password_skip_status"
        private const val TABLE_PARENTAL_CONTROL = "parental_control"
        // Each content table is listed together with its "_bg" twin, followed by the single
        // tables, so onUpgrade drops exactly what onCreate builds.
        private val ALL_TABLES = listOf(TABLE_CATEGORIES, TABLE_STREAMS, TABLE_SERIES, TABLE_RECENT, TABLE_IMPORT_STATUS)
            .flatMap { listOf(it, it + BG) } +
            listOf(TABLE_EPG_SOURCES, TABLE_EPG, TABLE_PASSWORD, TABLE_PASSWORD_SKIP, TABLE_PARENTAL_CONTROL)

        private const val KEY_ID = "id"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_APP_TYPE = "app_type"

        // These column lists define the table shapes in onCreate and the copy lists in
        // copyFromBackup, so adding a column here changes both at once.
        private val CATEGORY_COLUMNS = listOf("kind", "category_id", "category_name", "parent_id")
        private val STREAM_COLUMNS = listOf(
            "kind", "num", "name", "stream_type", "stream_id", "stream_icon", "epg_channel_id", "added",
            "category_id", "custom_sid", "tv_archive", "tv_archive_duration", "direct_source",
            "container_extension", "rating", "rating_5based", "tmdb_id", "genre", "is_adult", "links", "duration"
        )
        private val SERIES_COLUMNS = listOf(
            "num", "name", "series_id", "cover", "plot", "movie_cast", "director", "genre", "release_date",
            "last_modified", "rating", "rating_5based", "backdrop", "youtube_trailer", "episode_run_time",
            "category_id", "tmdb_id"
        )
        private val RECENT_COLUMNS = listOf(
            "num", "name", "type", "stream_id", "category_id", "cover", "url", "container_extension", "rating",
            "genre", "is_adult", "tmdb_id", "tmdb_logo", "description", "movie_cast", "director", "release_date",
            "duration", "last_modified", "seasons", "episode_runtime", "youtube_trailer", "backdrop",
            "video_quality", "audio_quality"
        )

        // These kind values are stored in the kind column and are also the type strings the public
        // members expect, such as "live" and "movie".
        private const val KIND_LIVE = "live"
        private const val KIND_MOVIE = "movie"
        private const val KIND_SERIES = "series"
        // The category id that the stream and series lists treat as every item of the kind, newest
        // first.
        private const val CATEGORY_ID_RECENTLY_ADDED = "-5"
        // The number of newest movies or series that lastAddedMovies and lastAddedSeries return.
        private const val LAST_ADDED_LIMIT = 10
        private const val RELATED_LIMIT = 50
    }
}
