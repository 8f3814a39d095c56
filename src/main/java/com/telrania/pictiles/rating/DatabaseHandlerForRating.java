/*
 * Stores rating records in a one-table SQLite database, each row pairing an id with a name string.
 * SQLiteOpenHelper calls onCreate to build the table the first time the database is opened. Each
 * method opens the database through getWritableDatabase or getReadableDatabase, reads or writes
 * rows, and maps them to RateDatabase objects by column position: index 0 for id, index 1 for
 * name.
 */
package com.telrania.pictiles.rating;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandlerForRating extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "ratings";

    // Contacts table name
    private static final String TABLE_RATE = "rateme";

    // Contacts Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";

    public DatabaseHandlerForRating(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Declaring id as INTEGER PRIMARY KEY makes it the SQLite rowid, so inserts that leave it
        // out get the next free id automatically.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_RATE + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void addContact(RateDatabase ratedatabase) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Only the name is written; any id held by the argument is ignored and SQLite assigns one.
        values.put(KEY_NAME, ratedatabase.getName()); // Contact Name

        // Inserting Row
        db.insert(TABLE_RATE, null, values);
        db.close(); // Closing database connection
    }

    // Updating single contact
    public int updateContact(RateDatabase contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // The row is picked by contact.getID(); the returned count is how many rows matched, 0
        // when no row has that id.
        values.put(KEY_NAME, contact.getName());

        // updating row
        return db.update(TABLE_RATE, values, KEY_ID + " = ?",
                new String[]{String.valueOf(contact.getID())});
    }


    public RateDatabase getContact(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_RATE, new String[]{KEY_ID,
                        KEY_NAME}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        // If no row has this id, moveToFirst finds nothing and the cursor stays before the first
        // row, so getString(0) below throws instead of returning null.
        if (cursor != null)
            cursor.moveToFirst();

        // The id column comes back as text and is parsed, relying on the column order requested in
        // the query.
        RateDatabase contact = new RateDatabase(Integer.parseInt(cursor.getString(0)), cursor.getString(1));
        cursor.close();

        // return contact
        return contact;
    }

    public List<RateDatabase> getAllContacts() {
        List<RateDatabase> contactList = new ArrayList<RateDatabase>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_RATE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                RateDatabase ratedatabase = new RateDatabase();
                // SELECT * returns columns in table order, id then name, which is what indexes 0
                // and 1 rely on.
                ratedatabase.setID(Integer.parseInt(cursor.getString(0)));
                ratedatabase.setName(cursor.getString(1));
                // Adding contact to list
                contactList.add(ratedatabase);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    public int getContactsCount() {
        // Counts by loading every row into a cursor and reading its size, so an empty table yields
        // 0.
        String countQuery = "SELECT  * FROM " + TABLE_RATE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
}
