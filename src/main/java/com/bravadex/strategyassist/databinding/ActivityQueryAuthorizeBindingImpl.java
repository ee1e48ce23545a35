/*
 * Concrete binding for activity_query_authorize. sViewsWithIds assigns slots 1 to 9 to the
 * id-bearing views, and mapBindings collects them, with the root ConstraintLayout in slot 0. The
 * private constructor passes them to the parent and then requests a first binding pass.
 * setVariable routes variable id 1 to setClickListener, which only stores the listener in
 * mClickListener. executeBindings does no view work and just clears mDirtyFlags, which is the
 * value hasPendingBindings checks.
 */
package com.bravadex.strategyassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;

public class ActivityQueryAuthorizeBindingImpl extends ActivityQueryAuthorizeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 1);
        sViewsWithIds.put(R.id.protocolLayout, 2);
        sViewsWithIds.put(R.id.authorizeTextView, 3);
        sViewsWithIds.put(R.id.signatureAllLayout, 4);
        sViewsWithIds.put(R.id.signatureLayout, 5);
        sViewsWithIds.put(R.id.signatureImageView, 6);
        sViewsWithIds.put(R.id.signatureHintTextView, 7);
        sViewsWithIds.put(R.id.showDateTextView, 8);
        sViewsWithIds.put(R.id.bottomSubmitLayout, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityQueryAuthorizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root at slot 0 plus the nine ids registered above, from
        // toolbarLayout at slot 1 to bottomSubmitLayout at slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityQueryAuthorizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order. For example, authorizeTextView comes
        // from slot 3 first and toolbarLayout from slot 1 last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // runs and resets it to 0.
                mDirtyFlags = 2L;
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
        // variable id 1 is the click listener
        if (1 == variableId) {
            // The cast throws ClassCastException if the object is not an OnClickListener. A null
            // variable passes the cast and clears the listener.
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Any id other than 1 is reported as not belonging to this binding.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 2L before
     * the binding is used.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
