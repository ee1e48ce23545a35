/*
 * Typed access to the layout_policy_tip layout: a FrameLayout and three AppCompatTextViews, among
 * them the agree and disagree views and the policy content text. The constructor fixes the views;
 * the click listener is the only changing state and is set through the abstract setter. Inflate
 * and bind overloads all resolve through ViewDataBinding with this layout id.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;

public abstract class LayoutPolicyTipBinding extends ViewDataBinding {
  /**
   * The agree and disagree views are separate fields, each set once in the constructor.
   */
  @NonNull
  public final AppCompatTextView agreeTextView;

  @NonNull
  public final AppCompatTextView disagreeTextView;

  @NonNull
  public final FrameLayout layoutPrivacyPolicy;

  @NonNull
  public final AppCompatTextView policyContentTextView;

  /**
   * Null until a subclass setter stores a listener; getClickListener returns it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Each view reference is assigned once; the parameter order matches the field declarations.
   */
  protected LayoutPolicyTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView agreeTextView, AppCompatTextView disagreeTextView,
      FrameLayout layoutPrivacyPolicy, AppCompatTextView policyContentTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeTextView = agreeTextView;
    this.disagreeTextView = disagreeTextView;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.policyContentTextView = policyContentTextView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static LayoutPolicyTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and passes root and attachToRoot on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPolicyTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPolicyTipBinding>inflateInternal(inflater, R.layout.layout_policy_tip, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPolicyTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPolicyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root has no container layout parameters.
    return ViewDataBinding.<LayoutPolicyTipBinding>inflateInternal(inflater, R.layout.layout_policy_tip, null, false, component);
  }

  public static LayoutPolicyTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPolicyTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding obtained for the view to this type.
    return (LayoutPolicyTipBinding)bind(component, view, R.layout.layout_policy_tip);
  }
}
