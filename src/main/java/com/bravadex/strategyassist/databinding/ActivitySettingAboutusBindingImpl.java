/*
 * Implements the about-us binding by looking up each view by id once, at construction, and passing
 * the views to the abstract parent; afterwards it only tracks whether a rebind is pending.
 * sViewsWithIds gives each view id a slot in the array that mapBindings fills from the root view,
 * and the private constructor casts each slot. mDirtyFlags is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, always under the instance lock. No view is
 * written by executeBindings.
 */
package com.bravadex.strategyassist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;

public class ActivitySettingAboutusBindingImpl extends ActivitySettingAboutusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values 1 to 10 are array slots; slot 0 is kept for the root, which has no entry.
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
        sViewsWithIds.put(R.id.versionTextView, 2);
        sViewsWithIds.put(R.id.recordNumberLayout, 3);
        sViewsWithIds.put(R.id.recordNumberTextView, 4);
        sViewsWithIds.put(R.id.aboutUsTextView, 5);
        sViewsWithIds.put(R.id.webAddressTextView, 6);
        sViewsWithIds.put(R.id.wechatTextView, 7);
        sViewsWithIds.put(R.id.emailTextView, 8);
        sViewsWithIds.put(R.id.telTextView, 9);
        sViewsWithIds.put(R.id.addressTextView, 10);
    }

    public ActivitySettingAboutusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the 10 mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySettingAboutusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot its id maps to. For example, aboutUsTextView comes first and
        // takes bindings[5] because R.id.aboutUsTextView maps to 5, while contentLayout takes slot
        // 0, the root. A mismatched view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clears the root's tag after mapBindings has read it; setRootTag then records this
        // binding on that view.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with all bits set from its initializer and becomes 0x2 here, so
        // hasPendingBindings stays true until executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings through ViewDataBinding rather than running it now.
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
        // Only id 1 is recognised; any other id returns false. A non-listener value for id 1
        // throws ClassCastException.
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
        // No observable fields are registered, so this never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views, so this only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
