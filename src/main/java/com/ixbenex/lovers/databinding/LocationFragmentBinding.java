/*
 * Gives the location_fragment layout a typed binding whose public final view fields are fixed once
 * by the constructor. It keeps the LocationViewModel in a protected field that a subclass fills
 * through the abstract setter. The inflate overloads and bind all route to
 * ViewDataBinding.inflateInternal or bind with R.layout.location_fragment, casting the binding the
 * library builds for that layout to this type. getViewModel returns the shared field, which is
 * null until a model is set.
 */
package com.ixbenex.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.TextureMapView;
import com.github.widget.textview.RoundTextView;
import com.ixbenex.lovers.ui.location.LocationViewModel;
import com.xiaa.withyou.R;

/**
 * Binding for location_fragment. It exposes the map view, the locate button, the message icon,
 * the top bar with its head image, the tip bar, and the own-track bar with its icon and text, and
 * holds the LocationViewModel.
 */
public abstract class LocationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView locateButton;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final AppCompatImageView messageIcon;

  @NonNull
  public final AppCompatImageView ivPath;

  @NonNull
  public final TextureMapView mapView;

  /**
   * pathView, tipBg and topView are typed only as View, so callers needing more than View methods
   * must cast.
   */
  @NonNull
  public final View pathView;

  @NonNull
  public final View tipBg;

  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView tvPath;

  /**
   * Written only by the subclass setter and null before the first setViewModel.
   */
  @Bindable
  protected LocationViewModel mViewModel;

  /**
   * _localFieldCount is passed to the base class as the number of observable slots the subclass
   * may register.
   */
  protected LocationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView locateButton, AppCompatImageView ivHead,
      AppCompatImageView messageIcon, AppCompatImageView ivPath,
      TextureMapView mapView, View pathView, View tipBg, View topView,
      AppCompatTextView tvPath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locateButton = locateButton;
    this.ivHead = ivHead;
    this.messageIcon = messageIcon;
    this.ivPath = ivPath;
    this.mapView = mapView;
    this.pathView = pathView;
    this.tipBg = tipBg;
    this.topView = topView;
    this.tvPath = tvPath;
  }

  public abstract void setViewModel(@Nullable LocationViewModel viewModel);

  @Nullable
  public LocationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LocationFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the given component.
   */
  @Deprecated
  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LocationFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_fragment, null, false, component);
  }

  public static LocationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated location_fragment view; the component argument is passed straight to
   * the base bind.
   */
  @Deprecated
  public static LocationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LocationFragmentBinding)bind(component, view, R.layout.location_fragment);
  }
}
