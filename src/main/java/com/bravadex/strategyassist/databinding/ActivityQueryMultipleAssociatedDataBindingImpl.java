/*
 * Binds the query form layout: mapBindings gathers the root and thirteen id-registered views into
 * fourteen slots, and the private constructor casts them and hands all of them to the superclass.
 * Rather than a separate root field, the root is kept as the superclass's contentLayout. A
 * dirty-flag word under the instance lock is set by invalidateAll, cleared by executeBindings and
 * tested by hasPendingBindings; a listener passed through setVariable or setClickListener is only
 * stored.
 */
package com.bravadex.strategyassist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravadex.strategyassist.R;

public class ActivityQueryMultipleAssociatedDataBindingImpl extends ActivityQueryMultipleAssociatedDataBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers 1 to 13 must equal the indexes the private constructor reads; slot 0 is the
    // root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.keyboardParent, 1);
    sViewsWithIds.put(R.id.nameEditText, 2);
    sViewsWithIds.put(R.id.identityCardEditText, 3);
    sViewsWithIds.put(R.id.companyLayout, 4);
    sViewsWithIds.put(R.id.companyNameEditText, 5);
    sViewsWithIds.put(R.id.phoneAuthCodeLayout, 6);
    sViewsWithIds.put(R.id.phoneNumberEditText, 7);
    sViewsWithIds.put(R.id.authCodeEditText, 8);
    sViewsWithIds.put(R.id.checkCodeView, 9);
    sViewsWithIds.put(R.id.queryButton, 10);
    sViewsWithIds.put(R.id.policyCheckBox, 11);
    sViewsWithIds.put(R.id.policyCheckBoxText, 12);
    sViewsWithIds.put(R.id.reportLayout, 13);
  }

  public ActivityQueryMultipleAssociatedDataBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots: the root plus the thirteen ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityQueryMultipleAssociatedDataBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass parameters: slot 8 goes to authCodeEditText first, slot 0 to
    // contentLayout fifth, and slot 13 to reportLayout last.
    super(bindingComponent, root, 0
        , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[8]
        , (com.bravadex.strategyassist.widget.checkcode.CheckCodeTextView) bindings[9]
        , (android.widget.LinearLayout) bindings[4]
        , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[3]
        , (android.widget.FrameLayout) bindings[1]
        , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (com.bravadex.strategyassist.widget.inputbox.ClearEditText) bindings[7]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (com.google.android.material.button.MaterialButton) bindings[10]
        , (android.widget.LinearLayout) bindings[13]
        );
    // contentLayout is slot 0, the root, so this clears the root's tag once mapping is done.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones initial value; from then on only 0x2 or 0 is stored.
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
    boolean variableSet = true;
    // 1 is the id of the clickListener variable
    if (1 == variableId) {
      // Anything that is not an OnClickListener throws ClassCastException here.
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
    // Field count 0 means nothing is observed, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flags; no view is written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
