// A small working replacement of the DBFlow 4 API, written for this project.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Entry point: init once with a Context, then look databases and tables up by class. */
public final class FlowManager {
    private static Context context;
    private static DatabaseHolder databaseHolder;
    private static final Set<Context> applications = Collections.newSetFromMap(new WeakHashMap<>());

    private FlowManager() {
    }

    /**
     * Registers the app's databases for this application; later calls with an application seen
     * before do nothing. A new application (a new process, as each test has) starts over, and
     * late calls from an earlier one don't switch back. Keeps the application context.
     */
    public static synchronized void init(Context context) {
        if (applications.add(context.getApplicationContext())) {
            FlowManager.context = context.getApplicationContext();
            databaseHolder = new GeneratedDatabaseHolder();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return holder().getDatabase(databaseClass);
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder().getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException(table.getName() + " is no registered table");
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    /** The table's name in backticks. */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    private static DatabaseHolder holder() {
        if (databaseHolder == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return databaseHolder;
    }
}
