/*
 * Shows a PathViewModel's dateText LiveData in the tip text view. setViewModel and the LiveData
 * callback set bits in mDirtyFlags and request a rebind. executeBindings then reads the current
 * string, re-registers the observer in local slot 0 and writes the value to tipText. Any dirty bit
 * refreshes the single expression, so there is no partial update path. mDirtyFlags is only read or
 * changed while holding the instance lock.
 */
package com.ixbenex.lovers.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixbenex.lovers.ui.path.PathViewModel;
import com.xiaa.withyou.R;

public class PathActivityBindingImpl extends PathActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These four ids take slots 2 to 5; slot 1 is tipText, which carries a binding tag, and slot 0
    // is the root.
    sViewsWithIds.put(R.id.topView, 2);
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.mapView, 4);
    sViewsWithIds.put(R.id.tipBg, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // dirty flags: 0x1 dateText, 0x2 viewModel, 0x4 invalidate all
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PathActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots cover the root, tipText and the four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PathActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 of the observable count holds the dateText LiveData.
    super(bindingComponent, root, 1
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (com.amap.api.maps.MapView) bindings[4]
      , (android.view.View) bindings[5]
      , (android.view.View) bindings[2]
      , (com.github.widget.textview.RoundTextView) bindings[1]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The tag is cleared because tipText has already been located through it.
    this.tipText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial all-ones value, so the first executeBindings always sets the text.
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
    // viewModel is the only variable id accepted; any other id returns false.
    boolean variableSet = true;
    if (com.ixbenex.lovers.BR.viewModel == variableId) {
      setViewModel((PathViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PathViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Marks the model as changed so the next pass reads the new model's dateText.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.ixbenex.lovers.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Only slot 0 is registered, so every other slot returns false.
            return onChangeViewModelDateText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelDateText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDateText, int fieldId) {
    switch (fieldId) {
      // A whole-value change marks bit 0x1; other field ids are ignored.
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
    synchronized(this) {
      // Copying and clearing under the lock means a change arriving mid-pass schedules another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ixbenex.lovers.ui.path.PathViewModel viewModel = this.viewModel;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDateText = null;
    java.lang.String viewModelDateTextGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {

      if ((dirtyFlags & 0x7L) != 0) {
        if(viewModel != null) {
          // read viewModel.dateText
          viewModelDateText = viewModel.getDateText();
        }
        // Re-registering each pass moves the observer to the current LiveData, and a null value
        // removes it.
        updateLiveDataRegistration(0, viewModelDateText);


        if(viewModelDateText != null) {
          // read viewModel.dateText.getValue()
          viewModelDateTextGetValue = viewModelDateText.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // A null view model, null LiveData or null value all yield null text, so the tip text is
      // emptied.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, viewModelDateTextGetValue);
    }
  }
}
