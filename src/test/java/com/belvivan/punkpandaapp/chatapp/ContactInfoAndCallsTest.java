/*
 * Robolectric tests that drive the contact info screen, the call screen and the calls tab of the
 * home screen, with the app's service booted afresh for each test by AppHost.boot and pointed at
 * local servers. Tests that need the server sign up an owner, whose account is then online; the
 * others work offline. Extra Smack clients opened through login are kept in a list so tearDown can
 * close them before destroying the service. Call logs come from the call screen, from
 * JingleConnectionManager.endCall or from logCall writing messages directly, and tests check both
 * the rows shown and the stored messages.
 */
package com.belvivan.punkpandaapp.chatapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivan.punkpandaapp.AppHost;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.View.Activity.ContactInfoActivity;
import com.belvivan.punkpandaapp.chatapp.View.adapter.CallLogsListAdapter;
import com.belvivan.punkpandaapp.chatapp.View.adapter.CallLogsMessageAdapter;
import com.belvivan.punkpandaapp.chatapp.View.adapter.CallLogsMessageListAdapter;
import com.belvivan.punkpandaapp.chatapp.model.CallLog;
import com.belvivan.punkpandaapp.chatapp.model.NewUserAPI;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.network.ApiModel;
import com.belvivan.punkpandaapp.chatapp.network.ApiRequester;
import com.belvivan.punkpandaapp.chatapp.utils.EncryptionUtils;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.entities.Conversation;
import com.belvivan.punkpandaapp.entities.Message;
import com.belvivan.punkpandaapp.entities.RtpSessionStatus;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.ChatFragment;
import com.belvivan.punkpandaapp.ui.ConversationsActivity;
import com.belvivan.punkpandaapp.ui.MediaBrowserActivity;
import com.belvivan.punkpandaapp.ui.RtpSessionActivity;
import com.belvivan.punkpandaapp.xmpp.Jid;
import com.google.android.material.tabs.TabLayout;

import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.blocking.BlockingCommandManager;
import org.jxmpp.jid.impl.JidCreate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Contact info from the chat title, the call screen stand-in and the calls tab. */
@RunWith(RobolectricTestRunner.class)
public class ContactInfoAndCallsTest {
    /**
     * Bytes decoded from Base64 and uploaded below as the friend's picture file, sent with the
     * image/png media type.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private XmppConnectionService service;
    /**
     * Clients logged in through login during the current test; tearDown disconnects each.
     */
    private final List<XMPPTCPConnection> connections = new ArrayList<>();

    @Before
    public void setUp() {
        // Each test gets a new service; owner() adds an online account only where a test needs the
        // server.
        service = AppHost.boot();
    }

    @After
    public void tearDown() {
        // Client connections close first, then the service is destroyed, so no login opened by a
        // test stays on the server.
        connections.forEach(XMPPTCPConnection::disconnect);
        service.onDestroy();
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper; unlike AppHost.waitFor it does not
        // wait for answers from other threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Connects and logs in as that user; the connection is recorded so tearDown closes it.
     */
    private XMPPTCPConnection login(String user, String password) throws Exception {
        XMPPTCPConnection connection = AppHost.xmppClient(user, password);
        connection.connect().login();
        connections.add(connection);
        return connection;
    }

    /** The signed-up owner's account, online. */
    private Account owner() throws Exception {
        // signUp waits until the account is online; with one sign-up per test the service holds it
        // as its first account.
        AppHost.signUp(service, AppHost.newPhone());
        return service.getAccounts().get(0);
    }

    private static ContactInfoActivity contactInfo(Conversation conversation) {
        // Opens the screen as the app does: the view_contact_info action with the conversation's
        // uuid and escaped address, then the looper runs posted work.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactInfoActivity.class).setAction("view_contact_info")
                .putExtra("uuid", conversation.getUuid()).putExtra("jid", conversation.getJid().toEscapedString());
        ContactInfoActivity screen = Robolectric.buildActivity(ContactInfoActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    private static ConversationsActivity home(Conversation conversation) {
        // Marks the profile complete before opening home; a null conversation puts a null uuid
        // extra.
        Utils.setCompleteProfile(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationsActivity.class)
                .putExtra("uuid", conversation == null ? null : conversation.getUuid());
        ConversationsActivity home = Robolectric.buildActivity(ConversationsActivity.class, intent).setup().get();
        idle();
        return home;
    }

    /**
     * The friend signs up through the API only, never through the app, and sends pictures that the
     * owner's contact info must list as media.
     */
    @Test
    public void contactInfoFromTheChatTitleShowsTheContactItsMediaAndHandsTheNumberOn() throws Exception {
        // The friend signs up, uploads two pictures to the API and sends them as out-of-band links.
        ApiModel api = ApiRequester.getInstance(RuntimeEnvironment.getApplication()).apiModel();
        // The link returned at registration is both the sign-in path and the key that later
        // decrypts the friend's XMPP password.
        String link = api.registerPhone(AppHost.newPhone()).blockingFirst().link;
        NewUserAPI friend = api.signInGo(link, "firebase-id-token", null).blockingFirst();
        User friendUser = new User();
        friendUser.setAccessToken(friend.accessToken);
        // The friend's access token is made the current user so the uploads run as the friend;
        // owner() below replaces this user, which is why the owner signs up only after the
        // uploads.
        Utils.setUser(friendUser);
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            urls.add(api.updatePictureProfile(MultipartBody.Part.createFormData("picture", "p.png",
                    RequestBody.create(PNG, MediaType.get("image/png")))).blockingFirst().getPictureUrl());
        }
        Account account = owner();
        // The XMPP username is the phone number without its '+'.
        String number = friend.phone.replace("+", "");
        // The friend's password is its token decrypted with its link, as signUp derives the
        // owner's.
        XMPPTCPConnection sender = login(number, EncryptionUtils.decrypt(friend.token, link));
        for (String url : urls) {
            // Each picture goes as a message whose body is the URL and which carries a
            // jabber:x:oob element with the same URL.
            sender.sendStanza(sender.getStanzaFactory().buildMessageStanza().to(JidCreate.from(account.getJid().toEscapedString()))
                    .setBody(url).addExtension(StandardExtensionElement.builder("x", "jabber:x:oob").addElement("url", url).build()).build());
        }
        // The conversation the incoming messages land in; the wait passes once both have arrived.
        Conversation conversation = service.findOrCreateConversation(account, Jid.of(number + "@localhost"), false, false);
        AppHost.waitFor(() -> conversation.getMessages().size() == 2);

        ConversationsActivity home = home(conversation);
        // Tapping the chat title asks for contact info; Robolectric only records the intent, so
        // the test builds the screen from it.
        home.findViewById(R.id.toolbar).performClick();
        ContactInfoActivity screen = Robolectric.buildActivity(ContactInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Waits with the looper running until the media list holds both pictures.
        AppHost.waitFor(() -> ((RecyclerView) screen.findViewById(R.id.media)).getAdapter().getItemCount() == 2);

        assertEquals("Contact info", screen.getTitle().toString());
        // Three views show the number with a '+' prefix, while the jid and name views show it
        // without.
        for (int id : new int[]{R.id.tvDisplayName, R.id.tvPhoneContact, R.id.contactName}) {
            assertEquals("+" + number, text(screen, id));
        }
        assertEquals(number + "@localhost", text(screen, R.id.jid));
        assertEquals(number, text(screen, R.id.name));
        ImageView avatar = screen.findViewById(R.id.yourPhoto); // no photo: the placeholder
        // With no profile photo the avatar comes from the placeholder drawable resource.
        assertEquals(R.drawable.ic_contact_placeholder, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mediaWrapper).getVisibility());

        // The show-media button starts the media browser, built here from the recorded intent,
        // with the same two items.
        screen.findViewById(R.id.showMedia).performClick();
        MediaBrowserActivity browser = Robolectric.buildActivity(MediaBrowserActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(2, ((RecyclerView) browser.findViewById(R.id.media)).getAdapter().getItemCount());

        // The number goes to the dialer, to a new contact and to an existing contact.
        String[] actions = {Intent.ACTION_VIEW, ContactsContract.Intents.Insert.ACTION, Intent.ACTION_INSERT_OR_EDIT};
        // Button i must start an intent with action i: the dialer intent holds the number in its
        // data URI, and the two insert intents hold it in the PHONE extra.
        int[] buttons = {R.id.llPhoneContact, R.id.tvCreateNewContact, R.id.tvAddToExistingContact};
        for (int i = 0; i < 3; i++) {
            screen.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(actions[i], intent.getAction());
            assertEquals("+" + number, i == 0 ? intent.getData().getSchemeSpecificPart() : intent.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        }
        // The message button closes contact info.
        screen.findViewById(R.id.recipientMessage).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Muting only changes the conversation, so an account that never connected is enough.
     */
    @Test
    public void muteForOneHourAndUnmute() {
        // Muting needs no server: an account never connected.
        Account account = new Account(Jid.ofEscaped("4915100000001", "localhost", null), "pw");
        Conversation conversation = service.findOrCreateConversation(account, Jid.of("4915100000002@localhost"), false, false);
        ContactInfoActivity screen = contactInfo(conversation);

        // The mute switch opens a choice dialog whose item at position 1 reads 1 hour; clicking
        // that item sets the mute.
        screen.findViewById(R.id.scMuteContact).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("1 hour", dialog.getListView().getAdapter().getItem(1).toString());
        dialog.getListView().performItemClick(null, 1, 1);
        idle();
        // Muted-till is the click time plus 3,600,000 ms, so left is just under that; the lower
        // bound of 3,590,000 allows ten seconds for the test to get here.
        long left = conversation.getMutedTill() - System.currentTimeMillis();
        assertTrue(conversation.isMuted() && left > 3590_000 && left <= 3600_000);
        // Reopened while muted: the switch shows it and no dialog asks again.
        assertTrue(((CompoundButton) contactInfo(conversation).findViewById(R.id.scMuteContact)).isChecked());
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // The first screen's switch is on after the mute, so this tap turns muting off.
        screen.findViewById(R.id.scMuteContact).performClick();
        idle();
        assertFalse(conversation.isMuted());
    }

    /** The server's blocklist of the user, read by a fresh login. */
    private List<?> serverBlocklist(User user) throws Exception {
        // A new login as the owner reads the blocklist from the server rather than from the app;
        // the password is derived as signUp derives it.
        return BlockingCommandManager.getInstanceFor(login(user.getPhoneNumber(), EncryptionUtils.decrypt(user.getToken(), user.getLink()))).getBlockList();
    }

    /**
     * Blocking from contact info must reach the server's blocklist and unblocking must empty it
     * again.
     */
    @Test
    public void blockAndUnblockGoToTheServersBlocklist() throws Exception {
        Account account = owner();
        User user = Utils.getUser();
        // The other address is a fresh number without its '+'.
        Jid other = Jid.of(AppHost.newPhone().replace("+", "") + "@localhost");
        Conversation conversation = service.findOrCreateConversation(account, other, false, false);
        ContactInfoActivity screen = contactInfo(conversation);

        screen.findViewById(R.id.scBlockContact).performClick();
        // Blocking answers come from another thread, so the test waits for the conversation's flag
        // before asking the server; the address must be the list's first entry.
        AppHost.waitFor(conversation::isBlocked);
        assertEquals(other.toEscapedString(), serverBlocklist(user).get(0).toString());

        screen.findViewById(R.id.scBlockContact).performClick();
        AppHost.waitFor(() -> !conversation.isBlocked());
        // After unblocking, a fresh login sees an empty list.
        assertTrue(serverBlocklist(user).isEmpty());
    }

    @Test
    public void theBlockSwitchTappedBeforeAConversationIsLoadedStaysOff() {
        // No uuid extra and, since no owner signed up, no account, so no conversation exists for
        // the address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactInfoActivity.class).setAction("view_contact_info")
                .putExtra("jid", "4915100000002@localhost");
        ContactInfoActivity screen = Robolectric.buildActivity(ContactInfoActivity.class, intent).setup().get();
        idle();
        CompoundButton block = screen.findViewById(R.id.scBlockContact);
        block.performClick();
        // The tap does not stick: the switch stays off.
        assertFalse(block.isChecked());
    }

    /** A contact's info for a signed-up owner, microphone and camera allowed. */
    private ContactInfoActivity callerScreen() throws Exception {
        Account account = owner();
        // Granted on the application so the screens' permission checks for microphone and camera
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        return contactInfo(service.findOrCreateConversation(account, Jid.of("4915100000002@localhost"), false, false));
    }

    /** Taps the call button, talks for the given time on the call screen, hangs up. */
    private RtpSessionStatus call(ContactInfoActivity screen, boolean video, Duration talk) {
        // Video or voice button by the flag; the action of the started intent must match it.
        screen.findViewById(video ? R.id.recipientVideoCall : R.id.recipientVoiceCall).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(video ? "action_make_video_call" : "action_make_voice_call", intent.getAction());
        // The account extra is the owner's bare address and the with extra the contact's, both
        // escaped.
        assertEquals(service.getAccounts().get(0).getJid().asBareJid().toEscapedString(), intent.getStringExtra("account"));
        assertEquals("4915100000002@localhost", intent.getStringExtra("with"));
        // Robolectric only records the started intent, so the call screen is built from it.
        RtpSessionActivity call = Robolectric.buildActivity(RtpSessionActivity.class, intent).setup().get();
        idle();
        // The call screen shows the contact's local part only.
        assertEquals("4915100000002", text(call, R.id.with));
        assertEquals(screen.getString(video ? R.string.video_call : R.string.voice_call), text(call, R.id.media_kind));
        // Advances the main looper's clock by the talk time, running each task that falls due on
        // the way.
        shadowOf(Looper.getMainLooper()).idleFor(talk);
        call.findViewById(R.id.hang_up).performClick();
        // Hanging up must free the manager and leave a call-log message as the conversation's
        // latest.
        assertFalse(service.getJingleConnectionManager().isBusy());
        Message logged = service.findConversationByJid(Jid.of("4915100000002@localhost")).getLatestMessage();
        // The message body is the status text, parsed back into its fields.
        RtpSessionStatus status = RtpSessionStatus.of(logged.getBody());
        assertEquals(!video, status.isAudioOnly);
        return status;
    }

    /**
     * Voice with zero talk time, then video with ten seconds on the same screen.
     */
    @Test
    public void aVoiceCallHungUpAtOnceIsMissedAndAVideoCallLaterHasItsDuration() throws Exception {
        ContactInfoActivity screen = callerScreen();
        RtpSessionStatus missed = call(screen, false, Duration.ZERO);
        // Zero talk time means the call never connected, so it is logged as missed, unsuccessful
        // and with no duration.
        assertTrue(missed.isMissedCall && !missed.successful && missed.duration == 0);
        RtpSessionStatus talked = call(screen, true, Duration.ofSeconds(10));
        assertTrue(talked.successful && !talked.isMissedCall);
        // Ten seconds of looper time must give a recorded duration of 7000 ms within 200 ms.
        assertEquals(7000, talked.duration, 200);
    }

    @Test
    public void aSecondCallWhileOneRunsIsRefusedWithAToast() throws Exception {
        ContactInfoActivity screen = callerScreen();
        screen.findViewById(R.id.recipientVoiceCall).performClick();
        // The first call screen is built and left running, so the manager stays busy.
        Robolectric.buildActivity(RtpSessionActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        idle();

        screen.findViewById(R.id.recipientVideoCall).performClick();
        // The second tap must be refused with the one-call toast and start no activity.
        assertEquals(screen.getString(R.string.only_one_call_at_a_time), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A call-log message stored as the core stores one. */
    private void logCall(Account account, String with, boolean successful, boolean audio, int status, long time) {
        // Writes the message straight into the conversation and database, bypassing the call
        // screen; a successful call gets 5000 ms and an unsuccessful one 0 ms and is marked
        // missed, status gives the direction and time the timestamp.
        Conversation conversation = service.findOrCreateConversation(account, Jid.of(with), false, false);
        Message message = new Message(UUID.randomUUID().toString(), conversation, conversation.getJid(),
                new RtpSessionStatus(successful, successful ? 5000 : 0, audio, !successful).toString(), status, Message.TYPE_RTP_SESSION, time);
        conversation.add(message);
        // Stored in memory and in the database alike, so whichever the calls tab reads has it.
        service.databaseBackend.createMessage(message);
    }

    /**
     * Selects tab index 1, the calls tab, and returns its list after the looper runs.
     */
    private static RecyclerView callsTab(ConversationsActivity home) {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        return home.findViewById(R.id.rvCallLogs);
    }

    @Test
    public void callsTabShowsMissedIncomingAndOutgoingCallsAndATapOpensTheChat() throws Exception {
        Account account = owner();
        long now = System.currentTimeMillis();
        // Timestamps one second apart fix the order: outgoing is newest, missed oldest.
        logCall(account, "missed@localhost", false, true, Message.STATUS_SEND, now - 3000);
        logCall(account, "incoming@localhost", true, false, Message.STATUS_RECEIVED, now - 2000);
        logCall(account, "outgoing@localhost", true, true, Message.STATUS_SEND, now - 1000);
        // Home is opened with no conversation, so only the tabs show.
        ConversationsActivity home = home(null);
        RecyclerView list = callsTab(home);
        assertEquals(3, list.getAdapter().getItemCount());

        // Newest first: name, type text, its colour, the icon.
        Object[][] expected = {
                {"outgoing@localhost", "Outgoing voice call", R.color.call_log_text_grey, R.drawable.call_made},
                {"incoming@localhost", "Incoming video call", R.color.call_log_text_grey, R.drawable.call_received},
                {"missed@localhost", "Missed voice call", R.color.red_500, R.drawable.call_missed}};
        // Rows are read as laid-out children, top first, so child i is position i; unsuccessful
        // maps to missed in red, otherwise the stored status picks outgoing or incoming and the
        // audio flag voice or video.
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.tvCallerName)).getText().toString());
            TextView type = row.findViewById(R.id.tvCallType);
            assertEquals(expected[i][1], type.getText().toString());
            assertEquals(home.getColor((Integer) expected[i][2]), type.getCurrentTextColor());
            assertEquals(expected[i][3], shadowOf(((ImageView) row.findViewById(R.id.ivCallType)).getDrawable()).getCreatedFromResId());
            // All three are seconds old, so each shows Just now.
            assertEquals("Just now", ((TextView) row.findViewById(R.id.tvDate)).getText().toString());
        }

        // Tapping the second row, the incoming call, opens its chat in home's main fragment,
        // titled with that address.
        list.getChildAt(1).findViewById(R.id.rootCL).performClick();
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof ChatFragment);
        assertEquals("incoming@localhost", home.getTitle().toString());
    }

    /**
     * The h800dp qualifier makes the screen tall enough for all four rows to be laid out as
     * children.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void dayLabelsHeadTheFirstCallOfEachDay() throws Exception {
        Account account = owner();
        long now = System.currentTimeMillis();
        // Two calls now and two three days back; only the first row of each day shows a day label.
        long old = now - 3 * 24 * 3600_000L;
        logCall(account, "a@localhost", true, true, Message.STATUS_SEND, now);
        logCall(account, "b@localhost", true, true, Message.STATUS_SEND, now - 1000);
        logCall(account, "c@localhost", true, true, Message.STATUS_SEND, old);
        logCall(account, "d@localhost", true, true, Message.STATUS_SEND, old - 1000);
        RecyclerView list = callsTab(home(null));
        // The same calls through the list adapters that no screen uses yet.
        CallLogsMessageListAdapter messages = new CallLogsMessageListAdapter() {};
        // A second adapter fed the tab adapter's current list, so both are checked on the same
        // calls.
        messages.submitList(((CallLogsMessageAdapter) list.getAdapter()).getCurrentList());
        // Each adapter in turn is put on the tab's list and must give the same labels and relative
        // date.
        for (RecyclerView.Adapter<?> adapter : List.of(list.getAdapter(), messages)) {
            list.setAdapter(adapter);
            idle();
            TextView[] labels = new TextView[4];
            for (int i = 0; i < 4; i++) labels[i] = list.getChildAt(i).findViewById(R.id.messageDateLabel);
            assertEquals("Today", labels[0].getText().toString());
            assertEquals(View.GONE, labels[1].getVisibility());
            // The older day's label must match this pattern formatted in Locale.US.
            assertEquals(new SimpleDateFormat("EEE, dd MMM", Locale.US).format(old), labels[2].getText().toString());
            assertEquals(View.GONE, labels[3].getVisibility());
            // The third row's call is three days old.
            assertEquals("3 days ago", ((TextView) list.getChildAt(2).findViewById(R.id.tvDate)).getText().toString());
        }
        CallLogsListAdapter logs = new CallLogsListAdapter() {};
        // A single CallLog built from an id alone must still bind one row.
        logs.submitList(List.of(new CallLog("1")));
        list.setAdapter(logs);
        idle();
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void swipeDeletesOneCallAndClearDeletesTheRestLeavingNoCalls() throws Exception {
        // Swiping one row must delete only that call and clearing must delete the rest, on screen
        // and in the database.
        Account account = owner();
        for (String with : new String[]{"a@localhost", "b@localhost", "c@localhost"}) {
            // Logged through endCall as three connected audio calls of 1000 ms each.
            service.getJingleConnectionManager().endCall(account, Jid.of(with), true, true, 1000);
        }
        ConversationsActivity home = home(null);
        RecyclerView list = callsTab(home);
        View row = list.getChildAt(0);
        // The swipe starts 10 px from the right edge on the first row's centre line and moves left
        // by the delete option's width plus 20 px; for a 480 px list and a 100 px option that is x
        // 470 to 350, and the tap at 470 lands on the uncovered option.
        float x = list.getWidth() - 10;
        float y = row.getTop() + row.getHeight() / 2f;
        float open = x - row.findViewById(R.id.delete_task).getWidth() - 20;
        // Swipe left past the delete option, then tap the uncovered option.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        float[] xs = {x, open, open, x, x};
        for (int i = 0; i < actions.length; i++) {
            // Each event has down time 0, the current uptime and no meta state, and is recycled
            // once dispatched.
            MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), actions[i], xs[i], y, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // The delete must reach the database: two call messages remain.
        assertEquals(2, service.databaseBackend.findMessagesByType(service, account, Message.TYPE_RTP_SESSION, true).size());

        home.findViewById(R.id.clearCallsLogTV).performClick();
        // Clear confirms through a platform AlertDialog, not the AndroidX one used for muting; its
        // positive button confirms.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // With no calls left, the empty-list view shows and the database holds no call messages.
        assertEquals(View.VISIBLE, home.findViewById(R.id.noCalls).getVisibility());
        assertTrue(service.databaseBackend.findMessagesByType(service, account, Message.TYPE_RTP_SESSION, true).isEmpty());
    }
}
