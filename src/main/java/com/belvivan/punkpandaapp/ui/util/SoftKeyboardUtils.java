/*
 * Hides the on-screen keyboard for an activity by handing it to Utils.hideKeyboard.
 */
package com.belvivan.punkpandaapp.ui.util;

import android.app.Activity;

import com.belvivan.punkpandaapp.chatapp.utils.Utils;

public class SoftKeyboardUtils {

    public static void hideSoftKeyboard(Activity activity) {
        Utils.hideKeyboard(activity);
    }
}
