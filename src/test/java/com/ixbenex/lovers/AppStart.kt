package com.ixbenex.lovers

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ixbenex.lovers.TestApplication.Companion.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Starts the app as its host would: the manifest's launcher activity, against the server stand-in
 * on loopback (TestApplication points the app at it). It accepts the policy, grants the
 * permissions, logs in with a phone and code, and prints each screen on the way to the main screen.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + if (v is ViewGroup) (0 until v.childCount).asSequence().flatMap { views(v.getChildAt(it)) } else emptySequence()

    private fun texts(root: View) = views(root).filterIsInstance<TextView>().filter { it.isShown }
        .map { it.text.toString().ifEmpty { it.hint?.let { h -> "[$h]" } ?: "" } }.filter { it.isNotBlank() }.toList()

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}: ${texts(activity.window.decorView)}")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("   dialog: ${texts(it.window!!.decorView)}") }
    }

    private fun Activity.click(text: String) {
        println("   click \"$text\"")
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        (sequenceOf(window.decorView) + listOfNotNull(dialog)).flatMap { views(it) }
            .filterIsInstance<TextView>().first { it.text.toString() == text }.performClick()
    }

    private fun Activity.type(hint: String, text: String) {
        println("   type \"$text\" into [$hint]")
        views(window.decorView).filterIsInstance<TextView>().first { it.hint?.toString() == hint }.text = text
    }

    /** Lets time pass on the main looper until the activity starts another screen, and starts that. */
    private fun next(from: Activity): Activity {
        var intent: Intent? = null
        waitUntil(10000) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            // the platform's permission prompt is started too; the app's own screens name their class
            intent = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component != null }
            intent != null
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get().also { show(it) }
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()
        show(splash)
        splash.click("同意")
        val request = shadowOf(splash).lastRequestedPermission
        println("   grant ${request.requestedPermissions.map { it.substringAfterLast('.') }}")
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        val login = next(splash)
        login.type("请输入手机号", TestApplication.newPhone())
        login.click("获取验证码")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        println("   toast: ${ShadowToast.getTextOfLatestToast()}")
        show(login)
        login.type("请输入验证码", "123456")
        login.click("登录")
        next(login)
    }
}
