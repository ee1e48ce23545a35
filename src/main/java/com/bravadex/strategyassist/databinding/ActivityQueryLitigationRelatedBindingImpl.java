/*
 * Concrete binding for the litigation layout: mapBindings places the inflated views into a 19-slot
 * array using a static table of 18 id-to-slot entries, and the private constructor casts each slot
 * for the superclass. A dirty-flag word, always accessed under synchronized(this), tracks pending
 * rebinds. invalidateAll sets it and requests a rebind, hasPendingBindings tests it, and
 * executeBindings resets it. Variable id 1 is the only id setVariable accepts, and no observable
 * fields are watched.
 */
package com.bravadex.strategyassist.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;

public class ActivityQueryLitigationRelatedBindingImpl extends ActivityQueryLitigationRelatedBinding {

    /**
     * Null since this layout includes no other binding layouts; it is handed to mapBindings as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot; for example, R.id.nameEditText maps to 4, so
        // bindings[4] becomes nameEditText, and slot 0 is left out of the table.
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
     * Nonzero means a rebind is pending; the initial -1L is overwritten with 0x2L by invalidateAll
     * in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityQueryLitigationRelatedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 19 covers slot 0 plus the 18 entries in sViewsWithIds; a view assigned a higher slot
        // number would require a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityQueryLitigationRelatedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The argument order has to follow the superclass parameters exactly, or fields get the
        // wrong views or the casts throw; the 0 means no observable fields, matching
        // onFieldChange's constant false.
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
        // mapBindings relies on view tags to find bound views, so contentLayout's tag is cleared
        // after mapping.
        this.contentLayout.setTag(null);
        // Associates the root view with this binding so the binding can later be retrieved from
        // that view.
        setRootTag(root);
        // Sets the dirty flags so the first scheduled pass executes the bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Taken so that this write cannot interleave with the read in hasPendingBindings or the
        // reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Done after releasing the lock; requestRebind defers the work instead of calling
        // executeBindings directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 1 yields false, telling the caller that the variable is not part of
        // this layout.
        boolean variableSet = true;
        // variable id 1 is the clickListener variable
        if (1 == variableId) {
            // The cast throws ClassCastException for a non-null object of another type; null
            // passes through and clears the listener.
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only assigns the field; mDirtyFlags is not changed, so the call does not make
     * hasPendingBindings return true.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there are no observable changes to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags under the lock is the entire rebind; hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
}
