package com.belvivan.punkpandaapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.entities.Conversation;
import com.belvivan.punkpandaapp.ui.adapter.MediaAdapter;
import com.belvivan.punkpandaapp.ui.interfaces.OnMediaLoaded;
import com.belvivan.punkpandaapp.ui.util.Attachment;
import com.belvivan.punkpandaapp.ui.util.GridManager;

import java.util.List;

/**
 * A grid of every file a conversation holds, newest first. The conversation is given by its uuid
 * in the extra "uuid".
 */
public class MediaBrowserActivity extends XmppActivity implements OnMediaLoaded {
    private RecyclerView media;
    private MediaAdapter mMediaAdapter;

    /**
     * Does nothing without a conversation.
     */
    public static void launch(Context context, Conversation conversation) {
        if (conversation == null) {
            return;
        }
        Intent intent = new Intent(context, MediaBrowserActivity.class);
        intent.putExtra("uuid", conversation.getUuid());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_browser);
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBarActivity.configureActionBar(getSupportActionBar());
        media = findViewById(R.id.media);
        mMediaAdapter = new MediaAdapter(this, R.dimen.media_size);
        media.setAdapter(mMediaAdapter);
        GridManager.setupLayoutManager(this, media, R.dimen.media_size);
    }

    @Override
    protected void refreshUiReal() {
    }

    @Override
    public void onBackendConnected() {
        Conversation conversation = xmppConnectionService.findConversationByUuid(getIntent().getStringExtra("uuid"));
        if (conversation != null) {
            setTitle(conversation.getName());
            xmppConnectionService.getAttachments(conversation, 0, this);
        }
    }

    @Override
    public void onMediaLoaded(List<Attachment> attachments) {
        runOnUiThread(() -> mMediaAdapter.setAttachments(attachments));
    }
}
