/*
 * Concrete binding for the same layout: a static table maps 18 view ids to slots in a 19-element
 * array, mapBindings fills that array from the inflated tree, and the private constructor casts
 * each slot to the type the superclass expects. A dirty-flag word guarded by synchronized(this)
 * records whether a rebind is pending. invalidateAll sets the flag and asks for a rebind,
 * hasPendingBindings reads it, and executeBindings clears it. setVariable accepts only variable id
 * 1, and no observable fields are tracked.
 */
package com.bravadex.strategyassist.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;

public class ActivityQueryJudgmentDebtorInfoBindingImpl extends ActivityQueryJudgmentDebtorInfoBinding {

    /**
     * Null because the layout includes no other binding layouts; mapBindings receives it as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; for example,
        // R.id.queryButton goes to slot 13 and becomes queryButton, while slot 0 has no entry
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.keyboardParent, 2);
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.nameEditText, 4);
        sViewsWithIds.put(R.id.identityCardEditText, 5);
        sViewsWithIds.put(R.id.companyLayout, 6);
        sViewsWithIds.put(R.id.companyNameEditText, 7);
        sViewsWithIds.put(R.id.phoneAuthCodeLayout, 8);
        sViewsWithIds.put(R.id.phoneNumberEditText, 9);
        sViewsWithIds.put(R.id.authCodeLayout, 10);
        sViewsWithIds.put(R.id.authCodeEditText, 11);
        sViewsWithIds.put(R.id.checkCodeView, 12);
        sViewsWithIds.put(R.id.queryButton, 13);
        sViewsWithIds.put(R.id.policyLayout, 14);
        sViewsWithIds.put(R.id.policyCheckBox, 15);
        sViewsWithIds.put(R.id.policyCheckBoxText, 16);
        sViewsWithIds.put(R.id.reportLayout, 17);
        sViewsWithIds.put(R.id.bottomHintTextView, 18);
    }
    /**
     * Any nonzero value means bindings are pending; it starts at -1L and is replaced with 0x2L by
     * invalidateAll during construction.
     */
    private long mDirtyFlags = -1L;

    public ActivityQueryJudgmentDebtorInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 19 is the array length, slot 0 plus the 18 id entries; adding a view with a higher slot
        // number would require raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityQueryJudgmentDebtorInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Argument order must match the superclass constructor exactly, or fields receive the
        // wrong views or the casts fail; the 0 means no observable fields, which is why
        // onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.bravadex.strategyassist.widget.checkcode.CheckCodeTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            );
        // mapBindings finds tagged views through their tag, so contentLayout's tag is cleared once
        // it has been mapped.
        this.contentLayout.setTag(null);
        // Links the root view to this binding so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // Marks everything dirty so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps writes to mDirtyFlags consistent with the reads in hasPendingBindings and
        // the reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; requestRebind schedules the pending bindings to run later
        // instead of running executeBindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any unknown id, so callers can tell that the variable does not belong
        // to this layout.
        boolean variableSet = true;
        // variable id 1 is the clickListener variable
        if (1 == variableId) {
            // A non-null value that is not a View.OnClickListener throws ClassCastException here;
            // null is accepted and clears the listener.
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the listener; the dirty flags are not touched, so hasPendingBindings is
     * unaffected by this call.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observable exists whose changes could arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags under the lock is the whole rebind, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
}
