/*
 * Holds typed, non-null references to the invite screen's two guidelines, logo, empty-result
 * container, search field, title, toolbar and contact list. The protected constructor assigns each
 * of them once, from views a subclass has already located. The class declares no data variables,
 * and the root view and local field count go to the superclass unchanged.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unchecked")
public abstract class ActivityInviteNewUsersBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final ConstraintLayout noFoundCL;

  @NonNull
  public final SearchView searchSV;

  @NonNull
  public final AppCompatTextView titleTV;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView usersContactRV;

  /**
   * Parameters are positional, so a subclass must pass each view in exactly this order.
   * ActivityInviteNewUsersBindingImpl passes slot 2, which it maps from R.id.guidelineVerticalEnd,
   * first.
   */
  protected ActivityInviteNewUsersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineVerticalEnd, Guideline guidelineVerticalStart,
      ImageView logoIV, ConstraintLayout noFoundCL, SearchView searchSV, AppCompatTextView titleTV,
      Toolbar toolbar, RecyclerView usersContactRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.logoIV = logoIV;
    this.noFoundCL = noFoundCL;
    this.searchSV = searchSV;
    this.titleTV = titleTV;
    this.toolbar = toolbar;
    this.usersContactRV = usersContactRV;
  }
}
