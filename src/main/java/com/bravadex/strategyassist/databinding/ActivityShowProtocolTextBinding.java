/*
 * Holds a typed reference to the showTextTextView text view of layout activity_show_protocol_text
 * and a bindable click listener. Factory methods inflate that layout through
 * ViewDataBinding.inflateInternal or bind a view of it that already exists through
 * ViewDataBinding.bind. Overloads without a component use DataBindingUtil.getDefaultComponent().
 * The concrete subclass fills the view field in the constructor and implements setClickListener.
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

public abstract class ActivityShowProtocolTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView showTextTextView;

  /**
   * Written only by the subclass's setClickListener and read by getClickListener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The subclass passes 0 for _localFieldCount because no observable fields are tracked.
   */
  protected ActivityShowProtocolTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView showTextTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showTextTextView = showTextTextView;
  }

  /**
   * setVariable with variable id 1 also ends in this method.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Null until setClickListener has been called.
    return mClickListener;
  }

  @NonNull
  public static ActivityShowProtocolTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowProtocolTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; a non-null root also supplies the layout
    // params.
    return ViewDataBinding.<ActivityShowProtocolTextBinding>inflateInternal(inflater, R.layout.activity_show_protocol_text, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowProtocolTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowProtocolTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShowProtocolTextBinding>inflateInternal(inflater, R.layout.activity_show_protocol_text, null, false, component);
  }

  public static ActivityShowProtocolTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowProtocolTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from activity_show_protocol_text; any other layout makes it
    // throw ClassCastException.
    return (ActivityShowProtocolTextBinding)bind(component, view, R.layout.activity_show_protocol_text);
  }
}
