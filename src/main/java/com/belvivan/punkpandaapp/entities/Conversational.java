package com.belvivan.punkpandaapp.entities;

import com.belvivan.punkpandaapp.xmpp.Jid;

/**
 * What a message belongs to: a chat with one address.
 */
public interface Conversational {
    Jid getJid();
}
