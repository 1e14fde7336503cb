// Stand-in for com.google.firebase.FirebaseException (firebase-common; used here only while the
// real Firebase Crashlytics, which would bring it, is not on the build): the error type of the
// Firebase Auth stand-in's callbacks.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
