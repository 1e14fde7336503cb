package com.belvivan.punkpandaapp.utils;

import java.nio.charset.StandardCharsets;

public class XmppUri {

    /**
     * Percent-encodes every byte (UTF-8) that is not a letter, digit, '-', '.', '_', '~' or '@',
     * so an address can stand in a link path: "a b@x" gives "a%20b@x".
     */
    public static String lameUrlEncode(String input) {
        StringBuilder builder = new StringBuilder();
        for (byte b : input.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-._~@".indexOf(c) >= 0) {
                builder.append(c);
            } else {
                builder.append(String.format("%%%02X", b & 0xff));
            }
        }
        return builder.toString();
    }
}
