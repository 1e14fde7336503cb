package com.belvivan.punkpandaapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TextView;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.entities.Contact;
import com.belvivan.punkpandaapp.xmpp.Jid;

import java.util.List;

/**
 * Stands for the device call screen: microphone and camera are a device and are not rebuilt here.
 * It shows whom it calls (the contact's name once the service is bound) and whether by voice
 * ("action_make_voice_call") or video ("action_make_video_call"), for the extras "account" and
 * "with". The call starts when the service is bound; after CONNECTING_MILLIS it counts as
 * connected. Hanging up (button or back) ends it, which records it in the calls log, and returns
 * to the home screen.
 */
public class RtpSessionActivity extends XmppActivity {
    private static final long CONNECTING_MILLIS = 3000;
    private long startMillis = -1;
    private boolean audioOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtp_session);
        audioOnly = !"action_make_video_call".equals(getIntent().getAction());
        ((TextView) findViewById(R.id.with)).setText(getIntent().getStringExtra("with"));
        ((TextView) findViewById(R.id.media_kind)).setText(audioOnly ? R.string.voice_call : R.string.video_call);
        findViewById(R.id.hang_up).setOnClickListener(view -> hangUp());
    }

    @Override
    protected void refreshUiReal() {
    }

    @Override
    public void onBackendConnected() {
        for (Contact contact : findContact()) {
            ((TextView) findViewById(R.id.with)).setText(contact.getDisplayName());
        }
        if (startMillis < 0) {
            startMillis = SystemClock.elapsedRealtime();
            xmppConnectionService.getJingleConnectionManager().startCall();
        }
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    private void hangUp() {
        if (startMillis >= 0) {
            long elapsed = SystemClock.elapsedRealtime() - startMillis;
            boolean connected = elapsed > CONNECTING_MILLIS;
            for (Contact contact : findContact()) {
                xmppConnectionService.getJingleConnectionManager().endCall(contact.getAccount(), contact.getJid(), audioOnly, connected, connected ? elapsed - CONNECTING_MILLIS : 0);
            }
            startMillis = -1;
        }
        startActivity(new Intent(this, ConversationsActivity.class));
        finish();
    }

    /** The called contact in the calling account; empty when that account is gone. */
    private List<Contact> findContact() {
        return xmppConnectionService.findContacts(Jid.of(getIntent().getStringExtra("with")), getIntent().getStringExtra("account"));
    }
}
