/*
 * Shows a wallet screen: a summed balance, the staked, locked and available amounts, a paged list
 * of reward and staking transactions filtered by tag, and a slide control that either stakes or
 * claims. refreshUI is the entry point for a full reload: it resets paging and starts the balance
 * and first-page transaction requests, which run on an io scheduler and hand their results to the
 * UI thread. The balance result sets the shared amount fields, picks which slider is visible and
 * starts a release countdown, and the slider actions then read those fields. Each of the four
 * requests refreshes the token on an HTTP 401 and repeats itself. isLoading, page and nextPageUrl
 * keep page loads from overlapping, and isOnClaim does the same for stake and claim requests.
 */
package com.belvivan.punkpandaapp.chatapp.View.fragment;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.ArrayUtils;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.View.Activity.BaseActivity;
import com.belvivan.punkpandaapp.chatapp.View.adapter.TransactionsAdapter;
import com.belvivan.punkpandaapp.chatapp.model.Balance;
import com.belvivan.punkpandaapp.chatapp.model.ListAPi;
import com.belvivan.punkpandaapp.chatapp.model.ObjectAPi;
import com.belvivan.punkpandaapp.chatapp.model.Transaction;
import com.belvivan.punkpandaapp.chatapp.utils.GlobalAPIViewModel;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.databinding.FragmentWalletBinding;
import com.belvivan.punkpandaapp.ui.ConversationsActivity;
import com.belvivan.punkpandaapp.ui.XmppActivity;
import com.belvivan.punkpandaapp.ui.XmppFragment;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import ng.max.slideview.SlideView;

import retrofit2.HttpException;

public class WalletFragment extends XmppFragment {
    private FragmentWalletBinding binding;
    /**
     * Page size sent with every transaction request, also used as the recycler look-ahead distance
     * and as the threshold for attaching the bottom-scroll listener.
     */
    private final int perPage = 20;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Parsed amounts from balance responses. They are not reset on reload, so a value that fails
     * to parse, or a wallet missing from a response, keeps its previous number. staking decides
     * which slider shows and which path claimBalance takes.
     */
    double staking = 0;
    double available = 0;
    /**
     * Total of the non-staking wallet, added to staking to form balanceTotal.
     */
    double availableTotal = 0;
    double balanceTotal = 0;
    private TransactionsAdapter adapter;
    private int oldScrollY = 0;
    double reserved = 0;

    /**
     * 1-based page of the current or next request. refreshUI sets it to 1, getMoreTransactions
     * raises it before the call, and a failed request lowers it again.
     */
    private int page = 1;
    /**
     * Set from the start of a reload or page load until its transaction request ends, so refreshUI
     * and getMoreTransactions never start a second load. The balance request does not clear it.
     */
    private boolean isLoading = false;
    /**
     * Next-page link from the last transaction response. Null or blank means there are no more
     * pages, and refreshUI clears it until page one arrives.
     */
    private String nextPageUrl = null;
    /**
     * Set while a stake or claim is being confirmed or sent, so another slide does nothing. It is
     * cleared on cancel, on the nothing-to-stake path and when the request ends.
     */
    private boolean isOnClaim = false;

    /**
     * Countdown until the frozen balance is released. startTimer creates it and stopTimer nulls
     * it.
     */
    private CountDownTimer mCountDownTimer = null;
    /**
     * Last staking and non-staking wallet records seen. claimBalance does nothing until both are
     * known.
     */
    private Balance stakedBalance = null;
    private Balance availableBalance = null;

    /**
     * Milliseconds until the frozen balance is released, taken from the non-staking wallet. A
     * positive value means the balance is frozen.
     */
    private Long releaseIn = null;
    /**
     * Remaining milliseconds, updated on each tick, for the frozen message shown when the unstake
     * slider is used.
     */
    private long millisUntilFinished = 0;

    /**
     * Asks for the next page once the first visible position plus perPage reaches the item count.
     * For example, with 40 items loaded it fires when row 20 is the first one visible.
     */
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int itemCount = mLinearLayoutManager.getItemCount();
            if (mLinearLayoutManager.findFirstVisibleItemPosition() + perPage >= itemCount) {
                getMoreTransactions();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before onViewCreated, because every later step reaches views
        // through it.
        binding = FragmentWalletBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads the balance and page one, which also rebuilds the
        // release countdown that onPause stopped.
        refreshUI();
    }

    @Override
    public void onPause() {
        // Stopping here means no timer ticks while the screen is hidden; onResume builds a new one
        // from fresh data.
        stopTimer();
        super.onPause();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because it makes the adapter and layout manager that
        // setParameter attaches to the list.
        initView();
        setParameter();
        setAction();
    }

    private void initView() {
        // Starts with an empty list; the first transaction response fills it through setAll.
        adapter = new TransactionsAdapter(getActivity(), new ArrayList<>(), binding.transactionsRV, null);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
    }

    private void setParameter() {
        // The cast throws when the host is not a ConversationsActivity, and the toolbar is then
        // left as it is.
        try {
            ((ConversationsActivity) getActivity()).hideToolBar();
        } catch (Exception ignored) {
        }
        binding.transactionsRV.setLayoutManager(mLinearLayoutManager);
        binding.transactionsRV.setAdapter(adapter);
        binding.refreshUISRL.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.refresh_spinner_first),
                ContextCompat.getColor(getActivity(), R.color.refresh_spinner_second),
                ContextCompat.getColor(getActivity(), R.color.refresh_spinner_third));
    }

    private void setAction() {
        // If a load is already running, refreshUI returns and that load stops the spinner.
        binding.refreshUISRL.setOnRefreshListener(() -> {
            refreshUI();
        });
    }

    private void refreshUI() {
        // A reload requested while one is running is dropped, so the balance and page one are not
        // fetched twice.
        if (isLoading)
            return;

        page = 1;
        nextPageUrl = null;
        isLoading = true;
        oldScrollY = 0;
        // Both requests start together, but only the transaction request clears isLoading.
        getBalance();
        getTransactions();
    }

    @SuppressLint("CheckResult")
    public void getBalance() {
        // The response is handled on the UI thread because setupBalance touches views.
        getApiModel2().getBalance().subscribeOn(Schedulers.io())
                .subscribe(mListAPi -> {
                    runOnUiThread(() -> {
                        setupBalance(mListAPi);
                    });
                }, error -> {
                    runOnUiThread(() -> {
                        binding.refreshUISRL.setRefreshing(false);
                        // On a 401 the token is refreshed and the request repeated; if the refresh
                        // fails, the original error is reported.
                        if (error instanceof HttpException && ((HttpException) error).code() == 401) {
                            GlobalAPIViewModel.refreshToken(getApiModel(), success -> {
                                runOnUiThread(() -> {
                                    if (success) {
                                        getBalance();
                                    } else {
                                        Utils.handlerApiError(getActivity(), error);
                                    }
                                });
                            });
                        } else {
                            Utils.handlerApiError(getActivity(), error);
                        }
                    });
                });
    }

    public void getMoreTransactions() {
        // Skips when there is no next page, the pull-to-refresh spinner is showing, or a load is
        // running.
        if (nextPageUrl == null || nextPageUrl.trim().isEmpty() || binding.refreshUISRL.isRefreshing() || isLoading) {
            return;
        }
        // Example: after page 1 returned a next link, this asks for page 2 with 20 items.
        page++;
        isLoading = true;
        getTransactions();
    }

    public void getTransactions() {
        getTransactions(page, perPage);
    }

    @SuppressLint("CheckResult")
    public void getTransactions(int page, int perPage) {

        // The parameters shadow the fields; setupTransactions still reads the field page to choose
        // between replacing and appending.
        getApiModel2().getTransactions(page, perPage).subscribeOn(Schedulers.io())
                .subscribe(mListAPi -> {
                    runOnUiThread(() -> {
                        setupTransactions(mListAPi);
                        // Cleared only after the items are in the adapter, so a scroll during
                        // setup cannot start the next page early.
                        isLoading = false;
                        binding.refreshUISRL.setRefreshing(false);
                    });
                }, error -> {
                    runOnUiThread(() -> {
                        binding.refreshUISRL.setRefreshing(false);
                        if (error instanceof HttpException && ((HttpException) error).code() == 401) {
                            GlobalAPIViewModel.refreshToken(getApiModel(), success -> {
                                runOnUiThread(() -> {
                                    if (success) {
                                        // The retry uses the page and size captured for this call,
                                        // not the current fields. isLoading stays set until it ends.
                                        getTransactions(page, perPage);
                                    } else {
                                        isLoading = false;
                                        // The failed page is asked for again by the next load.
                                        if (page > 1) this.page = page - 1;
                                        Utils.handlerApiError(getActivity(), error);
                                    }
                                });
                            });
                        } else {
                            isLoading = false;
                            // Example: a failed page 3 sets the field back to 2, so the next
                            // getMoreTransactions asks for 3 again.
                            if (page > 1) this.page = page - 1;
                            Utils.handlerApiError(getActivity(), error);
                        }
                    });
                });
    }

    public void claimBalance() {

        // Returns while a stake or claim is in progress, or before a balance response has supplied
        // both wallets.
        if (isOnClaim || stakedBalance == null || availableBalance == null) {
            return;
        }

        isOnClaim = true;

        // With anything staked, the user confirms and the claim is sent. With nothing staked and
        // nothing available, a message is shown. Otherwise the stake is sent at once; for example,
        // staking 0 and available 5 takes the last branch.
        if (staking > 0) {
            changeStyleForStakeUnstakeSV(true);
            // isOnClaim stays set while the dialog is open; cancelling restores the stake slider
            // and clears it.
            BaseActivity.showConfirmDialog2(requireActivity(), getString(R.string.claim_confirm_title), getString(R.string.claim_confirm_message), getString(R.string.confirm), getString(R.string.cancel), res -> {
                if (res) {
                    claimAmount(available, stakedBalance.getWalletId(), availableBalance.getWalletId());
                } else {
                    changeStyleForStakeUnstakeSV(false);
                    isOnClaim = false;
                }
            });
        } else if (available <= 0) {
            // Cleared here because no request follows.
            isOnClaim = false;
            changeStyleForStakeUnstakeSV(true);
            showMessageDialog(getString(R.string.nothing_to_stake_title), getString(R.string.nothing_to_stake_message));
        } else {
            changeStyleForStakeUnstakeSV(false);
            stakeAmount(staking, stakedBalance.getWalletId(), availableBalance.getWalletId());
        }
    }

    private void showMessageDialog(String title, String message) {
        BaseActivity.showMessageDialog(getActivity(), title, message, getString(R.string.ok), false, null);
    }

    @SuppressLint("CheckResult")
    public void claimAmount(double amount, String stakingWalletID, String normalWalletID) {
        showProgress();
        getApiModel2().claimAmount().subscribeOn(Schedulers.io())
                .subscribe(mObjectAPi -> {
                    runOnUiThread(() -> {
                        dismissProgress();
                        isOnClaim = false;
                        String message = mObjectAPi.getMessage();

                        // Both outcomes show the server's message.
                        if (mObjectAPi.isSuccess()) {

                            showMessageDialog("", message);
                        } else {
                            showMessageDialog("", message);
                        }


                        //refresh
                        changeStyleForStakeUnstakeSV(true);
                        // Reloads so the slider and amounts match the server. The reload is
                        // skipped if a load is already running.
                        refreshUI();
                    });
                }, error -> {
                    runOnUiThread(() -> {
                        dismissProgress();
                        // On failure the stake slider is shown again.
                        changeStyleForStakeUnstakeSV(false);
                        isOnClaim = false;

                        if (error instanceof HttpException && ((HttpException) error).code() == 401) {
                            GlobalAPIViewModel.refreshToken(getApiModel(), success -> {
                                runOnUiThread(() -> {
                                    if (success) {
                                        claimAmount(amount, stakingWalletID, normalWalletID);
                                    } else {
                                        Utils.handlerApiError(getActivity(), error);
                                    }
                                });
                            });
                        } else {
                            Utils.handlerApiError(getActivity(), error);
                        }
                    });
                });
    }

    @SuppressLint("CheckResult")
    public void stakeAmount(double amount, String stakingWalletID, String normalWalletID) {
        showProgress();
        // Same flow as claimAmount with the slider styles reversed: success shows the stake
        // slider, and failure shows the unstake slider.
        getApiModel2().stakeAmount().subscribeOn(Schedulers.io())
                .subscribe(mObjectAPi -> {
                    runOnUiThread(() -> {
                        dismissProgress();
                        isOnClaim = false;
                        String message = mObjectAPi.getMessage();

                        if (mObjectAPi.isSuccess()) {

                            showMessageDialog("", message);
                        } else {
                            showMessageDialog("", message);
                        }

                        //refresh
                        changeStyleForStakeUnstakeSV(false);
                        refreshUI();
                    });
                }, error -> {
                    runOnUiThread(() -> {
                        dismissProgress();
                        changeStyleForStakeUnstakeSV(true);
                        isOnClaim = false;

                        if (error instanceof HttpException && ((HttpException) error).code() == 401) {
                            GlobalAPIViewModel.refreshToken(getApiModel(), success -> {
                                runOnUiThread(() -> {
                                    if (success) {
                                        stakeAmount(amount, stakingWalletID, normalWalletID);
                                    } else {
                                        Utils.handlerApiError(getActivity(), error);
                                    }
                                });
                            });
                        } else {
                            Utils.handlerApiError(getActivity(), error);
                        }
                    });
                });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setupTransactions(ListAPi<Transaction> mListAPi) {


        // The filter below removes items from this list in place.
        List<Transaction> transactions = mListAPi.getData();

        // only transactions with one of these tags are shown
        ArrayList<String> allowedTags = ArrayUtils.toArrayList(new String[]{
                "Staking Reward".toLowerCase(Locale.ROOT),
                "Chatting Reward".toLowerCase(Locale.ROOT),
                "PandaPals Rewards".toLowerCase(Locale.ROOT),
                "Registration Reward".toLowerCase(Locale.ROOT),
                "Claim a Release".toLowerCase(Locale.ROOT),
                "Unstake".toLowerCase(Locale.ROOT),
                "Staking".toLowerCase(Locale.ROOT),
                "Stake".toLowerCase(Locale.ROOT),
                "Withdrawal".toLowerCase(Locale.ROOT)});


        // Read before the adapter changes, to tell whether this is the first data shown.
        boolean isEmpty = adapter.isEmpty();

        // Counted before filtering, so a full server page still counts. For example, 20 received
        // with 6 untagged gives 14 shown but a size of 20.
        int size = transactions.size();

        List<Transaction> toRemove = new ArrayList<>();

        for (Transaction transaction : transactions) {

            String rawTag = transaction.getTag();

            // A missing tag becomes empty and is dropped. Matching ignores case and surrounding
            // spaces, so " stake " is kept.
            String tag = rawTag == null ? "" : rawTag.trim();

            if (!allowedTags.contains(tag.toLowerCase(Locale.ROOT))) {
                toRemove.add(transaction);
            }

        }

        // Removed after the loop, because changing the list while iterating it throws
        // ConcurrentModificationException.
        transactions.removeAll(toRemove);

        // Page 1 replaces the list, so a reload drops older pages; later pages are appended.
        if (page == 1) {
            adapter.setAll(transactions);
        } else {
            adapter.addAll(transactions);
        }

        nextPageUrl = mListAPi.getNextPageUrl();

        // The bottom-scroll listener is attached only when the list was empty before and the
        // server sent at least perPage items. For example, a first page of 12 attaches nothing.
        if (isEmpty && size >= perPage) {

            try {
                binding.rootSV.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }

    /**
     * Loads the next page when the outer scroll view reaches its exact bottom, which is the child
     * height minus the viewport height. Example: 3000 px of content in a 1200 px view reaches
     * bottom at scrollY 1800. The guards in getMoreTransactions drop repeated calls.
     */
    private final ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = () -> {
        int scrollY = binding.rootSV.getScrollY();
        if (scrollY == (binding.rootSV.getChildAt(0).getMeasuredHeight() - binding.rootSV.getMeasuredHeight())) {
            Log.i("WalletFragment", "mOnScrollChangedListener BOTTOM SCROLL");
            getMoreTransactions();
        }
        oldScrollY = scrollY;
    };

    @SuppressLint("SetTextI18n")
    private void setupBalance(ListAPi<Balance> mListAPi) {

        // A missing or empty response leaves all fields and texts as they were.
        if (mListAPi == null || mListAPi.getData().isEmpty()) {
            return;
        }

        for (Balance balance : mListAPi.getData()) {
            String walletCategory = balance.getWalletCategory();
            String category = walletCategory != null ? walletCategory.trim() : "";
            // Only the category Staking, ignoring case and spaces, counts as staked. Every other
            // wallet is treated as the normal one, and when there are several, the last one wins.
            if (!category.isEmpty() && category.equalsIgnoreCase("Staking")) {
                try {
                    // The record is kept even if its amount fails to parse; the number then keeps
                    // its old value.
                    stakedBalance = balance;
                    staking = Double.parseDouble(balance.getTotalBalance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    availableBalance = balance;
                    available = Double.parseDouble(balance.getAvailableBalance());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    availableTotal = Double.parseDouble(balance.getTotalBalance());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    reserved = Double.parseDouble(balance.getReservedBalance());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // Example: a normal wallet total of 120.5 and 30 staked give 150.5.
        balanceTotal = Double.sum(availableTotal, staking);

        // A wallet kind not seen in this or an earlier response shows as empty. The texts below
        // are the server's strings, trimmed, not the parsed doubles.
        String staked = stakedBalance == null ? null : stakedBalance.getTotalBalance();
        String locked = availableBalance == null ? null : availableBalance.getReservedBalance();
        String available = availableBalance == null ? null : availableBalance.getAvailableBalance();

        staked = staked == null ? "" : staked.trim();
        locked = locked == null ? "" : locked.trim();
        available = available != null ? available.trim() : "";

        // Shown through Double.toString, so 150 appears as "150.0", and values of ten million or
        // more appear in exponent form such as "1.0E7".
        binding.balanceValueTV.setText(String.valueOf(balanceTotal));
        binding.stakedValueTV.setText(staked);
        binding.lockedValueTV.setText(locked);
        binding.availableValueTV.setText(available);
        // Must come after the fields above are set, since it reads staking and the normal wallet's
        // release time.
        setupStakeUnstakeSwitch();
        binding.refreshUISRL.setRefreshing(false);
    }

    private void setupStakeUnstakeSwitch() {

        // Cancels any running countdown first, so two timers never drive the slider text.
        stopTimer();

        releaseIn = availableBalance == null ? null : availableBalance.getReleaseIn();

        // With nothing staked, the unstake slider is shown; with a positive stake, the stake
        // slider is shown.
        changeStyleForStakeUnstakeSV(staking <= 0);

        // startTimer ignores zero or negative values.
        if (releaseIn != null) {
            startTimer(releaseIn);
        }

        // While the balance is frozen, the unstake slider only reports the remaining time instead
        // of acting.
        binding.unstakeSV.setOnSlideCompleteListener(view -> {
            if (isBalanceFreeze()) {
                if (getActivity() != null) {
                    showMessageDialog("", getString(R.string.balance_frozen_message, Utils.millisToHourMinutes(millisUntilFinished, true, false, true)));
                }
            } else {
                claimBalance();
            }
        });

        binding.stakeSV.setOnSlideCompleteListener(view -> {
            claimBalance();
        });

    }

    /**
     * true shows the unstake slider, in the frozen color while a release time is pending, and
     * hides the stake slider; false does the reverse. Returns when detached, since colors and
     * strings need a context.
     */
    private void changeStyleForStakeUnstakeSV(boolean isUnStake) {
        FragmentActivity mActivity = getActivity();
        if (mActivity == null) {
            return;
        }
        if (isUnStake) {
            binding.unstakeSV.setVisibility(View.VISIBLE);
            binding.stakeSV.setVisibility(View.GONE);
            if (isBalanceFreeze()) {
                binding.unstakeSV.setButtonBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.unstake_slider_button_frozen)));
            } else {
                binding.unstakeSV.setText(getString(R.string.slide_to_stake));
                binding.unstakeSV.setButtonBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.unstake_slider_button)));
            }
        } else {
            binding.stakeSV.setVisibility(View.VISIBLE);
            binding.unstakeSV.setVisibility(View.GONE);
        }

    }

    private boolean isBalanceFreeze() {
        // Null and zero both count as not frozen.
        return releaseIn != null && releaseIn > 0;
    }

    private void showProgress() {
        FragmentActivity mActivity = getActivity();
        // Only an XmppActivity host shows a progress indicator; other hosts show none.
        if (mActivity instanceof XmppActivity) {
            ((XmppActivity) mActivity).showProgress();
        }
    }
    private void dismissProgress() {
        FragmentActivity mActivity = getActivity();
        if (mActivity instanceof XmppActivity) {
            ((XmppActivity) mActivity).dismissProgress();
        }
    }

    private void startTimer(long releaseIn) {
        // A zero or negative time starts nothing and leaves the slider text as stopTimer set it.
        if(releaseIn <= 0){
            return;
        }
        millisUntilFinished = releaseIn;
        // A one-element array, so the tick callback can replace the text it holds.
        final String[] timeHourMinutes = {Utils.millisToHourMinutesSeconds(releaseIn, false, true)};
        binding.unstakeSV.setText(timeHourMinutes[0]);
        if (mCountDownTimer == null) {
            // Ticks once per second for the given milliseconds; for example, 90000 counts down 90
            // seconds.
            mCountDownTimer = new CountDownTimer(millisUntilFinished, 1000) {
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    // Saved for the frozen message, so that message shows the time from the last
                    // tick.
                    WalletFragment.this.millisUntilFinished = millisUntilFinished;
                    runOnUiThread(() -> {
                        timeHourMinutes[0] = Utils.millisToHourMinutesSeconds(millisUntilFinished, false, true);
                        binding.unstakeSV.setText(timeHourMinutes[0]);
                    });
                }

                @SuppressLint("SetTextI18n")
                public void onFinish() {
                    runOnUiThread(() -> {
                        // On expiry the slider is reset and the balance reloaded, which brings a
                        // new release time or none.
                        stopTimer();
                        getBalance();
                    });
                }
            };
        }
        // Counts down from the full duration the timer was built with.
        mCountDownTimer.start();
    }

    private void stopTimer() {
        try {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failures here are printed and ignored, so callers such as onPause carry on.
        try {
            binding.unstakeSV.setText(getString(R.string.slide_to_stake));
            FragmentActivity mActivity = getActivity();
            if (mActivity != null) {
                binding.unstakeSV.setButtonBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.unstake_slider_button)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nulled so that startTimer builds a new timer for the next release time.
        mCountDownTimer = null;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onBackendConnected() {

    }
}
