/*
 * Looks up operator number ranges by prefix in a prebuilt read-only SQLite file in the app's files
 * directory. getOperatorByPrefix opens the database, selects Ranges rows for one prefix whose
 * number bounds contain the given number, maps each row to a RangesMxDTO with two begin/end block
 * pairs, and closes again. Open and close bracket every lookup through the database field.
 */
package com.veldato.logic.core.general.trackeroperator;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

public class RangesMxDAO {

    private SQLiteDatabase database;
    private String SUBDIR = "databases";

    public final static String DATABASE_NAME = "trecoperatormx.db";
    private static String RANGES_TABLE = "Ranges";
    private static String KEY_ID = "Id";
    private static String KEY_PREFIX = "Prefix";
    private static String KEY_FIRST_BLOCK_BEGIN = "FirstBlockBegin";
    private static String KEY_FIRST_BLOCK_END = "FirstBlockEnd";
    private static String KEY_SECOND_BLOCK_BEGIN = "SecondBlockBegin";
    private static String KEY_SECOND_BLOCK_END = "SecondBlockEnd";
    private static String KEY_OPERATOR = "Operator";

    private Context context;

    public RangesMxDAO(Context context){
        this.context=context;
    }

    public void open() throws SQLException {
        try{
            // Opened read-only from the files directory; a missing file makes openDatabase throw,
            // because no create flag is given.
            database = SQLiteDatabase.openDatabase(context.getApplicationContext().getFilesDir() + "/" + "/"+DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
        } catch(SQLiteException e) {
            String errorMessage = e.getMessage();
            // An exception with no message cannot be classified and is rethrown.
            if(errorMessage == null)
                throw e;
            // Only this message triggers a read-write open and close followed by a read-only
            // reopen. Every other error propagates.
            if(errorMessage.contains("attempt to write a readonly database")) {
                database = SQLiteDatabase.openDatabase(context.getApplicationContext().getFilesDir() + "/" + "/"+DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
                database.close();
                database = SQLiteDatabase.openDatabase(context.getApplicationContext().getFilesDir() + "/" + "/"+DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
            } else
                throw e;
        }

    }

    public void close() {
        // Requires a prior successful open.
        database.close();
    }

    public List<RangesMxDTO> getOperatorByPrefix(String prefix, String prefixPhone) {
        List<RangesMxDTO> list=new ArrayList<RangesMxDTO>();
        open();
        Cursor cursor = database.query(RANGES_TABLE, new String[] {KEY_ID, KEY_FIRST_BLOCK_BEGIN, KEY_FIRST_BLOCK_END, KEY_SECOND_BLOCK_BEGIN, KEY_SECOND_BLOCK_END, KEY_OPERATOR},
                KEY_PREFIX + "=? AND " + KEY_FIRST_BLOCK_BEGIN + "<=? AND " + "" + KEY_SECOND_BLOCK_BEGIN + ">=?" , new String[]{prefix, prefixPhone, prefixPhone}, null, null, null);
        if(cursor != null) {
            if(cursor.getCount() > 0) {
                while(cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
                    int firstBlockBegin = cursor.getInt(cursor.getColumnIndex(KEY_FIRST_BLOCK_BEGIN));
                    int firstBlockEnd = cursor.getInt(cursor.getColumnIndex(KEY_FIRST_BLOCK_END));
                    int secondBlockBegin = cursor.getInt(cursor.getColumnIndex(KEY_SECOND_BLOCK_BEGIN));
                    int secondBlockEnd = cursor.getInt(cursor.getColumnIndex(KEY_SECOND_BLOCK_END));
                    String operator = cursor.getString(cursor.getColumnIndex(KEY_OPERATOR));
                    // The arguments go begins first, then ends, following the RangesMxDTO
                    // constructor. prefix must be numeric for Integer.valueOf, and leading zeros
                    // are lost: "055" becomes 55.
                    RangesMxDTO rg=new RangesMxDTO(id, Integer.valueOf(prefix), firstBlockBegin, secondBlockBegin, firstBlockEnd, secondBlockEnd, operator);
                    list.add(rg);
                }
            }
            cursor.close();
        }

        // Closed after each lookup so no connection outlives the call.
        close();

        return list;

    }

}
