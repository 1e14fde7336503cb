// Stand-in for Firebase Authentication's PhoneAuthProvider (firebase-auth is not served by any
// registry here): verifyPhoneNumber "sends" a random 6-digit code by printing it (stdout and logcat,
// tag FirebaseAuthStandIn) and answers onCodeSent on the main thread.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.UUID;

public class PhoneAuthProvider {
    private static final SecureRandom random = new SecureRandom();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        final OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        final Activity activity = options.activity;
        final String phone = options.phoneNumber == null ? "" : options.phoneNumber.trim();
        Handler main = new Handler(Looper.getMainLooper());
        if (!phone.matches("\\+[0-9]{6,15}")) {
            main.post(() -> {
                if (activity == null || !activity.isDestroyed()) {
                    // This gives a plain FirebaseException, while Firebase reports a malformed
                    // number as FirebaseAuthInvalidCredentialsException, a subclass.
                    callbacks.onVerificationFailed(new FirebaseException("The phone number " + phone + " is not valid"));
                }
            });
            return;
        }
        final String code = String.format("%06d", random.nextInt(1000000));
        final String verificationId = UUID.randomUUID().toString();
        synchronized (options.auth) {
            options.auth.sentCodes.put(verificationId, new String[]{code, phone});
        }
        String sms = "SMS to " + phone + ": your verification code is " + code + " (verification id " + verificationId + ")";
        System.out.println("FirebaseAuthStandIn: " + sms);
        Log.i("FirebaseAuthStandIn", sms);
        // callbacks bound to an activity are dropped once it is destroyed
        main.post(() -> {
            if (activity == null || !activity.isDestroyed()) {
                // Firebase may instead call onVerificationCompleted after instant verification or
                // SMS auto-retrieval, but this stub never does.
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
    }
}
