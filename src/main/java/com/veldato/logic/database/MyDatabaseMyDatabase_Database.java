/*
 * Declares, for the DBFlow library, the database that backs the app's entities. Its constructor
 * registers one model adapter per table with the shared holder. The overrides tie this definition
 * to the MyDatabase class and fix its settings: no foreign key support, no backup, no consistency
 * checks, schema version 11 and a fixed name.
 */
package com.veldato.logic.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.veldato.logic.database.entities.AlarmEntity_IndicatorEntity_Table;
import com.veldato.logic.database.entities.AlarmEntity_Table;
import com.veldato.logic.database.entities.ContactEntity_Table;
import com.veldato.logic.database.entities.ExcludedAppEntity_Table;
import com.veldato.logic.database.entities.ExportEntity_IndicatorEntity_Table;
import com.veldato.logic.database.entities.ExportEntity_Table;
import com.veldato.logic.database.entities.FavoriteContactEntity_Table;
import com.veldato.logic.database.entities.IndicatorEntity_Table;
import com.veldato.logic.database.entities.IndicatorEntity_TypeEntity_Table;
import com.veldato.logic.database.entities.NumberDefinedEntity_Table;
import com.veldato.logic.database.entities.TypeEntity_Table;
import com.veldato.logic.database.entities.WidgetEntity_IndicatorEntity_Table;
import com.veldato.logic.database.entities.WidgetEntity_Table;

public final class MyDatabaseMyDatabase_Database extends DatabaseDefinition {
    /**
     * Adds each of the thirteen table adapters with the holder so that queries on those entities
     * resolve to this database; WidgetEntity_Table is the only adapter that also receives the
     * holder.
     */
    public MyDatabaseMyDatabase_Database(DatabaseHolder holder) {
        addModelAdapter(new AlarmEntity_IndicatorEntity_Table(this), holder);
        addModelAdapter(new AlarmEntity_Table(this), holder);
        addModelAdapter(new ContactEntity_Table(this), holder);
        addModelAdapter(new ExcludedAppEntity_Table(this), holder);
        addModelAdapter(new ExportEntity_IndicatorEntity_Table(this), holder);
        addModelAdapter(new ExportEntity_Table(this), holder);
        addModelAdapter(new FavoriteContactEntity_Table(this), holder);
        addModelAdapter(new IndicatorEntity_Table(this), holder);
        addModelAdapter(new IndicatorEntity_TypeEntity_Table(this), holder);
        addModelAdapter(new NumberDefinedEntity_Table(this), holder);
        addModelAdapter(new TypeEntity_Table(this), holder);
        addModelAdapter(new WidgetEntity_IndicatorEntity_Table(this), holder);
        addModelAdapter(new WidgetEntity_Table(holder, this), holder);
    }

    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        return MyDatabase.class;
    }

    /**
     * Returning false leaves foreign key support off for this database.
     */
    @Override
    public final boolean isForeignKeysSupported() {
        return false;
    }

    @Override
    public final boolean backupEnabled() {
        return false;
    }

    @Override
    public final boolean areConsistencyChecksEnabled() {
        return false;
    }

    /**
     * SQLite compares this number with the version stored on the device, so changing the schema
     * without raising it leaves installed databases on the old layout.
     */
    @Override
    public final int getDatabaseVersion() {
        return 11;
    }

    /**
     * The database is opened and stored under this exact name, so changing it points the app at a
     * different database.
     */
    @Override
    public final String getDatabaseName() {
        return "CdC6";
    }
}
