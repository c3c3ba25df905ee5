// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.annotation;

/** What an insert or update does on a key conflict; the adapters' SQL already carries it. */
public enum ConflictAction {
    REPLACE,
    ABORT
}
