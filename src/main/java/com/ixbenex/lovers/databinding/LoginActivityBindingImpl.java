/*
 * Implements two-way binding for the login screen. Changes to the view model or to its five
 * LiveData values set bits in mDirtyFlags. executeBindings takes and clears those bits and
 * refreshes only the affected views. Three InverseBindingListeners copy the edited code, the phone
 * and the checkbox state back into the model's LiveData. The text watchers and the checkbox
 * listener are attached only on a full invalidation, which the constructor triggers.
 */
package com.ixbenex.lovers.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaa.withyou.R;

/**
 * Binds the login screen to a LoginViewModel. Five LiveData values drive two edit texts, the
 * send-code text, a checkbox and two layouts' visibility. Three of them are two-way, and five views
 * forward clicks to the model.
 */
public class LoginActivityBindingImpl extends LoginActivityBinding {

    /**
     * Null because login_activity has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // ivLogo and tvTopTip carry no binding tags, so they are found by id into slots 11 and 12.
        // Slots 0 to 10 hold the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivLogo, 11);
        sViewsWithIds.put(R.id.tvTopTip, 12);
    }

    /**
     * The root view, kept only so its tag can be cleared in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Each field holds the click listener class of the same name, constructed for it in
     * executeBindings; for example, sendCodeListener holds a SendCodeClickListener.
     */
    private SendCodeClickListener sendCodeListener;
    private AgreementClickListener agreementListener;
    private LoginClickListener loginListener;
    private PrivacyClickListener privacyListener;
    private ToggleAgreementClickListener toggleAgreementListener;
    // Two-way bindings that write the edited values back into the view model.
    private androidx.databinding.InverseBindingListener codeTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes etCode's text into the model's getCode() LiveData. Nothing is written
            // when the view model or that LiveData is null.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
            com.ixbenex.lovers.ui.login.LoginViewModel viewModel = LoginActivityBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelCodeJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelCode = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {
                    viewModelCode.setValue(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Like the other two inverse listeners, this reads LoginActivityBindingImpl.this.viewModel
     * when the edit happens. It therefore follows the latest setViewModel without being
     * reattached.
     */
    private androidx.databinding.InverseBindingListener phoneTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes etPhone's text into getPhone(), with the same null checks.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
            com.ixbenex.lovers.ui.login.LoginViewModel viewModel = LoginActivityBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelPhoneJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {
                    viewModelPhone.setValue(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Writes the checkbox state into getAgreed() and skips the write when the model or that
     * LiveData is null. The write fires onAgreedChanged, which sets 0x10, so the next pass calls
     * setChecked with the same value.
     */
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = agreementCheckBox.isChecked();
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAgreed = null;
            com.ixbenex.lovers.ui.login.LoginViewModel viewModel = LoginActivityBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelAgreedJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAgreed = viewModel.getAgreed();

                viewModelAgreedJavaLangObjectNull = (viewModelAgreed) != (null);
                if (viewModelAgreedJavaLangObjectNull) {
                    viewModelAgreed.setValue(((boolean) (checked)));
                }
            }
        }
    };
    // Dirty bits: 0x1 code, 0x2 phone, 0x4 code button text, 0x8 ready, 0x10 agreed,
    // 0x20 view model, 0x40 everything; 0x80/0x100 record the branch taken for ready.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 13-slot array, indices 0 to 12, from the tagged views and the two ids in
     * sViewsWithIds.
     */
    public LoginActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                13,
                sIncludes,
                sViewsWithIds));
    }

    /**
     * 5 is the number of LiveData local ids (0 to 4) handled in onFieldChange. The super arguments
     * follow the base constructor's order: slot 2 is etCode, 1 is etPhone, 11 is logoImage, 7 is
     * otherLoginLayout and 12 is tipText.
     */
    private LoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                     View root,
                                     Object[] bindings) {
        super(bindingComponent,
                root,
                5
                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        );
        this.etCode.setTag(null);
        this.etPhone.setTag(null);
        this.otherLoginLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These final views are declared at the end of the class and are not in the base class, so
        // they must be assigned here before invalidateAll schedules the first pass.
        this.loginButton = (com.github.widget.textview.RoundTextView) bindings[10];
        this.loginButton.setTag(null);
        this.sendCodeText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.sendCodeText.setTag(null);
        this.agreementLayout = (android.widget.LinearLayout) bindings[4];
        this.agreementLayout.setTag(null);
        this.agreementCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[5];
        this.agreementCheckBox.setTag(null);
        this.agreeToggleText = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.agreeToggleText.setTag(null);
        this.userAgreementText = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.userAgreementText.setTag(null);
        this.privacyPolicyText = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.privacyPolicyText.setTag(null);
        setRootTag(root);
        // 0x40 is part of every mask in executeBindings, so the first pass sets all texts and
        // listeners and attaches the text watchers.
        invalidateAll();
    }

    /**
     * Assigns 0x40 instead of ORing it, because that bit already selects every block in
     * executeBindings, including the one-time watcher setup.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
     * Only BR.viewModel belongs to this layout; any other id returns false and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.ixbenex.lovers.BR.viewModel == variableId) {
            setViewModel((com.ixbenex.lovers.ui.login.LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model is stored in the base field before bit 0x20 is set, so the triggered pass re-reads
     * all five LiveData values from it and re-points the five click listeners.
     */
    @Override
    public void setViewModel(@Nullable com.ixbenex.lovers.ui.login.LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.ixbenex.lovers.BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local ids match the updateLiveDataRegistration calls in executeBindings: 0 code, 1 phone, 2
     * code button text, 3 ready, 4 agreed. Returning true tells the base class to rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCodeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onPhoneChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onCodeButtonTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onReadyChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onAgreedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 selects only the 0x61 blocks, which re-read getCode() and set etCode's text.
     */
    private boolean onCodeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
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
     * Bit 0x2 selects only the 0x62 blocks, which reset etPhone's text.
     */
    private boolean onPhoneChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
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
     * Bit 0x4 selects only the 0x64 blocks, which reset sendCodeText.
     */
    private boolean onCodeButtonTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCodeButtonText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 selects only the 0x68 blocks, which recompute the visibility of both layouts.
     */
    private boolean onReadyChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelReady, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 selects only the 0x70 blocks, which reset the checkbox's checked state.
     */
    private boolean onAgreedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAgreed, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock, so changes during the pass are kept for the
     * next one. Example: getReady() becomes true and sets 0x8. The tests 0x8 & 0x60, 0x61, 0x62
     * and 0x64 are zero, so those blocks are skipped. 0x8 & 0x68 is nonzero, so ready is re-read,
     * VISIBLE is chosen, and both layouts are shown.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelReadyViewOtherLoginVisibleViewAgreementVisible = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCodeButtonText = null;
        ToggleAgreementClickListener toggleAgreementClick = null;
        boolean viewModelAgreedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhone = null;
        PrivacyClickListener privacyClick = null;
        java.lang.String viewModelCodeGetValue = null;
        LoginClickListener loginClick = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCode = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelReady = null;
        SendCodeClickListener sendCodeClick = null;
        // Read once so every block in this pass uses the same model.
        com.ixbenex.lovers.ui.login.LoginViewModel viewModel = this.viewModel;
        java.lang.String viewModelPhoneGetValue = null;
        AgreementClickListener agreementClick = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAgreed = null;
        java.lang.String viewModelCodeButtonTextGetValue = null;

        // 0x7f covers every source bit from 0x1 to 0x40; the branch bits above it never gate this
        // block.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Listeners are rebuilt only for a model change (0x20) or a full pass (0x40). With a
            // null model all five stay null, so the 0x60 block below removes the views' click
            // handlers.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                if (sendCodeListener == null) {
                    sendCodeListener = new SendCodeClickListener();
                }
                sendCodeClick = sendCodeListener.withViewModel(viewModel);
                if (agreementListener == null) {
                    agreementListener = new AgreementClickListener();
                }
                agreementClick = agreementListener.withViewModel(viewModel);
                if (loginListener == null) {
                    loginListener = new LoginClickListener();
                }
                loginClick = loginListener.withViewModel(viewModel);
                if (privacyListener == null) {
                    privacyListener = new PrivacyClickListener();
                }
                privacyClick = privacyListener.withViewModel(viewModel);
                if (toggleAgreementListener == null) {
                    toggleAgreementListener = new ToggleAgreementClickListener();
                }
                toggleAgreementClick = toggleAgreementListener.withViewModel(viewModel);
            }
            // 0x61 is code (0x1), view model (0x20) or everything (0x40); the masks below follow
            // the same pattern for their own bits.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelCode = viewModel.getCode();
                }
                // Observes getCode() under local id 0 and replaces the earlier registration; null
                // stops observing.
                updateLiveDataRegistration(0, viewModelCode);
                if (viewModelCode != null) {
                    viewModelCodeGetValue = viewModelCode.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(1, viewModelPhone);
                if (viewModelPhone != null) {
                    viewModelPhoneGetValue = viewModelPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    viewModelCodeButtonText = viewModel.getCodeButtonText();
                }
                updateLiveDataRegistration(2, viewModelCodeButtonText);
                if (viewModelCodeButtonText != null) {
                    viewModelCodeButtonTextGetValue = viewModelCodeButtonText.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    viewModelReady = viewModel.getReady();
                }
                updateLiveDataRegistration(3, viewModelReady);
                // safeUnbox turns null into false, so a missing model or an unset value hides both
                // layouts.
                boolean viewModelReadyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReady != null ? viewModelReady.getValue() : null);
                if ((dirtyFlags & 0x68L) != 0) {
                    dirtyFlags |= viewModelReadyGetValue ? 0x100L : 0x80L;
                }

                // One value drives both layouts: VISIBLE when ready is true, otherwise GONE.
                viewModelReadyViewOtherLoginVisibleViewAgreementVisible = (viewModelReadyGetValue ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    viewModelAgreed = viewModel.getAgreed();
                }
                updateLiveDataRegistration(4, viewModelAgreed);
                // A null agreed value unboxes to false, which leaves the checkbox unchecked.
                viewModelAgreedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgreed != null ? viewModelAgreed.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // etCode shows getCode(). A null value is passed on to setText as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelCodeGetValue);
        }
        // Runs only on a full invalidation, so each watcher is attached once. Because the inverse
        // listeners read the model at event time, they keep working after later setViewModel
        // calls.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, codeTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, phoneTextListener);
            // No OnCheckedChangeListener is given, so checkbox changes reach only checkedListener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreementCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener) null, checkedListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // etPhone shows getPhone().
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGetValue);
        }
        // Both layouts get the visibility computed from ready in the same pass.
        if ((dirtyFlags & 0x68L) != 0) {
            this.otherLoginLayout.setVisibility(viewModelReadyViewOtherLoginVisibleViewAgreementVisible);
            this.agreementLayout.setVisibility(viewModelReadyViewOtherLoginVisibleViewAgreementVisible);
        }
        // loginButton goes to login, sendCodeText to send code, agreeToggleText to toggle,
        // userAgreementText to agreement and privacyPolicyText to privacy. With a null model all
        // five handlers are removed.
        if ((dirtyFlags & 0x60L) != 0) {
            this.loginButton.setOnClickListener(loginClick);
            this.sendCodeText.setOnClickListener(sendCodeClick);
            this.agreeToggleText.setOnClickListener(toggleAgreementClick);
            this.userAgreementText.setOnClickListener(agreementClick);
            this.privacyPolicyText.setOnClickListener(privacyClick);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // sendCodeText shows getCodeButtonText().
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendCodeText, viewModelCodeButtonTextGetValue);
        }
        // This runs for an agreed change that the checkbox itself caused, through checkedListener,
        // as well as for changes made in the model.
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreementCheckBox, viewModelAgreedGetValue);
        }
    }

    /**
     * Sends clicks to onSendCodeClick of the stored view model; sendCodeText uses it.
     */
    public static class SendCodeClickListener implements android.view.View.OnClickListener {
        /**
         * The model that clicks are sent to, replaced on each withViewModel call.
         */
        private com.ixbenex.lovers.ui.login.LoginViewModel value;

        /**
         * Returns null for a null model, so sendCodeText then gets no listener instead of one
         * pointing at nothing.
         */
        public SendCodeClickListener withViewModel(com.ixbenex.lovers.ui.login.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSendCodeClick(arg0);
        }
    }

    /**
     * Sends clicks to onAgreementClick; userAgreementText uses it.
     */
    public static class AgreementClickListener implements android.view.View.OnClickListener {
        private com.ixbenex.lovers.ui.login.LoginViewModel value;

        public AgreementClickListener withViewModel(com.ixbenex.lovers.ui.login.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAgreementClick(arg0);
        }
    }

    /**
     * Sends clicks to onPrivacyClick; privacyPolicyText uses it.
     */
    public static class PrivacyClickListener implements android.view.View.OnClickListener {
        private com.ixbenex.lovers.ui.login.LoginViewModel value;

        public PrivacyClickListener withViewModel(com.ixbenex.lovers.ui.login.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPrivacyClick(arg0);
        }
    }

    /**
     * Sends clicks to onLoginClick of the stored view model; loginButton uses it. Like the other
     * holders, withViewModel returns null for a null model.
     */
    public static class LoginClickListener implements android.view.View.OnClickListener {
        private com.ixbenex.lovers.ui.login.LoginViewModel value;

        public LoginClickListener withViewModel(com.ixbenex.lovers.ui.login.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLoginClick(arg0);
        }
    }

    /**
     * Sends clicks to toggleAgreement; agreeToggleText uses it.
     */
    public static class ToggleAgreementClickListener implements android.view.View.OnClickListener {
        private com.ixbenex.lovers.ui.login.LoginViewModel value;

        /**
         * A null model gives null, which clears agreeToggleText's click handler in
         * executeBindings.
         */
        public ToggleAgreementClickListener withViewModel(com.ixbenex.lovers.ui.login.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.toggleAgreement(arg0);
        }
    }
    /**
     * These views exist only in this class. The constructor assigns them from slots 10, 3, 4, 5,
     * 6, 8 and 9 in declaration order, for text, visibility, checked state and click listeners.
     */
    @NonNull
    private final com.github.widget.textview.RoundTextView loginButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView sendCodeText;
    @NonNull
    private final android.widget.LinearLayout agreementLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox agreementCheckBox;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView agreeToggleText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView userAgreementText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView privacyPolicyText;
}
