package com.belvivan.punkpandaapp.utils;

import android.net.Uri;

public class XmppUri {

    /**
     * Percent-encodes (UTF-8) what may not stand in a link path; '@' is kept: "a b@x" gives
     * "a%20b@x".
     */
    public static String lameUrlEncode(String input) {
        return Uri.encode(input, "@");
    }
}
