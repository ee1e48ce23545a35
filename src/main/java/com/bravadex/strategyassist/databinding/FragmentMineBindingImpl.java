/*
 * Concrete binding for fragment_mine. A static table gives each of twenty-one view ids a slot,
 * mapBindings fills an array with the root at slot 0 and those views after it, and the private
 * constructor passes the slots to the base class in its alphabetical parameter order. Building the
 * object ends with invalidateAll, which requests a rebind. executeBindings only clears the flags,
 * so no view is written by this class.
 */
package com.bravadex.strategyassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravadex.strategyassist.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots run 1 to 21 with 0 kept for the root, so mapBindings is asked for 22 entries. Any
    // added id needs the next slot and a larger count.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.titleCenterTextView, 1);
    sViewsWithIds.put(R.id.refreshLayout, 2);
    sViewsWithIds.put(R.id.userHeadImageView, 3);
    sViewsWithIds.put(R.id.userNameTextView, 4);
    sViewsWithIds.put(R.id.authenticationLayout, 5);
    sViewsWithIds.put(R.id.authenticationImageView, 6);
    sViewsWithIds.put(R.id.authenticationTextView, 7);
    sViewsWithIds.put(R.id.queryLogLayout, 8);
    sViewsWithIds.put(R.id.queryLogImageView, 9);
    sViewsWithIds.put(R.id.queryLogTextView, 10);
    sViewsWithIds.put(R.id.realNameLayout, 11);
    sViewsWithIds.put(R.id.realNameImageView, 12);
    sViewsWithIds.put(R.id.realNameTextView, 13);
    sViewsWithIds.put(R.id.customerServiceLayout, 14);
    sViewsWithIds.put(R.id.customerServiceImageView, 15);
    sViewsWithIds.put(R.id.customerServiceTextView, 16);
    sViewsWithIds.put(R.id.settingLayout, 17);
    sViewsWithIds.put(R.id.aboutUsLayout, 18);
    sViewsWithIds.put(R.id.deleteAccountLayout, 19);
    sViewsWithIds.put(R.id.testLayout, 20);
    sViewsWithIds.put(R.id.shareAppLayout, 21);
  }

  public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Worked mapping: R.id.authenticationImageView is slot 6, so bindings[6] is the second
    // argument and fills authenticationImageView. Every cast has to name the type that the slot's
    // view actually has.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[18]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (android.widget.LinearLayout) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    // Clears the tag that mapBindings used to find the root view, and setRootTag then ties this
    // binding to the root.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The initializer left all 64 bits set, and this narrows them to 0x2 so hasPendingBindings
        // stays true until executeBindings runs.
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
    // Any id other than 1 returns false, meaning the layout has no such variable. A value of the
    // wrong type under id 1 throws ClassCastException at the cast.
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
    this.mClickListener = ClickListener;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since zero local fields are observed and no change can mark the binding dirty.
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
