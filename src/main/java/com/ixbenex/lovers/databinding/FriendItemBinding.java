/*
 * Gives the friend_item row layout a typed binding that holds the viewLocation view and the
 * ObserverObserved shown in the row. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.friend_item, and the binding the library
 * builds for that layout is cast to this type. The setter is abstract: the subclass stores the
 * value, marks it dirty and schedules a rebind. getObserved only reads the shared field.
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

import com.github.widget.textview.RoundTextView;
import com.ixbenex.lovers.data.entity.ObserverObserved;
import com.xiaa.withyou.R;

public abstract class FriendItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView viewLocation;

  /**
   * Holds the row's data and is written only by the subclass setter, so getObserved returns null
   * until a value has been set.
   */
  @Bindable
  protected ObserverObserved mObserved;

  protected FriendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView viewLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewLocation = viewLocation;
  }

  public abstract void setObserved(@Nullable ObserverObserved observed);

  @Nullable
  public ObserverObserved getObserved() {
    return mObserved;
  }

  /**
   * Goes through the component overload with no parent and attach false, so the row comes back
   * detached.
   */
  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FriendItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.friend_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FriendItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.friend_item, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from friend_item, using the default component.
   */
  public static FriendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FriendItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FriendItemBinding)bind(component, view, R.layout.friend_item);
  }
}
