/*
 * Declares the typed view fields and the bindable click listener for the login layout, plus static
 * factories that inflate or bind R.layout.activity_login. Callers get an instance through inflate
 * or bind, which go through ViewDataBinding and cast the result to this type, so the concrete
 * subclass stays hidden. The six view fields are final and set once by the subclass constructor.
 * The listener lives in a protected field that the subclass writes through setClickListener and
 * that any caller can read through getClickListener.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText authCodeEditText;

  @NonNull
  public final CheckCodeTextView checkCodeView;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final ClearEditText phoneEditText;

  @NonNull
  public final AppCompatCheckBox policyCheckBox;

  @NonNull
  public final AppCompatTextView policyCheckBoxText;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Views arrive in alphabetical order of field name rather than layout order, so a subclass must
   * map each argument to the right slot of its own bindings array. The local field count is passed
   * on unchanged to ViewDataBinding.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText authCodeEditText, CheckCodeTextView checkCodeView,
      MaterialButton loginButton, ClearEditText phoneEditText, AppCompatCheckBox policyCheckBox,
      AppCompatTextView policyCheckBoxText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authCodeEditText = authCodeEditText;
    this.checkCodeView = checkCodeView;
    this.loginButton = loginButton;
    this.phoneEditText = phoneEditText;
    this.policyCheckBox = policyCheckBox;
    this.policyCheckBoxText = policyCheckBoxText;
  }

  /**
   * Implemented by the concrete subclass, where setVariable with the clickListener id also lands.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns whatever was last stored, including null if no listener was ever set.
    return mClickListener;
  }

  @NonNull
  public static ActivityLoginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was installed with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated hierarchy is neither attached nor given layout
    // parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_login; a view from another layout does
    // not yield this binding type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
