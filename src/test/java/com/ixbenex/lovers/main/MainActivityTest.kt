/*
 * Exercises MainActivity with a user who is really logged in on the shared test server.
 * loginAndStart logs in through ApiUtil, reports notifications as off, runs an optional hook and
 * builds the activity. It keeps the controller so that tearDown can take the activity down and
 * switch the server's feature flag off. The tests cover the three tabs held by the fragment
 * manager under fixed tags and their hidden state, and the friends and mine tabs as server data
 * changes. They also cover state kept across recreation and the prompts shown while the feature
 * flag is on. Server answers arrive on OkHttp threads, so assertions poll through a longer
 * waitUntil.
 */
package com.ixbenex.lovers.main

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.api.JPushInterface
import com.ixbenex.lovers.TestApplication
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.ui.add.AddFriendActivity
import com.ixbenex.lovers.ui.friends.BondActivity
import com.ixbenex.lovers.ui.friends.FriendsViewModel
import com.ixbenex.lovers.ui.main.MainActivity
import com.ixbenex.lovers.ui.msg.MsgActivity
import com.ixbenex.lovers.ui.path.PathActivity
import com.ixbenex.lovers.util.UserSession
import com.xiaa.withyou.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The one server instance shared by every test in the run, so its state carries over between
     * tests.
     */
    private val server = TestApplication.server
    /**
     * Set by loginAndStart so tearDown can take down whichever activity a test built. It stays
     * null if a test fails before starting one.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // The flag lives on the shared server. Leaving it on would let later tests show the
        // prompts that the first test asserts are absent.
        server.appConfig().isFeatureEnabled = false
        controller?.pause()?.stop()?.destroy()
    }

    private fun loginAndStart(phone: String, beforeStart: () -> Unit = {}): MainActivity {
        var done = false
        // done only becomes true on a successful login, so a failed login makes the wait run until
        // its timeout.
        ApiUtil.login(phone, "123456") { ok, _, _ -> done = ok }
        waitUntil { done }
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Notifications are reported as off before the screen starts. With the feature flag on,
        // the first prompt the screen shows leads to the notification settings.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // The hook runs after login but before the activity is built, so anything it stores is
        // already there when the activity is created.
        beforeStart()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller!!.get()
    }

    /** Answers come from OkHttp threads; a loaded machine may need longer than the default. */
    private fun waitUntil(condition: () -> Boolean) = TestApplication.waitUntil(20_000, condition)

    /**
     * The !! makes a missing tab fail the test at the lookup itself rather than later with a less
     * direct error.
     */
    private fun tab(activity: MainActivity, tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)!!

    private fun click(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // Idling after the click lets the fragment transaction that shows or hides tabs commit
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Collects views whose content description contains text. findViewsWithText matches substrings
     * regardless of case, and single() fails on zero or several matches.
     */
    private fun described(root: View, text: String) =
        ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()

    /** A VIP user's friend request: an unread message for [phone] on the server. */
    private fun requestFriendOf(phone: String) {
        val other = TestApplication.newPhone()
        server.register(phone)
        server.makeVip(other)
        // The request is sent as the VIP user, carrying that user's token from server.login, and
        // names phone as the user to add. execute() blocks until the answer, so the message exists
        // before the test continues.
        val request = Request.Builder().url(server.baseUrl + "/friend/share/add").header("token", server.login(other))
            .post(FormBody.Builder().add("username", phone).build()).build()
        OkHttpClient().newCall(request).execute().close()
    }

    @Test
    fun mainShowsLocationTabSwitchesTabsSetsAliasBindsServiceAndBackGoesToDesktop() {
        val phone = TestApplication.newPhone()
        val activity = loginAndStart(phone)
        // The push alias must equal the server's user id for the logged-in phone.
        assertEquals(server.userIdOf(phone), JPushInterface.getAlias(activity))
        assertTrue(shadowOf(activity.application).boundServiceConnections.contains(activity))
        // Only the location tab is visible after start, and no tab is missing.
        assertEquals(listOf(true, false, true), listOf("MAIN_FRIENDS", "MAIN_LOCATION", "MAIN_MINE").map { tab(activity, it).isHidden })
        assertTrue(activity.findViewById<View>(R.id.tabLocation).isSelected)
        assertNull(ShadowDialog.getLatestDialog()) // feature flag off: no prompts

        click(activity, R.id.tabMine)
        assertEquals(listOf(true, true, false), listOf("MAIN_FRIENDS", "MAIN_LOCATION", "MAIN_MINE").map { tab(activity, it).isHidden })
        assertTrue(activity.findViewById<View>(R.id.tabMine).isSelected)

        // Both the key-down and key-up events are sent, as a real press would send them. The
        // screen must then start the home screen and stay alive rather than finish.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun friendsTabShowsEmptyStateThenRowsUnreadIconAndOpensTrackMessagesAndAddFriend() {
        val phone = TestApplication.newPhone()
        // The friend request is made before login, so an unread message already waits on the
        // server.
        requestFriendOf(phone)
        val activity = loginAndStart(phone)
        click(activity, R.id.tabFriends)
        val root = tab(activity, "MAIN_FRIENDS").requireView()
        val empty = described(root, "暂无好友")
        // ViewModelProvider keyed by the fragment returns the instance that the fragment itself
        // uses, so this loading value is the tab's own.
        val loading = ViewModelProvider(tab(activity, "MAIN_FRIENDS"))[FriendsViewModel::class.java].loading
        waitUntil { loading.value == false } // an answer still on its way would land after the next one
        assertEquals(View.VISIBLE, empty.visibility)

        val friends = listOf(TestApplication.newPhone(), TestApplication.newPhone())
        // Two friends are added after the tab has loaded empty, so the list must be fetched again
        // to show them.
        friends.forEach { server.addObserved(phone, it) }
        // Waits until the activity has seen the unread message, which the icon check below relies
        // on.
        waitUntil { activity.hasUnreadMessages() }
        click(activity, R.id.tabLocation)
        // Leaving the friends tab and coming back is what makes it load the new friends in this
        // test.
        click(activity, R.id.tabFriends)
        // The list is a direct child of the tab's root, and single() fails if there is none or
        // more than one.
        val list = (root as ViewGroup).let { r -> (0 until r.childCount).map(r::getChildAt).filterIsInstance<ListView>().single() }
        waitUntil { list.childCount == 2 }
        assertEquals(View.GONE, empty.visibility)
        val icon = described(root, "消息") as ImageView
        val unreadIcon = AppCompatResources.getDrawable(activity, R.drawable.ic_msg_new)!!
        // Comparing constantState checks that both drawables come from the same resource, since
        // the two Drawable objects are different instances.
        assertEquals(unreadIcon.constantState, icon.drawable.constantState)
        val row = list.getChildAt(1)
        // The second row shows the second friend added, so rows follow the order in which the
        // friends were added.
        assertEquals(friends[1], ((row as ViewGroup).getChildAt(0) as TextView).text.toString())

        row.findViewById<View>(R.id.tvViewLocation).performClick()
        val track = shadowOf(activity).nextStartedActivity
        assertEquals(PathActivity::class.java.name, track.component!!.className)
        // PathActivity receives the friend's server user id under user_id.
        assertEquals(server.userIdOf(friends[1]), track.getStringExtra("user_id"))
        icon.performClick()
        assertEquals(MsgActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        described(root, "添加好友").performClick()
        assertEquals(AddFriendActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun mineTabShowsServerCountsEmailWhenFlagOnReloadsOnUnbindAndOpensBondList() {
        val phone = TestApplication.newPhone()
        requestFriendOf(phone)
        server.addObserved(phone, TestApplication.newPhone())
        server.addObserved(phone, TestApplication.newPhone())
        val activity = loginAndStart(phone)
        click(activity, R.id.tabMine)
        val unread = activity.findViewById<TextView>(R.id.tvUnreadCount)
        val observed = activity.findViewById<TextView>(R.id.tvObservedCount)
        // One unread message from the friend request and two observed users, both set before
        // login.
        waitUntil { unread.text.toString() == "1" && observed.text.toString() == "2" }
        // The service email row stays hidden while the feature flag is off.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.serviceEmailRow).visibility)

        server.appConfig().isFeatureEnabled = true
        server.addObserved(phone, TestApplication.newPhone())
        click(activity, R.id.tabLocation) // hiding the tab fetches the config, which reloads it
        val email = activity.findViewById<TextView>(R.id.tvServiceEmail)
        // With the flag on, the email appears. The observed count also shows the friend added
        // after the first load.
        waitUntil { email.text.toString() == "service@lovers.example" && observed.text.toString() == "3" }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.serviceEmailRow).visibility)

        server.addObserved(phone, TestApplication.newPhone())
        // The unbind action is posted as a plain String on the default EventBus. The tab must
        // reload its counts, picking up the fourth observed user.
        EventBus.getDefault().post("com.ixbenex.lovers.ACTION_ON_UNBIND")
        waitUntil { observed.text.toString() == "4" }

        click(activity, R.id.observedRow)
        assertEquals(BondActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun recreateKeepsExactlyThreeTabsFoundByTagAndTheChosenTab() {
        loginAndStart(TestApplication.newPhone())
        // Chooses the mine tab before recreation, so the test can check that this choice survives.
        click(controller!!.get(), R.id.tabMine)
        // recreate() yields a new activity instance, and the assertions below use only that one.
        val activity = controller!!.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tags = listOf("MAIN_FRIENDS", "MAIN_LOCATION", "MAIN_MINE")
        // Exactly three fragments shows that the recreated activity reuses the restored tabs found
        // by tag instead of adding new ones beside them.
        assertEquals(3, activity.supportFragmentManager.fragments.size)
        assertEquals(tags, activity.supportFragmentManager.fragments.map { it.tag })
        assertEquals(listOf(true, true, false), tags.map { tab(activity, it).isHidden })
        assertTrue(activity.findViewById<View>(R.id.tabMine).isSelected)
    }

    @Test
    fun featureFlagPromptsForNotificationsThenBatteryOnReturn() {
        // The manufacturer is set before start. The battery prompt checked at the end is expected
        // on a device reporting it.
        ShadowBuild.setManufacturer("Xiaomi")
        server.appConfig().isFeatureEnabled = true
        val activity = loginAndStart(TestApplication.newPhone()) {
            // A forced config fetch, awaited until the flag is stored locally, so the activity
            // sees the flag on from its first creation.
            ApiUtil.fetchAppConfig(true)
            waitUntil { UserSession.AppSettings.isFeatureEnabled() }
        }
        // The first dialog shown is the notification prompt. Its positive button must open the
        // app's notification settings.
        val notification = ShadowDialog.getLatestDialog() as AlertDialog
        notification.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // Leaving and returning to the screen, as after a visit to the settings, must bring up a
        // second, different dialog that is showing.
        controller!!.pause().stop().restart().resume()
        val battery = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(battery !== notification && battery.isShowing)
        battery.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The second prompt's positive button asks to ignore battery optimizations.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).nextStartedActivity.action)
    }
}
