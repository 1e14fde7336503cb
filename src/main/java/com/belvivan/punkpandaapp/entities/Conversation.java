package com.belvivan.punkpandaapp.entities;

import com.belvivan.punkpandaapp.xmpp.Jid;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat of an account with one address. Messages are kept oldest first.
 */
public class Conversation extends AbstractEntity implements Conversational {
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private final Account account;
    private final Jid jid;
    private final int mode;
    private final long created;
    private long mutedTill;
    private final List<Message> messages = new CopyOnWriteArrayList<>();
    private final MucOptions mucOptions = new MucOptions();

    public Conversation(Account account, Jid jid, int mode) {
        this(UUID.randomUUID().toString(), account, jid, mode, System.currentTimeMillis(), 0);
    }

    public Conversation(String uuid, Account account, Jid jid, int mode, long created, long mutedTill) {
        this.uuid = uuid;
        this.account = account;
        this.jid = jid.asBareJid();
        this.mode = mode;
        this.created = created;
        this.mutedTill = mutedTill;
    }

    public Account getAccount() {
        return account;
    }

    @Override
    public Jid getJid() {
        return jid;
    }

    public int getMode() {
        return mode;
    }

    public long getCreated() {
        return created;
    }

    public long getMutedTill() {
        return mutedTill;
    }

    /**
     * Notifications stay off until that time (milliseconds); 0 or a past time means not muted.
     */
    public void setMutedTill(long mutedTill) {
        this.mutedTill = mutedTill;
    }

    public boolean isMuted() {
        return System.currentTimeMillis() < mutedTill;
    }

    public Contact getContact() {
        return account.getRoster().getContact(jid);
    }

    public boolean isBlocked() {
        return account.getBlocklist().contains(jid);
    }

    /**
     * The contact's name, or the address itself when the contact has no name.
     */
    public CharSequence getName() {
        Contact contact = getContact();
        return contact.hasName() ? contact.getDisplayName() : jid;
    }

    /**
     * Rooms are not joined by the app, so no conversation is known to be a members-only room
     * that shows real addresses.
     */
    public boolean isPrivateAndNonAnonymous() {
        return false;
    }

    public MucOptions getMucOptions() {
        return mucOptions;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public Message getLatestMessage() {
        Message latest = null;
        for (Message message : messages) {
            latest = message;
        }
        return latest;
    }

    public void add(Message message) {
        messages.add(message);
    }

    public void removeMessage(Message message) {
        messages.remove(message);
    }
}
