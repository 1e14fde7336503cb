/*
 * Runs the settings tab's features end to end under Robolectric, with native graphics, against the
 * API and XMPP servers that AppHost reaches. Each test first calls signUp, which boots or reuses
 * one XmppConnectionService held in the service field (tearDown destroys it) and stores a fresh
 * user with the profile flags the API returns. The test then opens the home screen's fourth tab
 * and taps views. It checks the UI, the locally stored user and Hawk values, and server state read
 * through the API client, Room and separate Smack logins. Main-looper idling settles posted UI
 * work, while AppHost.waitFor polls for results that arrive from network threads.
 */
package com.belvivan.punkpandaapp.chatapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivan.punkpandaapp.AppHost;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.View.Activity.AccountSettingActivity;
import com.belvivan.punkpandaapp.chatapp.View.Activity.BlockedUserActivity;
import com.belvivan.punkpandaapp.chatapp.View.Activity.PrivacyPolicyActivity;
import com.belvivan.punkpandaapp.chatapp.View.Activity.PrivacySettingsActivity;
import com.belvivan.punkpandaapp.chatapp.View.Activity.SignInGoActivity;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.network.ApiModel;
import com.belvivan.punkpandaapp.chatapp.network.ApiRequester;
import com.belvivan.punkpandaapp.chatapp.room_database.AppDao;
import com.belvivan.punkpandaapp.chatapp.room_database.AppDatabase;
import com.belvivan.punkpandaapp.chatapp.utils.MainApplication;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.entities.Contact;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.ChooseContactActivity;
import com.belvivan.punkpandaapp.ui.ConversationActivity;
import com.belvivan.punkpandaapp.ui.ConversationsActivity;
import com.belvivan.punkpandaapp.ui.SettingsActivity;
import com.belvivan.punkpandaapp.xmpp.Jid;
import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.orhanobut.hawk.Hawk;
import com.skydoves.colorpickerview.ColorPickerView;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.blocking.BlockingCommandManager;
import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * The settings tab's jobs, run as a new user would against the stand-in API and prosody.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {
    /**
     * Null until the first signUp or an explicit boot in a test; later signUp calls in the same
     * test reuse it, so every account in a test lives on one service and tearDown destroys exactly
     * this one.
     */
    private XmppConnectionService service;

    @After
    public void tearDown() {
        // tearDown also runs when a test fails before anything was booted, so the field may still
        // be null here.
        if (service != null) {
            service.onDestroy();
        }
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper without advancing the clock; delayed
        // tasks need idleFor instead, as the avatar and language tests use.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ApiModel api() {
        // Goes through the app's own ApiRequester singleton, so the test reads the profile through
        // the same client the screens use.
        return ApiRequester.getInstance(RuntimeEnvironment.getApplication()).apiModel();
    }

    /** A new user, online over XMPP, stored with its invitation code and flags. */
    private User signUp() throws Exception {
        // Reusing the service keeps a second signUp in the same test on the booted instance;
        // booting again would replace the only reference tearDown can destroy.
        service = service == null ? AppHost.boot() : service;
        User user = AppHost.signUp(service, AppHost.newPhone());
        // The User that sign-up returns lacks the invitation code and the three privacy flags;
        // they are copied from the server profile so the settings screens start from server
        // values.
        User info = api().getProfileInfo().blockingFirst();
        user.setInvitationCode(info.getInvitationCode());
        user.setPublic(info.getPublic());
        user.setOnline(info.getOnline());
        user.setTyping(info.getTyping());
        // Screens built after this read the user through Utils, so every copied field must be set
        // before it is stored.
        Utils.setUser(user);
        Utils.setCompleteProfile(true);
        return user;
    }

    private static ConversationsActivity settingsTab(ActivityController<ConversationsActivity> controller) {
        // Idling first lets the activity's posted setup finish so the tab layout is populated;
        // selecting index 3 picks the fourth tab, and the second idle commits the switch.
        idle();
        ((TabLayout) controller.get().findViewById(R.id.tabs)).getTabAt(3).select();
        idle();
        // Reads the controller rather than a saved reference, so after the app recreates the home
        // for a new theme or language the caller gets the live instance.
        return controller.get();
    }

    private static ConversationsActivity settingsTab() {
        // Builds a fresh home through create, start, resume and visible each call; the caller owns
        // nothing to clean up.
        return settingsTab(Robolectric.buildActivity(ConversationsActivity.class).setup());
    }

    /** Taps the view and starts the screen it asked for. */
    private static <T extends Activity> T open(Activity from, int view, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each open takes the screen
        // this tap started, with whatever extras the source put in it.
        from.findViewById(view).performClick();
        T screen = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        return screen;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The next screen started, once the network answered. */
    private static Intent waitForStart(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it dequeued; polling again would
        // lose it, because each successful poll consumes the queue head.
        Intent[] started = {null};
        AppHost.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void waitForText(Activity screen, String text) throws InterruptedException {
        AppHost.waitFor(() -> AppHost.texts(screen).contains(text));
    }

    /** Room refuses the main thread. */
    private static <T> T room(Callable<T> job) {
        try {
            // Submitting to another thread and blocking on get makes the Room call synchronous for
            // the test; a failure inside the job arrives wrapped in an ExecutionException and is
            // rethrown as an AssertionError so the test fails.
            return Executors.newSingleThreadExecutor().submit(job).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static XMPPTCPConnection login(Account account) throws Exception {
        // Opens an independent client connection with the account's escaped local part and
        // password, so checks see what the server holds rather than the app's connection state;
        // callers must disconnect it.
        XMPPTCPConnection connection = AppHost.xmppClient(account.getJid().getEscapedLocal(), account.getPassword());
        connection.connect().login();
        return connection;
    }

    @Test
    public void settingsTabShowsTheUserAndCopiesTheCode() throws Exception {
        User user = signUp();
        // The names are set after sign-up and the user stored again, so the tab must render them:
        // "Mia" and "Stone" join as "Mia Stone".
        user.setFirstName("Mia");
        user.setLastName("Stone");
        Utils.setUser(user);
        ConversationsActivity home = settingsTab();

        assertEquals("Mia Stone", text(home.findViewById(R.id.tv_fullname)));
        // The stored number has no leading plus, so the tab is expected to prefix one.
        assertEquals("+" + user.getPhoneNumber(), text(home.findViewById(R.id.tv_phone_number)));
        assertEquals(home.getString(R.string.your_invitation_code_is, user.getInvitationCode()), text(home.findViewById(R.id.tv_invitation_code)));

        // Tapping the code label must copy only the bare code to the clipboard, not the whole
        // sentence around it, and confirm with a toast.
        home.findViewById(R.id.tv_invitation_code).performClick();
        assertEquals(user.getInvitationCode(), home.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(home.getString(R.string.text_copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    private static int toolbarColour(Activity activity) {
        // Assumes the toolbar background is a plain ColorDrawable; any other drawable makes this
        // cast throw.
        return ((ColorDrawable) activity.findViewById(R.id.settings_toolbar).getBackground()).getColor();
    }

    @Test
    public void aPresetColourRecreatesTheHomeInItsThemeAndTheAddCellTintsTheStatusBar() throws Exception {
        signUp();
        ActivityController<ConversationsActivity> controller = Robolectric.buildActivity(ConversationsActivity.class).setup();
        ConversationsActivity home = settingsTab(controller);
        // Before any choice the toolbar uses the first theme colour.
        assertEquals(home.getColor(R.color.theme_color1), toolbarColour(home));
        ((RecyclerView) home.findViewById(R.id.colors)).getChildAt(2).performClick();
        idle();
        assertEquals("color3", Hawk.get("starvic_color"));
        // Choosing a preset recreates the home, which drops the tab selection, so the settings tab
        // is selected again on the controller's new instance.
        home = settingsTab(controller);
        assertEquals(home.getColor(R.color.theme_color3), toolbarColour(home));
        assertEquals(View.VISIBLE, ((RecyclerView) home.findViewById(R.id.colors)).getChildAt(2).findViewById(R.id.imgCheck).getVisibility());

        ((RecyclerView) home.findViewById(R.id.colors)).getChildAt(8).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ColorPickerView) picker.findViewById(R.id.colorPickerView)).selectByHsvColor(0xFF2E7D32);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The picked ARGB value is stored as a hex string, uppercase with alpha first: 0xFF2E7D32
        // becomes "#FF2E7D32", and the status bar takes that same colour.
        assertEquals("#FF2E7D32", Hawk.get("colorPrimaryHexFromUser"));
        assertEquals(0xFF2E7D32, settingsTab(controller).getWindow().getStatusBarColor());
    }

    @Test
    public void aChosenLanguageRestartsTheScreensInItAndSetsTheApiCode() throws Exception {
        signUp();
        ConversationsActivity home = settingsTab();
        // The default language maps to API code 1; picking the row at position 3 must yield code
        // 4, that is, position plus one.
        assertEquals(1, Utils.getLanguageCodeForAPI(home));
        home.findViewById(R.id.cell_language_setting).performClick();
        idle();
        ListView languages = ShadowDialog.getLatestDialog().findViewById(R.id.spinner);
        languages.performItemClick(languages.getChildAt(3), 3, 3);
        idle();
        // The chosen language outlives a cold start, which begins in the device's language.
        Locale.setDefault(Locale.US);
        ((MainApplication) RuntimeEnvironment.getApplication()).onCreate();

        // The code must still be 4 after the simulated cold start, so the choice is persisted
        // rather than derived from the device locale.
        assertEquals(4, Utils.getLanguageCodeForAPI(home));
        // The language change starts ConversationActivity, which in turn starts
        // ConversationsActivity; both hops are built from the intents the app started.
        Activity launcher = Robolectric.buildActivity(ConversationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        home = settingsTab(Robolectric.buildActivity(ConversationsActivity.class, shadowOf(launcher).getNextStartedActivity()).setup());
        // The German label on the rebuilt home shows the strings were reloaded in the chosen
        // locale.
        assertTrue(AppHost.texts(home).contains("Kontoeinstellungen"));
    }

    @Test
    public void inviteRefreshesAnExpiredTokenThenSharesTheText() throws Exception {
        User user = signUp();
        // With a token the server cannot accept stored, the share sheet only appears if the app
        // refreshes the token and repeats the invite request.
        user.setAccessToken("expired-token");
        Utils.setUser(user);
        ConversationsActivity home = settingsTab();
        home.findViewById(R.id.cell_invite_your_friends).performClick();

        Intent chooser = waitForStart(home);
        assertEquals(home.getString(R.string.invite_your_friends), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real send intent in EXTRA_INTENT; its text must carry the code
        // that signUp copied from the server.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("invitation code " + user.getInvitationCode()));
    }

    @Test
    public void logoutDeletesTheXmppAccountAndTheData() throws Exception {
        signUp();
        // Captured before logout, because afterwards the service holds no accounts and the later
        // login check still needs this JID and password.
        Account account = service.getAccounts().get(0);
        AppDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).appDao();
        // A row in Room's user table, with only a phone number set, lets the test see that logout
        // clears local data too.
        User contact = new User();
        contact.setPhoneNumber("4915200000001");
        room(() -> {
            dao.insertUser(contact);
            return null;
        });
        ConversationsActivity home = settingsTab();
        home.findViewById(R.id.logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.logout_mes), text(confirm.findViewById(R.id.tvDescription)));
        confirm.findViewById(R.id.endButton).performClick();

        // The app must move to the phone sign-in screen, clear the stored user and drop its XMPP
        // account.
        assertEquals(SignInGoActivity.class.getName(), waitForStart(home).getComponent().getClassName());
        assertNull(Utils.getUser());
        assertTrue(service.getAccounts().isEmpty());
        // Room may be cleared asynchronously, so the test polls until the first page read by
        // getUsers(20, 0) is empty.
        AppHost.waitFor(() -> room(() -> dao.getUsers(20, 0).isEmpty()));
        AppHost.waitFor(() -> {
            try {
                // A login that succeeds means the server account still exists, so the poll
                // disconnects and keeps waiting; only a failing login ends it.
                login(account).disconnect();
                return false;
            } catch (Exception e) {
                return true;
            }
        });
    }

    /** The bottom sheet the row opened, or null. */
    private static Dialog tapRow(Activity screen, int row) {
        // Comparing dialog identity before and after the tap means a row that opens nothing
        // returns null rather than an older sheet.
        Dialog before = ShadowDialog.getLatestDialog();
        // The click goes to the inner container of the row, not to the row itself.
        screen.findViewById(row).findViewById(R.id.container_layout_profile_item_info).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        return sheet == before ? null : sheet;
    }

    private static void complete(Dialog sheet, String text) {
        ((EditText) sheet.findViewById(R.id.editText)).setText(text);
        sheet.findViewById(R.id.completeBtn).performClick();
        idle();
    }

    @Test
    public void twoFieldEditsReachTheServerButAnInvalidEmailDoesNot() throws Exception {
        signUp();
        AccountSettingActivity screen = open(settingsTab(), R.id.cell_account_setting, AccountSettingActivity.class);
        // The padded " Lena " must arrive on the server as "Lena", so the app trims the input
        // before sending.
        complete(tapRow(screen, R.id.infoFirstName), " Lena ");
        waitForText(screen, "Updated your first name");

        // "abc" is rejected on the device: the error text shows and the server email stays null,
        // so no update request was made.
        complete(tapRow(screen, R.id.infoEmail), "abc");
        assertTrue(AppHost.texts(screen).contains(screen.getString(R.string.invalid_email)));
        assertNull(api().getProfileInfo().blockingFirst().getEmail());
        complete(tapRow(screen, R.id.infoEmail), "lena@mail.example");
        waitForText(screen, "Updated your email");
        User onServer = api().getProfileInfo().blockingFirst();
        assertEquals("Lena", onServer.getFirstName());
        assertEquals("lena@mail.example", onServer.getEmail());
    }

    @Test
    public void aNewUserSetsTheUsernameOnceAndASecondUserCannotTakeIt() throws Exception {
        User user = signUp();
        AccountSettingActivity screen = open(settingsTab(), R.id.cell_account_setting, AccountSettingActivity.class);
        // With digits D from the seventh character of the phone number on, name is "lena" + D and
        // the typed text is "le na" + D; for D = "1234567" the user types "le na1234567", and the
        // server must store "lena1234567".
        String name = "lena" + user.getPhoneNumber().substring(6);
        complete(tapRow(screen, R.id.infoUsername), "le na" + name.substring(4));
        waitForText(screen, "Updated your username");
        assertEquals(name, api().getProfileInfo().blockingFirst().getUsername());
        assertTrue(AppHost.texts(screen).contains(name));
        // Once set, the username row no longer opens an edit sheet.
        assertNull(tapRow(screen, R.id.infoUsername));

        // A second user on the same service replaces the stored user, so the API reads below see
        // the new account, which must be refused the taken name.
        signUp();
        screen = open(settingsTab(), R.id.cell_account_setting, AccountSettingActivity.class);
        complete(tapRow(screen, R.id.infoUsername), name);
        waitForText(screen, "The username " + name + " is already taken");
        assertNull(api().getProfileInfo().blockingFirst().getUsername());
    }

    @Test
    public void aCroppedAvatarIsUploadedAndPublished() throws Exception {
        signUp();
        Account account = service.getAccounts().get(0);
        AccountSettingActivity screen = open(settingsTab(), R.id.cell_account_setting, AccountSettingActivity.class);
        File image = new File(screen.getCacheDir(), "picked.png");
        // A 300 by 200 PNG in the cache directory acts as the image the picker returns.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(image));

        screen.findViewById(R.id.civProfileImage).performClick();
        // The first started activity is the image picker; feeding back its result with the file
        // URI makes the app start the cropper, built next from that intent.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The cropper's own result code and intent go back to the settings screen as if the
        // cropper had finished.
        shadowOf(screen).receiveResult(cropper.getIntent(), shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        waitForText(screen, "Your picture was updated");
        // Advancing the clock three seconds runs delayed tasks, after which the progress indicator
        // must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(screen.isShowProgress());
        assertEquals(api().getProfileInfo().blockingFirst().getImage(), Utils.getUser().getImage());
        XMPPTCPConnection check = login(account);
        // A fresh login must find a non-empty avatar in the account's vCard, so the picture
        // reached XMPP as well as the API.
        assertTrue(VCardManager.getInstanceFor(check).loadVCard().getAvatar().length > 0);
        check.disconnect();
    }

    @Test
    public void eachPrivacySwitchGoesToTheServerBothWays() throws Exception {
        signUp();
        PrivacySettingsActivity screen = open(settingsTab(), R.id.cell_privacy_settings, PrivacySettingsActivity.class);
        // The three arrays line up by index with the flag array read below (public, online,
        // typing), so row i is checked against flag i of both users.
        int[] rows = {R.id.settingSearch, R.id.settingOffline, R.id.settingTyping};
        String[] answers = {"Public profile is ", "Online status is ", "Typing indicator is "};
        for (int i = 0; i < rows.length; i++) {
            SwitchButton button = screen.findViewById(rows[i]).findViewById(R.id.switch_view);
            assertTrue(button.isChecked());
            // Every switch starts on; the first click must turn it off and the second on again,
            // each time waiting for text such as "Public profile is off".
            for (boolean on : new boolean[]{false, true}) {
                button.performClick();
                waitForText(screen, answers[i] + (on ? "on" : "off"));
                // Both the server profile and the locally stored user must show the new flag
                // value.
                for (User user : new User[]{api().getProfileInfo().blockingFirst(), Utils.getUser()}) {
                    assertEquals(on, new boolean[]{user.isPublic(), user.isOnline(), user.isTyping()}[i]);
                }
            }
        }
    }

    private static String blocklistOnServer(Account account) throws Exception {
        XMPPTCPConnection check = login(account);
        // The block list's toString gives the bracketed, comma-separated form matched at the end
        // of the block test.
        String list = BlockingCommandManager.getInstanceFor(check).getBlockList().toString();
        check.disconnect();
        return list;
    }

    @Test
    public void blockThreeContactsThenUnblockOneAfterTheConfirm() throws Exception {
        // Booting here fills the service field, so the signUp below reuses it, while the three
        // other accounts sign up on a separate service that is destroyed before the main user
        // exists.
        service = AppHost.boot();
        XmppConnectionService others = Robolectric.setupService(XmppConnectionService.class);
        // Each account's JID is its phone number without the plus, at localhost.
        String amy = AppHost.signUp(others, AppHost.newPhone()).getPhoneNumber() + "@localhost";
        String zed = AppHost.signUp(others, AppHost.newPhone()).getPhoneNumber() + "@localhost";
        String zoe = AppHost.signUp(others, AppHost.newPhone()).getPhoneNumber() + "@localhost";
        others.onDestroy();
        signUp();
        Account account = service.getAccounts().get(0);
        for (String jid : new String[]{amy, zed, zoe}) {
            Contact contact = account.getRoster().getContact(Jid.of(jid));
            // The names Amy, Zed and Zoe fix the list order, so the checked positions and the
            // first row below are Amy.
            contact.setServerName(jid.equals(amy) ? "Amy" : jid.equals(zed) ? "Zed" : "Zoe");
            service.createContact(contact, false);
            // createContact adds the contact asynchronously, so each one is waited for in the
            // roster before the next.
            AppHost.waitFor(contact::isInRoster);
        }

        PrivacySettingsActivity privacy = open(settingsTab(), R.id.cell_privacy_settings, PrivacySettingsActivity.class);
        BlockedUserActivity blocked = open(privacy, R.id.blockedSetting, BlockedUserActivity.class);
        ChooseContactActivity chooser = open(blocked, R.id.coInfoItem, ChooseContactActivity.class);
        ListView contacts = chooser.findViewById(R.id.contacts);
        // Checks the first three list rows, which are the three contacts added above.
        contacts.setItemChecked(0, true);
        contacts.setItemChecked(1, true);
        contacts.setItemChecked(2, true);
        chooser.findViewById(R.id.done).performClick();
        // The chooser's result is handed back to the blocked-users screen as if the chooser had
        // finished.
        shadowOf(blocked).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        RecyclerView rows = blocked.findViewById(R.id.rvUsers);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Once three rows show, the server's block list is checked for Amy and Zed.
        String both = blocklistOnServer(account);
        assertTrue(both, both.contains(amy) && both.contains(zed));

        // Tapping Amy's row opens a confirm whose end button reads OK; the first pass taps the
        // start button and must leave her blocked, the second taps OK and unblocks her.
        for (int button : new int[]{R.id.startButton, R.id.endButton}) {
            rows.getChildAt(0).performClick();
            idle();
            assertEquals(blocked.getString(R.string.ok), text(ShadowDialog.getLatestDialog().findViewById(R.id.endButton)));
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            idle();
        }
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("Zed", text(rows.getChildAt(0).findViewById(R.id.tvName)));
        // Zoe's row, rebound from Zed's, shows no letter of its own.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.tvAlph).getVisibility());
        String left = blocklistOnServer(account);
        // The server may list the remaining two in either order, so both forms are accepted.
        assertTrue(left, left.equals("[" + zed + ", " + zoe + "]") || left.equals("[" + zoe + ", " + zed + "]"));
    }

    @Test
    public void privacyPolicyAndAdvancedSettingOpenFromTheTab() throws Exception {
        signUp();
        ConversationsActivity home = settingsTab();
        PrivacyPolicyActivity policy = open(home, R.id.privacy_activity, PrivacyPolicyActivity.class);
        WebView page = policy.findViewById(R.id.wvPrivacyPolicy);
        // The WebView stays hidden until the page finishes loading; calling onPageFinished by hand
        // must show it.
        assertEquals(View.GONE, page.getVisibility());
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/privacy-android/privacy.htm"));
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.getVisibility());

        ListView preferences = open(home, R.id.cell_advanced_setting, SettingsActivity.class).getListView();
        // Clicking the first preference row must switch the advanced_muc_mode preference on.
        preferences.performItemClick(preferences.getChildAt(0), 0, 0);
        assertTrue(home.getPreferences().getBoolean("advanced_muc_mode", false));
    }
}
