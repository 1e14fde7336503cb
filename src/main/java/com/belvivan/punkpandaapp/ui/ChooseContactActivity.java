package com.belvivan.punkpandaapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.entities.Contact;
import com.belvivan.punkpandaapp.xmpp.Jid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the roster contacts of the account given in the extra "account" (its bare address) for
 * choosing; "extra_select_multiple" allows more than one and "extra_title_res_id" is the title.
 * Done returns the chosen addresses, which extractJabberIds reads.
 */
public class ChooseContactActivity extends XmppActivity {
    private ListView listView;
    private Button doneButton;
    private final List<Contact> contacts = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static List<Jid> extractJabberIds(Intent result) {
        List<Jid> jids = new ArrayList<>();
        String[] addresses = result == null ? null : result.getStringArrayExtra("contacts");
        if (addresses != null) {
            for (String address : addresses) {
                jids.add(Jid.of(address));
            }
        }
        return jids;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_contact);
        initView();
        setParameter();
        setAction();
    }

    private void initView() {
        listView = findViewById(R.id.contacts);
        doneButton = findViewById(R.id.done);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
    }

    private void setParameter() {
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBarActivity.configureActionBar(getSupportActionBar());
        int titleResId = getIntent().getIntExtra("extra_title_res_id", 0);
        if (titleResId != 0) {
            setTitle(titleResId);
        }
        boolean selectMultiple = getIntent().getBooleanExtra("extra_select_multiple", false);
        listView.setChoiceMode(selectMultiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
    }

    private void setAction() {
        doneButton.setOnClickListener(view -> {
            ArrayList<String> addresses = new ArrayList<>();
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < contacts.size(); i++) {
                if (checked.get(i)) {
                    addresses.add(contacts.get(i).getJid().asBareJid().toEscapedString());
                }
            }
            Intent result = new Intent();
            result.putExtra("contacts", addresses.toArray(new String[0]));
            setResult(RESULT_OK, result);
            finish();
        });
    }

    @Override
    protected void refreshUiReal() {
    }

    /**
     * Fills the list with the account's roster contacts, sorted by name.
     */
    @Override
    public void onBackendConnected() {
        String accountJid = getIntent().getStringExtra("account");
        contacts.clear();
        for (Account account : xmppConnectionService.getAccounts()) {
            if (account.getJid().asBareJid().toEscapedString().equals(accountJid)) {
                for (Contact contact : account.getRoster().getContacts()) {
                    if (contact.isInRoster()) {
                        contacts.add(contact);
                    }
                }
            }
        }
        Collections.sort(contacts);
        adapter.clear();
        for (Contact contact : contacts) {
            adapter.add(contact.getDisplayName());
        }
    }
}
