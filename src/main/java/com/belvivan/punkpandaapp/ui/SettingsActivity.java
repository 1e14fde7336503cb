package com.belvivan.punkpandaapp.ui;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.belvivan.punkpandaapp.R;

/**
 * Advanced settings: the preferences of res/xml/preferences.xml, kept in the default shared
 * preferences that XmppActivity.getPreferences() reads.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
