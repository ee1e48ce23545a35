/*
 * Fills the logout layout's phone text view, code input, code view and confirm button, plus a
 * private root LinearLayout, from a five-slot array built by mapBindings. The private constructor
 * hands the four named views to the parent, clears the root tag, registers the binding on the root
 * and schedules a first rebind. One long holds the pending state: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it. The click listener is stored but not
 * applied to any view.
 */
package com.bravadex.strategyassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;

public class ActivityMineLogoutBindingImpl extends ActivityMineLogoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, so no included layouts take part in mapping.
        sIncludes = null;
        // Slot 0 is the root LinearLayout, so the four ids take slots 1 to 4 and mapBindings is
        // given 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.phoneTextView, 1);
        sViewsWithIds.put(R.id.authCodeEditText, 2);
        sViewsWithIds.put(R.id.checkCodeView, 3);
        sViewsWithIds.put(R.id.confirmButton, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMineLogoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMineLogoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not slot order: confirmButton is the third view
        // argument and comes from bindings[4], while phoneTextView, the last argument, comes from
        // bindings[1].
        super(bindingComponent, root, 0
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[2]
            , (com.bravadex.strategyassist.widget.checkcode.CheckCodeTextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root for
        // later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero so hasPendingBindings reports true; requestRebind runs outside the lock.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any nonzero value, whether the initial all-ones state or the value
            // set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 takes the listener; a value that is not an OnClickListener throws
        // ClassCastException, and every other id returns false.
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Stores the listener without setting a dirty flag or requesting a rebind.
        this.mClickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields were registered with the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only effect is resetting the flag to zero, which ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
