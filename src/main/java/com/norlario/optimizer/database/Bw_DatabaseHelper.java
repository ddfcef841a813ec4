/*
 * Stores rows of percentage, hour and day strings in the single stats_detail table of stats.db,
 * and offers insert, lookup, update and delete helpers over it. Callers write with insert and
 * updateData. Most read methods return an open Cursor that the caller must close;
 * getByPreviousRecord instead returns a plain String and closes its cursor itself. Every method
 * opens the database through getWritableDatabase. onOpen turns off write-ahead logging on newer
 * devices, so backup can copy stats.db as one file.
 */
package com.norlario.optimizer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Bw_DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Kept from the constructor for backup's path lookup and Toasts; backup dereferences it
     * outside its try block, so it must be non-null when backup is called.
     */
    Context mContext;

    public static final String DB_NAME = "stats.db";
    public static final String TABLE_NAME = "stats_detail";
    public static final String TABLE_MY_CARDS = "my_cards";
    public static final String COL_ID = "ID";
    public static final String COL_PERCENTAGE = "PERCENTAGE";
    public static final String COL_HOUR = "HOUR";
    public static final String COL_DAY = "DAY";
    public static final String TABLE_DATE = "date_table";
    public static final String TABLE_GROUP = "group_detail";

    public Bw_DatabaseHelper(@Nullable Context context) {
        // Schema version 1; onUpgrade runs only when this number is raised above the version
        // stored in the existing file.
        super(context, DB_NAME, null, 1);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // All three data columns are text, so HOUR and DAY lookups match exact strings only: a row
        // stored with DAY "05" is not found by getByDay("5").
        sqLiteDatabase.execSQL("create table " + TABLE_NAME + " (ID INTEGER primary key AUTOINCREMENT," + "PERCENTAGE text,HOUR text, DAY text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    public boolean insert(String percentage, String hour, String day) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(COL_PERCENTAGE, percentage);
        contentValues.put(COL_HOUR, hour);
        contentValues.put(COL_DAY, day);

        // SQLiteDatabase.insert returns the new row ID, or -1 when the insert fails, and -1
        // becomes false here.
        long ins = sqLiteDatabase.insert(TABLE_NAME, null, contentValues);
        if (ins == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the IDs of the rows recorded on this day of the month.
     */
    public Cursor getByDate(String date) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        String query = "select distinct ID from " + TABLE_NAME + " WHERE DAY=?";
        return sqLiteDatabase.rawQuery(query, new String[]{date});
    }

    /**
     * Returns the raw cursor; the caller must close it.
     */
    public Cursor getAllIds() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        String query = "select distinct ID from " + TABLE_NAME;
        return sqLiteDatabase.rawQuery(query, null);
    }

    public Cursor getByID(String id) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // The ID is bound as text and SQLite applies the column's integer affinity to it, so "7"
        // finds the row whose ID is 7.
        String query = "select * from " + TABLE_NAME + " WHERE ID=?";
        return sqLiteDatabase.rawQuery(query, new String[]{id});
    }

    public Cursor getByHour(String hour) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        String query = "select * from " + TABLE_NAME + " WHERE HOUR=?";
        return sqLiteDatabase.rawQuery(query, new String[]{hour});
    }

    /**
     * Returns the PERCENTAGE column (index 1) of the first row whose HOUR matches. Returns "-1"
     * when no row matches or the stored value is null, so callers must treat "-1" as "no record".
     */
    public String getByPreviousRecord(String hour) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        String query = "select * from " + TABLE_NAME + " WHERE HOUR=?";
        Cursor data = sqLiteDatabase.rawQuery(query, new String[]{hour});
        String value = null;
        // Only the first matching row is read; when several rows share the hour, the others are
        // ignored, and without ORDER BY which one comes first is up to SQLite.
        if (data.getCount() > 0) {
            data.moveToFirst();
            value = data.getString(1);
        }
        data.close();
        // No match leaves value null, so "-1" is returned; a match whose PERCENTAGE is "82"
        // returns "82".
        if (value == null) {
            value = "-1";
        }
        return value;
    }

    public Cursor getByDay(String day) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        String query = "select * from " + TABLE_NAME + " WHERE DAY=?";
        return sqLiteDatabase.rawQuery(query, new String[]{day});
    }

    public Cursor getStats() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        String query = "select * from " + TABLE_NAME;
        return sqLiteDatabase.rawQuery(query, null);
    }

    /**
     * Returns the number of rows removed; 0 means no row had that ID.
     */
    public int deleteById(String id) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Define 'where' part of query.
        String selection = COL_ID + " = ?";
        // Specify arguments in placeholder order.
        String[] selectionArgs = {id};
        // Issue SQL statement.
        return sqLiteDatabase.delete(TABLE_NAME, selection, selectionArgs);
    }

    /**
     * Removes every row whose HOUR equals the argument and returns how many were removed, so one
     * call can clear several rows for the same hour.
     */
    public int deleteByHour(String hour) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Define 'where' part of query.
        String selection = COL_HOUR + " = ?";
        // Specify arguments in placeholder order.
        String[] selectionArgs = {hour};
        // Issue SQL statement.
        return sqLiteDatabase.delete(TABLE_NAME, selection, selectionArgs);
    }


    /**
     * Sets DAY to date and PERCENTAGE to percentage on the row with this ID. Returns
     * false when no row was updated.
     */
    public boolean updateData(String id, String date, String percentage) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // ID is rewritten with the same value the WHERE clause matches, so the row keeps its key.
        cv.put(COL_ID, id);
        cv.put(COL_DAY, date);
        cv.put(COL_PERCENTAGE, percentage);
        // update reports the number of affected rows, and only a positive count yields true.
        return sqLiteDatabase.update(TABLE_NAME, cv, COL_ID + "=?", new String[]{id}) > 0;
    }

    public void backup(String outFileName) {
        //database path
        final String inFileName = this.mContext.getDatabasePath(DB_NAME).toString();

        try {

            File dbFile = new File(inFileName);
            FileInputStream fis = new FileInputStream(dbFile);

            // Open the empty db as the output stream
            OutputStream output = new FileOutputStream(outFileName);

            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns -1 at end of file; a 2500-byte
            // database is copied in writes of 1024, 1024 and 452 bytes.
            while ((length = fis.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }

            // Close the streams
            output.flush();
            fis.close();
            output.close();

            // No Toast is shown when the target is diary.db at the external storage root; every
            // other successful target shows Backup Completed.
            if (!(outFileName.equals(Environment.getExternalStorageDirectory().getPath() + "/diary.db"))) {
                Toast.makeText(mContext, "Backup Completed", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any exception, such as a missing source file or an unwritable target path, ends the
            // copy and shows this failure Toast instead.
            Toast.makeText(mContext, "Unable to backup database. Retry", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // From API 28 on, write-ahead logging is off, so committed writes land in stats.db itself
        // rather than in a separate -wal file, and the single file that backup copies stays
        // complete.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            db.disableWriteAheadLogging();
        }
    }
}
