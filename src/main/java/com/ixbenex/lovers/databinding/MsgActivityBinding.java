/*
 * Holds the views of the msg_activity layout and the MsgViewModel variable bound to them. The
 * static inflate methods create the layout and its binding together, and the bind methods attach a
 * binding to a view tree that is already inflated. Each of these routes through a ViewDataBinding
 * helper keyed on R.layout.msg_activity. The concrete subclass supplies the view references to the
 * constructor and implements setViewModel.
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

import com.ixbenex.lovers.ui.msg.MsgViewModel;
import com.xiaa.withyou.R;

public abstract class MsgActivityBinding extends ViewDataBinding {
  /**
   * Image view taken from the slot the subclass maps to the ivBack id.
   */
  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * List that receives the message entries whenever the binding runs.
   */
  @NonNull
  public final ListView msgList;

  @NonNull
  public final View topView;

  /**
   * Current view model; the binding reads its messages LiveData on each rebind.
   */
  @Bindable
  protected MsgViewModel viewModel;

  /**
   * The subclass passes views already located in the inflated tree, so these final fields are set
   * once and never reassigned.
   */
  protected MsgActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIcon, ListView msgList, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.msgList = msgList;
    this.topView = topView;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind; passing null is allowed.
   */
  public abstract void setViewModel(@Nullable MsgViewModel viewModel);

  @Nullable
  public MsgViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MsgActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root with attachToRoot false lets the parent supply layout params without adding
   * the view to it.
   */
  @Deprecated
  @NonNull
  public static MsgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MsgActivityBinding>inflateInternal(inflater, R.layout.msg_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MsgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MsgActivityBinding>inflateInternal(inflater, R.layout.msg_activity, null, false, component);
  }

  /**
   * The view must be the root of an inflated msg_activity layout, because the lookup is keyed on
   * that layout id.
   */
  public static MsgActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsgActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MsgActivityBinding)bind(component, view, R.layout.msg_activity);
  }
}
