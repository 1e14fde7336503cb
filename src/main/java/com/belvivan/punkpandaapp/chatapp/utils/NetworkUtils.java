/*
 * Checks connectivity in two steps: a quick look at the active network, then, only if one exists,
 * an HTTP request to the configured check URL on a new thread.
 */
package com.belvivan.punkpandaapp.chatapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.belvivan.punkpandaapp.chatapp.Interface.OnSuccessfulListener;

import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtils {

    public static void hasInternetAccess(Context context, OnSuccessfulListener onSuccessfulListener) {
        if (isNetworkAvailable(context)) {
            new Thread(() -> {
                try {
                    // Connecting and reading are each limited to 5000 ms.
                    HttpURLConnection urlc = (HttpURLConnection) (new URL(com.belvivan.punkpandaapp.Config.INTERNET_CHECK_URL).openConnection());
                    urlc.setConnectTimeout(5000);
                    urlc.setReadTimeout(5000);
                    urlc.connect();
                    int responseCode = urlc.getResponseCode();
                    urlc.disconnect();
                    // Only HTTP 200 counts as access; a redirect such as 302 reports false. The
                    // callback runs on this background thread.
                    onSuccessfulListener.onSuccessful(responseCode == 200);
                } catch (Exception e) {
                    Log.e("NetworkUtils", "Error checking internet connection");
                    onSuccessfulListener.onSuccessful(false);
                }
            }).start();
        } else {
            Log.d("NetworkUtils", "No network available!");
            // Without a network the listener is called synchronously on the caller's thread.
            onSuccessfulListener.onSuccessful(false);
        }

    }

    public static Boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A null active network, e.g. in airplane mode, or any exception gives false.
            return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
