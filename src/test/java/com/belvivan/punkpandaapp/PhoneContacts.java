/*
 * Backs a content provider registered under the contacts authority with a memory-only SQLite
 * database. add inserts through the content resolver, which routes to insert; two SQL views
 * reshape the stored rows into the columns readers expect. query picks the phones view only for
 * Phone.CONTENT_URI and the contacts view for any other URI; delete and update change nothing.
 */
package com.belvivan.punkpandaapp;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the phone's contacts provider, which Robolectric does not have (test code only):
 * raw contacts with a name row and number rows, read back as ContactsContract.Contacts and
 * CommonDataKinds.Phone.
 */
public class PhoneContacts extends ContentProvider {
    /**
     * create with a null cursor factory gives a memory-backed database, so each provider instance
     * starts with no contacts.
     */
    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    /** Registers a new, empty phone book for the current test. */
    public static void install() {
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    /** Writes a contact as a contacts app does: a raw contact, then its name and number rows. */
    public static void add(String name, String number) {
        Context context = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        // The raw contact's id is read back from the end of the returned URI, and both data rows
        // below reuse it to belong to that contact.
        values.put(Data.RAW_CONTACT_ID, ContentUris.parseId(context.getContentResolver().insert(RawContacts.CONTENT_URI, new ContentValues())));
        values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        values.put(StructuredName.DISPLAY_NAME, name);
        context.getContentResolver().insert(Data.CONTENT_URI, values);
        // The same values are reused: the raw contact id stays, the mimetype changes, and
        // Phone.NUMBER is the same data1 column as DISPLAY_NAME, so the number replaces the name
        // in this second row.
        values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        values.put(Phone.NUMBER, number);
        context.getContentResolver().insert(Data.CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY)");
        // Only the columns add writes exist; data1 holds the name in a name row and the number in
        // a number row.
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT)");
        String phone = "mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'";
        // Number rows with raw_contact_id renamed to contact_id, so each raw contact stands for
        // one contact.
        db.execSQL("CREATE VIEW phones AS SELECT _id, raw_contact_id AS contact_id, data1 FROM data WHERE " + phone);
        // display_name is the data1 of the contact's non-number row, the name row add writes;
        // photo_uri is always NULL, and has_phone_number is 1 when a number row exists, else 0.
        db.execSQL("CREATE VIEW contacts AS SELECT r._id AS _id, NULL AS photo_uri,"
                + " (SELECT data1 FROM data d WHERE d.raw_contact_id = r._id AND NOT " + phone + ") AS display_name,"
                + " EXISTS (SELECT 1 FROM phones p WHERE p.contact_id = r._id) AS has_phone_number FROM raw_contacts r");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the table is chosen from the URI; the caller's projection, selection and order go
        // straight to SQLite, so a contact URI with an id appended is not filtered by that id.
        return db.query(uri.equals(Phone.CONTENT_URI) ? "phones" : "contacts", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended to the requested URI, which add parses back for the raw
        // contact id.
        return ContentUris.withAppendedId(uri, db.insert(uri.equals(RawContacts.CONTENT_URI) ? "raw_contacts" : "data", "_id", values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Deletes and updates always report zero rows and change nothing.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
