/*
 * Binds the add-friend screen by tracking what changed in a bitmask and applying only the affected
 * view updates on the next rebind. Setting the view model, or a change in any of its three
 * observed LiveData fields (goods list, phone, payment-in-progress flag), sets a bit and requests
 * a rebind. executeBindings then reads and clears the mask under the instance lock and re-reads
 * the needed values. It re-registers the LiveData observers and writes text, visibility, click
 * listeners and the goods list into the views. Typing in the phone field flows the other way,
 * through an inverse listener that writes the text back into the view model's phone LiveData.
 */
package com.ixbenex.lovers.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaa.withyou.R;

public class AddFriendActivityBindingImpl extends AddFriendActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Places views that are found only by id into fixed slots 8–12 of the bindings array.
        // Slots 0–7 come from views tagged in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topView, 8);
        sViewsWithIds.put(R.id.ivBack, 9);
        sViewsWithIds.put(R.id.tvAuthTip, 10);
        sViewsWithIds.put(R.id.tvAgree, 11);
        sViewsWithIds.put(R.id.tvPolicy, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View bottomView;
    @NonNull
    private final android.widget.ScrollView mboundView5;
    @NonNull
    private final com.github.widget.textview.RoundTextView mboundView7;
    // listeners
    private AddFriendActivityBindingImpl.ViewModelAddFriendClickListener mViewModelAddFriendClickListener;
    /**
     * Both listener objects are cached across rebinds and only repointed at the current view
     * model, so a rebind does not allocate new ones.
     */
    private AddFriendActivityBindingImpl.ViewModelCreateOrderClickListener mViewModelCreateOrderClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every change to etInput's text once executeBindings has attached the watcher. It
        // copies the current text into viewModel.phone with setValue, which LiveData requires to
        // be called on the main thread. The edit is dropped if the view model or its phone field
        // is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set((java.lang.String) callbackArg_0)
            boolean viewModelJavaLangObjectNull = false;
            // 1.1 viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
            // 1.2 callbackArg_0
            java.lang.String callbackArg0 = null;
            // 1 read viewModel
            com.ixbenex.lovers.ui.add.AddFriendViewModel viewModel = AddFriendActivityBindingImpl.this.viewModel;
            // 2 read callbackArg_0
            callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // 3 read viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // 4 read viewModel.phone
                viewModelPhone = viewModel.getPhone();
                // read viewModel.phone.set(callbackArg_0)

                viewModelJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelJavaLangObjectNull) {

                    // This setValue fires the phone observer, which sets bit 0x2 and rebinds.
                    // TextViewBindingAdapter.setText then sees matching text and leaves the field
                    // untouched, so the edit does not loop back and reset the cursor.
                    viewModelPhone.setValue(((java.lang.String) (callbackArg0)));

                }
            }
        }
    };

    /**
     * Dirty bits are 0x1 goods list, 0x2 phone, 0x4 payment flag, 0x8 view model replaced and 0x10
     * full pass. Starting at -1 marks everything pending until the constructor's invalidateAll
     * sets the mask to 0x10.
     */
    private long mDirtyFlags = -1L;
    public AddFriendActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout yields 13 binding slots, indices 0–12. mapBindings walks the root and fills
        // each slot either from a view tag or from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AddFriendActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots: 0 for the goods list, 1 for phone and 2 for the
        // payment flag. onFieldChange dispatches on these slots, and the casts below rely on the
        // slot indices laid out above.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.github.widget.textview.RoundTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // Binding tags are cleared once mapping has found each view. setRootTag then attaches this
        // binding to the root so a later bind on the same view can find it.
        this.etInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bottomView = (android.view.View) bindings[3];
        this.bottomView.setTag(null);
        this.mboundView5 = (android.widget.ScrollView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.github.widget.textview.RoundTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.recyclerView.setTag(null);
        this.btnSubmit.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so every bound view receives its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, which is enough because 0x10 is part of every
                // mask executeBindings tests (0x1f, 0x18, 0x19, 0x1a, 0x1c, 0x10). A full pass
                // therefore refreshes all views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, that is, between a change notification and the
            // executeBindings call that clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout. Any other id returns false so the
        // caller knows nothing was applied.
        if (com.ixbenex.lovers.BR.viewModel == variableId) {
            setViewModel((com.ixbenex.lovers.ui.add.AddFriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixbenex.lovers.ui.add.AddFriendViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of every field mask. Because of that, the next pass re-reads each
            // LiveData from the new view model and re-registers its observer.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.ixbenex.lovers.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateLiveDataRegistration. An unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGoodsList((androidx.lifecycle.MutableLiveData<java.util.List<com.ixbenex.lovers.data.entity.Goods>>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPayProcessing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGoodsList(androidx.lifecycle.MutableLiveData<java.util.List<com.ixbenex.lovers.data.entity.Goods>> ViewModelGoodsList, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData observer reports. Only then is the bit
        // set and true returned, which makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayProcessing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPayProcessing, int fieldId) {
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
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        java.util.List<com.ixbenex.lovers.data.entity.Goods> viewModelGoodsListGetValue = null;
        com.ixbenex.lovers.ui.add.AddFriendViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<com.ixbenex.lovers.data.entity.Goods>> viewModelGoodsList = null;
        java.lang.Boolean viewModelPayProcessingGetValue = null;
        java.lang.String viewModelPhoneGetValue = null;
        int viewModelPayProcessingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPayProcessing = null;
        int viewModelGoodsListGetValueViewGONEViewVISIBLE = 0;
        boolean viewModelGoodsListViewModelGoodsListIsEmpty = false;
        boolean ViewModelPayProcessingGetValue1 = false;
        AddFriendActivityBindingImpl.ViewModelAddFriendClickListener viewModelAddFriendClickListener = null;
        AddFriendActivityBindingImpl.ViewModelCreateOrderClickListener viewModelCreateOrderClickListener = null;

        // 0x1f covers all five dirty bits. If none is set, every view write below is skipped as
        // well.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The click listeners depend only on the view model, so they refresh on 0x8 or 0x10.
            // With a null view model both locals stay null, which clears the views' click handlers
            // below.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::onAddFriendClick
                        mViewModelAddFriendClickListener = (mViewModelAddFriendClickListener == null) ? new ViewModelAddFriendClickListener() : mViewModelAddFriendClickListener;
                        viewModelAddFriendClickListener = mViewModelAddFriendClickListener.setValue(viewModel);
                        // read viewModel::createOrder
                        mViewModelCreateOrderClickListener = (mViewModelCreateOrderClickListener == null) ? new ViewModelCreateOrderClickListener() : mViewModelCreateOrderClickListener;
                        viewModelCreateOrderClickListener = mViewModelCreateOrderClickListener.setValue(viewModel);
                    }
            }
            // The goods list is re-read when the list itself changed (0x1), the view model changed
            // (0x8) or on a full pass (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.goodsList
                            viewModelGoodsList = viewModel.getGoodsList();
                        }
                        // Points observer slot 0 at the current goodsList LiveData, replacing any
                        // earlier registration. Passing null just drops the old one.
                        updateLiveDataRegistration(0, viewModelGoodsList);


                        if (viewModelGoodsList != null) {
                            // read viewModel.goodsList.getValue()
                            viewModelGoodsListGetValue = viewModelGoodsList.getValue();
                        }


                        // read viewModel.goodsList.getValue().isEmpty()
                        viewModelGoodsListViewModelGoodsListIsEmpty = viewModelGoodsListGetValue != null ? viewModelGoodsListGetValue.isEmpty() : false;
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelGoodsListViewModelGoodsListIsEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                // read viewModel.goodsList.getValue().isEmpty() ? View.GONE : View.VISIBLE
                viewModelGoodsListGetValueViewGONEViewVISIBLE = viewModelGoodsListViewModelGoodsListIsEmpty ? View.GONE : View.VISIBLE;
            }
            // 0x1a is the phone bit 0x2 together with the view-model and full-pass bits. Slot 1 is
            // re-pointed at the current phone LiveData before its value is read.
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhone = viewModel.getPhone();
                        }
                        updateLiveDataRegistration(1, viewModelPhone);


                        if (viewModelPhone != null) {
                            // read viewModel.phone.get()
                            viewModelPhoneGetValue = viewModelPhone.getValue();
                        }
            }
            // 0x1c is the payment-flag bit 0x4 together with the view-model and full-pass bits.
            // Slot 2 is re-registered the same way.
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.payProcessing
                            viewModelPayProcessing = viewModel.getPayProcessing();
                        }
                        updateLiveDataRegistration(2, viewModelPayProcessing);


                        if (viewModelPayProcessing != null) {
                            // read viewModel.payProcessing.getValue()
                            viewModelPayProcessingGetValue = viewModelPayProcessing.getValue();
                        }


                        // read safeUnbox(viewModel.payProcessing.getValue())
                        ViewModelPayProcessingGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPayProcessingGetValue);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(ViewModelPayProcessingGetValue1) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                // read safeUnbox(viewModel.payProcessing.getValue()) ? View.VISIBLE : View.GONE
                viewModelPayProcessingViewVISIBLEViewGONE = ViewModelPayProcessingGetValue1 ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null phone value, for example when the view model is null, clears the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The watcher is attached only on a full pass. It reads this.viewModel each time it
            // fires, so swapping view models needs no reattachment.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // These three views are VISIBLE while payProcessing is true and GONE when it is false
            // or null.
            this.bottomView.setVisibility(viewModelPayProcessingViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelPayProcessingViewVISIBLEViewGONE);
            this.tvHint.setVisibility(viewModelPayProcessingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // mboundView7 calls createOrder and btnSubmit calls onAddFriendClick, each receiving
            // the clicked view.
            this.mboundView7.setOnClickListener(viewModelCreateOrderClickListener);
            this.btnSubmit.setOnClickListener(viewModelAddFriendClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView7.setVisibility(viewModelGoodsListGetValueViewGONEViewVISIBLE);
            // bindGoods receives the raw list, which is null when the view model or its value is
            // missing.
            com.ixbenex.lovers.ui.add.AddFriendActivity.bindGoods(this.recyclerView, viewModelGoodsListGetValue);
        }
    }
    // Listener Stub Implementations
    public static class ViewModelCreateOrderClickListener implements android.view.View.OnClickListener{
        private com.ixbenex.lovers.ui.add.AddFriendViewModel value;
        /**
         * Returning null for a null view model makes executeBindings clear the click handler
         * rather than install a listener with no target.
         */
        public ViewModelCreateOrderClickListener setValue(com.ixbenex.lovers.ui.add.AddFriendViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings attaches this listener only when
            // setValue returned it.
            this.value.createOrder(arg0); 
        }
    }
    public static class ViewModelAddFriendClickListener implements android.view.View.OnClickListener{
        private com.ixbenex.lovers.ui.add.AddFriendViewModel value;
        public ViewModelAddFriendClickListener setValue(com.ixbenex.lovers.ui.add.AddFriendViewModel value) {
            this.value = value;
            // Returns null for a null view model, for the same reason as the other listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddFriendClick(arg0); 
        }
    }
}
