/*
 * Declares the login screen's binding base, which holds references to five views and the bindable
 * viewModel field. Static factories inflate login_activity, or bind an already inflated view, and
 * return the concrete subclass chosen for that layout. Subclasses implement setViewModel to store
 * the model and schedule a rebind.
 */
package com.ixbenex.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixbenex.lovers.ui.login.LoginViewModel;
import com.xiaa.withyou.R;

public abstract class LoginActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText etCode;
    @NonNull
    public final AppCompatEditText etPhone;
    @NonNull
    public final AppCompatImageView logoImage;
    @NonNull
    public final LinearLayout otherLoginLayout;
    @NonNull
    public final AppCompatTextView tipText;
    /**
     * Written by the subclass's setViewModel and read by getViewModel and by the generated binding
     * code.
     */
    @Bindable
    protected LoginViewModel viewModel;

    /**
     * _localFieldCount is the number of observable values the subclass tracks;
     * LoginActivityBindingImpl passes 5.
     */
    protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppCompatEditText etCode, AppCompatEditText etPhone,
                                   AppCompatImageView logoImage, LinearLayout otherLoginLayout, AppCompatTextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.logoImage = logoImage;
        this.otherLoginLayout = otherLoginLayout;
        this.tipText = tipText;
    }

    /**
     * Uses the default binding component; attachToRoot has the usual LayoutInflater meaning for
     * the given parent.
     */
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates login_activity and binds the result in one step, using the given component.
     */
    @NonNull
    @Deprecated
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, root, attachToRoot, component);
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, null, false, component);
    }

    /**
     * The view must be the root of an inflated login_activity layout.
     */
    public static LoginActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (LoginActivityBinding) ViewDataBinding.bind(component, view, R.layout.login_activity);
    }

    @Nullable
    public LoginViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implementations store the model and request a rebind, so that the views and listeners follow
     * it.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
