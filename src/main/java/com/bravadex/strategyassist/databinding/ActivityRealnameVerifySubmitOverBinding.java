/*
 * Holds a typed reference to the single overButton text view of layout
 * activity_realname_verify_submit_over and a bindable click listener. Factory methods either
 * inflate that layout through ViewDataBinding.inflateInternal or bind a view of it that already
 * exists through ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass fills overButton through the
 * constructor and implements setClickListener.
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

public abstract class ActivityRealnameVerifySubmitOverBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView overButton;

  /**
   * Written only by the subclass's setClickListener and read by getClickListener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The subclass passes 0 as _localFieldCount because it tracks no observable fields.
   */
  protected ActivityRealnameVerifySubmitOverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView overButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overButton = overButton;
  }

  /**
   * setVariable with variable id 1 also reaches this method.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Null until setClickListener has been called.
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityRealnameVerifySubmitOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealnameVerifySubmitOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; a non-null root also supplies the layout
    // params.
    return ViewDataBinding.<ActivityRealnameVerifySubmitOverBinding>inflateInternal(inflater, R.layout.activity_realname_verify_submit_over, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRealnameVerifySubmitOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealnameVerifySubmitOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRealnameVerifySubmitOverBinding>inflateInternal(inflater, R.layout.activity_realname_verify_submit_over, null, false, component);
  }

  public static ActivityRealnameVerifySubmitOverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealnameVerifySubmitOverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view from activity_realname_verify_submit_over; a view from any
    // other layout makes it throw ClassCastException.
    return (ActivityRealnameVerifySubmitOverBinding)bind(component, view, R.layout.activity_realname_verify_submit_over);
  }
}
