/*
 * Saved logins are stored in one SQLite table, "users", through SQLiteOpenHelper. allUsers reads
 * every row in id order. getAutoIdLoggedInUser finds a matching row or inserts one, and returns
 * its id either way. deleteUserAPI removes a row by id. The database file opens on the first use
 * of readableDatabase or writableDatabase.
 */
package com.ralvaro.smartersprotv.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.ralvaro.smartersprotv.model.MultiUserDBModel

/** The saved playlists (users) that can be logged in to. */
class MultiUserDBHandler(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * This runs only when the database file does not exist yet. AUTOINCREMENT keeps SQLite from
     * reusing the id of a deleted row.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE_USERS ($KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, $KEY_NAME TEXT, " +
                "$KEY_USERNAME TEXT, $KEY_PASSWORD TEXT, $KEY_MAGPORTAL TEXT, " +
                "$KEY_LOGGED_IN_USING TEXT, $KEY_MAGPORTAL2 TEXT)"
        )
    }

    /**
     * Any version change drops the table, so every saved login is lost.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_USERS")
        onCreate(db)
    }

    val allUsers: ArrayList<MultiUserDBModel>
        get() {
            val users = ArrayList<MultiUserDBModel>()
            // SELECT * relies on the CREATE column order: 0 auto_id, 1 name, 2 username, 3
            // password, 4 magportal, 5 logged_in_using, 6 magportal2. use closes the cursor even
            // on error.
            readableDatabase.rawQuery("SELECT * FROM $TABLE_USERS ORDER BY $KEY_ID", null).use { c ->
                while (c.moveToNext()) {
                    users.add(
                        MultiUserDBModel(
                            c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
                            c.getString(4), c.getString(5), c.getString(6)
                        )
                    )
                }
            }
            return users
        }

    /**
     * The id of the saved playlist with these details. A playlist logged in to for the first time
     * is saved first, so every logged-in playlist has an id.
     */
    fun getAutoIdLoggedInUser(
        name: String?, username: String?, password: String?,
        magportal: String?, loggedInUsing: String?, magportal2: String?
    ): Int {
        // Nulls become empty strings for both the lookup and the insert, so a null detail and an
        // empty one find the same row.
        val args = arrayOf(name ?: "", username ?: "", password ?: "", magportal ?: "", loggedInUsing ?: "")
        // magportal2 is left out of the match. Two logins that differ only there share one row,
        // which keeps the first one's magportal2.
        readableDatabase.rawQuery(
            "SELECT $KEY_ID FROM $TABLE_USERS WHERE $KEY_NAME = ? AND $KEY_USERNAME = ? AND " +
                "$KEY_PASSWORD = ? AND $KEY_MAGPORTAL = ? AND $KEY_LOGGED_IN_USING = ?", args
        ).use { c -> if (c.moveToFirst()) return c.getInt(0) }
        val values = ContentValues()
        values.put(KEY_NAME, args[0])
        values.put(KEY_USERNAME, args[1])
        values.put(KEY_PASSWORD, args[2])
        values.put(KEY_MAGPORTAL, args[3])
        values.put(KEY_LOGGED_IN_USING, args[4])
        values.put(KEY_MAGPORTAL2, magportal2 ?: "")
        // insert returns the new row id as a Long, or -1 if it fails, and -1 comes back as -1
        // here.
        return writableDatabase.insert(TABLE_USERS, null, values).toInt()
    }

    fun deleteUserAPI(userId: Int) {
        // An id with no row deletes nothing.
        writableDatabase.delete(TABLE_USERS, "$KEY_ID = ?", arrayOf(userId.toString()))
    }

    companion object {
        private const val DATABASE_NAME = "multi_user_db"
        /**
         * Raising this number makes onUpgrade drop the users table.
         */
        private const val DATABASE_VERSION = 1
        private const val TABLE_USERS = "users"
        private const val KEY_ID = "auto_id"
        private const val KEY_NAME = "name"
        private const val KEY_USERNAME = "username"
        private const val KEY_PASSWORD = "password"
        private const val KEY_MAGPORTAL = "magportal"
        private const val KEY_LOGGED_IN_USING = "logged_in_using"
        private const val KEY_MAGPORTAL2 = "magportal2"
    }
}
