/*
 * Refreshes the stored user's tokens through the API and reports the outcome through an optional
 * listener as a single true or false.
 */
package com.belvivan.punkpandaapp.chatapp.utils;

import android.annotation.SuppressLint;

import com.belvivan.punkpandaapp.chatapp.Interface.OnSuccessfulListener;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.network.ApiModel;

import io.reactivex.schedulers.Schedulers;

public class GlobalAPIViewModel {


    @SuppressLint("CheckResult")
    public static void refreshToken(ApiModel apiModel, OnSuccessfulListener onSuccessfulListener) {
        if (apiModel == null)
            return;
        String refreshToken = null;
        try {
            // A user whose refresh token is null throws on trim here; the catch keeps refreshToken
            // null, so it is reported as failure.
            User user = Utils.getUser();
            if (user != null)
                refreshToken = user.getRefreshToken().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no token the listener is told false at once on the calling thread, and no request
        // is made.
        if (refreshToken == null || refreshToken.trim().isEmpty()) {
            if (onSuccessfulListener != null) {
                onSuccessfulListener.onSuccessful(false);
            }
        } else {
            apiModel
                    .refreshToken(refreshToken)
                    .subscribeOn(Schedulers.io())
                    .subscribe(newUserAPI -> {
                        // The user is read again here rather than captured, then saved with both
                        // new tokens before success is reported.
                        User user = Utils.getUser();
                        user.setAccessToken(newUserAPI.accessToken);
                        user.setRefreshToken(newUserAPI.refreshToken);
                        Utils.setUser(user);
                        if (onSuccessfulListener != null) {
                            onSuccessfulListener.onSuccessful(true);
                        }
                    }, throwable -> {
                        if (onSuccessfulListener != null) {
                            onSuccessfulListener.onSuccessful(false);
                        }
                    });
        }


    }

}
