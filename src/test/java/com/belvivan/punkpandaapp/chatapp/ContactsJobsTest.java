/*
 * Robolectric tests drive a new user through the profile form, the background contact sync, the
 * invite list and the friend search. They check the results against the API's stored profile, the
 * Room database and the XMPP roster. Before each test, setUp installs the phone book, boots the
 * host service and empties the shared database; tearDown destroys the service. All database access
 * goes through db(), which runs queries one at a time on a single worker thread and blocks until
 * each finishes. UI helpers find buttons by their visible text and advance the main looper's
 * clock, and waitFor polls until network, sync or XMPP work has landed.
 */
package com.belvivan.punkpandaapp.chatapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.belvivan.punkpandaapp.AppHost.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivan.punkpandaapp.AppHost;
import com.belvivan.punkpandaapp.PhoneContacts;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.View.Activity.AddUserFromApiActivity;
import com.belvivan.punkpandaapp.chatapp.View.Activity.CompleteProfileActivity;
import com.belvivan.punkpandaapp.chatapp.View.Activity.InviteNewUsersActivity;
import com.belvivan.punkpandaapp.chatapp.View.adapter.UserContactAdapter;
import com.belvivan.punkpandaapp.chatapp.View.service.BackgroundUpdateContactsService;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.network.ApiModel;
import com.belvivan.punkpandaapp.chatapp.network.ApiRequester;
import com.belvivan.punkpandaapp.chatapp.room_database.AppDao;
import com.belvivan.punkpandaapp.chatapp.room_database.AppDatabase;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.entities.Contact;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.ConversationsActivity;
import com.belvivan.punkpandaapp.xmpp.Jid;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The profile and contacts jobs as a new user runs them against the stand-in API and prosody; phone book: PhoneContacts. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {
    /**
     * Static, so one thread serves every test and database work stays off the main looper that the
     * screens run on.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private Application app;
    private XmppConnectionService service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The phone book is installed before the host boots, so the booted service works against
        // it.
        PhoneContacts.install();
        // The returned service is the one that tests start the sync from and read accounts and
        // rosters from.
        service = AppHost.boot();
        // AppDatabase keeps one database for all tests.
        db(Executors.callable(() -> AppDatabase.getInstance(app).clearAllTables()));
    }

    @After
    public void tearDown() {
        // Stops the service booted in setUp, so the next test boots its own.
        service.onDestroy();
    }

    /**
     * Blocks on get(), so a query that throws fails the calling test through an
     * ExecutionException. Executors.callable wraps a Runnable so that it returns null.
     */
    private static <T> T db(Callable<T> query) throws Exception {
        return WORKER.submit(query).get();
    }

    private AppDao dao() {
        return AppDatabase.getInstance(app).appDao();
    }

    /**
     * Registers a fresh number through the host and returns the signed-in user, which becomes the
     * current user.
     */
    private User signUp() throws Exception {
        return AppHost.signUp(service, AppHost.newPhone());
    }

    private ApiModel api() {
        return ApiRequester.getInstance(app).apiModel();
    }

    /**
     * Only the plus signs are dropped, so "+12025550123" becomes "12025550123", while spaces or
     * dashes would stay.
     */
    private static String digits(String phone) {
        return phone.replace("+", "");
    }

    /** A row as the sync stores it; null name = known by number. */
    private String storeContact(String name) throws Exception {
        User user = new User();
        // The number is stored as digits only, the same form that dao().getUser is later queried
        // with.
        user.setPhoneNumber(digits(AppHost.newPhone()));
        user.setContactName(name);
        user.setUserInContact(true);
        // The insert runs on the worker thread; the returned number is the key tests use to find
        // the row.
        db(Executors.callable(() -> dao().insertUser(user)));
        return user.getPhoneNumber();
    }

    /** Another user of the app, with that first name. */
    private String signUpElsewhere(String firstName) {
        String phone = AppHost.newPhone();
        User them = new User();
        // Registers the number, exchanges the returned link for an access token, and blocks on
        // each step.
        them.setAccessToken(api().signInGo(api().registerPhone(phone).blockingFirst().link, "firebase-id-token", null).blockingFirst().accessToken);
        // Makes this user current so that updateProfile runs as them. Tests therefore call this
        // before signUp, which sets their own user afterwards.
        Utils.setUser(them);
        // The first name set here is the server name that the roster and the friend search later
        // show.
        api().updateProfile(3, firstName).blockingFirst();
        return digits(phone);
    }

    private Intent startedSync() {
        // Picks the first recorded start of the contact sync service, or null when none was
        // requested; tests use null to check that declining the question started no sync.
        return shadowOf(app).getAllStartedServices().stream()
                .filter(intent -> intent.getComponent().getClassName().endsWith(".BackgroundUpdateContactsService")).findFirst().orElse(null);
    }

    /** Robolectric only records startService; the host creates and starts the service. */
    private void syncContacts() throws Exception {
        // Without this grant the service stops at once, as
        // withoutTheContactsPermissionTheSyncStops shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        service.startBackgroundUpdateContactsService();
        // Builds the service from the recorded intent and delivers one start command with start id
        // 1.
        BackgroundUpdateContactsService sync = Robolectric.buildService(BackgroundUpdateContactsService.class, startedSync()).create().startCommand(0, 1).get();
        // The pass counts as done only once the service has stopped itself.
        waitFor(() -> shadowOf(sync).isStoppedBySelf());
    }

    /** The view showing that text (buttons have no ids). */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches substrings without regard to case, so the next line keeps
        // exact matches only.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !text.contentEquals(((TextView) view).getText()));
        // Throws IndexOutOfBoundsException when no view shows exactly that text; the cast above
        // assumes every match is a TextView.
        return found.get(0);
    }

    private static void click(Activity screen, int text) {
        // The text is a string resource id, resolved by the screen so that it matches the shown
        // label.
        withText(screen.getWindow().getDecorView(), screen.getString(text)).performClick();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The home opens it once; the form shows account/info, whose invitation code is then stored. */
    private CompleteProfileActivity profileScreen() throws Exception {
        // setup() runs create, start, postCreate, resume and visible in order.
        CompleteProfileActivity screen = Robolectric.buildActivity(CompleteProfileActivity.class).setup().get();
        // The stored invitation code shows that the account info load has finished.
        waitFor(() -> Utils.getUser().getInvitationCode() != null);
        return screen;
    }

    private void assertLoadingShown() {
        // Expects the latest dialog to be the loading dialog with its message visible.
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.loading_please_wait)).isShown());
    }

    private static void idleFor(long millis) {
        // Moves the main looper clock ahead, running every task that falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void scroll(RecyclerView list) {
        // Lets the list lay out before scrolling, then runs any loading work the scroll listener
        // posts.
        idleFor(100);
        list.scrollBy(0, 100000);
        idleFor(0);
    }

    private static EditText searchField(InviteNewUsersActivity screen) {
        // Running pending tasks first lets the toolbar menu inflate, so findItem can return the
        // search item.
        idleFor(0);
        MenuItem item = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // The field exists only while the action view is expanded.
        item.expandActionView();
        return item.getActionView().findViewById(R.id.search_field);
    }

    private static RecyclerView searchFriends(AddUserFromApiActivity screen, String query) {
        // Types the query, taps the search button and returns the results list.
        type(screen, R.id.userNameEmailMobileET, query);
        click(screen, R.string.search_users_button);
        return screen.findViewById(R.id.usersFromApiRV);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileWithAvatarIsUploadedSentPublishedAndContactsSync() throws Exception {
        signUp();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Account account = service.getAccounts().get(0);
        // Hears the user's presence.
        XMPPTCPConnection other = AppHost.xmppClient(account.getJid().getEscapedLocal(), account.getPassword());
        // A copy-on-write list, because the listener adds from Smack's threads while the test
        // reads it.
        List<String> presences = new CopyOnWriteArrayList<>();
        other.addAsyncStanzaListener(stanza -> presences.add(stanza.toXML().toString()), StanzaTypeFilter.PRESENCE);
        other.connect().login();
        CompleteProfileActivity screen = profileScreen();
        assertLoadingShown();
        // READ_CONTACTS was granted before the screen opened, so the sync starts without a
        // question.
        assertNotNull(startedSync());

        screen.findViewById(R.id.userImageIv).performClick();
        // Tapping the avatar starts an image chooser for a result.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A blank 300 by 200 image written as PNG serves as the picked picture.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the picked file makes the screen request a crop.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropRequest = shadowOf(screen).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        // The crop screen's own result code and intent are fed back as the crop result.
        shadowOf(screen).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The surrounding spaces must be trimmed, as the server check below expects.
        type(screen, R.id.etEmail, " ann.lee@example.org ");
        type(screen, R.id.etFirstName, "Ann");
        type(screen, R.id.etLastName, "Lee");
        click(screen, R.string.save_profile);
        waitFor(screen::isFinishing);

        User onServer = api().getProfileInfo().blockingFirst();
        // The email comes back without the spaces and the full name joins first and last names.
        assertEquals("ann.lee@example.org Ann Lee", onServer.getEmail() + " " + onServer.getFullName());
        assertNotNull(onServer.getImage());
        // Set once the server has the vCard photo.
        waitFor(() -> account.getAvatar() != null);
        // Runs main-looper work falling due within two seconds before the presence is awaited.
        idleFor(2000);
        // The presence must carry the new avatar's value inside its photo element.
        waitFor(() -> presences.stream().anyMatch(p -> p.contains("<photo>" + account.getAvatar() + "</photo>")));
        other.disconnect();
    }

    @Test
    public void profileWithoutAvatarAfterDecliningContactsSendsTheNameOnly() throws Exception {
        signUp();
        CompleteProfileActivity screen = profileScreen();
        ImageView avatar = screen.findViewById(R.id.userImageIv);
        // Before a picture is chosen, the avatar shows the default icon on a grey background.
        assertEquals(R.drawable.ic_user_default, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        assertEquals(app.getColor(R.color.grey), ((ColorDrawable) avatar.getBackground()).getColor());
        android.app.Dialog question = ShadowDialog.getLatestDialog();
        // Declining closes the question, keeps the loading dialog and starts no sync.
        question.findViewById(R.id.btn_not_now_contacts).performClick();
        assertFalse(question.isShowing());
        assertLoadingShown();
        assertNull(startedSync());

        type(screen, R.id.etFirstName, "Bea");
        click(screen, R.string.save_profile);
        waitFor(screen::isFinishing);
        User onServer = api().getProfileInfo().blockingFirst();
        // Only the first name was sent, so the email and image are null on the server and print as
        // "null".
        assertEquals("Bea null null", onServer.getFirstName() + " " + onServer.getEmail() + " " + onServer.getImage());
    }

    @Test
    public void acceptedContactsQuestionAsksThePermissionThenSyncsAndSkipCloses() throws Exception {
        signUp();
        CompleteProfileActivity screen = profileScreen();
        // Accepting leads the screen to request READ_CONTACTS.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_contacts).performClick();
        var request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Robolectric does not answer permission requests, so the test grants the permission and
        // delivers the result by hand.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertLoadingShown();
        assertNotNull(startedSync());

        click(screen, R.string.skip_for_now);
        // Skipping finishes the screen and still marks the profile complete.
        assertTrue(screen.isFinishing() && Utils.isCompleteProfile());
    }

    @Test
    public void aRefusedOrFailedUpdateKeepsTheFormOpenToSaveAgain() throws Exception {
        signUp();
        CompleteProfileActivity screen = profileScreen();
        type(screen, R.id.etEmail, "ann@example");
        click(screen, R.string.save_profile);
        // "ann@example" is rejected with that text shown, the screen stays open and no email is
        // stored locally.
        waitFor(() -> AppHost.texts(screen).contains("The email address is not valid"));
        assertFalse(screen.isFinishing());
        assertNull(Utils.getUser().getEmail());

        // No connection: the update fails and the form stays open.
        ReflectionHelpers.setField(screen, "apiModel", AppHost.offlineApi());
        type(screen, R.id.etEmail, "ann@example.org");
        click(screen, R.string.save_profile);
        // The progress indicator clears after the failure, yet the form stays open to save again.
        waitFor(() -> !screen.isShowProgress());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheProfileLoadRetried() throws Exception {
        User me = signUp();
        // The stored token is invalid. profileScreen only returns once the load has succeeded,
        // which needs a new token.
        me.setAccessToken("expired");
        Utils.setUser(me);
        profileScreen();
        assertNotEquals("expired", Utils.getUser().getAccessToken());
    }

    @Test
    public void syncStoresThePhoneContactsAndPutsTheAppUsersOnTheRoster() throws Exception {
        // Ann and Bob are app users; Carl's number and Dora's are never registered.
        String ann = signUpElsewhere("Annette");
        String bob = signUpElsewhere("Robert");
        String carl = digits(AppHost.newPhone());
        signUp();
        PhoneContacts.add("Ann", "+" + ann);
        PhoneContacts.add("Bob", "+" + bob);
        PhoneContacts.add("Carl", "+" + carl);
        PhoneContacts.add("Dora", AppHost.newPhone());
        syncContacts();

        // Every phone-book entry becomes a row, app user or not, so four rows exist.
        assertEquals(4, (int) db(() -> dao().getUsersCount()));
        assertTrue(db(() -> dao().getUser(bob)).isUserInXmpp());
        assertFalse(db(() -> dao().getUser(carl)).isUserInXmpp());
        Account account = service.getAccounts().get(0);
        // A user's XMPP address is their digits at localhost.
        Contact annContact = account.getRoster().getContact(Jid.of(ann + "@localhost"));
        Contact bobContact = account.getRoster().getContact(Jid.of(bob + "@localhost"));
        // In the roster = the server accepted the item.
        waitFor(() -> annContact.isInRoster() && bobContact.isInRoster());
        // The server name comes from the profile's first name and the system name from the phone
        // book.
        assertEquals("Annette Ann", annContact.getServerName() + " " + annContact.getSystemName());
        assertEquals("Robert Bob", bobContact.getServerName() + " " + bobContact.getSystemName());
        // Numbers that are not app users never reach the roster.
        assertNull(account.getRoster().findContactOrNull(Jid.of(carl + "@localhost")));
    }

    @Test
    public void aSecondStartLeavesTheRunningPassToFinish() throws Exception {
        signUp();
        PhoneContacts.add("Gus", AppHost.newPhone());
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        service.startBackgroundUpdateContactsService();
        // Two start commands arrive back to back, with start ids 1 and 2.
        BackgroundUpdateContactsService sync = Robolectric.buildService(BackgroundUpdateContactsService.class, startedSync()).create().startCommand(0, 1).startCommand(0, 2).get();
        // The service is still running right after both starts, and the single phone-book entry is
        // stored exactly once.
        assertFalse(shadowOf(sync).isStoppedBySelf());
        waitFor(() -> shadowOf(sync).isStoppedBySelf());
        assertEquals(1, (int) db(() -> dao().getUsersCount()));
    }

    @Test
    public void withoutTheContactsPermissionTheSyncStops() {
        service.startBackgroundUpdateContactsService();
        // No grant was made in this test, so the service has already stopped after the first start
        // command, with no wait.
        BackgroundUpdateContactsService sync = Robolectric.buildService(BackgroundUpdateContactsService.class, startedSync()).create().startCommand(0, 1).get();
        assertTrue(shadowOf(sync).isStoppedBySelf());
    }

    @Test
    public void numbersAreNormalisedOnceEachWithoutTheOwnNumber() throws Exception {
        String eve = digits(AppHost.newPhone());
        String finn = digits(AppHost.newPhone());
        String me = signUp().getPhoneNumber();
        // For digits 12345678901 this writes "+12 (345) 678901".
        PhoneContacts.add("Eve", "+" + eve.substring(0, 2) + " (" + eve.substring(2, 5) + ") " + eve.substring(5));
        // The same number with a 00 prefix and a dash after every four digits, e.g.
        // "001234-5678-901"; both forms must turn into one row.
        PhoneContacts.add("Eve at work", "00" + eve.replaceAll("(\\d{4})", "$1-"));
        PhoneContacts.add("Finn", "00" + finn);
        // The user's own number must be skipped.
        PhoneContacts.add("Me", "+" + me);
        syncContacts();

        // Two rows remain: one for both of Eve's entries and one for Finn.
        assertEquals(2, db(() -> dao().getUsers(50, 0)).size());
        // The name from the first Eve entry is kept.
        assertEquals("Eve", db(() -> dao().getUser(eve)).getContactName());
        assertEquals("Finn", db(() -> dao().getUser(finn)).getContactName());
    }

    @Test
    public void inviteListPagesTwentyAtATimeFiltersAndInvitesBySms() throws Exception {
        signUp();
        // Twenty-three named rows, 10 to 32, plus Ann and a number-only row make 25. Two-digit
        // suffixes keep text order equal to number order.
        for (int i = 10; i <= 32; i++) {
            storeContact("Contact " + i);
        }
        String ann = storeContact("Ann Lee");
        String numberOnly = storeContact(null);
        var controller = Robolectric.buildActivity(InviteNewUsersActivity.class).create();
        RecyclerView list = controller.get().findViewById(R.id.usersContactRV);
        UserContactAdapter rows = (UserContactAdapter) list.getAdapter();
        List<String> pages = new CopyOnWriteArrayList<>();
        // Records the row count and the last row's name each time the whole list changes.
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                pages.add(rows.getItemCount() + " " + rows.getItem(rows.getItemCount() - 1).getFullName());
            }
        });
        // The observer is attached before start, so the first page is recorded too.
        InviteNewUsersActivity screen = controller.start().postCreate(null).resume().visible().get();
        // After its first layout the list reports a scroll; the listener loads the rest.
        waitFor(() -> pages.size() == 2);
        // With Ann Lee among the first 20 rows, the first page ends at Contact 28; the second
        // loads all 25 rows, ending with the number-only row shown as its number with a plus.
        assertEquals("[20 Contact 28, 25 +" + numberOnly + "]", pages.toString());

        EditText search = searchField(screen);
        search.setText("ann");
        // The search matches names without regard to case.
        waitFor(() -> rows.getItemCount() == 1 && ann.equals(rows.getItem(0).getPhoneNumber()));
        search.setText("+" + numberOnly);
        waitFor(() -> rows.getItemCount() == 1 && numberOnly.equals(rows.getItem(0).getPhoneNumber()));
        idleFor(100);
        // A row without a name shows its number with a plus.
        assertEquals("+" + numberOnly, ((TextView) list.getChildAt(0).findViewById(R.id.userNameTV)).getText().toString());

        list.getChildAt(0).findViewById(R.id.inviteUserBtn).performClick();
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] sms = new Intent[1];
        waitFor(() -> (sms[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SENDTO, sms[0].getAction());
        // The data is "smsto: " with a space, followed by the number.
        assertEquals("smsto: " + numberOnly, sms[0].getDataString());
        // The SMS body is the invitation text the API returns for that number.
        assertEquals(api().inviteUser(numberOnly).blockingFirst().text, sms[0].getStringExtra("sms_body"));
    }

    @Test
    public void aSearchPagesThroughItsMatchesOnly() throws Exception {
        // A blank current user is enough here, because the list reads only local rows.
        Utils.setUser(new User());
        // 22 Friend and 22 Other rows make 44, so the first two pages hold 40.
        for (int i = 10; i < 32; i++) {
            storeContact("Friend " + i);
            storeContact("Other " + i);
        }
        InviteNewUsersActivity screen = Robolectric.buildActivity(InviteNewUsersActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.usersContactRV);
        UserContactAdapter rows = (UserContactAdapter) list.getAdapter();
        waitFor(() -> rows.getItemCount() == 40);
        searchField(screen).setText("friend");
        // The matches are paged too: 20 first, then the remaining 2 after scrolling.
        waitFor(() -> rows.getItemCount() == 20);
        scroll(list);
        waitFor(() -> rows.getItemCount() == 22);
        // The last match is Friend 31, the highest suffix.
        assertEquals("22 Friend 31", rows.getItemCount() + " " + rows.getItem(21).getFullName());
        // No match: the list lets go of the rows it showed.
        searchField(screen).setText("nobody");
        waitFor(() -> rows.getItemCount() == 0);
        // No row views remain on screen either.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void friendSearchByNameOpensTheChatAndNoMatchToasts() throws Exception {
        // A suffix of up to six digits keeps this name from matching users made in earlier runs.
        String name = "Nell" + System.nanoTime() % 1000000;
        String nell = signUpElsewhere(name);
        signUp();
        AddUserFromApiActivity screen = Robolectric.buildActivity(AddUserFromApiActivity.class).setup().get();
        // This query matches no user, so the screen shows the not-found toast.
        RecyclerView list = searchFriends(screen, "nobody" + name);
        waitFor(() -> screen.getString(R.string.not_found).equals(ShadowToast.getTextOfLatestToast()));
        // The lowercased name still finds the user.
        searchFriends(screen, name.toLowerCase());
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        idleFor(100);
        TextView row = list.getChildAt(0).findViewById(R.id.userNameTV);
        assertEquals(name, row.getText().toString());
        // One colour span marks the matched part of the name.
        assertEquals(1, ((Spanned) row.getText()).getSpans(0, name.length(), ForegroundColorSpan.class).length);

        list.getChildAt(0).performClick();
        // Tapping the row opens the conversations screen with the conversation's uuid as an extra.
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConversationsActivity.class.getName(), chat.getComponent().getClassName());
        // The opened conversation belongs to the found user's number at localhost.
        assertEquals(nell + "@localhost", service.findConversationByUuid(chat.getStringExtra("uuid")).getJid().toEscapedString());
        Contact contact = service.getAccounts().get(0).getRoster().getContact(Jid.of(nell + "@localhost"));
        waitFor(contact::isInRoster);
        // The user is also added to the roster under their server name.
        assertEquals(name, contact.getServerName());
    }

    @Test
    public void anEmptyFriendQueryMarksTheField() {
        Utils.setUser(new User());
        AddUserFromApiActivity screen = Robolectric.buildActivity(AddUserFromApiActivity.class).setup().get();
        // A query of only spaces counts as empty: the field shows an error and no search runs, so
        // no toast appears.
        searchFriends(screen, "   ");
        assertEquals(screen.getString(R.string.string_validation_error), ((EditText) screen.findViewById(R.id.userNameEmailMobileET)).getError().toString());
        assertNull(ShadowToast.getLatestToast());
    }
}
