/*
 * Drives the mine_fragment views from a MineViewModel through three observed LiveData fields.
 * setViewModel, the three onChange methods and invalidateAll set bits in mDirtyFlags under the
 * binding's lock and then request a rebind. executeBindings takes and clears the bits, then
 * refreshes only the views whose mask they hit, so a new unread count re-sets tvUnreadCount alone.
 * Each LiveData branch also re-registers its field, which moves observation to the current model's
 * LiveData or drops it when the model is null. The row click goes through one reusable listener
 * that holds the current model.
 */
package com.ixbenex.lovers.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Dirty bits: 0x1 unreadCount, 0x2 observedCount, 0x4 serviceEmail, 0x8 viewModel, 0x10 full
 * rebind. Each mask is one LiveData bit plus 0x18.
 */
public class MineFragmentBindingImpl extends MineFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view with an id also has an expression, so all are found by binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private MineFragmentBindingImpl.ViewModelOnObservedClickAndroidViewViewOnClickListener mViewModelOnObservedClickAndroidViewViewOnClickListener;

    public MineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, tvUnreadCount 1, observedRow 2, tvObservedCount 3,
        // serviceEmailRow 4, tvServiceEmail 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed LiveData fields: 0 unreadCount, 1 observedCount, 2 serviceEmail.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUnreadCount.setTag(null);
        this.observedRow.setTag(null);
        this.tvObservedCount.setTag(null);
        this.serviceEmailRow.setTag(null);
        this.tvServiceEmail.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first pass read every field even with no model set. That
        // pass shows both counts as 0, hides the e-mail row and leaves the observed row without a
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone falls inside every mask used in
                // executeBindings.
                mDirtyFlags = 0x10L;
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
        // 5 is the viewModel variable id; other ids return false.
        if (com.ixbenex.lovers.BR.viewModel == variableId) {
            setViewModel((com.ixbenex.lovers.ui.mine.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixbenex.lovers.ui.mine.MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies inside each of the masks 0x19, 0x1a, 0x1c and 0x18. A new model
            // therefore re-reads all three LiveData fields and replaces the click listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.ixbenex.lovers.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0, 1 or 2 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUnreadCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelObservedCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelServiceEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUnreadCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelUnreadCount, int fieldId) {
        // A LiveData change arrives as fieldId 0 and sets only the unread bit. Returning true
        // makes the base class schedule a rebind, and the other two handlers follow the same
        // pattern with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservedCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelObservedCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServiceEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelServiceEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together lets a LiveData change that lands during this
            // pass set a fresh bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelUnreadCount = null;
        java.lang.Integer viewModelUnreadCountGetValue = null;
        java.lang.String stringValueOfViewModelUnreadCount = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelObservedCount = null;
        java.lang.Integer viewModelObservedCountGetValue = null;
        java.lang.String stringValueOfViewModelObservedCount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelServiceEmail = null;
        java.lang.String viewModelServiceEmailGetValue = null;
        boolean textUtilsIsEmptyViewModelServiceEmail = false;
        int textUtilsIsEmptyViewModelServiceEmailViewGONEViewVISIBLE = 0;
        MineFragmentBindingImpl.ViewModelOnObservedClickAndroidViewViewOnClickListener viewModelOnObservedClickAndroidViewViewOnClickListener = null;
        com.ixbenex.lovers.ui.mine.MineViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: dirtyFlags of exactly 0x2 skips this block, so tvUnreadCount keeps its text
            // while tvObservedCount is refreshed.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unreadCount
                        viewModelUnreadCount = viewModel.getUnreadCount();
                    }
                    // With no model, registering null removes the observer from the previous
                    // model's unreadCount.
                    updateLiveDataRegistration(0, viewModelUnreadCount);


                    if (viewModelUnreadCount != null) {
                        // read viewModel.unreadCount.getValue()
                        viewModelUnreadCountGetValue = viewModelUnreadCount.getValue();
                    }
                    // read String.valueOf(safeUnbox(viewModel.unreadCount.getValue())): a missing
                    // count shows as 0.
                    stringValueOfViewModelUnreadCount = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModelUnreadCountGetValue));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observedCount
                        viewModelObservedCount = viewModel.getObservedCount();
                    }
                    updateLiveDataRegistration(1, viewModelObservedCount);


                    // Example: observedCount holding 3 becomes the text "3", while a missing model
                    // or a null value is shown as "0" through safeUnbox.
                    if (viewModelObservedCount != null) {
                        // read viewModel.observedCount.getValue()
                        viewModelObservedCountGetValue = viewModelObservedCount.getValue();
                    }
                    // read String.valueOf(safeUnbox(viewModel.observedCount.getValue()))
                    stringValueOfViewModelObservedCount = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModelObservedCountGetValue));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.serviceEmail
                        viewModelServiceEmail = viewModel.getServiceEmail();
                    }
                    updateLiveDataRegistration(2, viewModelServiceEmail);


                    if (viewModelServiceEmail != null) {
                        // read viewModel.serviceEmail.getValue()
                        viewModelServiceEmailGetValue = viewModelServiceEmail.getValue();
                    }


                    // read TextUtils.isEmpty(viewModel.serviceEmail.getValue())
                    textUtilsIsEmptyViewModelServiceEmail = android.text.TextUtils.isEmpty(viewModelServiceEmailGetValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(textUtilsIsEmptyViewModelServiceEmail) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read TextUtils.isEmpty(viewModel.serviceEmail.getValue()) ? View.GONE : View.VISIBLE
                    textUtilsIsEmptyViewModelServiceEmailViewGONEViewVISIBLE = ((textUtilsIsEmptyViewModelServiceEmail) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Only the model bit and the full-rebind bit reach the listener; a LiveData change
            // leaves it as it is.
            if ((dirtyFlags & 0x18L) != 0) {

                    // With a null model the listener stays null and the row's click is removed.
                    if (viewModel != null) {
                        // read viewModel::onObservedClick
                        viewModelOnObservedClickAndroidViewViewOnClickListener = (((mViewModelOnObservedClickAndroidViewViewOnClickListener == null) ? (mViewModelOnObservedClickAndroidViewViewOnClickListener = new ViewModelOnObservedClickAndroidViewViewOnClickListener()) : mViewModelOnObservedClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // When there is no model, passing null removes the row's click handler.
            this.observedRow.setOnClickListener(viewModelOnObservedClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnreadCount, stringValueOfViewModelUnreadCount);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvObservedCount, stringValueOfViewModelObservedCount);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Example: an e-mail that is null or empty hides the row and leaves tvServiceEmail
            // empty, while any other value shows the row with that text.
            this.serviceEmailRow.setVisibility(textUtilsIsEmptyViewModelServiceEmailViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceEmail, viewModelServiceEmailGetValue);
        }
    }
    // Listener Stub Implementations
    public static class ViewModelOnObservedClickAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        /**
         * setValue replaces this on each model change, so one listener object serves every model,
         * and onClick calls onObservedClick on whichever model was set last.
         */
        private com.ixbenex.lovers.ui.mine.MineViewModel value;
        /**
         * Returns null for a null model, so the row gets no listener rather than one with no
         * target.
         */
        public ViewModelOnObservedClickAndroidViewViewOnClickListener setValue(com.ixbenex.lovers.ui.mine.MineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onObservedClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.unreadCount
        flag 1 (0x2L): viewModel.observedCount
        flag 2 (0x4L): viewModel.serviceEmail
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
