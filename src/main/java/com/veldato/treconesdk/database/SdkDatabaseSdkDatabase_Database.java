/*
 * Registers the eleven table adapters and one schema migration of the TRCSDK database with DBFlow,
 * and answers DBFlow's questions about that database's fixed settings. The name and version are
 * read from SdkDatabase, so raising SdkDatabase.VERSION is what makes DBFlow treat an installed
 * database as outdated and run the registered migrations. Each adapter is built with this
 * definition, which ties its table to this database.
 */
package com.veldato.treconesdk.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.veldato.treconesdk.database.entities.AppDataRegisterEntity_Table;
import com.veldato.treconesdk.database.entities.AppEntity_Table;
import com.veldato.treconesdk.database.entities.AppLatestDataRegisterEntity_Table;
import com.veldato.treconesdk.database.entities.AppUsageEntity_Table;
import com.veldato.treconesdk.database.entities.CallEntity_Table;
import com.veldato.treconesdk.database.entities.CoverageStateEntity_Table;
import com.veldato.treconesdk.database.entities.DataRegisterEntity_Table;
import com.veldato.treconesdk.database.entities.DeviceEntity_Table;
import com.veldato.treconesdk.database.entities.NetworkLocationEntity;
import com.veldato.treconesdk.database.entities.NetworkLocationEntity_Table;
import com.veldato.treconesdk.database.entities.ServiceStateEntity_Table;
import com.veldato.treconesdk.database.entities.SmsEntity_Table;

public final class SdkDatabaseSdkDatabase_Database extends DatabaseDefinition {
    public SdkDatabaseSdkDatabase_Database(DatabaseHolder holder) {
        this.addModelAdapter(new AppDataRegisterEntity_Table(this), holder);
        this.addModelAdapter(new AppEntity_Table(this), holder);
        this.addModelAdapter(new AppLatestDataRegisterEntity_Table(this), holder);
        this.addModelAdapter(new AppUsageEntity_Table(this), holder);
        this.addModelAdapter(new CallEntity_Table(this), holder);
        this.addModelAdapter(new CoverageStateEntity_Table(this), holder);
        this.addModelAdapter(new DataRegisterEntity_Table(this), holder);
        this.addModelAdapter(new DeviceEntity_Table(this), holder);
        this.addModelAdapter(new NetworkLocationEntity_Table(this), holder);
        this.addModelAdapter(new ServiceStateEntity_Table(this), holder);
        this.addModelAdapter(new SmsEntity_Table(this), holder);
        // The migration is keyed to version 11. DBFlow runs migrations whose version is above the
        // installed version and at or below the new one, so only databases created before version
        // 11 get it when they upgrade to 13.
        this.addMigration(11, new DatabaseMigration1(NetworkLocationEntity.class));
    }

    public final Class<?> getAssociatedDatabaseClassFile() {
        return SdkDatabase.class;
    }

    /**
     * With false, DBFlow does not switch on SQLite foreign-key enforcement, so FOREIGN KEY clauses
     * in creation queries, such as AppDataRegisterEntity's app_id, are not checked.
     */
    public final boolean isForeignKeysSupported() {
        return false;
    }

    public final boolean backupEnabled() {
        return false;
    }

    public final boolean areConsistencyChecksEnabled() {
        return false;
    }

    public final int getDatabaseVersion() {
        return SdkDatabase.VERSION;
    }

    public final String getDatabaseName() {
        return SdkDatabase.NAME;
    }
}
