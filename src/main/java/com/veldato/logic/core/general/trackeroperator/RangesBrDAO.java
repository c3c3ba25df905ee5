/*
 * Looks up operator number ranges in a prebuilt read-only SQLite file stored in the app's files
 * directory. getOperatorByPrefix opens the database, selects Ranges rows whose DDD equals the
 * given code and whose First..End interval contains the given number, maps each row to a
 * RangesBrDTO, and closes again. The open connection is kept in the database field between open
 * and close.
 */
package com.veldato.logic.core.general.trackeroperator;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

public class RangesBrDAO {

    private SQLiteDatabase database;
    private String SUBDIR = "databases";

    public final static String DATABASE_NAME = "trecoperatorbr.db";
    private static final String RANGES_TABLE = "Ranges";
    private static final String KEY_ID = "Id";
    private static final String KEY_DDD = "DDD";
    private static final String KEY_FIRST = "First";
    private static final String KEY_END = "End";
    private static final String KEY_OPERATOR = "Operator";

    private Context context;

    public RangesBrDAO(Context context){
        this.context=context;
    }

    public void open() throws SQLException {
        try{
            // The path is the app files directory plus DATABASE_NAME. Without a create flag,
            // opening fails if the file is not already there.
            database = SQLiteDatabase.openDatabase(context.getApplicationContext().getFilesDir() + "/" + "/"+DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
        } catch(SQLiteException e) {
            String error_message = e.getMessage();
            // An exception without a message cannot be classified and is rethrown unchanged.
            if(error_message == null)
                throw e;
            // For this one message, the file is opened read-write once and closed, then reopened
            // read-only. Every other SQLite error propagates to the caller.
            if(error_message.contains("attempt to write a readonly database")) {
                database = SQLiteDatabase.openDatabase(context.getApplicationContext().getFilesDir() + "/" + "/"+DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
                database.close();
                database = SQLiteDatabase.openDatabase(context.getApplicationContext().getFilesDir() + "/" + "/"+DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
            } else
                throw e;
        }

    }

    public void close() {
        // Assumes open succeeded; the field holds whatever connection open last stored.
        database.close();
    }

    public List<RangesBrDTO> getOperatorByPrefix(String prefix, String prefixPhone) {
        List<RangesBrDTO> list=new ArrayList<>();
        open();
        Cursor cursor = database.query(RANGES_TABLE, new String[] {KEY_ID, KEY_DDD, KEY_FIRST, KEY_END, KEY_OPERATOR},
                KEY_DDD + "=? AND " + KEY_FIRST + "<=? AND " + "" + KEY_END + ">=?" , new String[]{prefix, prefixPhone, prefixPhone}, null, null, null);
        if(cursor != null) {
            if(cursor.getCount() > 0) {
                while(cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
                    int first = cursor.getInt(cursor.getColumnIndex(KEY_FIRST));
                    int end = cursor.getInt(cursor.getColumnIndex(KEY_END));
                    String operador = cursor.getString(cursor.getColumnIndex(KEY_OPERATOR));
                    // DDD is not read from the cursor; the caller's prefix is parsed instead, so
                    // it must be a numeric string or Integer.valueOf throws.
                    RangesBrDTO rg=new RangesBrDTO(id, Integer.valueOf(prefix), first, end, operador);
                    list.add(rg);
                }
            }
            cursor.close();
        }

        // Opened and closed on every call, so each lookup pays the open cost and holds no
        // connection afterward.
        close();

        return list;

    }

}
