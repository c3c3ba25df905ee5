/*
 * Maps ExportEntity_IndicatorEntity join rows to SQLite for DBFlow, storing each link as an
 * auto-increment _id plus the ids of the referenced IndicatorEntity and ExportEntity.
 * createSingleModelSaver supplies AutoIncrementModelSaver, and updateAutoIncrement and
 * getAutoIncrementingId give it read and write access to _id. Writes store only the foreign ids;
 * loadFromCursor turns each stored id back into a full object with its own select. Null references
 * are written as SQL NULL and read back as null.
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

public final class ExportEntity_IndicatorEntity_Table extends ModelAdapter<ExportEntity_IndicatorEntity> {
  /**
   * Primary Key
   */
  public static final Property<Long> _id = new Property<Long>(ExportEntity_IndicatorEntity.class, "_id");

  public static final Property<Long> indicatorEntity_id = new Property<Long>(ExportEntity_IndicatorEntity.class, "indicatorEntity_id");

  public static final Property<Long> exportEntity_id = new Property<Long>(ExportEntity_IndicatorEntity.class, "exportEntity_id");

  /**
   * The order _id, indicatorEntity_id, exportEntity_id matches the full INSERT query and the
   * positions used by bindToStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,indicatorEntity_id,exportEntity_id};

  public ExportEntity_IndicatorEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ExportEntity_IndicatorEntity> getModelClass() {
    return ExportEntity_IndicatorEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`ExportEntity_IndicatorEntity`";
  }

  @Override
  public final ExportEntity_IndicatorEntity newInstance() {
    return new ExportEntity_IndicatorEntity();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoted or unquoted names both match; a column from another table throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`indicatorEntity_id`": {
        return indicatorEntity_id;
      }
      case "`exportEntity_id`": {
        return exportEntity_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(ExportEntity_IndicatorEntity model, Number id) {
    // Stores the id that SQLite assigned; longValue turns whatever Number type arrives into the
    // long field.
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(ExportEntity_IndicatorEntity model) {
    // Autoboxed to Long; it is 0 before the first insert because the field starts at the long
    // default.
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final ModelSaver<ExportEntity_IndicatorEntity> createSingleModelSaver() {
    // The auto-increment saver lets the insert leave _id out so SQLite assigns it.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      ExportEntity_IndicatorEntity model) {
    // The referenced entity is not saved here, so whatever its getId() returns at this moment is
    // what lands in the column.
    if (model.indicatorEntity != null) {
      contentValues.put("`indicatorEntity_id`", model.indicatorEntity.getId());
    } else {
      contentValues.putNull("`indicatorEntity_id`");
    }
    if (model.exportEntity != null) {
      contentValues.put("`exportEntity_id`", model.exportEntity.getId());
    } else {
      contentValues.putNull("`exportEntity_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ExportEntity_IndicatorEntity model) {
    // Puts _id ahead of the columns that bindToInsertValues fills, for writes that carry the key.
    contentValues.put("`_id`", model._id);
    bindToInsertValues(contentValues,model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      ExportEntity_IndicatorEntity model, int start) {
    // With start 0 these fill the first and second ? of getInsertStatementQuery, which omits _id;
    // bindToStatement passes start 1 to shift them to the second and third, after _id.
    if (model.indicatorEntity != null) {
      databaseStatement.bindLong(start + 1, model.indicatorEntity.getId());
    } else {
      databaseStatement.bindNull(start + 1);
    }
    if (model.exportEntity != null) {
      databaseStatement.bindLong(start + 2, model.exportEntity.getId());
    } else {
      databaseStatement.bindNull(start + 2);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement,
      ExportEntity_IndicatorEntity model) {
    databaseStatement.bindLong(1, model._id);
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      ExportEntity_IndicatorEntity model) {
    // Binds 1 to 3 set all three columns and bind 4 repeats _id for the WHERE clause, so the row
    // is found by its key and the key is rewritten to the same value.
    databaseStatement.bindLong(1, model._id);
    if (model.indicatorEntity != null) {
      databaseStatement.bindLong(2, model.indicatorEntity.getId());
    } else {
      databaseStatement.bindNull(2);
    }
    if (model.exportEntity != null) {
      databaseStatement.bindLong(3, model.exportEntity.getId());
    } else {
      databaseStatement.bindNull(3);
    }
    databaseStatement.bindLong(4, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      ExportEntity_IndicatorEntity model) {
    databaseStatement.bindLong(1, model._id);
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, ExportEntity_IndicatorEntity model) {
    // A missing or NULL _id loads as 0, which exists treats as not yet inserted.
    model._id = flowCursor.getLongOrDefault("_id");
    {
      int index = flowCursor.getColumnIndex("indicatorEntity_id");
      // An index of -1 means the cursor lacks the column; a missing column and a NULL value both
      // leave the reference null.
      if(index != -1 && !flowCursor.isNull(index)) {
      // Each non-null reference costs one extra query, and querySingle yields null when no
      // IndicatorEntity has that id.
      model.indicatorEntity = SQLite.select()
    .from(IndicatorEntity.class).where()
    .and(IndicatorEntity_Table.id.eq(flowCursor.getLong(index)))
    .querySingle();
      } else {
        model.indicatorEntity =null;
      }
    }
    {
      int index = flowCursor.getColumnIndex("exportEntity_id");
      if(index != -1 && !flowCursor.isNull(index)) {
      // Same lookup as above, against ExportEntity by its id column.
      model.exportEntity = SQLite.select()
    .from(ExportEntity.class).where()
    .and(ExportEntity_Table.id.eq(flowCursor.getLong(index)))
    .querySingle();
      } else {
        model.exportEntity =null;
      }
    }
  }

  @Override
  public final boolean exists(ExportEntity_IndicatorEntity model, DatabaseWrapper wrapper) {
    // An _id of 0 or less counts as never inserted, so no query runs for a fresh model.
    return model._id > 0 && SQLite.selectCountOf()
    .from(ExportEntity_IndicatorEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ExportEntity_IndicatorEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table names come from FlowManager rather than being written out, and NO
    // ACTION means no cascading update or delete reaches these rows.
    return "CREATE TABLE IF NOT EXISTS `ExportEntity_IndicatorEntity`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `indicatorEntity_id` INTEGER, `exportEntity_id` INTEGER, FOREIGN KEY(`indicatorEntity_id`) REFERENCES "+FlowManager.getTableName(IndicatorEntity.class)+"(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`exportEntity_id`) REFERENCES "+FlowManager.getTableName(ExportEntity.class)+"(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);"
;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The full insert including _id, matching the positions bound by bindToStatement.
    return "INSERT INTO `ExportEntity_IndicatorEntity`(`_id`,`indicatorEntity_id`,`exportEntity_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ExportEntity_IndicatorEntity` SET `_id`=?,`indicatorEntity_id`=?,`exportEntity_id`=? WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Inserts without _id so SQLite assigns it; pairs with bindToInsertStatement at start 0.
    return "INSERT INTO `ExportEntity_IndicatorEntity`(`indicatorEntity_id`,`exportEntity_id`) VALUES (?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ExportEntity_IndicatorEntity` WHERE `_id`=?";
  }
}
