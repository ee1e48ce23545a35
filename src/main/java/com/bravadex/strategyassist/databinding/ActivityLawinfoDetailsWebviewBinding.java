/*
 * Abstract binding for the activity_lawinfo_details_webview layout, exposing its content
 * LinearLayout, ContentLoadingProgressBar and WebView plus a clickListener variable. The view
 * fields are final and set once by the constructor from views that the concrete subclass found.
 * The static inflate and bind overloads resolve the component, defaulting to
 * DataBindingUtil.getDefaultComponent(), and hand this layout's id to ViewDataBinding, which
 * returns the matching subclass.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;

public abstract class ActivityLawinfoDetailsWebviewBinding extends ViewDataBinding {
  /**
   * Fixed at construction; these point into the bound view tree and can't be reassigned.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final WebView webView;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Views arrive in the order contentLayout, progressBar, webView; passing them in another order
   * would put the wrong view in each field.
   */
  protected ActivityLawinfoDetailsWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, ContentLoadingProgressBar progressBar,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  /**
   * Implemented by the subclass; getClickListener only returns what that setter stored in
   * mClickListener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Same as the four-argument form, using the default component.
   */
  @NonNull
  public static ActivityLawinfoDetailsWebviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, but the component argument still chooses which DataBindingComponent the bindings
   * use.
   */
  @NonNull
  @Deprecated
  public static ActivityLawinfoDetailsWebviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLawinfoDetailsWebviewBinding>inflateInternal(inflater, R.layout.activity_lawinfo_details_webview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and the caller places binding.getRoot() in the
   * view tree.
   */
  @NonNull
  public static ActivityLawinfoDetailsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLawinfoDetailsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLawinfoDetailsWebviewBinding>inflateInternal(inflater, R.layout.activity_lawinfo_details_webview, null, false, component);
  }

  public static ActivityLawinfoDetailsWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that ViewDataBinding.bind returns for this layout id; view must be the root
   * inflated from activity_lawinfo_details_webview.
   */
  @Deprecated
  public static ActivityLawinfoDetailsWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLawinfoDetailsWebviewBinding)bind(component, view, R.layout.activity_lawinfo_details_webview);
  }
}
