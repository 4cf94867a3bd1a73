/*
 * Declares the public view fields and the MineViewModel variable for the mine_fragment layout,
 * along with the static inflate and bind entry points. These entry points create a binding through
 * ViewDataBinding for that layout. The abstract setViewModel is implemented by
 * MineFragmentBindingImpl, which keeps the five views in step with the model. getViewModel returns
 * whatever was last stored in mViewModel, which may be null.
 */
package com.ixbenex.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixbenex.lovers.ui.mine.MineViewModel;
import com.xiaa.withyou.R;

/**
 * Binding for the mine_fragment layout: the unread count, the observed count (its row opens the
 * observed list through viewModel.onObservedClick) and the service e-mail (its row is gone while
 * the e-mail is empty).
 */
public abstract class MineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvUnreadCount;

  @NonNull
  public final LinearLayout observedRow;

  @NonNull
  public final AppCompatTextView tvObservedCount;

  @NonNull
  public final LinearLayout serviceEmailRow;

  @NonNull
  public final AppCompatTextView tvServiceEmail;

  @Bindable
  protected MineViewModel mViewModel;

  /**
   * The views arrive already cast from the implementation's binding slots. _localFieldCount is the
   * number of LiveData fields that the implementation observes, which is three there.
   */
  protected MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvUnreadCount, LinearLayout observedRow, AppCompatTextView tvObservedCount,
      LinearLayout serviceEmailRow, AppCompatTextView tvServiceEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUnreadCount = tvUnreadCount;
    this.observedRow = observedRow;
    this.tvObservedCount = tvObservedCount;
    this.serviceEmailRow = serviceEmailRow;
    this.tvServiceEmail = tvServiceEmail;
  }

  /**
   * The implementation stores the model and schedules a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Both short forms of inflate and bind use the app-wide default DataBindingComponent, while
    // the deprecated overloads take it explicitly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates mine_fragment and returns the binding made for its root. With
    // attachToRoot true, the inflated layout is added to root.
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, null, false, component);
  }

  public static MineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a mine_fragment layout, or the cast fails.
    return (MineFragmentBinding)bind(component, view, R.layout.mine_fragment);
  }
}
