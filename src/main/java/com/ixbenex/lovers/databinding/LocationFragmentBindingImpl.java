/*
 * Keeps the location screen's views in step with a LocationViewModel by using dirty bits.
 * setViewModel, invalidateAll and the two LiveData callbacks routed through onFieldChange each OR
 * a bit into mDirtyFlags. executeBindings then takes and clears those bits under the lock and
 * refreshes only the views whose inputs changed. The view model is read once per pass. Three
 * reusable listener holders are pointed at it, so clicks reach it without a new listener per pass.
 */
package com.ixbenex.lovers.databinding;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.github.widget.textview.RoundTextView;
import com.ixbenex.lovers.ui.location.LocationViewModel;
import com.xiaa.withyou.R;

/**
 * Binds the location screen to a LocationViewModel. The status text and start/pause label follow
 * getTrackingEnabled(), the messageIcon drawable follows getUnreadHint(), and three buttons
 * forward clicks to the view model.
 */
public class LocationFragmentBindingImpl extends LocationFragmentBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without binding tags are found by id and stored in these slots. Slots 0 to 4 hold
        // the tagged views, and these seven ids fill slots 5 to 11, twelve slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topView, 5);
        sViewsWithIds.put(R.id.mapView, 6);
        sViewsWithIds.put(R.id.tipBg, 7);
        sViewsWithIds.put(R.id.ivHead, 8);
        sViewsWithIds.put(R.id.pathView, 9);
        sViewsWithIds.put(R.id.ivPath, 10);
        sViewsWithIds.put(R.id.tvPath, 11);
    }

    /**
     * Views that only this class writes to, so they are kept here rather than in the base class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatTextView statusText;
    @NonNull
    private final RoundTextView startPauseButton;
    /**
     * Created on first use in executeBindings and reused afterwards; each pass that sees a view
     * model change points them at the current model through withViewModel.
     */
    private StartPauseClickListener startPauseListener;
    private ChatClickListener chatListener;
    private ProfileClickListener profileListener;
    // Dirty bits: 0x1 trackingEnabled, 0x2 unread hint, 0x4 view model, 0x8 everything;
    // the higher bits record which branch was taken for each value.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's hierarchy and fills a 12-slot array (indices 0 to 11), with
     * tagged views by tag and the remaining views by the ids in sViewsWithIds.
     */
    public LocationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                12,
                sIncludes,
                sViewsWithIds));
    }

    /**
     * The casts must match the slot numbers given by the layout and sViewsWithIds; for example,
     * slot 6 holds the map view and slot 9 the path view.
     */
    private LocationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                        View root,
                                        Object[] bindings) {
        // 2 is the number of LiveData values observed: local id 0 is trackingEnabled and 1 is the
        // unread hint, matching the cases in onFieldChange.
        super(bindingComponent,
                root,
                2
                , (com.github.widget.textview.RoundTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (com.amap.api.maps.TextureMapView) bindings[6]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
        // The tags were only markers for mapBindings to find these views, so they are cleared once
        // the references are held.
        this.locateButton.setTag(null);
        this.messageIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.statusText.setTag(null);
        this.startPauseButton = (com.github.widget.textview.RoundTextView) bindings[3];
        this.startPauseButton.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // 0x8 is included in every mask that executeBindings tests, so the first pass fills every
        // bound view.
        invalidateAll();
    }

    /**
     * Assigns 0x8 instead of ORing it, because that bit alone already selects every block in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from any change until executeBindings copies the flags and resets them to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel belongs to this layout, so any other id returns false. A value that is not
     * a LocationViewModel fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.ixbenex.lovers.BR.viewModel == variableId) {
            setViewModel((com.ixbenex.lovers.ui.location.LocationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model is stored before bit 0x4 is set, so the pass this triggers sees the new model.
     * That pass re-reads both LiveData values from it and re-points all three click listeners.
     */
    @Override
    public void setViewModel(@Nullable com.ixbenex.lovers.ui.location.LocationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.ixbenex.lovers.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the trackingEnabled LiveData and 1 is the unread hint, in the order they
        // are registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onTrackingEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onUnreadHintChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the LiveData value itself changed. Bit 0x1 selects only the 0xd block, so
     * the next pass redraws just the two texts. Returning true tells the base class a rebind is
     * needed, and any other fieldId is ignored.
     */
    private boolean onTrackingEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTrackingEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 selects only the 0xe block, so the next pass only re-reads the hint and swaps the
     * messageIcon drawable.
     */
    private boolean onUnreadHintChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUnreadHint, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock, so a change that arrives during the pass
     * sets fresh bits for the next pass instead of being lost. Example: an unread-hint change sets
     * 0x2, and 0x2 & 0xf is nonzero. The tests 0x2 & 0xd and 0x2 & 0xc are zero, so the texts and
     * listeners are skipped. Only 0x2 & 0xe is nonzero, so only the drawable is recomputed and
     * set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelTrackingEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTrackingEnabled = null;
        java.lang.String startPauseText = null;
        boolean viewModelUnreadHintGetValue = false;
        StartPauseClickListener startPauseClick = null;
        ChatClickListener chatClick = null;
        ProfileClickListener profileClick = null;
        java.lang.String statusTextValue = null;
        android.graphics.drawable.Drawable unreadIcon = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUnreadHint = null;
        // Read once so every block in this pass uses the same model.
        LocationViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is trackingEnabled (0x1), view model (0x4) or everything (0x8).
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelTrackingEnabled = viewModel.getTrackingEnabled();
                }
                // Observes this LiveData under local id 0 and replaces any earlier registration.
                // With no view model, null is passed and observation of the old LiveData stops.
                updateLiveDataRegistration(0, viewModelTrackingEnabled);
                // safeUnbox turns null into false, so a missing model or an unset value selects
                // the false branch of both texts.
                viewModelTrackingEnabledGetValue = ViewDataBinding.safeUnbox(viewModelTrackingEnabled != null ? viewModelTrackingEnabled.getValue() : null);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelTrackingEnabledGetValue) {
                        dirtyFlags |= 0x80L | 0x200L;
                    } else {
                        dirtyFlags |= 0x40L | 0x100L;
                    }
                }
                // Each text picks one of two fixed strings from the same boolean, so the status
                // and the button label always switch together.
                startPauseText = viewModelTrackingEnabledGetValue ? "\u6682\u505c" : "\u5f00\u59cb";
                statusTextValue = viewModelTrackingEnabledGetValue ? "\u5b9e\u65f6\u5b9a\u4f4d\u4e2d\u2026" : "\u5b9e\u65f6\u5df2\u6682\u505c";
            }
            // 0xc is view model (0x4) or everything (0x8). With a null model the three click
            // variables stay null.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                if (startPauseListener == null) {
                    startPauseListener = new StartPauseClickListener();
                }
                startPauseClick = startPauseListener.withViewModel(viewModel);
                if (chatListener == null) {
                    chatListener = new ChatClickListener();
                }
                chatClick = chatListener.withViewModel(viewModel);
                if (profileListener == null) {
                    profileListener = new ProfileClickListener();
                }
                profileClick = profileListener.withViewModel(viewModel);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelUnreadHint = viewModel.getUnreadHint();
                }
                updateLiveDataRegistration(1, viewModelUnreadHint);
                viewModelUnreadHintGetValue = ViewDataBinding.safeUnbox(viewModelUnreadHint != null ? viewModelUnreadHint.getValue() : null);
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= viewModelUnreadHintGetValue ? 0x20L : 0x10L;
                }
                // The drawable is resolved with the context of messageIcon, the view that
                // receives it.
                Context context = this.messageIcon.getContext();
                // ic_msg_new is used only when the hint is true; false and null both give ic_msg.
                unreadIcon = AppCompatResources.getDrawable(context, viewModelUnreadHintGetValue ? R.drawable.ic_msg_new : R.drawable.ic_msg);
            }
        }
        // With a null view model the three arguments are null, so setOnClickListener(null) removes
        // the earlier handlers. locateButton goes to the profile listener, messageIcon to chat and
        // the start/pause button to toggle.
        if ((dirtyFlags & 0xcL) != 0) {
            this.locateButton.setOnClickListener(profileClick);
            this.messageIcon.setOnClickListener(chatClick);
            this.startPauseButton.setOnClickListener(startPauseClick);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.messageIcon, unreadIcon);
        }
        // Both texts are written in the same block from one value, so the status and the label
        // cannot disagree after a pass.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startPauseButton, startPauseText);
        }
    }

    /**
     * Sends clicks to toggleTracking of the view model last passed to withViewModel.
     */
    public static class StartPauseClickListener implements android.view.View.OnClickListener {
        /**
         * The model that clicks are sent to, replaced on each withViewModel call.
         */
        private com.ixbenex.lovers.ui.location.LocationViewModel value;

        /**
         * Returning null for a null model means the view is given no listener at all, rather than
         * one pointing at nothing.
         */
        public StartPauseClickListener withViewModel(com.ixbenex.lovers.ui.location.LocationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.toggleTracking(arg0);
        }
    }

    /**
     * Sends clicks to navigateToChat of the stored view model; messageIcon uses it.
     */
    public static class ChatClickListener implements android.view.View.OnClickListener {
        private com.ixbenex.lovers.ui.location.LocationViewModel value;

        /**
         * Same contract as StartPauseClickListener.withViewModel: a null model yields no listener.
         */
        public ChatClickListener withViewModel(com.ixbenex.lovers.ui.location.LocationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.navigateToChat(arg0);
        }
    }

    /**
     * Sends clicks to navigateToProfile of the stored view model; locateButton uses it.
     */
    public static class ProfileClickListener implements android.view.View.OnClickListener {
        private com.ixbenex.lovers.ui.location.LocationViewModel value;

        /**
         * Same null contract as the other holders; the result is set on locateButton.
         */
        public ProfileClickListener withViewModel(com.ixbenex.lovers.ui.location.LocationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.navigateToProfile(arg0);
        }
    }
}
