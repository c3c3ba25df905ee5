// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

/** Finds a database definition by its database class or by one of its model classes. */
public class DatabaseHolder {
    private final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    private final Map<Class<?>, DatabaseDefinition> databasesForTables = new HashMap<>();

    protected void putDatabase(DatabaseDefinition definition) {
        databases.put(definition.getAssociatedDatabaseClassFile(), definition);
    }

    void putDatabaseForTable(Class<?> table, DatabaseDefinition definition) {
        databasesForTables.put(table, definition);
    }

    public DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databases.get(databaseClass);
    }

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databasesForTables.get(table);
    }
}
