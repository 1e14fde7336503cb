package com.belvivan.punkpandaapp;

/**
 * App-wide settings. The host-derived fields are recomputed by Utils.redefiningHost() whenever
 * HOST changes; the three URLs default to the hosts the app was written for and may be pointed
 * elsewhere before the first request is made.
 */
public final class Config {
    public static final String DEFAULT_HOST = "chat.example";
    // Hawk key of the host answered by the sign-in call.
    public static final String HOST_KEY = "host";

    public static String HOST = DEFAULT_HOST;
    public static String A_HOST = "@" + DEFAULT_HOST;
    public static String CONFERENCE = "conference." + DEFAULT_HOST;
    public static String DOMAIN_LOCK = DEFAULT_HOST;
    public static String MAGIC_CREATE_DOMAIN = DEFAULT_HOST;
    public static String P2 = "p2." + DEFAULT_HOST;

    public static final String IS_SYNC_ROSTER_KEY = "isSyncRoster";
    public static final String IS_REGISTERED_KEY = "isRegistered";

    // Base URL of the chat API (ApiRequester).
    public static String CHAT_API_URL = "https://chat-api.example/";
    // Base URL of the wallet API (ApiRequester2).
    public static String WALLET_API_URL = "https://wallet-api.example/api/v1/";
    // Page probed by NetworkUtils.hasInternetAccess; any answer but 200 counts as offline.
    public static String INTERNET_CHECK_URL = "https://app.example/privacy-android/privacy.htm";

    private Config() {
    }
}
