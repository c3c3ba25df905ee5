/*
 * Maps AppEntity objects to rows of the AppEntity SQLite table through DBFlow's ModelAdapter
 * contract, and keeps one typed Property per column for building queries. Writes go through bind
 * methods that fill ContentValues or the numbered placeholders of the SQL strings returned further
 * down, while loadFromCursor copies a row back into a model. The auto-increment id is the only
 * key: the plain insert query leaves it out for SQLite to assign, and update, delete and exists
 * all match on it. Null strings are stored as empty strings and read back the same way.
 */
package com.veldato.logic.database.entities;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class AppEntity_Table extends ModelAdapter<AppEntity> {
  /**
   * Column handles for building typed queries such as id.eq(...) in getPrimaryConditionClause;
   * each name must match the column text in getCreationQuery.
   */
  public static final Property<Long> id = new Property<>(AppEntity.class, "id");

  public static final Property<Integer> uid = new Property<>(AppEntity.class, "uid");

  public static final Property<String> packageName = new Property<>(AppEntity.class, "packageName");

  public static final Property<String> name = new Property<>(AppEntity.class, "name");

  public static final Property<Long> installDate = new Property<>(AppEntity.class, "installDate");

  public static final Property<Long> uninstallDate = new Property<>(AppEntity.class, "uninstallDate");

  public static final Property<Long> versionCode = new Property<>(AppEntity.class, "versionCode");

  public static final Property<String> versionName = new Property<>(AppEntity.class, "versionName");

  /**
   * Order matches the column order of the creation and compiled insert queries;
   * getAllColumnProperties hands out this same shared array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,uid,packageName,name,installDate,uninstallDate,versionCode,versionName};

  public AppEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AppEntity> getModelClass() {
    return AppEntity.class;
  }

  @Override
  public final AppEntity newInstance() {
    return new AppEntity();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "uid" and "`uid`" reach the same case
    // below; any other name throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`uid`": {
        return uid;
      }
      case "`packageName`": {
        return packageName;
      }
      case "`name`": {
        // Qualified because the parameter called name hides the static field of the same name.
        return AppEntity_Table.name;
      }
      case "`installDate`": {
        return installDate;
      }
      case "`uninstallDate`": {
        return uninstallDate;
      }
      case "`versionCode`": {
        return versionCode;
      }
      case "`versionName`": {
        return versionName;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(AppEntity model, Number number) {
    // Receives the row id generated on insert, so that later updates, deletes and exists checks
    // address the new row.
    model.setId(number.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(AppEntity model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Plain, unquoted name, unlike the backticked keys used in the bind methods.
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AppEntity model) {
    values.put("`uid`", model.getUid());
    if (model.getPackageName() != null) {
      values.put("`packageName`", model.getPackageName());
    } else {
      values.put("`packageName`", "");
    }
    if (model.getName() != null) {
      values.put("`name`", model.getName());
    } else {
      values.put("`name`", "");
    }
    values.put("`installDate`", model.getInstallDate());
    values.put("`uninstallDate`", model.getUninstallDate());
    values.put("`versionCode`", model.getVersionCode());
    if (model.getVersionName() != null) {
      values.put("`versionName`", model.getVersionName());
    } else {
      values.put("`versionName`", "");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, AppEntity model) {
    // Adds the id on top of the insert values, for writes that must carry an existing key.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AppEntity model,
      int start) {
    statement.bindLong(1 + start, model.getUid());
    if (model.getPackageName() != null) {
      statement.bindString(2 + start, model.getPackageName());
    } else {
      statement.bindString(2 + start, "");
    }
    if (model.getName() != null) {
      statement.bindString(3 + start, model.getName());
    } else {
      statement.bindString(3 + start, "");
    }
    statement.bindLong(4 + start, model.getInstallDate());
    statement.bindLong(5 + start, model.getUninstallDate());
    statement.bindLong(6 + start, model.getVersionCode());
    if (model.getVersionName() != null) {
      statement.bindString(7 + start, model.getVersionName());
    } else {
      statement.bindString(7 + start, "");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, AppEntity model) {
    // Slot 1 holds id to match getCompiledStatementQuery, so the other seven columns are bound
    // with an offset of 1.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AppEntity model) {
    // Slots 1 to 8 follow the SET list of getUpdateStatementQuery and slot 9 feeds the WHERE. Both
    // come from the same id, so an update rewrites id with its own value and never moves the row.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getUid());
    if (model.getPackageName() != null) {
      statement.bindString(3, model.getPackageName());
    } else {
      statement.bindString(3, "");
    }
    if (model.getName() != null) {
      statement.bindString(4, model.getName());
    } else {
      statement.bindString(4, "");
    }
    statement.bindLong(5, model.getInstallDate());
    statement.bindLong(6, model.getUninstallDate());
    statement.bindLong(7, model.getVersionCode());
    if (model.getVersionName() != null) {
      statement.bindString(8, model.getVersionName());
    } else {
      statement.bindString(8, "");
    }
    statement.bindLong(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AppEntity model) {
    // The only placeholder in getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AppEntity model) {
    // The OrDefault reads accept a missing or NULL column: numbers fall back to 0 and strings to
    // "", mirroring how nulls are written.
    model.setId(cursor.getLongOrDefault("id"));
    model.setUid(cursor.getIntOrDefault("uid"));
    model.setPackageName(cursor.getStringOrDefault("packageName", ""));
    model.setName(cursor.getStringOrDefault("name", ""));
    model.setInstallDate(cursor.getLongOrDefault("installDate"));
    model.setUninstallDate(cursor.getLongOrDefault("uninstallDate"));
    model.setVersionCode(cursor.getLongOrDefault("versionCode"));
    model.setVersionName(cursor.getStringOrDefault("versionName", ""));
  }

  @Override
  public final boolean exists(AppEntity model, DatabaseWrapper wrapper) {
    // An id of 0 or below means the model was never inserted, so the count query is skipped and
    // the model counts as new; otherwise a row with that id must exist.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(AppEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AppEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The id alone identifies a row, matching the WHERE clauses of the update and delete queries.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getTableName() {
    return "`AppEntity`";
  }

  @Override
  public final String getCreationQuery() {
    // Column order here, in the insert queries and in ALL_COLUMN_PROPERTIES must stay in step with
    // the positional bind methods.
    return "CREATE TABLE IF NOT EXISTS `AppEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER, `packageName` TEXT, `name` TEXT, `installDate` INTEGER, `uninstallDate` INTEGER, `versionCode` INTEGER, `versionName` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has no id column, so SQLite's AUTOINCREMENT picks the value; pairs with
    // bindToInsertStatement at start 0.
    return "INSERT INTO `AppEntity`(`uid`,`packageName`,`name`,`installDate`,`uninstallDate`,`versionCode`,`versionName`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The same insert with an explicit id in slot 1, filled by bindToStatement.
    return "INSERT INTO `AppEntity`(`id`,`uid`,`packageName`,`name`,`installDate`,`uninstallDate`,`versionCode`,`versionName`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AppEntity` SET `id`=?,`uid`=?,`packageName`=?,`name`=?,`installDate`=?,`uninstallDate`=?,`versionCode`=?,`versionName`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AppEntity` WHERE `id`=?";
  }

  @Override
  public final ModelSaver<AppEntity> createSingleModelSaver() {
    // Selects DBFlow's auto-increment saver, which uses the id hooks above (getAutoIncrementingId,
    // updateAutoIncrement) when inserting.
    return new AutoIncrementModelSaver<AppEntity>();
  }
}
