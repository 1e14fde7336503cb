package com.belvivan.punkpandaapp.entities;

import com.belvivan.punkpandaapp.xmpp.Jid;

import java.util.UUID;

/**
 * One message of a conversation: a text, a file link or a call-log entry.
 */
public class Message extends AbstractEntity {
    public static final int STATUS_RECEIVED = 0;
    public static final int STATUS_UNSEND = 1;
    public static final int STATUS_SEND = 2;
    public static final int STATUS_SEND_FAILED = 3;

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_FILE = 2;
    public static final int TYPE_RTP_SESSION = 6;

    private final Conversation conversation;
    private final Jid counterpart;
    private final String body;
    private final int type;
    private final long timeSent;
    private int status;

    /**
     * A new message in the conversation, with the conversation's partner as counterpart, sent now.
     */
    public Message(Conversation conversation, String body, int type, int status) {
        this(UUID.randomUUID().toString(), conversation, conversation.getJid(), body, status, type, System.currentTimeMillis());
    }

    public Message(String uuid, Conversation conversation, Jid counterpart, String body, int status, int type, long timeSent) {
        this.uuid = uuid;
        this.conversation = conversation;
        this.counterpart = counterpart;
        this.body = body;
        this.status = status;
        this.type = type;
        this.timeSent = timeSent;
    }

    public Conversational getConversation() {
        return conversation;
    }

    public Jid getCounterpart() {
        return counterpart;
    }

    public String getBody() {
        return body;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The time shown for the message; messages are not merged, so it is the time sent.
     */
    public long getMergedTimeSent() {
        return timeSent;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Message && uuid.equals(((Message) o).uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }
}
