package com.belvivan.punkpandaapp.ui;

public final class ConversationFragmentOnValueEdited implements XmppActivity.OnValueEdited {
    public final ConversationFragment$5 owner;

    public ConversationFragmentOnValueEdited(final ConversationFragment$5 owner) {
        this.owner = owner;
    }

    @Override
    public final String onValueEdited(final String value) {

        // Hands the edited value to owner; this callback always returns null.
        owner._lambda$onClick$0$ConversationFragment$5(value);
        return null;
    }
}
