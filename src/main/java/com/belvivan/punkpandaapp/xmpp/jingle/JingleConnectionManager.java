package com.belvivan.punkpandaapp.xmpp.jingle;

import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.entities.Conversation;
import com.belvivan.punkpandaapp.entities.Message;
import com.belvivan.punkpandaapp.entities.RtpSessionStatus;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.xmpp.Jid;

/**
 * Keeps track of the one call that may run at a time and records each call, when it ends, as a
 * call-log message of the conversation with the called address.
 */
public class JingleConnectionManager {
    private final XmppConnectionService service;
    private volatile boolean busy = false;

    public JingleConnectionManager(XmppConnectionService service) {
        this.service = service;
    }

    public boolean isBusy() {
        return busy;
    }

    public void startCall() {
        busy = true;
    }

    /**
     * Ends the running call. A call that never connected is recorded as missed and unsuccessful,
     * with no duration; the app only places calls, so the entry is outgoing (sent).
     */
    public void endCall(Account account, Jid with, boolean audioOnly, boolean connected, long durationMillis) {
        busy = false;
        RtpSessionStatus status = new RtpSessionStatus(connected, durationMillis, audioOnly, !connected);
        Conversation conversation = service.findOrCreateConversation(account, with.asBareJid(), false, false);
        Message message = new Message(conversation, status.toString(), Message.TYPE_RTP_SESSION, Message.STATUS_SEND);
        service.addMessage(conversation, message);
    }
}
