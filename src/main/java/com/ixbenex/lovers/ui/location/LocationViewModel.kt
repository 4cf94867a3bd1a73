package com.ixbenex.lovers.ui.location

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.github.commons.util.UiUtils
import com.ixbenex.lovers.util.Navigator
import com.ixbenex.lovers.ui.BaseViewModel

class LocationViewModel : BaseViewModel() {
    /**
     * Tracking starts on and the unread hint starts off.
     */
    val trackingEnabled = MutableLiveData<Boolean>().apply { value = true }
    val unreadHint = MutableLiveData<Boolean>().apply { value = false }

    fun toggleTracking(v: View) {
        // The !! holds because the value is set at construction and only ever toggled.
        trackingEnabled.value = !trackingEnabled.value!!
    }

    fun navigateToProfile(v: View) {
        Navigator.openProfile(UiUtils.getActivityByContext(v.context))
    }

    fun navigateToChat(v: View) {
        Navigator.openChat(UiUtils.getActivityByContext(v.context))
    }
}
