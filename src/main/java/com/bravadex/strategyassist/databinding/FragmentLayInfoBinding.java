/*
 * Holds typed handles for the fragment_lay_info layout and the bindable click listener, with
 * static factories that create or attach a binding. The protected constructor receives the four
 * views, the root LinearLayout among them, from a subclass that has already located them, and
 * stores each in a final field. Inflate overloads take either a parent and attach flag or neither.
 * Each non-deprecated overload supplies the library's default component before delegating.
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

/**
 * Typed view handles for fragment_lay_info: the title, the column tabs and their pager.
 */
public abstract class FragmentLayInfoBinding extends ViewDataBinding {
  /**
   * The layout's root view, filled from mapped slot 0, so it is the same view that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout lawInfoLayout;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final ViewPager tabViewPager;

  @NonNull
  public final AppCompatTextView titleCenterTextView;

  /**
   * Stays null until the subclass's setClickListener runs; getClickListener returns it as is.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentLayInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lawInfoLayout, SlidingTabLayout slidingTabLayout, ViewPager tabViewPager,
      AppCompatTextView titleCenterTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lawInfoLayout = lawInfoLayout;
    this.slidingTabLayout = slidingTabLayout;
    this.tabViewPager = tabViewPager;
    this.titleCenterTextView = titleCenterTextView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FragmentLayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's parent and attach flag through to the library with this layout's id.
    return ViewDataBinding.<FragmentLayInfoBinding>inflateInternal(inflater, R.layout.fragment_lay_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the returned root is detached and must be added to a hierarchy by the
    // caller.
    return ViewDataBinding.<FragmentLayInfoBinding>inflateInternal(inflater, R.layout.fragment_lay_info, null, false, component);
  }

  public static FragmentLayInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLayInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_lay_info.
    return (FragmentLayInfoBinding)bind(component, view, R.layout.fragment_lay_info);
  }
}
