/*
 * Builds a display form of an address that colours code points written in a script other than the
 * one most common in their part. style writes the local part, an '@' and the domain into one
 * builder, leaving out any resource, and hands each part to append. append counts scripts per
 * part, picks the most frequent one, copies the part, then spans every code point of another
 * counted script.
 */
package com.belvivan.punkpandaapp.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.belvivan.punkpandaapp.xmpp.Jid;

import java.util.EnumMap;
import java.util.Map;

public class IrregularUnicodeDetector {

    /**
     * The bare address as text in which letters of a script other than the main script of their
     * part (local part or domain) are coloured, so look-alike addresses stand out: in
     * "pаypal@example" the Cyrillic "а" is coloured.
     */
    public static CharSequence style(Context context, Jid jid) {
        // One colour for every outlier span in both parts.
        int color = ContextCompat.getColor(context, android.R.color.holo_red_dark);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String local = jid.getEscapedLocal();
        if (local != null) {
            append(builder, local, color);
            builder.append('@');
        }
        append(builder, jid.getDomain().toEscapedString(), color);
        return builder;
    }

    private static void append(SpannableStringBuilder builder, String part, int color) {
        // EnumMap keeps scripts in enum order, which decides ties in the loop below.
        Map<Character.UnicodeScript, Integer> counts = new EnumMap<>(Character.UnicodeScript.class);
        // Steps by code point, not by char, so a character made of a surrogate pair is looked at
        // once.
        for (int i = 0; i < part.length(); i += Character.charCount(part.codePointAt(i))) {
            Character.UnicodeScript script = Character.UnicodeScript.of(part.codePointAt(i));
            if (isOwnScript(script)) {
                Integer count = counts.get(script);
                counts.put(script, count == null ? 1 : count + 1);
            }
        }
        // Only a strictly larger count replaces main, so on a tie the script earliest in enum
        // order wins; a part with no counted script leaves main null and nothing in it is
        // coloured.
        Character.UnicodeScript main = null;
        for (Map.Entry<Character.UnicodeScript, Integer> entry : counts.entrySet()) {
            if (main == null || entry.getValue() > counts.get(main)) {
                main = entry.getKey();
            }
        }
        // Span offsets are relative to the whole builder, so the part's start is taken before
        // appending; for the domain this start already includes the local part and '@'.
        int start = builder.length();
        builder.append(part);
        for (int i = 0; i < part.length(); i += Character.charCount(part.codePointAt(i))) {
            Character.UnicodeScript script = Character.UnicodeScript.of(part.codePointAt(i));
            // A code point whose script is not counted is never coloured, even when main is null;
            // each coloured code point gets its own span covering both chars of a surrogate pair.
            if (isOwnScript(script) && script != main) {
                builder.setSpan(new ForegroundColorSpan(color), start + i, start + i + Character.charCount(part.codePointAt(i)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * COMMON, INHERITED and UNKNOWN cover characters shared across scripts, such as digits and
     * punctuation, so they neither vote for nor stand out from the main script.
     */
    private static boolean isOwnScript(Character.UnicodeScript script) {
        return script != Character.UnicodeScript.COMMON && script != Character.UnicodeScript.INHERITED && script != Character.UnicodeScript.UNKNOWN;
    }
}
