/*
 * Abstract typed view of the wallet layout: each public final field holds one view and is fixed by
 * the protected constructor. The static inflate methods build a concrete instance from
 * R.layout.fragment_wallet through ViewDataBinding.inflateInternal. Callers reach the balance,
 * staked, locked and available rows, the transaction list, the refresh container and the two slide
 * controls through these fields rather than by id lookups.
 */
package com.belvivan.punkpandaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvivan.punkpandaapp.R;

import ng.max.slideview.SlideView;

public abstract class FragmentWalletBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat availableLL;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView availableTV;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView availableValueTV;

  @NonNull
  public final ConstraintLayout balanceCL;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView balanceTV;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView balanceValueTV;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat claimActionLL;

  /**
   * Guideline views are constraint helpers that draw nothing on screen; callers can read or change
   * their positions through this field and guidelineVerticalStart.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineVerticalEnd;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineVerticalStart;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat line1LL;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat line2LL;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat lineBlue2LL;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat lineBlueLL;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat lineLL;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat lockedLL;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView lockedTV;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView lockedValueTV;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView mainTV;

  /**
   * SwipeRefreshLayout reports pull gestures to whatever listener a caller registers, and keeps
   * its spinner showing until setRefreshing(false) is called.
   */
  @NonNull
  public final SwipeRefreshLayout refreshUISRL;

  @NonNull
  public final NestedScrollView rootSV;

  /**
   * A plain View with no widget behaviour of its own; topSpaceView has the same type.
   */
  @NonNull
  public final View spaceStakView;

  /**
   * A SlideView from the ng.max.slideview package, like unstakeSV below. Both are read from the
   * layout as that type, so the layout elements must match it.
   */
  @NonNull
  public final SlideView stakeSV;

  @NonNull
  public final CardView stakedCV;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat stakedLL;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView stakedTV;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView stakedValueTV;

  @NonNull
  public final View topSpaceView;

  /**
   * The RecyclerView shows nothing until a caller sets an adapter, and also a layout manager
   * unless the layout supplies one.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView transactionsRV;

  @NonNull
  public final SlideView unstakeSV;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView withdrawTV;

  /**
   * Parameters are sorted by field name, and the concrete subclass's casts follow them position by
   * position. For example, guidelineVerticalEnd comes before guidelineVerticalStart here, so the
   * subclass passes slot 2 before slot 1.
   */
  protected FragmentWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.LinearLayoutCompat availableLL,
      androidx.appcompat.widget.AppCompatTextView availableTV,
      androidx.appcompat.widget.AppCompatTextView availableValueTV,
      ConstraintLayout balanceCL, androidx.appcompat.widget.AppCompatTextView balanceTV,
      androidx.appcompat.widget.AppCompatTextView balanceValueTV,
      androidx.appcompat.widget.LinearLayoutCompat claimActionLL,
      androidx.constraintlayout.widget.Guideline guidelineVerticalEnd,
      androidx.constraintlayout.widget.Guideline guidelineVerticalStart,
      androidx.appcompat.widget.LinearLayoutCompat line1LL,
      androidx.appcompat.widget.LinearLayoutCompat line2LL,
      androidx.appcompat.widget.LinearLayoutCompat lineBlue2LL,
      androidx.appcompat.widget.LinearLayoutCompat lineBlueLL,
      androidx.appcompat.widget.LinearLayoutCompat lineLL,
      androidx.appcompat.widget.LinearLayoutCompat lockedLL,
      androidx.appcompat.widget.AppCompatTextView lockedTV,
      androidx.appcompat.widget.AppCompatTextView lockedValueTV,
      androidx.appcompat.widget.AppCompatTextView mainTV, SwipeRefreshLayout refreshUISRL,
      NestedScrollView rootSV, View spaceStakView, SlideView stakeSV, CardView stakedCV,
      androidx.appcompat.widget.LinearLayoutCompat stakedLL,
      androidx.appcompat.widget.AppCompatTextView stakedTV,
      androidx.appcompat.widget.AppCompatTextView stakedValueTV, View topSpaceView,
      androidx.recyclerview.widget.RecyclerView transactionsRV, SlideView unstakeSV,
      androidx.appcompat.widget.AppCompatTextView withdrawTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableLL = availableLL;
    this.availableTV = availableTV;
    this.availableValueTV = availableValueTV;
    this.balanceCL = balanceCL;
    this.balanceTV = balanceTV;
    this.balanceValueTV = balanceValueTV;
    this.claimActionLL = claimActionLL;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.line1LL = line1LL;
    this.line2LL = line2LL;
    this.lineBlue2LL = lineBlue2LL;
    this.lineBlueLL = lineBlueLL;
    this.lineLL = lineLL;
    this.lockedLL = lockedLL;
    this.lockedTV = lockedTV;
    this.lockedValueTV = lockedValueTV;
    this.mainTV = mainTV;
    this.refreshUISRL = refreshUISRL;
    this.rootSV = rootSV;
    this.spaceStakView = spaceStakView;
    this.stakeSV = stakeSV;
    this.stakedCV = stakedCV;
    this.stakedLL = stakedLL;
    this.stakedTV = stakedTV;
    this.stakedValueTV = stakedValueTV;
    this.topSpaceView = topSpaceView;
    this.transactionsRV = transactionsRV;
    this.unstakeSV = unstakeSV;
    this.withdrawTV = withdrawTV;
  }

  /**
   * Passes DataBindingUtil's default component. With attachToRoot true the inflated tree is added
   * to root; otherwise root only supplies layout parameters and may be null.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts inflateInternal's result to FragmentWalletBinding, so the wallet layout's binding class
   * must be this type or a subclass.
   */
  @NonNull
  @Deprecated
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletBinding>inflateInternal(inflater, R.layout.fragment_wallet, root, attachToRoot, component);
  }
}
