/*
 * Lists contacts from the local Room database in pages of 20, filters them with a search field in
 * the action bar, and invites a tapped contact by SMS. onCreate builds the database access and
 * adapter, attaches the list and loads the first page. Each search edit reloads that first page
 * through getContacts. Scrolling near the end appends further pages through getMoreContacts. The
 * isLoading flag is shared by both loaders: getMoreContacts does nothing while it is set, and each
 * loader clears it once its UI update has run. An invite asks the API for a message text and sends
 * it by SMS to the contact's phone number.
 */
package com.belvivan.punkpandaapp.chatapp.View.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivan.punkpandaapp.R;
import com.belvivan.punkpandaapp.chatapp.View.adapter.UserContactAdapter;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.room_database.AppDao;
import com.belvivan.punkpandaapp.chatapp.room_database.AppDatabase;
import com.belvivan.punkpandaapp.chatapp.utils.GlobalAPIViewModel;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.databinding.ActivityInviteNewUsersBinding;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.ui.XmppActivity;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class InviteNewUsersActivity extends XmppActivity implements UserContactAdapter.OnClickUserInviteListener, TextView.OnEditorActionListener,
    XmppConnectionService.OnAccountUpdate {

    private ActivityInviteNewUsersBinding binding;

    private UserContactAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;
    private EditText mSearchEditText;

    private AppDatabase mAppDatabase;
    private AppDao mAppDao;

    /**
     * Starts true, so getMoreContacts does nothing until the first getContacts run clears the flag
     * in its UI callback.
     */
    private boolean isLoading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before setParameter, because setParameter attaches the layout manager
        // and adapter that initView creates.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_new_users);

        initView();
        setParameter();
        setAction();
    }

    @Override
    public <T extends RecyclerView.ViewHolder> void OnClickUserInvite(RecyclerView recyclerView, RecyclerView.Adapter<T> adapter, int position) {
        // The item is read from the activity's adapter field, which the adapter parameter shadows
        // here; a null item ends the tap with no invite.
        User user = this.adapter.getItem(position);
        if (user == null)
            return;

        inviteUser(user);
    }

    @Override
    protected void refreshUiReal() {

    }

    @Override
    public void onBackendConnected() {

    }

    @Override
    public void onAccountUpdate() {

    }

    private void initView() {
        mAppDatabase = AppDatabase.getInstance(this);
        mAppDao = mAppDatabase.appDao();

        mLinearLayoutManager = new LinearLayoutManager(this);

        // The adapter starts empty; rows arrive later through setAll for a first page and addAll
        // for each further page.
        adapter = new UserContactAdapter(this, new ArrayList<>(), binding.usersContactRV, this);
    }

    private void setParameter() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.usersContactRV.setLayoutManager(mLinearLayoutManager);
        binding.usersContactRV.setAdapter(adapter);

        // mSearchEditText may still be null here if the menu is not built yet; in that case the
        // stale-result check in getContacts lets this result through.
        getContacts();
    }

    private void setAction() {

    }

    private void getContacts() {
        getContacts(null);
    }

    /**
     * Runs the first-page query (limit 20, offset 0) on a new thread, then replaces the adapter
     * contents on the UI thread. Example: "+4412" is searched as "4412", while "+ab" stays "+ab"
     * because it is not all digits once the "+" is removed.
     */
    private void getContacts(String searchKey) {
        // The key is trimmed here, and the one-element array lets the lambda replace it after it
        // is captured as final.
        final String[] searchKeyArray = {(searchKey == null) ? "" : searchKey.trim()};
        new Thread(() -> {
            isLoading = true;
            List<User> users;

            if (searchKeyArray[0] == null || searchKeyArray[0].trim().isEmpty()) {
                users = mAppDatabase.appDao().getUsers(20, 0);
            } else {
                // Phone number searches ignore a leading "+"
                searchKeyArray[0] = (TextUtils.isDigitsOnly(searchKeyArray[0].replace("+", ""))) ? searchKeyArray[0].replace("+", "") : searchKeyArray[0];
                users = mAppDatabase.appDao().getUsers(searchKeyArray[0], 20, 0);
            }

            runOnUiThread(() -> {
                try {
                    // An older query that ends after a newer one leaves the list to the newer one.
                    if (mSearchEditText != null && !mSearchEditText.getText().toString().equals(searchKey == null ? "" : searchKey)) return;
                    try {
                        // The scroll listener is removed while the list is replaced and added back
                        // only when rows exist, so an empty result never starts a paging load.
                        binding.usersContactRV.clearOnScrollListeners();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The adapter receives the raw, untrimmed key, not the "+"-stripped one used
                    // for the query.
                    adapter.setSearchText(searchKey);
                    adapter.setAll(users);

                    if (users.isEmpty()) {
                        binding.noFoundCL.setVisibility(View.VISIBLE);
                        binding.usersContactRV.setVisibility(View.INVISIBLE);
                    } else {
                        binding.noFoundCL.setVisibility(View.INVISIBLE);
                        binding.usersContactRV.setVisibility(View.VISIBLE);

                        try {
                            binding.usersContactRV.addOnScrollListener(mScrollListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // This runs even when the stale check returns early or an exception is caught;
                    // otherwise getMoreContacts would stay blocked.
                    isLoading = false;
                }
            });
        }).start();
    }

    /**
     * Appends the next page, using the adapter's current item count as the offset and a count
     * query to tell whether rows remain. Example: with 45 matches and 40 rows shown, it loads from
     * offset 40 and gets 5; on the next call 45 >= 45, so it returns.
     */
    private void getMoreContacts(String searchKey) {
        if (isLoading)
            return;

        final String[] searchKeyArray = {(searchKey == null) ? "" : searchKey.trim()};
        // The flag is set on the calling thread before the worker starts, so a second scroll event
        // in the meantime returns at the check above.
        isLoading = true;

        new Thread(() -> {
            List<User> users;
            int offset;
            int listSize;

            if (searchKeyArray[0].isEmpty()) {
                listSize = mAppDao.getUsersCount();
                offset = adapter.getItemCount();
                if (offset >= listSize) {
                    // This early exit has no UI callback, so the flag must be cleared here or
                    // paging would stay blocked.
                    isLoading = false;

                    return;
                }

                users = mAppDatabase.appDao().getUsers(20, offset);
            } else {
                // The count and the rows use the same key, "+"-stripped for a number.
                searchKeyArray[0] = (TextUtils.isDigitsOnly(searchKeyArray[0].replace("+", ""))) ? searchKeyArray[0].replace("+", "") : searchKeyArray[0];
                listSize = mAppDao.getUsersCount(searchKeyArray[0]);
                offset = adapter.getItemCount();
                if (offset >= listSize) {
                    isLoading = false;

                    return;
                }

                users = mAppDatabase.appDao().getUsers(searchKeyArray[0], 20, offset);
            }

            runOnUiThread(() -> {
                try {
                    adapter.addAll(users);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    isLoading = false;
                }
            });
        }).start();
    }

    /**
     * Asks the API for an invite text for the trimmed number and hands it to Utils.smsSendMessage.
     * The progress indicator stays up until the response or the final error is handled.
     */
    @SuppressLint("CheckResult")
    private void inviteUser(User user) {
        if (user == null || user.getPhoneNumber().trim().isEmpty())
            return;

        String phoneNumber = user.getPhoneNumber().trim();

        showProgress();
        // subscribeOn only moves the request onto the io scheduler; without observeOn, each
        // callback switches back to the main thread with runOnUiThread.
        getApiModel().inviteUser(phoneNumber).subscribeOn(Schedulers.io()).subscribe(response -> {
            runOnUiThread(() -> {
                dismissProgress();
                if (response != null) {
                    String text = response.text;
                    // A null text is sent as an empty message.
                    Utils.smsSendMessage(this, phoneNumber, (text == null) ? "" : text.trim());
                }
            });
        }, ex -> runOnUiThread(() -> {
            // On an expired token, refresh it and retry once the refresh succeeds
            if (ex instanceof HttpException && ((HttpException) ex).code() == 401) {
                // A successful refresh calls inviteUser again, which shows progress once more and
                // sends a new request with the same user.
                GlobalAPIViewModel.refreshToken(getApiModel(), result -> runOnUiThread(() -> {
                    if (result) {
                        inviteUser(user);
                    } else {
                        dismissProgress();
                        Utils.handlerApiError(this, ex);
                    }
                }));
            } else {
                dismissProgress();
                Utils.handlerApiError(this, ex);
            }
        }));
    }

    private final MenuItem.OnActionExpandListener mOnActionExpandListener = new MenuItem.OnActionExpandListener() {
        @Override
        public boolean onMenuItemActionExpand(final MenuItem item) {
            // Posting queues focus and the keyboard request on the field, so they run after the
            // expand callback returns.
            mSearchEditText.post(() -> {
                mSearchEditText.requestFocus();
                final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mSearchEditText, InputMethodManager.SHOW_IMPLICIT);
            });
            return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(final MenuItem item) {
            final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            // Clearing the text fires afterTextChanged, which also reloads with ""; both reloads
            // pass the stale check against the now empty field.
            mSearchEditText.setText("");
            getContacts();
            return true;
        }
    };

    private final TextWatcher mSearchTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(final Editable s) {
            // Each edit starts a new query thread; when an older key's result arrives after the
            // field has changed, getContacts drops it.
            getContacts(s.toString());
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        }
    };

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int visibleItemCount = mLinearLayoutManager.getChildCount();
            int totalItemCount = mLinearLayoutManager.getItemCount();
            // Example: with 40 rows loaded and the first visible position at 20, 20 + 20 >= 40, so
            // the next page is requested.
            int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();

            // Load the next page when within 20 items of the end
            if ((firstVisibleItemPosition + 20) >= totalItemCount) {
                // The key is trimmed here as well, so the paging query matches the one the first
                // page used.
                String searchKey = (mSearchEditText == null || mSearchEditText.getText() == null) ? "" : mSearchEditText.getText().toString().trim();
                getMoreContacts(searchKey);
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);

        final View mSearchView = searchItem.getActionView();
        (mSearchEditText = mSearchView.findViewById(R.id.search_field)).addTextChangedListener(mSearchTextWatcher);
        mSearchEditText.setHint(R.string.search_contacts);
        mSearchEditText.setOnEditorActionListener(this);

        searchItem.setOnActionExpandListener(mOnActionExpandListener);

        return true;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Returning false leaves the keyboard action to the default handling.
        return false;
    }
}
