/*
 * Wraps a NotUploadedPointDao. The reads call the DAO directly, while insert and delete suspend
 * and run their DAO call under withContext on the injected dispatcher, which is Dispatchers.IO
 * unless another is passed.
 */
package com.ixbenex.lovers.data.source.local

import com.ixbenex.lovers.data.entity.NotUploadedPoint
import com.ixbenex.lovers.db.dao.NotUploadedPointDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotUploadedPointDataSource(private val dao : NotUploadedPointDao,
                                 private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO){

    /**
     * Neither read switches dispatcher, so both run on the caller's thread.
     */
    fun getPoints(userId: String, objectType: Int): List<NotUploadedPoint> = dao.getPoints(userId, objectType)
    fun getPoint(userId: String): NotUploadedPoint? = dao.getPoint(userId)
    suspend fun insert(p : NotUploadedPoint) {
        withContext(ioDispatcher) {
            dao.insert(p)
        }
    }

    suspend fun delete(p : List<NotUploadedPoint>) {
        withContext(ioDispatcher) {
            dao.delete(p)
        }
    }
}
