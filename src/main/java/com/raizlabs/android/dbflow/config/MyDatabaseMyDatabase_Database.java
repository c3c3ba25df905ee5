/*
 * Registers the table adapters and schema migrations of the MyDatabase database with DBFlow and
 * reports its fixed settings. The constructor hands each table adapter and each migration to the
 * shared DatabaseHolder, and the overrides give DBFlow the name, the version 16 and the flags it
 * reads when it opens the database. Backup, consistency checks and foreign-key support are all
 * switched off.
 */
package com.raizlabs.android.dbflow.config;

import com.veldato.logic.database.MyDatabase;
import com.veldato.logic.database.entities.AlarmEntity;
import com.veldato.logic.database.entities.AlarmEntity_IndicatorEntity_Table;
import com.veldato.logic.database.entities.AlarmEntity_Table;
import com.veldato.logic.database.entities.AppDataRegisterEntity_Table;
import com.veldato.logic.database.entities.AppEntity_Table;
import com.veldato.logic.database.entities.AppUsageEntity;
import com.veldato.logic.database.entities.AppUsageEntity_Table;
import com.veldato.logic.database.entities.CallEntity;
import com.veldato.logic.database.entities.CallEntity_Table;
import com.veldato.logic.database.entities.ContactEntity_Table;
import com.veldato.logic.database.entities.ExcludedAppEntity_Table;
import com.veldato.logic.database.entities.ExportEntity_IndicatorEntity_Table;
import com.veldato.logic.database.entities.ExportEntity_Table;
import com.veldato.logic.database.entities.FavoriteContactEntity_Table;
import com.veldato.logic.database.entities.IndicatorEntity_Table;
import com.veldato.logic.database.entities.IndicatorEntity_TypeEntity_Table;
import com.veldato.logic.database.entities.TypeEntity_Table;
import com.veldato.logic.database.entities.WidgetEntity;
import com.veldato.logic.database.entities.WidgetEntity_IndicatorEntity_Table;
import com.veldato.logic.database.entities.WidgetEntity_Table;

public final class MyDatabaseMyDatabase_Database extends DatabaseDefinition {
  /**
   * Each adapter is built with this definition so its table belongs to this database, and all
   * sixteen are also registered in the holder passed in.
   */
  public MyDatabaseMyDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new AlarmEntity_Table(this), holder);
    addModelAdapter(new AlarmEntity_IndicatorEntity_Table(this), holder);
    addModelAdapter(new AppDataRegisterEntity_Table(this), holder);
    addModelAdapter(new AppEntity_Table(this), holder);
    addModelAdapter(new AppUsageEntity_Table(this), holder);
    addModelAdapter(new CallEntity_Table(this), holder);
    addModelAdapter(new ContactEntity_Table(this), holder);
    addModelAdapter(new ExcludedAppEntity_Table(this), holder);
    addModelAdapter(new ExportEntity_IndicatorEntity_Table(this), holder);
    addModelAdapter(new ExportEntity_Table(this), holder);
    addModelAdapter(new FavoriteContactEntity_Table(this), holder);
    addModelAdapter(new IndicatorEntity_Table(this), holder);
    addModelAdapter(new IndicatorEntity_TypeEntity_Table(this), holder);
    addModelAdapter(new TypeEntity_Table(this), holder);
    addModelAdapter(new WidgetEntity_IndicatorEntity_Table(this), holder);
    addModelAdapter(new WidgetEntity_Table(this), holder);

    // Migrations are keyed by the version they upgrade to, and the keys 12 through 16 end at the
    // value getDatabaseVersion returns, so a new schema change means adding a key and raising that
    // version together.
    addMigration(16, new MyDatabase.MigrateTo16(WidgetEntity.class));

    addMigration(15, new MyDatabase.MigrateTo15(AlarmEntity.class));

    addMigration(14, new MyDatabase.MigrateTo14(CallEntity.class));

    addMigration(13, new MyDatabase.MigrateTo13(AppUsageEntity.class));

    // Unlike the others, this migration is built without a table class.
    addMigration(12, new MyDatabase.MigrateTo12());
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
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return MyDatabase.class;
  }

  @Override
  public final int getDatabaseVersion() {
    // Must stay equal to the highest migration key above, because a stored database older than
    // this is upgraded through the registered migrations.
    return 16;
  }

  @Override
  public final String getDatabaseName() {
    return "CdC6";
  }
}
