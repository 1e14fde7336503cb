/*
 * Application entry that sets up Hawk storage, chooses the server host, and applies the saved or
 * device language at start-up and after configuration changes. Language switching maps two
 * localized names to Chinese locales, treats any other value as a language code, stores it through
 * Utils and sets it as the default Locale.
 */
package com.belvivan.punkpandaapp.chatapp.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belvivan.punkpandaapp.Config;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.orhanobut.hawk.Hawk;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.Locale;

public class MainApplication extends Application implements XmppConnectionService.OnAccountUpdate {


    @Override
    public void onAccountUpdate() {
    }

    public static void changeLanguage(FragmentActivity activity, String lang) {
        Locale locale;
        // lang is compared case-insensitively against the string resources, so it must match the
        // names in the current resources; e.g. "fr" falls through to new Locale("fr").
        if (lang.equalsIgnoreCase(activity.getString(R.string.language_simplified_chinese)))
            locale = Locale.SIMPLIFIED_CHINESE;
        else if (lang.equalsIgnoreCase(activity.getString(R.string.language_traditional_chinese)))
            locale = Locale.TRADITIONAL_CHINESE;
        else
            locale = new Locale(lang);

        final Resources resources = activity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();


        // Installs a global RxJava error handler that only prints stack traces, replacing any
        // handler set before, each time this overload runs.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        Utils.setLanguage(lang);
        Configuration config = new Configuration(resources.getConfiguration());
        Locale.setDefault(locale);
        // From API 24 setLocale is used; older versions set the locale field and push the
        // configuration into the activity's resources in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
            config.setLayoutDirection(locale);
            activity.createConfigurationContext(config);
        } else {
            config.locale = locale;
            config.setLayoutDirection(locale);
            resources.updateConfiguration(config, dm);
        }
    }

    public static void changeLanguage(Context context, String lang) {
        Locale locale;
        if (lang.equalsIgnoreCase(context.getString(R.string.language_simplified_chinese)))
            locale = Locale.SIMPLIFIED_CHINESE;
        else if (lang.equalsIgnoreCase(context.getString(R.string.language_traditional_chinese)))
            locale = Locale.TRADITIONAL_CHINESE;
        else
            locale = new Locale(lang);

        final Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        Utils.setLanguage(lang);
        // Copies the current configuration so only the locale changes.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        Locale.setDefault(locale);
        config.locale = locale;
        config.setLocale(locale);
        context.createConfigurationContext(config);
        // This overload updates the resources in place on every API level, unlike the activity
        // overload.
        resources.updateConfiguration(config, dm);
        context.createConfigurationContext(config);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // An empty stored language falls back to the current default locale's language code.
        changeLanguage(Utils.getLanguage().isEmpty() ? Locale.getDefault().getLanguage() : Utils.getLanguage());

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Hawk must be initialised before any Hawk read below.
        Hawk.init(getApplicationContext()).build();
        String url_host = Hawk.get(Config.HOST_KEY, Config.DEFAULT_HOST);
        // A missing or blank saved host falls back to DEFAULT_HOST.
        if (url_host != null && !url_host.trim().isEmpty())
            Config.HOST = url_host;
        else
            Config.HOST = Config.DEFAULT_HOST;
        Utils.redefiningHost();
        changeLanguage(Utils.getLanguage().isEmpty() ? Locale.getDefault().getLanguage() : Utils.getLanguage());
        // The roster-sync flag is cleared on every start.
        Hawk.delete(Config.IS_SYNC_ROSTER_KEY);
    }

    public void changeLanguage(String lang) {
        changeLanguage(this, lang);
    }

}
