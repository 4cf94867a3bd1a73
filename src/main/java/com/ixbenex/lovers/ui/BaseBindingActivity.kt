/*
 * Subclasses supply the layout id and view model class; binding and viewModel are ready only after
 * this onCreate has run.
 */
package com.ixbenex.lovers.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

/**
 * Inflates the subclass's layout through data binding and binds its view model to this screen.
 */
abstract class BaseBindingActivity<VM : BaseViewModel, B : ViewDataBinding> : BaseActivity() {
    protected lateinit var binding: B
    protected lateinit var viewModel: VM

    abstract fun getLayoutId(): Int

    abstract fun getViewModelClass(): Class<VM>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the content view itself, so subclasses must not call setContentView.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        // The provider returns the same view model after a configuration change.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        viewModel.bindLifecycle(lifecycle)
        viewModel.bindActivity(this)
    }
}
