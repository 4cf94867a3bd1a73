/*
 * Binds the bond list screen. A change to the view model, or to its loading or observed-list
 * LiveData, sets a dirty bit and schedules a rebind. executeBindings then reads and clears the
 * bits, re-registers both observers and updates the views. While loading, the list is replaced by
 * a progress bar. An empty observed list shows an extra image, and the list contents are handed to
 * BondActivity.bindObservedBond.
 */
package com.ixbenex.lovers.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaa.withyou.R;

public class BondActivityBindingImpl extends BondActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 and 5 hold views found only by id. Slots 0–3 come from views tagged in the
        // layout.
        sViewsWithIds.put(R.id.topView, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;

    /**
     * Dirty bits are 0x1 loading, 0x2 observed list, 0x4 view model replaced and 0x8 full pass.
     * Starting at -1 marks everything pending until invalidateAll sets the mask to 0x8.
     */
    private long mDirtyFlags = -1L;
    public BondActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six binding slots, indices 0–5, are filled from tags and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BondActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observer slots: 0 for loading and 1 for observedList, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ListView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.listView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Each mask tested in executeBindings (0xf, 0xd, 0xe) includes 0x8, so a full pass
                // refreshes every view.
                mDirtyFlags = 0x8L;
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
        // Only viewModel is accepted. Any other variable id returns false.
        boolean variableSet = true;
        if (com.ixbenex.lovers.BR.viewModel == variableId) {
            setViewModel((com.ixbenex.lovers.ui.friends.BondViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixbenex.lovers.ui.friends.BondViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of both field masks, so the next pass re-reads both LiveData from
            // the new view model and re-registers them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.ixbenex.lovers.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelObservedList((androidx.lifecycle.MutableLiveData<java.util.List<com.ixbenex.lovers.data.entity.ObserverObserved>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only a whole-value change (fieldId 0) sets the bit and returns true so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservedList(androidx.lifecycle.MutableLiveData<java.util.List<com.ixbenex.lovers.data.entity.ObserverObserved>> ViewModelObservedList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive during the pass set new
            // bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelLoadingGetValue = null;
        int viewModelLoadingGetValueViewGONEViewVISIBLE = 0;
        int viewModelLoadingGetValueViewVISIBLEViewGONE = 0;
        int viewModelObservedListIsEmptyViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.util.List<com.ixbenex.lovers.data.entity.ObserverObserved> viewModelObservedListGetValue = null;
        com.ixbenex.lovers.ui.friends.BondViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<com.ixbenex.lovers.data.entity.ObserverObserved>> viewModelObservedList = null;
        boolean viewModelObservedListViewModelObservedListIsEmpty = false;
        boolean ViewModelLoadingGetValue1 = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is loading (0x1), view model (0x4) or full pass (0x8). Slot 0 is re-pointed at
            // the current loading LiveData, or cleared when there is no view model.
            if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                        }
                        updateLiveDataRegistration(0, viewModelLoading);


                        if (viewModelLoading != null) {
                            // read viewModel.loading.getValue()
                            viewModelLoadingGetValue = viewModelLoading.getValue();
                        }


                        // read safeUnbox(viewModel.loading.getValue())
                        ViewModelLoadingGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(ViewModelLoadingGetValue1) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read safeUnbox(viewModel.loading.getValue()) ? View.GONE : View.VISIBLE
                        viewModelLoadingGetValueViewGONEViewVISIBLE = ViewModelLoadingGetValue1 ? View.GONE : View.VISIBLE;

                        // read safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                        viewModelLoadingGetValueViewVISIBLEViewGONE = ViewModelLoadingGetValue1 ? View.VISIBLE : View.GONE;
            }
            // 0xe is the observed list (0x2), view model or full pass. Slot 1 is re-registered the
            // same way.
            if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.observedList
                            viewModelObservedList = viewModel.getObservedList();
                        }
                        updateLiveDataRegistration(1, viewModelObservedList);


                        if (viewModelObservedList != null) {
                            // read viewModel.observedList.getValue()
                            viewModelObservedListGetValue = viewModelObservedList.getValue();
                        }


                        // read viewModel.observedList.getValue().isEmpty()
                        viewModelObservedListViewModelObservedListIsEmpty = ((viewModelObservedListGetValue != null) ? (viewModelObservedListGetValue.isEmpty()) : (false));
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelObservedListViewModelObservedListIsEmpty) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read viewModel.observedList.getValue().isEmpty() ? View.VISIBLE : View.GONE
                        viewModelObservedListIsEmptyViewVISIBLEViewGONE = (viewModelObservedListViewModelObservedListIsEmpty) ? (int)(android.view.View.VISIBLE) : (int)(android.view.View.GONE);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // listView and the progress bar always take opposite visibilities from the same
            // loading value.
            this.listView.setVisibility(viewModelLoadingGetValueViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(viewModelLoadingGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs when the list, the view model or a full pass is dirty, and passes the list even
            // when it is null.
            com.ixbenex.lovers.ui.friends.BondActivity.bindObservedBond(this.listView, viewModelObservedListGetValue);
            this.mboundView3.setVisibility(viewModelObservedListIsEmptyViewVISIBLEViewGONE);
        }
    }
}
