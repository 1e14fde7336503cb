/*
 * Abstract holder for the home layout's ViewPager and TabLayout. A subclass passes both into the
 * protected constructor, along with the binding component, root view and observable field count
 * for ViewDataBinding.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentHomeBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.viewpager.widget.ViewPager homeViewPager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager.widget.ViewPager homeViewPager,
      com.google.android.material.tabs.TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeViewPager = homeViewPager;
    this.tabLayout = tabLayout;
  }
}
