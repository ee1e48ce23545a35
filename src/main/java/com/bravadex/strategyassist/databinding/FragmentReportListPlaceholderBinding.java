/*
 * Binding type for the fragment_report_list_placeholder layout, which exposes no view fields, only
 * a click listener. The inflate overloads build the tree and the bind overloads attach to an
 * existing one, all through ViewDataBinding with this layout id. The subclass supplies
 * setClickListener and keeps the root view privately.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;

public abstract class FragmentReportListPlaceholderBinding extends ViewDataBinding {
  /**
   * Stays null until the subclass setter stores a listener; getClickListener returns it unchanged.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Takes no view arguments, because the layout binds no views with ids, only the root.
   */
  protected FragmentReportListPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FragmentReportListPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and otherwise forwards the caller's root and
    // attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportListPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReportListPlaceholderBinding>inflateInternal(inflater, R.layout.fragment_report_list_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportListPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportListPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentReportListPlaceholderBinding>inflateInternal(inflater, R.layout.fragment_report_list_placeholder, null, false, component);
  }

  public static FragmentReportListPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportListPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReportListPlaceholderBinding)bind(component, view, R.layout.fragment_report_list_placeholder);
  }
}
