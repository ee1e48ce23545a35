/*
 * Wraps the inflated fragment_mine layout in a typed handle: twenty-two views, among them a
 * SmartRefreshLayout, header text and image views, and three-part rows made of a ConstraintLayout
 * with an icon and a label, plus one bindable click listener. The static inflate and bind
 * factories route through ViewDataBinding, which creates the concrete subclass and feeds the
 * resolved views into the protected constructor. Each view is then exposed as a public final
 * field, so callers work on the views directly. The listener is stored only through the abstract
 * setClickListener and read back with getClickListener.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravadex.strategyassist.R;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aboutUsLayout;

  @NonNull
  public final AppCompatImageView authenticationImageView;

  @NonNull
  public final LinearLayout authenticationLayout;

  @NonNull
  public final AppCompatTextView authenticationTextView;

  /**
   * Root of the layout: the concrete class fills it from bindings[0], the slot that mapBindings
   * gives to the root view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView customerServiceImageView;

  /**
   * Row containers such as this are ConstraintLayouts, each paired with an image view and a text
   * view that share its name prefix.
   */
  @NonNull
  public final ConstraintLayout customerServiceLayout;

  @NonNull
  public final AppCompatTextView customerServiceTextView;

  @NonNull
  public final LinearLayout deleteAccountLayout;

  @NonNull
  public final AppCompatImageView queryLogImageView;

  @NonNull
  public final ConstraintLayout queryLogLayout;

  @NonNull
  public final AppCompatTextView queryLogTextView;

  @NonNull
  public final AppCompatImageView realNameImageView;

  @NonNull
  public final ConstraintLayout realNameLayout;

  @NonNull
  public final AppCompatTextView realNameTextView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final LinearLayout shareAppLayout;

  @NonNull
  public final LinearLayout testLayout;

  @NonNull
  public final AppCompatTextView titleCenterTextView;

  @NonNull
  public final ShapeableImageView userHeadImageView;

  @NonNull
  public final AppCompatTextView userNameTextView;

  /**
   * Layout variable clickListener. It is written only by the subclass's setClickListener and stays
   * null until that runs.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Parameters are in alphabetical field order, not in view-slot order. Any caller must pass each
   * view in the position of its matching field, because a swap of two views of the same type would
   * still compile.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aboutUsLayout, AppCompatImageView authenticationImageView,
      LinearLayout authenticationLayout, AppCompatTextView authenticationTextView,
      LinearLayout contentLayout, AppCompatImageView customerServiceImageView,
      ConstraintLayout customerServiceLayout, AppCompatTextView customerServiceTextView,
      LinearLayout deleteAccountLayout, AppCompatImageView queryLogImageView,
      ConstraintLayout queryLogLayout, AppCompatTextView queryLogTextView,
      AppCompatImageView realNameImageView, ConstraintLayout realNameLayout,
      AppCompatTextView realNameTextView, SmartRefreshLayout refreshLayout,
      LinearLayout settingLayout, LinearLayout shareAppLayout, LinearLayout testLayout,
      AppCompatTextView titleCenterTextView, ShapeableImageView userHeadImageView,
      AppCompatTextView userNameTextView) {
    // The base class receives the binding component, the root and the count of observed fields;
    // the twenty-two view references are kept only in this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUsLayout = aboutUsLayout;
    this.authenticationImageView = authenticationImageView;
    this.authenticationLayout = authenticationLayout;
    this.authenticationTextView = authenticationTextView;
    this.contentLayout = contentLayout;
    this.customerServiceImageView = customerServiceImageView;
    this.customerServiceLayout = customerServiceLayout;
    this.customerServiceTextView = customerServiceTextView;
    this.deleteAccountLayout = deleteAccountLayout;
    this.queryLogImageView = queryLogImageView;
    this.queryLogLayout = queryLogLayout;
    this.queryLogTextView = queryLogTextView;
    this.realNameImageView = realNameImageView;
    this.realNameLayout = realNameLayout;
    this.realNameTextView = realNameTextView;
    this.refreshLayout = refreshLayout;
    this.settingLayout = settingLayout;
    this.shareAppLayout = shareAppLayout;
    this.testLayout = testLayout;
    this.titleCenterTextView = titleCenterTextView;
    this.userHeadImageView = userHeadImageView;
    this.userNameTextView = userNameTextView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Inflates with the default binding component. With attachToRoot false, root only lends layout
   * parameters and the new view is not added to it.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no parent layout parameters until the caller
   * adds it to a container.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_mine; the cast assumes the library returns a
   * binding for that layout id.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
