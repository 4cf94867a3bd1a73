package com.ixbenex.lovers.ui.friends

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ixbenex.lovers.util.Navigator

/**
 * The friends tab: the people the user observes, as on the bond list, with the unread flag of the
 * message icon.
 */
class FriendsViewModel : BondViewModel() {
    val unread = MutableLiveData<Boolean>().apply { value = false }

    fun onMessageClick(v: View) {
        Navigator.openChat(v.context)
    }

    fun onShareClick(v: View) {
        Navigator.openAddFriend(v.context)
    }
}
