/*
 * Builds the binding for the fragment_lay_info layout by letting mapBindings gather the root and
 * three named views into slots, then casting each slot to its view type for the parent. The dirty
 * flags track only whether a rebind is pending. invalidateAll sets bit 0x2 and schedules one.
 * executeBindings clears the flags without touching any view, since the click listener feeds no
 * expression.
 */
package com.bravadex.strategyassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravadex.strategyassist.R;

public class FragmentLayInfoBindingImpl extends FragmentLayInfoBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root lawInfoLayout, so the three ids take slots 1 to 3 and mapBindings is given 4.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.titleCenterTextView, 1);
    sViewsWithIds.put(R.id.slidingTabLayout, 2);
    sViewsWithIds.put(R.id.tabViewPager, 3);
  }

  public FragmentLayInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentLayInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered for the parent's parameters: root from slot 0, tabs from slot 2, pager
    // from slot 3, then the title from slot 1 last.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.flyco.tablayout.SlidingTabLayout) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // Clears the mapping tag on the root before setRootTag stores this binding there.
    this.lawInfoLayout.setTag(null);
    setRootTag(root);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than 1 is reported unhandled by returning false, with no state changed.
    boolean variableSet = true;
    // 1 is the id of the clickListener variable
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
    // Only stores the reference; no dirty bit is set and no rebind is requested.
    this.mClickListener = ClickListener;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
