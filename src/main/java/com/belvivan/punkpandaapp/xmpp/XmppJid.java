/*
 * Wraps a parsed jxmpp address behind the app's Jid interface. toString and toEscapedString both
 * return the wrapped address's string, and every CharSequence method and the equality and hash
 * work on that same string, so any two Jid objects with one escaped form are equal.
 */
package com.belvivan.punkpandaapp.xmpp;

import org.jxmpp.jid.parts.Localpart;

/**
 * The Jid of the app, kept as a parsed org.jxmpp address.
 */
class XmppJid implements Jid {
    private final org.jxmpp.jid.Jid jid;

    XmppJid(org.jxmpp.jid.Jid jid) {
        this.jid = jid;
    }

    @Override
    public Jid asBareJid() {
        // An address without a resource is already bare, so the same object is returned instead of
        // a new wrapper.
        return jid.hasNoResource() ? this : new XmppJid(jid.asBareJid());
    }

    @Override
    public String toEscapedString() {
        return jid.toString();
    }

    @Override
    public String getEscapedLocal() {
        Localpart local = jid.getLocalpartOrNull();
        return local == null ? null : local.toString();
    }

    @Override
    public Jid getDomain() {
        // Always a new wrapper around the domain-only address, with no local part and no resource.
        return new XmppJid(jid.asDomainBareJid());
    }

    /**
     * Each CharSequence call goes through toString, so indices and lengths match the escaped form.
     */
    @Override
    public int length() {
        return toString().length();
    }

    @Override
    public char charAt(int index) {
        return toString().charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return toString().subSequence(start, end);
    }

    @Override
    public boolean equals(Object o) {
        // Accepts any Jid implementation, comparing by escaped string only.
        return o instanceof Jid && toEscapedString().equals(((Jid) o).toEscapedString());
    }

    @Override
    public int hashCode() {
        return toEscapedString().hashCode();
    }

    @Override
    public String toString() {
        return jid.toString();
    }
}
