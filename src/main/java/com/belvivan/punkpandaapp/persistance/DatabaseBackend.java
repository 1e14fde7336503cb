package com.belvivan.punkpandaapp.persistance;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvivan.punkpandaapp.entities.Account;
import com.belvivan.punkpandaapp.entities.Contact;
import com.belvivan.punkpandaapp.entities.Conversation;
import com.belvivan.punkpandaapp.entities.Message;
import com.belvivan.punkpandaapp.services.XmppConnectionService;
import com.belvivan.punkpandaapp.xmpp.Jid;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's store of accounts (with their passwords), roster contacts, conversations and
 * messages. Every value goes into SQL as a parameter.
 */
public class DatabaseBackend extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "xmpp";
    private static final int DATABASE_VERSION = 1;

    public DatabaseBackend(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE accounts (uuid TEXT PRIMARY KEY, jid TEXT, password TEXT, resource TEXT, hostname TEXT, avatar TEXT, displayname TEXT)");
        db.execSQL("CREATE TABLE contacts (account TEXT, jid TEXT, servername TEXT, systemname TEXT, photouri TEXT, PRIMARY KEY (account, jid))");
        db.execSQL("CREATE TABLE conversations (uuid TEXT PRIMARY KEY, account TEXT, jid TEXT, mode INTEGER, created INTEGER, mutedtill INTEGER)");
        db.execSQL("CREATE TABLE messages (uuid TEXT PRIMARY KEY, conversation TEXT, counterpart TEXT, body TEXT, status INTEGER, type INTEGER, timesent INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists, so there is nothing to upgrade from.
    }

    public void createAccount(Account account) {
        getWritableDatabase().insert("accounts", null, accountValues(account));
    }

    public void updateAccount(Account account) {
        getWritableDatabase().update("accounts", accountValues(account), "uuid = ?", new String[]{account.getUuid()});
    }

    /**
     * Removes the account with its contacts, conversations and their messages.
     */
    public void deleteAccount(Account account) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {account.getUuid()};
        db.beginTransaction();
        try {
            db.delete("messages", "conversation IN (SELECT uuid FROM conversations WHERE account = ?)", args);
            db.delete("conversations", "account = ?", args);
            db.delete("contacts", "account = ?", args);
            db.delete("accounts", "uuid = ?", args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The stored accounts, each with the contacts of its roster.
     */
    public List<Account> getAccounts() {
        List<Account> accounts = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.query("accounts", null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                Account account = new Account(string(cursor, "uuid"), Jid.of(string(cursor, "jid")), string(cursor, "password"));
                account.setResource(string(cursor, "resource"));
                account.setHostname(string(cursor, "hostname"));
                account.setAvatar(string(cursor, "avatar"));
                account.setDisplayName(string(cursor, "displayname"));
                accounts.add(account);
            }
        }
        for (Account account : accounts) {
            try (Cursor cursor = db.query("contacts", null, "account = ?", new String[]{account.getUuid()}, null, null, null)) {
                while (cursor.moveToNext()) {
                    Contact contact = account.getRoster().getContact(Jid.of(string(cursor, "jid")));
                    contact.setServerName(string(cursor, "servername"));
                    contact.setSystemName(string(cursor, "systemname"));
                    contact.setPhotoUri(string(cursor, "photouri"));
                    contact.setInRoster(true);
                }
            }
        }
        return accounts;
    }

    /**
     * Stores a roster contact, replacing its earlier row.
     */
    public void writeContact(Contact contact) {
        ContentValues values = new ContentValues();
        values.put("account", contact.getAccount().getUuid());
        values.put("jid", contact.getJid().toEscapedString());
        values.put("servername", contact.getServerName());
        values.put("systemname", contact.getSystemName());
        values.put("photouri", contact.getProfilePhoto());
        getWritableDatabase().insertWithOnConflict("contacts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteContact(Contact contact) {
        getWritableDatabase().delete("contacts", "account = ? AND jid = ?", new String[]{contact.getAccount().getUuid(), contact.getJid().toEscapedString()});
    }

    public void createConversation(Conversation conversation) {
        ContentValues values = new ContentValues();
        values.put("uuid", conversation.getUuid());
        values.put("account", conversation.getAccount().getUuid());
        values.put("jid", conversation.getJid().toEscapedString());
        values.put("mode", conversation.getMode());
        values.put("created", conversation.getCreated());
        values.put("mutedtill", conversation.getMutedTill());
        getWritableDatabase().insert("conversations", null, values);
    }

    public void updateConversation(Conversation conversation) {
        ContentValues values = new ContentValues();
        values.put("mutedtill", conversation.getMutedTill());
        getWritableDatabase().update("conversations", values, "uuid = ?", new String[]{conversation.getUuid()});
    }

    /**
     * The account's conversations, each with its messages oldest first.
     */
    public List<Conversation> getConversations(Account account) {
        List<Conversation> conversations = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.query("conversations", null, "account = ?", new String[]{account.getUuid()}, null, null, null)) {
            while (cursor.moveToNext()) {
                conversations.add(new Conversation(string(cursor, "uuid"), account, Jid.of(string(cursor, "jid")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("mode")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("created")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("mutedtill"))));
            }
        }
        for (Conversation conversation : conversations) {
            try (Cursor cursor = db.query("messages", null, "conversation = ?", new String[]{conversation.getUuid()}, null, null, "timesent ASC")) {
                while (cursor.moveToNext()) {
                    conversation.add(message(cursor, conversation));
                }
            }
        }
        return conversations;
    }

    public void createMessage(Message message) {
        ContentValues values = new ContentValues();
        values.put("uuid", message.getUuid());
        values.put("conversation", ((Conversation) message.getConversation()).getUuid());
        values.put("counterpart", message.getCounterpart() == null ? null : message.getCounterpart().toEscapedString());
        values.put("body", message.getBody());
        values.put("status", message.getStatus());
        values.put("type", message.getType());
        values.put("timesent", message.getMergedTimeSent());
        getWritableDatabase().insert("messages", null, values);
    }

    public void updateMessage(Message message) {
        ContentValues values = new ContentValues();
        values.put("status", message.getStatus());
        getWritableDatabase().update("messages", values, "uuid = ?", new String[]{message.getUuid()});
    }

    public void deleteMessage(Message message) {
        getWritableDatabase().delete("messages", "uuid = ?", new String[]{message.getUuid()});
    }

    /**
     * The account's messages of one type (for example 6, the call log), each tied to its
     * conversation in the service; newest first when asked, else oldest first.
     */
    public List<Message> findMessagesByType(XmppConnectionService service, Account account, int type, boolean newestFirst) {
        List<Message> messages = new ArrayList<>();
        String sql = "SELECT m.* FROM messages m JOIN conversations c ON m.conversation = c.uuid"
                + " WHERE c.account = ? AND m.type = ? ORDER BY m.timesent " + (newestFirst ? "DESC" : "ASC");
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{account.getUuid(), String.valueOf(type)})) {
            while (cursor.moveToNext()) {
                Conversation conversation = service.findConversationByUuid(string(cursor, "conversation"));
                if (conversation != null) {
                    messages.add(message(cursor, conversation));
                }
            }
        }
        return messages;
    }

    private static Message message(Cursor cursor, Conversation conversation) {
        String counterpart = string(cursor, "counterpart");
        return new Message(string(cursor, "uuid"), conversation, counterpart == null ? null : Jid.of(counterpart),
                string(cursor, "body"),
                cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                cursor.getInt(cursor.getColumnIndexOrThrow("type")),
                cursor.getLong(cursor.getColumnIndexOrThrow("timesent")));
    }

    private static String string(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    private static ContentValues accountValues(Account account) {
        ContentValues values = new ContentValues();
        values.put("uuid", account.getUuid());
        values.put("jid", account.getJid().toEscapedString());
        values.put("password", account.getPassword());
        values.put("resource", account.getResource());
        values.put("hostname", account.getHostname());
        values.put("avatar", account.getAvatar());
        values.put("displayname", account.getDisplayName());
        return values;
    }
}
