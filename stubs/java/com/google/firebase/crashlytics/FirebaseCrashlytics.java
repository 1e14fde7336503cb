// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (used while the real
// com.google.firebase:firebase-crashlytics is not on the build): recordException logs the
// exception with its stack trace (logcat tag FirebaseCrashlytics) instead of uploading it.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void recordException(Throwable throwable) {
        if (throwable != null) {
            Log.e("FirebaseCrashlytics", "recorded non-fatal exception", throwable);
        }
    }
}
