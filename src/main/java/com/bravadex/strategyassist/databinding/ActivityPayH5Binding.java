/*
 * Gives typed access to the views of the activity_pay_h5 layout, which here is a single
 * FrameLayout, and offers the static ways to obtain that access. The inflate overloads build the
 * view tree from R.layout.activity_pay_h5, and the bind overloads wrap a tree that already exists.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated ones. The concrete subclass resolves the view and passes it to the protected
 * constructor.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;

public abstract class ActivityPayH5Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  /**
   * The field count goes straight to ViewDataBinding, and the FrameLayout is stored in a final
   * field that callers read directly.
   */
  protected ActivityPayH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static ActivityPayH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPayH5Binding>inflateInternal(inflater, R.layout.activity_pay_h5, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached to anything,
    // and its layout_ attributes are not turned into LayoutParams.
    return ViewDataBinding.<ActivityPayH5Binding>inflateInternal(inflater, R.layout.activity_pay_h5, null, false, component);
  }

  public static ActivityPayH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayH5Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPayH5Binding)bind(component, view, R.layout.activity_pay_h5);
  }
}
