/*
 * A Robolectric test of push handling. It logs a fresh phone in through ApiUtil and blocks until
 * the login callback has run. Only then does it build MainActivity, so the alias check compares
 * against the server's user id for that phone. It then finds the message icon inside the
 * MAIN_LOCATION fragment's view. Next it sends broadcasts shaped like pushed custom messages. The
 * icon must stay ic_msg for content_type "2" and become ic_msg_new for "1".
 */
package com.ixbenex.lovers.push

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.api.JPushInterface
import com.ixbenex.lovers.MyApplication
import com.ixbenex.lovers.TestApplication
import com.ixbenex.lovers.TestApplication.Companion.newPhone
import com.ixbenex.lovers.TestApplication.Companion.waitUntil
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.ui.main.MainActivity
import com.xiaa.withyou.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * Robolectric records the resource id a drawable was loaded from, which is how the icon's
     * current image is compared with R.drawable ids.
     */
    private fun iconRes(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /** The location tab's message icon: the image that shows ic_msg or ic_msg_new. */
    private fun msgIcon(v: View): ImageView? = when (v) {
        is ImageView -> v.takeIf { it.drawable != null && iconRes(it) in listOf(R.drawable.ic_msg, R.drawable.ic_msg_new) }
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { msgIcon(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aliasIsSetAndPushedFriendRequestRaisesLocationHint() {
        val phone = newPhone()
        var done = false
        ApiUtil.login(phone, "123456") { _, _, _ -> done = true }
        waitUntil { done }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(TestApplication.server.userIdOf(phone), JPushInterface.getAlias(activity))

        // A depth-first search of the fragment's view tree; either !! fails the test when the
        // fragment or the icon is not found.
        val icon = msgIcon(activity.supportFragmentManager.findFragmentByTag("MAIN_LOCATION")!!.requireView())!!
        assertEquals(R.drawable.ic_msg, iconRes(icon))
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        // Builds the intent a pushed custom message arrives as: the receive-message action,
        // limited to this app's package, an empty JSON object as message and the given
        // content_type.
        fun push(type: String) = app.sendBroadcast(
            Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.packageName)
                .putExtra("message", "{}").putExtra("content_type", type)
        )
        push("2")
        shadowOf(Looper.getMainLooper()).idle() // delivers the broadcast
        // Type "2" has been delivered at this point, so an unchanged icon shows that this type
        // does not raise the hint.
        assertEquals(R.drawable.ic_msg, iconRes(icon))
        push("1")
        // Polled instead of checked once after idling, so the switch may come after further work
        // that one idle of the main looper does not cover.
        waitUntil { iconRes(icon) == R.drawable.ic_msg_new }
    }
}
