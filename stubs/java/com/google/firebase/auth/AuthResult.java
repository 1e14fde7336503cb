// Stand-in for Firebase Authentication's AuthResult (firebase-auth is not served by any registry
// here): the result of the FirebaseAuth stand-in's signInWithCredential.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
