/*
 * Robolectric tests of the ad plumbing, run against the test ApiServer. They cover a splash ad
 * shown after a long stay in the background, the ad factories and the reward-video flow once the
 * ad config has loaded, and the all-off behaviour when /ad/config fails. The config arrives
 * asynchronously, so each test first runs the main looper until the app reports canAdShow() or
 * isConfigLoaded. The failing case swaps in NoAdConfigApp, which arms the failure before
 * super.onCreate runs.
 */
package com.ixbenex.lovers.ads

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ixbenex.lovers.AdHelper
import com.ixbenex.lovers.MyApplication
import com.ixbenex.lovers.RewardVideoCallback
import com.ixbenex.lovers.TestApplication
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.ui.main.MainActivity
import com.ixbenex.lovers.ui.splash.SplashAdActivity
import com.xiaa.withyou.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Starts with /ad/config failing, so the ad provider is never initialised. */
class NoAdConfigApp : MyApplication() {
    override fun onCreate() {
        ApiUtil.baseUrl = TestApplication.server.baseUrl
        // Armed before super.onCreate, so the app's first request for the config already fails;
        // the test turns it off again in a finally block because one server serves the whole run.
        TestApplication.server.failPath("/ad/config", true)
        super.onCreate()
    }
}

/** MyApplication is instrumented so that its System.currentTimeMillis() follows Robolectric's clock. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.ixbenex.lovers.MyApplication"])
class AdsTest {
    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    /** Lets the main looper's clock run (the ad config lands 200 ms after its answer) until [condition] holds. */
    private fun idleUntil(condition: () -> Boolean) {
        // At most 1000 rounds of 100 ms looper time plus a 10 ms real sleep for answers from other
        // threads, so about 100 s of simulated time before it gives up.
        repeat(1000) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        error("condition not met")
    }

    @Test
    fun splashAdShowsOnReturnAfterMoreThanTwoMinutesInBackground() {
        idleUntil { app.canAdShow() }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        fun returnAfter(minutes: Long): String? {
            // Stopping and then restarting the same controller simulates leaving the app and
            // coming back; the clock advance in between is the background time under test.
            controller.pause().stop()
            ShadowSystemClock.advanceBy(Duration.ofMinutes(minutes))
            controller.restart().resume()
            // Drains every queued start and keeps only the last one, so a start left from an
            // earlier return cannot be mistaken for the one under test.
            return generateSequence { shadowOf(main).nextStartedActivity }.lastOrNull()?.component?.className
        }
        // One minute is under the two-minute threshold in the test name, so nothing starts; three
        // minutes is over it and opens the splash ad.
        assertNull(returnAfter(1))
        val adIntent = returnAfter(3)
        assertEquals(SplashAdActivity::class.java.name, adIntent)

        val ad = Robolectric.buildActivity(SplashAdActivity::class.java).setup().get()
        // The splash ad screen closes itself, and the test ends once it is finishing.
        idleUntil { ad.isFinishing }
    }

    @Test
    fun factoriesAndRewardVideo() {
        idleUntil { app.canAdShow() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        // Each factory has to return an ad object that carries the show interval it was given.
        assertEquals(5L, AdHelper.createBannerAd(activity, container, 5L)!!.showInterval)
        assertEquals(6L, AdHelper.createInterstitialAd(activity, 6L)!!.showInterval)
        assertEquals(7L, AdHelper.createNativeAd(activity, container, 1, 7L)!!.showInterval)
        assertEquals(8L, AdHelper.createSplashAd(activity, container, 0, 8L)!!.showInterval)

        var result: Boolean? = null
        // The callback does not fire during the call; it fires later, with false, once the looper
        // has run.
        AdHelper.showRewardVideo(activity, "看完才有奖励", 0L) { result = it }
        assertNull(result)
        idleUntil { result != null }
        assertFalse(result!!)

        // onAbort reports true to the callback and shows a dialog with the given message in
        // tvContent.
        RewardVideoCallback({ result = it }, activity, "看完才有奖励").onAbort()
        assertTrue(result!!)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("看完才有奖励", dialog.findViewById<TextView>(R.id.tvContent).text.toString())
    }

    @Test
    @Config(application = NoAdConfigApp::class)
    fun failedAdConfigMeansNoAds() {
        try {
            // try/finally, so /ad/config stops failing for later tests even if loading never
            // completes.
            idleUntil { app.isConfigLoaded }
        } finally {
            TestApplication.server.failPath("/ad/config", false)
        }
        assertFalse(app.canAdShow())
        val activity = Robolectric.buildActivity(SplashAdActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertNull(AdHelper.createBannerAd(activity, FrameLayout(activity), 0L))
        assertNull(AdHelper.createInterstitialAd(activity, 0L))
        assertNull(AdHelper.createNativeAd(activity, FrameLayout(activity), 0, 0L))
        var result: Boolean? = null
        AdHelper.showRewardVideo(activity, "", 0L) { result = it }
        // With no config, the reward callback fires at once with false, without any looper time.
        assertEquals(false, result)
    }
}
