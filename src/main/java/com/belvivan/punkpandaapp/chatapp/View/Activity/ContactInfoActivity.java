/*
 * Shows a contact's details screen: once the XMPP service connects, it reads a uuid and jid from
 * the launching intent, finds or creates the matching conversation, and fills in the name, number,
 * avatar, mute and block switches and one row of recent media thumbnails. Click handlers installed
 * by setAction lead to muting, blocking, renaming, phone-contact actions and call launching. Most
 * of these write through xmppConnectionService and then either invalidate the menu or run
 * onBackendConnected again to rebuild the view. mConversation is the state every handler shares,
 * and it stays null until onBackendConnected has loaded it. The Hawk key "updateContact" is
 * cleared on create; when it is set, onResume syncs the roster and reloads the screen.
 */
package com.belvivan.punkpandaapp.chatapp.View.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.databinding.ActivityContactInfoBinding;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.entities.Contact;
import com.belvivan.punkpandaapp.entities.Conversation;
import com.belvivan.punkpandaapp.entities.MucOptions;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.ActionBarActivity;
import com.belvivan.punkpandaapp.ui.ContactDetailsOnValueEdited;
import com.belvivan.punkpandaapp.ui.MediaBrowserActivity;
import com.belvivan.punkpandaapp.ui.RtpSessionActivity;
import com.belvivan.punkpandaapp.ui.XmppActivity;
import com.belvivan.punkpandaapp.ui.adapter.MediaAdapter;
import com.belvivan.punkpandaapp.ui.interfaces.OnMediaLoaded;
import com.belvivan.punkpandaapp.ui.util.Attachment;
import com.belvivan.punkpandaapp.ui.util.AvatarWorkerTask;
import com.belvivan.punkpandaapp.ui.util.GridManager;
import com.belvivan.punkpandaapp.utils.Compatibility;
import com.belvivan.punkpandaapp.utils.TimeFrameUtils;
import com.belvivan.punkpandaapp.utils.XmppUri;
import com.belvivan.punkpandaapp.xmpp.Jid;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing OnConversationUpdate lets the service ask for a refresh, and OnMediaLoaded receives
 * the attachment list requested in onBackendConnected.
 */
public class ContactInfoActivity extends XmppActivity implements XmppConnectionService.OnConversationUpdate, OnMediaLoaded {
    private ActivityContactInfoBinding binding;
    private boolean mAdvancedMode;

    private Conversation mConversation = null;
    /**
     * Both values come from the intent extras and persist between reloads. uuid is used to look up
     * an existing conversation, and jidString is used to create one when that lookup fails.
     */
    private String uuid = null;
    private String jidString = null;
    private MediaAdapter mMediaAdapter;

    @Override
    protected void refreshUiReal() {
        refreshUi();
    }

    @Override
    public void onBackendConnected() {
        // Also re-run after block and unblock callbacks, after a rename and after the delayed
        // roster sync. Each run re-reads the intent and rebuilds the view, so repeating it only
        // refreshes the screen.
        runOnUiThread(() -> {
            try {
                if (getIntent() == null) {
                    return;
                }
                Jid mJid = null;
                // Only this action reads the extras. For any other action, uuid keeps its earlier
                // value and mJid stays null, so the phone fields below are left as they are.
                if (getIntent().getAction().equals("view_contact_info")) {
                    uuid = getIntent().getExtras().getString("uuid");
                    jidString = getIntent().getExtras().getString("jid");
                    mJid = Jid.of(jidString);
                }

                // A null uuid means there is no conversation to show, and only the phone-number
                // step below can run.
                if (uuid != null) {
                    Conversation conversation = updateConversation();
                    if (conversation != null) {
                        this.mConversation = conversation;
                        // Media is fetched only with storage permission, and only as many items as
                        // the grid has columns. For example, a 4-column grid asks for 4
                        // attachments.
                        if (Compatibility.hasStoragePermission(this)) {
                            int limit = GridManager.getCurrentColumnCount(binding.media);
                            xmppConnectionService.getAttachments(this.mConversation, limit, this);
                        }

                        // setChecked fires the listeners installed in setAction whenever the value
                        // actually changes; they act only when the switch differs from this state.
                        try {
                            binding.scMuteContact.setChecked(this.mConversation.isMuted());
                            binding.scBlockContact.setChecked(this.mConversation.isBlocked());
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        updateView();

                    }
                }


                // The shown number is "+" followed by the jid's local part. For example, a local
                // part of 123 gives "+123".
                if (mJid != null) {
                    binding.tvDisplayName.setText("+" + mJid.getEscapedLocal());
                    binding.tvPhoneContact.setText("+" + mJid.getEscapedLocal());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setAction installs listeners and before onStart changes
        // visibilities.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBarActivity.configureActionBar(getSupportActionBar());

        mAdvancedMode = getPreferences().getBoolean("advanced_muc_mode", false);

        mMediaAdapter = new MediaAdapter(this, R.dimen.media_size);
        binding.media.setAdapter(mMediaAdapter);
        GridManager.setupLayoutManager(this, binding.media, R.dimen.media_size);
        // Clearing the flag at creation means onResume syncs the roster only if the flag is set
        // again after this screen exists.
        Hawk.delete("updateContact");
        setAction();
    }

    private void setAction() {
        binding.showMedia.setOnClickListener(view -> MediaBrowserActivity.launch(this, this.mConversation));

        // Checking opens a duration picker; unchecking clears the mute at once. On failure or
        // cancel, both paths reset the switch to the conversation's real state. A switch set to
        // that state does nothing, and one tapped before a conversation is loaded goes back off.
        binding.scMuteContact.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mConversation == null) {
                buttonView.setChecked(false);
            } else if (isChecked == mConversation.isMuted()) {
                return;
            } else if (isChecked) {
                muteConversationDialog(mConversation);
            } else {
                unMuteConversation(mConversation);
            }
        });

        binding.scBlockContact.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mConversation == null) {
                buttonView.setChecked(false);
            } else if (isChecked == mConversation.isBlocked()) {
                return;
            } else if (isChecked) {
                blockContact(mConversation.getContact());
            } else {
                unblockContact(mConversation.getContact());
            }
        });
        binding.llPhoneContact.setOnClickListener(v -> {
            String phoneContact = binding.tvPhoneContact.getText().toString();
            if (!phoneContact.isEmpty()) {
                // The "+" is stripped before the number is handed over. Deleting
                // "lastTimeForFetchingContacts" means a later read of that key gets its default
                // value.
                Utils.viewPhoneNumber(this, phoneContact.replace("+", ""));
                Hawk.delete("lastTimeForFetchingContacts");
            }
        });

        binding.contactNameLL.setOnClickListener(v -> {
            String phoneContact = binding.tvPhoneContact.getText().toString();
            String systemNameContact = this.mConversation.getContact().getSystemName() != null ? this.mConversation.getContact().getSystemName().trim() : "";
            String phoneNumber = phoneContact == null ? "" : phoneContact.trim();
            // Acts only when a number is shown and the contact has no address-book name. That is
            // the same case in which updateView shows the add-to-contact card.
            if (!phoneNumber.isEmpty() && systemNameContact.isEmpty()) {
                Utils.viewPhoneNumber(this, phoneNumber.replace("+", ""));
                Hawk.delete("lastTimeForFetchingContacts");
            }
        });
        binding.tvCreateNewContact.setOnClickListener(v -> {
            String phoneContact = binding.tvPhoneContact.getText().toString();
            String contactName = this.mConversation.getContact().getServerName();
            if (!phoneContact.isEmpty()) {
                // The new contact takes the roster name, the number with its "+" and the avatar
                // currently drawn in yourPhoto.
                Utils.createNewContact(this, contactName, phoneContact, Utils.getImageBitmap(binding.yourPhoto));
                Hawk.delete("lastTimeForFetchingContacts");
            }
        });

        binding.tvAddToExistingContact.setOnClickListener(v -> {
            String phoneContact = binding.tvPhoneContact.getText().toString();
            String contactName = this.mConversation.getContact().getServerName();
            if (!phoneContact.isEmpty()) {
                // Same inputs as creating a contact. Unlike the other phone actions, this one
                // leaves the fetch timestamp in place.
                Utils.addToExistingContact(this, contactName, phoneContact, Utils.getImageBitmap(binding.yourPhoto));
            }
        });

        binding.recipientMessage.setOnClickListener(v -> finish());

        // Tapping the name renames the contact.
        binding.name.setOnClickListener(v -> {
            if (mConversation != null)
                quickEdit(mConversation.getContact().getDisplayName(), R.string.contact_name, new ContactDetailsOnValueEdited(this));
        });

        binding.recipientVideoCall.setOnClickListener(v -> {
            // Calls need a connected service and a loaded conversation. The permission check may
            // show a request instead of starting the call.
            if (xmppConnectionService != null && mConversation != null)
                checkPermissionAndTriggerVideoCall();
        });

        binding.recipientVoiceCall.setOnClickListener(v -> {
            if (xmppConnectionService != null && mConversation != null)
                checkPermissionAndTriggerAudioCall();
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isUpdateContact = Hawk.get("updateContact", false);
        // The flag is set elsewhere. This branch runs only when the service is already bound.
        if (xmppConnectionService != null && isUpdateContact) {
            try {
                // Always uses the first account. An empty account list throws here, and the catch
                // below swallows it.
                Account account = xmppConnectionService.getAccounts().get(0);
                if (account != null) {
                    xmppConnectionService.syncRoster(account);
                    Handler handler = new Handler(getMainLooper());
                    // The contact is re-read 5000 ms later, after the roster sync has been
                    // started.
                    handler.postDelayed(this::onBackendConnected, 5000);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        final int theme = findTheme();
        // A theme change since creation rebuilds the activity so the new theme applies.
        if (this.mTheme != theme) {
            recreate();
        }
        boolean hasStoragePermission = Compatibility.hasStoragePermission(this);
        // Without storage permission the media section is hidden, matching onBackendConnected,
        // which then skips the fetch.
        this.binding.mediaWrapper.setVisibility(hasStoragePermission ? View.VISIBLE : View.GONE);
        this.binding.tvAttachments.setVisibility(hasStoragePermission ? View.VISIBLE : View.GONE);
    }

    @Override
    protected String getShareableUri(boolean http) {
        if (mConversation != null) {
            // http picks a web invite link built from the URL-encoded bare jid; otherwise an xmpp:
            // URI with "?join" is returned. Both use the bare jid, so any resource is dropped.
            if (http) {
                return "https://invite.example/j/" + XmppUri.lameUrlEncode(mConversation.getJid().asBareJid().toEscapedString());
            } else {
                return "xmpp:" + mConversation.getJid().asBareJid() + "?join";
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem actionView = menu.findItem(R.id.action_view);
        // Before a conversation is loaded, the menu stays as inflated.
        if (mConversation == null) {
            return true;
        }

        if (mConversation.getMode() == Conversation.MODE_MULTI) {
            // The view action appears only in group conversations where the user's own affiliation
            // ranks at OWNER or above.
            actionView.setVisible(mConversation.getMucOptions().getSelf().getAffiliation().ranks(MucOptions.Affiliation.OWNER));
        } else {
            actionView.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.view_muc, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onMediaLoaded(List<Attachment> attachments) {
        runOnUiThread(() -> {
                    int limit = GridManager.getCurrentColumnCount(this.binding.media);
                    // Keeps one row of thumbnails. For example, with 4 columns, 10 attachments are
                    // cut to the first 4, while 2 attachments stay as 2. These visibilities
                    // override the permission-based ones set in onStart.
                    this.mMediaAdapter.setAttachments(attachments.subList(0, Math.min(limit, attachments.size())));
                    boolean hasAttachments = attachments.size() > 0;
                    binding.tvAttachments.setVisibility(hasAttachments ? View.VISIBLE : View.GONE);
                    binding.mediaWrapper.setVisibility(hasAttachments ? View.VISIBLE : View.GONE);
                }
        );
    }

    @Override
    public void onConversationUpdate() {
        refreshUi();
    }

    private Conversation updateConversation() {
        Conversation conversation = this.xmppConnectionService.findConversationByUuid(this.uuid);
        if (conversation == null) {
            // No conversation was stored under uuid, so one is found or created for jidString on
            // the first account.
            conversation = this.xmppConnectionService.findOrCreateConversation(xmppConnectionService.getAccounts().get(0), Jid.of(this.jidString), false, true);
        }
        return conversation;
    }

    private void updateView() {
        // The menu is invalidated even when nothing is loaded, so onPrepareOptionsMenu re-runs
        // either way.
        invalidateOptionsMenu();
        if (this.mConversation == null) {
            return;
        }
        setTitle(R.string.contact_info);
        // A private, non-anonymous conversation shows a label built from the jid's domain instead
        // of the bare jid.
        if (this.mConversation.isPrivateAndNonAnonymous()) {
            this.binding.jid.setText(getString(R.string.private_muc_jid, this.mConversation.getJid().getDomain()));
        } else {
            this.binding.jid.setText(this.mConversation.getJid().asBareJid().toEscapedString());
        }

        String systemName = this.mConversation.getContact().getSystemName();
        String savedContactName = systemName != null ? systemName.trim() : "";

        // With no address-book name, the contact name shows "+number", the roster display name
        // fills name and serverName, and the add-to-contact card is shown. Otherwise the display
        // name is used and the card is hidden; serverName is not touched in that branch.
        if (savedContactName.isEmpty()) {
            binding.contactName.setText("+" + this.mConversation.getContact().getJid().getEscapedLocal());
            binding.name.setText(this.mConversation.getContact().getDisplayName());
            binding.serverName.setText(this.mConversation.getContact().getDisplayName());
            binding.cvAddToContact.setVisibility(View.VISIBLE);
        } else {
            binding.contactName.setText(this.mConversation.getContact().getDisplayName());
            binding.name.setText(this.mConversation.getContact().getDisplayName());
            binding.cvAddToContact.setVisibility(View.GONE);
        }
        // The same avatar is loaded into both image views at the contact-page size.
        AvatarWorkerTask.loadAvatar(mConversation, binding.yourPhoto, R.dimen.avatar_on_contact_page_size);
        AvatarWorkerTask.loadAvatar(mConversation, binding.groupAvatar, R.dimen.avatar_on_contact_page_size);

    }

    private void muteConversationDialog(Conversation conversation) {
        try {
            if (conversation == null) {
                binding.scMuteContact.setChecked(this.mConversation.isMuted());
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.disable_notifications);
            // Durations are in seconds, and -1 means until further notice. labels is built in the
            // same order, so the tapped index which maps straight back to durations.
            final int[] durations = getResources().getIntArray(R.array.mute_options_durations);
            final CharSequence[] labels = new CharSequence[durations.length];
            for (int i = 0; i < durations.length; ++i) {
                if (durations[i] == -1) {
                    labels[i] = getString(R.string.until_further_notice);
                } else {
                    labels[i] = TimeFrameUtils.resolve(this, 1000L * durations[i]);
                }
            }
            // Dismissing the picker without a choice puts the switch back to the conversation's
            // current mute state.
            builder.setOnCancelListener(dialog -> binding.scMuteContact.setChecked(mConversation.isMuted()));
            builder.setItems(labels, (dialog, which) -> {
                try {
                    long till;
                    if (durations[which] == -1) {
                        // Long.MAX_VALUE as the mute end makes the mute effectively permanent.
                        till = Long.MAX_VALUE;
                    } else {
                        // Seconds are converted to milliseconds from now. For example, 3600 gives
                        // now plus 3,600,000.
                        till = System.currentTimeMillis() + (durations[which] * 1000);
                    }
                    conversation.setMutedTill(till);
                    xmppConnectionService.updateConversation(conversation);
                    ContactInfoActivity.this.invalidateOptionsMenu();
                } catch (Exception exception) {
                    binding.scMuteContact.setChecked(this.mConversation.isMuted());
                    exception.printStackTrace();
                }

            });
            builder.create().show();
        } catch (Exception exception) {
            binding.scMuteContact.setChecked(this.mConversation.isMuted());

            exception.printStackTrace();
        }
    }

    private void unMuteConversation(final Conversation conversation) {
        try {
            if (conversation == null) {
                binding.scMuteContact.setChecked(this.mConversation.isMuted());
                return;
            }
            // A mute end of 0 already lies in the past, so the conversation counts as unmuted.
            conversation.setMutedTill(0);
            xmppConnectionService.updateConversation(conversation);
            ContactInfoActivity.this.invalidateOptionsMenu();
        } catch (Exception exception) {
            binding.scMuteContact.setChecked(mConversation.isMuted());
            exception.printStackTrace();
        }
    }

    private void blockContact(final Contact contact) {
        try {
            if (contact == null) {
                binding.scBlockContact.setChecked(mConversation.isBlocked());
                return;
            }
            // When the callback runs, the screen is reloaded so the switch reflects the new block
            // state, and the conversation list refreshes.
            xmppConnectionService.sendBlockRequest(contact, false, () -> {
                onBackendConnected();
                xmppConnectionService.updateConversationUi();
            });
        } catch (Exception exception) {
            binding.scBlockContact.setChecked(mConversation.isBlocked());
            exception.printStackTrace();
        }
    }

    private void unblockContact(final Contact contact) {
        try {
            // With no accounts or no contact, nothing is sent and the switch goes back to the
            // current block state.
            if (xmppConnectionService.getAccounts() == null || xmppConnectionService.getAccounts().size() == 0 || contact == null) {
                binding.scBlockContact.setChecked(mConversation.isBlocked());
                return;
            }
            xmppConnectionService.sendUnblockRequest(contact, () -> {
                onBackendConnected();
                xmppConnectionService.updateConversationUi();
            });
        } catch (Exception exception) {
            binding.scBlockContact.setChecked(mConversation.isBlocked());
            exception.printStackTrace();
        }
    }

    /**
     * Sets the contact's roster name and pushes it to the server's roster, then reloads the screen.
     */
    public void onContactNameEdited(String name) {
        try {
            Contact contact = mConversation.getContact();
            // A null mConversation throws here, and the catch swallows it, leaving the name
            // unchanged.
            contact.setServerName(name);
            xmppConnectionService.createContact(contact, true);
            onBackendConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkPermissionAndTriggerAudioCall() {
        // The request codes 531 and 532 tell the audio and video permission requests apart. A
        // missing permission means no call starts from this tap.
        if (hasPermissions(531, Manifest.permission.RECORD_AUDIO)) {
            triggerRtpSession("action_make_voice_call");
        }
    }

    private void checkPermissionAndTriggerVideoCall() {
        if (hasPermissions(532, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) {
            triggerRtpSession("action_make_video_call");
        }
    }

    private boolean hasPermissions(int requestCode, String... permissions) {
        // Below API 23, permissions are granted at install, so the check passes at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final ArrayList<String> missingPermissions = new ArrayList<>();
            for (String permission : permissions) {
                // the storage permission is never requested from here
                if (!permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        missingPermissions.add(permission);
                    }
                }
            }
            if (missingPermissions.size() == 0) {
                return true;
            } else {
                requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), requestCode);
                return false;
            }
        } else {
            return true;
        }
    }

    private void triggerRtpSession(final String action) {
        // Only one call can run at a time. A busy call manager shows a toast and starts nothing.
        if (xmppConnectionService.getJingleConnectionManager().isBusy()) {
            Toast.makeText(this, R.string.only_one_call_at_a_time, Toast.LENGTH_LONG).show();
            return;
        }
        final Contact contact = mConversation.getContact();
        // The call targets the contact's bare jid, not a specific resource.
        triggerRtpSession(contact.getAccount(), contact.getJid().asBareJid(), action);
    }

    private void triggerRtpSession(final Account account, final Jid with, final String action) {
        Intent intent = new Intent(this, RtpSessionActivity.class);
        intent.setAction(action);
        intent.putExtra("account", account.getJid().toEscapedString());
        intent.putExtra("with", with.toEscapedString());
        // NEW_TASK together with CLEAR_TASK starts the call screen in a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Stores the callee's jid under "jidOfContactCall" so other code can read which contact is
        // being called.
        Hawk.put("jidOfContactCall", with.toEscapedString());
        startActivity(intent);
    }


}
