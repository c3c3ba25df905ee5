/*
 * Maps AppDataRegisterEntity objects to the `AppDataRegisterEntity` table for DBFlow. A row is
 * identified by eight columns together: uid, dateStart, dateEnd, type, roaming,
 * defaultNetworkStatus, metered and state. received and transmit are the only non-key columns. The
 * bind methods copy model fields into ContentValues or into the positional placeholders of the
 * query strings near the end, and loadFromCursor copies a row back. Inserts and updates use
 * REPLACE on conflict, so writing a row whose eight key values already exist overwrites that row
 * instead of failing. In each bind method the placeholder order must follow the column order of
 * its query string.
 */
package com.veldato.logic.database.entities;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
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

public final class AppDataRegisterEntity_Table extends ModelAdapter<AppDataRegisterEntity> {
  public static final Property<Integer> uid = new Property<>(AppDataRegisterEntity.class, "uid");

  public static final Property<Long> dateStart = new Property<>(AppDataRegisterEntity.class, "dateStart");

  public static final Property<Long> dateEnd = new Property<>(AppDataRegisterEntity.class, "dateEnd");

  public static final Property<String> type = new Property<>(AppDataRegisterEntity.class, "type");

  public static final Property<Integer> roaming = new Property<>(AppDataRegisterEntity.class, "roaming");

  public static final Property<Integer> defaultNetworkStatus = new Property<>(AppDataRegisterEntity.class, "defaultNetworkStatus");

  public static final Property<Integer> metered = new Property<>(AppDataRegisterEntity.class, "metered");

  public static final Property<Integer> state = new Property<>(AppDataRegisterEntity.class, "state");

  public static final Property<Long> received = new Property<>(AppDataRegisterEntity.class, "received");

  public static final Property<Long> transmit = new Property<>(AppDataRegisterEntity.class, "transmit");

  /**
   * The order follows the table's columns and the placeholders of the compiled insert.
   * getAllColumnProperties returns this array itself, not a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uid, dateStart, dateEnd, type, roaming, defaultNetworkStatus, metered, state, received, transmit};

  public AppDataRegisterEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  @NonNull
  public final Class<AppDataRegisterEntity> getModelClass() {
    return AppDataRegisterEntity.class;
  }

  @Override
  @NonNull
  public final AppDataRegisterEntity newInstance() {
    return new AppDataRegisterEntity();
  }

  @Override
  @Nullable
  public final ConflictAction getUpdateOnConflictAction() {
    // This matches the UPDATE OR REPLACE in getUpdateStatementQuery. If an update would collide
    // with another row's composite key, SQLite removes that other row instead of aborting.
    return ConflictAction.REPLACE;
  }

  @Override
  @Nullable
  public final ConflictAction getInsertOnConflictAction() {
    // This matches the INSERT OR REPLACE in getCompiledStatementQuery. Saving a record whose eight
    // key values already exist replaces the stored row, so its received and transmit values are
    // overwritten.
    return ConflictAction.REPLACE;
  }

  @Override
  @Nullable
  public final Property getProperty(@Nullable String columnName) {
    // Quoted and unquoted names both match. An unknown column throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`uid`": {
        return uid;
      }
      case "`dateStart`": {
        return dateStart;
      }
      case "`dateEnd`": {
        return dateEnd;
      }
      case "`type`": {
        return type;
      }
      case "`roaming`": {
        return roaming;
      }
      case "`defaultNetworkStatus`": {
        return defaultNetworkStatus;
      }
      case "`metered`": {
        return metered;
      }
      case "`state`": {
        return state;
      }
      case "`received`": {
        return received;
      }
      case "`transmit`": {
        return transmit;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  @NonNull
  public final String getTableName() {
    return "`AppDataRegisterEntity`";
  }

  @Override
  @NonNull
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(@NonNull ContentValues values, AppDataRegisterEntity model) {
    // uid is included here because no column is auto-incremented, so every key column must come
    // from the model.
    values.put("`uid`", model.getUid());
    values.put("`dateStart`", model.getDateStart());
    values.put("`dateEnd`", model.getDateEnd());
    values.put("`type`", model.getType());
    values.put("`roaming`", model.getRoaming());
    values.put("`defaultNetworkStatus`", model.getDefaultNetworkStatus());
    values.put("`metered`", model.getMetered());
    values.put("`state`", model.getState());
    values.put("`received`", model.getReceived());
    values.put("`transmit`", model.getTransmit());
  }

  @Override
  public final void bindToInsertStatement(@NonNull DatabaseStatement statement,
      AppDataRegisterEntity model, int start) {
    // Binds ten values in table order. With start 0 they fill placeholders 1 to 10 of the compiled
    // INSERT OR REPLACE.
    statement.bindLong(1 + start, (long) model.getUid());
    statement.bindLong(2 + start, model.getDateStart());
    statement.bindLong(3 + start, model.getDateEnd());
    statement.bindStringOrNull(4 + start, model.getType());
    statement.bindLong(5 + start, (long) model.getRoaming());
    statement.bindLong(6 + start, (long) model.getDefaultNetworkStatus());
    statement.bindLong(7 + start, (long) model.getMetered());
    statement.bindLong(8 + start, (long) model.getState());
    statement.bindLong(9 + start, model.getReceived());
    statement.bindLong(10 + start, model.getTransmit());
  }

  @Override
  public final void bindToUpdateStatement(@NonNull DatabaseStatement statement,
      AppDataRegisterEntity model) {
    // Placeholders 1 to 10 fill the SET list, and 11 to 18 repeat the eight key values for WHERE.
    // Both halves read the same model, so the update can only rewrite received and transmit of the
    // row that already holds those key values. Changing a key field on the model makes the update
    // target a different row.
    statement.bindLong(1, (long) model.getUid());
    statement.bindLong(2, model.getDateStart());
    statement.bindLong(3, model.getDateEnd());
    statement.bindStringOrNull(4, model.getType());
    statement.bindLong(5, (long) model.getRoaming());
    statement.bindLong(6, (long) model.getDefaultNetworkStatus());
    statement.bindLong(7, (long) model.getMetered());
    statement.bindLong(8, (long) model.getState());
    statement.bindLong(9, model.getReceived());
    statement.bindLong(10, model.getTransmit());
    statement.bindLong(11, (long) model.getUid());
    statement.bindLong(12, model.getDateStart());
    statement.bindLong(13, model.getDateEnd());
    statement.bindStringOrNull(14, model.getType());
    statement.bindLong(15, (long) model.getRoaming());
    statement.bindLong(16, (long) model.getDefaultNetworkStatus());
    statement.bindLong(17, (long) model.getMetered());
    statement.bindLong(18, (long) model.getState());
  }

  @Override
  public final void bindToDeleteStatement(@NonNull DatabaseStatement statement,
      AppDataRegisterEntity model) {
    // Binds only the eight key columns, in the order of the WHERE clause in
    // getDeleteStatementQuery.
    statement.bindLong(1, (long) model.getUid());
    statement.bindLong(2, model.getDateStart());
    statement.bindLong(3, model.getDateEnd());
    statement.bindStringOrNull(4, model.getType());
    statement.bindLong(5, (long) model.getRoaming());
    statement.bindLong(6, (long) model.getDefaultNetworkStatus());
    statement.bindLong(7, (long) model.getMetered());
    statement.bindLong(8, (long) model.getState());
  }

  @Override
  public final void loadFromCursor(@NonNull FlowCursor cursor, AppDataRegisterEntity model) {
    // Missing or NULL columns fall back to the cursor's OrDefault values rather than throwing.
    model.setUid(cursor.getIntOrDefault("uid"));
    model.setDateStart(cursor.getLongOrDefault("dateStart"));
    model.setDateEnd(cursor.getLongOrDefault("dateEnd"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setRoaming(cursor.getIntOrDefault("roaming"));
    model.setDefaultNetworkStatus(cursor.getIntOrDefault("defaultNetworkStatus"));
    model.setMetered(cursor.getIntOrDefault("metered"));
    model.setState(cursor.getIntOrDefault("state"));
    model.setReceived(cursor.getLongOrDefault("received"));
    model.setTransmit(cursor.getLongOrDefault("transmit"));
  }

  @Override
  public final boolean exists(@NonNull AppDataRegisterEntity model, @NonNull DatabaseWrapper wrapper) {
    // Always runs a count query filtered on all eight key columns. There is no shortcut for a
    // model that has never been saved.
    return SQLite.selectCountOf()
    .from(AppDataRegisterEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  @NonNull
  public final OperatorGroup getPrimaryConditionClause(AppDataRegisterEntity model) {
    // Equality on each of the eight key columns, joined with AND, mirrors the WHERE clause of the
    // update and delete queries.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(uid.eq(model.getUid()));
    clause.and(dateStart.eq(model.getDateStart()));
    clause.and(dateEnd.eq(model.getDateEnd()));
    clause.and(type.eq(model.getType()));
    clause.and(roaming.eq(model.getRoaming()));
    clause.and(defaultNetworkStatus.eq(model.getDefaultNetworkStatus()));
    clause.and(metered.eq(model.getMetered()));
    clause.and(state.eq(model.getState()));
    return clause;
  }

  @Override
  @NonNull
  public final String getCreationQuery() {
    // The composite PRIMARY KEY allows one row per distinct combination of the eight key columns.
    // For example, the same uid and time window can be stored once with roaming 0 and again with
    // roaming 1.
    return "CREATE TABLE IF NOT EXISTS `AppDataRegisterEntity`(`uid` INTEGER, `dateStart` INTEGER, `dateEnd` INTEGER, `type` TEXT, `roaming` INTEGER, `defaultNetworkStatus` INTEGER, `metered` INTEGER, `state` INTEGER, `received` INTEGER, `transmit` INTEGER, PRIMARY KEY(`uid`, `dateStart`, `dateEnd`, `type`, `roaming`, `defaultNetworkStatus`, `metered`, `state`))";
  }

  @Override
  @NonNull
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `AppDataRegisterEntity` SET `uid`=?,`dateStart`=?,`dateEnd`=?,`type`=?,`roaming`=?,`defaultNetworkStatus`=?,`metered`=?,`state`=?,`received`=?,`transmit`=? WHERE `uid`=? AND `dateStart`=? AND `dateEnd`=? AND `type`=? AND `roaming`=? AND `defaultNetworkStatus`=? AND `metered`=? AND `state`=?";
  }

  @Override
  @NonNull
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `AppDataRegisterEntity`(`uid`,`dateStart`,`dateEnd`,`type`,`roaming`,`defaultNetworkStatus`,`metered`,`state`,`received`,`transmit`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  @NonNull
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AppDataRegisterEntity` WHERE `uid`=? AND `dateStart`=? AND `dateEnd`=? AND `type`=? AND `roaming`=? AND `defaultNetworkStatus`=? AND `metered`=? AND `state`=?";
  }
}
