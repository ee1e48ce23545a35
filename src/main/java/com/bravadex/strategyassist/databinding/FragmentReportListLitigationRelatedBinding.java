/*
 * Gives typed access to the views of the fragment_report_list_litigation_related layout: a root
 * LinearLayout with a SmartRefreshLayout and a RecyclerView inside it. Each inflate and bind
 * overload funnels into ViewDataBinding with that layout id. The constructor fixes the view
 * references, and the click listener is the only state that changes later.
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

import com.bravadex.strategyassist.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentReportListLitigationRelatedBinding extends ViewDataBinding {
  /**
   * Root of the layout; the subclass takes it from slot 0 of its binding array.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Written only by the subclass's setClickListener and returned by getClickListener; null until a
   * listener is set.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The subclass locates the views before passing them in, and each is stored once, so the public
   * view fields never change.
   */
  protected FragmentReportListLitigationRelatedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, RecyclerView listRecyclerView,
      SmartRefreshLayout refreshLayout) {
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
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters for the new root view.
   */
  @NonNull
  public static FragmentReportListLitigationRelatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportListLitigationRelatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReportListLitigationRelatedBinding>inflateInternal(inflater, R.layout.fragment_report_list_litigation_related, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the root view is neither attached nor given layout
   * parameters from a container.
   */
  @NonNull
  public static FragmentReportListLitigationRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportListLitigationRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReportListLitigationRelatedBinding>inflateInternal(inflater, R.layout.fragment_report_list_litigation_related, null, false, component);
  }

  public static FragmentReportListLitigationRelatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportListLitigationRelatedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReportListLitigationRelatedBinding)bind(component, view, R.layout.fragment_report_list_litigation_related);
  }
}
