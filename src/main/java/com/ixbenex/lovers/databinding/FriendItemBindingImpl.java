/*
 * Fills the friend_item row by writing the bound ObserverObserved's username into the plain text
 * view in slot 1. The RoundTextView in slot 2 is only exposed through the parent field. Setting
 * the variable, through setObserved or setVariable, raises dirty bit 0x1, and invalidateAll raises
 * 0x2; each then schedules a rebind. executeBindings later reads and clears those bits under the
 * object lock before it touches any view. Nothing observable is tracked, so the row refreshes only
 * when the variable is set again.
 */
package com.ixbenex.lovers.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xiaa.withyou.R;

public class FriendItemBindingImpl extends FriendItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only this id-bearing view needs a lookup entry, and its slot 2 must match the
        // bindings[2] cast in the constructor.
        sViewsWithIds.put(R.id.tvViewLocation, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public FriendItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout is 0, the username text is 1 and the RoundTextView is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FriendItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (com.github.widget.textview.RoundTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with just the invalidate bit, so the first pass
        // binds everything.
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
        // Any other id returns false, so callers can tell that the variable does not belong to
        // this layout.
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
        this.mObserved = Observed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ixbenex.lovers.BR.observed);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixbenex.lovers.data.entity.ObserverObserved observed = mObserved;
        java.lang.String observedObservedUsername = null;

        // Mask 0x3 covers both the variable bit and the invalidate bit. A null observed leaves the
        // text null; for example, binding null clears the row's name.
        if ((dirtyFlags & 0x3L) != 0) {



                if (observed != null) {
                    // read observed.getObservedUsername()
                    observedObservedUsername = observed.getObservedUsername();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, observedObservedUsername);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): observed
        flag 1 (0x2L): null
    flag mapping end*/
}
