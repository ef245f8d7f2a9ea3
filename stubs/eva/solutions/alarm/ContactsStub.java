/*
 * Answers contact and phone queries from an in-memory database filled by add.
 */
package eva.solutions.alarm;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import org.robolectric.Robolectric;

/**
 * Stand-in for the phone's contacts provider (ContactsContract), which Robolectric does not
 * install. It holds the contacts that a caller adds in an in-memory SQLite database and answers
 * the picked contact's row (contacts/ID) and the phone rows (data/phones) under the given
 * selection.
 */
public class ContactsStub extends ContentProvider {
	SQLiteDatabase db;

	public static ContactsStub register() {
		return Robolectric.setupContentProvider(ContactsStub.class, ContactsContract.AUTHORITY);
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("create table contacts (" + Contacts._ID + " integer primary key, " + Contacts.DISPLAY_NAME
				+ " text, " + Contacts.HAS_PHONE_NUMBER + " text)");
		db.execSQL("create table phones (" + Phone._ID + " integer primary key, " + Phone.CONTACT_ID + " integer, "
				+ Phone.NUMBER + " text)");
		return true;
	}

	/** Adds a contact with its phone number and returns the uri that the contact picker hands back. */
	public Uri add(String name, String number) {
		ContentValues c = new ContentValues();
		c.put(Contacts.DISPLAY_NAME, name);
		c.put(Contacts.HAS_PHONE_NUMBER, "1");
		long id = db.insert("contacts", null, c);
		ContentValues p = new ContentValues();
		p.put(Phone.CONTACT_ID, id);
		p.put(Phone.NUMBER, number);
		db.insert("phones", null, p);
		return ContentUris.withAppendedId(Contacts.CONTENT_URI, id);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		if (uri.getPathSegments().get(0).equals("data")) {
			return db.query("phones", projection, selection, args, null, null, order);
		}
		return db.query("contacts", projection, Contacts._ID + "=?", new String[] { uri.getLastPathSegment() }, null,
				null, order);
	}

	/**
	 * getType gives null, and insert, delete and update change nothing here, unlike the contacts
	 * provider, which reports MIME types and writes rows.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
