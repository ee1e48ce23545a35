/*
 * Adds the bindable click listener and the static factories that build or wrap
 * R.layout.activity_mine_logout, returning instances typed as this abstract class. inflate creates
 * a new hierarchy, optionally attached to a parent, while bind wraps a view that already exists.
 * Both paths go through ViewDataBinding and cast the result. The four view fields are final and
 * set once by the subclass constructor, so a binding never points at a different view after
 * creation.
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

/**
 * Typed holder for the views of activity_mine_logout: the phone shown, the SMS code box and the
 * confirm button.
 */
public abstract class ActivityMineLogoutBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText authCodeEditText;

  @NonNull
  public final CheckCodeTextView checkCodeView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final AppCompatTextView phoneTextView;

  /**
   * Starts null; the subclass writes it and getClickListener reads it back.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Parameters run in alphabetical order of field name, so the subclass has to match each to its
   * own slot index.
   */
  protected ActivityMineLogoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText authCodeEditText, CheckCodeTextView checkCodeView,
      MaterialButton confirmButton, AppCompatTextView phoneTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authCodeEditText = authCodeEditText;
    this.checkCodeView = checkCodeView;
    this.confirmButton = confirmButton;
    this.phoneTextView = phoneTextView;
  }

  /**
   * Implemented by the subclass, where setVariable with id 1 also lands.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns null if no listener was ever set.
    return mClickListener;
  }

  @NonNull
  public static ActivityMineLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and may be null.
    return ViewDataBinding.<ActivityMineLogoutBinding>inflateInternal(inflater, R.layout.activity_mine_logout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with an explicit component, matching the one-argument overload otherwise.
    return ViewDataBinding.<ActivityMineLogoutBinding>inflateInternal(inflater, R.layout.activity_mine_logout, null, false, component);
  }

  public static ActivityMineLogoutBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of building a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from activity_mine_logout.
    return (ActivityMineLogoutBinding)bind(component, view, R.layout.activity_mine_logout);
  }
}
