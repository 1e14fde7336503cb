/*
 * Holds non-null references to a LinearLayout, a toolbar and two buttons, each assigned once in
 * the protected constructor from views a subclass has located.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ActivityPickServerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Typed as a plain View, so a caller must cast it to use any Toolbar method.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final Button useCim;

  @NonNull
  public final Button useOwnProvider;

  /**
   * Arguments are positional and must follow this parameter order.
   */
  protected ActivityPickServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, View toolbar, Button useCim, Button useOwnProvider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.toolbar = toolbar;
    this.useCim = useCim;
    this.useOwnProvider = useOwnProvider;
  }
}
