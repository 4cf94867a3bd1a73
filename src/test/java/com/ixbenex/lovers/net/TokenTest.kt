package com.ixbenex.lovers.net

import android.Manifest
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ixbenex.lovers.MyApplication
import com.ixbenex.lovers.TestApplication.Companion.newPhone
import com.ixbenex.lovers.TestApplication.Companion.server
import com.ixbenex.lovers.TestApplication.Companion.waitUntil
import com.ixbenex.lovers.ui.login.LoginActivity
import com.ixbenex.lovers.ui.main.MainActivity
import com.ixbenex.lovers.ui.splash.SplashActivity
import com.ixbenex.lovers.ui.splash.SplashViewModel
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class Actions {
    val posted = mutableListOf<String>()

    @Subscribe
    fun on(action: String) {
        posted += action
    }
}

@RunWith(RobolectricTestRunner::class)
class TokenTest {
    private fun login(phone: String) {
        var done = false
        ApiUtil.login(phone, "123456") { _, _, _ -> done = true }
        waitUntil { done }
        MMKV.defaultMMKV().encode("auto_login", true)
    }

    /** Where a new SplashActivity goes once its splash ad (which waits for the ad config) and the token login are done. */
    private fun splashGoesTo(): String? {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        repeat(1000) {
            shadowOf(activity).nextStartedActivity?.let { return it.component?.className }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun splashSignsInWithStoredTokenUnlessRefused() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        shadowOf(app).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.READ_PHONE_STATE
        )
        MMKV.defaultMMKV().encode("policy_shown", true)
        val phone = newPhone()
        login(phone)
        assertEquals(MainActivity::class.java.name, splashGoesTo())
        server.expireToken(phone)
        assertEquals(LoginActivity::class.java.name, splashGoesTo())
    }

    @Test
    fun tokenLoginAndExpiryCheck() {
        val results = mutableListOf<Boolean>()
        val before = server.hits("/login/app/token")
        SplashViewModel().tryAutoLogin { results += it }
        assertEquals(listOf(false), results)
        assertEquals(before, server.hits("/login/app/token"))

        val phone = newPhone()
        login(phone)
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        app.userId = null // as in a new process, which has only the stored login data
        SplashViewModel().tryAutoLogin { results += it }
        waitUntil { results.size == 2 }
        assertEquals(server.userIdOf(phone), app.userId)

        val actions = Actions()
        EventBus.getDefault().register(actions)
        try {
            ApiUtil.checkTokenExpires(false) { results += it }
            waitUntil { results.size == 3 }
            assertEquals(listOf<String>(), actions.posted)
            server.expireToken(phone)
            ApiUtil.checkTokenExpires(true) { results += it }
            waitUntil { results.size == 4 }
            assertEquals(listOf<String>(), actions.posted)
            ApiUtil.checkTokenExpires(false) { results += it }
            waitUntil { results.size == 5 }
            assertEquals(listOf("tech.mkcx.location.ACTION_ON_FORCED_TO_GO_OFFLINE"), actions.posted)
            SplashViewModel().tryAutoLogin { results += it }
            waitUntil { results.size == 6 }
            assertEquals(listOf(false, true, true, false, false, false), results)
        } finally {
            EventBus.getDefault().unregister(actions)
        }
    }
}
