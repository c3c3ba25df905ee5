/*
 * Maps IndicatorEntity objects to the IndicatorEntity table, which has an auto-increment id key, a
 * name, an integer service and a long limit. Key-less inserts bind the three data columns and
 * leave the id to SQLite, while full-row statements bind the id first. Update, delete and exists
 * all locate the row by id. A null name is written as an empty string and read back as one; the
 * numeric columns are bound directly.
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

public final class IndicatorEntity_Table extends ModelAdapter<IndicatorEntity> {
  /**
   * Primary Key.
   */
  public static final Property<Long> id = new Property<Long>(IndicatorEntity.class, "id");

  public static final Property<String> name = new Property<String>(IndicatorEntity.class, "name");

  public static final Property<Integer> service = new Property<Integer>(IndicatorEntity.class, "service");

  /**
   * limit is a reserved SQL keyword. This column only works because every query here wraps column
   * names in backticks.
   */
  public static final Property<Long> limit = new Property<Long>(IndicatorEntity.class, "limit");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,service,limit};

  public IndicatorEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<IndicatorEntity> getModelClass() {
    return IndicatorEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`IndicatorEntity`";
  }

  @Override
  public final IndicatorEntity newInstance() {
    return new IndicatorEntity();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets "limit" and "`limit`" reach the same case. Names outside the four columns
    // throw.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`service`": {
        return service;
      }
      case "`limit`": {
        return limit;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(IndicatorEntity model, Number id) {
    // Receives the row id SQLite assigned after an insert and narrows it to long for the model.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(IndicatorEntity model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, IndicatorEntity model) {
    // The id is left out so SQLite assigns it. A null name is stored as "", never as NULL.
    values.put("`name`", model.getName() != null ? model.getName() : "");
    values.put("`service`", model.getService());
    values.put("`limit`", model.getLimit());
  }

  @Override
  public final void bindToContentValues(ContentValues values, IndicatorEntity model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, IndicatorEntity model,
      int start) {
    // With start 0, positions 1 to 3 fill getInsertStatementQuery. bindToStatement passes 1, which
    // moves name, service and limit to 2 to 4, behind the id of getCompiledStatementQuery.
    if (model.getName() != null) {
      statement.bindString(1 + start, model.getName());
    } else {
      statement.bindString(1 + start, "");
    }
    statement.bindLong(2 + start, model.getService());
    statement.bindLong(3 + start, model.getLimit());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, IndicatorEntity model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, IndicatorEntity model) {
    // The id fills position 1 in the SET list and position 5 in the WHERE clause. The row is
    // matched by its id, and that id is rewritten with the same value.
    statement.bindLong(1, model.getId());
    if (model.getName() != null) {
      statement.bindString(2, model.getName());
    } else {
      statement.bindString(2, "");
    }
    statement.bindLong(3, model.getService());
    statement.bindLong(4, model.getLimit());
    statement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, IndicatorEntity model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, IndicatorEntity model) {
    // name falls back to "" to match the write side. The numeric columns take the cursor's own
    // default when absent or null.
    model.setId(cursor.getLongOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name", ""));
    model.setService(cursor.getIntOrDefault("service"));
    model.setLimit(cursor.getLongOrDefault("limit"));
  }

  @Override
  public final boolean exists(IndicatorEntity model, DatabaseWrapper wrapper) {
    // A non-positive id means the model was never inserted, so the count query is skipped.
    return model.getId() > 0
    && SQLite.selectCountOf().from(IndicatorEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(IndicatorEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, so an id never later names
    // a different indicator.
    return "CREATE TABLE IF NOT EXISTS `IndicatorEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `service` INTEGER, `limit` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `IndicatorEntity`(`name`,`service`,`limit`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `IndicatorEntity`(`id`,`name`,`service`,`limit`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `IndicatorEntity` SET `id`=?,`name`=?,`service`=?,`limit`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `IndicatorEntity` WHERE `id`=?";
  }

  @Override
  public final ModelSaver<IndicatorEntity> createSingleModelSaver() {
    // Picks the key-less insert for a model without a positive id and the full-row insert
    // otherwise, then writes the returned row id back through updateAutoIncrement.
    return new AutoIncrementModelSaver<IndicatorEntity>();
  }
}
