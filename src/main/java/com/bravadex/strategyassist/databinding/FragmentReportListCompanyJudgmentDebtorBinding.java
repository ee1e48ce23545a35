/*
 * Wraps the inflated fragment_report_list_company_judgment_debtor layout in a typed handle: a root
 * LinearLayout, a SmartRefreshLayout and a RecyclerView, plus a bindable click listener. Every
 * static factory sends the layout id into ViewDataBinding, which creates the concrete subclass and
 * passes the resolved views to the protected constructor. Callers work on the public final view
 * fields and give the listener to setClickListener, whose body the subclass supplies.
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

public abstract class FragmentReportListCompanyJudgmentDebtorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Layout variable clickListener; getClickListener returns it, and it stays null until the
   * subclass's setClickListener writes it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Each view reference is set once from the inflated hierarchy, and _localFieldCount gives the
   * base class its number of observed fields.
   */
  protected FragmentReportListCompanyJudgmentDebtorBinding(Object _bindingComponent, View _root,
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
   * Uses the default binding component. With attachToRoot false, root lends only layout parameters
   * and the returned view is left unattached.
   */
  @NonNull
  public static FragmentReportListCompanyJudgmentDebtorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportListCompanyJudgmentDebtorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReportListCompanyJudgmentDebtorBinding>inflateInternal(inflater, R.layout.fragment_report_list_company_judgment_debtor, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no parent layout parameters until it is added
   * to a container.
   */
  @NonNull
  public static FragmentReportListCompanyJudgmentDebtorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportListCompanyJudgmentDebtorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentReportListCompanyJudgmentDebtorBinding>inflateInternal(inflater, R.layout.fragment_report_list_company_judgment_debtor, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout; the cast relies on the library producing a
   * binding for fragment_report_list_company_judgment_debtor.
   */
  public static FragmentReportListCompanyJudgmentDebtorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportListCompanyJudgmentDebtorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentReportListCompanyJudgmentDebtorBinding)bind(component, view, R.layout.fragment_report_list_company_judgment_debtor);
  }
}
