/*
 * Robolectric tests of the splash screen's startup path. It shows a privacy-policy dialog, then
 * requests permissions with a single retry, and finally routes to LoginActivity or MainActivity.
 * The helpers press a button in the latest dialog, deny every permission in the pending request,
 * and step the main looper in 100 ms slices until an activity with a component class is started.
 * State carries across launches in the default MMKV store, through policy_shown, auto_login and
 * deny_read_phone_state_permission. The server's hit counters are read before a launch and
 * compared afterwards.
 */
package com.ixbenex.lovers.splash

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper.getMainLooper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.ixbenex.lovers.TestApplication
import com.ixbenex.lovers.TestApplication.Companion.waitUntil
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.service.LocationService
import com.ixbenex.lovers.ui.login.LoginActivity
import com.ixbenex.lovers.ui.main.MainActivity
import com.ixbenex.lovers.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import com.xiaa.withyou.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = TestApplication.server

    private fun clickDialog(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /** Answers the pending permission request with every permission refused. */
    private fun refuse(activity: Activity) = shadowOf(activity).lastRequestedPermission.also { req ->
        activity.onRequestPermissionsResult(req.requestCode, req.requestedPermissions,
            IntArray(req.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
    }

    /** The screen the splash goes on to, once the ad config, the ad and the login check are done. */
    private fun nextScreen(activity: Activity): String {
        var screen: String? = null
        waitUntil(8000) {
            // Each poll advances the main looper's clock, so delayed posts such as ad or splash
            // timers can fire while waitUntil keeps checking.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            // skips the platform's permission prompts, which name no class
            screen = generateSequence { shadowOf(activity).nextStartedActivity }.firstNotNullOfOrNull { it.component?.className }
            screen != null
        }
        return screen!!
    }

    @Test
    fun policyDeclinedFinishesAcceptedAsksPermissionsWithOneRetryThenLogin() {
        val declined = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        clickDialog(R.id.tvNegative)
        assertTrue(declined.isFinishing)
        // Declining finishes the activity and must leave the flag unset, so the next launch shows
        // the policy again.
        assertFalse(MMKV.defaultMMKV().decodeBool("policy_shown"))

        // Counted before the second launch so the check after it proves this launch fetched config
        // and share info.
        val configHits = server.hits("/app/config")
        val shareHits = server.hits("/app/share/info")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The location service is started as soon as the splash is created, before the policy is
        // answered.
        assertEquals(LocationService::class.java.name, shadowOf(app).peekNextStartedService().component!!.className)
        assertNull(shadowOf(splash).lastRequestedPermission) // nothing asked before the policy
        clickDialog(R.id.tvPositive)
        assertTrue(MMKV.defaultMMKV().decodeBool("policy_shown"))
        val first = refuse(splash)
        assertTrue(first.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // Advancing 200 ms gives the splash time to post its retry request.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200))
        // A different request record means a second request was made after the first refusal.
        assertNotSame(first, refuse(splash)) // the one retry, refused again
        assertTrue(MMKV.defaultMMKV().decodeBool("deny_read_phone_state_permission"))
        assertEquals(LoginActivity::class.java.name, nextScreen(splash))
        assertTrue(server.hits("/app/config") > configHits && server.hits("/app/share/info") > shareHits)
        assertTrue(splash.isFinishing)

        // accepted once: the next launch neither shows the policy nor asks again for what was granted
        shadowOf(app).grantPermissions(*first.requestedPermissions)
        // Counted before the third launch; an equal count afterwards shows no policy dialog was
        // shown.
        val dialogs = ShadowDialog.getShownDialogs().size
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        // With every permission from the first request granted, no new request is expected.
        assertNull(shadowOf(again).lastRequestedPermission)
        assertEquals(LoginActivity::class.java.name, nextScreen(again))
    }

    @Test
    fun storedTokenLoginGoesToMainAndARefusedOneToLogin() {
        val phone = TestApplication.newPhone()
        var loggedIn = false
        ApiUtil.login(phone, "123456") { ok, _, _ -> loggedIn = ok }
        waitUntil { loggedIn }
        // Both flags are set, so this launch skips the policy dialog and goes straight to the
        // stored-token login. The five granted permissions keep it from stopping at a prompt.
        MMKV.defaultMMKV().encode("auto_login", true)
        MMKV.defaultMMKV().encode("policy_shown", true)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE)

        val tokenHits = server.hits("/login/app/token")
        assertEquals(MainActivity::class.java.name, nextScreen(Robolectric.buildActivity(SplashActivity::class.java).setup().get()))
        // Exactly one token call per launch is expected.
        assertEquals(tokenHits + 1, server.hits("/login/app/token"))

        // Once the server refuses the stored token, the same launch must route to LoginActivity
        // instead of MainActivity.
        server.expireToken(phone)
        assertEquals(LoginActivity::class.java.name, nextScreen(Robolectric.buildActivity(SplashActivity::class.java).setup().get()))
    }
}
