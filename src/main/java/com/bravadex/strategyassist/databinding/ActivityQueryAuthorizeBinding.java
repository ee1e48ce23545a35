/*
 * Typed handles for the views of the activity_query_authorize layout, plus one bindable click
 * listener. The views include a signature area with its image and hint, a date text, a protocol
 * section and a bottom submit area. Callers set the listener through the abstract
 * setClickListener, which the subclass implements, and read it back with getClickListener. The
 * inflate and bind overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). They forward to deprecated overloads that pass
 * R.layout.activity_query_authorize to ViewDataBinding.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;

public abstract class ActivityQueryAuthorizeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView authorizeTextView;

  @NonNull
  public final LinearLayout bottomSubmitLayout;

  @NonNull
  public final LinearLayout protocolLayout;

  @NonNull
  public final AppCompatTextView showDateTextView;

  @NonNull
  public final LinearLayout signatureAllLayout;

  @NonNull
  public final AppCompatTextView signatureHintTextView;

  @NonNull
  public final AppCompatImageView signatureImageView;

  @NonNull
  public final FrameLayout signatureLayout;

  /**
   * Typed only as View, so callers have no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View toolbarLayout;

  @Bindable
  protected OnClickListener mClickListener;

  /**
   * Views arrive in alphabetical order of the field names, and the subclass maps each one from its
   * own slot in the bindings array.
   */
  protected ActivityQueryAuthorizeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView authorizeTextView, LinearLayout bottomSubmitLayout,
      LinearLayout protocolLayout, AppCompatTextView showDateTextView,
      LinearLayout signatureAllLayout, AppCompatTextView signatureHintTextView,
      AppCompatImageView signatureImageView, FrameLayout signatureLayout, View toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorizeTextView = authorizeTextView;
    this.bottomSubmitLayout = bottomSubmitLayout;
    this.protocolLayout = protocolLayout;
    this.showDateTextView = showDateTextView;
    this.signatureAllLayout = signatureAllLayout;
    this.signatureHintTextView = signatureHintTextView;
    this.signatureImageView = signatureImageView;
    this.signatureLayout = signatureLayout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Implemented by the subclass, which also routes this listener's variable id to it from
   * setVariable.
   */
  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityQueryAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQueryAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; it is handed on together with the layout id.
    return ViewDataBinding.<ActivityQueryAuthorizeBinding>inflateInternal(inflater, R.layout.activity_query_authorize, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQueryAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQueryAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root is returned detached, and its layout_ attributes are not
    // turned into LayoutParams.
    return ViewDataBinding.<ActivityQueryAuthorizeBinding>inflateInternal(inflater, R.layout.activity_query_authorize, null, false, component);
  }

  public static ActivityQueryAuthorizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQueryAuthorizeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQueryAuthorizeBinding)bind(component, view, R.layout.activity_query_authorize);
  }
}
