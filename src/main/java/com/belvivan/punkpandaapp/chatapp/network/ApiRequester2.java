/*
 * Same lazy singleton pattern as ApiRequester, but it targets the wallet API base URL and has its
 * own instance, OkHttp client and ApiModel proxy. Its interceptor adds the same language, device
 * and fixed app headers. When a signed-in user has a non-blank access token, it sends the raw
 * access token in a user-token header instead of Authorization. The two classes share no state, so
 * each is built on its own first getInstance call.
 */
package com.belvivan.punkpandaapp.chatapp.network;

import android.content.Context;

import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiRequester2 {
    private static ApiRequester2 instance;
    private ApiModel apiModel;
    private Retrofit retrofit;

    private ApiRequester2() {

    }

    /**
     * Synchronized lazy creation; the interceptor keeps the Context from the first call for all
     * later requests.
     */
    public static synchronized ApiRequester2 getInstance(Context mContext) {
        if (instance == null) {
            final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(300, TimeUnit.SECONDS)
                    .writeTimeout(300, TimeUnit.SECONDS)
                    .readTimeout(300, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        int languageCode = Utils.getLanguageCodeForAPI(mContext);
                        String deviceID = Utils.getDeviceID(mContext);
                        String token = "";
                        // Holds the raw access token that is sent; token only decides whether the
                        // header is added.
                        String mainToken = "";
                        try {
                            User user = Utils.getUser();
                            // If getFullApiToken throws after mainToken is set, token stays empty
                            // and no user-token header is sent.
                            if (user != null && user.getAccessToken() != null && !user.getAccessToken().trim().isEmpty()){
                                mainToken = user.getAccessToken();
                                token = user.getFullApiToken();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Request newRequest = chain.request().newBuilder()
                                .addHeader("Accept", "application/json")
                                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                                .addHeader("X-Requested-With", "XMLHttpRequest")
                                .addHeader("X-Language", "" + languageCode)
                                .addHeader("X-App", "1")
                                .addHeader("X-Build", "56")
                                .addHeader("X-Device", deviceID)
                                .build();

                        // Example: a user with access token "abc" gets the header user-token: abc,
                        // provided getFullApiToken returned a non-empty string.
                        if (token != null && !token.isEmpty()) {
                            newRequest = newRequest.newBuilder()
                                    .addHeader("user-token", mainToken)
                                    .build();
                        }
                        return chain.proceed(newRequest);
                    })
                    .build();

            // Assigned before retrofit is set, but inside the synchronized method, so other
            // getInstance callers never see it half-built.
            instance = new ApiRequester2();
            instance.retrofit = new Retrofit.Builder()
                    .baseUrl(com.belvivan.punkpandaapp.Config.WALLET_API_URL)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // Sets the same shared OkHttpClient JDK logger as ApiRequester does.
            Logger.getLogger(OkHttpClient.class.getName()).setLevel(Level.FINE);
        }
        return instance;
    }

    /**
     * Creates the wallet-bound Retrofit proxy on first use and caches it.
     */
    public ApiModel apiModel() {
        if (apiModel == null) {
            apiModel = retrofit.create(ApiModel.class);
        }
        return apiModel;
    }
}
