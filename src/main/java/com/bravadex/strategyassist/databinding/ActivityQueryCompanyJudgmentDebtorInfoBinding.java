/*
 * Typed handles for the views of the activity_query_company_judgment_debtor_info layout, plus a
 * bindable click listener. The views include text inputs for company name, credit identifier,
 * phone number and auth code, a CheckCodeTextView, and a policy checkbox with its text. They also
 * include a query MaterialButton and the layouts and scroll view that hold them. Callers set the
 * listener through the abstract setClickListener, which the subclass implements, and read it with
 * getClickListener. Short inflate and bind overloads fill in DataBindingUtil.getDefaultComponent()
 * and delegate to deprecated overloads. Those pass the layout id to ViewDataBinding, which builds
 * the concrete binding.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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

public abstract class ActivityQueryCompanyJudgmentDebtorInfoBinding extends ViewDataBinding {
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

  @Bindable
  protected OnClickListener mClickListener;

  /**
   * Seventeen views follow in alphabetical order of field name, from authCodeEditText to
   * reportLayout. Several parameters share a type, so a swapped pair of ClearEditText or
   * LinearLayout arguments would still compile but would wire the wrong fields. The subclass must
   * pass them in exactly this order.
   */
  protected ActivityQueryCompanyJudgmentDebtorInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText authCodeEditText, LinearLayout authCodeLayout,
      AppCompatTextView bottomHintTextView, CheckCodeTextView checkCodeView,
      ClearEditText companyNameEditText, ConstraintLayout constraintLayout, LinearLayout contentLayout,
      ClearEditText creditIdentifierEditText, FrameLayout keyboardParent,
      NestedScrollView nestedScrollView, LinearLayout phoneAuthCodeLayout,
      ClearEditText phoneNumberEditText, AppCompatCheckBox policyCheckBox,
      AppCompatTextView policyCheckBoxText, LinearLayout policyLayout, MaterialButton queryButton,
      LinearLayout reportLayout) {
    super(_bindingComponent, _root, _localFieldCount);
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
  }

  /**
   * Implemented by the subclass. Outside the package and its subclasses, this method and
   * setVariable are the only ways to change the listener.
   */
  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    // Returns the stored listener, or null if none has been set.
    return mClickListener;
  }

  @NonNull
  public static ActivityQueryCompanyJudgmentDebtorInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQueryCompanyJudgmentDebtorInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A non-null root with attachToRoot false still lets the inflater use the parent for layout
    // params without adding the view to it.
    return ViewDataBinding.<ActivityQueryCompanyJudgmentDebtorInfoBinding>inflateInternal(inflater, R.layout.activity_query_company_judgment_debtor_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQueryCompanyJudgmentDebtorInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQueryCompanyJudgmentDebtorInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so layout_ attributes on the root are not turned into LayoutParams until
    // the caller adds the view to a container.
    return ViewDataBinding.<ActivityQueryCompanyJudgmentDebtorInfoBinding>inflateInternal(inflater, R.layout.activity_query_company_judgment_debtor_info, null, false, component);
  }

  public static ActivityQueryCompanyJudgmentDebtorInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQueryCompanyJudgmentDebtorInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the cast narrows the
    // ViewDataBinding that comes back.
    return (ActivityQueryCompanyJudgmentDebtorInfoBinding)bind(component, view, R.layout.activity_query_company_judgment_debtor_info);
  }
}
