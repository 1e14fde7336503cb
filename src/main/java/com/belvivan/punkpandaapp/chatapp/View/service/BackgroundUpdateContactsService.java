/*
 * Keeps a local Room table of users in step with the device address book and the chat server, in
 * one pass per service start. onStartCommand checks the contacts permission, then getContactList
 * reads every contact's numbers on its own HandlerThread, reduces them to digits, re-keys stored
 * users whose numbers libphonenumber rewrites, stores the collected users and queues the numbers
 * not yet known as XMPP users. findUsers sends that queue to the server on the RxJava io
 * scheduler, and addToList merges the reply into the database and the XMPP roster on a second
 * HandlerThread. The instance fields carry the queued numbers and their display names from the
 * first step to the last, while the static listener and XmppConnectionService are set from outside
 * and cleared in onDestroy. The pass ends by reporting to the listener and calling stopSelf.
 */
package com.belvivan.punkpandaapp.chatapp.View.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.belvivan.punkpandaapp.Config;
import com.belvivan.punkpandaapp.chatapp.Interface.OnSuccessfulListener;
import com.belvivan.punkpandaapp.chatapp.model.FindUsersContacts;
import com.belvivan.punkpandaapp.chatapp.model.NewFindUserListAPI;
import com.belvivan.punkpandaapp.chatapp.model.User;
import com.belvivan.punkpandaapp.chatapp.network.ApiModel;
import com.belvivan.punkpandaapp.chatapp.network.ApiRequester;
import com.belvivan.punkpandaapp.chatapp.room_database.AppDao;
import com.belvivan.punkpandaapp.chatapp.room_database.AppDatabase;
import com.belvivan.punkpandaapp.chatapp.utils.Utils;
import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.entities.Contact;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.xmpp.Jid;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A started service that runs one contact sync per start and stops itself when the sync is done.
 */
public class BackgroundUpdateContactsService extends Service {
    /**
     * Set from outside the service and called with the pass result. Some calls come from
     * background HandlerThreads and some from the main thread, so the receiver must not assume a
     * thread.
     */
    public static OnSuccessfulListener mOnSuccessfulListener;
    private AppDatabase mAppDatabase;

    /**
     * Binding is not supported; the service is only used through startService.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    private AppDao mAppDao = null;

    /**
     * Numbers queued for the server lookup, in the digits-only or libphonenumber-normalised form
     * used as database keys. onCreate creates it empty and the instance keeps it until it is
     * destroyed.
     */
    private List<String> mContactPhoneList;

    /**
     * Maps each queued number to the address-book display name it came from. addToList uses it to
     * give server users their local contact name.
     */
    private Map<String,String> mContactPhoneNameMap;

    /**
     * Set from outside; addToList skips all roster work while it is null.
     */
    public static XmppConnectionService xmppConnectionService;
    /**
     * Guards against overlapping passes on this instance; only onDestroy sets it back to false.
     */
    boolean isWork = false;

    /**
     * Opens the Room database once per instance, so later passes reuse the same DAO.
     */
    public void onCreate() {
        super.onCreate();
        Log.d("Rowan", this + " onCreate: isWork: " + this.isWork);

        this.mContactPhoneList = new ArrayList<>();
        this.mContactPhoneNameMap = new HashMap<>();

        Log.i("Rowan", this + " onCreate() , service started...");

        this.mAppDatabase = AppDatabase.getInstance(getApplicationContext());
        this.mAppDao = this.mAppDatabase.appDao();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("Rowan", this + " onStartCommand: isWork " + this.isWork);
        // A start that arrives while a pass is running does not begin a second pass and leaves
        // the running one alone; that pass stops the service when it ends.
        if (this.isWork) {
            Log.d("Rowan", this + " onStartCommand: isWork ignore");
            // START_NOT_STICKY, so this ignored start is not recreated after process death.
            return START_NOT_STICKY;
        }
        this.isWork = true;

        Log.d("Rowan", this + " onStartCommand: isWork Start");
        // A null intent starts no pass.
        if (intent != null) {
            try {
                getPermissionAndGetContactList();
            } catch (Exception e) {
                addLogAndSendToFirebaseCrashlytics(e, "line 88");
            }
        }
        // START_REDELIVER_INTENT: if the process is killed, the service is restarted with
        // this intent and the pass runs again.
        return START_REDELIVER_INTENT;
    }

    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    private void getPermissionAndGetContactList() {
        // Without the permission nothing runs, the listener gets false and the service stops.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            getContactListAndSearch();
        } else {
            if (mOnSuccessfulListener != null)
                mOnSuccessfulListener.onSuccessful(false);
            stopSelf();
        }
    }

    /**
     * Chains the address-book scan to the server lookup. The lambda runs on getContactList's
     * HandlerThread, so the early listener calls and stopSelf here happen off the main thread.
     */
    private void getContactListAndSearch() {
        getContactList(isSuccessful -> {
            if (isSuccessful) {
                // If no number needs a server lookup (every number belongs to a known XMPP user,
                // is the user's own, or the book had none), the pass succeeds at once without a
                // network call.
                if (this.mContactPhoneList.size() == 0) {
                    if (mOnSuccessfulListener != null)
                        mOnSuccessfulListener.onSuccessful(true);
                    stopSelf();
                    return;
                }
                findUsers();
            } else {
                if (mOnSuccessfulListener != null)
                    mOnSuccessfulListener.onSuccessful(false);
                stopSelf();
            }
        });
    }

    /**
     * Inside this method the name mOnSuccessfulListener refers to the parameter, the callback from
     * getContactListAndSearch, and not the static field. Each call starts a new HandlerThread, and
     * the thread quits itself when the scan ends.
     */
    private void getContactList(OnSuccessfulListener mOnSuccessfulListener) {
        HandlerThread handlerThread = new HandlerThread("BackUpdateContactsS_getContactList_" + System.currentTimeMillis());
        handlerThread.start();
        new Handler(handlerThread.getLooper()).post(() -> {
            try {
                ContentResolver contentResolver = getApplicationContext().getContentResolver();
                // Returns one row per contact. The numbers come from a second query per contact on
                // the Phone table.
                Cursor contactCursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                PhoneNumberUtil phoneNumberUtil = null;
                Phonenumber.PhoneNumber ownPhoneNumberByPhoneUtil = null;
                try {
                    // The user's own number is parsed to learn their country code. If there is no
                    // stored user or parsing fails, ownPhoneNumberByPhoneUtil stays null and the
                    // libphonenumber step below is skipped for every number.
                    String ownPhoneNumber = Utils.getUser().getPhoneNumber();
                    if (!ownPhoneNumber.startsWith("+"))
                        ownPhoneNumber = "+" + ownPhoneNumber;
                    phoneNumberUtil = PhoneNumberUtil.createInstance(getApplicationContext());
                    ownPhoneNumberByPhoneUtil = phoneNumberUtil.parse(ownPhoneNumber, null);
                } catch (Exception exception) {}

                // A null cursor or an empty book still reaches the success callback below with
                // nothing queued.
                if (contactCursor != null) {
                    if (contactCursor.getCount() > 0) {
                        // Users collected in this pass, keyed by phone number, so a number shared
                        // by several contacts keeps a single entry.
                        Map<String, User> userMap = new HashMap<>();
                        while (contactCursor.moveToNext()) {
                            // Errors are caught per contact, so one bad row does not stop the
                            // scan.
                            try {
                                String id = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID));
                                String displayName = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                                String photoURI = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI));
                                boolean hasPhoneNumber = (contactCursor.getInt(contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0);
                                if (hasPhoneNumber) {
                                    String[] selectionArgs = { id };
                                    // Selects the Phone rows whose CONTACT_ID equals this
                                    // contact's _ID.
                                    Cursor mPhoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", selectionArgs, null);
                                    while (mPhoneCursor != null && mPhoneCursor.moveToNext()) {
                                        String phone = mPhoneCursor.getString(mPhoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                        if (phone != null && !phone.trim().isEmpty()) {
                                            // keep only the digits of the number
                                            try {
                                                char[] charArray = phone.toCharArray();
                                                phone = "";
                                                for (char c : charArray) {
                                                    if (Character.isDigit(c))
                                                        phone = phone + c;
                                                }
                                            } catch (Exception e) {
                                                addLogAndSendToFirebaseCrashlytics(e, "line 176");
                                            }
                                            try {
                                                // Strips a leading international "00" prefix, so
                                                // "00491701234567" becomes "491701234567".
                                                if (phone.startsWith("00"))
                                                    phone = phone.replaceFirst("00", "");
                                                phone = phone.replace("+", "");
                                            } catch (Exception e) {
                                                addLogAndSendToFirebaseCrashlytics(e, "line 181");
                                            }

                                            // Parsing works on the number with a "+" in front, so
                                            // the leading digits are read as the country code.
                                            if (ownPhoneNumberByPhoneUtil != null) {
                                                String phoneWithPlus = phone.startsWith("+") ? phone.trim() : ("+" + phone.trim());
                                                try {
                                                    Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.createInstance(getApplicationContext()).parse(phoneWithPlus, null);
                                                    // Rebuilds the number as country code followed by
                                                    // national number. For "491701234567" this gives 49
                                                    // and 1701234567, which concatenate back to the same
                                                    // string, so nothing changes.
                                                    String phoneStr = (phoneNumber.getCountryCode() + "" + phoneNumber.getNationalNumber()).trim();
                                                    // Only a number that libphonenumber rewrites is
                                                    // re-keyed. The stored user under the old form is
                                                    // deleted and carried into userMap under the new
                                                    // form, and phone takes the new form for all later
                                                    // steps.
                                                    if (!phoneStr.equalsIgnoreCase(phone)) {
                                                        User mUser = this.mAppDao.getUser(phone);
                                                        phone = phoneStr;
                                                        if (mUser != null) {
                                                            this.mAppDao.deleteUser(mUser.getPhoneNumber());
                                                            mUser.setPhoneNumber(phoneStr);
                                                            mUser.setUserDeletedFromContact(false);
                                                            userMap.put(mUser.getPhoneNumber(), mUser);
                                                            if (!mUser.isUserInXmpp()) {
                                                                this.mContactPhoneList.add(phone);
                                                                this.mContactPhoneNameMap.put(phone, displayName);
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    // retry with the own country code in front of the number
                                                    try {
                                                        // The retry uses the country code of the user's own
                                                        // number, so local-format numbers are read as
                                                        // belonging to the user's country.
                                                        Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.createInstance(getApplicationContext()).parse(("+" + ownPhoneNumberByPhoneUtil.getCountryCode() + phoneWithPlus.replace(" + ", " ")).trim(), null);
                                                        String phoneStr = (phoneNumber.getCountryCode() + "" + phoneNumber.getNationalNumber()).trim();
                                                        if (!phoneStr.equalsIgnoreCase(phone)) {
                                                            User mUser = this.mAppDatabase.appDao().getUser(phone);
                                                            phone = phoneStr;
                                                            if (mUser != null) {
                                                                this.mAppDatabase.appDao().deleteUser(mUser.getPhoneNumber());
                                                                mUser.setPhoneNumber(phoneStr);
                                                                mUser.setUserDeletedFromContact(false);
                                                                userMap.put(mUser.getPhoneNumber(), mUser);
                                                                if (!mUser.isUserInXmpp()) {
                                                                    this.mContactPhoneList.add(phone);
                                                                    this.mContactPhoneNameMap.put(phone, displayName);
                                                                }
                                                            }
                                                        }
                                                    } catch (Exception retryException) {
                                                        // If the retry also fails, phone keeps its
                                                        // digits-only form and is still handled below.
                                                        addLogAndSendToFirebaseCrashlytics(retryException, "line 225");
                                                    }
                                                }
                                            }

                                            boolean isUserDeletedFromContact = false;
                                            // The user's own number is never stored as a contact
                                            // or sent for lookup; the comparison ignores any "+".
                                            if (!Utils.getUser().getPhoneNumber().replace("+", "").equals(phone.replace("+", ""))) {
                                                // A number already queued, by an earlier contact or
                                                // by the re-keying above, is skipped, which keeps
                                                // the queue free of duplicates.
                                                if (!this.mContactPhoneList.contains(phone)) {
                                                    // An entry already changed in this pass wins over
                                                    // the database copy, so earlier edits are not lost.
                                                    User mUser = userMap.containsKey(phone) ? userMap.get(phone) : this.mAppDatabase.appDao().getUser(phone);
                                                    if (mUser != null) {
                                                        mUser.setContactName(displayName);
                                                        mUser.setUserDeletedFromContact(false);
                                                        userMap.put(mUser.getPhoneNumber(), mUser);
                                                        // Users already known as XMPP users are kept but not
                                                        // sent to the server again.
                                                        if (!mUser.isUserInXmpp()) {
                                                            this.mContactPhoneList.add(phone);
                                                            this.mContactPhoneNameMap.put(phone, displayName);
                                                        }
                                                    } else {
                                                        // A number found neither in this pass nor in the
                                                        // database becomes a new user whose XMPP username is
                                                        // the number itself. All XMPP flags start false
                                                        // until the server lookup confirms them.
                                                        User myUser = new User();
                                                        myUser.setContactName(displayName);
                                                        myUser.setPhoneNumber(phone);
                                                        myUser.setUsernameXmpp(phone);
                                                        myUser.setUserInContact(true);
                                                        myUser.setUserFriendInXmpp(false);
                                                        myUser.setUserInXmpp(false);
                                                        myUser.setUserDeletedFromContact(false);
                                                        this.mContactPhoneList.add(phone);
                                                        this.mContactPhoneNameMap.put(phone, displayName);
                                                        myUser.setUserDeletedFromContact(isUserDeletedFromContact);
                                                        userMap.put(myUser.getPhoneNumber(), myUser);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The per-contact phone cursor is closed here, after all of
                                    // its rows have been read.
                                    if (mPhoneCursor != null)
                                        mPhoneCursor.close();
                                }
                            } catch (Exception e) {
                                addLogAndSendToFirebaseCrashlytics(e, "line 268");
                            }
                        }
                        // The database is only touched when at least one user was collected.
                        // deleteUserContact runs first and insertUsers follows, so the scanned set
                        // is written as one batch.
                        try {
                            List<User> mUsersList = new ArrayList<>(userMap.values());
                            if (!mUsersList.isEmpty()) {
                                this.mAppDatabase.appDao().deleteUserContact();
                                this.mAppDatabase.appDao().insertUsers(mUsersList);
                            }
                        } catch (Exception ex) {
                            addLogAndSendToFirebaseCrashlytics(ex, "line 282");
                        }
                    }
                    // Closed after the scan; this is reached only when the contact cursor is not
                    // null.
                    contactCursor.close();
                }
                // Reports true even when some contacts failed, because their errors were caught
                // per row.
                if (mOnSuccessfulListener != null)
                    mOnSuccessfulListener.onSuccessful(true);
            } catch (Exception e) {
                addLogAndSendToFirebaseCrashlytics(e, "line 291");
                if (mOnSuccessfulListener != null)
                    mOnSuccessfulListener.onSuccessful(false);
            }
            try {
                // quitSafely lets the looper finish messages already queued and then ends this
                // thread.
                handlerThread.quitSafely();
            } catch (Exception e) {
                addLogAndSendToFirebaseCrashlytics(e, "line 301");
            }
        });
    }

    @SuppressLint({"CheckResult"})
    private void findUsers() {
        // ApiRequester comes from a shared instance; the request body wraps the whole queue of
        // numbers in one call.
        ApiModel mApiModel = ApiRequester.getInstance(getApplicationContext()).apiModel();
        FindUsersContacts mFindUsersContacts = new FindUsersContacts();
        mFindUsersContacts.setContactList(this.mContactPhoneList);
        // The network call runs on the io scheduler and its result is posted to the main looper.
        // addToList then moves the database and roster work onto its own thread.
        mApiModel.findUsers(mFindUsersContacts).subscribeOn(Schedulers.io()).subscribe(mNewFindUserListAPI -> (new Handler(getMainLooper())).post(()->{
            addToList(mNewFindUserListAPI);
        }), throwable -> {
            // A failed lookup ends the pass as unsuccessful, on the main thread.
            new Handler(getMainLooper()).post(()->{
                if (mOnSuccessfulListener != null)
                    mOnSuccessfulListener.onSuccessful(false);
                stopSelf();
            });
        });
    }

    /**
     * Merges the server's reply into the database and the roster on a new HandlerThread. The
     * finally block always quits that thread, reports the result and stops the service.
     */
    private void addToList(NewFindUserListAPI mNewFindUserListAPI) {
        HandlerThread handlerThread = new HandlerThread("BackUpdateContactsS_addToList_" + System.currentTimeMillis());
        handlerThread.start();
        new Handler(handlerThread.getLooper()).post(()->{
            boolean isSuccessful = false;
            try {
                // A null reply or an empty user list skips the merge but still counts as success.
                if (mNewFindUserListAPI != null && !mNewFindUserListAPI.getAppUser().isEmpty()) {
                    List<User> appUser = mNewFindUserListAPI.getAppUser();
                    String phoneNumber = "";
                    User mUser = Utils.getUser();
                    if (mUser != null)
                        phoneNumber = mUser.getPhoneNumber();
                    // Errors are caught per server user, so one bad entry does not stop the rest.
                    for (User selectUser : appUser) {
                        try {
                            String selectUserPhoneNumber = selectUser.getPhoneNumber().trim();
                            // Skips the user's own account, matching on trimmed numbers.
                            if (!selectUserPhoneNumber.equalsIgnoreCase(phoneNumber.trim())) {
                                User myUser = this.mAppDatabase.appDao().getUser(selectUserPhoneNumber);
                                // A stored user is marked as present in both the address book and
                                // XMPP. Server name, first name, last name and image replace the
                                // local values only when they are not blank.
                                if (myUser != null) {
                                    myUser.setUserInContact(true);
                                    myUser.setUserInXmpp(true);
                                    myUser.setUserFriendInXmpp(false);
                                    myUser.setUserDeletedFromContact(false);
                                    myUser.setUsernameXmpp(myUser.getPhoneNumber());
                                    if (selectUser.getName() != null && !selectUser.getName().trim().isEmpty()) {
                                        myUser.setName(selectUser.getName());
                                    }
                                    if (selectUser.getFirstName() != null && !selectUser.getFirstName().trim().isEmpty()) {
                                        myUser.setFirstName(selectUser.getFirstName());
                                    }
                                    if (selectUser.getLastName() != null && !selectUser.getLastName().trim().isEmpty()) {
                                        myUser.setLastName(selectUser.getLastName());
                                    }
                                    if (selectUser.getImage() != null && !selectUser.getImage().trim().isEmpty()) {
                                        myUser.setImage(selectUser.getImage());
                                    }
                                } else {
                                    // A server user with no local row is stored as returned, with
                                    // every contact and XMPP flag false.
                                    myUser = selectUser;
                                    selectUser.setUserFriendInXmpp(false);
                                    selectUser.setUserInXmpp(false);
                                    selectUser.setUserInContact(false);
                                    selectUser.setUserDeletedFromContact(false);
                                }

                                try {
                                    if (xmppConnectionService != null) {
                                        // Only the first XMPP account is consulted.
                                        // findContactOrNull returns null when the number is not on
                                        // its roster.
                                        Account account = xmppConnectionService.getAccounts().get(0);
                                        Jid jid = Jid.of(myUser.getPhoneNumber() + Config.A_HOST);
                                        Contact contact = account.getRoster().findContactOrNull(jid);
                                        // A roster match marks the user as an XMPP friend and
                                        // takes the roster's display name and photo.
                                        if (contact != null) {
                                            myUser.setUserFriendInXmpp(true);
                                            myUser.setUserInXmpp(true);
                                            myUser.setUserDeletedFromContact(false);
                                            myUser.setContactName(contact.getDisplayName());
                                            myUser.setImage(contact.getProfilePhoto());
                                        }
                                        // The address-book name overrides the roster name. It is
                                        // found only when the server returns the number in the
                                        // same form used as the map key.
                                        if (this.mContactPhoneNameMap.containsKey(selectUser.getPhoneNumber())) {
                                            myUser.setContactName(this.mContactPhoneNameMap.get(selectUser.getPhoneNumber()));
                                        }
                                    }
                                } catch (Exception e) {
                                    addLogAndSendToFirebaseCrashlytics(e, "line 407");
                                }

                                // Unlike the block above, this one checks that the account list
                                // exists and is not empty before taking its first entry.
                                if (xmppConnectionService != null && xmppConnectionService.getAccounts() != null && !xmppConnectionService.getAccounts().isEmpty()) {
                                    try {
                                        Account account = xmppConnectionService.getAccounts().get(0);
                                        Jid jid = Jid.of(selectUser.getPhoneNumber() + Config.A_HOST).asBareJid();
                                        // Fills the roster entry with the server's full name, the
                                        // address-book name and the server image, then hands it to
                                        // XmppConnectionService.createContact.
                                        Contact contact = account.getRoster().getContact(jid);
                                        contact.setServerName(selectUser.getFullNameWithoutPhone());
                                        if (this.mContactPhoneNameMap.containsKey(selectUser.getPhoneNumber()))
                                            contact.setSystemName(this.mContactPhoneNameMap.get(selectUser.getPhoneNumber()));
                                        contact.setPhotoUri(selectUser.getImage());
                                        xmppConnectionService.createContact(contact, true);
                                    } catch (Exception e) {
                                        addLogAndSendToFirebaseCrashlytics(e, "line 423");
                                    }
                                }
                                // Written last, after every flag and name change above, and only
                                // for users other than the user's own account.
                                this.mAppDatabase.appDao().insertUser(myUser);
                            }
                        } catch (Exception e) {
                            addLogAndSendToFirebaseCrashlytics(e, "line 429");
                        }
                    }
                }
                // Set only when the loop finishes; an exception outside the per-user handling
                // leaves it false.
                isSuccessful = true;
            } catch (Exception e) {
                addLogAndSendToFirebaseCrashlytics(e, "line 436");
            } finally {
                try {
                    handlerThread.quitSafely();
                } catch (Exception e) {
                    addLogAndSendToFirebaseCrashlytics(e, "line 443");
                }
                // Called from this HandlerThread, not the main thread.
                if (mOnSuccessfulListener != null) {
                    mOnSuccessfulListener.onSuccessful(isSuccessful);
                }
                stopSelf();
            }
        });
    }

    /**
     * Clears both static references, so a later start finds no listener or connection until the
     * caller sets them again. Resetting isWork here allows a new instance to start a pass.
     */
    public void onDestroy() {
        Log.d("BackUpdateContactsS", this + " onDestroy: isWork " + this.isWork);
        mOnSuccessfulListener = null;
        xmppConnectionService =  null;
        this.isWork = false;

        super.onDestroy();
    }

    private void addLogAndSendToFirebaseCrashlytics(Exception exception, String nameMethod) {}
}
