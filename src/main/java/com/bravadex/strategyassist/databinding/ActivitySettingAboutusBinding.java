/*
 * Holds typed references to the views of layout activity_setting_aboutus and a bindable click
 * listener. The views are a SmartRefreshLayout, several text views and LinearLayout containers.
 * Factory methods inflate the layout through ViewDataBinding.inflateInternal or bind a view that
 * already exists through ViewDataBinding.bind, and overloads without a component use
 * DataBindingUtil.getDefaultComponent(). All view fields are final and set once by the
 * constructor, while the listener is written by the concrete subclass's setClickListener.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravadex.strategyassist.R;

/**
 * Abstract type returned by every inflate and bind below; the subclass supplies the listener
 * setter and the rebind logic.
 */
public abstract class ActivitySettingAboutusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView aboutUsTextView;

  @NonNull
  public final AppCompatTextView addressTextView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView emailTextView;

  @NonNull
  public final LinearLayout recordNumberLayout;

  @NonNull
  public final AppCompatTextView recordNumberTextView;

  /**
   * The refresh container from the com.scwang SmartRefreshLayout library; in the subclass it comes
   * from slot 1.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView telTextView;

  @NonNull
  public final AppCompatTextView versionTextView;

  @NonNull
  public final AppCompatTextView webAddressTextView;

  @NonNull
  public final AppCompatTextView wechatTextView;

  /**
   * Read by getClickListener and written only by the subclass's setClickListener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Parameters follow alphabetical field order, and the subclass pairs each with the slot its id
   * maps to. _localFieldCount counts tracked observable fields, and the subclass passes 0.
   */
  protected ActivitySettingAboutusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView aboutUsTextView, AppCompatTextView addressTextView,
      LinearLayout contentLayout, AppCompatTextView emailTextView,
      LinearLayout recordNumberLayout, AppCompatTextView recordNumberTextView,
      SmartRefreshLayout smartRefreshLayout, AppCompatTextView telTextView,
      AppCompatTextView versionTextView, AppCompatTextView webAddressTextView,
      AppCompatTextView wechatTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUsTextView = aboutUsTextView;
    this.addressTextView = addressTextView;
    this.contentLayout = contentLayout;
    this.emailTextView = emailTextView;
    this.recordNumberLayout = recordNumberLayout;
    this.recordNumberTextView = recordNumberTextView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.telTextView = telTextView;
    this.versionTextView = versionTextView;
    this.webAddressTextView = webAddressTextView;
    this.wechatTextView = wechatTextView;
  }

  /**
   * Implemented by the subclass; setVariable with variable id 1 also reaches it.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Null until a listener has been set.
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivitySettingAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; a non-null root also supplies the layout
    // params.
    return ViewDataBinding.<ActivitySettingAboutusBinding>inflateInternal(inflater, R.layout.activity_setting_aboutus, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivitySettingAboutusBinding>inflateInternal(inflater, R.layout.activity_setting_aboutus, null, false, component);
  }

  public static ActivitySettingAboutusBinding bind(@NonNull View view) {
    // For a view already inflated from activity_setting_aboutus without going through inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingAboutusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from activity_setting_aboutus; a view from another layout
    // makes it throw ClassCastException.
    return (ActivitySettingAboutusBinding)bind(component, view, R.layout.activity_setting_aboutus);
  }
}
