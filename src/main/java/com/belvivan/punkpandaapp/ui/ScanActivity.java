package com.belvivan.punkpandaapp.ui;

import android.app.Activity;

/**
 * The QR-code scanner's screen. Scanning needs the camera, a device that is not rebuilt here, and
 * nothing in the app asks for a scan; only the permission hand-off that other screens call exists.
 */
public class ScanActivity extends Activity {
    private static final int REQUEST_CAMERA_FOR_SCAN = 1;

    /**
     * Whether the permission result is the scanner's own request. Results of other requests (such
     * as the contacts permission) are left to the caller.
     */
    public static boolean onRequestPermissionResult(Activity activity, int requestCode, int[] grantResults) {
        return requestCode == REQUEST_CAMERA_FOR_SCAN;
    }
}
