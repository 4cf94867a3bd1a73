/*
 * Shows the list of observed bonds and lets the user unbind one. onCreate sets a BondListAdapter
 * built on the view model, shows a loading dialog while the view model's deleting flag is true,
 * and starts the list fetch. The observedBond binding adapter passes each new list to that
 * adapter. Each row's unbind button calls the view model's unbindObserved with the item the row
 * shows.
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
import com.ixbenex.lovers.databinding.BondActivityBinding
import com.ixbenex.lovers.databinding.BondItemBinding
import com.ixbenex.lovers.ui.BaseBindingActivity
import com.ixbenex.lovers.ui.dialog.LoadingDialog
import com.xiaa.withyou.R

class BondActivity : BaseBindingActivity<BondViewModel, BondActivityBinding>() {
    /**
     * The dialog is created lazily, on the first change of deleting.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["observedBond"], requireAll = false)
        fun bindObservedBond(lv: ListView, data: List<ObserverObserved>?) {
            // Null data is ignored, so the list keeps what it showed.
            if (data == null) {
                return
            }
            val adapter = lv.adapter
            // If the ListView holds any other adapter, or none yet, the data is dropped.
            if (adapter is BondListAdapter) {
                adapter.refresh(data)
            }
        }

    }

    override fun getLayoutId(): Int = R.layout.bond_activity

    override fun getViewModelClass(): Class<BondViewModel> = BondViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding's expressions need the view model, so it is set before the list is loaded.
        binding.viewModel = viewModel
        binding.ivBack.setOnClickListener { finish() }
        binding.listView.adapter = BondListAdapter(this, viewModel)
        // A null or false value dismisses the dialog, and true shows it. A value set before this
        // observer was added is delivered once the activity is started.
        viewModel.deleting.observe(this) {
            // 请求提交数据中
            if (it == true) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
        viewModel.loadObservedList()
    }

    override fun isToolbarVisible() = true

    override fun isImmersive() = false

    /**
     * The adapter keeps the view model so each row's click can call unbindObserved directly.
     */
    private class BondListAdapter(context: Context, private val viewModel: BondViewModel) :
        BaseListAdapter<ObserverObserved>(context) {
        override fun createViewHolder(position: Int): BaseViewHolder<ObserverObserved> = BondItemViewHolder()

        inner class BondItemViewHolder : BaseViewHolder<ObserverObserved> {
            // This is assigned in createView. onBind relies on createView having run first, or the
            // lateinit access throws.
            private lateinit var binding: BondItemBinding

            override fun onBind(item: ObserverObserved, position: Int) {
                binding.observed = item
                // This applies the new item at once rather than at the next frame, so a reused row
                // does not briefly show its old item.
                binding.executePendingBindings()
            }

            override fun createView(): View {
                binding = BondItemBinding.inflate(
                    LayoutInflater.from(context),
                    null,
                    false
                )
                // One listener per inflated row. It reads binding.observed at click time, so a reused
                // row unbinds the item it currently shows.
                binding.tvUnbind.setOnClickListener(DeleteClickListener())
                return binding.root
            }

            inner class DeleteClickListener : View.OnClickListener {
                override fun onClick(v: View?) {
                    // observed is set in onBind. The !! throws if the row is clicked before it is
                    // bound.
                    viewModel.unbindObserved(binding.observed!!)
                }
            }

        }

    }
}
