/*
 * Hands out the local data sources, each built on a new DAO that wraps a shared database. The
 * database is created lazily on first request and kept in the object's state. It is rebuilt only
 * when a request comes with a different application context.
 */
package com.ixbenex.lovers.data.source

import android.content.Context
import com.ixbenex.lovers.data.source.local.LatlngPointDataSource
import com.ixbenex.lovers.data.source.local.MsgDataSource
import com.ixbenex.lovers.data.source.local.NotUploadedPointDataSource
import com.ixbenex.lovers.db.AppDatabase
import com.ixbenex.lovers.db.dao.LatlngPointDao
import com.ixbenex.lovers.db.dao.MsgDao
import com.ixbenex.lovers.db.dao.NotUploadedPointDao

/**
 * Hands out the local data sources, all over one database.
 */
object DataSourceManager {
    private var database: AppDatabase? = null
    private var databaseContext: Context? = null

    /**
     * One database per application instance.
     */
    @Synchronized
    private fun getDatabase(context: Context): AppDatabase {
        val app = context.applicationContext
        // Compares by reference with !==. Any Context, such as an activity, is reduced to its
        // application context first, so callers from different screens of the same app get the
        // same database.
        if (database == null || databaseContext !== app) {
            database = AppDatabase(app)
            databaseContext = app
        }
        // The non-null assertion holds because the branch above has just assigned the database
        // when it was null.
        return database!!
    }

    /**
     * Each call returns a new data source and DAO, but they all share the single database from
     * getDatabase.
     */
    fun getLatlngPointDataSource(context: Context) = LatlngPointDataSource(LatlngPointDao(getDatabase(context)))

    fun getNotUploadedPointDataSource(context: Context) = NotUploadedPointDataSource(NotUploadedPointDao(getDatabase(context)))

    fun getMsgDataSource(context: Context) = MsgDataSource(MsgDao(getDatabase(context)))
}
