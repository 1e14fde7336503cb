// Stand-in for Firebase Authentication's AuthResult (firebase-auth is not served by any registry
// here): the result type of the FirebaseAuth stand-in's signInWithCredential; the app reads only
// whether the task succeeded, and the signed-in user through FirebaseAuth.getCurrentUser().
package com.google.firebase.auth;

public interface AuthResult {
}
