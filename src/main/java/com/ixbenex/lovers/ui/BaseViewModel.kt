package com.ixbenex.lovers.ui

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference

/**
 * A view model that follows the lifecycle of the screen it is bound to: subclasses override the
 * DefaultLifecycleObserver callbacks they need.
 */
open class BaseViewModel : ViewModel(), DefaultLifecycleObserver {
    private var activityRef: WeakReference<Activity>? = null

    val activity: Activity?
        get() = activityRef?.get()

    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    fun bindActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }
}
