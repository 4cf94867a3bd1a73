package com.ixbenex.lovers

import android.os.Looper
import com.ixbenex.lovers.net.ApiUtil
import org.robolectric.Shadows.shadowOf
import server.ApiServer

/**
 * MyApplication pointed at the server stand-in before it starts (robolectric.properties names it).
 */
class TestApplication : MyApplication() {
    override fun onCreate() {
        ApiUtil.baseUrl = server.baseUrl
        super.onCreate()
    }

    companion object {
        /** One server for the whole run: tests use their own phone numbers. */
        val server: ApiServer by lazy { ApiServer().start() }

        private var phoneSeq = 0

        /** A phone number no other test uses. */
        fun newPhone() = "139%08d".format(++phoneSeq + (System.nanoTime() % 1000) * 10000)

        /** Runs the main looper until [condition] holds, for answers that arrive from other threads. */
        fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }
}
