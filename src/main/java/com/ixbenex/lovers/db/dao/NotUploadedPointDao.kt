/*
 * Holds location points that have yet to reach the server in not_uploaded_point, one row per point
 * with a generated id. insert stores a point and writes that id back into it, and delete later
 * removes points by the same id. A point must therefore come from insert or from a read before it
 * can be deleted. Every read goes through query, which sorts by time ascending.
 */
package com.ixbenex.lovers.db.dao

import android.content.ContentValues
import android.database.Cursor
import com.ixbenex.lovers.data.entity.NotUploadedPoint
import com.ixbenex.lovers.db.AppDatabase

class NotUploadedPointDao(private val db: AppDatabase) {
    /**
     * Only points of the given objectType, oldest first.
     */
    fun getPoints(userId: String, objectType: Int): List<NotUploadedPoint> =
        query("userId = ? AND objectType = ?", arrayOf(userId, objectType.toString()), null)

    /**
     * The oldest point still waiting for the user.
     */
    fun getPoint(userId: String): NotUploadedPoint? =
        query("userId = ?", arrayOf(userId), "1").firstOrNull()

    fun insert(p: NotUploadedPoint) {
        val values = ContentValues()
        values.put("userId", p.userId)
        values.put("objectType", p.objectType)
        values.put("latitude", p.latitude)
        values.put("longitude", p.longitude)
        values.put("time", p.time)
        // insert returns the new row id, or -1 when the row is not stored, and that value becomes
        // p.id.
        p.id = db.writableDatabase.insert("not_uploaded_point", null, values)
    }

    fun delete(points: List<NotUploadedPoint>) {
        val database = db.writableDatabase
        for (p in points) {
            // One statement per point; a point whose id matches no row is passed over without
            // error.
            database.delete("not_uploaded_point", "id = ?", arrayOf(p.id.toString()))
        }
    }

    private fun query(selection: String, args: Array<String>, limit: String?): List<NotUploadedPoint> {
        db.readableDatabase.query("not_uploaded_point", null, selection, args, null, null, "time", limit).use { c ->
            val list = ArrayList<NotUploadedPoint>()
            while (c.moveToNext()) {
                list.add(c.toPoint())
            }
            return list
        }
    }

    private fun Cursor.toPoint() = NotUploadedPoint().apply {
        id = getLong(getColumnIndexOrThrow("id"))
        userId = getString(getColumnIndexOrThrow("userId"))
        objectType = getInt(getColumnIndexOrThrow("objectType"))
        latitude = getDouble(getColumnIndexOrThrow("latitude"))
        longitude = getDouble(getColumnIndexOrThrow("longitude"))
        time = getLong(getColumnIndexOrThrow("time"))
    }
}
