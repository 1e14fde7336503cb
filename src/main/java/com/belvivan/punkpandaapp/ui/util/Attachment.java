package com.belvivan.punkpandaapp.ui.util;

import android.net.Uri;

/**
 * A file a conversation's message links to: the message's uuid, the file's address and its type.
 */
public class Attachment {
    private final String uuid;
    private final Uri uri;
    private final String mime;

    public Attachment(String uuid, Uri uri, String mime) {
        this.uuid = uuid;
        this.uri = uri;
        this.mime = mime;
    }

    public String getUuid() {
        return uuid;
    }

    public Uri getUri() {
        return uri;
    }

    public String getMime() {
        return mime;
    }
}
