/*
 * Holds the four views of the msg_item layout together with the Msg and text variables that fill
 * them. The inflate methods create a new item view and its binding, and the bind methods wrap a
 * view that already exists, both keyed on R.layout.msg_item. The two variables are independent,
 * and the abstract setters leave it to the subclass to decide how each one reaches the views. The
 * getters return whatever the setters last stored.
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

import com.github.widget.textview.RoundTextView;
import com.ixbenex.lovers.data.entity.Msg;
import com.xiaa.withyou.R;

public abstract class MsgItemBinding extends ViewDataBinding {
  /**
   * Image from the slot assigned to the iv id; no expression updates it.
   */
  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Rounded text view whose visibility depends on the message type.
   */
  @NonNull
  public final RoundTextView tagText;

  /**
   * Text view that shows the text variable followed by a fixed suffix.
   */
  @NonNull
  public final AppCompatTextView infoText;

  /**
   * Text view whose visibility matches tagText.
   */
  @NonNull
  public final AppCompatTextView actionText;

  /**
   * Message whose type field decides whether the tag and action views are shown.
   */
  @Bindable
  protected Msg msg;

  /**
   * Name placed in front of the suffix in infoText; it may be null.
   */
  @Bindable
  protected String text;

  protected MsgItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, RoundTextView tagText, AppCompatTextView infoText,
      AppCompatTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.tagText = tagText;
    this.infoText = infoText;
    this.actionText = actionText;
  }

  /**
   * Implementations mark the msg bit dirty and request a rebind.
   */
  public abstract void setMsg(@Nullable Msg msg);

  @Nullable
  public Msg getMsg() {
    return msg;
  }

  /**
   * Implementations mark the text bit dirty and request a rebind.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return text;
  }

  @NonNull
  public static MsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this form in adapters, passing the list as root and false, so the row gets layout params
   * without being added to the list.
   */
  @NonNull
  public static MsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MsgItemBinding>inflateInternal(inflater, R.layout.msg_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MsgItemBinding>inflateInternal(inflater, R.layout.msg_item, null, false, component);
  }

  /**
   * The view must come from the msg_item layout.
   */
  public static MsgItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsgItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MsgItemBinding)bind(component, view, R.layout.msg_item);
  }
}
