/*
 * Declares the typed view handle for the tax-invoice query layout and the ways to obtain one. Each
 * public final field holds one view from that layout, and mClickListener is the single bindable
 * variable, whose setter subclasses must supply. A caller either inflates the layout resource,
 * which builds the views and the binding together, or binds a view that is already inflated. The
 * shorter overloads add DataBindingUtil's default component and forward to the deprecated ones,
 * which pass the layout id to ViewDataBinding.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.widget.checkcode.CheckCodeTextView;
import com.bravadex.strategyassist.widget.inputbox.ClearEditText;

public abstract class ActivityQueryCompanyTaxInvoiceInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout areaNameLayout;

  @NonNull
  public final AppCompatTextView areaNameTextView;

  @NonNull
  public final ClearEditText authCodeEditText;

  @NonNull
  public final LinearLayout authCodeLayout;

  @NonNull
  public final AppCompatTextView bottomHintTextView;

  @NonNull
  public final CheckCodeTextView checkCodeView;

  @NonNull
  public final ClearEditText companyNameEditText;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * ActivityQueryCompanyTaxInvoiceInfoBindingImpl fills this from slot 0, the layout's root view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ClearEditText creditIdentifierEditText;

  @NonNull
  public final FrameLayout keyboardParent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout phoneAuthCodeLayout;

  @NonNull
  public final ClearEditText phoneNumberEditText;

  @NonNull
  public final AppCompatCheckBox policyCheckBox;

  @NonNull
  public final AppCompatTextView policyCheckBoxText;

  @NonNull
  public final LinearLayout policyLayout;

  @NonNull
  public final MaterialButton queryButton;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final AppCompatTextView supportRegionTextView;

  /**
   * Read through getClickListener and written only by the subclass setter; null is allowed.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding; each view argument is assigned to the
   * field of the same name, and since the fields are final this is their only assignment.
   */
  protected ActivityQueryCompanyTaxInvoiceInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout areaNameLayout, AppCompatTextView areaNameTextView,
      ClearEditText authCodeEditText, LinearLayout authCodeLayout,
      AppCompatTextView bottomHintTextView, CheckCodeTextView checkCodeView,
      ClearEditText companyNameEditText, ConstraintLayout constraintLayout,
      LinearLayout contentLayout, ClearEditText creditIdentifierEditText,
      FrameLayout keyboardParent, NestedScrollView nestedScrollView,
      LinearLayout phoneAuthCodeLayout, ClearEditText phoneNumberEditText,
      AppCompatCheckBox policyCheckBox, AppCompatTextView policyCheckBoxText,
      LinearLayout policyLayout, MaterialButton queryButton, LinearLayout reportLayout,
      AppCompatTextView supportRegionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaNameLayout = areaNameLayout;
    this.areaNameTextView = areaNameTextView;
    this.authCodeEditText = authCodeEditText;
    this.authCodeLayout = authCodeLayout;
    this.bottomHintTextView = bottomHintTextView;
    this.checkCodeView = checkCodeView;
    this.companyNameEditText = companyNameEditText;
    this.constraintLayout = constraintLayout;
    this.contentLayout = contentLayout;
    this.creditIdentifierEditText = creditIdentifierEditText;
    this.keyboardParent = keyboardParent;
    this.nestedScrollView = nestedScrollView;
    this.phoneAuthCodeLayout = phoneAuthCodeLayout;
    this.phoneNumberEditText = phoneNumberEditText;
    this.policyCheckBox = policyCheckBox;
    this.policyCheckBoxText = policyCheckBoxText;
    this.policyLayout = policyLayout;
    this.queryButton = queryButton;
    this.reportLayout = reportLayout;
    this.supportRegionTextView = supportRegionTextView;
  }

  /**
   * The subclass also routes variable id 1 from setVariable through this method.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns null until a listener has been set.
    return mClickListener;
  }

  @NonNull
  public static ActivityQueryCompanyTaxInvoiceInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQueryCompanyTaxInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to the given parent; the binding still
    // refers to the layout's own views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQueryCompanyTaxInvoiceInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // component is untyped here and handed on as it is; the layout id ties this binding to that
    // one resource.
    return ViewDataBinding.<ActivityQueryCompanyTaxInvoiceInfoBinding>inflateInternal(inflater, R.layout.activity_query_company_tax_invoice_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityQueryCompanyTaxInvoiceInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Behaves like the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityQueryCompanyTaxInvoiceInfoBinding>inflateInternal(inflater, R.layout.activity_query_company_tax_invoice_info, null, false, component);
  }

  @NonNull
  public static ActivityQueryCompanyTaxInvoiceInfoBinding bind(@NonNull View view) {
    // view should be the root of an inflated activity_query_company_tax_invoice_info layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQueryCompanyTaxInvoiceInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the binding is looked up by this layout id.
    return (ActivityQueryCompanyTaxInvoiceInfoBinding)bind(component, view, R.layout.activity_query_company_tax_invoice_info);
  }
}
