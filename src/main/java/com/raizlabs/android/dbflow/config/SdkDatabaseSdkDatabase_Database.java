/*
 * Sets up the DBFlow database definition for SdkDatabase. The constructor registers one model
 * adapter per entity table with the holder and registers one migration. The overrides then fix the
 * database name, version 13, and that foreign keys, backup and consistency checks are off.
 */
package com.raizlabs.android.dbflow.config;

import com.veldato.treconesdk.database.DatabaseMigration1;
import com.veldato.treconesdk.database.SdkDatabase;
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
  /**
   * Each table adapter gets this definition, which binds its table to this database, while the
   * holder maps the model class to the definition.
   */
  public SdkDatabaseSdkDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new AppDataRegisterEntity_Table(this), holder);
    addModelAdapter(new AppEntity_Table(this), holder);
    addModelAdapter(new AppLatestDataRegisterEntity_Table(this), holder);
    addModelAdapter(new AppUsageEntity_Table(this), holder);
    addModelAdapter(new CallEntity_Table(this), holder);
    addModelAdapter(new CoverageStateEntity_Table(this), holder);
    addModelAdapter(new DataRegisterEntity_Table(this), holder);
    addModelAdapter(new DeviceEntity_Table(this), holder);
    addModelAdapter(new NetworkLocationEntity_Table(this), holder);
    addModelAdapter(new ServiceStateEntity_Table(this), holder);
    addModelAdapter(new SmsEntity_Table(this), holder);

    // DBFlow runs a migration keyed at version N when an upgrade passes through N. An upgrade from
    // 10 to 13 runs this migration, while an upgrade from 11 or 12 to 13 does not.
    addMigration(11, new DatabaseMigration1(NetworkLocationEntity.class));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return SdkDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // With false, the open helper does not turn on SQLite foreign key enforcement for this
    // database.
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

  @Override
  public final int getDatabaseVersion() {
    // Raising this above the version stored on the device triggers the upgrade path and its keyed
    // migrations.
    return 13;
  }

  @Override
  public final String getDatabaseName() {
    return "TRCSDK";
  }
}
