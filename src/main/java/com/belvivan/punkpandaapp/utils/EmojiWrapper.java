package com.belvivan.punkpandaapp.utils;

import androidx.emoji2.text.EmojiCompat;

public class EmojiWrapper {

    /**
     * Marks the emoji in the text for drawing with the bundled emoji font once EmojiCompat has
     * loaded it; until then the text is returned as it is.
     */
    public static CharSequence transform(CharSequence input) {
        if (input != null && EmojiCompat.isConfigured() && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(input);
        }
        return input;
    }
}
