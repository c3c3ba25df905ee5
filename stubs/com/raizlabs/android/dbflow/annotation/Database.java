// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.annotation;

/** Names a database and its version. Inert: the definition class in config registers everything. */
public @interface Database {
    String name();

    int version();
}
