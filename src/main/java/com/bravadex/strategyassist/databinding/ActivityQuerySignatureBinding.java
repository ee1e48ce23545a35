/*
 * Declares the views of a signature screen (a back image, reset and confirm text views, and a
 * PaintView) plus a click-listener slot and static factories. Inflate overloads lacking a
 * component take DataBindingUtil's default and forward to deprecated overloads that call
 * inflateInternal with the signature layout; bind wraps a view already inflated from it.
 * ActivityQuerySignatureBindingImpl supplies setClickListener and the flag handling.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.widget.signature.PaintView;

public abstract class ActivityQuerySignatureBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatTextView confirmTextView;

  @NonNull
  public final PaintView paintView;

  @NonNull
  public final AppCompatTextView resetTextView;

  /**
   * Returned by getClickListener; only the subclass setter writes it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Parameters run in alphabetical field order; the subclass passes slot 1 first and slot 2 last
   * to match.
   */
  protected ActivityQuerySignatureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backImage, AppCompatTextView confirmTextView,
      PaintView paintView, AppCompatTextView resetTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.confirmTextView = confirmTextView;
    this.paintView = paintView;
    this.resetTextView = resetTextView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityQuerySignatureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuerySignatureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityQuerySignatureBinding>inflateInternal(inflater, R.layout.activity_query_signature, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuerySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuerySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the view comes back detached.
    return ViewDataBinding.<ActivityQuerySignatureBinding>inflateInternal(inflater, R.layout.activity_query_signature, null, false, component);
  }

  public static ActivityQuerySignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuerySignatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of the signature layout.
    return (ActivityQuerySignatureBinding)bind(component, view, R.layout.activity_query_signature);
  }
}
