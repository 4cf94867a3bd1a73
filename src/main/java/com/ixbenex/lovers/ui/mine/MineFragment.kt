/*
 * Profile tab fragment hosted by MainActivity. It reloads unread count, observed count and, when
 * the feature flag is on, service email each time it becomes visible or resumes. Hiding or pausing
 * it triggers an app-config fetch. It listens on EventBus for string actions and push messages,
 * and shows a loading dialog while the view model's deleting state is true. onPause and onResume
 * reuse onHiddenChanged, so show/hide from MainActivity's tab transactions and lifecycle pauses
 * follow one path.
 */
package com.ixbenex.lovers.ui.mine

import android.os.Bundle
import com.ixbenex.lovers.databinding.MineFragmentBinding
import com.ixbenex.lovers.util.UserSession
import com.ixbenex.lovers.jpush.PushMsg
import com.ixbenex.lovers.net.ApiUtil
import com.ixbenex.lovers.ui.BaseBindingFragment
import com.ixbenex.lovers.ui.dialog.LoadingDialog
import com.ixbenex.lovers.ui.main.MainActivity
import com.xiaa.withyou.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseBindingFragment<MineViewModel, MineFragmentBinding>() {
    private var mainActivity: MainActivity? = null
    /**
     * Built on first use, tied to the host activity.
     */
    private val loadDialog by lazy { LoadingDialog(requireActivity()) }
    override fun getLayoutId() = R.layout.mine_fragment
    override fun getViewModelClass() = MineViewModel::class.java
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.setViewModel(viewModel)
        // Assumes the host is MainActivity; any other host throws ClassCastException here.
        mainActivity = activity as MainActivity
        // onActivityCreated can run again for the same fragment instance, and EventBus throws on a
        // second registration, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // True shows the dialog; false or null dismisses it.
        viewModel.deleting.observe(viewLifecycleOwner, { deleting: Boolean? ->
            if (true == deleting) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        })
    }

    override fun onDestroy() {
        // Pairs with the registration in onActivityCreated, ending event delivery for this
        // instance.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        // A finished config fetch triggers a full reload, which closes the loop started when the
        // fragment is hidden; an unbind refreshes only the observed count.
        when (action) {
            "com.ixbenex.lovers.ACTION_ON_APP_CONFIG_GOT" -> loadData()
            "com.ixbenex.lovers.ACTION_ON_UNBIND" -> viewModel.loadObservedCount()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            ApiUtil.fetchAppConfig(true)
        } else {
            loadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsg(msg: PushMsg) {
        // Only push messages whose type string is "1" refresh the unread count.
        if (msg.msgType == "1") {
            viewModel.loadUnreadCount()
        }
    }

    override fun onPause() {
        super.onPause()
        onHiddenChanged(true)
    }

    override fun onResume() {
        super.onResume()
        // The host's resume reaches every added fragment, so this loads data even while the tab is
        // hidden.
        onHiddenChanged(false)
    }

    private fun loadData() {
        viewModel.loadUnreadCount()
        viewModel.loadObservedCount()
        // The service email is fetched only when the feature flag is enabled.
        if (UserSession.AppSettings.isFeatureEnabled()) {
            viewModel.loadServiceEmail()
        }
    }
}
