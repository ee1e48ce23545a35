/*
 * Declares typed fields for a button and two text views in the logout explanation layout, a
 * bindable click listener, and static factories for R.layout.activity_mine_logout_explain.
 * Instances come only from inflate, which builds a new hierarchy, or from bind, which wraps an
 * existing one. Both go through ViewDataBinding and cast the result to this type. The view fields
 * are final and set once by the subclass constructor.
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

import com.bravadex.strategyassist.R;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityMineLogoutExplainBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton nextStepButton;

  @NonNull
  public final AppCompatTextView protocolTextView;

  @NonNull
  public final AppCompatTextView showTextTextView;

  /**
   * Null until set through the subclass, then readable through getClickListener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Views arrive in alphabetical order of field name, so the subclass picks each from its matching
   * slot.
   */
  protected ActivityMineLogoutExplainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton nextStepButton, AppCompatTextView protocolTextView,
      AppCompatTextView showTextTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextStepButton = nextStepButton;
    this.protocolTextView = protocolTextView;
    this.showTextTextView = showTextTextView;
  }

  /**
   * The subclass implements this; its setVariable routes id 1 here.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns null when no listener has been stored.
    return mClickListener;
  }

  @NonNull
  public static ActivityMineLogoutExplainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineLogoutExplainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return ViewDataBinding.<ActivityMineLogoutExplainBinding>inflateInternal(inflater, R.layout.activity_mine_logout_explain, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineLogoutExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the hierarchy is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineLogoutExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with an explicit component.
    return ViewDataBinding.<ActivityMineLogoutExplainBinding>inflateInternal(inflater, R.layout.activity_mine_logout_explain, null, false, component);
  }

  public static ActivityMineLogoutExplainBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineLogoutExplainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_mine_logout_explain.
    return (ActivityMineLogoutExplainBinding)bind(component, view, R.layout.activity_mine_logout_explain);
  }
}
