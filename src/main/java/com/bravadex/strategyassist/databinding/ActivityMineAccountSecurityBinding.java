/*
 * Declares typed fields for a LinearLayout and a text view in the account security layout, a
 * bindable click listener, and static factories for R.layout.activity_mine_account_security.
 * Callers reach a concrete instance only through inflate or bind, which call ViewDataBinding and
 * cast the result to this type. Both view fields are final and assigned once by the subclass
 * constructor, while the listener field stays writable by the subclass and readable by anyone.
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

public abstract class ActivityMineAccountSecurityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout logoutLayout;

  @NonNull
  public final AppCompatTextView phoneNumberTextView;

  /**
   * Null until a listener is set through the subclass.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * logoutLayout comes before phoneNumberTextView here, which is the reverse of their slot numbers
   * in the subclass's id table.
   */
  protected ActivityMineAccountSecurityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout logoutLayout, AppCompatTextView phoneNumberTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutLayout = logoutLayout;
    this.phoneNumberTextView = phoneNumberTextView;
  }

  /**
   * Implemented by the subclass; setVariable with the clickListener id calls it.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // May return null when no listener has been set.
    return mClickListener;
  }

  @NonNull
  public static ActivityMineAccountSecurityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineAccountSecurityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters, and
    // root may then be null.
    return ViewDataBinding.<ActivityMineAccountSecurityBinding>inflateInternal(inflater, R.layout.activity_mine_account_security, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the one-argument overload but with an explicit component.
    return ViewDataBinding.<ActivityMineAccountSecurityBinding>inflateInternal(inflater, R.layout.activity_mine_account_security, null, false, component);
  }

  public static ActivityMineAccountSecurityBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineAccountSecurityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_mine_account_security.
    return (ActivityMineAccountSecurityBinding)bind(component, view, R.layout.activity_mine_account_security);
  }
}
