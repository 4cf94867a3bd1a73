/*
 * Declares the typed view holder for the add_friend_activity layout. It exposes the layout's views
 * as final fields, keeps the bindable AddFriendViewModel, and offers static inflate and bind entry
 * points that all resolve against that layout's resource id. The subclass supplies setViewModel
 * and the code that pushes view-model state into the views. Callers inflate or bind first, then
 * set the view model so the binding has data to apply.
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

import com.ixbenex.lovers.ui.add.AddFriendViewModel;
import com.xiaa.withyou.R;

public abstract class AddFriendActivityBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.view.View topView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAgree;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAuthTip;
    @NonNull
    public final com.github.widget.textview.RoundTextView btnSubmit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvHint;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPolicy;
    /**
     * The subclass resolves the views and passes them in, and they are stored once.
     * _localFieldCount tells the base class how many observable fields the subclass watches.
     */
    protected AddFriendActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       androidx.appcompat.widget.AppCompatEditText etInput, androidx.appcompat.widget.AppCompatImageView ivBack, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View topView, androidx.appcompat.widget.AppCompatTextView tvAgree, androidx.appcompat.widget.AppCompatTextView tvAuthTip, com.github.widget.textview.RoundTextView btnSubmit, androidx.appcompat.widget.AppCompatTextView tvHint, androidx.appcompat.widget.AppCompatTextView tvPolicy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.topView = topView;
        this.tvAgree = tvAgree;
        this.tvAuthTip = tvAuthTip;
        this.btnSubmit = btnSubmit;
        this.tvHint = tvHint;
        this.tvPolicy = tvPolicy;
    }

    /**
     * Holds the last view model passed to setViewModel. It may be null, and the subclass reads it
     * each time bindings execute.
     */
    @Bindable
    protected AddFriendViewModel viewModel;

    /**
     * Implementations store the view model, mark it dirty and schedule a rebind rather than
     * updating views immediately.
     */
    public abstract void setViewModel(@Nullable AddFriendViewModel viewModel);

    @Nullable
    public AddFriendViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Uses the default binding component. With no root, the inflated hierarchy is not attached to
     * any parent.
     */
    @NonNull
    public static AddFriendActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddFriendActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both inflate chains end in inflateInternal with add_friend_activity, so the returned binding
     * matches this class.
     */
    @Deprecated
    @NonNull
    public static AddFriendActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AddFriendActivityBinding>inflateInternal(inflater, R.layout.add_friend_activity, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static AddFriendActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AddFriendActivityBinding>inflateInternal(inflater, R.layout.add_friend_activity, null, false, component);
    }

    /**
     * Wraps a view already inflated from add_friend_activity instead of inflating a new hierarchy.
     */
    public static AddFriendActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddFriendActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from add_friend_activity, because the base bind
        // picks the binding class by that layout id.
        return (AddFriendActivityBinding)bind(component, view, R.layout.add_friend_activity);
    }
}
