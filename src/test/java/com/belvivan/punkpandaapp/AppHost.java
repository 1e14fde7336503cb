package com.belvivan.punkpandaapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvivan.punkpandaapp.chatapp.model.NewUserAPI;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.network.ApiModel;
import com.belvivan.punkpandaapp.chatapp.network.ApiRequester;
import com.belvivan.punkpandaapp.chatapp.utils.EncryptionUtils;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.xmpp.Jid;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.keystore.AndroidKeyStoreStandIn;

/**
 * The host's part under Robolectric, no more than a phone gives the app: its keystore, its device id,
 * the binding of the app's service, and the settings that point the app at the stand-in servers on this machine
 * (started by stubs/servers.sh).
 */
public final class AppHost {
    public static final String SERVER = "http://127.0.0.1:8099/";
    private static final Random RANDOM = new Random();

    private AppHost() {
    }

    public static XmppConnectionService boot() {
        AndroidKeyStoreStandIn.install();
        Config.CHAT_API_URL = SERVER;
        Config.WALLET_API_URL = SERVER + "api/v1/";
        Config.INTERNET_CHECK_URL = SERVER + "privacy-android/privacy.htm";
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4a60");
        XmppConnectionService service = Robolectric.setupService(XmppConnectionService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, XmppConnectionService.class), service.onBind(new Intent()));
        return service;
    }

    public static String newPhone() {
        return "+4917" + (10000000 + RANDOM.nextInt(89999999));
    }

    /**
     * Signs a new number up on the stand-in (register, then "go" with a token as the Firebase path
     * sends) and stores the user and the XMPP account the way the verification screen does.
     */
    public static User signUp(XmppConnectionService service, String phone) throws Exception {
        ApiModel api = ApiRequester.getInstance(RuntimeEnvironment.getApplication()).apiModel();
        String link = api.registerPhone(phone).blockingFirst().link;
        NewUserAPI answer = api.signInGo(link, "firebase-id-token", null).blockingFirst();
        User user = new User();
        user.setAccessToken(answer.accessToken);
        user.setRefreshToken(answer.refreshToken);
        user.setUsername(answer.username);
        user.setPhoneNumber(answer.phone.replace("+", ""));
        user.setUsernameXmpp(user.getPhoneNumber());
        user.setToken(answer.token);
        user.setLink(link);
        Utils.setUser(user);
        Config.HOST = answer.host;
        Utils.redefiningHost();
        Account account = new Account(Jid.of(user.getPhoneNumber() + "@" + answer.host),
                EncryptionUtils.decrypt(answer.token, link));
        account.setResource("test");
        account.setHostname(answer.host);
        service.startAccount(account);
        waitFor(account::isOnlineAndConnected);
        return user;
    }

    /** The app's API on a local port where nothing listens: each call fails as with no connection. */
    public static ApiModel offlineApi() {
        return new Retrofit.Builder().baseUrl("http://127.0.0.1:1/").addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiModel.class);
    }

    /** Another XMPP client of the local prosody, not yet connected. */
    public static XMPPTCPConnection xmppClient(String user, String password) throws Exception {
        return new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain("localhost").setHostAddress(InetAddress.getByName("localhost")).setPort(5222)
                .setUsernameAndPassword(user, password).setResource("check")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
    }

    /** prosodyctl on the local prosody's config; answers its exit code. */
    public static int prosodyctl(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("prosodyctl", "--config", "stubs/prosody/prosody.cfg.lua"));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        if (!process.waitFor(30, TimeUnit.SECONDS)) {
            throw new AssertionError("prosodyctl timed out");
        }
        return process.exitValue();
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a screen shows, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
