/*
 * Lazily builds one process-wide Retrofit client for the chat API and hands out its ApiModel
 * proxy. The first getInstance call creates an OkHttp client with 300-second connect, write and
 * read timeouts. Its interceptor stamps each request with language, device and fixed app headers.
 * It adds an Authorization header when a signed-in user with a non-blank access token is found.
 * Callers must go through getInstance before apiModel, which relies on the Retrofit built there.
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

public final class ApiRequester {
    /**
     * Set once inside the synchronized getInstance; later calls return it unchanged.
     */
    private static ApiRequester instance;
    private ApiModel apiModel;
    private Retrofit retrofit;

    private ApiRequester() {

    }

    /**
     * Synchronized so only one client is ever built; the interceptor captures the Context from the
     * first call, and later arguments are ignored.
     */
    public static synchronized ApiRequester getInstance(Context mContext) {
        if (instance == null) {
            final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(300, TimeUnit.SECONDS)
                    .writeTimeout(300, TimeUnit.SECONDS)
                    .readTimeout(300, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // Computed inside the interceptor on each request, not at build time, so
                        // every call reads the current values.
                        int languageCode = Utils.getLanguageCodeForAPI(mContext);
                        String deviceID = Utils.getDeviceID(mContext);
                        // Stays empty unless a usable user is found; lookup errors are only
                        // printed, so the request still goes out without Authorization.
                        String token = "";
                        try {
                            User user = Utils.getUser();
                            // The check is on the raw access token, but the header carries the
                            // value from getFullApiToken instead.
                            if (user != null && user.getAccessToken() != null && !user.getAccessToken().trim().isEmpty())
                                token = user.getFullApiToken();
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

                        // Added in a second builder pass only when a token was produced; a null or
                        // empty getFullApiToken result leaves the header off.
                        if (token != null && !token.isEmpty()) {
                            newRequest = newRequest.newBuilder()
                                    .addHeader("Authorization", token)
                                    .build();
                        }
                        return chain.proceed(newRequest);
                    })
                    .build();

            // Assigned before retrofit is set, but both happen inside the synchronized method, so
            // no other getInstance caller sees a half-built instance.
            instance = new ApiRequester();
            instance.retrofit = new Retrofit.Builder()
                    .baseUrl(com.belvivan.punkpandaapp.Config.CHAT_API_URL)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // Sets the JDK logger named after OkHttpClient to FINE; this runs once, when the first
            // instance is built.
            Logger.getLogger(OkHttpClient.class.getName()).setLevel(Level.FINE);
        }
        return instance;
    }

    /**
     * Creates the Retrofit proxy on first use and caches it for later calls.
     */
    public ApiModel apiModel() {
        if (apiModel == null) {
            apiModel = retrofit.create(ApiModel.class);
        }
        return apiModel;
    }
}
