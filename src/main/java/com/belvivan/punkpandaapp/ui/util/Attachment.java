package com.belvivan.punkpandaapp.ui.util;

import android.net.Uri;

/**
 * A file a conversation's message links to: the file's address and its type.
 */
public class Attachment {
    private final Uri uri;
    private final String mime;

    public Attachment(Uri uri, String mime) {
        this.uri = uri;
        this.mime = mime;
    }

    public Uri getUri() {
        return uri;
    }

    public String getMime() {
        return mime;
    }
}
