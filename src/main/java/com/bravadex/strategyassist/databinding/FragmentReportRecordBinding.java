/*
 * Typed access to the fragment_report_record layout: a root LinearLayout, three
 * AppCompatTextViews, a SlidingTabLayout and a ViewPager. The constructor fixes all six as final
 * fields. Each inflate and bind overload ends in ViewDataBinding with this layout id, and the
 * inflate overloads differ only in whether a parent and attach flag are passed. The click listener
 * is the only mutable state.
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
import androidx.viewpager.widget.ViewPager;

import com.bravadex.strategyassist.R;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class FragmentReportRecordBinding extends ViewDataBinding {
  /**
   * Root view; the subclass takes it from slot 0.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView promptTextView;

  /**
   * Tab strip of the layout; the subclass takes it from slot 4 and the ViewPager from slot 5.
   */
  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final ViewPager tabViewPager;

  @NonNull
  public final AppCompatTextView titleCenterTextView;

  @NonNull
  public final AppCompatTextView uploadTextView;

  /**
   * Set only by the subclass setter; getClickListener returns null until then.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Parameters are in field-name order, not slot order; the subclass reorders its array slots to
   * match.
   */
  protected FragmentReportRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, AppCompatTextView promptTextView,
      SlidingTabLayout slidingTabLayout, ViewPager tabViewPager,
      AppCompatTextView titleCenterTextView, AppCompatTextView uploadTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.promptTextView = promptTextView;
    this.slidingTabLayout = slidingTabLayout;
    this.tabViewPager = tabViewPager;
    this.titleCenterTextView = titleCenterTextView;
    this.uploadTextView = uploadTextView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FragmentReportRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes DataBindingUtil's default component for the component argument of the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReportRecordBinding>inflateInternal(inflater, R.layout.fragment_report_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return ViewDataBinding.<FragmentReportRecordBinding>inflateInternal(inflater, R.layout.fragment_report_record, null, false, component);
  }

  public static FragmentReportRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReportRecordBinding)bind(component, view, R.layout.fragment_report_record);
  }
}
