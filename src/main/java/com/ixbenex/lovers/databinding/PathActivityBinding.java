/*
 * Holds the views of the path_activity layout, which include a map view and a tip text, together
 * with the PathViewModel variable. The inflate methods create the layout and its binding, and the
 * bind methods wrap a view tree that is already inflated, both keyed on R.layout.path_activity.
 * The concrete subclass finds the views, passes them to the constructor and implements
 * setViewModel. getViewModel returns the model that was last set.
 */
package com.ixbenex.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.github.widget.textview.RoundTextView;
import com.ixbenex.lovers.ui.path.PathViewModel;
import com.xiaa.withyou.R;

public abstract class PathActivityBinding extends ViewDataBinding {
  /**
   * Image from the slot mapped to the ivBack id.
   */
  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * Map view from the AMap library; no binding expression updates it, so the activity code must
   * drive it directly.
   */
  @NonNull
  public final MapView mapView;

  /**
   * View mapped from the tipBg id.
   */
  @NonNull
  public final View tipBackground;

  @NonNull
  public final View topView;

  /**
   * Text view that shows the view model's dateText value.
   */
  @NonNull
  public final RoundTextView tipText;

  /**
   * Model whose dateText LiveData the binding observes.
   */
  @Bindable
  protected PathViewModel viewModel;

  protected PathActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIcon, MapView mapView, View tipBackground, View topView,
      RoundTextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.mapView = mapView;
    this.tipBackground = tipBackground;
    this.topView = topView;
    this.tipText = tipText;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable PathViewModel viewModel);

  @Nullable
  public PathViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static PathActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the root only supplies layout params.
   */
  @NonNull
  public static PathActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PathActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PathActivityBinding>inflateInternal(inflater, R.layout.path_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PathActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PathActivityBinding>inflateInternal(inflater, R.layout.path_activity, null, false, component);
  }

  /**
   * The view must be the root of an inflated path_activity layout.
   */
  public static PathActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PathActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PathActivityBinding)bind(component, view, R.layout.path_activity);
  }
}
