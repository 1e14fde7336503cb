package com.belvivan.punkpandaapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.View.Activity.CompleteProfileActivity;
import com.belvivan.punkpandaapp.chatapp.View.Activity.InviteActivity;
import com.belvivan.punkpandaapp.chatapp.View.Activity.InviteNewUsersActivity;
import com.belvivan.punkpandaapp.chatapp.View.fragment.CallsLogFragment;
import com.belvivan.punkpandaapp.chatapp.View.fragment.SettingsFragment;
import com.belvivan.punkpandaapp.chatapp.View.fragment.WalletFragment;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.entities.Conversation;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.google.android.material.tabs.TabLayout;

/**
 * The home screen: a toolbar, the tab's fragment and the tabs chats, calls, wallet and settings.
 * A conversation opens over the current tab; back returns to it. The extra "uuid" opens that
 * conversation once the service is bound.
 */
public class ConversationsActivity extends XmppActivity implements XmppConnectionService.OnConversationUpdate, XmppConnectionService.OnAccountUpdate {
    private Toolbar toolbar;
    private TabLayout tabs;
    private String pendingUuid = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversations);
        initView();
        setParameter(savedInstanceState);
        setAction();
    }

    /**
     * Changes made while another screen was in front show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (xmppConnectionService != null) {
            refreshUiReal();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        pendingUuid = intent.getStringExtra("uuid");
        if (xmppConnectionService != null) {
            openPendingConversation();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", tabs.getSelectedTabPosition());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.invite_your_friends).setIntent(new Intent(this, InviteNewUsersActivity.class));
        menu.add(R.string.invite_title).setIntent(new Intent(this, InviteActivity.class));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackendConnected() {
        openPendingConversation();
        refreshUiReal();
    }

    /**
     * The shown fragment reloads what it lists.
     */
    @Override
    protected void refreshUiReal() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        if (fragment instanceof XmppFragment) {
            ((XmppFragment) fragment).refresh();
        }
    }

    @Override
    public void onConversationUpdate() {
        refreshUi();
    }

    @Override
    public void onAccountUpdate() {
        refreshUi();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        tabs = findViewById(R.id.tabs);
    }

    private void setParameter(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            pendingUuid = getIntent().getStringExtra("uuid");
            showTab(0);
            // Offered after sign-in until the profile screen is saved or skipped.
            if (Utils.getUser() != null && !Utils.isCompleteProfile()) {
                startActivity(new Intent(this, CompleteProfileActivity.class));
            }
        } else {
            // The fragment manager restores the shown fragment; only the tab is selected again.
            tabs.getTabAt(savedInstanceState.getInt("tab", 0)).select();
        }
    }

    private void setAction() {
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }
        });
    }

    /**
     * Tabs 0..3: chats, calls, wallet, settings. An open conversation is closed first.
     */
    private void showTab(int position) {
        Fragment fragment;
        if (position == 1) {
            fragment = new CallsLogFragment();
        } else if (position == 2) {
            fragment = new WalletFragment();
        } else if (position == 3) {
            fragment = new SettingsFragment();
        } else {
            fragment = new ConversationsOverviewFragment();
        }
        // The shown tab goes first, so what its onDestroyView does to the toolbar comes before the
        // new tab's onCreateView; each tab starts from the visible home toolbar.
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment current = manager.findFragmentById(R.id.main_fragment);
        if (current != null) {
            manager.beginTransaction().remove(current).commitNow();
        }
        showToolBar();
        setTitle(R.string.app_name);
        manager.beginTransaction().add(R.id.main_fragment, fragment).commit();
    }

    private void openPendingConversation() {
        if (pendingUuid == null) {
            return;
        }
        Conversation conversation = xmppConnectionService.findConversationByUuid(pendingUuid);
        pendingUuid = null;
        if (conversation != null) {
            onConversationSelected(conversation);
        }
    }

    public void onConversationSelected(Conversation conversation) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_fragment, ChatFragment.newInstance(conversation.getUuid()))
                .addToBackStack(null)
                .commit();
    }

    public void hideToolBar() {
        toolbar.setVisibility(View.GONE);
    }

    public void showToolBar() {
        toolbar.setVisibility(View.VISIBLE);
    }
}
