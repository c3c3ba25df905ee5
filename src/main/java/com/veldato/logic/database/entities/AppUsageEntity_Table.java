/*
 * Maps AppUsageEntity objects to rows of the AppUsageEntity table, which holds usage time and
 * launch counts for a package over a start and end date. Rows have no generated id: the triple
 * packageName, startDate, endDate is the composite key. The update, delete and exists paths
 * therefore all bind or compare those three values in the same order. Unlike the app table, a null
 * packageName is passed through as NULL rather than replaced.
 */
package com.veldato.logic.database.entities;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class AppUsageEntity_Table extends ModelAdapter<AppUsageEntity> {
  public static final Property<String> packageName = new Property<>(AppUsageEntity.class, "packageName");

  public static final Property<Long> startDate = new Property<>(AppUsageEntity.class, "startDate");

  public static final Property<Long> endDate = new Property<>(AppUsageEntity.class, "endDate");

  public static final Property<Long> usageTime = new Property<>(AppUsageEntity.class, "usageTime");

  public static final Property<Long> launches = new Property<>(AppUsageEntity.class, "launches");

  /**
   * Key columns come first, in the same order as the PRIMARY KEY in getCreationQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{packageName,startDate,endDate,usageTime,launches};

  public AppUsageEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AppUsageEntity> getModelClass() {
    return AppUsageEntity.class;
  }

  @Override
  public final AppUsageEntity newInstance() {
    return new AppUsageEntity();
  }

  @Override
  public final Property getProperty(String name) {
    // Backtick quoting lets a bare or a quoted column name reach the same case; unknown names
    // throw.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`packageName`": {
        return packageName;
      }
      case "`startDate`": {
        return startDate;
      }
      case "`endDate`": {
        return endDate;
      }
      case "`usageTime`": {
        return usageTime;
      }
      case "`launches`": {
        return launches;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AppUsageEntity model) {
    // A null packageName goes into ContentValues as null; every numeric column is always written.
    values.put("`packageName`", model.getPackageName());
    values.put("`startDate`", model.getStartDate());
    values.put("`endDate`", model.getEndDate());
    values.put("`usageTime`", model.getUsageTime());
    values.put("`launches`", model.getLaunches());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AppUsageEntity model,
      int start) {
    // bindStringOrNull binds SQL NULL when packageName is null. With start 0 the five values fill
    // the five placeholders of getCompiledStatementQuery in order.
    statement.bindStringOrNull(1 + start, model.getPackageName());
    statement.bindLong(2 + start, model.getStartDate());
    statement.bindLong(3 + start, model.getEndDate());
    statement.bindLong(4 + start, model.getUsageTime());
    statement.bindLong(5 + start, model.getLaunches());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AppUsageEntity model) {
    // Slots 1 to 5 are the SET values and 6 to 8 the WHERE key. Both come from the same model, so
    // the key columns are rewritten with their current values and only usageTime and launches can
    // change.
    statement.bindStringOrNull(1, model.getPackageName());
    statement.bindLong(2, model.getStartDate());
    statement.bindLong(3, model.getEndDate());
    statement.bindLong(4, model.getUsageTime());
    statement.bindLong(5, model.getLaunches());
    statement.bindStringOrNull(6, model.getPackageName());
    statement.bindLong(7, model.getStartDate());
    statement.bindLong(8, model.getEndDate());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AppUsageEntity model) {
    // The same three key values, in the order of the delete query's WHERE.
    statement.bindStringOrNull(1, model.getPackageName());
    statement.bindLong(2, model.getStartDate());
    statement.bindLong(3, model.getEndDate());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AppUsageEntity model) {
    // A missing or NULL column gives null for packageName and 0 for the numbers.
    model.setPackageName(cursor.getStringOrDefault("packageName"));
    model.setStartDate(cursor.getLongOrDefault("startDate"));
    model.setEndDate(cursor.getLongOrDefault("endDate"));
    model.setUsageTime(cursor.getLongOrDefault("usageTime"));
    model.setLaunches(cursor.getLongOrDefault("launches"));
  }

  @Override
  public final boolean exists(AppUsageEntity model, DatabaseWrapper wrapper) {
    // There is no id shortcut here, so every call runs a count query on the full key.
    return SQLite.selectCountOf()
    .from(AppUsageEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AppUsageEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    // All three parts must match, so two rows for one package differ only by their start or end
    // date.
    clause.and(packageName.eq(model.getPackageName()));
    clause.and(startDate.eq(model.getStartDate()));
    clause.and(endDate.eq(model.getEndDate()));
    return clause;
  }

  @Override
  public final String getTableName() {
    return "`AppUsageEntity`";
  }

  @Override
  public final String getCreationQuery() {
    // Because of the composite key, a second insert with the same package and date range conflicts
    // with the existing row instead of adding a new one.
    return "CREATE TABLE IF NOT EXISTS `AppUsageEntity`(`packageName` TEXT, `startDate` INTEGER, `endDate` INTEGER, `usageTime` INTEGER, `launches` INTEGER, PRIMARY KEY(`packageName`, `startDate`, `endDate`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AppUsageEntity`(`packageName`,`startDate`,`endDate`,`usageTime`,`launches`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AppUsageEntity` SET `packageName`=?,`startDate`=?,`endDate`=?,`usageTime`=?,`launches`=? WHERE `packageName`=? AND `startDate`=? AND `endDate`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AppUsageEntity` WHERE `packageName`=? AND `startDate`=? AND `endDate`=?";
  }
}
