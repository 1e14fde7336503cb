/*
 * Shows the current user's three privacy toggles (search visibility, online status, typing) from
 * the stored user, and sends each change to the API. A toggle first updates the in-memory user,
 * then changePrivacySettings makes the request. On success the user is stored with Utils.setUser
 * and the server's message is shown. On failure the field is set back to its previous value. An
 * expired token is refreshed, and the request is sent again. A separate row opens the
 * blocked-users screen.
 */
package com.belvivan.punkpandaapp.chatapp.View.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.utils.GlobalAPIViewModel;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.databinding.ActivityPrivacySettingsBinding;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.ActionBarActivity;
import com.belvivan.punkpandaapp.ui.XmppActivity;

import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

public class PrivacySettingsActivity extends XmppActivity implements XmppConnectionService.OnAccountUpdate {

    private ActivityPrivacySettingsBinding binding;
    /**
     * This is the object returned by Utils.getUser, and it is changed in place; null leaves the
     * screen without values or handlers.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_settings);

        setSupportActionBar(binding.toolbar);
        ActionBarActivity.configureActionBar(getSupportActionBar());

        initView();
        setParameter();
        setAction();
    }

    @Override
    protected void refreshUiReal() {

    }

    @Override
    public void onBackendConnected() {

    }

    @Override
    public void onAccountUpdate() {

    }

    private void initView() {
        user = Utils.getUser();
    }

    private void setParameter() {
        // With no stored user the toggles keep their layout defaults, and setAction also leaves
        // them without click handlers.
        if(user == null)
            return;

        // The search toggle reflects isPublic, the offline toggle isOnline, and the typing toggle
        // isTyping.
        binding.settingSearch.setStatus(user.isPublic());
        binding.settingOffline.setStatus(user.isOnline());
        binding.settingTyping.setStatus(user.isTyping());
    }

    private void setAction() {
        if(user == null)
            return;

        binding.settingSearch.setOnPrivacyItemClickListener(this::setPublic);
        binding.settingOffline.setOnPrivacyItemClickListener(this::setOnline);
        binding.settingTyping.setOnPrivacyItemClickListener(this::setTyping);
        binding.blockedSetting.setOnClickListener(v -> {
            Intent intent = new Intent(this, BlockedUserActivity.class);
            startActivity(intent);
        });
    }

    private void setPublic(boolean isPublic) {
        // The API type code is 1 here, 2 for online and 3 for typing. The field changes at once,
        // but Utils.setUser stores it only after a successful response; a failure puts it back.
        user.setPublic(isPublic);
        changePrivacySettings(1, isPublic);
    }

    private void setOnline(boolean isOnline) {
        user.setOnline(isOnline);
        changePrivacySettings(2, isOnline);
    }

    private void setTyping(boolean isTyping) {
        user.setTyping(isTyping);
        changePrivacySettings(3, isTyping);
    }

    @SuppressLint("CheckResult")
    private void changePrivacySettings(int type, boolean value) {
        showProgress();
        getApiModel().changePrivacySettings(type, value).subscribeOn(Schedulers.io()).subscribe(response -> {
            runOnUiThread(() -> {
                dismissProgress();
                if (response != null) {
                    // The whole object is stored, so it carries every toggle's current value, not
                    // only this type's.
                    Utils.setUser(user);

                    Utils.showSuccessAlert(this, response.message);
                }
            });
        }, ex -> runOnUiThread(() -> {
            // On an expired token, refresh it and retry once the refresh succeeds
            if (ex instanceof HttpException && ((HttpException) ex).code() == 401) {
                GlobalAPIViewModel.refreshToken(getApiModel(), result -> runOnUiThread(() -> {
                    if (result) {
                        // The field already holds the new value, so the retry only needs to send
                        // the request again.
                        changePrivacySettings(type, value);
                    } else {
                        dismissProgress();
                        // The unchanged value is put back, so a later success does not store it.
                        if (type == 1) user.setPublic(!value); else if (type == 2) user.setOnline(!value); else user.setTyping(!value);
                        Utils.handlerApiError(this, ex);
                    }
                }));
            } else {
                dismissProgress();
                // Any code other than 1 or 2 reverts typing; the setters above pass only 1, 2 or
                // 3.
                if (type == 1) user.setPublic(!value); else if (type == 2) user.setOnline(!value); else user.setTyping(!value);
                Utils.handlerApiError(this, ex);
            }
        }));
    }
}
