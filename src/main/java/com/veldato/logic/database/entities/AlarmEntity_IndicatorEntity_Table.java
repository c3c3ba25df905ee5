/*
 * Maps AlarmEntity_IndicatorEntity objects to and from the SQLite table that links alarms to
 * indicators, through DBFlow's ModelAdapter contract. On writes, each related entity is stored
 * only as its id in a foreign key column, and an unset relation becomes SQL NULL. On reads, each
 * related entity is fetched again with its own single-row query. The _id primary key
 * auto-increments: plain inserts leave it out, and the saver writes the id the database assigns
 * back into the model. Every statement binder must follow the column order of the SQL strings at
 * the end of the class.
 */
package com.veldato.logic.database.entities;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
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

public final class AlarmEntity_IndicatorEntity_Table extends ModelAdapter<AlarmEntity_IndicatorEntity> {
  /**
   * Primary Key
   */
  public static final Property<Long> _id = new Property<>(AlarmEntity_IndicatorEntity.class, "_id");

  /**
   * Holds the id of the linked IndicatorEntity. It is written from indicatorEntity.getId() and
   * read back by matching IndicatorEntity_Table.id.
   */
  public static final Property<Integer> indicatorEntity_id = new Property<>(AlarmEntity_IndicatorEntity.class, "indicatorEntity_id");

  public static final Property<Long> alarmEntity_id = new Property<>(AlarmEntity_IndicatorEntity.class, "alarmEntity_id");

  /**
   * The order here matches the column order of the full insert and update statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,indicatorEntity_id,alarmEntity_id};

  public AlarmEntity_IndicatorEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Class<AlarmEntity_IndicatorEntity> getModelClass() {
    return AlarmEntity_IndicatorEntity.class;
  }

  @Override
  public final AlarmEntity_IndicatorEntity newInstance() {
    return new AlarmEntity_IndicatorEntity();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting lets callers pass a name with or without backticks, so "_id" becomes "`_id`" before
    // it is matched. An unknown column throws instead of returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`":
        return _id;
      case "`indicatorEntity_id`":
        return indicatorEntity_id;
      case "`alarmEntity_id`":
        return alarmEntity_id;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(AlarmEntity_IndicatorEntity model, Number id) {
    // Called after an insert with the row id the database assigned, so the model's key matches its
    // stored row.
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(AlarmEntity_IndicatorEntity model) {
    return model._id;
  }

  @Override
  public final ModelSaver<AlarmEntity_IndicatorEntity> createSingleModelSaver() {
    // This saver inserts without _id and then stores the new id through updateAutoIncrement.
    return new AutoIncrementModelSaver<AlarmEntity_IndicatorEntity>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      AlarmEntity_IndicatorEntity model) {
    // Only the related entity's id is written, not the entity itself. A missing relation is stored
    // as NULL instead of failing.
    if (model.indicatorEntity != null) {
      contentValues.put("`indicatorEntity_id`", model.indicatorEntity.getId());
    } else {
      contentValues.putNull("`indicatorEntity_id`");
    }

    if (model.alarmEntity != null) {
      contentValues.put("`alarmEntity_id`", model.alarmEntity.getId());
    } else {
      contentValues.putNull("`alarmEntity_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      AlarmEntity_IndicatorEntity model) {
    // The full set of values adds the key first and then reuses the insert bindings for the two
    // foreign keys.
    contentValues.put("`_id`", model._id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      AlarmEntity_IndicatorEntity model, int start) {
    // Positions are shifted by start. With start 0, the two foreign keys fill placeholders 1 and 2
    // of the insert query, which has no _id column.
    if (model.indicatorEntity != null) {
      statement.bindLong(1 + start, model.indicatorEntity.getId());
    } else {
      statement.bindNull(1 + start);
    }

    if (model.alarmEntity != null) {
      statement.bindLong(2 + start, model.alarmEntity.getId());
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      AlarmEntity_IndicatorEntity model) {
    // _id takes placeholder 1, so the foreign keys are bound with start 1 into placeholders 2 and
    // 3 of the compiled query.
    statement.bindLong(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      AlarmEntity_IndicatorEntity model) {
    // Positions 1 to 3 fill the SET list and position 4 fills the WHERE clause, and both use the
    // model's current _id.
    statement.bindLong(1, model._id);
    if (model.indicatorEntity != null) {
      statement.bindLong(2, model.indicatorEntity.getId());
    } else {
      statement.bindNull(2);
    }

    if (model.alarmEntity != null) {
      statement.bindLong(3, model.alarmEntity.getId());
    } else {
      statement.bindNull(3);
    }

    statement.bindLong(4, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      AlarmEntity_IndicatorEntity model) {
    statement.bindLong(1, model._id);
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table names are looked up at run time. Each foreign key points at the related
    // table's id column and takes no action on update or delete.
    return "CREATE TABLE IF NOT EXISTS `AlarmEntity_IndicatorEntity`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `indicatorEntity_id` INTEGER, `alarmEntity_id` INTEGER, FOREIGN KEY(`indicatorEntity_id`) REFERENCES " + FlowManager.getTableName(IndicatorEntity.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`alarmEntity_id`) REFERENCES " + FlowManager.getTableName(AlarmEntity.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      AlarmEntity_IndicatorEntity model) {
    model._id = cursor.getLongOrDefault("_id");
    int index_indicatorEntity = cursor.getColumnIndex("indicatorEntity_id");
    // An index of -1 means the column is not in the cursor. Both a missing column and a NULL value
    // leave the relation null. Otherwise one extra query runs for each row, and querySingle gives
    // null if no IndicatorEntity has that id.
    if(index_indicatorEntity != -1 && !cursor.isNull(index_indicatorEntity)) {
    model.indicatorEntity = SQLite.select()
    .from(IndicatorEntity.class)
    .where(IndicatorEntity_Table.id.eq(cursor.getLong(index_indicatorEntity))).querySingle();
    } else {
      model.indicatorEntity = null;
    }

    int index_alarmEntity = cursor.getColumnIndex("alarmEntity_id");
    if(index_alarmEntity != -1 && !cursor.isNull(index_alarmEntity)) {
    // Same rule as the indicator column: absent or NULL leaves alarmEntity null, and anything else
    // costs one lookup query for each row.
    model.alarmEntity = SQLite.select()
    .from(AlarmEntity.class)
    .where(AlarmEntity_Table.id.eq(cursor.getLong(index_alarmEntity))).querySingle();
    } else {
      model.alarmEntity = null;
    }
  }

  @Override
  public final boolean exists(AlarmEntity_IndicatorEntity model, DatabaseWrapper wrapper) {
    // An _id of 0 or less counts as never saved, so the count query is skipped.
    return model._id > 0 && SQLite.selectCountOf()
    .from(AlarmEntity_IndicatorEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AlarmEntity_IndicatorEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AlarmEntity_IndicatorEntity`(`_id`,`indicatorEntity_id`,`alarmEntity_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AlarmEntity_IndicatorEntity` WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // _id is left out so the database assigns it. This query pairs with bindToInsertStatement
    // called with start 0.
    return "INSERT INTO `AlarmEntity_IndicatorEntity`(`indicatorEntity_id`,`alarmEntity_id`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`AlarmEntity_IndicatorEntity`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AlarmEntity_IndicatorEntity` SET `_id`=?,`indicatorEntity_id`=?,`alarmEntity_id`=? WHERE `_id`=?";
  }
}
