/*
 * Drives the friends screen from a FriendsViewModel through three LiveData values. loading decides
 * whether the list or the progress bar shows, unread picks the message icon drawable, and
 * observedList fills the list and decides whether the empty-state image appears. Each LiveData is
 * registered in its own local field slot (0, 1 or 2). A change comes back through onFieldChange,
 * which sets the matching dirty bit, while setViewModel sets 0x8 and invalidateAll sets 0x10.
 * executeBindings snapshots and clears those bits under the object lock, recomputes only the
 * groups whose mask is hit, and then applies them to the views. Click listeners are cached objects
 * that forward taps to the current model.
 */
package com.ixbenex.lovers.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xiaa.withyou.R;

public class FriendsFragmentBindingImpl extends FriendsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only topView has an id but no expression; it gets slot 6 so that the constructor's
        // bindings[6] cast finds it.
        sViewsWithIds.put(R.id.topView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    // listeners
    @Nullable
    private FriendsFragmentBindingImpl.AddClickListener mViewModelOnShareClickAndroidViewViewOnClickListener;
    /**
     * Both cached listeners are created on the first binding pass that has a model and are then
     * reused; later passes only swap the model they forward to.
     */
    @Nullable
    private FriendsFragmentBindingImpl.MessageClickListener mViewModelOnMessageClickAndroidViewViewOnClickListener;

    public FriendsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root 0, messageIcon 1, add icon 2, friendList 3, progress bar 4,
        // empty-state image 5, topView 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FriendsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves the LiveData slots 0 for loading, 1 for unread and 2
        // for observedList, used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ListView) bindings[3]
            , (android.view.View) bindings[6]
            );
        // Clears the tags that mapBindings used to find these views.
        this.messageIcon.setTag(null);
        this.friendList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Must run after every field is assigned, because the scheduled pass reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone matches every mask in executeBindings, so a full pass follows.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true for any dirty bit until executeBindings clears them.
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
        // Any id other than viewModel returns false and leaves the binding untouched.
        if (com.ixbenex.lovers.BR.viewModel == variableId) {
            setViewModel((com.ixbenex.lovers.ui.friends.FriendsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixbenex.lovers.ui.friends.FriendsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new model dirties every group: the masks 0x19, 0x1a, 0x1c and 0x18 all include
            // 0x8, so all sources are read and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.ixbenex.lovers.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any value outside 0 to 2
        // is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onUnreadChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onFriendsChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.ixbenex.lovers.data.entity.ObserverObserved>>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0, a change of the whole value, counts; returning true tells the base class
        // that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUnreadChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUnread, int fieldId) {
        // Same rule as for loading, but it marks bit 0x2, so only the icon drawable group is
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFriendsChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.ixbenex.lovers.data.entity.ObserverObserved>> ViewModelObservedList, int fieldId) {
        // Marks bit 0x4, which reruns the list fill and the empty-image visibility.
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
            // Snapshot and reset under the lock; a change arriving after this point sets fresh
            // bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model or a LiveData value is null. A skipped group's
        // locals are never applied to views, because the apply steps below use the same masks.
        java.lang.Boolean viewModelLoadingGetValue = null;
        int viewModelLoadingViewGONEViewVISIBLE = 0;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelUnreadBooleanTrueAndroidxAppcompatContentResAppCompatResourcesGetDrawableMessageIconGetContextR_drawableIc_msg_newAndroidxAppcompatContentResAppCompatResourcesGetDrawableMessageIconGetContextR_drawableIc_msg = null;
        com.ixbenex.lovers.ui.friends.FriendsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelUnreadGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUnreadGetValue = false;
        boolean viewModelObservedListViewModelObservedListIsEmpty = false;
        java.util.List<com.ixbenex.lovers.data.entity.ObserverObserved> viewModelObservedListGetValue = null;
        int viewModelObservedListIsEmptyViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.util.List<com.ixbenex.lovers.data.entity.ObserverObserved>> viewModelObservedList = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUnread = null;
        FriendsFragmentBindingImpl.MessageClickListener viewModelOnMessageClickAndroidViewViewOnClickListener = null;
        FriendsFragmentBindingImpl.AddClickListener viewModelOnShareClickAndroidViewViewOnClickListener = null;

        // Mask 0x1f matches any flag at all. Each inner mask joins one LiveData bit with the model
        // bit 0x8 and the invalidate bit 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Entered on 0x1 for loading, 0x8 for the model or 0x10 for invalidate; for example, a
            // change to unread alone gives 0x2, which skips this block.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Called even when the source is null, so a replaced or removed model's old
                    // LiveData is dropped from slot 0.
                    updateLiveDataRegistration(0, viewModelLoading);


                    // A null LiveData and an unset value both leave the Boolean null, which
                    // safeUnbox turns into false.
                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }


                    // read safeUnbox(viewModel.loading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read safeUnbox(viewModel.loading.getValue()) ? View.GONE : View.VISIBLE
                    viewModelLoadingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // unread drives the drawable: true picks ic_msg_new, while false or null picks ic_msg,
            // both resolved against messageIcon's context.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unread
                        viewModelUnread = viewModel.getUnread();
                    }
                    // Slot 1 pairs with case 1 in onFieldChange, so changes to unread set bit 0x2.
                    updateLiveDataRegistration(1, viewModelUnread);


                    if (viewModelUnread != null) {
                        // read viewModel.unread.getValue()
                        viewModelUnreadGetValue = viewModelUnread.getValue();
                    }


                    // read safeUnbox(viewModel.unread.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelUnreadGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUnreadGetValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelUnreadGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read safeUnbox(viewModel.unread.getValue()) ? @androidx.annotation.DrawableRes/ic_msg_new : @androidx.annotation.DrawableRes/ic_msg
                    viewModelUnreadBooleanTrueAndroidxAppcompatContentResAppCompatResourcesGetDrawableMessageIconGetContextR_drawableIc_msg_newAndroidxAppcompatContentResAppCompatResourcesGetDrawableMessageIconGetContextR_drawableIc_msg = ((androidxDatabindingViewDataBindingSafeUnboxViewModelUnreadGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(messageIcon.getContext(), R.drawable.ic_msg_new)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(messageIcon.getContext(), R.drawable.ic_msg)));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observedList
                        viewModelObservedList = viewModel.getObservedList();
                    }
                    // Slot 2 pairs with case 2 in onFieldChange, so changes to the list set bit
                    // 0x4.
                    updateLiveDataRegistration(2, viewModelObservedList);


                    // A null list counts as not empty here, so the empty-state image stays hidden
                    // until a list value exists; an empty list shows it.
                    if (viewModelObservedList != null) {
                        // read viewModel.observedList.getValue()
                        viewModelObservedListGetValue = viewModelObservedList.getValue();
                    }


                    // read viewModel.observedList.getValue().isEmpty()
                    viewModelObservedListViewModelObservedListIsEmpty = viewModelObservedListGetValue != null ? viewModelObservedListGetValue.isEmpty() : false;
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelObservedListViewModelObservedListIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.observedList.getValue().isEmpty() ? View.VISIBLE : View.GONE
                    viewModelObservedListIsEmptyViewVISIBLEViewGONE = ((viewModelObservedListViewModelObservedListIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        // Listeners are built only when there is a model. Otherwise both locals stay null, and the
        // later setOnClickListener calls remove any earlier listener.
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {

                // read viewModel::onMessageClick
                viewModelOnMessageClickAndroidViewViewOnClickListener = (((mViewModelOnMessageClickAndroidViewViewOnClickListener == null) ? (mViewModelOnMessageClickAndroidViewViewOnClickListener = new FriendsFragmentBindingImpl.MessageClickListener()) : mViewModelOnMessageClickAndroidViewViewOnClickListener).setValue(viewModel));
                // read viewModel::onShareClick
                viewModelOnShareClickAndroidViewViewOnClickListener = (((mViewModelOnShareClickAndroidViewViewOnClickListener == null) ? (mViewModelOnShareClickAndroidViewViewOnClickListener = new FriendsFragmentBindingImpl.AddClickListener()) : mViewModelOnShareClickAndroidViewViewOnClickListener).setValue(viewModel));
        }
        }
        // Runs only on a model change or an invalidate, since the click targets do not depend on
        // the LiveData values.
        if ((dirtyFlags & 0x18L) != 0) {

            // messageIcon calls onMessageClick and the slot 2 icon calls onShareClick.
            this.messageIcon.setOnClickListener(viewModelOnMessageClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnShareClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.messageIcon, viewModelUnreadBooleanTrueAndroidxAppcompatContentResAppCompatResourcesGetDrawableMessageIconGetContextR_drawableIc_msg_newAndroidxAppcompatContentResAppCompatResourcesGetDrawableMessageIconGetContextR_drawableIc_msg);
        }
        // When loading is true the list is hidden and the progress bar shown. False, or no value
        // yet, does the reverse; for example, a null model gives a visible list and a hidden bar.
        if ((dirtyFlags & 0x19L) != 0) {

            this.friendList.setVisibility(viewModelLoadingViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The static FriendsFragment.bindObservedData fills the ListView and receives null
            // when no list value is set.
            com.ixbenex.lovers.ui.friends.FriendsFragment.bindObservedData(this.friendList, viewModelObservedListGetValue);
            // For example, an empty list gives VISIBLE, while a list of three friends or a null
            // value gives GONE.
            this.mboundView5.setVisibility(viewModelObservedListIsEmptyViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class AddClickListener implements android.view.View.OnClickListener{
        private com.ixbenex.lovers.ui.friends.FriendsViewModel value;
        /**
         * Returns null for a null model, so the caller hands null to setOnClickListener instead of
         * a listener with nothing to forward to.
         */
        public AddClickListener setValue(com.ixbenex.lovers.ui.friends.FriendsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to onShareClick on the model last passed to setValue.
            this.value.onShareClick(arg0); 
        }
    }
    public static class MessageClickListener implements android.view.View.OnClickListener{
        private com.ixbenex.lovers.ui.friends.FriendsViewModel value;
        /**
         * Same null rule as AddClickListener.setValue.
         */
        public MessageClickListener setValue(com.ixbenex.lovers.ui.friends.FriendsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to onMessageClick on the model last passed to setValue.
            this.value.onMessageClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.unread
        flag 2 (0x4L): viewModel.observedList
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
