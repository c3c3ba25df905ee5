// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.config;

/** The app's databases. */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        putDatabase(new MyDatabaseMyDatabase_Database(this));
    }
}
