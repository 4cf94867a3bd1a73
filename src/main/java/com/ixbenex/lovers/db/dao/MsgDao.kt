/*
 * Stores messages per user in the msg table and maps them to Msg objects and back. Writes go
 * through Msg.toValues and reads through Cursor.toMsg. The two agree on the column names and on
 * keeping isRead as the integer 0 or 1 in the read column.
 */
package com.ixbenex.lovers.db.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.ixbenex.lovers.data.entity.Msg
import com.ixbenex.lovers.db.AppDatabase

class MsgDao(private val db: AppDatabase) {
    /**
     * Removes only the given user's rows.
     */
    fun deleteAll(userId: String) {
        db.writableDatabase.delete("msg", "userId = ?", arrayOf(userId))
    }

    /**
     * Newest first.
     */
    fun getMessages(userId: String): List<Msg> {
        db.readableDatabase.query("msg", null, "userId = ?", arrayOf(userId), null, null, "createTime DESC").use { c ->
            val list = ArrayList<Msg>()
            while (c.moveToNext()) {
                list.add(c.toMsg())
            }
            return list
        }
    }

    fun insertAll(messages: List<Msg>) {
        val database = db.writableDatabase
        for (msg in messages) {
            // Each row is a separate statement with no transaction; a row that breaks a uniqueness
            // rule of the table replaces the stored row instead of failing.
            database.insertWithOnConflict("msg", null, msg.toValues(), SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    fun getUnreadCount(userId: String): Int {
        // COUNT(*) returns one row even when nothing matches, giving 0 then; the else branch
        // covers an empty cursor.
        db.readableDatabase.rawQuery("SELECT COUNT(*) FROM msg WHERE userId = ? AND read = 0", arrayOf(userId)).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }

    fun update(msg: Msg) {
        // Matches on id only; when no row has that id nothing changes and no row is added.
        db.writableDatabase.update("msg", msg.toValues(), "id = ?", arrayOf(msg.id.toString()))
    }

    fun updateAll(messages: List<Msg>) {
        messages.forEach { update(it) }
    }

    private fun Msg.toValues() = ContentValues().apply {
        put("id", id)
        put("type", type)
        put("userId", userId)
        put("content", content)
        put("extras", extras)
        put("read", if (isRead) 1 else 0)
        put("createTime", createTime)
    }

    private fun Cursor.toMsg() = Msg().apply {
        id = getInt(getColumnIndexOrThrow("id"))
        type = getInt(getColumnIndexOrThrow("type"))
        userId = getString(getColumnIndexOrThrow("userId"))
        content = getString(getColumnIndexOrThrow("content"))
        extras = getString(getColumnIndexOrThrow("extras"))
        isRead = getInt(getColumnIndexOrThrow("read")) != 0
        createTime = getLong(getColumnIndexOrThrow("createTime"))
    }
}
