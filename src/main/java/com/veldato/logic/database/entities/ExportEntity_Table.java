/*
 * Maps ExportEntity objects to and from the ExportEntity SQLite table through DBFlow's
 * ModelAdapter contract, using an auto-increment id key and name, date and path columns. The
 * static properties give typed column references for building queries, and getProperty resolves a
 * column name to one of them. Key-less inserts bind only name, date and path and let SQLite assign
 * the id, which updateAutoIncrement copies back into the model; full-row statements bind the id
 * first. Reads go through loadFromCursor, and update, delete and exists all find the row by id.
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

public final class ExportEntity_Table extends ModelAdapter<ExportEntity> {
  /**
   * Primary Key.
   */
  public static final Property<Long> id = new Property<Long>(ExportEntity.class, "id");

  public static final Property<String> name = new Property<String>(ExportEntity.class, "name");

  public static final Property<Long> date = new Property<Long>(ExportEntity.class, "date");

  public static final Property<String> path = new Property<String>(ExportEntity.class, "path");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,date,path};

  public ExportEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ExportEntity> getModelClass() {
    return ExportEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`ExportEntity`";
  }

  @Override
  public final ExportEntity newInstance() {
    return new ExportEntity();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // Column names arrive either bare or already in backticks. Quoting first lets both forms reach
    // the same case, so "path" and "`path`" both return the path property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`date`": {
        return date;
      }
      case "`path`": {
        return path;
      }
      // Any name outside the four columns, including a column of another table, throws here
      // instead of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(ExportEntity model, Number id) {
    // Receives the row id SQLite assigned after an insert and narrows the Number to long before
    // storing it on the model.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(ExportEntity model) {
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
  public final void bindToInsertValues(ContentValues values, ExportEntity model) {
    // The id is left out so the database assigns it. A null name or path is put as null, not
    // replaced.
    values.put("`name`", model.getName());
    values.put("`date`", model.getDate());
    values.put("`path`", model.getPath());
  }

  @Override
  public final void bindToContentValues(ContentValues values, ExportEntity model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ExportEntity model,
      int start) {
    // start shifts every placeholder. With 0, positions 1 to 3 fill getInsertStatementQuery;
    // bindToStatement passes 1, so name, date and path land on 2, 3 and 4, after the id in
    // getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getName());
    statement.bindLong(2 + start, model.getDate());
    statement.bindStringOrNull(3 + start, model.getPath());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ExportEntity model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ExportEntity model) {
    // The id is bound twice: position 1 for SET `id`=? and position 5 for WHERE `id`=?, both from
    // the model. The row is found by its current id, and that id is rewritten with the same value.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindLong(3, model.getDate());
    statement.bindStringOrNull(4, model.getPath());
    statement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ExportEntity model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ExportEntity model) {
    // Each column takes the cursor's default when it is absent or null, so a partial projection
    // still fills every field.
    model.setId(cursor.getLongOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setDate(cursor.getLongOrDefault("date"));
    model.setPath(cursor.getStringOrDefault("path"));
  }

  @Override
  public final boolean exists(ExportEntity model, DatabaseWrapper wrapper) {
    // An id of 0 or less counts as never saved, and the && skips the count query entirely.
    return model.getId() > 0
    && SQLite.selectCountOf().from(ExportEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ExportEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `ExportEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `date` INTEGER, `path` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ExportEntity`(`name`,`date`,`path`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ExportEntity`(`id`,`name`,`date`,`path`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ExportEntity` SET `id`=?,`name`=?,`date`=?,`path`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ExportEntity` WHERE `id`=?";
  }

  @Override
  public final ModelSaver<ExportEntity> createSingleModelSaver() {
    // Uses the key-less insert for a model without a positive id and the full-row insert
    // otherwise, then writes the returned row id back through updateAutoIncrement.
    return new AutoIncrementModelSaver<ExportEntity>();
  }
}
