/*
 * Exposes the views of the activity_query_judgment_debtor_info layout as final, non-null fields
 * and holds one click-listener variable, on top of the data-binding library's ViewDataBinding.
 * Callers get an instance in one of two ways: they inflate the layout through the inflate
 * overloads, or they wrap an already-inflated view with bind. Each overload without a component
 * argument supplies DataBindingUtil.getDefaultComponent() and delegates to its deprecated
 * counterpart, which does the real work. The constructor only stores view references that a
 * subclass has already located; setClickListener and the rebind logic are left to that subclass.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.widget.checkcode.CheckCodeTextView;
import com.bravadex.strategyassist.widget.inputbox.ClearEditText;

public abstract class ActivityQueryJudgmentDebtorInfoBinding extends ViewDataBinding {
  /**
   * Each view field below is final and assigned exactly once, in the constructor, from the
   * matching parameter.
   */
  @NonNull
  public final ClearEditText authCodeEditText;

  @NonNull
  public final LinearLayout authCodeLayout;

  @NonNull
  public final AppCompatTextView bottomHintTextView;

  @NonNull
  public final CheckCodeTextView checkCodeView;

  @NonNull
  public final LinearLayout companyLayout;

  @NonNull
  public final ClearEditText companyNameEditText;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ClearEditText identityCardEditText;

  @NonNull
  public final FrameLayout keyboardParent;

  @NonNull
  public final ClearEditText nameEditText;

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
  protected View.OnClickListener mClickListener;

  /**
   * Takes the already-located views in declaration order and only stores them; _localFieldCount
   * goes straight to ViewDataBinding, which uses it to size its tracking of observable fields.
   */
  protected ActivityQueryJudgmentDebtorInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText authCodeEditText, LinearLayout authCodeLayout,
      AppCompatTextView bottomHintTextView, CheckCodeTextView checkCodeView,
      LinearLayout companyLayout, ClearEditText companyNameEditText,
      ConstraintLayout constraintLayout, LinearLayout contentLayout,
      ClearEditText identityCardEditText, FrameLayout keyboardParent, ClearEditText nameEditText,
      NestedScrollView nestedScrollView, LinearLayout phoneAuthCodeLayout,
      ClearEditText phoneNumberEditText, AppCompatCheckBox policyCheckBox,
      AppCompatTextView policyCheckBoxText, LinearLayout policyLayout, MaterialButton queryButton,
      LinearLayout reportLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authCodeEditText = authCodeEditText;
    this.authCodeLayout = authCodeLayout;
    this.bottomHintTextView = bottomHintTextView;
    this.checkCodeView = checkCodeView;
    this.companyLayout = companyLayout;
    this.companyNameEditText = companyNameEditText;
    this.constraintLayout = constraintLayout;
    this.contentLayout = contentLayout;
    this.identityCardEditText = identityCardEditText;
    this.keyboardParent = keyboardParent;
    this.nameEditText = nameEditText;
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
   * ActivityQueryJudgmentDebtorInfoBindingImpl implements this by recording the listener in
   * mClickListener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Returns null until a listener has been set, and again after setClickListener(null).
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Same as inflate(inflater, DataBindingUtil.getDefaultComponent()): no parent is given, so the
   * new tree is not attached and no parent layout params are applied.
   */
  @NonNull
  public static ActivityQueryJudgmentDebtorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityQueryJudgmentDebtorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the returned binding's root view detached; the
    // caller has to place it in a hierarchy, for example through setContentView.
    return ViewDataBinding.<ActivityQueryJudgmentDebtorInfoBinding>inflateInternal(inflater, R.layout.activity_query_judgment_debtor_info, null, false, component);
  }

  /**
   * Use this overload when the parent's layout params matter; with attachToRoot true the inflated
   * tree is also added to root.
   */
  @NonNull
  public static ActivityQueryJudgmentDebtorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityQueryJudgmentDebtorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged to inflateInternal along with this layout's
    // id.
    return ViewDataBinding.<ActivityQueryJudgmentDebtorInfoBinding>inflateInternal(inflater, R.layout.activity_query_judgment_debtor_info, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from activity_query_judgment_debtor_info, using the
   * default binding component.
   */
  @NonNull
  public static ActivityQueryJudgmentDebtorInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityQueryJudgmentDebtorInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type; the layout id passed
    // here selects which binding class is built.
    return (ActivityQueryJudgmentDebtorInfoBinding)bind(component, view, R.layout.activity_query_judgment_debtor_info);
  }
}
