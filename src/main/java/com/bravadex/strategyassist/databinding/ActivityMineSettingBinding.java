/*
 * Declares typed fields for the settings layout, four LinearLayouts, a button and a text view,
 * plus a bindable click listener and static factories for R.layout.activity_mine_setting. Callers
 * obtain a concrete binding only through inflate, which builds a new hierarchy, or bind, which
 * wraps one that exists. Both go through ViewDataBinding and cast the result to this abstract
 * type. The six view fields are final and assigned once by the subclass constructor; only the
 * listener field can change afterwards.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityMineSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountSecurityLayout;

  @NonNull
  public final MaterialButton exitAppButton;

  @NonNull
  public final LinearLayout licencesLayout;

  @NonNull
  public final LinearLayout phoneEditLayout;

  @NonNull
  public final LinearLayout privacyPolicyLayout;

  @NonNull
  public final AppCompatTextView showPhoneNumberTextView;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The six views arrive in alphabetical order of field name, so a subclass must pick each from
   * the slot its id table assigns. The local field count goes straight to ViewDataBinding.
   */
  protected ActivityMineSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout accountSecurityLayout, MaterialButton exitAppButton,
      LinearLayout licencesLayout, LinearLayout phoneEditLayout, LinearLayout privacyPolicyLayout,
      AppCompatTextView showPhoneNumberTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountSecurityLayout = accountSecurityLayout;
    this.exitAppButton = exitAppButton;
    this.licencesLayout = licencesLayout;
    this.phoneEditLayout = phoneEditLayout;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.showPhoneNumberTextView = showPhoneNumberTextView;
  }

  /**
   * Implemented by the concrete subclass; a setVariable call with the listener's id is expected to
   * end up here.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns whatever was last stored, or null if nothing was.
    return mClickListener;
  }

  @NonNull
  public static ActivityMineSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was installed with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.<ActivityMineSettingBinding>inflateInternal(inflater, R.layout.activity_mine_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is neither attached nor given container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false for a detached inflation, with the component given explicitly.
    return ViewDataBinding.<ActivityMineSettingBinding>inflateInternal(inflater, R.layout.activity_mine_setting, null, false, component);
  }

  public static ActivityMineSettingBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_mine_setting; a view from another
    // layout does not give this binding type.
    return (ActivityMineSettingBinding)bind(component, view, R.layout.activity_mine_setting);
  }
}
