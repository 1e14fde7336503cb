package com.belvivan.punkpandaapp.ui.util;

import android.widget.ImageView;

import androidx.annotation.DimenRes;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.entities.Contact;
import com.belvivan.punkpandaapp.entities.Conversation;
import com.bumptech.glide.Glide;

/**
 * Puts a contact's avatar into an image view: the contact's photo when it has one, else the
 * placeholder picture.
 */
public class AvatarWorkerTask {

    public static void loadAvatar(Contact contact, ImageView imageView, @DimenRes int size) {
        String photo = contact == null || contact.getProfilePhoto() == null ? "" : contact.getProfilePhoto().trim();
        // A row view may be reused, so a load still running for its earlier contact is dropped.
        Glide.with(imageView).clear(imageView);
        if (photo.isEmpty()) {
            imageView.setImageResource(R.drawable.ic_contact_placeholder);
            return;
        }
        int pixels = imageView.getResources().getDimensionPixelSize(size);
        Glide.with(imageView)
                .load(photo)
                .override(pixels, pixels)
                .placeholder(R.drawable.ic_contact_placeholder)
                .error(R.drawable.ic_contact_placeholder)
                .into(imageView);
    }

    public static void loadAvatar(Conversation conversation, ImageView imageView, @DimenRes int size) {
        loadAvatar(conversation == null ? null : conversation.getContact(), imageView, size);
    }
}
