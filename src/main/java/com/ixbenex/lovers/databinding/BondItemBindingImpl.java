/*
 * Binds one bond row, which shows the observed user's name and watches no LiveData. setObserved
 * records the entry, sets a dirty bit and asks for a rebind. executeBindings then clears the bits
 * and writes the username into the row's text view.
 */
package com.ixbenex.lovers.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaa.withyou.R;

public class BondItemBindingImpl extends BondItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tvUnbind is found by id into slot 2. Slots 0 and 1 come from tags in the layout.
        sViewsWithIds.put(R.id.tvUnbind, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    /**
     * Dirty bits are 0x1 entry replaced and 0x2 full pass. The starting value of -1 is narrowed to
     * 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    public BondItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BondItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots are passed, so no LiveData or observable field is ever registered
        // for this row.
        super(bindingComponent, root, 0
            , (com.github.widget.textview.RoundTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only the observed variable is accepted. Any other id returns false.
        if (com.ixbenex.lovers.BR.observed == variableId) {
            setObserved((com.ixbenex.lovers.data.entity.ObserverObserved) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObserved(@Nullable com.ixbenex.lovers.data.entity.ObserverObserved Observed) {
        this.observed = Observed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ixbenex.lovers.BR.observed);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a concurrent setObserved from being lost,
            // because it sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String observedObservedUsername = null;
        com.ixbenex.lovers.data.entity.ObserverObserved observed = this.observed;

        // Either bit makes the pass re-read the name. A null entry leaves the name null, which
        // clears the text below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (observed != null) {
                    // read observed.observedUsername
                    observedObservedUsername = observed.getObservedUsername();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, observedObservedUsername);
        }
    }
}
