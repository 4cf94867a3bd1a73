package com.ixbenex.lovers.ui.location

import android.os.Bundle
import android.view.View
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.github.commons.base.entity.AbstractTimer
import com.ixbenex.lovers.util.Navigator
import com.ixbenex.lovers.util.UserSession
import com.ixbenex.lovers.jpush.PushMsg
import com.ixbenex.lovers.service.LocationService
import com.ixbenex.lovers.ui.BaseBindingFragment
import com.ixbenex.lovers.ui.main.MainActivity
import com.xiaa.withyou.R
import com.ixbenex.lovers.databinding.LocationFragmentBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the last known location as a single marker on the map. It refreshes on a 5-second timer,
 * on location events and when tracking is switched on.
 */
class LocationFragment : BaseBindingFragment<LocationViewModel, LocationFragmentBinding>() {

    private var aMap: AMap? = null
    private var locationMarker: Marker? = null
    private var locationService: LocationService? = null

    override fun getLayoutId() = R.layout.location_fragment

    override fun getViewModelClass() = LocationViewModel::class.java

    private val locationTimer = object : AbstractTimer(true) {
        override fun onTick() {
            updateLocationMarker()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.viewModel = viewModel

        // This guard prevents a second registration if onActivityCreated runs again for the same
        // instance, because EventBus throws on a duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding.mapView.onCreate(savedInstanceState)
        aMap = binding.mapView.map
        aMap!!.uiSettings.isZoomControlsEnabled = false

        // Turning tracking on redraws the marker at once. Turning it off leaves the current marker
        // in place.
        viewModel.trackingEnabled.observe(viewLifecycleOwner) {
            if (it) {
                updateLocationMarker()
            }
        }

        binding.pathView.setOnClickListener { _ ->
            Navigator.openUserProfile(
                requireActivity(),
                UserSession.getLoginData()!!.userInfo!!.id!!
            )
        }

        // This cast assumes the host is always MainActivity.
        viewModel.unreadHint.value = (activity as MainActivity).hasUnreadMessages()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // Ticks start immediately (0 ms delay) and repeat every 5000 ms.
            locationTimer.start(0L, 5 * 1000)
            binding.mapView.onResume()
            binding.mapView.postDelayed({
                updateLocationMarker()
            }, 300L)
        } else {
            binding.mapView.onPause()
            locationTimer.stop()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocation(location: AMapLocation) {
        updateLocationMarker()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsg(msg: PushMsg) {
        if (msg.msgType == "1") {
            viewModel.unreadHint.value = true
        }
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        // Pausing goes through the hidden path, so the timer also stops when the fragment is
        // paused while visible.
        onHiddenChanged(true)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // Resuming goes through the shown path, which restarts the timer and refreshes the marker.
        onHiddenChanged(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * With no thread mode, this runs on the posting thread, and LiveData.value must be set on the
     * main thread.
     */
    @Subscribe
    fun onStringEvent(action: String) {
        when (action) {
            "com.ixbenex.lovers.ACTION_ON_MSG_READ" -> {
                viewModel.unreadHint.value = false
            }
        }
    }

    private fun updateLocationMarker() {
        // A null value counts as off, as well as false.
        if (viewModel.trackingEnabled.value != true) {
            return
        }

        if (locationService == null) {
            // The service is fetched lazily. If it is still null here, the lookup is retried on
            // the next update.
            locationService = (activity as? MainActivity)?.getLocationService()
        }

        // If there is no last location yet, nothing is drawn.
        locationService?.lastLocation?.let { location ->
            binding.mapView.postDelayed({
                // The old marker is removed first, so the map holds at most one location marker.
                locationMarker?.remove()
                val options = MarkerOptions()

                val lng = LatLng(location.latitude, location.longitude)
                options.position(lng)
                options.icon(
                    BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_location)
                )

                locationMarker = aMap!!.addMarker(options)
                // Every update recenters the camera at zoom 16, which undoes any panning the user
                // has done.
                aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, 16f))
            }, 300L)
        }
    }
}
