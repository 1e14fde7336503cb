/*
 * Passes an edited value straight to the owning add-contact listener's contact-name handler and
 * always returns null, leaving all handling to that owner.
 */
package com.belvivan.punkpandaapp.ui;

public final class ConversationFragmentOnValueEdited implements XmppActivity.OnValueEdited {
    public final ConversationFragmentAddContactListener owner;

    public ConversationFragmentOnValueEdited(final ConversationFragmentAddContactListener owner) {
        this.owner = owner;
    }

    @Override
    public final String onValueEdited(final String value) {

        owner.onContactNameEdited(value);
        return null;
    }
}
