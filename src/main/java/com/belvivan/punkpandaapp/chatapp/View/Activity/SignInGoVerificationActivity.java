/*
 * Carries out the second step of phone sign-in. On creation it reads the number and link from
 * Hawk, or from saved state, removes them from Hawk, and asks Firebase phone auth for a code,
 * starting a 90-second resend lock. A complete PIN goes to Firebase by default. After an API
 * resend that returns a link, PINs go straight to the sign-in API instead. After Firebase sign-in,
 * signInGo sends the link, Firebase ID token and code to the API, saves the returned user, updates
 * the host and decrypts the XMPP password. It starts the first XMPP account only if the service
 * holds none and then opens the conversations screen. The verification id passes from onCodeSent
 * to PIN entry through Hawk.
 */
package com.belvivan.punkpandaapp.chatapp.View.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belvivan.punkpandaapp.Config;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.utils.EncryptionUtils;
import com.belvivan.punkpandaapp.chatapp.utils.MainApplication;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.ConversationsActivity;
import com.belvivan.punkpandaapp.ui.XmppActivity;
import com.belvivan.punkpandaapp.xmpp.Jid;
import com.orhanobut.hawk.Hawk;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SignInGoVerificationActivity extends XmppActivity implements XmppConnectionService.OnAccountCreated {
    private TextView tvCheckYourSmsMessages;
    private TextView codeMessage;
    private PinEntryEditText pinEntryEditText;
    private String mobileNumber = "";
    /**
     * True while no countdown is running. Both resend paths return early while it is false.
     */
    private boolean isCanResendCode = true;
    /**
     * Sent with resendCode and signInGo, and later used as the key that decrypts the XMPP
     * password. A successful resendCode response that includes a link replaces it.
     */
    private String link = "";
    /**
     * Set to true only by a successful resendCode response that includes a link. From then on PINs
     * skip Firebase, and signInGo sends no Firebase token.
     */
    private boolean isVerifyByApi = false;

    /**
     * Created by startTimer only while null and reused after that. stopTimer sets it back to null.
     */
    private CountDownTimer mCountDownTimer = null;

    @Override
    public void onBackendConnected() {
        try {
            // Any exception here is printed and ignored, so a failed registration of the listener
            // does not affect the screen.
            xmppConnectionService.setOnAccountListChangedListener((MainApplication) getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_go_verification);

        initView();
        // A recreated screen (e.g. after rotation) takes them back from its saved state, since
        // setParameter removed them from Hawk.
        if (savedInstanceState != null) {
            mobileNumber = savedInstanceState.getString("mobileNumber", "");
            link = savedInstanceState.getString("userLink", "");
        }
        setParameter();
        setAction();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mobileNumber", mobileNumber);
        outState.putString("userLink", link);
    }

    @Override
    protected void onDestroy() {
        // The resend countdown would otherwise keep updating this screen's views after it is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        tvCheckYourSmsMessages = findViewById(R.id.tvCheckYourSmsMessages);
        codeMessage = findViewById(R.id.codeMessage);
        pinEntryEditText = findViewById(R.id.pinEntryEditText);
        mobileNumber = Hawk.get("mobileNumber", "");
        // The null check and trim leave the number blank or clean before it is shown and passed to
        // Firebase.
        mobileNumber = mobileNumber == null ? "" : mobileNumber.trim();
        // The link is not trimmed or null-checked.
        link = Hawk.get("userLink", "");
        // Sets the PIN field to numeric input.
        pinEntryEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void setParameter() {
        tvCheckYourSmsMessages.setText(this.getString(R.string.check_your_your_sms_messages, mobileNumber + ""));
        // The values are consumed here so a later visit cannot reuse them. They are saved again
        // only after Firebase sign-in succeeds; a recreated screen keeps them in its saved state.
        Hawk.delete("mobileNumber");
        Hawk.delete("userLink");
        // This runs on every creation, including recreation, so each new instance requests a fresh
        // code. isCanResendCode always starts true here.
        resendCodeVerificationByFirebase();
    }

    private void setAction() {
        pinEntryEditText.setOnPinEnteredListener(pinText -> {
            Utils.hideKeyboard(this);
            // An empty or blank PIN is ignored. Otherwise isVerifyByApi picks the verification
            // path.
            if (pinText != null && !pinText.toString().trim().isEmpty()) {
                String code = pinText.toString().trim();
                if (isVerifyByApi) {
                    signInGo(code);
                } else {
                    activatePhoneWithFirebase(code);
                }
            }
        });
    }

    //region verifyPhoneNumberWithCode
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks =
            new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                @Override
                public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
                    // Firebase calls this when it verifies the number without manual entry. The
                    // PIN field is bypassed, and the credential may carry no SMS code.
                    signInWithPhoneAuthCredential(credential);
                }

                @Override
                public void onVerificationFailed(@NonNull FirebaseException e) {
                    // Dismisses the progress indicator shown when the code was requested.
                    dismissProgress();
                    // No code was sent, so the resend lock is lifted and the reason is shown.
                    stopTimer();
                    Utils.showFailAlert(SignInGoVerificationActivity.this, getString(R.string.failure), e.getMessage());
                }

                @Override
                public void onCodeSent(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken token) {
                    dismissProgress();
                    Utils.showSuccessAlert(SignInGoVerificationActivity.this, getString(R.string.successful_operation));
                    // Read by activatePhoneWithFirebase. A PIN entered before this runs finds no
                    // id and is rejected.
                    Hawk.put("verificationId", verificationId);
                    Hawk.put("resendToken", token);
                }
            };

    private void resendCodeVerificationByFirebase() {
        // This check comes before showProgress, so a locked resend shows nothing at all.
        if (!isCanResendCode) {
            return;
        }

        showProgress();

        // With no number, no request is made and no timer starts, leaving resend available.
        if (mobileNumber == null || mobileNumber.trim().isEmpty()) {
            dismissProgress();
            Toast.makeText(this, getString(R.string.mobile_number_cant_be_empty), Toast.LENGTH_LONG).show();
            return;
        }

        // Firebase gets 60 seconds for this request while the local resend lock lasts 90.
        // onVerificationFailed ends the lock early.
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                .setPhoneNumber(mobileNumber)       // Phone number to verify
                .setTimeout(60L, TimeUnit.SECONDS)  // Timeout and unit
                .setActivity(this)                  // Activity (for callback binding)
                .setCallbacks(mCallbacks)           // OnVerificationStateChangedCallbacks
                .build());
        startTimer();
    }

    private void activatePhoneWithFirebase(String code) {
        String verificationId = Hawk.get("verificationId", "");
        // The default of "" means no code has been sent. The user is asked to request a new one
        // instead of failing later inside Firebase.
        if (verificationId.isEmpty()) {
            Utils.showFailAlert(this, getString(R.string.enter_mobile_number), getString(R.string.request_new_verification_code));
            return;
        }

        showProgress();
        // This only pairs the id with the typed code. Whether the code matches is decided by
        // signInWithCredential.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(credential);
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        showProgress();
        // Because the listener is bound to this activity, Firebase drops it when the activity
        // stops, and the callback never runs.
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        Toast.makeText(this, R.string.success_login_by_firebase, Toast.LENGTH_LONG).show();
                        //region Save Data
                        Hawk.put("userLink", link);
                        Hawk.put("mobileNumber", mobileNumber);
                        // A credential from automatic verification can have a null SMS code, which
                        // becomes "" before it goes to the API.
                        String code = credential.getSmsCode();
                        code = code == null ? "" : code.trim();
                        //endregion

                        signInGo(code);
                    } else {
                        if (task.getException() != null) {
                            Log.e("SignInGoVerificationA", "signInWithPhoneAuthCredential:failure Error Message: " + task.getException().getMessage());
                            Utils.showFailAlert(SignInGoVerificationActivity.this, getString(R.string.failure),
                                    task.getException().getMessage());

                        } else {
                            Utils.showFailAlert(SignInGoVerificationActivity.this, getString(R.string.failure), getString(R.string.verification_code_not_valid));
                        }
                        Log.e("SignInGoVerificationA", "signInWithPhoneAuthCredential:failure Error Exception: ", task.getException());
                        // Progress is dismissed only on failure. On success it stays up until
                        // signInGo's API call answers.
                        dismissProgress();
                    }
                });
    }
    //endregion

    private void startTimer() {
        isCanResendCode = false;
        // The one-element array lets the anonymous timer update the text. 90000 ms is a lock of 90
        // seconds, ticking every 1000 ms.
        final String[] time = {Utils.millisToMinutesSeconds(90000, false, true)};
        codeMessage.setText(getString(R.string.resend_code_after, time[0]));

        // An existing timer is restarted, not rebuilt. After stopTimer sets it to null, the next
        // call creates a new one.
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(90000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // The click listener is cleared on every tick, so the resend text cannot be
                    // tapped until onFinish sets it again.
                    codeMessage.setOnClickListener(null);
                    time[0] = Utils.millisToMinutesSeconds(millisUntilFinished, false, true);
                    codeMessage.setText(getString(R.string.resend_code_after, time[0]));
                }

                public void onFinish() {
                    isCanResendCode = true;
                    codeMessage.setOnClickListener(SignInGoVerificationActivity.this::resendCodeAction);
                    codeMessage.setText(R.string.resend_code);
                }
            };
        }
        mCountDownTimer.start();
    }

    private void stopTimer() {
        // Lifts the lock and re-enables the resend text at once, without waiting for the
        // countdown.
        isCanResendCode = true;
        codeMessage.setText(R.string.resend_code);
        codeMessage.setOnClickListener(this::resendCodeAction);
        try {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCountDownTimer = null;
    }

    @SuppressLint("CheckResult")
    private void resendCode() {
        // The lock is taken before the request is sent, so repeated taps during the call return
        // here. An error lifts it again through stopTimer.
        if (!isCanResendCode) {
            return;
        }
        showProgress();

        startTimer();
        getApiModel().resendCode(link)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        registerPhoneResponse -> runOnUiThread(() -> {
                            dismissProgress();
                            if (registerPhoneResponse != null) {
                                if (registerPhoneResponse.isStatusFailure()) {
                                    Utils.showFailAlert(this,
                                            registerPhoneResponse.isThereMessage() ? registerPhoneResponse.message : getString(R.string.failure));
                                } else {
                                    String message = registerPhoneResponse.isThereMessage() ? registerPhoneResponse.message : getString(R.string.success);
                                    Utils.showSuccessAlert(this, message);

                                    // Switches later PIN entries to the API path with the new
                                    // link. A response without a link leaves both values
                                    // unchanged.
                                    if (registerPhoneResponse.isThereLink()) {
                                        link = registerPhoneResponse.link;
                                        isVerifyByApi = true;
                                    }
                                }
                            }
                        }),
                        throwable -> runOnUiThread(() -> {
                            dismissProgress();
                            stopTimer();
                            Utils.handlerApiError(this, throwable);
                        }));
    }

    @SuppressLint("CheckResult")
    private void signInGo(String code) {
        showProgress();
        String uid = null;
        String fbToken = null;
        // The Firebase token is fetched only on the Firebase path. On the API path fbToken and uid
        // stay null.
        if (!isVerifyByApi) {
            try {
                FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                Task<GetTokenResult> tokenResultTask = firebaseUser.getIdToken(false);
                // Any exception here, such as no signed-in user or no result, is caught. Whatever
                // was not yet assigned, token or uid, stays null.
                GetTokenResult result = tokenResultTask.getResult();
                fbToken = result.getToken().trim();
                uid = firebaseUser.getUid();
                // A blank token is sent as null.
                fbToken = fbToken.isEmpty() ? null : fbToken;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.d("SignInGoVerificationA", "signInGo uid: " + uid);
        Log.d("SignInGoVerificationA", "signInGo fbToken present: " + (fbToken != null));

        // Sends the link, the Firebase token (which may be null) and the code. A null response
        // only dismisses progress.
        getApiModel().signInGo(link, fbToken, code)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        newUserAPI -> {
                            long start = System.currentTimeMillis();
                            // The new thread only logs the elapsed time, then posts all handling
                            // to the main thread.
                            new Thread(() -> {

                                Log.d("DDDD", "signInGo: STATUS Finish: " + (System.currentTimeMillis() - start));

                                runOnUiThread(() -> {
                                    dismissProgress();
                                    if (newUserAPI != null) {
                                        if (newUserAPI.isStatusFailure()) {
                                            Utils.showFailAlert(this,
                                                    newUserAPI.isThereMessage() ? newUserAPI.message : getString(R.string.failure));
                                        } else {
                                            Toast.makeText(this, getString(R.string.congratulations_your_account_register_success), Toast.LENGTH_LONG).show();

                                            User user = new User();
                                            user.setAccessToken(newUserAPI.accessToken);
                                            user.setFirstName(newUserAPI.username);
                                            user.setUsername(newUserAPI.username);
                                            // The phone without its plus sign also becomes the
                                            // XMPP username below.
                                            user.setPhoneNumber(newUserAPI.phone.replace("+", ""));
                                            user.setToken(newUserAPI.token);
                                            user.setLink(link);
                                            user.setUsernameXmpp(user.getPhoneNumber());
                                            user.setEmail(newUserAPI.email);
                                            user.setRefreshToken(newUserAPI.refreshToken);
                                            user.setTyping(newUserAPI.isTyping);
                                            user.setOnline(newUserAPI.isOnline);
                                            user.setPublic(newUserAPI.isPublic);

                                            //region Save Host
                                            Hawk.put(Config.HOST_KEY, newUserAPI.host);
                                            // The raw host is saved to Hawk even when the response
                                            // has none. Config.HOST then falls back to
                                            // DEFAULT_HOST, and redefiningHost runs with the value
                                            // that was set.
                                            if (newUserAPI.isThereHost()) {
                                                Config.HOST = newUserAPI.host;
                                            } else {
                                                Config.HOST = Config.DEFAULT_HOST;
                                            }
                                            Utils.redefiningHost();
                                            //endregion

                                            try {
                                                // Any exception from saving the user or setting up
                                                // the account goes to Crashlytics and shows no
                                                // message; the user stays on this screen.
                                                Utils.setUser(user);
                                                goToNextActive(user);
                                            } catch (Exception e) {
                                                FirebaseCrashlytics.getInstance().recordException(e);
                                            }
                                        }
                                    }
                                });
                            }).start();
                        },
                        throwable -> runOnUiThread(() -> {
                            dismissProgress();
                            Utils.handlerApiError(this, throwable);
                        }));

    }

    private void goToNextActive(User user) {
        String usernameXmpp = user.getUsernameXmpp();
        String password;
        // The JID is built from the phone digits, the host set above and a new resource.
        String resource = Utils.createNewResource(this);

        Jid jid = Jid.ofEscaped(usernameXmpp, Config.HOST, resource);

        String encryptToken = user.getToken();
        // The token is decrypted with the link as the key to get the XMPP password. If decryption
        // fails or gives an empty result, no account is created and the failure is shown.
        String encryptAesKey = user.getLink();

        try {
            password = EncryptionUtils.decrypt(encryptToken, encryptAesKey);
        } catch (Exception e) {
            e.printStackTrace();
            password = "";
        }

        // An empty password also covers a failed decryption. It shows a failure and creates no
        // account.
        if (password.isEmpty()) {
            Utils.showFailAlert(this, getString(R.string.failure));
            return;
        }

        // The account uses the bare JID, and the resource and hostname are set on it separately.
        Account account = new Account(jid.asBareJid(), password);
        account.setResource(resource);
        account.setHostname(Config.HOST);
        account.setOption(0, true);
        account.setOption(3, true);
        account.setOption(2, false);

        // The account starts only when the service is bound and has no accounts. With one existing
        // account nothing happens and this screen stays open.
        if (xmppConnectionService != null && xmppConnectionService.getAccounts() != null && xmppConnectionService.getAccounts().size() == 0) {
            xmppConnectionService.startAccount(account);
            startActivity(new Intent(this, ConversationsActivity.class));
            finish();
        }
    }

    public void resendCodeAction(View view) {
        resendCode();
    }

    @Override
    protected void refreshUiReal() {

    }

    @Override
    public void onAccountCreated(Account account) {
        Log.d("DDDD", "signInGo onAccountCreated ");

        // A null account is ignored. Any other account opens the conversations screen and closes
        // this one.
        if (account == null) {
            return;
        }

        startActivity(new Intent(this, ConversationsActivity.class));
        finish();
    }

    @Override
    public void informUser(int r) {

    }
}
