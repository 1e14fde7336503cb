/*
 * Lists the contacts on the first account's blocklist, lets the user unblock one after a
 * confirmation dialog, and lets them pick more contacts to block. The list is rebuilt in
 * onBackendConnected from the blocklist JIDs. That method runs again from the block and unblock
 * callbacks to refresh the list. Blocking goes through ChooseContactActivity with request code
 * 0x48FF; the picked JIDs return in onActivityResult, and blockJids sends one block request per
 * contact.
 */
package com.belvivan.punkpandaapp.chatapp.View.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.Interface.OnAdapterItemClickListener;
import com.belvivan.punkpandaapp.chatapp.View.adapter.BlockedUserAdapter;
import com.belvivan.punkpandaapp.databinding.ActivityBlockedUserBinding;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.entities.Contact;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.ActionBarActivity;
import com.belvivan.punkpandaapp.ui.ChooseContactActivity;
import com.belvivan.punkpandaapp.ui.XmppActivity;
import com.belvivan.punkpandaapp.utils.EmojiWrapper;
import com.belvivan.punkpandaapp.xmpp.Jid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class BlockedUserActivity extends XmppActivity implements OnAdapterItemClickListener {

    private ActivityBlockedUserBinding binding;
    private BlockedUserAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setParameter();
        setAction();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with the same request code that showContactList used is handled.
        if (resultCode == RESULT_OK && requestCode == 0x48FF) {
            final List<Jid> blocked = ChooseContactActivity.extractJabberIds(data);
            blockJids(blocked);
        }
    }

    @Override
    protected void refreshUiReal() {

    }

    @Override
    public void onBackendConnected() {
        // Uses only the first account; any failure, such as having no accounts, is caught and
        // leaves the list unchanged.
        try {
            Collection<Jid> blocklist = xmppConnectionService.getAccounts().get(0).getBlocklist();
            String accountJid = xmppConnectionService.getAccounts().get(0).getJid().asBareJid().toEscapedString();
            List<Contact> contacts = new ArrayList<>();
            for (Jid jid : blocklist) {
                try {
                    // Each JID maps to the first contact findContacts returns. A JID with no match
                    // throws on get(0) and is skipped, so the list can be shorter than the
                    // blocklist.
                    Contact contact = xmppConnectionService.findContacts(jid, accountJid).get(0);
                    if (contact != null)
                        contacts.add(contact);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Sorts by Contact's natural order; nulls are never added above, so the null check
            // only guards the comparator.
            Collections.sort(contacts, (contact1, contact2) -> {
                if (contact1 == null || contact2 == null) return 0;
                return contact1.compareTo(contact2);
            });
            // The adapter is updated on the UI thread because this method also runs from service
            // callbacks.
            runOnUiThread(() -> {
                adapter.setAll(contacts);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T extends RecyclerView.ViewHolder> void onAdapterItemClick(RecyclerView parent, RecyclerView.Adapter<T> adapter1, int position) {
        try {
            Contact contact = adapter.getItem(position);
            if (contact == null) return;
            String sentence = getString(R.string.unblock_contact_sentence) + " " + EmojiWrapper.transform(contact.getDisplayName());
            // Cancel is the start button (false) and OK the end button (true), so only OK unblocks
            // the contact.
            BaseActivity.showConfirmDialog(this, getString(R.string.unblock_contact), sentence
                    , getString(R.string.cancel), getString(R.string.ok), result -> {
                        if (result) {
                            unblockContact(contact);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Methods
    private void initView() {
        // The content view is set in initView here, so initView must run before setParameter and
        // setAction.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_blocked_user);
        adapter = new BlockedUserAdapter(this, new ArrayList<Contact>(),
                binding.rvUsers, this);
    }

    private void setParameter() {
        binding.rvUsers.setAdapter(adapter);
    }

    private void setAction() {
        setSupportActionBar(binding.toolbar);
        ActionBarActivity.configureActionBar(getSupportActionBar());
        // The navigation icon simply finishes the activity.
        binding.toolbar.setNavigationOnClickListener(view -> {
            finish();
        });

        binding.coInfoItem.setOnClickListener(view -> {
            showContactList();
        });
    }

    private void showContactList() {
        try {
            Intent intent = new Intent(this, ChooseContactActivity.class);
            intent.putExtra("extra_show_enter_jid", false);
            intent.putExtra("extra_select_multiple", true);
            // The account extra is the first account's bare JID as an escaped string; if there are
            // no accounts, the catch skips starting the chooser.
            intent.putExtra( "account", xmppConnectionService.getAccounts().get(0).getJid().asBareJid().toEscapedString());
            intent.putExtra( "extra_title_res_id", R.string.choose_contact_to_blacklist );
            startActivityForResult(intent, 0x48FF);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void blockJids(List<Jid> jids) {
        // A null or empty selection does nothing; otherwise each JID is resolved to its first
        // matching contact, and JIDs with no match are skipped.
        if (jids == null || jids.size() == 0) return;
        showProgress();
        try {
            String accountJid = xmppConnectionService.getAccounts().get(0).getJid().asBareJid().toEscapedString();
            for (Jid jid : jids) {
                try {
                    Contact contact = xmppConnectionService.findContacts(jid, accountJid).get(0);
                    if (contact != null) {
                        blockContact(contact);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Progress is hidden once the requests are sent; the list refreshes later, in each block
        // callback.
        dismissProgress();
    }

    private void blockContact(Contact contact) {
        if (contact == null) return;
        try {
            // false is passed as the second argument, and the update callback rebuilds the list
            // through onBackendConnected.
            xmppConnectionService.sendBlockRequest(contact, false, new XmppConnectionService.OnConversationUpdate() {
                @Override
                public void onConversationUpdate() {
                    try {
                        onBackendConnected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unblockContact(Contact contact) {
        try {
            // Returns without a request when there are no accounts or the contact is null.
            if (xmppConnectionService.getAccounts().size() == 0 || contact == null) return;
            xmppConnectionService.sendUnblockRequest(contact, () -> {
                runOnUiThread(() -> {
                    try {
                        // Removes the row at once, then rebuilds the whole list from the
                        // blocklist.
                        adapter.remove(contact);
                        onBackendConnected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
