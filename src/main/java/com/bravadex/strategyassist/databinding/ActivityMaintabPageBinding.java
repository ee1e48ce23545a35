/*
 * Declares typed fields for a layout made of a bottom navigation bar, a content LinearLayout and a
 * ViewPager2, a bindable click listener, and static ways to obtain an instance from
 * R.layout.activity_maintab_page. The inflate overloads create a fresh view hierarchy and the bind
 * overloads wrap an existing one. Each path goes through ViewDataBinding and casts the result to
 * this type. The three view fields are final and set once by a subclass constructor.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bravadex.strategyassist.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMaintabPageBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ViewPager2 contentViewPager;

  /**
   * Holds the listener set through the subclass; it stays null until one is supplied.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Arguments come in alphabetical order of field name; a subclass must pick each from the
   * matching slot of its bindings array.
   */
  protected ActivityMaintabPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomNavigationView bottomNavigationView, LinearLayout contentLayout,
      ViewPager2 contentViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationView = bottomNavigationView;
    this.contentLayout = contentLayout;
    this.contentViewPager = contentViewPager;
  }

  /**
   * The concrete subclass implements this, and its setVariable routes the clickListener id here.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityMaintabPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintabPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null when attachToRoot is false; it then gives no layout parameters.
    return ViewDataBinding.<ActivityMaintabPageBinding>inflateInternal(inflater, R.layout.activity_maintab_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMaintabPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintabPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, the same detached inflation as the one-argument overload but with an
    // explicit component.
    return ViewDataBinding.<ActivityMaintabPageBinding>inflateInternal(inflater, R.layout.activity_maintab_page, null, false, component);
  }

  public static ActivityMaintabPageBinding bind(@NonNull View view) {
    // Wraps an already inflated view rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMaintabPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_maintab_page.
    return (ActivityMaintabPageBinding)bind(component, view, R.layout.activity_maintab_page);
  }
}
