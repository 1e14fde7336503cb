/*
 * UI tests that drive the app's activities under Robolectric the way a user would, with services
 * from AppHost.boot and extra server logins from AppHost.xmppClient. After each click or setup,
 * idle runs the work queued on the main looper so that fragments, lists and dialogs are ready
 * before the asserts. Server-side effects such as roster names and vCard nicknames are checked
 * over a separate client login, polling with AppHost.waitFor. tearDown disconnects those logins
 * first, then calls onDestroy on every booted service, then deletes every registered user.
 */
package com.belvivan.punkpandaapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivan.punkpandaapp.AppHost;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.View.Activity.AccountSettingActivity;
import com.belvivan.punkpandaapp.chatapp.View.Activity.CompleteProfileActivity;
import com.belvivan.punkpandaapp.chatapp.View.Activity.ContactInfoActivity;
import com.belvivan.punkpandaapp.chatapp.View.Activity.SignInGoActivity;
import com.belvivan.punkpandaapp.chatapp.View.fragment.CallsLogFragment;
import com.belvivan.punkpandaapp.chatapp.View.fragment.SettingsFragment;
import com.belvivan.punkpandaapp.chatapp.View.fragment.WalletFragment;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.entities.Contact;
import com.belvivan.punkpandaapp.entities.Conversation;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.xmpp.Jid;
import com.google.android.material.tabs.TabLayout;

import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.jxmpp.jid.impl.JidCreate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The launcher, the home screen with its chat list and conversation screen, and the three
 * quick-edit callbacks, run as a user would against the local prosody (stubs/servers.sh start).
 */
@RunWith(RobolectricTestRunner.class)
public class UiJobsTest {
    /**
     * Names registered in this test, deleted from the server in tearDown.
     */
    private final List<String> users = new ArrayList<>();
    /**
     * Booted services, each given onDestroy in tearDown.
     */
    private final List<XmppConnectionService> services = new ArrayList<>();
    /**
     * Extra client logins, disconnected first in tearDown.
     */
    private final List<XMPPTCPConnection> connections = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        for (XMPPTCPConnection connection : connections) {
            connection.disconnect();
        }
        for (XmppConnectionService service : services) {
            service.onDestroy();
        }
        for (String user : users) {
            AppHost.prosodyctl("deluser", user + "@localhost");
        }
    }

    /**
     * Same scheme as the service tests but with the "uitest" prefix; the password is always "pw-"
     * plus the name.
     */
    private String register() throws Exception {
        String user = "uitest" + System.nanoTime();
        assertEquals(0, AppHost.prosodyctl("register", user, "localhost", "pw-" + user));
        users.add(user);
        return user;
    }

    /**
     * Keeps the service from AppHost.boot so tearDown can destroy it.
     */
    private XmppConnectionService startService() {
        XmppConnectionService service = AppHost.boot();
        services.add(service);
        return service;
    }

    /**
     * Starts an account with resource "ui" on the given service and returns only once it is online
     * and connected.
     */
    private Account onlineAccount(XmppConnectionService service, String user) throws Exception {
        Account account = new Account(Jid.ofEscaped(user, "localhost", null), "pw-" + user);
        account.setResource("ui");
        account.setHostname("localhost");
        service.startAccount(account);
        AppHost.waitFor(account::isOnlineAndConnected);
        return account;
    }

    /**
     * A second client login, recorded so tearDown disconnects it.
     */
    private XMPPTCPConnection login(String user) throws Exception {
        XMPPTCPConnection connection = AppHost.xmppClient(user, "pw-" + user);
        connection.connect().login();
        connections.add(connection);
        return connection;
    }

    /**
     * Runs every task queued on the main looper, so that posted work from clicks and fragment
     * changes is done before the next assert.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Class name of the next activity that the given activity started.
     */
    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Sets a user and marks the profile complete before launching the home screen; a conversation
     * given here is passed by its uuid so the home screen opens on it.
     */
    private static ConversationsActivity home(Conversation conversation) {
        Utils.setUser(new User());
        Utils.setCompleteProfile(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationsActivity.class);
        if (conversation != null) {
            intent.putExtra("uuid", conversation.getUuid());
        }
        ConversationsActivity activity = Robolectric.buildActivity(ConversationsActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Types the text into the open quick-edit dialog and taps OK.
     */
    private static void answerQuickEdit(String text) {
        // Takes the newest dialog shown, so the caller must open the quick edit just before; idle
        // afterwards lets the callback's posted work finish.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputEditText)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    // Launcher and home

    @Test
    public void launcherOpensSignInWithoutAUserAndTheHomeWithOne() {
        // With no user set, the launcher starts the sign-in screen and finishes itself; once
        // setUser has run, it starts the home screen instead.
        Activity launcher = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        assertEquals(SignInGoActivity.class.getName(), nextStarted(launcher));
        assertTrue(launcher.isFinishing());

        Utils.setUser(new User());
        launcher = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        assertEquals(ConversationsActivity.class.getName(), nextStarted(launcher));
    }

    @Test
    public void homeOffersTheProfileOnceAndEachTabShowsItsFragment() {
        // Here the profile is not marked complete, unlike in home(), and the home screen starts
        // CompleteProfileActivity.
        startService();
        Utils.setUser(new User());
        ConversationsActivity home = Robolectric.buildActivity(ConversationsActivity.class).setup().get();
        idle();
        assertEquals(CompleteProfileActivity.class.getName(), nextStarted(home));

        TabLayout tabs = home.findViewById(R.id.tabs);
        Class<?>[] shown = {ConversationsOverviewFragment.class, CallsLogFragment.class, WalletFragment.class, SettingsFragment.class};
        // The tabs are visited in the order 3, 1, 2, 0 so each select changes the fragment; tab 2,
        // the wallet, hides the toolbar, and ending on tab 0 shows it comes back after leaving the
        // wallet.
        for (int i : new int[]{3, 1, 2, 0}) {
            tabs.getTabAt(i).select();
            idle();
            assertEquals(shown[i], home.getSupportFragmentManager().findFragmentById(R.id.main_fragment).getClass());
            if (i == 2) {
                assertEquals(View.GONE, home.findViewById(R.id.toolbar).getVisibility());
            }
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void chatListOpensTheConversation() {
        XmppConnectionService service = startService();
        // The account is never started or registered; the conversation exists only locally, which
        // is enough for the chat list.
        Account account = new Account(Jid.ofEscaped("4915100000001", "localhost", null), "pw");
        service.findOrCreateConversation(account, Jid.of("friend@localhost"), false, false);
        ConversationsActivity home = home(null);

        RecyclerView list = home.findViewById(R.id.rv_conversations);
        assertEquals(1, list.getAdapter().getItemCount());
        // The first child exists only because setup and idle in home() have already laid out the
        // list.
        list.getChildAt(0).performClick();
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof ChatFragment);
        // With no name known, the title shows the bare address.
        assertEquals("friend@localhost", home.getTitle().toString());
    }

    @Test
    public void sentMessageGoesOutOverXmppAndIsListed() throws Exception {
        String owner = register();
        String friend = register();
        XmppConnectionService service = startService();
        Account account = onlineAccount(service, owner);
        List<String> received = new CopyOnWriteArrayList<>();
        // Collects the body of every message stanza reaching the friend's login; the listener runs
        // on another thread, hence the copy-on-write list.
        login(friend).addAsyncStanzaListener(stanza -> received.add(((org.jivesoftware.smack.packet.Message) stanza).getBody()), StanzaTypeFilter.MESSAGE);
        Conversation conversation = service.findOrCreateConversation(account, Jid.of(friend + "@localhost"), false, false);
        ConversationsActivity home = home(conversation);

        ((EditText) home.findViewById(R.id.textinput)).setText("hello");
        home.findViewById(R.id.textSendButton).performClick();
        // Waits until the server has delivered the text to the friend.
        AppHost.waitFor(() -> received.contains("hello"));
        assertEquals("hello", conversation.getLatestMessage().getBody());
        ListView messages = home.findViewById(R.id.messagesView);
        // Builds the view for the last row; the cast shows each row is a plain TextView holding
        // the body.
        View row = messages.getAdapter().getView(messages.getCount() - 1, null, messages);
        assertEquals("hello", ((TextView) row).getText().toString());
        // The input field is expected to be empty after sending.
        assertEquals("", ((EditText) home.findViewById(R.id.textinput)).getText().toString());
    }

    // The other screens of ui

    @Test
    public void chosenRosterContactsComeBackAsAddresses() {
        // The account is started but never registered, so the roster below is filled only locally.
        XmppConnectionService service = startService();
        Account account = new Account(Jid.ofEscaped("4915100000001", "localhost", null), "pw");
        service.startAccount(account);
        // Zed is added before Amy, and each address is the name in lower case.
        for (String name : new String[]{"Zed", "Amy"}) {
            Contact contact = account.getRoster().getContact(Jid.of(name.toLowerCase() + "@localhost"));
            contact.setServerName(name);
            contact.setInRoster(true);
        }
        // This contact is not marked as in the roster, so only the two named contacts are listed,
        // with Amy first even though she was added second.
        account.getRoster().getContact(Jid.of("stranger@localhost"));
        // The extras ask for multiple selection, name the account by its bare address string and
        // give the title resource that the screen is expected to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseContactActivity.class).putExtra("extra_select_multiple", true)
                .putExtra("account", "4915100000001@localhost").putExtra("extra_title_res_id", R.string.choose_contact_to_blacklist);
        ChooseContactActivity chooser = Robolectric.buildActivity(ChooseContactActivity.class, intent).setup().get();
        idle();
        ListView contacts = chooser.findViewById(R.id.contacts);
        assertEquals(2, contacts.getCount());
        assertEquals("Amy", contacts.getItemAtPosition(0));
        assertEquals(chooser.getString(R.string.choose_contact_to_blacklist), chooser.getTitle().toString());

        // Position 1 is Zed, so only his address comes back in the result.
        contacts.setItemChecked(1, true);
        chooser.findViewById(R.id.done).performClick();
        // extractJabberIds reads the chosen addresses back out of the activity's result intent.
        List<Jid> chosen = ChooseContactActivity.extractJabberIds(shadowOf(chooser).getResultIntent());
        assertEquals(1, chosen.size());
        assertEquals("zed@localhost", chosen.get(0).toEscapedString());
    }

    // The three quick-edit callbacks

    @Test
    public void yourNameInAccountSettingsBecomesTheDisplayNameOnTheServer() throws Exception {
        String owner = register();
        XmppConnectionService service = startService();
        Account account = onlineAccount(service, owner);
        User user = new User();
        // Only the first name is set before the settings screen opens.
        user.setFirstName("Ann");
        Utils.setUser(user);
        AccountSettingActivity screen = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        idle();

        TextView name = screen.findViewById(R.id.tvFullname);
        name.performClick();
        // The spaces around the answer are trimmed before the name reaches the label, the account
        // and the server.
        answerQuickEdit("  Ann Shown ");
        assertEquals("Ann Shown", name.getText().toString());
        assertEquals("Ann Shown", account.getDisplayName());
        // A second login of the owner reads the vCard from the server; any exception just counts
        // as "not yet" until waitFor gives up.
        XMPPTCPConnection check = login(owner);
        AppHost.waitFor(() -> {
            try {
                return "Ann Shown".equals(VCardManager.getInstanceFor(check).loadVCard().getNickName());
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void contactNameInContactInfoGoesToTheRoster() throws Exception {
        String owner = register();
        String friend = register();
        XmppConnectionService service = startService();
        Account account = onlineAccount(service, owner);
        // The friend is not on the owner's roster, so naming them must also add them.
        Conversation conversation = service.findOrCreateConversation(account, Jid.of(friend + "@localhost"), false, false);
        // The screen is opened with the view_contact_info action and is given both the
        // conversation uuid and the contact's address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactInfoActivity.class).setAction("view_contact_info")
                .putExtra("uuid", conversation.getUuid()).putExtra("jid", friend + "@localhost");
        ContactInfoActivity screen = Robolectric.buildActivity(ContactInfoActivity.class, intent).setup().get();
        idle();

        screen.findViewById(R.id.name).performClick();
        answerQuickEdit("Bob");
        // Putting the contact on the roster happens asynchronously, so the test waits for it
        // before reading the name.
        AppHost.waitFor(() -> conversation.getContact().isInRoster());
        assertEquals("Bob", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        // A fresh roster load over a separate login shows the name "Bob" as the server stored it.
        Roster roster = Roster.getInstanceFor(login(owner));
        roster.reloadAndWait();
        assertEquals("Bob", roster.getEntry(JidCreate.bareFrom(friend + "@localhost")).getName());
    }

    @Test
    public void addInTheMessageRequestBoxPutsThePartnerOnTheRosterUnderTheName() throws Exception {
        String owner = register();
        String friend = register();
        XmppConnectionService service = startService();
        Account account = onlineAccount(service, owner);
        Conversation conversation = service.findOrCreateConversation(account, Jid.of(friend + "@localhost"), false, false);
        ConversationsActivity home = home(conversation);
        // The request box is visible because the partner is not on the roster yet.
        View box = home.findViewById(R.id.messageRequestBox);
        assertEquals(View.VISIBLE, box.getVisibility());

        // The add button opens the same quick-edit dialog, and its answer becomes the roster name.
        home.findViewById(R.id.tvAdd).performClick();
        answerQuickEdit("Carol");
        // The box hides once the partner is added, and the title then shows the chosen name.
        AppHost.waitFor(() -> box.getVisibility() == View.GONE);
        assertTrue(conversation.getContact().isInRoster());
        assertEquals("Carol", home.getTitle().toString());
    }

    @Test
    public void anEmptyQuickEditIsNotPassedOn() {
        startService();
        ConversationsActivity home = home(null);
        List<String> passed = new ArrayList<>();
        // Calls quickEdit directly with a callback that only records what it is given.
        home.quickEdit("old", R.string.edit, value -> {
            passed.add(value);
            return null;
        });
        // A whitespace-only answer must not reach the callback, and the dialog must still close.
        answerQuickEdit("   ");
        assertTrue(passed.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
