/*
 * Collects a phone number through a country-code picker bound to the text field and requires the
 * privacy checkbox to be ticked before continuing. It then asks the user to confirm the full
 * number and posts the bare digits to the registration API on the IO scheduler. Both the success
 * and error callbacks switch back to the main thread. On success it writes the verification flag,
 * the registered flag, the number and the returned link to Hawk, and starts
 * SignInGoVerificationActivity, which reads them from there. The policy dialog keeps its web page
 * hidden behind a spinner until loading finishes.
 */
package com.belvivan.punkpandaapp.chatapp.View.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.hbb20.CountryCodePicker;
import com.belvivan.punkpandaapp.Config;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.custom_views.WarningView;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.ui.XmppActivity;
import com.orhanobut.hawk.Hawk;

import io.reactivex.schedulers.Schedulers;

/**
 * Phone entry screen. It checks the number and privacy consent, asks the user to confirm the
 * number, registers it with the API, then opens SignInGoVerificationActivity.
 */
public class SignInGoActivity extends XmppActivity {
    private CheckBox cbPrivacyPolicy;
    private LinearLayout llPrivacyPolicy;
    private TextView tvIAgree;
    private CountryCodePicker spDialCode;
    private EditText etPhone;
    /**
     * While false, a tap on the consent row opens the policy dialog. Once true, each tap toggles
     * the checkbox directly.
     */
    private boolean isReadPrivacyPolicy = false;
    private WarningView dialogConfirmMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_go);
        initView();
        setParameter();
        setAction();
    }

    private void initView() {
        spDialCode = findViewById(R.id.spDialCode);
        etPhone = findViewById(R.id.etPhone);
        llPrivacyPolicy = findViewById(R.id.llPrivacyPolicy);
        cbPrivacyPolicy = findViewById(R.id.cbPrivacyPolicy);
        tvIAgree = findViewById(R.id.tvIAgree);
        dialogConfirmMobile = findViewById(R.id.dialogConfirmMobile);
    }

    private void setParameter() {
        // Binding the field to the picker lets getFullNumberWithPlus and isValidFullNumber combine
        // the typed digits with the selected dial code.
        spDialCode.registerCarrierNumberEditText(etPhone);
        // Clears any number left by an earlier attempt; a new one is written only once validation
        // passes.
        Hawk.delete("mobileNumber");
    }

    private void setAction() {
    }

    public void showOrCheckPrivacyPolicyDialog(View view) {
        if (!isReadPrivacyPolicy) {
            // The flag is set before the dialog opens, so closing the dialog without pressing a
            // button still switches later taps to toggling.
            isReadPrivacyPolicy = true;
            showPrivacyPolicyDialog();
        } else {
            cbPrivacyPolicy.setChecked(!cbPrivacyPolicy.isChecked());
        }
    }

    public void showPrivacyPolicyDialog(View view) {
        showPrivacyPolicyDialog();
    }

    public void continueSignInAction(View view) {
        Utils.hideKeyboard(this);

        if (isValid()) {
            // For dial code 1 and typed digits 5550100, fullPhone is "+15550100" and phone is
            // "15550100". The plus form is stored and shown, and the bare digits go to the API.
            String fullPhone = spDialCode.getFullNumberWithPlus();
            String phone = fullPhone.replace("+", "");
            // This is written before the user confirms, so it stays in Hawk even if the dialog is
            // not accepted. registerPhone writes the number again on success.
            Hawk.put("mobileNumber", fullPhone);

            String message = getString(R.string.sent_confirmation_code_to) + " " + fullPhone + "\n\n" + getString(R.string.is_this_ok_or_edit_number);
            BaseActivity.showConfirmDialog(this, getString(R.string.confirm_mobile_number), message,
                    getString(R.string.edit), getString(R.string.ok),
                    isConfirm -> {
                        // Only a true result registers. Any other choice closes the dialog and
                        // leaves the number editable here.
                        if (isConfirm) {
                            registerPhone(phone);
                        }
                    });
        }
    }

    private void showPrivacyPolicyDialog() {
        Utils.hideKeyboard(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");

        WebView webView = new WebView(this);
        ProgressBar progressBar = new ProgressBar(this);
        LinearLayout linearLayout = new LinearLayout(this);

        // The page starts hidden behind the spinner; the listener passed below swaps their
        // visibility when loading finishes.
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        webView.loadUrl("https://legal.sampleapp.example/privacy-android/privacy.htm");
        webView.setWebViewClient(new PrivacyPolicyWebViewClient(() -> {
            webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }));

        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(webView);
        linearLayout.addView(progressBar);
        builder.setView(linearLayout);


        // Done ticks the consent box and Cancel clears it. Both set the flag, so later row taps
        // toggle the box instead of reopening the dialog.
        builder.setPositiveButton(getString(R.string.btn_done), (dialog, which) -> {
            dialog.dismiss();
            isReadPrivacyPolicy = true;
            cbPrivacyPolicy.setChecked(true);
        });

        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
            isReadPrivacyPolicy = true;
            cbPrivacyPolicy.setChecked(false);
        });

        builder.show();
    }

    private boolean isValid() {
        String message = "";
        boolean isValid = true;

        // An empty or whitespace-only number gets an error on the field, not text in the alert. If
        // that is the only problem, no alert appears and the method just returns false.
        if (etPhone.getText() == null || etPhone.getText().toString() == null || etPhone.getText().toString().trim().isEmpty()) {
            isValid = false;
            etPhone.setError(getString(R.string.enter_mobile_number));
        } else if (!spDialCode.isValidFullNumber()) {
            isValid = false;
            message += getString(R.string.invalid_phone_number);
        }

        // The consent check is separate from the number checks. An invalid number with an unticked
        // box puts both strings into a single alert.
        if (!cbPrivacyPolicy.isChecked()) {
            isValid = false;
            message += getString(R.string.you_have_to_agree_with_privacy_policy_and_rules) + "\n";
        }

        if (!message.isEmpty()) {
            Utils.showFailAlert(this, getString(R.string.please_correct_the_required_data), message);
        }

        return isValid;
    }

    @SuppressLint("CheckResult")
    private void registerPhone(String phone) {
        // A blank number makes no request and shows no progress.
        if (phone.trim().isEmpty()) {
            return;
        }

        showProgress();
        // The request runs on Schedulers.io(). Each callback posts its work with runOnUiThread
        // because it touches views and dialogs.
        getApiModel().registerPhone(phone.trim())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        registerPhoneResponse -> runOnUiThread(() -> {
                            dismissProgress();
                            // A null response only dismisses the progress indicator and shows
                            // nothing else.
                            if (registerPhoneResponse != null) {
                                if (registerPhoneResponse.isStatusFailure()) {
                                    Utils.showFailAlert(this,
                                            registerPhoneResponse.isThereMessage() ? registerPhoneResponse.message : getString(R.string.failure));
                                } else {
                                    String message = registerPhoneResponse.isThereMessage() ? registerPhoneResponse.message : getString(R.string.success);
                                    // When getSent() is true, isUseFirebaseAuth is stored as false
                                    // and the message is shown as a toast. Otherwise the flag is
                                    // stored as true and no toast appears.
                                    if (registerPhoneResponse.getSent()) {
                                        Hawk.put("isUseFirebaseAuth", false);
                                        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                                    } else {
                                        Hawk.put("isUseFirebaseAuth", true);
                                    }
                                    Hawk.put(Config.IS_REGISTERED_KEY, registerPhoneResponse.isRegistered);
                                    // The number is read from the picker again when the response
                                    // arrives, not taken from the value sent.
                                    Hawk.put("mobileNumber", spDialCode.getFullNumberWithPlus());
                                    Hawk.put("userLink", registerPhoneResponse.link);
                                    goToSignInGoVerificationActivity();
                                }
                            }
                        }),
                        throwable -> runOnUiThread(() -> {
                            dismissProgress();
                            Utils.handlerApiError(this, throwable);
                        })
                );
    }

    private void goToSignInGoVerificationActivity() {
        Intent intentSignInGoVerification = new Intent(this, SignInGoVerificationActivity.class);
        startActivity(intentSignInGoVerification);
    }

    @Override
    public void onBackendConnected() {

    }

    @Override
    protected void refreshUiReal() {

    }

    //region OnPageFinishedListener
    private interface OnPageFinishedListener {
        void onPageFinished();
    }
    //endregion

    //region PrivacyPolicyWebViewClient
    private static class PrivacyPolicyWebViewClient extends WebViewClient {
        /**
         * Holds the callback that reveals the page. A null listener makes onPageFinished do
         * nothing.
         */
        private OnPageFinishedListener onPageFinishedListener = null;

        public PrivacyPolicyWebViewClient(OnPageFinishedListener onPageFinishedListener) {
            this.onPageFinishedListener = onPageFinishedListener;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every non-empty link opens inside the same WebView. Returning true stops the system
            // from handing it to another app, and blank URLs are dropped.
            if (url != null && !url.trim().isEmpty()) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // This also fires after in-page navigation, which reruns the visibility swap with no
            // further effect.
            if (onPageFinishedListener != null) {
                onPageFinishedListener.onPageFinished();
            }
        }
    }
    //endregion
}
