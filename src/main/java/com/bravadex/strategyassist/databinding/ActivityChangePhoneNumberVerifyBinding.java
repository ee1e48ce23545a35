/*
 * Exposes the four id-bearing views of the phone-number verification layout as typed final fields,
 * together with one bindable click listener. Every inflate and bind overload passes
 * R.layout.activity_change_phone_number_verify to the ViewDataBinding helpers. The overloads
 * without a component fill in DataBindingUtil's default component and forward to the deprecated
 * ones. A subclass supplies the views through the protected constructor and implements
 * setClickListener to store the field that getClickListener reads.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.widget.checkcode.CheckCodeTextView;
import com.bravadex.strategyassist.widget.inputbox.ClearEditText;

public abstract class ActivityChangePhoneNumberVerifyBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText authCodeEditText;

  @NonNull
  public final CheckCodeTextView checkCodeView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final AppCompatTextView phoneTextView;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected ActivityChangePhoneNumberVerifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText authCodeEditText, CheckCodeTextView checkCodeView,
      MaterialButton nextButton, AppCompatTextView phoneTextView) {
    // The base class is set up with the root view and the observed-field count before the final
    // view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.authCodeEditText = authCodeEditText;
    this.checkCodeView = checkCodeView;
    this.nextButton = nextButton;
    this.phoneTextView = phoneTextView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns null until a listener has been set.
    return mClickListener;
  }

  @NonNull
  public static ActivityChangePhoneNumberVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePhoneNumberVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated into root and attached there only when attachToRoot is true.
    return ViewDataBinding.<ActivityChangePhoneNumberVerifyBinding>inflateInternal(inflater, R.layout.activity_change_phone_number_verify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePhoneNumberVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePhoneNumberVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root element's layout params are not resolved against a container,
    // and the view is returned unattached.
    return ViewDataBinding.<ActivityChangePhoneNumberVerifyBinding>inflateInternal(inflater, R.layout.activity_change_phone_number_verify, null, false, component);
  }

  public static ActivityChangePhoneNumberVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePhoneNumberVerifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout for the cast to hold.
    return (ActivityChangePhoneNumberVerifyBinding)bind(component, view, R.layout.activity_change_phone_number_verify);
  }
}
