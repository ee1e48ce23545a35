/*
 * Declares the views of a splash screen (a ConstraintLayout content area, a logo image and three
 * adsOther layouts) plus a click-listener slot and static factories. Inflate overloads without a
 * component take DataBindingUtil's default and forward to deprecated overloads calling
 * inflateInternal with the splash layout; bind wraps an existing view of it. Subclasses must
 * implement setClickListener.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adsOtherBottomLayout;

  @NonNull
  public final FrameLayout adsOtherContentLayout;

  @NonNull
  public final LinearLayout adsOtherLayout;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final AppCompatImageView splashLogoImageView;

  /**
   * Returned by getClickListener; only a subclass setter writes it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Subclasses pass the views already cast, in alphabetical field order; _localFieldCount is the
   * number of observed fields.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout adsOtherBottomLayout, FrameLayout adsOtherContentLayout,
      LinearLayout adsOtherLayout, ConstraintLayout layoutContent,
      AppCompatImageView splashLogoImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsOtherBottomLayout = adsOtherBottomLayout;
    this.adsOtherContentLayout = adsOtherContentLayout;
    this.adsOtherLayout = adsOtherLayout;
    this.layoutContent = layoutContent;
    this.splashLogoImageView = splashLogoImageView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivitySplashBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the view comes back detached.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of the splash layout.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
