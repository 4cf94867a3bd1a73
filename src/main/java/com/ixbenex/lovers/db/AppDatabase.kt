/*
 * Creates the schema when the database file is first made. latlng_point gets an index on (userId,
 * time) to serve per-user reads ordered or filtered by time. not_uploaded_point rows get their own
 * autoincrement ids, and msg ids are supplied by the caller.
 */
package com.ixbenex.lovers.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's one SQLite database: cached track points, points waiting for upload, and messages.
 */
class AppDatabase(context: Context) : SQLiteOpenHelper(context, "lovers.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE latlng_point (userId TEXT NOT NULL, latitude REAL NOT NULL, longitude REAL NOT NULL, time INTEGER NOT NULL)")
        db.execSQL("CREATE INDEX latlng_point_user_time ON latlng_point (userId, time)")
        db.execSQL("CREATE TABLE not_uploaded_point (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT NOT NULL, objectType INTEGER NOT NULL, latitude REAL NOT NULL, longitude REAL NOT NULL, time INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE msg (id INTEGER PRIMARY KEY, type INTEGER NOT NULL, userId TEXT, content TEXT, extras TEXT, read INTEGER NOT NULL, createTime INTEGER NOT NULL)")
    }

    /**
     * Does nothing, so a database built under a lower version keeps its tables as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
