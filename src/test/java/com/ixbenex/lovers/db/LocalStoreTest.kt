/*
 * Checks the three local data sources handed out by DataSourceManager, all on the same Robolectric
 * application context: location points, points waiting for upload, and messages. Each section
 * inserts rows out of order and for two users, then checks per-user filtering, sort order, and the
 * effect of updates, replacements and deletes. Everything runs inside runBlocking.
 */
package com.ixbenex.lovers.db

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ixbenex.lovers.data.entity.LatlngPoint
import com.ixbenex.lovers.data.entity.Msg
import com.ixbenex.lovers.data.entity.NotUploadedPoint
import com.ixbenex.lovers.data.source.DataSourceManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalStoreTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun waiting(user: String, type: Int, time: Long) =
        NotUploadedPoint().apply { userId = user; objectType = type; latitude = 30.0; longitude = 120.0; this.time = time }

    private fun msg(id: Int, user: String, read: Boolean, time: Long) =
        Msg().apply { this.id = id; type = 1; userId = user; content = "c$id"; extras = "{}"; isRead = read; createTime = time }

    @Test
    fun eachDaoQueriesTheOneDatabase() = runBlocking {
        val points = DataSourceManager.getLatlngPointDataSource(app)
        val a = LatlngPoint("u1", 30.1, 120.1, 100)
        val b = LatlngPoint("u1", 30.2, 120.2, 200)
        val c = LatlngPoint("u1", 30.3, 120.3, 300)
        // Inserted out of order, with another user's point mixed in, so the queries must filter by
        // user and sort by time ascending.
        points.insertPoints(listOf(c, a, LatlngPoint("u2", 1.0, 2.0, 400), b))
        assertEquals(listOf(a, b, c), points.queryAllPoints("u1"))
        // Both bounds are inclusive: the range 100 to 200 returns a and b.
        assertEquals(listOf(a, b), points.queryPoints("u1", 100, 200))
        assertEquals(c, points.queryLastPoint("u1"))
        assertNull(points.queryLastPoint("u3"))

        val notUploaded = DataSourceManager.getNotUploadedPointDataSource(app)
        notUploaded.insert(waiting("u1", 0, 20))
        notUploaded.insert(waiting("u1", 0, 10))
        notUploaded.insert(waiting("u1", 1, 5))
        notUploaded.insert(waiting("u2", 0, 1))
        val location = notUploaded.getPoints("u1", 0)
        assertEquals(listOf(10L, 20L), location.map { it.time })
        // getPoint takes no type; for u1 it yields the row with time 5, which is the earliest u1
        // row.
        assertEquals(5L, notUploaded.getPoint("u1")!!.time)
        notUploaded.delete(location)
        assertEquals(emptyList<Long>(), notUploaded.getPoints("u1", 0).map { it.time })
        assertEquals(listOf(1L), notUploaded.getPoints("u2", 0).map { it.time })

        val msgs = DataSourceManager.getMsgDataSource(app)
        msgs.insert(listOf(msg(1, "u1", false, 10), msg(2, "u1", false, 30), msg(3, "u1", true, 20), msg(4, "u2", false, 5)))
        // Newest first by createTime: times 30, 20 and 10 give ids 2, 3, 1.
        assertEquals(listOf(2, 3, 1), msgs.getMessages("u1").map { it.id })
        assertEquals(2, msgs.unreadCount("u1"))
        msgs.update(msg(1, "u1", true, 10))
        assertEquals(1, msgs.unreadCount("u1"))
        msgs.update(listOf(msg(2, "u1", true, 30), msg(3, "u1", false, 20)))
        assertEquals(listOf(true, false, true), msgs.getMessages("u1").map { it.isRead })
        // Inserting an existing id replaces the row, so message 3, now at time 40, moves to the
        // front.
        msgs.insert(listOf(msg(3, "u1", true, 40)))
        assertEquals(listOf(3, 2, 1), msgs.getMessages("u1").map { it.id })
        // deleteAll clears only u1, and u2's message survives.
        msgs.deleteAll("u1")
        assertEquals(0, msgs.getMessages("u1").size)
        assertEquals(listOf("c4"), msgs.getMessages("u2").map { it.content })
    }
}
