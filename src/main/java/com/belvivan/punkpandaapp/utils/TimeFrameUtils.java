package com.belvivan.punkpandaapp.utils;

import android.content.Context;

import com.belvivan.punkpandaapp.R;

public class TimeFrameUtils {
    private static final long[] FRAMES = {7L * 24 * 3600 * 1000, 24L * 3600 * 1000, 3600L * 1000, 60L * 1000, 1000L};
    private static final int[] UNITS = {R.plurals.weeks, R.plurals.days, R.plurals.hours, R.plurals.minutes, R.plurals.seconds};

    /**
     * A span of time in words of the app's language, in the largest unit that measures it
     * exactly: 3,600,000 gives "1 hour", 5,400,000 gives "90 minutes".
     */
    public static String resolve(Context context, long millis) {
        int i = 0;
        while (i < FRAMES.length - 1 && (millis < FRAMES[i] || millis % FRAMES[i] != 0)) {
            i++;
        }
        int count = (int) (millis / FRAMES[i]);
        return context.getResources().getQuantityString(UNITS[i], count, count);
    }
}
