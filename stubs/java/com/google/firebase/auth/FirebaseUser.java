// Stand-in for Firebase Authentication's FirebaseUser (firebase-auth is not served by any registry
// here): the user signed in by the FirebaseAuth stand-in, with an id token made at sign-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseUser {
    private final String uid;
    private final String idToken;

    FirebaseUser(String uid) {
        this.uid = uid;
        this.idToken = "standin." + uid + "." + UUID.randomUUID().toString().replace("-", "");
    }

    public String getUid() {
        return uid;
    }

    /** Already completed, as a cached token is on a phone. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(idToken));
    }
}
