/*
 * Wraps each LatlngPointDao call in withContext on an injectable dispatcher, IO by default, so
 * callers can suspend from any thread while the database work runs on that dispatcher. The class
 * keeps no state of its own.
 */
package com.ixbenex.lovers.data.source.local

import com.ixbenex.lovers.data.entity.LatlngPoint
import com.ixbenex.lovers.db.dao.LatlngPointDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The local cache of track points, oldest first.
 */
class LatlngPointDataSource(private val dao: LatlngPointDao, private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    suspend fun queryAllPoints(userId: String): List<LatlngPoint> = withContext(ioDispatcher) {
        dao.getPoints(userId)
    }

    suspend fun queryLastPoint(userId: String): LatlngPoint? = withContext(ioDispatcher) {
        dao.getLastPoint(userId)
    }

    /**
     * Both bounds go to the DAO unchanged, and no check is made that startTime is not after
     * endTime.
     */
    suspend fun queryPoints(userId: String, startTime: Long, endTime: Long): List<LatlngPoint> = withContext(ioDispatcher) {
        dao.getPoints(userId, startTime, endTime)
    }

    suspend fun insertPoints(points: List<LatlngPoint>) {
        withContext(ioDispatcher) {
            dao.insertAll(points)
        }
    }
}
