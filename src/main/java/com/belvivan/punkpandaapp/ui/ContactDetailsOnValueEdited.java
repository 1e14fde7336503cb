/*
 * Passes each edited string unchanged to the contact info activity's contact-name handler, so the
 * activity applies the rename, and always returns null.
 */
package com.belvivan.punkpandaapp.ui;

import com.belvivan.punkpandaapp.chatapp.View.Activity.ContactInfoActivity;

public final class ContactDetailsOnValueEdited implements XmppActivity.OnValueEdited {
    public final ContactInfoActivity activity;

    public ContactDetailsOnValueEdited(final ContactInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String onValueEdited(final String name) {

        activity.onContactNameEdited(name);
        return null;
    }
}
