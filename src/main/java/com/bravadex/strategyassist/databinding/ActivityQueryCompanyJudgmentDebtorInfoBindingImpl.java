/*
 * Connects the judgment-debtor query layout to typed view references and one click-listener
 * variable. At construction, mapBindings walks the inflated view tree once. It puts each view
 * whose id appears in sViewsWithIds into the slot given there and the root into slot 0, and the
 * constructor then hands those slots to the superclass as typed fields. One dirty-flag word,
 * guarded by this object's lock, tracks pending work: invalidateAll sets it and asks for a rebind,
 * and executeBindings clears it without touching any view.
 */
package com.bravadex.strategyassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;

public class ActivityQueryCompanyJudgmentDebtorInfoBindingImpl extends ActivityQueryCompanyJudgmentDebtorInfoBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots must be distinct and below the array length of 17 passed to mapBindings; slot 0 is
        // absent because the root view always takes it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.keyboardParent, 2);
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.companyNameEditText, 4);
        sViewsWithIds.put(R.id.creditIdentifierEditText, 5);
        sViewsWithIds.put(R.id.phoneAuthCodeLayout, 6);
        sViewsWithIds.put(R.id.phoneNumberEditText, 7);
        sViewsWithIds.put(R.id.authCodeLayout, 8);
        sViewsWithIds.put(R.id.authCodeEditText, 9);
        sViewsWithIds.put(R.id.checkCodeView, 10);
        sViewsWithIds.put(R.id.queryButton, 11);
        sViewsWithIds.put(R.id.policyLayout, 12);
        sViewsWithIds.put(R.id.policyCheckBox, 13);
        sViewsWithIds.put(R.id.policyCheckBoxText, 14);
        sViewsWithIds.put(R.id.reportLayout, 15);
        sViewsWithIds.put(R.id.bottomHintTextView, 16);
    }

    public ActivityQueryCompanyJudgmentDebtorInfoBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled slot array; for example R.id.queryButton lands at index
        // 11 and is cast to MaterialButton in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityQueryCompanyJudgmentDebtorInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields; the casts follow the superclass constructor's parameter
        // order, not the slot numbers, so moving a line would hand a view to the wrong field or
        // throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (com.bravadex.strategyassist.widget.checkcode.CheckCodeTextView) bindings[10]
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            );
        // Clears the tag mapBindings read from the root layout, then setRootTag records this
        // binding on root so it can be looked up from the view later.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set every flag bit; this call narrows it to a single
        // bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the word instead of OR-ing into it, so any earlier bits are dropped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so a concurrent invalidateAll or
            // executeBindings is seen consistently; any nonzero bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the click listener
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Any other id is reported as not handled rather than rejected with an exception.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Only stores the listener: no dirty bit is set and no rebind is requested, so no view
        // receives it from this class.
        this.mClickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step; no view is updated, and
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
