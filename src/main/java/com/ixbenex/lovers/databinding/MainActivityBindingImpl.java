/*
 * Keeps the three tab views of main_activity in step with a MainViewModel. executeBindings reads
 * viewModel.tabLiveData, observes it as local field 0, marks the tab matching the value 0, 1 or 2
 * as selected and clears the other two. setViewModel, onFieldChange and invalidateAll record
 * changes as bits in mDirtyFlags under the binding's lock and then request a rebind.
 * executeBindings takes and clears those bits in one step and refreshes what they cover. The three
 * TabClickListener objects, made once in the constructor with tab numbers 0 to 2, call
 * _internalCallbackOnClick, which passes that number to viewModel.setTab.
 */
package com.ixbenex.lovers.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xiaa.withyou.R;

/**
 * Dirty bits: 0x1 viewModel.tabLiveData, 0x2 viewModel, 0x4 full rebind.
 */
public class MainActivityBindingImpl extends MainActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // contentContainer has an id but no expression: slot 4, after the root (0) and the three
        // tabs (1 to 3).
        sViewsWithIds.put(R.id.contentContainer, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners: one per tab, created once; each reads mViewModel at click time.
    @NonNull
    private final TabClickListener mCallback1;
    @NonNull
    private final TabClickListener mCallback2;
    @NonNull
    private final TabClickListener mCallback3;

    public MainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills five slots, root 0 to
        // contentContainer 4, which the private constructor then casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed LiveData: tabLiveData as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapBindings has located the views, their binding tags are cleared, and setRootTag
        // marks the root with this binding so that bind on the same view can find it.
        this.mboundView0.setTag(null);
        this.tabFriends.setTag(null);
        this.tabLocation.setTag(null);
        this.tabMine.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new TabClickListener(this, 0);
        mCallback2 = new TabClickListener(this, 1);
        mCallback3 = new TabClickListener(this, 2);
        // The full-rebind bit makes the first executeBindings pass attach the listeners and set
        // the selection even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x4 alone already falls inside both masks
                // used in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a binding pass is still
            // pending.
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
            setViewModel((com.ixbenex.lovers.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixbenex.lovers.ui.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read tabLiveData from the new model, which moves the
            // LiveData registration onto it. notifyPropertyChanged tells outside observers of this
            // binding that viewModel changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ixbenex.lovers.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists, so any other id reports no change.
                return onChangeViewModelTabLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTabLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTabLiveData, int fieldId) {
        // A LiveData change arrives as fieldId 0, and returning true makes the base class schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits in one synchronized step means a change that lands
            // during this pass sets a fresh bit and gets another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTabLiveData = null;
        java.lang.Integer viewModelTabLiveDataGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTabLiveDataGetValue = 0;
        boolean viewModelTabLiveDataInt0 = false;
        boolean viewModelTabLiveDataInt1 = false;
        boolean viewModelTabLiveDataInt2 = false;
        com.ixbenex.lovers.ui.main.MainViewModel viewModel = mViewModel;

        // Any of the three bits recomputes the selection, whether the value changed, the model was
        // swapped or a full rebind was asked for.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.tabLiveData
                    viewModelTabLiveData = viewModel.getTabLiveData();
                }
                // Passing null drops the observer on a previous model's LiveData.
                updateLiveDataRegistration(0, viewModelTabLiveData);


                if (viewModelTabLiveData != null) {
                    // read viewModel.tabLiveData.getValue()
                    viewModelTabLiveDataGetValue = viewModelTabLiveData.getValue();
                }
                // A missing model or value unboxes to 0, so the friends tab shows as selected
                // only when the value really is 0.
                if (viewModelTabLiveDataGetValue != null) {
                    // read safeUnbox(viewModel.tabLiveData.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTabLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTabLiveDataGetValue);
                    // read viewModel.tabLiveData.getValue() == 0 / 1 / 2
                    viewModelTabLiveDataInt0 = (androidxDatabindingViewDataBindingSafeUnboxViewModelTabLiveDataGetValue) == (0);
                    // Example: with a value of 1 only this flag is true, so tabLocation alone is
                    // selected. A value outside 0 to 2 leaves all three flags false, and no tab is
                    // selected.
                    viewModelTabLiveDataInt1 = (androidxDatabindingViewDataBindingSafeUnboxViewModelTabLiveDataGetValue) == (1);
                    viewModelTabLiveDataInt2 = (androidxDatabindingViewDataBindingSafeUnboxViewModelTabLiveDataGetValue) == (2);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // The listeners read the current model at click time, so they are set once.
            this.tabFriends.setOnClickListener(mCallback1);
            this.tabLocation.setOnClickListener(mCallback2);
            this.tabMine.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // All three setSelected calls run on every pass, so a tab that was selected loses that
            // state when the value moves away from it.
            this.tabFriends.setSelected(viewModelTabLiveDataInt0);
            this.tabLocation.setSelected(viewModelTabLiveDataInt1);
            this.tabMine.setSelected(viewModelTabLiveDataInt2);
        }
    }

    /**
     * Called by the tab listeners: @{() -> viewModel.setTab(tab)}. Nothing happens without a
     * view model.
     */
    final void _internalCallbackOnClick(int tab, android.view.View callbackArg_0) {
        // The model is read at click time rather than captured, so after a model swap a click
        // reaches the new model.
        com.ixbenex.lovers.ui.main.MainViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.setTab(tab);
        }
    }

    // Listener Stub Implementations
    static final class TabClickListener implements android.view.View.OnClickListener {
        /**
         * Holds the binding and a fixed tab number, so one class serves all three tabs. onClick
         * forwards both to _internalCallbackOnClick.
         */
        final MainActivityBindingImpl mBinding;
        final int mTab;
        TabClickListener(MainActivityBindingImpl binding, int tab) {
            mBinding = binding;
            mTab = tab;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            mBinding._internalCallbackOnClick(mTab, callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tabLiveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
