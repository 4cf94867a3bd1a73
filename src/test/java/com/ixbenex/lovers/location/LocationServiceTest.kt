/*
 * Drives the location flow end to end on Robolectric: a logged-in user, a LocationService created
 * and bound by hand, and MainActivity's location fragment. GPS fixes are injected through the
 * shadow LocationManager. The test checks that each fix reaches the server, and that a fix whose
 * upload fails is kept in the not-uploaded store and sent up with the next one. It also checks
 * that the map marker follows fixes only while tracking runs, and that the message icon and the
 * track and message buttons react.
 */
package com.ixbenex.lovers.location

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLng
import com.ixbenex.lovers.TestApplication.Companion.server
import com.ixbenex.lovers.TestApplication.Companion.waitUntil
import com.ixbenex.lovers.data.source.DataSourceManager
import com.ixbenex.lovers.databinding.LocationFragmentBinding
import com.ixbenex.lovers.jpush.PushMsg
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.service.LocationService
import com.ixbenex.lovers.ui.main.MainActivity
import com.ixbenex.lovers.ui.msg.MsgActivity
import com.ixbenex.lovers.ui.path.PathActivity
import com.xiaa.withyou.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val lm = app.getSystemService(LocationManager::class.java)
    /**
     * Counts fixes, so each one gets a distinct, increasing time stamp and elapsed-realtime stamp.
     */
    private var n = 0L

    private fun fix(lat: Double, lng: Double) {
        n++
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 5f
            // Stamps start a minute back and rise by one second per fix: the third fix is stamped
            // 57 s before now, so stamps stay in the past and in order.
            time = System.currentTimeMillis() - 60_000 + n * 1000
            // Elapsed realtime of n seconds, matching the one-second spacing of the wall-clock
            // stamps.
            elapsedRealtimeNanos = n * 1_000_000_000L
        })
    }

    /**
     * 400 ms of main-looper time by default, for posted UI updates to run.
     */
    private fun idle(ms: Long = 400) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun fixesAreUploadedAndDrawn_failedUploadGoesUpLater() {
        // Permissions and an enabled GPS provider are set before the service is created, so it can
        // ask for updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val phone = com.ixbenex.lovers.TestApplication.newPhone()
        var loggedIn = false
        ApiUtil.login(phone, "123456") { ok, _, _ -> loggedIn = ok }
        waitUntil { loggedIn }
        val userId = server.userIdOf(phone)
        val service = Robolectric.buildService(LocationService::class.java).create().get()
        // Any bindService for LocationService now returns this instance's binder, so the activity
        // and the test share one service.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LocationService::class.java), service.onBind(null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MAIN_LOCATION is the tag under which MainActivity holds its location fragment.
        val root = activity.supportFragmentManager.findFragmentByTag("MAIN_LOCATION")!!.requireView()
        val binding = DataBindingUtil.getBinding<LocationFragmentBinding>(root)!!
        val map = activity.findViewById<TextureMapView>(R.id.mapView).map

        fix(30.1, 120.1)
        // The first fix is uploaded on its own; the marker check then waits for the looper to draw
        // it.
        waitUntil { server.recordsOf(userId).size == 1 }
        idle()
        assertEquals(listOf(LatLng(30.1, 120.1)), map.markers.map { it.position })

        // a failed upload waits in the local store and goes up with the next fix
        val waiting = DataSourceManager.getNotUploadedPointDataSource(app)
        server.failPath("/location/upload", true)
        fix(30.2, 120.2)
        // Waits until the fix whose upload failed lands in the not-uploaded store.
        waitUntil { waiting.getPoints(userId, LocationService.OBJECT_TYPE_LOCATION).size == 1 }
        server.failPath("/location/upload", false)
        fix(30.3, 120.3)
        // The next good upload sends the waiting point too: the server holds three records and the
        // store is empty again.
        waitUntil { server.recordsOf(userId).size == 3 && waiting.getPoints(userId, 0).isEmpty() }
        // The server keeps fix order 30.1, 30.2, 30.3, so the delayed point is not put out of
        // order.
        assertEquals(listOf(30.1, 30.2, 30.3), server.recordsOf(userId).map { it.latitude })
        assertEquals(LatLng(30.3, 120.3), service.lastLocation!!.let { LatLng(it.latitude, it.longitude) })

        // pause keeps the marker where it is, resume redraws it at the last location
        val startPause = (root as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
            .first { it is TextView && it.text == "暂停" } as TextView
        // The toggle is found by its label among the fragment root's direct children; a tap pauses
        // tracking and relabels the toggle.
        startPause.performClick()
        idle()
        assertEquals("开始", startPause.text.toString())
        fix(30.4, 120.4)
        idle()
        // While paused, the 30.4 fix arrives but the marker stays at 30.3; on resume it jumps to
        // 30.4.
        assertEquals(listOf(LatLng(30.3, 120.3)), map.markers.map { it.position })
        startPause.performClick()
        idle()
        assertEquals(listOf(LatLng(30.4, 120.4)), map.markers.map { it.position })

        // unread hint raised by a friend request push, cleared when messages are read
        EventBus.getDefault().post(PushMsg("1", "request"))
        // A request push switches to the new-message icon, and the read action switches it back.
        idle()
        // createdFromResId tells which drawable resource the icon currently shows.
        assertEquals(R.drawable.ic_msg_new, shadowOf(binding.messageIcon.drawable).createdFromResId)
        EventBus.getDefault().post("com.ixbenex.lovers.ACTION_ON_MSG_READ")
        idle()
        assertEquals(R.drawable.ic_msg, shadowOf(binding.messageIcon.drawable).createdFromResId)

        binding.pathView.performClick()
        val track = shadowOf(activity).nextStartedActivity
        assertEquals(PathActivity::class.java.name, track.component!!.className)
        // The track screen opens for the logged-in user's id.
        assertEquals(userId, track.getStringExtra("user_id"))
        binding.messageIcon.performClick()
        assertEquals(MsgActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
