/*
 * Declares the view holder for one bond_item row. It exposes the unbind button and holds the
 * bindable ObserverObserved entry that the row displays. Its inflate and bind entry points are
 * tied to that layout. Callers create or bind the row view, then hand it its entry through
 * setObserved.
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

import com.ixbenex.lovers.data.entity.ObserverObserved;
import com.xiaa.withyou.R;

public abstract class BondItemBinding extends ViewDataBinding {

    @NonNull
    public final com.github.widget.textview.RoundTextView tvUnbind;
    /**
     * Stores the unbind button the subclass has already resolved. _localFieldCount is the number
     * of observable fields the subclass watches.
     */
    protected BondItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              com.github.widget.textview.RoundTextView tvUnbind) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvUnbind = tvUnbind;
    }

    /**
     * The entry shown by this row. It may be null, and is read when bindings execute.
     */
    @Bindable
    protected ObserverObserved observed;

    /**
     * The implementation stores the entry, marks it dirty and schedules a rebind.
     */
    public abstract void setObserved(@Nullable ObserverObserved observed);

    @Nullable
    public ObserverObserved getObserved() {
        return observed;
    }

    @NonNull
    public static BondItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BondItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BondItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate chains end in inflateInternal with bond_item, so the result matches this
        // class.
        return ViewDataBinding.<BondItemBinding>inflateInternal(inflater, R.layout.bond_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BondItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BondItemBinding>inflateInternal(inflater, R.layout.bond_item, null, false, component);
    }

    public static BondItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BondItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from bond_item.
        return (BondItemBinding)bind(component, view, R.layout.bond_item);
    }
}
