package com.belvivan.punkpandaapp.ui.util;

import android.net.Uri;

/**
 * A file a conversation's message links to.
 */
public class Attachment {
    private final Uri uri;

    public Attachment(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
