package com.belvivan.punkpandaapp.entities;

import com.belvivan.punkpandaapp.xmpp.Jid;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The contacts an account knows, by bare address. Only contacts marked in roster are on the
 * server's roster; the others are known locally (for example a blocked address or a chat partner).
 */
public class Roster {
    private final Account account;
    private final Map<Jid, Contact> contacts = new ConcurrentHashMap<>();

    public Roster(Account account) {
        this.account = account;
    }

    /**
     * The contact of that address, created locally when unknown.
     */
    public Contact getContact(Jid jid) {
        return contacts.computeIfAbsent(jid.asBareJid(), bare -> new Contact(account, bare));
    }

    /**
     * The contact of that address when it is on the roster, else null.
     */
    public Contact findContactOrNull(Jid jid) {
        Contact contact = jid == null ? null : contacts.get(jid.asBareJid());
        return contact != null && contact.isInRoster() ? contact : null;
    }

    public List<Contact> getContacts() {
        return new ArrayList<>(contacts.values());
    }
}
