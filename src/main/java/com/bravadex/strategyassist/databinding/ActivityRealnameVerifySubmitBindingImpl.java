/*
 * Implements the submit-layout binding. It looks up each view by id once, at construction, hands
 * the views to the abstract parent, and otherwise only tracks whether a rebind is pending. The
 * static sViewsWithIds table gives each view id an index into the array that mapBindings fills
 * from the root view, and the private constructor casts each slot to its view type. mDirtyFlags is
 * written under the instance lock by invalidateAll and executeBindings and read by
 * hasPendingBindings. executeBindings never writes to a view.
 */
package com.bravadex.strategyassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;

public class ActivityRealnameVerifySubmitBindingImpl extends ActivityRealnameVerifySubmitBinding {

    /**
     * Null because this layout has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values 1 to 11 are array slots for these ids; slot 0 is reserved for the root view,
        // which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.keyboardParent, 2);
        sViewsWithIds.put(R.id.bottomSubmitLayout, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.scrollViewFirstLayout, 5);
        sViewsWithIds.put(R.id.nameClearEditText, 6);
        sViewsWithIds.put(R.id.identityCardClearEditText, 7);
        sViewsWithIds.put(R.id.theFrontImageLayout, 8);
        sViewsWithIds.put(R.id.theFrontImageView, 9);
        sViewsWithIds.put(R.id.theBackImageLayout, 10);
        sViewsWithIds.put(R.id.theBackImageView, 11);
    }

    public ActivityRealnameVerifySubmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is the 11 mapped ids plus the root slot. mapBindings walks the tree under
        // root and stores each view whose id is in sViewsWithIds at that id's index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRealnameVerifySubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot its id maps to. For example, bottomSubmitLayout comes first and
        // takes bindings[3] because R.id.bottomSubmitLayout maps to 3, and contentLayout takes
        // slot 0, the root. A view whose type differs from its cast makes construction throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            );
        // Clears the tag on the root view, slot 0, after mapBindings has read it.
        this.contentLayout.setTag(null);
        // Records this binding on the root view so the library can find it from that view.
        setRootTag(root);
        // mDirtyFlags starts with all bits set from its field initializer, which runs after the
        // parent constructor. This call replaces it with 0x2 and schedules a rebind, so
        // hasPendingBindings returns true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; the same lock guards every read and write
                // of mDirtyFlags.
                mDirtyFlags = 0x2L;
        }
        // Asks ViewDataBinding to schedule executeBindings instead of running it here.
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
        // Only variable id 1 is recognised. Any other id returns false so the caller knows nothing
        // was applied, and a value for id 1 that is not an OnClickListener throws
        // ClassCastException at the cast.
        boolean variableSet = true;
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
        // Only stores the listener; it sets no dirty flag and requests no rebind, so
        // getClickListener sees the value at once.
        this.mClickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change leads to a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view reads a variable here, so running the bindings only clears the pending state
            // set by invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
