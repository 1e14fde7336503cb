package com.belvivan.punkpandaapp.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.databinding.DialogQuickeditBinding;
import com.belvivan.punkpandaapp.entities.Conversation;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.interfaces.OnBackendConnected;
import com.orhanobut.hawk.Hawk;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of the screens that work through XmppConnectionService. It binds the service from its first
 * start until destroyed, then calls onBackendConnected on itself and on its fragments. While
 * resumed, it is registered for the service's update listeners it implements. The theme follows
 * the colour chosen in settings.
 */
public abstract class XmppActivity extends ActionBarActivity {
    public XmppConnectionService xmppConnectionService = null;
    protected int mTheme;
    private boolean mBound = false;
    private boolean mResumed = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean mRefreshPending = new AtomicBoolean(false);

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (!(service instanceof XmppConnectionService.XmppConnectionBinder)) {
                return;
            }
            xmppConnectionService = ((XmppConnectionService.XmppConnectionBinder) service).getService();
            if (mResumed) {
                registerListeners();
            }
            onBackendConnected();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof OnBackendConnected) {
                    ((OnBackendConnected) fragment).onBackendConnected();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    protected abstract void refreshUiReal();

    public abstract void onBackendConnected();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before the window is created.
        mTheme = findTheme();
        setTheme(mTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!mBound) {
            mBound = bindService(new Intent(this, XmppConnectionService.class), mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        registerListeners();
    }

    @Override
    protected void onPause() {
        mResumed = false;
        unregisterListeners();
        super.onPause();
    }

    /**
     * Bound from the first start until destroyed, so onBackendConnected runs once per screen.
     */
    @Override
    protected void onDestroy() {
        if (mBound) {
            unbindService(mConnection);
            mBound = false;
        }
        super.onDestroy();
    }

    private void registerListeners() {
        if (xmppConnectionService == null) {
            return;
        }
        if (this instanceof XmppConnectionService.OnConversationUpdate) {
            xmppConnectionService.setOnConversationListChangedListener((XmppConnectionService.OnConversationUpdate) this);
        }
        if (this instanceof XmppConnectionService.OnAccountUpdate) {
            xmppConnectionService.setOnAccountListChangedListener((XmppConnectionService.OnAccountUpdate) this);
        }
        if (this instanceof XmppConnectionService.OnAccountCreated) {
            xmppConnectionService.setOnAccountCreatedListener((XmppConnectionService.OnAccountCreated) this);
        }
    }

    private void unregisterListeners() {
        if (xmppConnectionService == null) {
            return;
        }
        if (this instanceof XmppConnectionService.OnConversationUpdate) {
            xmppConnectionService.removeOnConversationListChangedListener((XmppConnectionService.OnConversationUpdate) this);
        }
        if (this instanceof XmppConnectionService.OnAccountUpdate) {
            xmppConnectionService.removeOnAccountListChangedListener((XmppConnectionService.OnAccountUpdate) this);
        }
        if (this instanceof XmppConnectionService.OnAccountCreated) {
            xmppConnectionService.removeOnAccountCreatedListener((XmppConnectionService.OnAccountCreated) this);
        }
    }

    /**
     * Posts one refreshUiReal to the UI thread. Calls made until it has run, including one made by
     * refreshUiReal itself, are folded into it, so a screen whose refreshUiReal calls back here
     * does not loop.
     */
    protected void refreshUi() {
        if (mRefreshPending.compareAndSet(false, true)) {
            mHandler.post(() -> {
                try {
                    refreshUiReal();
                } finally {
                    mRefreshPending.set(false);
                }
            });
        }
    }

    /**
     * The preset stored by the settings colour grid ("color1".."color8"); anything else gives the
     * default theme.
     */
    protected int findTheme() {
        String color = Hawk.get("starvic_color", "");
        switch (color == null ? "" : color) {
            case "color1":
                return R.style.AppTheme_color1;
            case "color2":
                return R.style.AppTheme_color2;
            case "color3":
                return R.style.AppTheme_color3;
            case "color4":
                return R.style.AppTheme_color4;
            case "color5":
                return R.style.AppTheme_color5;
            case "color6":
                return R.style.AppTheme_color6;
            case "color7":
                return R.style.AppTheme_color7;
            case "color8":
                return R.style.AppTheme_color8;
            default:
                return R.style.AppTheme;
        }
    }

    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    /**
     * Opens the home screen on that conversation.
     */
    public void switchToConversation(Conversation conversation) {
        Intent intent = new Intent(this, ConversationsActivity.class);
        intent.putExtra("uuid", conversation.getUuid());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void copyTextToClipboard(String text, int labelResId) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(getString(labelResId), text));
    }

    /**
     * A screen that has something to share overrides this; the base has nothing to share.
     */
    protected String getShareableUri(boolean http) {
        return null;
    }

    /**
     * Asks for one value in a dialog. On OK the trimmed text goes to the callback; an empty text is
     * not passed on.
     */
    protected void quickEdit(final String previousValue, final @StringRes int hint, final OnValueEdited callback) {
        DialogQuickeditBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_quickedit, null, false);
        binding.inputEditText.setText(previousValue);
        binding.inputLayout.setHint(getString(hint));
        new AlertDialog.Builder(this)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String value = binding.inputEditText.getText() == null ? "" : binding.inputEditText.getText().toString().trim();
                    if (!value.isEmpty()) {
                        callback.onValueEdited(value);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public interface OnValueEdited {
        String onValueEdited(String value);
    }
}
