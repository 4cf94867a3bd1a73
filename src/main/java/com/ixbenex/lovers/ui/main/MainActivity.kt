/*
 * Hosts the app's three main tabs (friends, location, mine) in one container and keeps exactly one
 * visible, following the tab number held in MainViewModel. On creation it binds LocationService,
 * registers the logged-in user's id as a push alias and starts loading unread messages. When the
 * feature flag is on, it runs a prompt chain: it checks notifications first and then asks about
 * battery optimization. The waitingForSettings flag carries that chain across a trip to the system
 * settings screen and back through onResume.
 */
package com.ixbenex.lovers.ui.main

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.github.commons.util.BatteryOptimizationsUtils
import com.github.commons.util.Logger
import com.github.commons.util.RomUtils
import com.github.commons.util.SystemUtils
import com.github.commons.util.UiUtils
import com.ixbenex.lovers.databinding.MainActivityBinding
import com.ixbenex.lovers.util.UserSession
import com.ixbenex.lovers.jpush.PushUtil
import com.ixbenex.lovers.service.LocationService
import com.ixbenex.lovers.ui.BaseBindingActivity
import com.ixbenex.lovers.ui.BaseFragment
import com.ixbenex.lovers.ui.friends.FriendsFragment
import com.ixbenex.lovers.ui.location.LocationFragment
import com.ixbenex.lovers.ui.mine.MineFragment
import com.xiaa.withyou.R

class MainActivity : BaseBindingActivity<MainViewModel, MainActivityBinding>(), ServiceConnection {
    /**
     * Slot index equals tab number: 0 friends, 1 location, 2 mine; showTab asserts every slot
     * non-null, so all three must be filled before it runs.
     */
    private val fragments = Array<BaseFragment?>(3) { null }
    private var locationService: LocationService? = null
    /**
     * Set when the user leaves for notification settings, so the next onResume continues with the
     * battery prompt instead of the notification check.
     */
    private var waitingForSettings = false
    /**
     * onCreate and onResume both call checkNotificationEnabled on a first launch; this flag makes
     * the second call a no-op, so the dialog appears at most once per activity instance.
     */
    private var notificationChecked = false
    /**
     * Null until onServiceConnected delivers the binder, and again after the service disconnects.
     */
    fun getLocationService() = locationService
    fun hasUnreadMessages() = viewModel.hasUnread()
    override fun getLayoutId() = R.layout.main_activity
    override fun getViewModelClass() = MainViewModel::class.java
    override fun isRequireLogin() = false
    override fun isHomePage() = true
    /**
     * Does not call super, so the default back handling (finishing the activity) never runs;
     * UiUtils.showDesktop is called instead.
     */
    override fun onBackPressed() {
        UiUtils.showDesktop(this)
    }

    private fun addFragment(transaction: FragmentTransaction, fragment: Fragment?, tag: String) {
        if (fragment != null) {
            transaction.add(R.id.contentContainer, fragment, tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setViewModel(viewModel)
        //bind service
        bindService(
            Intent(
                this,
                LocationService::class.java
            ),
            this,
            BIND_AUTO_CREATE
        )

        // Each value posted to the view model's tab switches the visible fragment.
        viewModel.tabLiveData.observe(this, Observer { tab: Int -> showTab(tab) })
        // Fills the fragment slots before onStart, so the observer's first delivery finds non-null
        // fragments.
        initFragments(savedInstanceState)
        bindPushAlias()
        // Runs asynchronously; its result is what hasUnreadMessages later reports.
        viewModel.loadUnreadMessages()
        if (UserSession.AppSettings.isFeatureEnabled()) {
            checkNotificationEnabled()
        }
    }

    private fun initFragments(savedInstanceState: Bundle?) {
        // A fresh start creates and adds all three in one transaction under fixed tags; after
        // recreation the FragmentManager has already restored them, so they are looked up by tag
        // rather than added twice.
        if (savedInstanceState == null) {
            fragments[0] = FriendsFragment()
            fragments[1] = LocationFragment()
            fragments[2] = MineFragment()
            val transaction = supportFragmentManager.beginTransaction()
            addFragment(transaction, fragments[0], FRAG_TAG_FRIENDS)
            addFragment(transaction, fragments[1], FRAG_TAG_LOCATION)
            addFragment(transaction, fragments[2], FRAG_TAG_MINE)
            transaction.commit()
        } else {
            fragments[0] =
                supportFragmentManager.findFragmentByTag(FRAG_TAG_FRIENDS) as BaseFragment?
            fragments[1] =
                supportFragmentManager.findFragmentByTag(FRAG_TAG_LOCATION) as BaseFragment?
            fragments[2] = supportFragmentManager.findFragmentByTag(FRAG_TAG_MINE) as BaseFragment?
        }
        // The observer is not active until onStart, so the view model's tab (1 on a fresh start,
        // the user's choice after recreation) is delivered then and replaces the tab shown below.
        showTab(0)

    }

    private fun bindPushAlias() {
        val userInfo = UserSession.getLoginData()?.userInfo
        // Returns without any push request when there is no login data or no user id.
        val alias = userInfo?.id?:return
        val params = PushUtil.PushParams()
        params.action = 2
        // Bumps the shared counter so this request carries a sequence number different from any
        // earlier one.
        PushUtil.sequence++
        params.alias = alias
        params.isSetAlias = true
        PushUtil.getManager().sendRequest(applicationContext, PushUtil.sequence, params)
    }

    override fun onResume() {
        super.onResume()
        // Returning from notification settings moves on to the battery prompt; otherwise the
        // notification check runs, which after the first time returns at once.
        if (waitingForSettings) {
            requestBatteryOptimization()
        } else if (UserSession.AppSettings.isFeatureEnabled()) {
            checkNotificationEnabled()
        }
    }

    override fun onDestroy() {
        // Releases the binding made in onCreate before the activity is torn down.
        unbindService(this)
        super.onDestroy()
    }

    private fun checkNotificationEnabled() {
        if (notificationChecked) {
            return
        }
        notificationChecked = true
        // Every branch ends in requestBatteryOptimization: directly when notifications are on or
        // "later" is chosen, and via onResume after the user comes back from settings. The dialog
        // is not cancelable, so one of these paths is always taken.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            AlertDialog.Builder(this)
                .setMessage(
                    getString(
                        R.string.open_notification_alert_msg,
                        UserSession.AppSettings.getAppName()
                    )
                )
                .setNegativeButton(
                    R.string.talk_later,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            requestBatteryOptimization()
                        }
                    })
                .setPositiveButton(R.string.go_open,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            waitingForSettings = true
                            SystemUtils.goNotificationSetting(this@MainActivity)
                        }
                    }).setCancelable(false).show()
        } else {
            requestBatteryOptimization()
        }
    }

    private fun requestBatteryOptimization() {
        // Cleared first so a later onResume takes the notification-check path again, which
        // notificationChecked turns into a no-op.
        waitingForSettings = false
        // The prompt is limited to the ROMs listed here, on API 23 or higher, and only while the
        // app is not yet exempt from battery optimization.
        if (RomUtils.isSamsung() || RomUtils.isVivoOS() || RomUtils.isMIUI() || RomUtils.isEMUI() || RomUtils.isOppoOS()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !BatteryOptimizationsUtils.isIgnoringBatteryOptimizations(this)
            ) {
                AlertDialog.Builder(this)
                    .setMessage(
                        getString(
                            R.string.req_add_to_bat_optimizations,
                            UserSession.AppSettings.getAppName()
                        )
                    )
                    .setNegativeButton(R.string.talk_later, null)
                    .setPositiveButton(R.string.set_now, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            BatteryOptimizationsUtils.requestIgnoreBatteryOptimizations(this@MainActivity)
                        }
                    })
                    .show()
            }
        }
    }

    /**
     * Shows the fragment whose index equals tab and hides the rest in one transaction. For
     * example, tab 1 shows LocationFragment and hides slots 0 and 2, while a tab of 3 hides all
     * three.
     */
    private fun showTab(tab: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { index, fragment ->
            if (index == tab) {
                transaction.show(fragment!!)
            } else {
                transaction.hide(fragment!!)
            }

        }
        // Unlike commit, this does not throw if state was already saved; the tab change can then
        // be lost on restore.
        transaction.commitAllowingStateLoss()
    }


    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // If the binder is not a LocationBinder, the safe cast yields null and the service stays
        // unavailable.
        locationService = (service as? LocationService.LocationBinder)?.service
        Logger.d(TAG, "LocationService bound：$locationService")
        // After one second it re-sends the service's last known location, if any, with the flag
        // true; the Handler runs on this thread's looper.
        Handler().postDelayed(Runnable {
            if (getLocationService()?.lastLocation != null) {
                getLocationService()?.updateLocation(getLocationService()!!.lastLocation!!, true)
            }
        }, 1000)

    }

    override fun onServiceDisconnected(name: ComponentName?) {
        locationService = null
    }

    /**
     * The tags are how fragments are found again after recreation, so they must stay stable.
     */
    companion object {
        private const val FRAG_TAG_FRIENDS = "MAIN_FRIENDS"
        private const val FRAG_TAG_LOCATION = "MAIN_LOCATION"
        private const val FRAG_TAG_MINE = "MAIN_MINE"
        private const val TAG = "MainActivity"
    }
}
