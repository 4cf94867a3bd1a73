/*
 * The service starts one AMap client when created and receives every fix in onLocationChanged.
 * That method drops failed fixes, remembers the last good one, posts it and passes it to
 * updateLocation. Bound clients reach the running instance through LocationBinder to read
 * lastLocation or to force an upload. Uploads run on the application executor: the stored points
 * of the location type are read and sent together with the new fix. The callback then either
 * deletes the sent stored points or stores the new fix for a later try.
 */
package com.ixbenex.lovers.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import cn.wandersnail.http.s.c_2
import com.alibaba.fastjson.JSONObject
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.github.commons.util.Logger
import com.ixbenex.lovers.MyApplication
import com.ixbenex.lovers.data.entity.NotUploadedPoint
import com.ixbenex.lovers.data.entity.Resp
import com.ixbenex.lovers.data.source.DataSourceManager
import com.ixbenex.lovers.net.ApiCallback
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.util.UserSession
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Keeps locating the device, posts each fix on EventBus and uploads it for the signed-in user.
 * A point that fails to upload waits in the local store and goes up with the next upload.
 */
class LocationService : Service(), AMapLocationListener {
    var lastLocation: AMapLocation? = null
        private set

    private var client: AMapLocationClient? = null
    /**
     * Time of the last fix handed to an upload, whether or not that upload succeeded; 0 before the
     * first.
     */
    private var lastUploadedTime = 0L
    private val notUploadedPoints by lazy { DataSourceManager.getNotUploadedPointDataSource(this) }

    inner class LocationBinder : Binder() {
        val service: LocationService
            get() = this@LocationService
    }

    override fun onCreate() {
        super.onCreate()
        client = AMapLocationClient(applicationContext).apply {
            setLocationOption(
                AMapLocationClientOption()
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                    .setInterval(LOCATION_INTERVAL)
            )
            setLocationListener(this@LocationService)
            startLocation()
        }
    }

    /**
     * START_STICKY lets the system recreate the service after killing it, then with a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) = START_STICKY

    override fun onBind(intent: Intent?): IBinder = LocationBinder()

    override fun onDestroy() {
        client?.stopLocation()
        client?.onDestroy()
        client = null
        super.onDestroy()
    }

    override fun onLocationChanged(location: AMapLocation) {
        // A nonzero errorCode marks a failed fix; it neither replaces lastLocation nor reaches
        // upload.
        if (location.errorCode != 0) {
            Logger.e(TAG, "定位失败：${location.errorCode}")
            return
        }
        lastLocation = location
        EventBus.getDefault().post(location)
        updateLocation(location, false)
    }

    /**
     * Uploads the fix with every point still waiting. Without force a fix already uploaded is
     * skipped; nothing is uploaded while no user is signed in.
     */
    fun updateLocation(location: AMapLocation, force: Boolean) {
        val userId = UserSession.getLoginData()?.userInfo?.id ?: return
        // Example: two callbacks with time 1000 upload only once unless force is true.
        if (!force && location.time == lastUploadedTime) return
        lastUploadedTime = location.time
        val point = NotUploadedPoint().apply {
            this.userId = userId
            objectType = OBJECT_TYPE_LOCATION
            latitude = location.latitude
            longitude = location.longitude
            time = location.time
        }
        MyApplication.instance.executor.execute {
            // Only the points read here are deleted on success, so points stored after this read
            // stay for the next upload.
            val waiting = notUploadedPoints.getPoints(userId, OBJECT_TYPE_LOCATION)
            val body = JSONObject()
            // Stored points come oldest first and the new fix last: stored points at 1000 and 2000
            // plus a fix at 3000 send three points in that order.
            body["points"] = (waiting + point).map {
                mapOf("latitude" to it.latitude, "longitude" to it.longitude, "time" to it.time)
            }
            ApiUtil.putWithBody("/location/upload", body.toJSONString(), c_2(Resp::class.java), object : ApiCallback<Resp>() {
                override fun onSuccess(resp: Resp) {
                    if (resp.isSuccessful) {
                        GlobalScope.launch { notUploadedPoints.delete(waiting) }
                    } else {
                        Logger.e(TAG, "位置上传失败：${resp.msg}")
                        // Only the new fix is stored; the points read earlier are already stored
                        // and stay there.
                        GlobalScope.launch { notUploadedPoints.insert(point) }
                    }
                }

                override fun onError(t: Throwable) {
                    Logger.e(TAG, "位置上传失败：${t.message}")
                    GlobalScope.launch { notUploadedPoints.insert(point) }
                }
            })
        }
    }

    companion object {
        private const val TAG = "LocationService"
        /**
         * 10000 milliseconds: one fix every ten seconds.
         */
        private const val LOCATION_INTERVAL = 10_000L
        const val OBJECT_TYPE_LOCATION = 0
    }
}
