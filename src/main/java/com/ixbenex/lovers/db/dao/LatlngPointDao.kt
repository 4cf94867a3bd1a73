/*
 * Reads and writes a user's location points in the latlng_point table through the shared
 * AppDatabase. All public reads go through query, which sorts by the given order and maps each row
 * with Cursor.toPoint. insertAll writes a whole batch inside one transaction.
 */
package com.ixbenex.lovers.db.dao

import android.content.ContentValues
import android.database.Cursor
import com.ixbenex.lovers.data.entity.LatlngPoint
import com.ixbenex.lovers.db.AppDatabase

class LatlngPointDao(private val db: AppDatabase) {
    /**
     * Every point of the user, oldest first; an empty list when there are none.
     */
    fun getPoints(userId: String): List<LatlngPoint> =
        query("userId = ?", arrayOf(userId), "time", null)

    /**
     * BETWEEN includes both ends: with start 1000 and end 2000, points at exactly 1000 and 2000
     * are returned.
     */
    fun getPoints(userId: String, startTime: Long, endTime: Long): List<LatlngPoint> =
        query("userId = ? AND time BETWEEN ? AND ?", arrayOf(userId, startTime.toString(), endTime.toString()), "time", null)

    /**
     * Sorting by time descending with limit 1 yields the newest point, or null for a user with no
     * points.
     */
    fun getLastPoint(userId: String): LatlngPoint? =
        query("userId = ?", arrayOf(userId), "time DESC", "1").firstOrNull()

    fun insertAll(points: List<LatlngPoint>) {
        val database = db.writableDatabase
        database.beginTransaction()
        try {
            for (p in points) {
                val values = ContentValues()
                values.put("userId", p.userId)
                values.put("latitude", p.latitude)
                values.put("longitude", p.longitude)
                values.put("time", p.time)
                database.insert("latlng_point", null, values)
            }
            // Without this call endTransaction rolls back, so an exception thrown mid-loop leaves
            // none of the batch stored.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    private fun query(selection: String, args: Array<String>, orderBy: String, limit: String?): List<LatlngPoint> {
        db.readableDatabase.query("latlng_point", null, selection, args, null, null, orderBy, limit).use { c ->
            val list = ArrayList<LatlngPoint>()
            while (c.moveToNext()) {
                list.add(c.toPoint())
            }
            return list
        }
    }

    private fun Cursor.toPoint() = LatlngPoint(
        getString(getColumnIndexOrThrow("userId")),
        getDouble(getColumnIndexOrThrow("latitude")),
        getDouble(getColumnIndexOrThrow("longitude")),
        getLong(getColumnIndexOrThrow("time"))
    )
}
