/*
 * Shows one user's recorded track on an AMap map: the user id comes from the launching intent, and
 * the view model supplies a loading flag, a date picker and the list of track points. Each new
 * points list clears the map and, if it is not empty, is drawn as a dotted line with start and end
 * markers, and then the camera is fitted to the route. The MapView's lifecycle calls are forwarded
 * from this activity's own callbacks, as the AMap SDK requires.
 */
package com.ixbenex.lovers.ui.path

import android.os.Bundle
import androidx.lifecycle.Observer
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.github.commons.util.UiUtils
import com.ixbenex.lovers.data.entity.LatlngPoint
import com.ixbenex.lovers.databinding.PathActivityBinding
import com.ixbenex.lovers.ui.BaseBindingActivity
import com.ixbenex.lovers.ui.dialog.LoadingDialog
import com.xiaa.withyou.R

class PathActivity : BaseBindingActivity<PathViewModel, PathActivityBinding>() {

    private var aMap: AMap? = null

    private val loadDialog by lazy { LoadingDialog(this) }

    override fun getLayoutId(): Int = R.layout.path_activity

    override fun isToolbarVisible(): Boolean = true

    override fun getViewModelClass(): Class<PathViewModel> = PathViewModel::class.java

    override fun isSwipeBackEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // A missing extra becomes an empty string, so the check below covers both an absent and an
        // empty id.
        viewModel.userId = intent.getStringExtra("user_id").orEmpty()
        if (viewModel.userId.isEmpty()) {
            finish()
            return
        }
        // The MapView must receive onCreate before its map is read on the next line.
        binding.mapView.onCreate(savedInstanceState)
        aMap = binding.mapView.map
        aMap!!.uiSettings.isZoomControlsEnabled = false

        viewModel.loading.observe(this, Observer { loading ->
            if (loading == true) loadDialog.show() else loadDialog.dismiss()
        })

        binding.tipText.setOnClickListener { viewModel.showDatePicker() }

        // Clearing first removes the markers and line of the previous list, so picking another
        // date does not stack routes; an empty list just leaves the map blank.
        viewModel.points.observe(this, Observer { points ->
            aMap?.clear()
            if (points.isNotEmpty()) drawRoute(points)
        })

        binding.backIcon.setOnClickListener { finish() }

        viewModel.initDatePicker(this)
        viewModel.loadTrackPoints()
    }

    private fun drawRoute(points: List<LatlngPoint>) {
        val latlngList = mutableListOf<LatLng>()
        val builder = LatLngBounds.Builder()
        // With one point, index 0 matches the first branch of when, so only the start marker is
        // drawn; with three points, index 0 gets the start marker and index 2 the end marker.
        points.forEachIndexed { index, latlngPoint ->
            val pos = latlngPoint.toLatLng()
            when (index) {
                0 -> addLocationMarker(start = true, latLng = pos)
                points.size - 1 -> addLocationMarker(start = false, latLng = pos)
            }
            latlngList.add(pos)
            builder.include(pos)
        }
        // The line width is 2dp converted to pixels, and the color literal is a Long whose ARGB
        // bits toInt keeps as an Int.
        val polyline = aMap!!.addPolyline(
            PolylineOptions()
                .addAll(latlngList)
                .width(UiUtils.dp2pxF(2f))
                .setDottedLine(true)
                .color(0xFFF49712.toInt())
        )
        polyline.zIndex = 53f
        // 移动地图到包含所有覆盖物的区域
        aMap!!.moveCamera(
            CameraUpdateFactory.newLatLngBounds(
                builder.build(), UiUtils.dp2px(40f)
            )
        )
    }

    private fun addLocationMarker(start: Boolean, latLng: LatLng) {
        aMap!!.addMarker(
            MarkerOptions().apply {
                position(latLng)
                icon(
                    BitmapDescriptorFactory.fromResource(
                        if (start) R.drawable.ic_location else R.drawable.ic_end_point
                    )
                )
            }
        )
    }

    /**
     * The map view is destroyed before the superclass teardown, the reverse of the order used in
     * onCreate.
     */
    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    /**
     * Saving the map view's state into the same bundle lets onCreate pass it back to
     * mapView.onCreate when the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }
}
