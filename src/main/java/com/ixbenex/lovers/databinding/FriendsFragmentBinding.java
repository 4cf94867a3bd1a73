/*
 * Gives the friends_fragment layout a typed binding that exposes the message icon, the friend
 * ListView and the top view, plus the FriendsViewModel they are driven from. All inflate and bind
 * overloads reduce to ViewDataBinding.inflateInternal or bind with R.layout.friends_fragment and
 * cast the result to this type. setViewModel is abstract: the subclass stores the model, flags it
 * dirty and schedules a rebind. getViewModel reads the shared protected field, which stays null
 * until a model is set.
 */
package com.ixbenex.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixbenex.lovers.ui.friends.FriendsViewModel;
import com.xiaa.withyou.R;

public abstract class FriendsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView messageIcon;

  @NonNull
  public final ListView friendList;

  @NonNull
  public final View topView;

  /**
   * Shared with the subclass, which reads it on each binding pass. A null model leaves the click
   * listeners null and falls back to the default visibilities.
   */
  @Bindable
  protected FriendsViewModel mViewModel;

  protected FriendsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView messageIcon, ListView friendList, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageIcon = messageIcon;
    this.friendList = friendList;
    this.topView = topView;
  }

  public abstract void setViewModel(@Nullable FriendsViewModel viewModel);

  @Nullable
  public FriendsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated views are added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FriendsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.friends_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FriendsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.friends_fragment, null, false, component);
  }

  /**
   * Wraps an already inflated friends_fragment view using the default component.
   */
  public static FriendsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FriendsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FriendsFragmentBinding)bind(component, view, R.layout.friends_fragment);
  }
}
