// Stand-in for Firebase Authentication's FirebaseAuth (com.google.firebase:firebase-auth, not served by
// any registry here): a plain phone sign-in service on this machine. PhoneAuthProvider "sends" a code
// by printing it; signInWithCredential accepts the code sent for that verification id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** Verification id -> the code sent and the phone number it was sent to. */
    final Map<String, String[]> sentCodes = new HashMap<>();
    private final Map<String, String> uidByPhone = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** An already-completed task: succeeds when the code matches the one sent for the id. */
    public synchronized Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String[] sent = credential == null ? null : sentCodes.get(credential.getVerificationId());
        if (sent == null) {
            return Tasks.forException(new FirebaseException("The verification id is not valid; request a new code"));
        }
        if (credential.getSmsCode() == null || !sent[0].equals(credential.getSmsCode().trim())) {
            return Tasks.forException(new FirebaseException("The verification code is not valid"));
        }
        sentCodes.remove(credential.getVerificationId());
        String phone = sent[1];
        String uid = uidByPhone.get(phone);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
            uidByPhone.put(phone, uid);
        }
        currentUser = new FirebaseUser(uid);
        return Tasks.forResult(new AuthResult() {
        });
    }
}
