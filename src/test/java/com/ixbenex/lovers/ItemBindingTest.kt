package com.ixbenex.lovers

import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.ixbenex.lovers.data.entity.ObserverObserved
import com.ixbenex.lovers.databinding.FriendItemBinding
import com.xiaa.withyou.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItemBindingTest {
    @Test
    fun friendItemShowsTheBoundFriendsName() {
        val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())
        val binding = DataBindingUtil.inflate<FriendItemBinding>(inflater, R.layout.friend_item, null, false)
        binding.observed = ObserverObserved().apply { observedUsername = "13800000001" }
        binding.executePendingBindings()
        val name = (binding.root as android.view.ViewGroup).getChildAt(0) as TextView
        assertEquals("13800000001", name.text.toString())
    }
}
