package com.belvivan.punkpandaapp.ui;

public final class ContactDetailsOnValueEdited implements XmppActivity.OnValueEdited {
    public final ContactDetailsActivity activity;

    public ContactDetailsOnValueEdited(final ContactDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String onValueEdited(final String name) {

        // Hands the edited name to the activity; this callback always returns null.
        activity._lambda$onOptionsItemSelected$3$ContactDetailsActivity(name);
        return null;
    }
}
