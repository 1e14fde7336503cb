/*
 * Passes an edited string unchanged to the account settings activity as the user's own new name;
 * the return value is null in every case.
 */
package com.belvivan.punkpandaapp.ui;

import com.belvivan.punkpandaapp.chatapp.View.Activity.AccountSettingActivity;

public final class EditAccountOnValueEdited implements XmppActivity.OnValueEdited {
    public final AccountSettingActivity activity;

    public EditAccountOnValueEdited(final AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String onValueEdited(final String name) {

        activity.onYourNameEdited(name);
        return null;
    }
}
