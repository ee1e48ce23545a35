/*
 * Declares the fourteen views of a query form screen, a click-listener slot, and static factories
 * that inflate or bind the layout. The name, identity card, company name, phone number and auth
 * code inputs all share the ClearEditText type, alongside a check-code view, a policy check box
 * with its label text, and a query button. Inflate overloads lacking a component use
 * DataBindingUtil's default and forward to deprecated overloads that call inflateInternal; bind
 * wraps an existing view. ActivityQueryMultipleAssociatedDataBindingImpl supplies setClickListener
 * and the dirty-flag handling.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.widget.checkcode.CheckCodeTextView;
import com.bravadex.strategyassist.widget.inputbox.ClearEditText;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityQueryMultipleAssociatedDataBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText authCodeEditText;

  @NonNull
  public final CheckCodeTextView checkCodeView;

  @NonNull
  public final LinearLayout companyLayout;

  @NonNull
  public final ClearEditText companyNameEditText;

  /**
   * ActivityQueryMultipleAssociatedDataBindingImpl passes the root view itself here (slot 0), not
   * a child of it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ClearEditText identityCardEditText;

  @NonNull
  public final FrameLayout keyboardParent;

  @NonNull
  public final ClearEditText nameEditText;

  @NonNull
  public final LinearLayout phoneAuthCodeLayout;

  @NonNull
  public final ClearEditText phoneNumberEditText;

  @NonNull
  public final AppCompatCheckBox policyCheckBox;

  @NonNull
  public final AppCompatTextView policyCheckBoxText;

  @NonNull
  public final MaterialButton queryButton;

  @NonNull
  public final LinearLayout reportLayout;

  /**
   * Read by getClickListener; only the subclass setter writes it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Parameters run in alphabetical field order, and the subclass passes slots to match: slot 8
   * (authCodeEditText) first, slot 13 (reportLayout) last; reordering either side would put views
   * in the wrong fields or fail the casts.
   */
  protected ActivityQueryMultipleAssociatedDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText authCodeEditText, CheckCodeTextView checkCodeView,
      LinearLayout companyLayout, ClearEditText companyNameEditText, LinearLayout contentLayout,
      ClearEditText identityCardEditText, FrameLayout keyboardParent, ClearEditText nameEditText,
      LinearLayout phoneAuthCodeLayout, ClearEditText phoneNumberEditText,
      AppCompatCheckBox policyCheckBox, AppCompatTextView policyCheckBoxText,
      MaterialButton queryButton, LinearLayout reportLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authCodeEditText = authCodeEditText;
    this.checkCodeView = checkCodeView;
    this.companyLayout = companyLayout;
    this.companyNameEditText = companyNameEditText;
    this.contentLayout = contentLayout;
    this.identityCardEditText = identityCardEditText;
    this.keyboardParent = keyboardParent;
    this.nameEditText = nameEditText;
    this.phoneAuthCodeLayout = phoneAuthCodeLayout;
    this.phoneNumberEditText = phoneNumberEditText;
    this.policyCheckBox = policyCheckBox;
    this.policyCheckBoxText = policyCheckBoxText;
    this.queryButton = queryButton;
    this.reportLayout = reportLayout;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityQueryMultipleAssociatedDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component so callers need not pass one, then defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQueryMultipleAssociatedDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityQueryMultipleAssociatedDataBinding>inflateInternal(inflater, R.layout.activity_query_multiple_associated_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQueryMultipleAssociatedDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQueryMultipleAssociatedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityQueryMultipleAssociatedDataBinding>inflateInternal(inflater, R.layout.activity_query_multiple_associated_data, null, false, component);
  }

  public static ActivityQueryMultipleAssociatedDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQueryMultipleAssociatedDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of this layout.
    return (ActivityQueryMultipleAssociatedDataBinding)bind(component, view, R.layout.activity_query_multiple_associated_data);
  }
}
