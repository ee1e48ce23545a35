/*
 * Typed handles for the five id-bearing views of the activity_payview layout: a LinearLayout, an
 * image view, a RecyclerView and two text views. The static inflate and bind entry points for that
 * layout are here too. Each short overload fills in DataBindingUtil.getDefaultComponent() and
 * forwards to a deprecated overload that takes the component explicitly. That overload calls into
 * ViewDataBinding with R.layout.activity_payview. The subclass resolves each view and passes it to
 * the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravadex.strategyassist.R;

public abstract class ActivityPayviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView finishImageView;

  @NonNull
  public final RecyclerView payTypeRecyclerView;

  @NonNull
  public final AppCompatTextView priceTextView;

  @NonNull
  public final AppCompatTextView submitButton;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout. The subclass must therefore pick each argument from its matching binding slot.
   */
  protected ActivityPayviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, AppCompatImageView finishImageView,
      RecyclerView payTypeRecyclerView, AppCompatTextView priceTextView,
      AppCompatTextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.finishImageView = finishImageView;
    this.payTypeRecyclerView = payTypeRecyclerView;
    this.priceTextView = priceTextView;
    this.submitButton = submitButton;
  }

  @NonNull
  public static ActivityPayviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPayviewBinding>inflateInternal(inflater, R.layout.activity_payview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root stands alone until the caller
    // adds it to a container.
    return ViewDataBinding.<ActivityPayviewBinding>inflateInternal(inflater, R.layout.activity_payview, null, false, component);
  }

  public static ActivityPayviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type. The layout id tells
    // it which concrete binding to build for the view.
    return (ActivityPayviewBinding)bind(component, view, R.layout.activity_payview);
  }
}
