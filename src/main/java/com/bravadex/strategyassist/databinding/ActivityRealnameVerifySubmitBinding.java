/*
 * Holds typed references to the views of layout activity_realname_verify_submit and a bindable
 * click listener, and offers factory methods that create an instance for that layout. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_realname_verify_submit,
 * and each bind overload ends in ViewDataBinding.bind for a view that already exists. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The view fields are set
 * once by the constructor and never reassigned, while the listener is written by the concrete
 * subclass's setClickListener.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.widget.inputbox.ClearEditText;

/**
 * Abstract, so the subclass supplies the listener setter and the rebinding logic; every inflate
 * and bind here returns this type.
 */
public abstract class ActivityRealnameVerifySubmitBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSubmitLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ClearEditText identityCardClearEditText;

  @NonNull
  public final FrameLayout keyboardParent;

  @NonNull
  public final ClearEditText nameClearEditText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout scrollViewFirstLayout;

  @NonNull
  public final ConstraintLayout theBackImageLayout;

  @NonNull
  public final AppCompatImageView theBackImageView;

  @NonNull
  public final ConstraintLayout theFrontImageLayout;

  @NonNull
  public final AppCompatImageView theFrontImageView;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the subclass
   * passes 0. The view parameters follow alphabetical field order, not the index order in which
   * views are looked up, so the subclass must pair each argument with the slot its id maps to.
   */
  protected ActivityRealnameVerifySubmitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSubmitLayout,
      ConstraintLayout constraintLayout, LinearLayout contentLayout,
      ClearEditText identityCardClearEditText, FrameLayout keyboardParent,
      ClearEditText nameClearEditText, NestedScrollView nestedScrollView,
      LinearLayout scrollViewFirstLayout, ConstraintLayout theBackImageLayout,
      AppCompatImageView theBackImageView, ConstraintLayout theFrontImageLayout,
      AppCompatImageView theFrontImageView) {
    // The root view and component go to ViewDataBinding, which schedules and runs rebinds for this
    // instance.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSubmitLayout = bottomSubmitLayout;
    this.constraintLayout = constraintLayout;
    this.contentLayout = contentLayout;
    this.identityCardClearEditText = identityCardClearEditText;
    this.keyboardParent = keyboardParent;
    this.nameClearEditText = nameClearEditText;
    this.nestedScrollView = nestedScrollView;
    this.scrollViewFirstLayout = scrollViewFirstLayout;
    this.theBackImageLayout = theBackImageLayout;
    this.theBackImageView = theBackImageView;
    this.theFrontImageLayout = theFrontImageLayout;
    this.theFrontImageView = theFrontImageView;
  }

  /**
   * Implemented by the subclass; setVariable with variable id 1 also ends here.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Returns null until a listener has been set.
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityRealnameVerifySubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealnameVerifySubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; a non-null root also supplies
    // the layout params.
    return ViewDataBinding.<ActivityRealnameVerifySubmitBinding>inflateInternal(inflater, R.layout.activity_realname_verify_submit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRealnameVerifySubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated detached and takes no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealnameVerifySubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityRealnameVerifySubmitBinding>inflateInternal(inflater, R.layout.activity_realname_verify_submit, null, false, component);
  }

  public static ActivityRealnameVerifySubmitBinding bind(@NonNull View view) {
    // For a view already inflated from this layout without going through inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealnameVerifySubmitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view from activity_realname_verify_submit; a view from any other
    // layout yields a binding of another class and the cast throws ClassCastException.
    return (ActivityRealnameVerifySubmitBinding)bind(component, view, R.layout.activity_realname_verify_submit);
  }
}
