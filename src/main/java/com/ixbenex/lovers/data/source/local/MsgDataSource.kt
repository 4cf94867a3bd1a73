/*
 * Wraps a MsgDao so that message writes and the unread count run on a dispatcher that defaults to
 * Dispatchers.IO. Each suspend method hands one DAO call to withContext and returns when that call
 * finishes.
 */
package com.ixbenex.lovers.data.source.local

import com.ixbenex.lovers.data.entity.Msg
import com.ixbenex.lovers.db.dao.MsgDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MsgDataSource(private val dao: MsgDao, private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    suspend fun deleteAll(userId: String) {
        withContext(ioDispatcher) {
            dao.deleteAll(userId)
        }
    }

    /**
     * This is not a suspend function, so the DAO query runs on the caller's thread.
     */
    fun getMessages(userId: String): List<Msg> = dao.getMessages(userId)

    suspend fun insert(messageList: List<Msg>) {
        withContext(ioDispatcher) {
            dao.insertAll(messageList)
        }
    }

    /**
     * The count computed inside withContext is returned as the value of the block.
     */
    suspend fun unreadCount(userId: String): Int = withContext(ioDispatcher) {
        dao.getUnreadCount(userId)
    }

    suspend fun update(msg: Msg) {
        withContext(ioDispatcher) {
            dao.update(msg)
        }
    }

    suspend fun update(messageList: List<Msg>) {
        withContext(ioDispatcher) {
            dao.updateAll(messageList)
        }
    }
}
