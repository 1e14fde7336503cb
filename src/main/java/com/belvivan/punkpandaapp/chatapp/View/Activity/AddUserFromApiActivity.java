/*
 * Lets the user search a remote API for other users by a typed query and open a chat with one of
 * the results. Pressing the keyboard search action, or calling searchOnApiAction, runs
 * searchForFriends. It validates the field, shows the inherited progress overlay, clears the list
 * and subscribes to the API call on an IO thread, with results and errors moved back to the UI
 * thread through runOnUiThread. Tapping a row reaches onAdapterItemClick, which turns the User
 * into a roster contact on the first account and switches to its conversation. The binding and
 * adapter set up in onCreate are shared by all of these paths.
 */
package com.belvivan.punkpandaapp.chatapp.View.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivan.punkpandaapp.Config;
import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.Interface.OnAdapterItemClickListener;
import com.belvivan.punkpandaapp.chatapp.View.adapter.UserApiAdapter;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.utils.GlobalAPIViewModel;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.databinding.ActivityAddUserFromApiBinding;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.entities.Contact;
import com.belvivan.punkpandaapp.entities.Conversation;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.XmppActivity;
import com.belvivan.punkpandaapp.ui.util.SoftKeyboardUtils;
import com.belvivan.punkpandaapp.xmpp.Jid;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class AddUserFromApiActivity extends XmppActivity implements OnAdapterItemClickListener, XmppConnectionService.OnAccountUpdate {

    private ActivityAddUserFromApiBinding binding;
    /**
     * Search results list, built in initView before setParameter attaches it to the RecyclerView;
     * onAdapterItemClick reads rows from this field, not from its adapter1 argument.
     */
    private UserApiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because initView, setParameter and setAction all read
        // views from binding, and setParameter needs the adapter that initView creates.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_user_from_api);
        initView();
        setParameter();
        setAction();
    }

    @Override
    protected void refreshUiReal() {

    }

    @Override
    public void onAccountUpdate() {

    }

    @Override
    public void onBackendConnected() {

    }

    @Override
    public <T extends RecyclerView.ViewHolder> void onAdapterItemClick(RecyclerView parent, RecyclerView.Adapter<T> adapter1, int position) {
        // A null item ends the click with no side effects, so no contact or conversation is
        // created.
        User user = adapter.getItem(position);
        if (user == null) return;
        openConversationForContact(user);
    }

    // Methods
    private void initView() {
        // Starts with an empty list; searchForFriends clears it and later fills it with setAll.
        adapter = new UserApiAdapter(this, new ArrayList<User>(),
                binding.usersFromApiRV, this);
    }

    private void setParameter() {
        setSupportActionBar(binding.toolbar);
        // The action bar calls are guarded, so a missing bar only skips the Up arrow instead of
        // crashing.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.search_friends);
        binding.usersFromApiRV.setAdapter(adapter);
    }

    private void setAction() {
        binding.userNameEmailMobileET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s == null || s.toString().trim().isEmpty()) return;

                String textBefore = s.toString().trim();
                String textAfter = s.toString().trim();

                if (!textBefore.equals(textAfter)) {
                    binding.userNameEmailMobileET.setText(textAfter);
                    binding.userNameEmailMobileET.setSelection(textAfter.length());
                }
            }
        });

        // Only the IME search action is consumed (returns true); other actions return false so the
        // framework handles them as usual.
        binding.userNameEmailMobileET.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchForFriends();
                return true;
            }
            return false;
        });
    }

    /**
     * Uses only the first account, and does nothing when the service is not bound or there are no
     * accounts. The JID is the user's phone number followed by Config.A_HOST, so users with the
     * same phone number map to the same contact.
     */
    protected void openConversationForContact(User user) {
        if(xmppConnectionService == null) return;
        if(xmppConnectionService.getAccounts() == null || xmppConnectionService.getAccounts().isEmpty()) return;
        Account mAccount = xmppConnectionService.getAccounts().get(0);
        Jid jid = Jid.of(user.getPhoneNumber() + Config.A_HOST);
        final Contact contact = mAccount.getRoster().findContactOrNull(jid.asBareJid());
        // An unknown contact is added through getContact and then createContact(…, true); a known
        // one only has its server name and photo refreshed.
        if (contact == null) {
            final Contact newContact = mAccount.getRoster().getContact(jid.asBareJid());
            newContact.setServerName(user.getFullNameWithoutPhone());
            newContact.setPhotoUri(user.getImage());
            xmppConnectionService.createContact(newContact, true);
        } else {
            contact.setServerName(user.getFullNameWithoutPhone());
            contact.setPhotoUri(user.getImage());
        }
        // Finds the chat for the bare JID or creates one; the keyboard is hidden before switching
        // to it.
        final Conversation mConversation = xmppConnectionService.findOrCreateConversation(mAccount, jid.asBareJid(), false, true);


        SoftKeyboardUtils.hideSoftKeyboard(this);

        switchToConversation(mConversation);
    }

    /**
     * Takes a View so it can serve as a click handler, and runs the same search as the keyboard
     * action.
     */
    public void searchOnApiAction(View view) {
        searchForFriends();
    }

    // Search
    private boolean isValid() {
        // A null or whitespace-only field fails; for example "   " trims to empty, so an error is
        // set on the field and false is returned.
        boolean result = true;

        String userNameEmailMobile = binding.userNameEmailMobileET.getText() == null ? "" : binding.userNameEmailMobileET.getText().toString().trim();
        if(userNameEmailMobile.isEmpty()) {
            binding.userNameEmailMobileET.setError(getString(R.string.string_validation_error));
            result = false;
        }

        return result;
    }

    @SuppressLint("CheckResult")
    private void searchForFriends() {
        // A blank field stops here, before progress is shown or any request is made.
        if(!isValid()) return;
        Utils.hideKeyboard(this);
        showProgress();

        // The same trimmed text that isValid checked becomes the query.
        String query = binding.userNameEmailMobileET.getText() == null ? "" : binding.userNameEmailMobileET.getText().toString().trim();
        // Old results are cleared before the request, so a failed or empty search leaves the list
        // empty.
        adapter.clear();
        // subscribeOn(Schedulers.io()) runs the call off the main thread and no observeOn is set,
        // so each callback wraps its UI work in runOnUiThread. The returned disposable is not
        // kept, hence the CheckResult suppression.
        getApiModel().searchForFriends(query)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        result -> runOnUiThread(() -> {
                            dismissProgress();
                            // A null result only hides progress; an empty data list shows a toast;
                            // otherwise the query is handed to the adapter along with the users.
                            if(result != null) {
                                List<User> users = result.getData();
                                if(users.isEmpty()) {
                                    Toast.makeText(this, R.string.not_found, Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    adapter.setUserNameEmailMobileET(query);
                                    adapter.setAll(users);
                                }
                            }
                        }),
                        e -> runOnUiThread(() -> {
                            // On each HTTP 401 the token is refreshed while progress stays
                            // visible. On success the whole search reruns from the start
                            // (validation, progress, clear); on failure the original error is
                            // reported.
                            if(e instanceof HttpException && ((HttpException)e).code() == 401) {
                                GlobalAPIViewModel.refreshToken(getApiModel(), isSuccessful -> runOnUiThread(() -> {
                                    if(isSuccessful) searchForFriends();
                                    else {
                                        dismissProgress();
                                        Utils.handlerApiError(this, e);
                                    }
                                }));
                            }
                            else {
                                // Any other error hides progress and is passed to
                                // Utils.handlerApiError.
                                dismissProgress();
                                Utils.handlerApiError(this, e);
                            }
                        })
                );
    }
}
