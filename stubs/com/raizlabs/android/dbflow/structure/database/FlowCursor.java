// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/** A cursor with getters that give a default when the column is absent or NULL. */
public class FlowCursor extends CursorWrapper {
    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    /** The column's index, or -1 when the cursor has no such column or its value is NULL. */
    private int valueIndex(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? index : -1;
    }

    public long getLongOrDefault(String columnName) {
        int index = valueIndex(columnName);
        return index != -1 ? getLong(index) : 0L;
    }

    public int getIntOrDefault(String columnName) {
        int index = valueIndex(columnName);
        return index != -1 ? getInt(index) : 0;
    }

    public double getDoubleOrDefault(String columnName) {
        int index = valueIndex(columnName);
        return index != -1 ? getDouble(index) : 0.0;
    }

    public float getFloatOrDefault(String columnName) {
        int index = valueIndex(columnName);
        return index != -1 ? getFloat(index) : 0f;
    }

    public String getStringOrDefault(String columnName) {
        return getStringOrDefault(columnName, null);
    }

    public String getStringOrDefault(String columnName, String defaultValue) {
        int index = valueIndex(columnName);
        return index != -1 ? getString(index) : defaultValue;
    }

    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}
