/*
 * Exposes the layout's single WebView as a non-null field, set once by the protected constructor
 * from a view that a subclass supplies.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final WebView wvPrivacyPolicy;

  protected ActivityPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView wvPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvPrivacyPolicy = wvPrivacyPolicy;
  }
}
