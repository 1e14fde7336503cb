package com.belvivan.punkpandaapp.xmpp;

import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Domainpart;
import org.jxmpp.jid.parts.Localpart;
import org.jxmpp.jid.parts.Resourcepart;
import org.jxmpp.stringprep.XmppStringprepException;

/**
 * An XMPP address. It is a CharSequence of its escaped form, so it can be shown and concatenated
 * like text. Two Jids are equal when their escaped forms are equal.
 */
public interface Jid extends CharSequence {

    /**
     * Parses "local@domain/resource" (escaped form). Text that is no valid address throws
     * IllegalArgumentException.
     */
    static Jid of(CharSequence jid) {
        try {
            return new XmppJid(JidCreate.from(jid.toString()));
        } catch (XmppStringprepException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Builds an address from its escaped parts; a null or empty resource gives a bare address.
     */
    static Jid ofEscaped(String local, String domain, String resource) {
        try {
            if (resource == null || resource.isEmpty()) {
                return new XmppJid(JidCreate.entityBareFrom(Localpart.from(local), Domainpart.from(domain)));
            }
            return new XmppJid(JidCreate.fullFrom(Localpart.from(local), Domainpart.from(domain), Resourcepart.from(resource)));
        } catch (XmppStringprepException e) {
            throw new IllegalArgumentException(e);
        }
    }

    Jid asBareJid();

    String toEscapedString();

    /**
     * The local part in escaped form, or null for a domain-only address.
     */
    String getEscapedLocal();

    Jid getDomain();

    @Override
    String toString();
}
