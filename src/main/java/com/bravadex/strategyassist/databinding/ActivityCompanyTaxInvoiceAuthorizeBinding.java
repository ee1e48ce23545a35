/*
 * Gives typed access to the twenty-one views of the company tax invoice authorization layout, plus
 * one bindable click listener. The views cover a tab layout, company details, account login inputs
 * with a check-code view, QR-code widgets, a policy check box and help text. Every inflate and
 * bind overload resolves R.layout.activity_company_tax_invoice_authorize through the
 * ViewDataBinding helpers. The overloads without a component pass DataBindingUtil's default
 * component. A subclass supplies every view to the protected constructor and implements
 * setClickListener, which fills the field read by getClickListener.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.widget.checkcode.CheckCodeTextView;
import com.bravadex.strategyassist.widget.inputbox.ClearEditText;

public abstract class ActivityCompanyTaxInvoiceAuthorizeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountLoginLayout;

  @NonNull
  public final ClearEditText authCodeEditText;

  @NonNull
  public final AppCompatTextView authorizeHelpTextView;

  @NonNull
  public final LinearLayout authorizeLayout;

  @NonNull
  public final CheckCodeTextView checkCodeView;

  @NonNull
  public final AppCompatTextView checkedTaxChannelTextView;

  @NonNull
  public final AppCompatTextView clickRefreshQrCodeTextView;

  @NonNull
  public final AppCompatTextView companyNameTextView;

  /**
   * The subclass fills this field from the root slot of its bindings array, so it is the layout's
   * outermost view rather than a nested one.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView creditIdentifierTextView;

  @NonNull
  public final AppCompatCheckBox passwordCheckBox;

  @NonNull
  public final ClearEditText passwordEditText;

  @NonNull
  public final AppCompatImageView passwordImageView;

  @NonNull
  public final ClearEditText phoneNumberEditText;

  @NonNull
  public final AppCompatCheckBox policyCheckBox;

  @NonNull
  public final AppCompatTextView policyCheckBoxText;

  @NonNull
  public final LinearLayout policyLayout;

  @NonNull
  public final AppCompatTextView qrCodeCountdownTextView;

  @NonNull
  public final AppCompatImageView qrCodeImageView;

  @NonNull
  public final LinearLayout qrCodeLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The view parameters are in alphabetical order of field name. Several share a type, for example
   * the AppCompatTextView ones, so passing two of them in swapped order would still compile but
   * fill the wrong fields.
   */
  protected ActivityCompanyTaxInvoiceAuthorizeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout accountLoginLayout, ClearEditText authCodeEditText,
      AppCompatTextView authorizeHelpTextView, LinearLayout authorizeLayout,
      CheckCodeTextView checkCodeView, AppCompatTextView checkedTaxChannelTextView,
      AppCompatTextView clickRefreshQrCodeTextView, AppCompatTextView companyNameTextView,
      LinearLayout contentLayout, AppCompatTextView creditIdentifierTextView,
      AppCompatCheckBox passwordCheckBox, ClearEditText passwordEditText,
      AppCompatImageView passwordImageView, ClearEditText phoneNumberEditText,
      AppCompatCheckBox policyCheckBox, AppCompatTextView policyCheckBoxText,
      LinearLayout policyLayout, AppCompatTextView qrCodeCountdownTextView,
      AppCompatImageView qrCodeImageView, LinearLayout qrCodeLayout, CommonTabLayout tabLayout) {
    // The base class gets the root and the observed-field count before any final view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLoginLayout = accountLoginLayout;
    this.authCodeEditText = authCodeEditText;
    this.authorizeHelpTextView = authorizeHelpTextView;
    this.authorizeLayout = authorizeLayout;
    this.checkCodeView = checkCodeView;
    this.checkedTaxChannelTextView = checkedTaxChannelTextView;
    this.clickRefreshQrCodeTextView = clickRefreshQrCodeTextView;
    this.companyNameTextView = companyNameTextView;
    this.contentLayout = contentLayout;
    this.creditIdentifierTextView = creditIdentifierTextView;
    this.passwordCheckBox = passwordCheckBox;
    this.passwordEditText = passwordEditText;
    this.passwordImageView = passwordImageView;
    this.phoneNumberEditText = phoneNumberEditText;
    this.policyCheckBox = policyCheckBox;
    this.policyCheckBoxText = policyCheckBoxText;
    this.policyLayout = policyLayout;
    this.qrCodeCountdownTextView = qrCodeCountdownTextView;
    this.qrCodeImageView = qrCodeImageView;
    this.qrCodeLayout = qrCodeLayout;
    this.tabLayout = tabLayout;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns null until a listener has been set.
    return mClickListener;
  }

  @NonNull
  public static ActivityCompanyTaxInvoiceAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyTaxInvoiceAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<ActivityCompanyTaxInvoiceAuthorizeBinding>inflateInternal(inflater, R.layout.activity_company_tax_invoice_authorize, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompanyTaxInvoiceAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyTaxInvoiceAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout params are not resolved against a container,
    // and the view comes back unattached.
    return ViewDataBinding.<ActivityCompanyTaxInvoiceAuthorizeBinding>inflateInternal(inflater, R.layout.activity_company_tax_invoice_authorize, null, false, component);
  }

  public static ActivityCompanyTaxInvoiceAuthorizeBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompanyTaxInvoiceAuthorizeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to be the root of this layout; the base class finds or creates the
    // binding for that layout id.
    return (ActivityCompanyTaxInvoiceAuthorizeBinding)bind(component, view, R.layout.activity_company_tax_invoice_authorize);
  }
}
