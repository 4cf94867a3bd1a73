/*
 * Runs a screen where the user types a value of at most 11 characters, sees loading and message
 * dialogs driven by view-model events, can invite an unregistered contact through WeChat, and
 * picks goods from a list to pay for. onCreate wires every observer and listener, asks the view
 * model to load goods and only then attaches the adapter. The adapter reads goodsList straight
 * from the view model, and the companion binding adapter refreshes it whenever the bound goods
 * data changes. Order events lead to startPay, and each resume recomputes payProcessing from the
 * session.
 */
package com.ixbenex.lovers.ui.add

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ixbenex.lovers.MyApplication
import com.ixbenex.lovers.data.entity.Goods
import com.ixbenex.lovers.databinding.AddFriendActivityBinding
import com.ixbenex.lovers.databinding.VipGoodsItemBinding
import com.ixbenex.lovers.entity.EventObserver
import com.ixbenex.lovers.ui.BaseBindingActivity
import com.ixbenex.lovers.ui.dialog.ConfirmDialog
import com.ixbenex.lovers.ui.dialog.LoadingDialog
import com.ixbenex.lovers.utils.BitmapUtils
import com.ixbenex.lovers.util.Navigator
import com.ixbenex.lovers.util.UserSession
import com.xiaa.withyou.R
import kotlin.jvm.JvmStatic

class AddFriendActivity : BaseBindingActivity<AddFriendViewModel, AddFriendActivityBinding>() {
    /**
     * Built on first use, so one dialog instance is reused for every loading toggle.
     */
    private val loadDialog by lazy { LoadingDialog(this) }
    private val wxApi by lazy {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
    }

    override fun getViewModelClass(): Class<AddFriendViewModel> = AddFriendViewModel::class.java
    override fun getLayoutId(): Int = R.layout.add_friend_activity

    override fun shouldShowBack(): Boolean = true
    override fun shouldShowTitle(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel
        binding.ivBack.setOnClickListener { finish() }

        // LengthFilter drops any characters past the 11th, including from pasted text.
        binding.etInput.filters = arrayOf(InputFilter.LengthFilter(11))

        // Any value other than true, including null, dismisses the dialog.
        viewModel.loading.observe(this) {
            if (it == true) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }

        // The tip is only ever made visible here and never hidden again, so it stays until the
        // screen is recreated.
        if (UserSession.getChannel() == "vivo"
            && !UserSession.isLoggedIn()
        ) {
            binding.tvAuthTip.visibility = View.VISIBLE
        }

        viewModel.toastEvent.observe(this, EventObserver {
            ConfirmDialog(this)
                .setContent(it)
                .setPositiveButton("确定", null)
                .show()
        })

        viewModel.finishEvent.observe(this, EventObserver {
            val shareInfo = MyApplication.instance.shareInfo
            // Without share info there is nothing to invite with, so the user gets a plain notice
            // and no WeChat option.
            if (shareInfo == null) {
                ConfirmDialog(this).setContent("对方未注册，请让好友去应用市场下载注册")
                    .setPositiveButton("确定", null)
                    .show()
                return@EventObserver
            }
            ConfirmDialog(this).setContent("对方未注册，去微信邀请")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") {
                    val webpage = WXWebpageObject()
                    webpage.webpageUrl = shareInfo.url
                    val msg = WXMediaMessage(webpage)
                    // If login data or the username is null, string interpolation puts the literal
                    // text null into the title.
                    msg.title =
                        "${UserSession.getLoginData()?.userInfo?.username}邀请你注册"
                    msg.description = shareInfo.description
                    // The launcher icon is decoded each time the button is pressed and sent as the
                    // message thumbnail.
                    val thumb = BitmapFactory.decodeResource(
                        resources, R.mipmap.ic_launcher
                    )
                    msg.thumbData = BitmapUtils.bmpToByteArray(thumb, true)
                    val req = SendMessageToWX.Req()
                    // Appending the current time in milliseconds gives each request its own
                    // transaction string.
                    req.transaction = "webpage" + System.currentTimeMillis()
                    req.message = msg
                    // The chat-session scene sends the link to a single conversation rather than
                    // to the timeline.
                    req.scene = SendMessageToWX.Req.WXSceneSession
                    wxApi.sendReq(req)
                }
                .show()
        })

        // Loading starts before the adapter exists; bindGoods skips the refresh until the adapter
        // is set at the end of onCreate.
        viewModel.loadGoodsList()
        viewModel.orderEvent.observe(this, EventObserver {
            viewModel.startPay(this, it)
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = GoodsAdapter()

        binding.tvAgree.setOnClickListener { Navigator.openPage(this, UserSession.AppSettings.agreementUrl(), "用户协议") }
        binding.tvPolicy.setOnClickListener { Navigator.openPage(this, UserSession.AppSettings.privacyUrl(), "隐私政策") }
    }

    override fun onResume() {
        // This is set before super.onResume and is true only for a logged-in user who is not VIP.
        viewModel.payProcessing.value = UserSession.isLoggedIn() && !UserSession.isVip()
        super.onResume()
    }

    private class GoodsViewHolder(val binding: VipGoodsItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class GoodsAdapter : RecyclerView.Adapter<GoodsViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): GoodsViewHolder {
            val binding = VipGoodsItemBinding.inflate(
                layoutInflater,
                parent,
                false
            )
            // Tapping an item makes it the only checked goods.
            binding.root.setOnClickListener {
                // For example, with goods ids 1, 2 and 3, tapping id 2 sets only id 2 checked and
                // clears the other two.
                viewModel.goodsList.value?.forEach {
                    it.isChecked = (it.id == binding.goods!!.id)
                }
                // The whole list is refreshed so the previously checked row redraws as well as the
                // tapped one.
                notifyDataSetChanged()
            }
            return GoodsViewHolder(binding)
        }

        override fun getItemCount(): Int {
            // A null list counts as empty, so onBindViewHolder is not called and its !! is never
            // reached in that case.
            return viewModel.goodsList.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
            val goods = viewModel.goodsList.value!![position]
            // Binding is executed at once so that recycled rows show the new goods before they are
            // drawn.
            holder.binding.goods = goods
            holder.binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Refreshes the whole list when the bound goods change; before onCreate sets the adapter
         * the cast fails and nothing happens.
         */
        @BindingAdapter(value = ["goods"], requireAll = false)
        @JvmStatic
        fun bindGoods(recyclerView: RecyclerView, data: List<Goods>) {
            (recyclerView.adapter as? GoodsAdapter)?.notifyDataSetChanged()
        }
    }
}
