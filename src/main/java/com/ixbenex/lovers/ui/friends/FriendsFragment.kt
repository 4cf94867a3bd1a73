/*
 * The friends tab binds FriendsViewModel to its layout and gives the list a FriendListAdapter. It
 * reloads the observed list and the unread flag whenever the tab becomes visible. The layout's
 * observedList attribute calls bindObservedData, which pushes each new list into that adapter.
 * Tapping an item's location view opens that person's track.
 */
package com.ixbenex.lovers.ui.friends

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import androidx.databinding.BindingAdapter
import com.github.widget.listview.BaseListAdapter
import com.github.widget.listview.BaseViewHolder
import com.ixbenex.lovers.data.entity.ObserverObserved
import com.ixbenex.lovers.databinding.FriendItemBinding
import com.ixbenex.lovers.databinding.FriendsFragmentBinding
import com.ixbenex.lovers.ui.BaseBindingFragment
import com.ixbenex.lovers.ui.main.MainActivity
import com.ixbenex.lovers.util.Navigator
import com.xiaa.withyou.R

class FriendsFragment : BaseBindingFragment<FriendsViewModel, FriendsFragmentBinding>() {
    override fun getLayoutId() = R.layout.friends_fragment

    override fun getViewModelClass() = FriendsViewModel::class.java

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        binding.friendList.adapter = FriendListAdapter(requireContext())
    }

    /**
     * Each time the tab shows, the list and the unread flag are read again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // The host must be MainActivity; any other host throws ClassCastException here.
            viewModel.unread.value = (activity as MainActivity).hasUnreadMessages()
            viewModel.loadObservedList()
        }
    }

    override fun onResume() {
        super.onResume()
        // onHiddenChanged fires only when a transaction shows or hides the tab, so onResume covers
        // the first display and the return from another screen; a hidden tab is not reloaded.
        onHiddenChanged(isHidden)
    }

    private class FriendListAdapter(context: Context) : BaseListAdapter<ObserverObserved>(context) {
        override fun createViewHolder(position: Int): BaseViewHolder<ObserverObserved> = FriendViewHolder()

        inner class FriendViewHolder : BaseViewHolder<ObserverObserved> {
            private lateinit var binding: FriendItemBinding

            override fun onBind(item: ObserverObserved, position: Int) {
                binding.observed = item
                binding.executePendingBindings()
            }

            override fun createView(): View {
                binding = FriendItemBinding.inflate(LayoutInflater.from(context), null, false)
                binding.viewLocation.setOnClickListener {
                    // observed is set by onBind before the view can be tapped.
                    Navigator.openUserProfile(context, binding.observed!!.observedId)
                }
                return binding.root
            }
        }
    }

    companion object {
        /**
         * Data binding calls binding adapters statically, hence JvmStatic on the companion
         * function.
         */
        @JvmStatic
        @BindingAdapter(value = ["observedList"], requireAll = false)
        fun bindObservedData(lv: ListView, data: List<ObserverObserved>?) {
            // A null list leaves the rows as they are, and until the adapter is set the cast
            // yields null and the call does nothing.
            if (data != null) {
                (lv.adapter as? FriendListAdapter)?.refresh(data)
            }
        }
    }
}
