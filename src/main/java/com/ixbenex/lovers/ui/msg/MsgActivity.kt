/*
 * Lists the user's unread messages in a ListView and lets the user agree to or refuse each one
 * from buttons on its row. MsgViewModel holds the list. bindMessages, a data-binding adapter for a
 * "messages" attribute, pushes each new list into the MsgListAdapter set in onCreate. Both row
 * buttons call back into the view model. Opening the screen also posts an action string on the
 * default EventBus.
 */
package com.ixbenex.lovers.ui.msg

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ListView

import androidx.databinding.BindingAdapter

import com.alibaba.fastjson.JSON
import com.github.widget.listview.BaseListAdapter
import com.github.widget.listview.BaseViewHolder
import com.ixbenex.lovers.data.entity.Msg
import com.ixbenex.lovers.databinding.MsgActivityBinding
import com.ixbenex.lovers.databinding.MsgItemBinding
import com.ixbenex.lovers.ui.BaseBindingActivity
import com.xiaa.withyou.R

import org.greenrobot.eventbus.EventBus

class MsgActivity : BaseBindingActivity<MsgViewModel, MsgActivityBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.msg_activity
    }

    override fun isToolbarVisible(): Boolean {
        return true
    }

    override fun isImmersive(): Boolean {
        return false
    }

    override fun getViewModelClass(): Class<MsgViewModel> {
        return MsgViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.backIcon.setOnClickListener{
            finish()
        }

        // bindMessages does nothing until the ListView holds a MsgListAdapter; the rows fill on
        // the next change of messages, which this load brings.
        viewModel.loadUnreadMessages()
        val listView = binding.msgList
        listView.adapter = MsgListAdapter(this)
        // Posted as a plain String event, so only subscribers that accept String events on the
        // default bus receive it.
        EventBus.getDefault().post("com.ixbenex.lovers.ACTION_ON_MSG_READ")
    }

    inner class MsgListAdapter(context: Context) : BaseListAdapter<Msg>(context) {
        override fun createViewHolder(viewType: Int): BaseViewHolder<Msg> {
            return MsgViewHolder()
        }

        /**
         * Each holder keeps the row binding made in createView. The click handlers read
         * binding.msg when they fire, so they act on whichever message was last bound to that row.
         */
        inner class MsgViewHolder : BaseViewHolder<Msg> {
            private var binding: MsgItemBinding? = null

            override fun onBind(item: Msg, position: Int) {
                binding?.msg = item
                // The extras string is parsed as JSON on every bind; an absent observerUsername
                // key leaves the row text null.
                val json = JSON.parseObject(item.extras)
                binding?.text = json.getString("observerUsername")
                binding?.executePendingBindings()
            }

            override fun createView(): View {
                binding = MsgItemBinding.inflate(layoutInflater, null, false)
                // tagText sends agreement (true) and actionText sends refusal (false) for the
                // row's message.
                binding!!.tagText.setOnClickListener {
                    viewModel.respondFriendRequest(binding!!.msg!!, true)
                }

                binding!!.actionText.setOnClickListener {
                    viewModel.respondFriendRequest(binding!!.msg!!, false)
                }
                return binding!!.root
            }
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter(requireAll = false, value = ["messages"])
        fun bindMessages(listView: ListView, data: List<Msg>?) {
            if (data == null) return
            // The safe cast yields null when the ListView has no MsgListAdapter, so the refresh is
            // skipped.
            val adapter = (listView.adapter as? MsgListAdapter)
            adapter?.refresh(data)
        }
    }
}
