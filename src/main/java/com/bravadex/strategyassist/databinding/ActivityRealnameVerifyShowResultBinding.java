/*
 * Declares the views of a verification result screen (status and remark text views, a bottom
 * layout, a verify button and the content root) plus a click-listener slot and static factories.
 * Inflate overloads lacking a component use DataBindingUtil's default and forward to deprecated
 * overloads calling inflateInternal; bind wraps an existing view of the layout.
 * ActivityRealnameVerifyShowResultBindingImpl supplies setClickListener and the flag handling.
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

public abstract class ActivityRealnameVerifyShowResultBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton bottomVerifyButton;

  @NonNull
  public final LinearLayout bottomVerifyLayout;

  /**
   * The subclass passes the root view (slot 0) here.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView remarkTextView;

  @NonNull
  public final AppCompatTextView statusTextView;

  /**
   * Returned by getClickListener; written only by the subclass setter.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Parameters run in alphabetical field order; the subclass passes slot 4 first and slot 1 last
   * to match.
   */
  protected ActivityRealnameVerifyShowResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton bottomVerifyButton, LinearLayout bottomVerifyLayout,
      LinearLayout contentLayout, AppCompatTextView remarkTextView,
      AppCompatTextView statusTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomVerifyButton = bottomVerifyButton;
    this.bottomVerifyLayout = bottomVerifyLayout;
    this.contentLayout = contentLayout;
    this.remarkTextView = remarkTextView;
    this.statusTextView = statusTextView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityRealnameVerifyShowResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealnameVerifyShowResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<ActivityRealnameVerifyShowResultBinding>inflateInternal(inflater, R.layout.activity_realname_verify_show_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRealnameVerifyShowResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealnameVerifyShowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view detached.
    return ViewDataBinding.<ActivityRealnameVerifyShowResultBinding>inflateInternal(inflater, R.layout.activity_realname_verify_show_result, null, false, component);
  }

  public static ActivityRealnameVerifyShowResultBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealnameVerifyShowResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of this layout.
    return (ActivityRealnameVerifyShowResultBinding)bind(component, view, R.layout.activity_realname_verify_show_result);
  }
}
