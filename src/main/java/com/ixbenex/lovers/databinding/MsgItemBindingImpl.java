/*
 * Fills a msg_item row from its two variables. setMsg and setText each set their own dirty bit and
 * request a rebind. executeBindings then recomputes only the outputs that depend on the bits set:
 * text drives infoText, and msg drives the visibility of tagText and actionText. No observable
 * fields are registered, so changes made inside a Msg object after it is set are not seen until
 * setMsg or invalidateAll is called again.
 */
package com.ixbenex.lovers.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xiaa.withyou.R;

public class MsgItemBindingImpl extends MsgItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only iv has a plain id; slots 1 to 3 are the tagged text views and slot 0 is the root.
    sViewsWithIds.put(R.id.iv, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // dirty flags: 0x1 msg, 0x2 text, 0x4 invalidate all
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MsgItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MsgItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A count of 0 means no observable slots, so onFieldChange has nothing to route.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (com.github.widget.textview.RoundTextView) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tagText.setTag(null);
    this.infoText.setTag(null);
    this.actionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 overlaps both masks tested in executeBindings (0x6 and 0x5), so every view is
        // refreshed.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts msg and text; any other id returns false.
    boolean variableSet = true;
    if (com.ixbenex.lovers.BR.msg == variableId) {
      setMsg((com.ixbenex.lovers.data.entity.Msg) variable);
    }
    else if (com.ixbenex.lovers.BR.text == variableId) {
      setText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMsg(@Nullable com.ixbenex.lovers.data.entity.Msg Msg) {
    this.msg = Msg;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.ixbenex.lovers.BR.msg);
    super.requestRebind();
  }

  @Override
  public void setText(@Nullable java.lang.String Text) {
    this.text = Text;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.ixbenex.lovers.BR.text);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change notification can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset under the lock keep updates that arrive during binding for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean msgTypeIntegerOne = false;
    int msgType = 0;
    java.lang.String textStringValueOfText = null;
    com.ixbenex.lovers.data.entity.Msg msg = this.msg;
    int msgTypeViewVISIBLEViewGONE = 0;
    java.lang.String text = this.text;

    // Runs when text or invalidate-all is set; String.valueOf turns a null text into the literal
    // word null before the suffix is appended.
    if ((dirtyFlags & 0x6L) != 0) {
      // read String.valueOf(text)
      textStringValueOfText = java.lang.String.valueOf(text);


      // read String.valueOf(text) + "请求加好友"
      textStringValueOfText = textStringValueOfText + "请求加好友";
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // A null msg leaves msgType at 0, which makes the row hide its tag and action.
      if(msg != null) {
        // read msg.type
        msgType = msg.type;
      }


      // read msg.type == 1
      msgTypeIntegerOne = (msgType) == (1);
      if((dirtyFlags & 0x5L) != 0) {
        if(msgTypeIntegerOne) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
      }


      // read msg.type == 1 ? View.VISIBLE : View.GONE
      msgTypeViewVISIBLEViewGONE = ((msgTypeIntegerOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x5L) != 0) {

      this.tagText.setVisibility(msgTypeViewVISIBLEViewGONE);
      this.actionText.setVisibility(msgTypeViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // Sent through the data binding text adapter only when text or invalidate-all was dirty.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, textStringValueOfText);
    }
  }
}
