/*
 * Each method builds an explicit intent for one screen, with any extras, and passes it to start,
 * which works from both activity and non-activity contexts.
 */
package com.ixbenex.lovers.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ixbenex.lovers.ui.add.AddFriendActivity
import com.ixbenex.lovers.ui.friends.BondActivity
import com.ixbenex.lovers.ui.login.LoginActivity
import com.ixbenex.lovers.ui.main.MainActivity
import com.ixbenex.lovers.ui.more.WebViewActivity
import com.ixbenex.lovers.ui.msg.MsgActivity
import com.ixbenex.lovers.ui.path.PathActivity
import com.ixbenex.lovers.ui.splash.SplashAdActivity

/**
 * Opens the app's screens.
 */
object Navigator {
    private fun start(context: Context, intent: Intent) {
        // Starting an activity from a context that is not an activity, such as a service or the
        // application, needs FLAG_ACTIVITY_NEW_TASK; an activity context starts it in its own
        // task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun goLogin(context: Context) {
        start(context, Intent(context, LoginActivity::class.java))
    }

    fun goMain(context: Context) {
        start(context, Intent(context, MainActivity::class.java))
    }

    fun openPage(context: Context, url: String?, title: String?) {
        // url and title may be null; they are put as extras under those keys.
        start(context, Intent(context, WebViewActivity::class.java).putExtra("url", url).putExtra("title", title))
    }

    fun openChat(context: Context) {
        start(context, Intent(context, MsgActivity::class.java))
    }

    fun openAddFriend(context: Context) {
        start(context, Intent(context, AddFriendActivity::class.java))
    }

    fun openBond(context: Context) {
        start(context, Intent(context, BondActivity::class.java))
    }

    /**
     * The track of the given user.
     */
    fun openUserProfile(context: Context, userId: String) {
        // The id travels under the extra key user_id.
        start(context, Intent(context, PathActivity::class.java).putExtra("user_id", userId))
    }

    /**
     * The signed-in user's own track.
     */
    fun openProfile(context: Context) {
        // When no user is signed in, the id is the empty string.
        openUserProfile(context, UserSession.getLoginData()?.userInfo?.id.orEmpty())
    }

    fun showSplashAd(context: Context) {
        start(context, Intent(context, SplashAdActivity::class.java))
    }
}
