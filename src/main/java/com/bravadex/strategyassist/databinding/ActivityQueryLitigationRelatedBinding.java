/*
 * Gives typed access to every view of the activity_query_litigation_related layout and carries a
 * single click-listener variable, built on ViewDataBinding. An instance comes either from
 * inflating the layout through one of the inflate overloads or from attaching to an existing view
 * with bind. Each non-deprecated overload fills in DataBindingUtil.getDefaultComponent() and
 * forwards to the deprecated overload taking the component as Object. The constructor only stores
 * views that a subclass has already found; setClickListener and rebinding are implemented by that
 * subclass.
 */
package com.bravadex.strategyassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.bravadex.strategyassist.R;
import com.bravadex.strategyassist.widget.checkcode.CheckCodeTextView;
import com.bravadex.strategyassist.widget.inputbox.ClearEditText;

public abstract class ActivityQueryLitigationRelatedBinding extends ViewDataBinding {
  /**
   * Each view field below is final and set once, in the constructor, from the parameter of the
   * same name.
   */
  @NonNull
  public final ClearEditText authCodeEditText;

  @NonNull
  public final LinearLayout authCodeLayout;

  @NonNull
  public final AppCompatTextView bottomHintTextView;

  @NonNull
  public final CheckCodeTextView checkCodeView;

  @NonNull
  public final LinearLayout companyLayout;

  @NonNull
  public final ClearEditText companyNameEditText;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ClearEditText identityCardEditText;

  @NonNull
  public final FrameLayout keyboardParent;

  @NonNull
  public final ClearEditText nameEditText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout phoneAuthCodeLayout;

  @NonNull
  public final ClearEditText phoneNumberEditText;

  @NonNull
  public final AppCompatCheckBox policyCheckBox;

  @NonNull
  public final AppCompatTextView policyCheckBoxText;

  @NonNull
  public final LinearLayout policyLayout;

  @NonNull
  public final MaterialButton queryButton;

  @NonNull
  public final LinearLayout reportLayout;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Receives the located views in field order and just assigns them; _localFieldCount is forwarded
   * to ViewDataBinding, which sizes its observable-field tracking from it.
   */
  protected ActivityQueryLitigationRelatedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText authCodeEditText, LinearLayout authCodeLayout,
      AppCompatTextView bottomHintTextView, CheckCodeTextView checkCodeView,
      LinearLayout companyLayout, ClearEditText companyNameEditText,
      ConstraintLayout constraintLayout, LinearLayout contentLayout,
      ClearEditText identityCardEditText, FrameLayout keyboardParent, ClearEditText nameEditText,
      NestedScrollView nestedScrollView, LinearLayout phoneAuthCodeLayout,
      ClearEditText phoneNumberEditText, AppCompatCheckBox policyCheckBox,
      AppCompatTextView policyCheckBoxText, LinearLayout policyLayout, MaterialButton queryButton,
      LinearLayout reportLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authCodeEditText = authCodeEditText;
    this.authCodeLayout = authCodeLayout;
    this.bottomHintTextView = bottomHintTextView;
    this.checkCodeView = checkCodeView;
    this.companyLayout = companyLayout;
    this.companyNameEditText = companyNameEditText;
    this.constraintLayout = constraintLayout;
    this.contentLayout = contentLayout;
    this.identityCardEditText = identityCardEditText;
    this.keyboardParent = keyboardParent;
    this.nameEditText = nameEditText;
    this.nestedScrollView = nestedScrollView;
    this.phoneAuthCodeLayout = phoneAuthCodeLayout;
    this.phoneNumberEditText = phoneNumberEditText;
    this.policyCheckBox = policyCheckBox;
    this.policyCheckBoxText = policyCheckBoxText;
    this.policyLayout = policyLayout;
    this.queryButton = queryButton;
    this.reportLayout = reportLayout;
  }

  /**
   * ActivityQueryLitigationRelatedBindingImpl implements this by assigning the argument to
   * mClickListener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Null before any listener is set and after setClickListener(null).
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Same as inflate(inflater, DataBindingUtil.getDefaultComponent()): there is no parent, so the
   * tree is left detached and parent layout params are not applied.
   */
  @NonNull
  public static ActivityQueryLitigationRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityQueryLitigationRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller receives a detached root view and must
    // place it in a hierarchy itself.
    return ViewDataBinding.<ActivityQueryLitigationRelatedBinding>inflateInternal(inflater, R.layout.activity_query_litigation_related, null, false, component);
  }

  /**
   * Prefer this overload when the parent's layout params should apply; attachToRoot true also adds
   * the inflated tree to root.
   */
  @NonNull
  public static ActivityQueryLitigationRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityQueryLitigationRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards root and attachToRoot unchanged to inflateInternal with this layout's resource id.
    return ViewDataBinding.<ActivityQueryLitigationRelatedBinding>inflateInternal(inflater, R.layout.activity_query_litigation_related, root, attachToRoot, component);
  }

  /**
   * Attaches to a view already inflated from activity_query_litigation_related, using the default
   * binding component.
   */
  @NonNull
  public static ActivityQueryLitigationRelatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityQueryLitigationRelatedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast is required; the layout id chosen
    // here determines which binding class is created.
    return (ActivityQueryLitigationRelatedBinding)bind(component, view, R.layout.activity_query_litigation_related);
  }
}
