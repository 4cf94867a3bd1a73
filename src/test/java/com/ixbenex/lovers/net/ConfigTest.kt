/*
 * Tests how ApiUtil.fetchAppConfig uses the shared server's /app/config: what it stores through
 * UserSession, when it skips a request, what a failed fetch leaves untouched, and how the ad
 * switch reaches MyApplication.canAdShow. config is the server's live config object, so tests
 * change the server's answers by editing its fields. restoreServer puts back the values other
 * tests expect and clears the forced failure. The last fetch time is kept in MMKV under
 * last_get_config_time.
 */
package com.ixbenex.lovers.net

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ixbenex.lovers.MyApplication
import com.ixbenex.lovers.TestApplication.Companion.newPhone
import com.ixbenex.lovers.TestApplication.Companion.server
import com.ixbenex.lovers.TestApplication.Companion.waitUntil
import com.ixbenex.lovers.data.entity.AppConfig
import com.ixbenex.lovers.util.UserSession
import com.mob.MobSDK
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConfigTest {
    /**
     * A getter, so each use reads the current application object.
     */
    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()
    private val config = server.appConfig()
    /**
     * Captured when the test instance is built, before the test changes it, so restoreServer can
     * put it back.
     */
    private val oldMob = config.mobTechApp

    @After
    fun restoreServer() {
        config.serviceEmail = "service@lovers.example"
        config.isShowAd = true
        config.mobTechApp = oldMob
        server.failPath("/app/config", false)
    }

    private fun email() = UserSession.getAppConfig()?.serviceEmail

    private fun lastTime() = MMKV.defaultMMKV().decodeLong("last_get_config_time")

    @Test
    fun configFetchedUntilLoggedInThenThrottledUnlessForced() {
        // nanoTime makes the key differ from any key an earlier fetch could have passed on, so the
        // check below proves this fetch did it.
        val key = "mob-${System.nanoTime()}"
        config.mobTechApp = AppConfig.MobTechApp(key, "secret")
        val hits = server.hits("/app/config")
        ApiUtil.fetchAppConfig()
        waitUntil { email() != null }
        assertEquals(key, MobSDK.getAppKey())

        var done = false
        ApiUtil.login(newPhone(), "123456") { _, _, _ -> done = true }
        waitUntil { done }
        ApiUtil.fetchAppConfig() // within 30 minutes, but not yet marked logged in: sent
        waitUntil { app.isLoggedIn }
        config.serviceEmail = "second@lovers.example"
        ApiUtil.fetchAppConfig() // logged in, within 30 minutes: not sent
        ApiUtil.fetchAppConfig(true)
        waitUntil { email() == "second@lovers.example" }
        // Three requests reached the server: the first fetch, the one made before the logged-in
        // mark, and the forced one. The throttled call sent nothing.
        assertEquals(hits + 3, server.hits("/app/config"))

        // Moves the stored fetch time 31 minutes back, outside the throttle window, so an unforced
        // fetch is sent again even while logged in.
        MMKV.defaultMMKV().encode("last_get_config_time", System.currentTimeMillis() - 31 * 60 * 1000)
        config.serviceEmail = "third@lovers.example"
        ApiUtil.fetchAppConfig()
        waitUntil { email() == "third@lovers.example" }
    }

    @Test
    fun failedFetchKeepsConfigAndTime() {
        ApiUtil.fetchAppConfig(true)
        waitUntil { email() != null }
        val time = lastTime()
        // Counts log lines under the HttpUtil tag that start with the config-failure prefix, so
        // each failed fetch adds exactly one.
        fun failures() = ShadowLog.getLogsForTag("HttpUtil").count { it.msg.startsWith("APP配置获取失败") }
        config.serviceEmail = "changed@lovers.example"
        // The first failure is an error answer from the server, and the second is a connection
        // that cannot be made.
        server.failPath("/app/config", true)
        ApiUtil.fetchAppConfig(true)
        waitUntil { failures() == 1 }
        val url = ApiUtil.baseUrl
        ApiUtil.baseUrl = "http://127.0.0.1:1/lpcp" // nothing listens there
        try {
            ApiUtil.fetchAppConfig(true)
            waitUntil { failures() == 2 }
        } finally {
            // Restored in finally, because ApiUtil.baseUrl is shared by every later request in the
            // run.
            ApiUtil.baseUrl = url
        }
        // Neither failure may replace the stored config or move the stored fetch time.
        assertEquals("service@lovers.example", email())
        assertEquals(time, lastTime())
    }

    @Test
    fun canAdShowFollowsAdConfigAndAppConfig() {
        // Each poll also advances the main looper by 100 ms, so work the app posts there at
        // startup can run and set isConfigLoaded.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); app.isConfigLoaded }
        assertTrue(app.canAdShow())
        // Turning ads off on the server and forcing a fetch must make canAdShow false.
        config.isShowAd = false
        ApiUtil.fetchAppConfig(true)
        waitUntil { UserSession.getAppConfig() != null }
        assertFalse(app.canAdShow())
    }
}
