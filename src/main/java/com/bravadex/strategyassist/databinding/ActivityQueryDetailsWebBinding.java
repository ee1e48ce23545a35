/*
 * Gives typed access to the views of the query details web layout, including the WebView and the
 * progress, URL and failure views around it, plus a bindable click-listener slot. Instances come
 * from inflating R.layout.activity_query_details_web or from binding an existing root of that
 * layout. The shorter overloads add DataBindingUtil's default component and forward to the
 * deprecated ones, which call ViewDataBinding directly.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravadex.strategyassist.R;

public abstract class ActivityQueryDetailsWebBinding extends ViewDataBinding {
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final LinearLayout showFailedLayout;

  @NonNull
  public final AppCompatTextView showWebUrlTextView;

  @NonNull
  public final WebView webView;

  /**
   * Null until the subclass setter stores a listener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Stores each view once; the fields are final and marked non-null, so the subclass must pass a
   * view for every one.
   */
  protected ActivityQueryDetailsWebBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentLoadingProgressBar progressBar, LinearLayout showFailedLayout,
      AppCompatTextView showWebUrlTextView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.showFailedLayout = showFailedLayout;
    this.showWebUrlTextView = showWebUrlTextView;
    this.webView = webView;
  }

  /**
   * The subclass routes variable id 1 from setVariable here.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityQueryDetailsWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated root stays unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQueryDetailsWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQueryDetailsWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Ties the binding to activity_query_details_web; root and attachToRoot are passed through
    // unchanged.
    return ViewDataBinding.<ActivityQueryDetailsWebBinding>inflateInternal(inflater, R.layout.activity_query_details_web, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityQueryDetailsWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQueryDetailsWebBinding>inflateInternal(inflater, R.layout.activity_query_details_web, null, false, component);
  }

  @NonNull
  public static ActivityQueryDetailsWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQueryDetailsWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by this layout id, so view should be that layout's root.
    return (ActivityQueryDetailsWebBinding)bind(component, view, R.layout.activity_query_details_web);
  }
}
