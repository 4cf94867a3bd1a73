/*
 * Tests SplashViewModel.tryAutoLogin and ApiUtil.checkTokenExpires against the shared server's
 * token login. Actions records every String posted on the default EventBus, so the test can see
 * whether the forced-offline action was sent. results gathers each callback value in order, and
 * each wait on its size waits for exactly one more answer.
 */
package com.ixbenex.lovers.net

import androidx.test.core.app.ApplicationProvider
import com.ixbenex.lovers.MyApplication
import com.ixbenex.lovers.TestApplication.Companion.newPhone
import com.ixbenex.lovers.TestApplication.Companion.server
import com.ixbenex.lovers.TestApplication.Companion.waitUntil
import com.ixbenex.lovers.ui.splash.SplashViewModel
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Registered only inside the try block and unregistered in finally, so it sees only what these
 * checks post.
 */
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
        // Stores the flag the login screen sets, because this test logs in through ApiUtil alone.
        MMKV.defaultMMKV().encode("auto_login", true)
    }

    @Test
    fun tokenLoginAndExpiryCheck() {
        val results = mutableListOf<Boolean>()
        val before = server.hits("/login/app/token")
        SplashViewModel().tryAutoLogin { results += it }
        assertEquals(listOf(false), results)
        // Without stored login data, tryAutoLogin answers false before returning and sends no
        // token-login request.
        assertEquals(before, server.hits("/login/app/token"))

        val phone = newPhone()
        login(phone)
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        app.userId = null // as in a new process, which has only the stored login data
        SplashViewModel().tryAutoLogin { results += it }
        waitUntil { results.size == 2 }
        // Auto-login from the stored data must restore the same server user id.
        assertEquals(server.userIdOf(phone), app.userId)

        val actions = Actions()
        EventBus.getDefault().register(actions)
        try {
            ApiUtil.checkTokenExpires(false) { results += it }
            waitUntil { results.size == 3 }
            // With a valid token, the check answers without posting any action.
            assertEquals(listOf<String>(), actions.posted)
            server.expireToken(phone)
            ApiUtil.checkTokenExpires(true) { results += it }
            waitUntil { results.size == 4 }
            // After the token expires, the call with true reports a result but still posts
            // nothing.
            assertEquals(listOf<String>(), actions.posted)
            ApiUtil.checkTokenExpires(false) { results += it }
            waitUntil { results.size == 5 }
            // The call with false posts the forced-offline action exactly once.
            assertEquals(listOf("tech.mkcx.location.ACTION_ON_FORCED_TO_GO_OFFLINE"), actions.posted)
            SplashViewModel().tryAutoLogin { results += it }
            waitUntil { results.size == 6 }
            // The last tryAutoLogin fails with the expired token. Each of the six calls added
            // exactly one value, in call order.
            assertEquals(listOf(false, true, true, false, false, false), results)
        } finally {
            EventBus.getDefault().unregister(actions)
        }
    }
}
