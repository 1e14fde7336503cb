// Stand-in for Firebase Authentication's GetTokenResult (firebase-auth is not served by any registry
// here): the id token of the FirebaseUser stand-in.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
