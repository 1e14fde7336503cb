/*
 * Tests of XmppConnectionService that run under Robolectric against a real XMPP server, which is
 * reached through AppHost.prosodyctl for accounts and AppHost.xmppClient for a second client. Each
 * test registers fresh server users through register and builds services through startService.
 * tearDown destroys every controller still listed and then deletes every registered user. The
 * restart tests destroy the first controller and take it off the list before starting a second
 * service, so anything the second service sees must come back from storage rather than from
 * memory.
 */
package com.belvivan.punkpandaapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belvivan.punkpandaapp.AppHost;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.entities.Contact;
import com.belvivan.punkpandaapp.entities.Conversation;
import com.belvivan.punkpandaapp.entities.Message;
import com.belvivan.punkpandaapp.entities.RtpSessionStatus;
import com.belvivan.punkpandaapp.ui.util.Attachment;
import com.belvivan.punkpandaapp.xmpp.Jid;

import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jxmpp.jid.impl.JidCreate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The core's rules, run against the local prosody (stubs/servers.sh start): accounts stored and
 * restored, roster, file links, call log, mute.
 */
@RunWith(RobolectricTestRunner.class)
public class XmppConnectionServiceTest {
    /**
     * Every user registered in the current test, kept so tearDown deletes them from the server
     * even when an assertion fails partway.
     */
    private final List<String> users = new ArrayList<>();
    /**
     * Controllers of live services; a test that destroys one itself removes it here first, so
     * tearDown never destroys it a second time.
     */
    private final List<ServiceController<XmppConnectionService>> services = new ArrayList<>();

    /**
     * System.nanoTime makes each name unlikely to repeat an earlier run, and the password "pw-"
     * plus the name is the rule that account() and the client logins rely on; exit code 0 means
     * the server accepted the registration.
     */
    private String register() throws Exception {
        String user = "coretest" + System.nanoTime();
        assertEquals(0, AppHost.prosodyctl("register", user, "localhost", "pw-" + user));
        users.add(user);
        return user;
    }

    /**
     * create() runs only the create step of the service lifecycle; the controller is kept so the
     * service can be destroyed later.
     */
    private XmppConnectionService startService() {
        ServiceController<XmppConnectionService> controller = Robolectric.buildService(XmppConnectionService.class).create();
        services.add(controller);
        return controller.get();
    }

    /**
     * Builds an account that is not yet started, with resource "test" and the same "pw-" password
     * that register gave the server user.
     */
    private static Account account(String user) {
        Account account = new Account(Jid.ofEscaped(user, "localhost", null), "pw-" + user);
        account.setResource("test");
        account.setHostname("localhost");
        return account;
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 seconds in all, then checks once more so
     * that a timeout fails the test instead of letting it carry on.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @After
    public void tearDown() throws Exception {
        for (ServiceController<XmppConnectionService> controller : services) {
            controller.destroy();
        }
        for (String user : users) {
            AppHost.prosodyctl("deluser", user + "@localhost");
        }
    }

    @Test
    public void accountIsStoredLogsInAndIsRestoredAfterRestart() throws Exception {
        String user = register();
        XmppConnectionService service = startService();
        // Counted down by the service's account-created callback and awaited for up to 20 seconds
        // below.
        CountDownLatch created = new CountDownLatch(1);
        service.setOnAccountCreatedListener(new XmppConnectionService.OnAccountCreated() {
            @Override
            public void onAccountCreated(Account account) {
                created.countDown();
            }

            @Override
            public void informUser(int r) {
            }
        });
        Account account = account(user);
        service.startAccount(account);
        assertTrue(created.await(20, TimeUnit.SECONDS));
        assertTrue(account.isOnlineAndConnected());

        // remove(0) takes the only controller, so the restarted service must rebuild its single
        // account from storage and log in again by itself, which waitFor allows time for.
        services.remove(0).destroy();
        XmppConnectionService restarted = startService();
        assertEquals(1, restarted.getAccounts().size());
        Account restored = restarted.getAccounts().get(0);
        assertEquals(user + "@localhost", restored.getJid().toEscapedString());
        waitFor(restored::isOnlineAndConnected);
    }

    @Test
    public void createdContactIsOnTheRosterWithItsNameAndFileLinksAreAttachments() throws Exception {
        String user = register();
        String sender = register();
        XmppConnectionService service = startService();
        Account account = account(user);
        service.startAccount(account);
        waitFor(account::isOnlineAndConnected);
        Jid senderJid = Jid.of(sender + "@localhost");
        // Asserting that no entry exists first shows that the entry found after createContact
        // comes from this test.
        assertNull(account.getRoster().findContactOrNull(senderJid));
        Contact contact = account.getRoster().getContact(senderJid);
        contact.setServerName("Sender Name");
        service.createContact(contact, true);
        waitFor(() -> account.getRoster().findContactOrNull(senderJid) != null);

        XMPPTCPConnection connection = AppHost.xmppClient(sender, "pw-" + sender);
        connection.connect().login();
        // Each of these two messages carries its URL both as the body and in a jabber:x:oob
        // element; together with the plain "hello" they make the three messages waited for below.
        for (String name : new String[]{"one.png", "two.jpg"}) {
            String url = "http://127.0.0.1:8099/pictures/" + name;
            connection.sendStanza(connection.getStanzaFactory().buildMessageStanza().to(JidCreate.from(user + "@localhost"))
                    .setBody(url).addExtension(StandardExtensionElement.builder("x", "jabber:x:oob").addElement("url", url).build()).build());
        }
        connection.sendStanza(connection.getStanzaFactory().buildMessageStanza().to(JidCreate.from(user + "@localhost")).setBody("hello").build());
        Conversation conversation = service.findOrCreateConversation(account, senderJid, false, true);
        waitFor(() -> conversation.getMessages().size() == 3);
        connection.disconnect();

        assertEquals("Sender Name", conversation.getName());
        List<Attachment> attachments = new ArrayList<>();
        // The two oob messages give two attachments, and the one sent second (two.jpg) is expected
        // first.
        service.getAttachments(conversation, 0, attachments::addAll);
        assertEquals(2, attachments.size());
        assertEquals("http://127.0.0.1:8099/pictures/two.jpg", attachments.get(0).getUri().toString());
        // The last message, "hello", has no oob element and stays plain text.
        assertEquals(Message.TYPE_TEXT, conversation.getLatestMessage().getType());
    }

    @Test
    public void callLogMessagesAreFoundByTypeAndDeleted() {
        // The "calllog" user is never registered, so this test relies only on local storage, not
        // on a login.
        XmppConnectionService service = startService();
        Account account = account("calllog");
        service.startAccount(account);
        Jid with = Jid.of("friend@localhost");
        // startCall marks the manager busy and endCall clears it, as the two asserts check.
        service.getJingleConnectionManager().startCall();
        assertTrue(service.getJingleConnectionManager().isBusy());
        // The asserts below read this call as answered, audio only, lasting 42000, and the second
        // endCall as a missed call.
        service.getJingleConnectionManager().endCall(account, with, true, true, 42000);
        assertFalse(service.getJingleConnectionManager().isBusy());
        // A text message between the calls, which the lookup by TYPE_RTP_SESSION must leave out
        // for the count to be exactly 2.
        service.sendMessage(service.findConversationByJid(with), "not a call");
        service.getJingleConnectionManager().endCall(account, with, false, false, 0);

        List<Message> calls = service.databaseBackend.findMessagesByType(service, account, Message.TYPE_RTP_SESSION, true);
        assertEquals(2, calls.size());
        // Both calls may be stored within one millisecond, so either can come first.
        Message missedCall = calls.get(RtpSessionStatus.of(calls.get(0).getBody()).isMissedCall ? 0 : 1);
        Message answeredCall = calls.get(missedCall == calls.get(0) ? 1 : 0);
        RtpSessionStatus missed = RtpSessionStatus.of(missedCall.getBody());
        assertTrue(missed.isMissedCall && !missed.successful && !missed.isAudioOnly);
        RtpSessionStatus answered = RtpSessionStatus.of(answeredCall.getBody());
        assertTrue(answered.successful && answered.isAudioOnly && !answered.isMissedCall);
        assertEquals(42000, answered.duration);
        assertEquals(Message.STATUS_SEND, answeredCall.getStatus());

        // The service must hand back the same conversation object the message points to; otherwise
        // removeMessage would not change the list counted at the end.
        Conversation conversation = service.findConversationByJid(missedCall.getConversation().getJid());
        assertSame(conversation, missedCall.getConversation());
        // Memory and database are cleared in two separate steps; afterwards one call stays stored
        // and the conversation keeps two messages, the text and the answered call.
        conversation.removeMessage(missedCall);
        service.databaseBackend.deleteMessage(missedCall);
        assertEquals(1, service.databaseBackend.findMessagesByType(service, account, Message.TYPE_RTP_SESSION, true).size());
        assertEquals(2, conversation.getMessages().size());
    }

    @Test
    public void muteIsStoredAndConversationsAreFoundByUuidAndJid() {
        XmppConnectionService service = startService();
        Account account = account("mute");
        service.startAccount(account);
        // Created with the resource "/phone"; the lookup after the restart uses the bare address
        // and still expects this same conversation.
        Conversation conversation = service.findOrCreateConversation(account, Jid.of("friend@localhost/phone"), false, false);
        assertFalse(conversation.isMuted());
        // Muted for one hour from now, so the mute has not run out by the time the restarted
        // service checks it.
        conversation.setMutedTill(System.currentTimeMillis() + 3600_000L);
        // Storing the change here is what lets the restarted service find the conversation muted.
        service.updateConversation(conversation);

        services.remove(0).destroy();
        XmppConnectionService restarted = startService();
        Conversation restored = restarted.findConversationByUuid(conversation.getUuid());
        assertNotNull(restored);
        assertTrue(restored.isMuted());
        assertSame(restored, restarted.findConversationByJid(Jid.of("friend@localhost")));
    }
}
