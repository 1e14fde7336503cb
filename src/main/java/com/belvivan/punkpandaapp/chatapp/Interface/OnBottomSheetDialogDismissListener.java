/*
 * Reports whether a bottom sheet dialog ended with text or was cancelled.
 */
package com.belvivan.punkpandaapp.chatapp.Interface;

public interface OnBottomSheetDialogDismissListener {
    void onComplete(String text);

    void onCancel();
}
