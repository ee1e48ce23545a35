/*
 * Concrete binding for activity_payview. sViewsWithIds gives each id-bearing view a fixed slot,
 * and mapBindings fills an array with those views. The private constructor hands them to the
 * abstract parent and keeps the root FrameLayout, which has no id, for itself. There are no
 * variables or expressions, so executeBindings only clears mDirtyFlags, which invalidateAll sets
 * and hasPendingBindings reads.
 */
package com.bravadex.strategyassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;

public class ActivityPayviewBindingImpl extends ActivityPayviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root view. The highest slot is 5, which is why
        // mapBindings below is asked for 6 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.finishImageView, 2);
        sViewsWithIds.put(R.id.priceTextView, 3);
        sViewsWithIds.put(R.id.payTypeRecyclerView, 4);
        sViewsWithIds.put(R.id.submitButton, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityPayviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPayviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the slots are not read in sequence.
        // For example, payTypeRecyclerView comes from slot 4 and priceTextView from slot 3,
        // matching the ids registered above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag and then calling setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
            return variableSet;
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
     * Starts with every bit set, but this initializer runs before the constructor body. The
     * constructor's invalidateAll then replaces the value with 1L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
