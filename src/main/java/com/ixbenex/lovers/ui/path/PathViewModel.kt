/*
 * Loads one user's track points for a chosen day and publishes them through LiveData for the path
 * screen. A date picker feeds setSelectedDate, which stores the day, updates dateText and calls
 * loadTrackPoints. loadTrackPoints reads the local cache in a coroutine, then calls
 * getPointsFromServer for the whole day or only its uncovered tail, and server results are merged
 * into the cache and published again. The loading flag is shared by every path: it is set when a
 * load starts, blocks overlapping loads, and each server outcome clears it. userId must be set and
 * initDatePicker called before loadTrackPoints or showDatePicker run.
 */
package com.ixbenex.lovers.ui.path

import android.app.Activity
import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.http.s.c_2
import com.github.commons.util.DateUtils
import com.github.commons.util.Logger
import com.github.commons.util.ToastUtils
import com.ixbenex.lovers.MyApplication
import com.ixbenex.lovers.data.entity.LatlngPoint
import com.ixbenex.lovers.data.entity.LocationPointsResp
import com.ixbenex.lovers.data.source.DataSourceManager
import com.ixbenex.lovers.data.source.local.LatlngPointDataSource
import com.ixbenex.lovers.net.ApiCallback
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.ui.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * @desc   : 轨迹
 */
class PathViewModel : BaseViewModel() {
    private var datePickerDialog: DatePickerDialog? = null
    private val dataSource: LatlngPointDataSource = DataSourceManager.getLatlngPointDataSource(MyApplication.instance)
    val dateText = MutableLiveData<String>()
    /**
     * Holds a time inside the selected day, not necessarily its midnight: setSelectedDate keeps
     * the current time of day, and loadTrackPoints normalises the value with getStartOfDay.
     */
    var selectedDayMillis = DateUtils.getStartOfDay(System.currentTimeMillis())
    val loading = MutableLiveData<Boolean>()
    val points = MutableLiveData<List<LatlngPoint>>()
    private val minDate = DateUtils.getDay(System.currentTimeMillis(), -30)
    /**
     * Must be assigned before loadTrackPoints reads it; reading it unset throws.
     */
    lateinit var userId: String

    init {
        dateText.value = SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(System.currentTimeMillis())
        points.value = emptyList()
    }

    /**
     * Requests up to 2000 records between startTime and endTime. saveLocal true means the range
     * may be only part of the day, so results are merged into the cache and the day is re-read
     * from midnight; false means the cache had nothing and the response is shown as it comes.
     */
    private fun getPointsFromServer(targetUserId: String, startTime: Long, endTime: Long, saveLocal: Boolean) {
        val params = HashMap<String, Any>()
        params["targetUserId"] = targetUserId
        params["startTime"] = startTime
        params["endTime"] = endTime
        params["size"] = 2000
        ApiUtil.putWithParams(
            "/location/record/list",
            params,
            c_2(LocationPointsResp::class.java),
            object : ApiCallback<LocationPointsResp>() {
                override fun onSuccess(resp: LocationPointsResp) {
                    // An unsuccessful response and an empty or missing record list both take the
                    // failure branch.
                    if (resp.isSuccessful && !resp.data?.records.isNullOrEmpty()) {
                        if (saveLocal) {
                            // Records are merged into the cache, skipping ones already stored
                            // (compared by LatlngPoint equality). The day's whole cached list
                            // is then published, because the request may cover only the tail of
                            // the day.
                            GlobalScope.launch {
                                val list = ArrayList<LatlngPoint>()
                                // The duplicate check runs against all of the user's cached
                                // points, not only this day's.
                                val dbRecords = dataSource.queryAllPoints(targetUserId)
                                for (record in resp.data!!.records) {
                                    if (!dbRecords.contains(record)) {
                                        list.add(record)
                                    }
                                }
                                dataSource.insertPoints(list)
                                // Reads from midnight of startTime rather than from startTime, so
                                // points cached earlier in the day are published together with the
                                // new ones.
                                val records = dataSource.queryPoints(targetUserId, DateUtils.getStartOfDay(startTime), endTime)
                                this@PathViewModel.points.postValue(records)
                                loading.postValue(false)
                                if (records.isEmpty()) {
                                    ToastUtils.showShort("未查询到轨迹")
                                }
                            }
                        } else {
                            // The insert runs in the background while the response is published
                            // straight away, so the display does not wait for the cache write.
                            GlobalScope.launch {
                                dataSource.insertPoints(resp.data!!.records)
                            }
                            this@PathViewModel.points.value = resp.data!!.records
                        }
                    } else {
                        Logger.e("PathViewModel", "轨迹查询失败：${resp.msg}, size = ${resp.data?.records?.size}")
                        // Without the cache there is nothing else to show; with it, the day's
                        // cached points still replace the empty list that loadTrackPoints set.
                        if (!saveLocal) {
                            ToastUtils.showShort("未查询到轨迹")
                        } else {
                            GlobalScope.launch {
                                val records = dataSource.queryPoints(targetUserId, DateUtils.getStartOfDay(startTime), endTime)
                                this@PathViewModel.points.postValue(records)
                                loading.postValue(false)
                                if (records.isEmpty()) {
                                    ToastUtils.showShort("未查询到轨迹")
                                }
                            }
                        }
                    }
                    // With the cache, it is cleared once the launched work has posted the points.
                    if (!saveLocal) loading.value = false
                }

                override fun onError(t: Throwable) {
                    // Points already published from the cache before the request stay on screen;
                    // only the loading flag and a toast change.
                    loading.value = false
                    ToastUtils.showShort("未查询到轨迹")
                    Logger.e("PathViewModel", "轨迹查询失败：${t.message}")
                }
            })
    }

    private fun setSelectedDate(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        // Month is zero-based, as DatePicker delivers it; hour, minute and second keep the current
        // values until loadTrackPoints strips them.
        calendar.set(year, month, day)
        selectedDayMillis = calendar.timeInMillis
        dateText.value = SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(selectedDayMillis)
        loadTrackPoints()
    }

    /**
     * 初始化日期选择器
     */
    fun initDatePicker(activity: Activity) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        datePickerDialog = DatePickerDialog(
            activity,
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                    setSelectedDate(year, month, dayOfMonth)
                }
            }, year, month, day
        )
        // maxDate is the moment of this call, while minDate was fixed when the view model was
        // created.
        val datePicker = datePickerDialog!!.datePicker
        //日期选择器最小日期是30天前
        datePicker.maxDate = System.currentTimeMillis()
        datePicker.minDate = minDate
    }

    /**
     * 加载轨迹点
     */
    fun loadTrackPoints() {
        // Returns while a load is in progress; when called from setSelectedDate, dateText and
        // selectedDayMillis have already changed by then.
        if (loading.value == true) {
            return
        }
        loading.value = true
        points.value = emptyList()
        // Copied to a local so the coroutine works with the id as it was at call time.
        val userId = this.userId
        var startTime = DateUtils.getStartOfDay(selectedDayMillis)
        // Last millisecond of the selected day: for a 24-hour day starting at M the range is M to
        // M + 86,399,999.
        val endTime = DateUtils.getStartOfDay(DateUtils.getNextDay(selectedDayMillis)) - 1
        GlobalScope.launch {
            if (DateUtils.isSame(Calendar.DAY_OF_MONTH, selectedDayMillis, System.currentTimeMillis())) {
                //实时
                val point = dataSource.queryLastPoint(userId)
                // With no cached point the request starts at midnight.
                val lastTime = point?.time ?: (startTime - 1)
                //将上一个点的时间作为起始时间，节选数据
                if (lastTime in startTime until endTime) {
                    // Example: midnight at 0 and a last cached point at 28,800,000 (08:00) give a
                    // request from 28,800,001. A cached point outside the day leaves the start at
                    // midnight.
                    startTime = lastTime + 1
                }
                //实时数据需要缓存（时间节选模式）
                getPointsFromServer(userId, startTime, endTime, true)
            } else {
                //非实时 先从本地取
                val records = dataSource.queryPoints(userId, startTime, endTime)
                if (records.isEmpty()) {
                    getPointsFromServer(userId, startTime, endTime, false)
                } else {
                    // Cached points are shown on the main thread at once, before the server
                    // request returns.
                    AndroidSchedulers.mainThread().scheduleDirect {
                        points.value = records
                    }
                    // The cache may end where the day was last viewed as today, so the rest of the
                    // day is fetched from its last cached point on and merged.
                    getPointsFromServer(userId, records.last().time, endTime, true)
                }
            }
        }
    }

    fun showDatePicker() {
        // The dialog is dereferenced with !!, so initDatePicker must have run first; a dialog that
        // is already showing is not shown again.
        if (!datePickerDialog!!.isShowing) {
            datePickerDialog!!.show()
        }
    }
}
