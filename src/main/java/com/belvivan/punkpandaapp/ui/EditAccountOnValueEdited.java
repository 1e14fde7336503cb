package com.belvivan.punkpandaapp.ui;

public final class EditAccountOnValueEdited implements XmppActivity.OnValueEdited {
    public final EditAccountActivity activity;

    public EditAccountOnValueEdited(final EditAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String onValueEdited(final String name) {

        // Hands the edited name to the activity; this callback always returns null.
        activity._lambda$onEditYourNameClicked$5$EditAccountActivity(name);
        return null;
    }
}
