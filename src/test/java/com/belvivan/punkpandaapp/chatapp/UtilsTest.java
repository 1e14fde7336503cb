/*
 * Robolectric tests that boot the XMPP service through AppHost before each test and destroy it
 * after. Each test calls static helpers on Utils, BaseActivity, GlobalAPIViewModel, NetworkUtils
 * and MainApplication, then checks what they leave behind: dialog callbacks, Alerter banners,
 * started intents, toasts, Hawk entries, formatted strings, text spans and rewritten files. The
 * private helpers drain the main looper, build a sign-in screen, tap buttons in the latest dialog,
 * and read the banner texts and the next started activity. The token-refresh, internet-check and
 * 401-logout tests call the server behind ApiRequester and wait with AppHost.waitFor, because
 * their answers arrive asynchronously.
 */
package com.belvivan.punkpandaapp.chatapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvivan.punkpandaapp.AppHost;
import com.belvivan.punkpandaapp.Config;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.View.Activity.AddUserFromApiActivity;
import com.belvivan.punkpandaapp.chatapp.View.Activity.BaseActivity;
import com.belvivan.punkpandaapp.chatapp.View.Activity.SignInGoActivity;
import com.belvivan.punkpandaapp.chatapp.model.NewUserAPI;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.network.ApiModel;
import com.belvivan.punkpandaapp.chatapp.network.ApiRequester;
import com.belvivan.punkpandaapp.chatapp.utils.GlobalAPIViewModel;
import com.belvivan.punkpandaapp.chatapp.utils.MainApplication;
import com.belvivan.punkpandaapp.chatapp.utils.NetworkUtils;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.ConversationActivity;
import com.belvivan.punkpandaapp.ui.ConversationsActivity;
import com.orhanobut.hawk.Hawk;
import com.tapadoo.alerter.Alerter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The utilities the jobs rest on: dialog results, API error handling, restarts, time
 * formats, text colouring, the keystore-backed cipher, token refresh and the internet check.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * Each test gets its own booted instance, which tearDown destroys.
     */
    private XmppConnectionService service;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        service = AppHost.boot();
    }

    @After
    public void tearDown() {
        service.onDestroy();
    }

    /**
     * Runs only the main-looper tasks that are already due, so posted dialog dismissals, banners
     * and callbacks finish before an assertion. Delayed tasks stay queued, which is why the banner
     * timeout further down needs idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SignInGoActivity screen() {
        // setup() takes the activity through create, start and resume, so it has a window that
        // dialogs and banners can attach to.
        return Robolectric.buildActivity(SignInGoActivity.class).setup().get();
    }

    private static void tap(int id) {
        // Only the most recent dialog is searched, so each dialog must be answered before the next
        // one is shown. The idle afterwards lets the click's callback and the dismissal run.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** The title and text of the banner on the screen, or an empty list without one. */
    private static List<String> banner(Activity activity) {
        List<String> texts = new ArrayList<>();
        // The lookup returns null when no banner is attached, which ends the loop at once and
        // gives an empty list. Every child is cast to TextView, so the banner is expected to hold
        // only text views.
        ViewGroup banner = activity.getWindow().getDecorView().findViewWithTag(Alerter.BANNER_TAG);
        for (int i = 0; banner != null && i < banner.getChildCount(); i++) {
            texts.add(((TextView) banner.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static String started(Application app) {
        // Each call pops one intent from Robolectric's queue of started activities and returns
        // null when the queue is empty.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static HttpException http(int code) {
        // Response.error gives the raw response the message "Response.error()", so the exception's
        // message reads "HTTP <code> Response.error()". That is the exact banner text asserted
        // below.
        return new HttpException(Response.error(code, ResponseBody.create(null, "")));
    }

    @Test
    public void applicationTakesTheHostFromHawkOrTheDefault() {
        MainApplication application = (MainApplication) app;
        // onCreate reads the host from Hawk and derives the others from it: "localhost" gives
        // "@localhost" and "conference.localhost".
        Hawk.put(Config.HOST_KEY, "localhost");
        application.onCreate();
        assertEquals("localhost", Config.HOST);
        assertEquals("@localhost", Config.A_HOST);
        assertEquals("conference.localhost", Config.CONFERENCE);

        // A host of only a space falls back to DEFAULT_HOST, and P2 is still built as "p2." plus
        // that host.
        Hawk.put(Config.HOST_KEY, " ");
        application.onCreate();
        assertEquals(Config.DEFAULT_HOST, Config.HOST);
        assertEquals("p2." + Config.DEFAULT_HOST, Config.P2);
    }

    @Test
    public void dialogButtonsReportWhatTheyMean() {
        SignInGoActivity activity = screen();
        List<Boolean> results = new ArrayList<>();
        // The start button reports false and the end button reports true. The confirm button of
        // the second style and the OK button of the message dialog both report true, giving
        // [false, true, true, true].
        BaseActivity.showConfirmDialog(activity, "Title", "Body", "Start", "End", results::add);
        tap(R.id.startButton);
        BaseActivity.showConfirmDialog(activity, "Title", "Body", "Start", "End", results::add);
        tap(R.id.endButton);
        BaseActivity.showConfirmDialog2(activity, "", "Body", "Confirm", "Cancel", results::add);
        tap(R.id.confirmButton);
        BaseActivity.showMessageDialog(activity, "", "Body", "OK", false, results::add);
        tap(R.id.okButton);
        assertEquals(List.of(false, true, true, true), results);
        // Tapping a button also dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eachKindOfApiErrorShowsItsAlert() {
        SignInGoActivity activity = screen();
        Utils.handlerApiError(activity, http(500));
        idle();
        assertEquals(List.of("HTTP 500 Response.error()"), banner(activity));
        Utils.handlerApiError(activity, http(401));
        idle();
        assertEquals(List.of("HTTP 401 Response.error()"), banner(activity));
        Utils.handlerApiError(activity, new IllegalStateException("Broken pipe"));
        idle();
        assertEquals(List.of("Broken pipe"), banner(activity));
        Utils.handlerApiError(activity, "Number in use");
        idle();
        assertEquals(List.of(activity.getString(R.string.went), "Number in use"), banner(activity));
        NewUserAPI answer = new NewUserAPI();
        answer.errorDescription = "invalid_grant";
        Utils.handlerApiError(activity, answer);
        idle();
        assertEquals(List.of("invalid_grant"), banner(activity));
        answer.message = "Code expired";
        Utils.handlerApiError(activity, answer);
        idle();
        assertEquals(List.of("Code expired"), banner(activity));

        // The banner hides itself within five seconds, and only a delayed idle reaches that task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of(), banner(activity));
        // A NewUserAPI with neither field set, and a value of an unhandled type such as an
        // Integer, both leave the screen without a banner.
        Utils.handlerApiError(activity, new NewUserAPI());
        Utils.handlerApiError(activity, 42);
        idle();
        assertEquals(List.of(), banner(activity));
    }

    @Test
    public void unauthorizedWithAStoredUserLogsOutFromAnyScreenWithOrWithoutAnAccount() throws Exception {
        Activity screen = null;
        // The loop runs on both screen kinds. Each pass signs up a new phone, so a stored user and
        // an XMPP account exist before the 401 arrives.
        for (Class<? extends Activity> kind : List.of(ConversationsActivity.class, AddUserFromApiActivity.class)) {
            AppHost.signUp(service, AppHost.newPhone());
            screen = Robolectric.buildActivity(kind).setup().get();
            idle();
            // Clears intents started while the screen was built, so the next read sees only the
            // one the logout starts.
            shadowOf(app).clearNextStartedActivities();
            Utils.handlerApiError(screen, http(401));
            idle();
            // The screen's simple name is the failure message, so a failing assertion shows which
            // loop pass broke.
            assertEquals(kind.getSimpleName(), SignInGoActivity.class.getName(), started(app));
            assertNull(Utils.getUser());
            assertTrue(service.getAccounts().isEmpty());
        }

        // A user stored without an XMPP account.
        Utils.setUser(new User());
        // No idle follows this call, so when the user has no account, the sign-in intent and the
        // cleared user both come from inside the call. The screen is the last one the loop built.
        Utils.handlerApiError(screen, http(401));
        assertEquals(SignInGoActivity.class.getName(), started(app));
        assertNull(Utils.getUser());
    }

    @Test
    public void restartAndLogoutOpenTheirScreens() {
        // The check masks with these three flags, so other flags on the intent do not fail it.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // The last two booleans choose the target: true and true opens ConversationActivity, false
        // and true opens ConversationsActivity, and false and false opens SignInGoActivity.
        Utils.restartApp(app, false, false, true, true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(flags, intent.getFlags() & flags);
        Utils.restartApp(app, false, false, false, true);
        assertEquals(ConversationsActivity.class.getName(), started(app));
        Utils.restartApp(app, false, false, false, false);
        assertEquals(SignInGoActivity.class.getName(), started(app));

        Utils.setUser(new User());
        Hawk.put("mobileNumber", "+491701234567");
        Utils.setNodeNotifications("node");
        Utils.setSecretNotifications("secret");
        // Logout toasts R.string.logout, opens sign-in and removes the user, "mobileNumber",
        // "nodeNotifications" and "secretNotifications" from Hawk.
        Utils.logout(app, true, true, false, false);
        assertEquals(SignInGoActivity.class.getName(), started(app));
        assertEquals(app.getString(R.string.logout), ShadowToast.getTextOfLatestToast());
        assertNull(Utils.getUser());
        assertFalse(Hawk.contains("mobileNumber"));
        assertFalse(Hawk.contains("nodeNotifications") || Hawk.contains("secretNotifications"));
    }

    @Test
    public void durationsInWesternAndArabicDigits() {
        // 3,725,000 ms is 1 h 2 min 5 s, or 62 min 5 s, which gives the expected strings below. A
        // true first flag writes Arabic-Indic digits.
        long time = 3_725_000L;
        assertEquals("01:02", Utils.millisToHourMinutes(time, false, false, true));
        assertEquals("٠١H ٠٢M", Utils.millisToHourMinutes(time, true, true, false));
        assertEquals("01:02:05", Utils.millisToHourMinutesSeconds(time, false, true));
        assertEquals("٠١:٠٢:٠٥", Utils.millisToHourMinutesSeconds(time, true, false));
        assertEquals("62:05", Utils.millisToMinutesSeconds(time, false, true));
        assertEquals("٦٢:٠٥", Utils.millisToMinutesSeconds(time, true, true));
        // 90,000,000 ms is 25 h, so hours are not wrapped at 24.
        assertEquals("25:00", Utils.millisToHourMinutes(90_000_000L, false, false, false));
        assertEquals("0123456789", Utils.replaceArabicNumberWithEnglishNumber("٠١٢٣٤٥٦٧٨٩"));
    }

    @Test
    public void datesReadTodayTheMonthNameAndTheTimeAgo() {
        long now = System.currentTimeMillis();
        assertEquals(app.getString(R.string.today), Utils.getDayAndDate(app, now));
        // 12 × 3,600,000 ms is noon on 1 Jan 1970 UTC, a Thursday. Any zone offset under 12 h
        // still lands on 1 Jan, and the year is left out.
        assertEquals("Thu, 01 Jan", Utils.getDayAndDate(app, 12 * 3600_000L));
        // Only a timestamp of the form yyyy-MM-ddTHH:mm:ss.SSSZ parses here; the dotted date below
        // gives null.
        assertEquals("Mar 05 2024", Utils.getNameMonthDayYear("2024-03-05T10:20:30.123Z"));
        assertNull(Utils.getNameMonthDayYear("05.03.2024"));
        assertEquals("5 minutes ago", Utils.calculateRemainingTimeWithDateUtilsFromTimestampLong(now - 5 * 60_000L));
    }

    @Test
    public void colorizeColoursTheFirstMatchFromTheStartIndex() {
        TextView view = new TextView(app);
        view.setText("  Hello world, hello  ");
        // The text is 22 characters long and "world" starts at 8, so a search from 20 finds
        // nothing. The text is then left unchanged and untrimmed.
        Utils.colorize(view, "world", Color.RED, 20, true);
        assertEquals("  Hello world, hello  ", view.getText().toString());

        // On a match, the view's text is trimmed to "Hello world, hello" and the pattern is
        // trimmed to "hello". With the ignore-case flag on, the search from index 1 skips the
        // "Hello" at 0 and colours 13 to 18.
        Utils.colorize(view, " hello ", Color.RED, 1, true);
        Spanned text = (Spanned) view.getText();
        assertEquals("Hello world, hello", text.toString());
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(13, text.getSpanStart(span));
        assertEquals(18, text.getSpanEnd(span));
        assertEquals(Color.RED, span.getForegroundColor());

        view = new TextView(app);
        view.setText("Hello world");
        // A false flag makes the match case-sensitive, so "hello" misses "Hello" and no span is
        // set.
        Utils.colorize(view, "hello", Color.RED, 0, false);
        assertFalse(view.getText() instanceof Spanned);
        // colorizeRes resolves the colour resource before colouring, so the span holds
        // app.getColor of that id.
        Utils.colorizeRes(view, "HELLO", R.color.colorPrimary, 0, true);
        span = ((Spanned) view.getText()).getSpans(0, 11, ForegroundColorSpan.class)[0];
        assertEquals(0, ((Spanned) view.getText()).getSpanStart(span));
        assertEquals(5, ((Spanned) view.getText()).getSpanEnd(span));
        assertEquals(app.getColor(R.color.colorPrimary), span.getForegroundColor());
    }

    @Test
    public void photoIsHalvedWhileBothSidesStayAtLeast192() throws Exception {
        File file = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 1600×1200 image is halved while both sides stay at least 192: 800×600, then
            // 400×300. A further halving would give a 150-pixel height, so it stops there.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The reduced image is written back over the same file, and that file is returned.
        assertEquals(file.getPath(), Utils.reduceBitmapToFile(file).getPath());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the dimensions, without decoding any pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        assertEquals(400, bounds.outWidth);
        assertEquals(300, bounds.outHeight);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFileThatIsNoImageIsLeftAsItIs() throws Exception {
        // NATIVE graphics mode uses the real decoder, so the result depends on the actual bytes.
        // These 13 text bytes fail to decode.
        File file = new File(app.getCacheDir(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not a picture".getBytes());
        }
        assertEquals(file.getPath(), Utils.reduceBitmapToFile(file).getPath());
        // The length is still 13, so the file was not rewritten.
        assertEquals(13, file.length());
    }

    @Test
    public void encryptedTextComesBackOnlyWithItsKey() {
        String secret = "pw-4917012345678";
        // The sealed text differs from the input and opens again only with the same key string.
        String sealed = Utils.encrypt(secret, "user-key");
        assertNotEquals(secret, sealed);
        assertEquals(secret, Utils.decrypt(sealed, "user-key"));
        // A single space comes back unchanged instead of being encrypted.
        assertEquals(" ", Utils.encrypt(" ", "user-key"));

        // A wrong key fails the padding check (all but about 1 in 256 keys) and the input comes
        // back; it never yields the secret.
        int handedBack = 0;
        for (int i = 0; i < 3; i++) {
            sealed = Utils.encrypt(secret, "user-key");
            String opened = Utils.decrypt(sealed, "other-key-" + i);
            assertNotEquals(secret, opened);
            handedBack += opened.equals(sealed) ? 1 : 0;
        }
        assertTrue(handedBack > 0);
    }

    @Test
    public void refreshTokenStoresTheNewTokensOrReportsFalse() throws Exception {
        ApiModel api = ApiRequester.getInstance(app).apiModel();
        // Callbacks can come from another thread while waitFor polls, so the list must be safe to
        // read concurrently.
        List<Boolean> results = new CopyOnWriteArrayList<>();
        // With no stored user, false is reported before the call returns, since no wait comes
        // before the assertion.
        GlobalAPIViewModel.refreshToken(api, results::add);
        assertEquals(List.of(false), results);

        // Registers a new phone, then signs in with its link to get a real access and refresh
        // token pair for the stored user.
        String link = api.registerPhone(AppHost.newPhone()).blockingFirst().link;
        NewUserAPI answer = api.signInGo(link, "firebase-id-token", null).blockingFirst();
        User user = new User();
        user.setAccessToken(answer.accessToken);
        user.setRefreshToken(answer.refreshToken);
        Utils.setUser(user);
        GlobalAPIViewModel.refreshToken(api, results::add);
        AppHost.waitFor(() -> results.size() == 2);
        // A successful refresh reports true and stores both new tokens on the user in Hawk.
        assertEquals(true, results.get(1));
        User stored = Utils.getUser();
        assertNotEquals(answer.accessToken, stored.getAccessToken());
        assertNotEquals(answer.refreshToken, stored.getRefreshToken());

        // A refresh token the server rejects gives false and leaves the stored user as it was.
        stored.setRefreshToken("not-a-token");
        Utils.setUser(stored);
        GlobalAPIViewModel.refreshToken(api, results::add);
        AppHost.waitFor(() -> results.size() == 3);
        assertEquals(false, results.get(2));
        assertEquals("not-a-token", Utils.getUser().getRefreshToken());
    }

    @Test
    public void internetCheckNeedsANetworkAndTheProbePage() throws Exception {
        List<Boolean> results = new CopyOnWriteArrayList<>();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With Robolectric's default active network, the probe page is fetched asynchronously and
        // reports true.
        NetworkUtils.hasInternetAccess(app, results::add);
        AppHost.waitFor(() -> results.size() == 1);
        assertEquals(true, results.get(0));

        // With no active network, false is reported before the call returns, without any request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NetworkUtils.hasInternetAccess(app, results::add);
        assertEquals(List.of(true, false), results);
    }
}
