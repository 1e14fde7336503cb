/*
 * Robolectric tests of the wallet tab, the third tab of ConversationsActivity, run against the
 * user API (ApiRequester) and the wallet API (ApiRequester2). Each test signs up a new user
 * through newUser, which also boots the service that tearDown destroys. A test may then change the
 * account on the server through wallet() or invite(), so the screen is stale until it reloads. It
 * opens the tab and drives it with synthetic touches (slide, pull, scrollToBottom). Results are
 * read from text views, the transactions list, dialogs and fragment fields reached by reflection,
 * with AppHost.waitFor covering the asynchronous answers.
 */
package com.belvivan.punkpandaapp.chatapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvivan.punkpandaapp.AppHost;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.network.ApiModel;
import com.belvivan.punkpandaapp.chatapp.network.ApiRequester;
import com.belvivan.punkpandaapp.chatapp.network.ApiRequester2;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.ConversationsActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ng.max.slideview.SlideView;

/**
 * The home's wallet tab against the wallet API stand-in (stubs/servers.sh start): figures
 * and transactions, paging, stake, claim, the frozen release and its countdown, the 401 retry.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * This stays null until newUser boots it. The check in tearDown lets a test end without a
     * service.
     */
    private XmppConnectionService service;
    /**
     * Built once per test by openWallet. Later calls reselect the tab on the same activity, which
     * makes the wallet fragment load again.
     */
    private ConversationsActivity home;

    @After
    public void tearDown() {
        if (service != null) service.onDestroy();
    }

    /** A new user signed up on the stand-in, stored as the app keeps it. */
    private User newUser() throws Exception {
        service = AppHost.boot();
        // A new phone number each time gives every test an account of its own, starting with only
        // the 100 PANDA registration reward.
        User user = AppHost.signUp(service, AppHost.newPhone());
        Utils.setCompleteProfile(true);
        return user;
    }

    /** The user's wallet acting from elsewhere (another device), through the wallet API. */
    private static ApiModel wallet() {
        // Calls made through this model change the wallet on the server behind the open screen's
        // back.
        return ApiRequester2.getInstance(RuntimeEnvironment.getApplication()).apiModel();
    }

    /** New users who sign up with the stored user's invitation code (each gives the inviter a reward). */
    private static void invite(int count) {
        ApiModel api = ApiRequester.getInstance(RuntimeEnvironment.getApplication()).apiModel();
        // Reads the stored user's invitation code. In the first test, one invite raises the
        // available figure from 100.00 to 125.00, a reward of 25.
        String code = api.getProfileInfo().blockingFirst().getInvitationCode();
        for (int i = 0; i < count; i++) {
            String link = api.registerPhone(AppHost.newPhone()).blockingFirst().link;
            api.signInGo(link, "firebase-id-token", null, code).blockingFirst();
        }
    }

    /** Opens the home (once), taps the wallet tab and waits for the first answers. */
    private void openWallet() throws Exception {
        // Reuses an existing home, so a test can switch tabs and come back without building a
        // second activity.
        if (home == null) home = Robolectric.buildActivity(ConversationsActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits until the balance has text and the list has at least one row, which means both
        // first answers have been shown.
        AppHost.waitFor(() -> text(R.id.balanceValueTV).length() > 0 && rows().getAdapter().getItemCount() > 0);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private RecyclerView rows() {
        return home.findViewById(R.id.transactionsRV);
    }

    private SlideView slider() {
        SlideView unstake = home.findViewById(R.id.unstakeSV);
        // Only one of the two sliders is visible at a time; which one it is tells whether the
        // wallet shows something staked.
        return unstake.getVisibility() == View.VISIBLE ? unstake : home.findViewById(R.id.stakeSV);
    }

    private static String label(SlideView slider) {
        // The label is read from the slider's private "text" field by reflection.
        return ReflectionHelpers.getField(slider, "text").toString();
    }

    /** Drags the slider's button to the end of its track and lets go. */
    private void slide() {
        SlideView slider = slider();
        long t = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        // Presses near the start of the track, where the button sits, at mid-height. It then moves
        // to the full width and releases there, all with the same timestamp.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, slider.getWidth(), y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, slider.getWidth(), y, 0));
    }

    private static List<String> texts(View view, List<String> into) {
        // Skips a whole subtree when its root is not visible, so only what is on screen is
        // collected, in tree order.
        if (view.getVisibility() != View.VISIBLE) return into;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    /** Waits for a dialog that shows the text and answers what it shows. */
    private static List<String> dialogShowing(String text) throws Exception {
        // The match runs on the list's toString, so the text may be any part of one entry.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).toString().contains(text));
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
    }

    private static void tap(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the given string, ignoring case. The
        // last view found is clicked.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> screen() {
        return AppHost.texts(home);
    }

    @Test
    public void walletTabShowsTheFiguresAndPullToRefreshLoadsThemAgain() throws Exception {
        newUser();
        openWallet();
        List<String> shown = screen();
        // The balance shows one decimal, while staked, locked and available show two.
        assertEquals("100.0", text(R.id.balanceValueTV));
        assertEquals("0.00", text(R.id.stakedValueTV));
        assertEquals("0.00", text(R.id.lockedValueTV));
        assertEquals("100.00", text(R.id.availableValueTV));
        assertTrue(shown.toString(), shown.containsAll(List.of("Registration Reward", "PANDA")));
        // The home toolbar is hidden while the wallet tab is open.
        assertEquals(View.GONE, home.findViewById(R.id.toolbar).getVisibility());

        invite(1);
        pull();
        // The invitation reward only appears after the pull, as a second row, with available at
        // 125.00.
        AppHost.waitFor(() -> rows().getAdapter().getItemCount() == 2 && text(R.id.availableValueTV).equals("125.00"));
        assertEquals("125.0", text(R.id.balanceValueTV));
        // The newest row comes first, straight after the "Transactions" heading.
        assertEquals("PandaPals Rewards", screen().get(screen().indexOf("Transactions") + 1));
    }

    /** Pulls the list down past the refresh distance and lets go. */
    private void pull() {
        View refresh = home.findViewById(R.id.refreshUISRL);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // Presses at y = 10 and moves down in 30-pixel steps to 600, well past the distance that
        // starts a refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 600, 0));
        SwipeRefreshLayout layout = (SwipeRefreshLayout) refresh;
        assertTrue(layout.isRefreshing());
        // The layout calls its listener when the spinner's animation ends, which runs on drawn frames;
        // Robolectric draws none, so the test does that last step.
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPageUntilThereIsNone() throws Exception {
        newUser();
        // Twenty invites plus the registration reward make 21 transactions. The first page shows
        // 20, so the oldest row, the registration reward, is not on it.
        invite(20);
        openWallet();
        assertEquals(20, rows().getAdapter().getItemCount());
        assertFalse(screen().contains("Registration Reward"));

        // A next page that fails (here: no connection) is asked for again by the next scroll.
        Object wallet = home.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        // Swaps the fragment's wallet API for one with no connection, then puts the live one back
        // after the failed load.
        Object live = ReflectionHelpers.getField(wallet, "apiModel2");
        ReflectionHelpers.setField(wallet, "apiModel2", AppHost.offlineApi());
        scrollToBottom();
        // The page counter reaches 2 even though the load fails; isLoading going false shows that
        // the failure has been handled.
        assertEquals(2, (int) ReflectionHelpers.getField(wallet, "page"));
        AppHost.waitFor(() -> !(boolean) ReflectionHelpers.getField(wallet, "isLoading"));
        ReflectionHelpers.setField(wallet, "apiModel2", live);

        scrollToBottom();
        // The retry on the next scroll loads page 2, whose single row is the registration reward.
        AppHost.waitFor(() -> rows().getAdapter().getItemCount() == 21);
        assertTrue(screen().contains("Registration Reward"));

        // page 2 came without a next_page_url: the bottom asks for no page 3 (which would come back
        // empty and leave the list as it is, so the fragment's page number tells)
        scrollToBottom();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, (int) ReflectionHelpers.getField(home.getSupportFragmentManager().findFragmentById(R.id.main_fragment), "page"));
        assertEquals(21, rows().getAdapter().getItemCount());
    }

    private void scrollToBottom() {
        // Runs the main-looper tasks due in the next 200 ms before scrolling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        NestedScrollView scroll = home.findViewById(R.id.rootSV);
        // Child height minus viewport height is the largest scroll offset, which is the very
        // bottom.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        // a phone's next frame tells the scroll to the tree's listeners; Robolectric draws no frames
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    @Test
    public void slidingWithNothingStakedStakesAndReloads() throws Exception {
        newUser();
        openWallet();
        // The visible slider here has the id unstakeSV but reads "Slide to stake".
        assertEquals(R.id.unstakeSV, slider().getId());
        assertEquals("Slide to stake", label(slider()));

        slide();
        // Staking moves all 100.00 available into the stake. After OK, the tab reloads to staked
        // 100.00 and available 0.00, while the balance stays at 100.0.
        assertEquals(List.of("You staked 100.00 PANDA", "OK"), dialogShowing("You staked"));
        tap("OK");
        AppHost.waitFor(() -> text(R.id.stakedValueTV).equals("100.00"));
        assertEquals("0.00", text(R.id.availableValueTV));
        assertEquals("100.0", text(R.id.balanceValueTV));
        AppHost.waitFor(() -> rows().getAdapter().getItemCount() == 2);
        assertTrue(screen().contains("Staking"));
        // Once something is staked, the other slider is shown with the claim label.
        assertEquals(R.id.stakeSV, slider().getId());
        assertEquals("Slide to claim your stake", label(slider()));
    }

    @Test
    public void slidingWithSomethingStakedAsksThenClaimsAndCountsDown() throws Exception {
        newUser();
        // The stake is made before the tab opens, so the tab starts with the claim slider.
        wallet().stakeAmount().blockingFirst();
        openWallet();

        slide();
        assertEquals(List.of("Claim your stake", "Do you want to claim your staked balance? It will be released to your available balance.",
                "Cancel", "Confirm"), dialogShowing("Claim your stake"));
        tap("Confirm");
        // Claiming returns the 100.00 stake plus a 5.00 reward, and the 105.00 is first shown as
        // locked.
        dialogShowing("You claimed 100.00 PANDA and a reward of 5.00");
        tap("OK");
        AppHost.waitFor(() -> text(R.id.lockedValueTV).equals("105.00"));
        assertEquals("0.00", text(R.id.stakedValueTV));
        assertEquals(R.id.unstakeSV, slider().getId());
        // The countdown label reads 00:00:ss or 00:01:ss, so under two minutes of the release
        // remain.
        assertTrue(label(slider()), label(slider()).matches("00:0[01]:\\d\\d"));
        AppHost.waitFor(() -> rows().getAdapter().getItemCount() == 4);
        assertTrue(screen().containsAll(List.of("Staking Reward", "Claim release", "Staking", "Registration Reward")));
    }

    @Test
    public void slidingWhileTheReleaseIsPendingShowsTheRemainingTime() throws Exception {
        newUser();
        wallet().stakeAmount().blockingFirst();
        wallet().claimAmount().blockingFirst();
        openWallet();
        // While a release is pending, the slider's button takes the frozen colour.
        assertEquals(home.getColor(R.color.unstake_slider_button_frozen),
                ((ColorStateList) ReflectionHelpers.getField(slider(), "buttonBackgroundColor")).getDefaultColor());

        slide();
        String message = dialogShowing("being released").get(0);
        // The remaining time is given in hours and minutes: 00H 00M or 00H 01M.
        assertTrue(message, message.matches("Your balance is being released. You can slide again in 00H 0[01]M."));
    }

    /** Waits out the stand-in's release time (60 s by default) in real time. */
    @Test
    public void whenTheCountdownEndsTheReleaseIsFetchedAndItsRowIsNotListed() throws Exception {
        newUser();
        wallet().stakeAmount().blockingFirst();
        wallet().claimAmount().blockingFirst();
        openWallet();
        // Gives up after 120 s of wall time.
        long end = System.currentTimeMillis() + 120000;
        // the app's clock moves on by a second for every second waited, so the countdown ends after the release
        while (!text(R.id.lockedValueTV).equals("0.00")) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(1000);
            // Sleeping advances the wall clock and idleFor advances Robolectric's clock by the
            // same second, so the countdown in the app and the release on the server end together.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The locked 105.00 has moved to available, and the slider offers staking again.
        assertEquals("105.00", text(R.id.availableValueTV));
        assertEquals("Slide to stake", label(slider()));

        // the stand-in recorded the release under a tag the wallet does not list
        List<String> tags = new ArrayList<>();
        // Reads the first page of 20 directly from the wallet API; its newest entry is the
        // release.
        wallet().getTransactions(1, 20).blockingFirst().getData().forEach(t -> tags.add(t.getTag()));
        assertEquals("Release", tags.get(0));
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(3).select();
        openWallet();
        // The list shows one row fewer than the server sent, the "Release" row.
        assertEquals(tags.size() - 1, rows().getAdapter().getItemCount());
        assertFalse(screen().contains("Release"));
    }

    @Test
    public void slidingWhenTheStakeWasMadeElsewhereSaysThereIsNothingToStake() throws Exception {
        newUser();
        openWallet();
        // Stakes on the server after the tab has loaded, so the screen still shows 100.00
        // available.
        wallet().stakeAmount().blockingFirst();

        slide();
        // The server finds nothing to stake. After OK, the tab reloads and shows the stake made on
        // the server.
        assertEquals(List.of("Nothing available to stake", "OK"), dialogShowing("Nothing available"));
        tap("OK");
        AppHost.waitFor(() -> text(R.id.stakedValueTV).equals("100.00"));
        assertEquals("0.00", text(R.id.availableValueTV));
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheWalletLoads() throws Exception {
        User user = newUser();
        // Prefixing the token makes the server reject it with 401. The tab still loads, so the
        // request is retried after a token refresh.
        user.setAccessToken("expired" + user.getAccessToken());
        Utils.setUser(user);
        openWallet();
        assertEquals("100.00", text(R.id.availableValueTV));
        assertEquals(1, rows().getAdapter().getItemCount());
        // The stored access token has been replaced by the refreshed one.
        assertNotEquals(user.getAccessToken(), Utils.getUser().getAccessToken());
    }
}
