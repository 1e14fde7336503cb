package com.belvivan.punkpandaapp.ui;

import android.view.View;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.entities.Contact;

/**
 * The conversation screen's click listener for "add" in the message-request box: it asks for a
 * name and adds the chat partner to the roster under that name.
 */
public class ConversationFragmentAddContactListener implements View.OnClickListener {
    private final ChatFragment fragment;

    public ConversationFragmentAddContactListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        XmppActivity activity = (XmppActivity) fragment.getActivity();
        if (activity == null || fragment.getConversation() == null) {
            return;
        }
        activity.quickEdit(fragment.getConversation().getContact().getDisplayName(), R.string.contact_name, new ConversationFragmentOnValueEdited(this));
    }

    void onContactNameEdited(String name) {
        XmppActivity activity = (XmppActivity) fragment.getActivity();
        if (activity == null || activity.xmppConnectionService == null) {
            return;
        }
        Contact contact = fragment.getConversation().getContact();
        contact.setServerName(name);
        activity.xmppConnectionService.createContact(contact, true);
        fragment.refresh();
    }
}
