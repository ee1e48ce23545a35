/*
 * Typed access to the nine views of the fragment_strategy_assist layout: a refresh layout, a
 * banner, three RecyclerViews, a summary image and three LinearLayouts, one of them the root. The
 * constructor fixes every reference; after that only mClickListener changes, through the abstract
 * setter. Static inflate overloads build the tree and bind overloads attach to an existing one,
 * all via ViewDataBinding with this layout id.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravadex.strategyassist.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class FragmentStrategyAssistBinding extends ViewDataBinding {
  /**
   * Root of the layout, slot 0 in the subclass's array.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView homeSummaryImageView;

  @NonNull
  public final LinearLayout homeSummaryLayout;

  /**
   * The lawInfo list comes from slot 3; the productCompany and productPersonal lists come from
   * slots 6 and 4.
   */
  @NonNull
  public final RecyclerView lawInfoRecyclerView;

  /**
   * Banner view; the subclass takes it from slot 2.
   */
  @NonNull
  public final Banner noticeListBanner;

  @NonNull
  public final LinearLayout productCompanyLayout;

  @NonNull
  public final RecyclerView productCompanyRecyclerView;

  @NonNull
  public final RecyclerView productPersonalRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Null until the subclass setter stores a listener; getClickListener simply returns it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Parameters follow alphabetical field order rather than slot order, so the subclass passes
   * bindings[8], then [7], then [3] and so on to match.
   */
  protected FragmentStrategyAssistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, AppCompatImageView homeSummaryImageView,
      LinearLayout homeSummaryLayout, RecyclerView lawInfoRecyclerView, Banner noticeListBanner,
      LinearLayout productCompanyLayout, RecyclerView productCompanyRecyclerView,
      RecyclerView productPersonalRecyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.homeSummaryImageView = homeSummaryImageView;
    this.homeSummaryLayout = homeSummaryLayout;
    this.lawInfoRecyclerView = lawInfoRecyclerView;
    this.noticeListBanner = noticeListBanner;
    this.productCompanyLayout = productCompanyLayout;
    this.productCompanyRecyclerView = productCompanyRecyclerView;
    this.productPersonalRecyclerView = productPersonalRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FragmentStrategyAssistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; attachToRoot decides whether the tree is added to root or
    // root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStrategyAssistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStrategyAssistBinding>inflateInternal(inflater, R.layout.fragment_strategy_assist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStrategyAssistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStrategyAssistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller must place the returned root.
    return ViewDataBinding.<FragmentStrategyAssistBinding>inflateInternal(inflater, R.layout.fragment_strategy_assist, null, false, component);
  }

  public static FragmentStrategyAssistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStrategyAssistBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is narrowed to this type; the lookup is keyed by this layout's id.
    return (FragmentStrategyAssistBinding)bind(component, view, R.layout.fragment_strategy_assist);
  }
}
