/*
 * Supplies the concrete binding for the tax-invoice query layout. It maps the 19 views that have
 * ids, plus the root, into a 20-slot array and hands them to the abstract base as typed fields.
 * Its only state is one dirty-flag word under this object's lock: construction sets it and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it. The click
 * listener arrives through setClickListener or through setVariable with id 1, and it is only
 * stored.
 */
package com.bravadex.strategyassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;

public class ActivityQueryCompanyTaxInvoiceInfoBindingImpl extends ActivityQueryCompanyTaxInvoiceInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a distinct slot from 1 to 19; adding a view needs a new slot here, a larger
        // count in mapBindings and a matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.keyboardParent, 2);
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.supportRegionTextView, 4);
        sViewsWithIds.put(R.id.areaNameLayout, 5);
        sViewsWithIds.put(R.id.areaNameTextView, 6);
        sViewsWithIds.put(R.id.companyNameEditText, 7);
        sViewsWithIds.put(R.id.creditIdentifierEditText, 8);
        sViewsWithIds.put(R.id.phoneAuthCodeLayout, 9);
        sViewsWithIds.put(R.id.phoneNumberEditText, 10);
        sViewsWithIds.put(R.id.authCodeLayout, 11);
        sViewsWithIds.put(R.id.authCodeEditText, 12);
        sViewsWithIds.put(R.id.checkCodeView, 13);
        sViewsWithIds.put(R.id.queryButton, 14);
        sViewsWithIds.put(R.id.policyLayout, 15);
        sViewsWithIds.put(R.id.policyCheckBox, 16);
        sViewsWithIds.put(R.id.policyCheckBoxText, 17);
        sViewsWithIds.put(R.id.reportLayout, 18);
        sViewsWithIds.put(R.id.bottomHintTextView, 19);
    }

    public ActivityQueryCompanyTaxInvoiceInfoBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length, so the highest usable slot is 19, which holds
        // bottomHintTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityQueryCompanyTaxInvoiceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: supportRegionTextView sits in slot 4 yet is the
        // last argument, and areaNameLayout from slot 5 comes first, because the casts follow the
        // base constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (com.bravadex.strategyassist.widget.checkcode.CheckCodeTextView) bindings[13]
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // contentLayout is bindings[0], the root itself; its mapping tag is cleared before this
        // binding is recorded on root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Ensures a first rebind is pending even though no variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole word with one bit rather than adding to it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; the initial all-ones value makes this true from
            // the moment the object exists.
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
            // Ids other than 1 return false so the caller knows the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Writes the field with no dirty bit, notification or rebind request.
        this.mClickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing else runs here, so a rebind after setClickListener leaves every view
            // unchanged.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
