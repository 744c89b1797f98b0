/*
 * SQLite store of smashers, one row each with a name and a level; getSmasher reads one level's
 * rows back as SmasherInfo objects.
 */
package com.ant.smasher.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ant.smasher.gson.SmasherInfo;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    public static final String TABLE_SMASHER = "smasher";

    public DatabaseHandler(Context context) {
        super(context, "smasher.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only grow, so ordering by id keeps the order in which rows were
        // inserted.
        db.execSQL("CREATE TABLE " + TABLE_SMASHER
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, level INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The smashers stored for one level, in the order they were stored. */
    public ArrayList<SmasherInfo> getSmasher(int level) {
        ArrayList<SmasherInfo> smashers = new ArrayList<>();
        // The level is bound as text; the column's INTEGER affinity makes SQLite compare it as a
        // number. No match gives an empty list, not null.
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT name, level FROM " + TABLE_SMASHER + " WHERE level = ? ORDER BY id",
                new String[]{String.valueOf(level)});
        try {
            while (cursor.moveToNext()) {
                smashers.add(new SmasherInfo(cursor.getString(0), cursor.getInt(1)));
            }
        } finally {
            // In finally, so a failed read still closes the cursor.
            cursor.close();
        }
        return smashers;
    }
}
