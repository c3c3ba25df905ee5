// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.annotation;

/** Marks a schema migration. Inert: DatabaseDefinition.addMigration registers it. */
public @interface Migration {
    int version();

    Class<?> database();
}
