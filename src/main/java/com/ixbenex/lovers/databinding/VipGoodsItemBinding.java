/*
 * Holds the single title text view of the vip_goods_item layout together with a Goods variable.
 * The inflate methods create an item view and its binding, and the bind methods wrap an existing
 * view, both keyed on R.layout.vip_goods_item. The subclass implements setGoods, and getGoods
 * returns the value it stored.
 */
package com.ixbenex.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixbenex.lovers.data.entity.Goods;
import com.xiaa.withyou.R;

public abstract class VipGoodsItemBinding extends ViewDataBinding {
  /**
   * Only view exposed by this binding.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Goods entry for this item; it may be null.
   */
  @Bindable
  protected Goods goods;

  protected VipGoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setGoods(@Nullable Goods goods);

  @Nullable
  public Goods getGoods() {
    return goods;
  }

  @NonNull
  public static VipGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For list adapters, pass the parent and false so the item gets layout params without being
   * attached.
   */
  @NonNull
  public static VipGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VipGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VipGoodsItemBinding>inflateInternal(inflater, R.layout.vip_goods_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VipGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VipGoodsItemBinding>inflateInternal(inflater, R.layout.vip_goods_item, null, false, component);
  }

  /**
   * The view must come from the vip_goods_item layout.
   */
  public static VipGoodsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipGoodsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VipGoodsItemBinding)bind(component, view, R.layout.vip_goods_item);
  }
}
