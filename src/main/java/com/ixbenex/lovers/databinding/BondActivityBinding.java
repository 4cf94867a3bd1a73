/*
 * Declares the view holder for the bond_activity layout. It exposes the back icon, list and top
 * view, holds the bindable BondViewModel, and offers inflate and bind entry points that resolve
 * against that layout id. The subclass applies the view model's state to the views. Callers
 * inflate or bind first, then set the view model.
 */
package com.ixbenex.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixbenex.lovers.ui.friends.BondViewModel;
import com.xiaa.withyou.R;

public abstract class BondActivityBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    @NonNull
    public final android.widget.ListView listView;
    @NonNull
    public final android.view.View topView;
    /**
     * Stores the views the subclass has already resolved. _localFieldCount is the number of
     * observable fields the subclass watches.
     */
    protected BondActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  androidx.appcompat.widget.AppCompatImageView ivBack, android.widget.ListView listView, android.view.View topView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.listView = listView;
        this.topView = topView;
    }

    /**
     * Holds the last view model passed to setViewModel, possibly null. The subclass reads it each
     * time bindings execute.
     */
    @Bindable
    protected BondViewModel viewModel;

    public abstract void setViewModel(@Nullable BondViewModel viewModel);

    @Nullable
    public BondViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Uses the default binding component and inflates without a parent.
     */
    @NonNull
    public static BondActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BondActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BondActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate chains end in inflateInternal with bond_activity, so the result matches
        // this class.
        return ViewDataBinding.<BondActivityBinding>inflateInternal(inflater, R.layout.bond_activity, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BondActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BondActivityBinding>inflateInternal(inflater, R.layout.bond_activity, null, false, component);
    }

    public static BondActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BondActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from bond_activity.
        return (BondActivityBinding)bind(component, view, R.layout.bond_activity);
    }
}
