/*
 * Binds a MsgViewModel's messages LiveData to the message list and to an image that shows only
 * when the list is empty. Setters and LiveData callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits, clears them and pushes the values
 * to the views. The LiveData observer sits in local field slot 0, so onFieldChange and
 * updateLiveDataRegistration both refer to that slot. All access to mDirtyFlags happens while
 * holding the instance lock.
 */
package com.ixbenex.lovers.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xiaa.withyou.R;

public class MsgActivityBindingImpl extends MsgActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids without binding expressions to slots in the bindings array; slots 0 to 2 hold
    // the views that carry binding tags in the layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topView, 3);
    sViewsWithIds.put(R.id.ivBack, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * Slot 1 view whose visibility follows whether the message list is empty.
   */
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView mboundView1;
  // dirty flags: 0x1 messages, 0x2 viewModel, 0x4 invalidate all
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MsgActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots are needed: three tagged views plus topView at 3 and ivBack at 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MsgActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A count of 1 reserves one observable slot, which holds the messages LiveData.
    super(bindingComponent, root, 1
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (android.widget.ListView) bindings[2]
      , (android.view.View) bindings[3]
      );
    // Clearing the binding tags stops them from being found again as binding markers.
    this.msgList.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the invalidate-all bit, replacing the initial all-ones value, so the next
        // executeBindings recomputes every expression.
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
    boolean variableSet = true;
    if (com.ixbenex.lovers.BR.viewModel == variableId) {
      setViewModel((com.ixbenex.lovers.ui.msg.MsgViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.ixbenex.lovers.ui.msg.MsgViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // OR-ing keeps any pending messages change, so both updates are applied in the same pass.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.ixbenex.lovers.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the only registered observable, so any other slot is ignored.
            return onChangeViewModelMessages((androidx.lifecycle.MutableLiveData<java.util.List<com.ixbenex.lovers.data.entity.Msg>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMessages(androidx.lifecycle.MutableLiveData<java.util.List<com.ixbenex.lovers.data.entity.Msg>> ViewModelMessages, int fieldId) {
    switch (fieldId) {
      // Field id 0 means the whole LiveData value changed; other ids return false and trigger no
      // rebind.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and reset under the lock, so a change that arrives while the views are
    // updating sets new bits and causes another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.util.List<com.ixbenex.lovers.data.entity.Msg>> viewModelMessages = null;
    java.util.List<com.ixbenex.lovers.data.entity.Msg> viewModelMessagesGetValue = null;
    int viewModelMessagesIsEmptyViewVISIBLEViewGONE = 0;
    boolean viewModelMessagesIsEmpty = false;
    com.ixbenex.lovers.ui.msg.MsgViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {

      if ((dirtyFlags & 0x7L) != 0) {
        if(viewModel != null) {
          // read viewModel.messages
          viewModelMessages = viewModel.getMessages();
        }
        // Re-registering on every pass moves the observer when the view model or its LiveData
        // instance changes, and a null value removes it.
        updateLiveDataRegistration(0, viewModelMessages);


        if(viewModelMessages != null) {
          // read viewModel.messages.getValue()
          viewModelMessagesGetValue = viewModelMessages.getValue();
        }

        // With a null view model, null LiveData or null list, isEmpty stays false, so the image
        // ends up GONE and bindMessages receives null.
        if(viewModelMessagesGetValue != null) {
          // read viewModel.messages.getValue().isEmpty()
          viewModelMessagesIsEmpty = viewModelMessagesGetValue.isEmpty();
        }
        if((dirtyFlags & 0x7L) != 0) {
          if(viewModelMessagesIsEmpty) {
                  dirtyFlags |= 0x10L;
              }
              else {
                  dirtyFlags |= 0x8L;
              }
        }


        // read viewModel.messages.getValue().isEmpty() ? View.VISIBLE : View.GONE
        viewModelMessagesIsEmptyViewVISIBLEViewGONE = ((viewModelMessagesIsEmpty) ? (View.VISIBLE) : (View.GONE));
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Example: an empty list gives isEmpty true, so the list is bound with zero entries and the
      // image becomes VISIBLE; three entries give GONE.
      com.ixbenex.lovers.ui.msg.MsgActivity.bindMessages(this.msgList, viewModelMessagesGetValue);
      this.mboundView1.setVisibility(viewModelMessagesIsEmptyViewVISIBLEViewGONE);
    }
  }
}
