/*
 * Abstract binding for the layout activity_company_tax_invoice_wait_for_result: it holds the
 * jumpToRecordButton view and the clickListener variable, and its static factories build
 * instances. Each inflate and bind overload without a component forwards to the matching one with
 * a component, passing DataBindingUtil.getDefaultComponent(). Those in turn call
 * ViewDataBinding.inflateInternal or bind with this layout's id, which returns the concrete
 * subclass that fills the fields.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityCompanyTaxInvoiceWaitForResultBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton jumpToRecordButton;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Called by the concrete subclass with the views it found; _localFieldCount is the number of
   * observable fields that subclass tracks.
   */
  protected ActivityCompanyTaxInvoiceWaitForResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton jumpToRecordButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jumpToRecordButton = jumpToRecordButton;
  }

  /**
   * The subclass decides whether storing the listener also schedules a rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static ActivityCompanyTaxInvoiceWaitForResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyTaxInvoiceWaitForResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCompanyTaxInvoiceWaitForResultBinding>inflateInternal(inflater, R.layout.activity_company_tax_invoice_wait_for_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and nothing attached, so the caller places binding.getRoot() in the
   * view tree.
   */
  @NonNull
  public static ActivityCompanyTaxInvoiceWaitForResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyTaxInvoiceWaitForResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCompanyTaxInvoiceWaitForResultBinding>inflateInternal(inflater, R.layout.activity_company_tax_invoice_wait_for_result, null, false, component);
  }

  /**
   * view must be the root of this layout; the result is the binding for that view.
   */
  public static ActivityCompanyTaxInvoiceWaitForResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompanyTaxInvoiceWaitForResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCompanyTaxInvoiceWaitForResultBinding)bind(component, view, R.layout.activity_company_tax_invoice_wait_for_result);
  }
}
