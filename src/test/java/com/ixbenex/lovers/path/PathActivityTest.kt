/*
 * Tests PathActivity's day track: which points from the server are drawn for a chosen day, as a
 * single dotted polyline with start and end markers, and how a day shown before is served from a
 * cache that is topped up from the server. Times are built from today's midnight, yesterday's
 * midnight and an hour in milliseconds. login returns a fresh server user id, and open starts the
 * screen for it. pick drives the date picker and waits until loading ends with the expected number
 * of polylines.
 */
package com.ixbenex.lovers.path

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.github.commons.util.DateUtils
import com.ixbenex.lovers.TestApplication
import com.ixbenex.lovers.TestApplication.Companion.server
import com.ixbenex.lovers.TestApplication.Companion.waitUntil
import com.ixbenex.lovers.data.entity.LatlngPoint
import com.ixbenex.lovers.databinding.PathActivityBinding
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.ui.path.PathActivity
import com.ixbenex.lovers.ui.path.PathViewModel
import com.xiaa.withyou.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PathActivityTest {
    /**
     * Read once per test instance, so today, yesterday and every point time in a test share one
     * clock.
     */
    private val now = System.currentTimeMillis()
    private val today = DateUtils.getStartOfDay(now)
    private val yesterday = DateUtils.getDay(today, -1)
    private val hour = 3_600_000L

    private fun login(): String {
        val phone = TestApplication.newPhone()
        var done = false
        // done only becomes true on a successful login, so a failed login lets the wait time out.
        ApiUtil.login(phone, "123456") { ok, _, _ -> done = ok }
        waitUntil { done }
        return server.userIdOf(phone)
    }

    /**
     * The user id is passed as the user_id extra, which the screen needs in order to stay open.
     */
    private fun open(userId: String) = Robolectric.buildActivity(PathActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), PathActivity::class.java).putExtra("user_id", userId)).setup().get()

    private fun PathActivity.map(): AMap = findViewById<MapView>(R.id.mapView).map

    /** Picks [day] in the screen's date picker and waits until loading ends with the track drawn, or none. */
    private fun PathActivity.pick(day: Long, drawn: Boolean = true): DatePickerDialog {
        // The date picker opens from the tipText view in the binding attached to topView.
        DataBindingUtil.findBinding<PathActivityBinding>(findViewById(R.id.topView))!!.tipText.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Splits the day into year, month and day of month for updateDate. Calendar and DatePicker
        // both count months from zero.
        val c = Calendar.getInstance().apply { timeInMillis = day }
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the handlers the button click queued before the polling starts.
        shadowOf(Looper.getMainLooper()).idle()
        val loading = ViewModelProvider(this).get(PathViewModel::class.java).loading
        // Loading alone could end before the map is redrawn, so the polyline count is checked too:
        // one when a track is expected, none otherwise.
        waitUntil { loading.value == false && map().polylines.size == (if (drawn) 1 else 0) }
        return dialog
    }

    /**
     * single() makes the test fail if more than one track is drawn.
     */
    private fun AMap.track() = polylines.single().points

    @Test
    fun dayTrackIsDrawnFromServerThenFromCache() {
        // Without a user_id extra the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(PathActivity::class.java).setup().get().isFinishing)
        val userId = login()
        val points = listOf(LatlngPoint(userId, 30.1, 120.1, yesterday + 8 * hour),
            LatlngPoint(userId, 30.2, 120.2, yesterday + 9 * hour), LatlngPoint(userId, 30.3, 120.3, yesterday + 10 * hour))
        server.addRecords(userId, points)
        val activity = open(userId)
        // All points lie yesterday, so the screen's first day, today, shows the no-track toast and
        // draws no line.
        waitUntil { ShadowToast.getTextOfLatestToast() == "未查询到轨迹" }
        assertEquals(0, activity.map().polylines.size)

        val dialog = activity.pick(yesterday)
        // The picker allows days from 30 days back up to today.
        assertEquals(DateUtils.getStartOfDay(DateUtils.getDay(now, -30)), DateUtils.getStartOfDay(dialog.datePicker.minDate))
        assertEquals(today, DateUtils.getStartOfDay(dialog.datePicker.maxDate))
        val map = activity.map()
        assertEquals(points.map { it.toLatLng() }, map.track())
        assertTrue(map.polylines.single().isDottedLine)
        // Markers sit at the first and last points, in that order, with the location and end-point
        // icons.
        assertEquals(listOf(LatLng(30.1, 120.1), LatLng(30.3, 120.3)), map.markers.map { it.position })
        assertEquals(listOf(R.drawable.ic_location, R.drawable.ic_end_point), map.markers.map { it.icon.resourceId })

        // the day again: its cache, and what the server holds from the last cached point on
        server.addRecords(userId, listOf(LatlngPoint(userId, 30.15, 120.15, yesterday + 8 * hour + 1),
            LatlngPoint(userId, 30.4, 120.4, yesterday + 11 * hour)))
        activity.pick(yesterday)
        // Only the 11:00 point is added. The point 1 ms after 08:00 is earlier than the last
        // cached point, so it is not asked for.
        assertEquals(points.map { it.toLatLng() } + LatLng(30.4, 120.4), map.track())

        // today has no records: no cached day is drawn as today's track
        ShadowToast.reset()
        // Today holds no records, so no line may be drawn, and the cached yesterday must not show
        // in its place.
        activity.pick(today, drawn = false)
        waitUntil { ShadowToast.getTextOfLatestToast() == "未查询到轨迹" }
    }

    @Test
    fun todayIsFetchedSinceTheLastCachedPointAndEachDayKeepsItsBounds() {
        val userId = login()
        // Halfway between midnight and now, so the point lies today and in the past.
        val mid = today + (now - today) / 2
        // One point falls 1 ms before today's midnight and one exactly at midnight, which tests
        // both edges of a day.
        server.addRecords(userId, listOf(LatlngPoint(userId, 30.0, 120.0, yesterday + 12 * hour),
            LatlngPoint(userId, 30.9, 120.9, today - 1), LatlngPoint(userId, 31.0, 121.0, today),
            LatlngPoint(userId, 31.1, 121.1, mid)))
        val activity = open(userId)
        waitUntil { activity.map().polylines.size == 1 }
        // today starts at midnight, inclusive
        assertEquals(listOf(LatLng(31.0, 121.0), LatLng(31.1, 121.1)), activity.map().track())

        // another day runs from its midnight to the last millisecond before the next one
        activity.pick(yesterday)
        assertEquals(listOf(LatLng(30.0, 120.0), LatLng(30.9, 120.9)), activity.map().track())

        // today again: only what came after the last cached point is asked for, and only today's points show
        server.addRecords(userId, listOf(LatlngPoint(userId, 31.05, 121.05, today + 1),
            LatlngPoint(userId, 31.2, 121.2, now)))
        activity.pick(today)
        // The point at today + 1 ms comes before the last cached point, mid, so it is not fetched.
        // The point at now is fetched and appended.
        assertEquals(listOf(LatLng(31.0, 121.0), LatLng(31.1, 121.1), LatLng(31.2, 121.2)), activity.map().track())
    }
}
