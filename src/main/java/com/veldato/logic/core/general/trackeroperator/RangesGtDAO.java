/*
 * Looks up operator number ranges in a prebuilt read-only SQLite file in the app's files
 * directory, without any area-code column. getOperatorByNumber opens the database, selects every
 * Ranges row whose First..End interval contains the given number, maps each row to a RangesGtDTO,
 * and closes again. The connection lives in the database field only between those two calls.
 */
package com.veldato.logic.core.general.trackeroperator;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

public class RangesGtDAO {

    private SQLiteDatabase database;
    private String SUBDIR = "databases";

    public final static String DATABASE_NAME = "trecoperatorgt.db";
    /**
     * These names are package-visible and not final, unlike the private constants in the sibling
     * DAOs.
     */
    static String RANGES_TABLE = "Ranges";
    static String KEY_ID = "Id";
    static String KEY_FIRST = "First";
    static String KEY_END = "End";
    static String KEY_OPERATOR = "Operator";

    private Context context;

    public RangesGtDAO(Context context){
        this.context=context;
    }

    public void open() throws SQLException {
        try{
            // The file must already exist in the files directory, since no create flag is passed.
            database = SQLiteDatabase.openDatabase(context.getApplicationContext().getFilesDir() + "/" + "/"+DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
        } catch(SQLiteException e) {
            String error_message = e.getMessage();
            // An exception without a message is rethrown, since it cannot be matched.
            if(error_message == null)
                throw e;
            // For this one message, the file is opened read-write once and closed, then reopened
            // read-only. Any other SQLite error is rethrown.
            if(error_message.contains("attempt to write a readonly database")) {
                database = SQLiteDatabase.openDatabase(context.getApplicationContext().getFilesDir() + "/" + "/"+DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
                database.close();
                database = SQLiteDatabase.openDatabase(context.getApplicationContext().getFilesDir() + "/" + "/"+DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
            } else
                throw e;
        }

    }

    public void close() {
        // Only valid after a successful open, which sets the database field.
        database.close();
    }

    public List<RangesGtDTO> getOperatorByNumber(String prefixPhone) {
        List<RangesGtDTO> list=new ArrayList<RangesGtDTO>();
        open();
        Cursor cursor = database.query(RANGES_TABLE, new String[] {KEY_ID, KEY_FIRST, KEY_END, KEY_OPERATOR},
                KEY_FIRST + "<=? AND " + KEY_END + ">=?" , new String[]{prefixPhone, prefixPhone}, null, null, null);
        if(cursor != null) {
            if(cursor.getCount() > 0) {
                while(cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(RangesGtDAO.KEY_ID));
                    int first = cursor.getInt(cursor.getColumnIndex(RangesGtDAO.KEY_FIRST));
                    int end = cursor.getInt(cursor.getColumnIndex( RangesGtDAO.KEY_END));
                    String operador = cursor.getString(cursor.getColumnIndex( RangesGtDAO.KEY_OPERATOR));
                    // This DTO has no prefix field, matching the query, which filters on the
                    // number alone.
                    RangesGtDTO rg=new RangesGtDTO(id, first, end, operador);
                    list.add(rg);
                }
            }
            cursor.close();
        }

        // Closed after every lookup, so no connection stays open between calls.
        close();

        return list;

    }

}
