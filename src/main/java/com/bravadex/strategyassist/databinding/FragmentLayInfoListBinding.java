/*
 * Wraps the inflated fragment_lay_info_list layout in a typed handle: a root LinearLayout, a
 * SmartRefreshLayout and a RecyclerView, plus one bindable click listener. The static inflate and
 * bind factories all go through ViewDataBinding, which builds the concrete subclass and passes the
 * view references into the protected constructor. Callers then read the public final view fields
 * directly and supply the listener through setClickListener, whose storage is left to the
 * subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravadex.strategyassist.R;

public abstract class FragmentLayInfoListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Layout variable clickListener; the subclass's setClickListener writes it, and getClickListener
   * returns it, which is null until a listener is set.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Views arrive already resolved from the inflated hierarchy, so each field is assigned once
   * here. _localFieldCount tells the base class how many observable fields to track.
   */
  protected FragmentLayInfoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, RecyclerView listRecyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.listRecyclerView = listRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters and the returned view is not added to it.
   */
  @NonNull
  public static FragmentLayInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLayInfoListBinding>inflateInternal(inflater, R.layout.fragment_lay_info_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLayInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLayInfoListBinding>inflateInternal(inflater, R.layout.fragment_lay_info_list, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout; the cast relies on the library
   * returning a binding for fragment_lay_info_list.
   */
  public static FragmentLayInfoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLayInfoListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLayInfoListBinding)bind(component, view, R.layout.fragment_lay_info_list);
  }
}
