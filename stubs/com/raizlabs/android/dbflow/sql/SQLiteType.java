// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.sql;

/** Column types that migrations add. */
public enum SQLiteType {
    INTEGER,
    TEXT
}
