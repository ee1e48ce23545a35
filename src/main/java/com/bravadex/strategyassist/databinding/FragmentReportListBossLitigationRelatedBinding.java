/*
 * Wraps the inflated fragment_report_list_boss_litigation_related layout in a typed handle: a root
 * LinearLayout that holds a SmartRefreshLayout and a RecyclerView, plus one bindable click
 * listener. The static factories hand the layout id to ViewDataBinding, which builds the concrete
 * subclass and passes the resolved views into the protected constructor. Callers use the public
 * final view fields directly and supply the listener through setClickListener, which the subclass
 * implements.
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

public abstract class FragmentReportListBossLitigationRelatedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Layout variable clickListener; null until the subclass's setClickListener stores a value, and
   * getClickListener returns whatever was stored last.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * View references are fixed at construction, and _localFieldCount sets how many observable
   * fields the base class watches.
   */
  protected FragmentReportListBossLitigationRelatedBinding(Object _bindingComponent, View _root,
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
   * Passes the default binding component. If attachToRoot is false, root only supplies layout
   * parameters and the view is returned unattached.
   */
  @NonNull
  public static FragmentReportListBossLitigationRelatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportListBossLitigationRelatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReportListBossLitigationRelatedBinding>inflateInternal(inflater, R.layout.fragment_report_list_boss_litigation_related, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied to the root view.
   */
  @NonNull
  public static FragmentReportListBossLitigationRelatedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportListBossLitigationRelatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentReportListBossLitigationRelatedBinding>inflateInternal(inflater, R.layout.fragment_report_list_boss_litigation_related, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the cast assumes the library returns a binding
   * for this layout id.
   */
  public static FragmentReportListBossLitigationRelatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportListBossLitigationRelatedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentReportListBossLitigationRelatedBinding)bind(component, view, R.layout.fragment_report_list_boss_litigation_related);
  }
}
