/*
 * Maps rows of the IndicatorEntity_TypeEntity link table to and from IndicatorEntity_TypeEntity
 * objects through DBFlow's ModelAdapter. Each row has an auto-increment _id and two keys: the
 * linked TypeEntity's type and the linked IndicatorEntity's id. On write, each reference is
 * reduced to its key, and a null reference becomes a NULL column. On read, loadFromCursor turns
 * each non-null key back into an object with one extra query per reference. The column order _id,
 * typeEntity_type, indicatorEntity_id is shared by ALL_COLUMN_PROPERTIES, the SQL strings and the
 * placeholder positions in the bind methods, so any change must update all of them together.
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

public final class IndicatorEntity_TypeEntity_Table extends ModelAdapter<IndicatorEntity_TypeEntity> {
  /**
   * Auto-increment primary key. A model that has not been inserted yet holds 0 here, which exists
   * relies on.
   */
  public static final Property<Long> _id = new Property<>(IndicatorEntity_TypeEntity.class, "_id");

  public static final Property<Integer> typeEntity_type = new Property<>(IndicatorEntity_TypeEntity.class, "typeEntity_type");

  public static final Property<Long> indicatorEntity_id = new Property<>(IndicatorEntity_TypeEntity.class, "indicatorEntity_id");

  /**
   * Same order as the columns in getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,typeEntity_type,indicatorEntity_id};

  public IndicatorEntity_TypeEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<IndicatorEntity_TypeEntity> getModelClass() {
    return IndicatorEntity_TypeEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`IndicatorEntity_TypeEntity`";
  }

  @Override
  public final IndicatorEntity_TypeEntity newInstance() {
    return new IndicatorEntity_TypeEntity();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets callers pass either "_id" or "`_id`". Any name that is not one of the
    // three columns throws instead of returning null.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`_id`": {
        return _id;
      }
      case "`typeEntity_type`": {
        return typeEntity_type;
      }
      case "`indicatorEntity_id`": {
        return indicatorEntity_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(IndicatorEntity_TypeEntity model, Number id) {
    // Receives the row id SQLite assigned on insert and narrows it to long.
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(IndicatorEntity_TypeEntity model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final ModelSaver<IndicatorEntity_TypeEntity> createSingleModelSaver() {
    // This saver inserts with getInsertStatementQuery, which leaves _id out, so SQLite picks the
    // key and it is copied back through updateAutoIncrement.
    return new AutoIncrementModelSaver<IndicatorEntity_TypeEntity>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, IndicatorEntity_TypeEntity model) {
    // Only the key of the referenced TypeEntity is stored, not its other fields.
    if (model.typeEntity != null) {
      values.put("`typeEntity_type`", Integer.valueOf(model.typeEntity.getType()));
    } else {
      values.putNull("`typeEntity_type`" );
    }
    if (model.indicatorEntity != null) {
      values.put("`indicatorEntity_id`", Long.valueOf(model.indicatorEntity.getId()));
    } else {
      values.putNull("`indicatorEntity_id`" );
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, IndicatorEntity_TypeEntity model) {
    // Adds _id ahead of the insert columns, for writes that must carry the existing key.
    values.put("`_id`", model._id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, IndicatorEntity_TypeEntity model, int start) {
    // start shifts every placeholder. With 0 these fill ?1 and ?2 of getInsertStatementQuery. With
    // 1, from bindToStatement, they fill ?2 and ?3 after _id in getCompiledStatementQuery.
    if (model.typeEntity != null) {
      statement.bindLong(1 + start, model.typeEntity.getType());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.indicatorEntity != null) {
      statement.bindLong(2 + start, model.indicatorEntity.getId());
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, IndicatorEntity_TypeEntity model) {
    statement.bindLong(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      IndicatorEntity_TypeEntity model) {
    // Placeholders 1 to 3 are the SET values and placeholder 4 is the WHERE key. Binding _id to
    // both leaves the row's key unchanged.
    statement.bindLong(1, model._id);
    if (model.typeEntity != null) {
      statement.bindLong(2, model.typeEntity.getType());
    } else {
      statement.bindNull(2);
    }
    if (model.indicatorEntity != null) {
      statement.bindLong(3, model.indicatorEntity.getId());
    } else {
      statement.bindNull(3);
    }
    statement.bindLong(4, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      IndicatorEntity_TypeEntity model) {
    statement.bindLong(1, model._id);
  }

  @Override
  public final boolean exists(IndicatorEntity_TypeEntity model, DatabaseWrapper wrapper) {
    // The short-circuit skips the query for unsaved models. For example, a fresh model with _id 0
    // returns false without touching the database.
    return model._id > 0 && SQLite.selectCountOf()
    .from(IndicatorEntity_TypeEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(IndicatorEntity_TypeEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Both foreign keys use NO ACTION, so deleting a referenced type or indicator leaves link rows
    // pointing at a missing key. The referenced table names are looked up through FlowManager at
    // run time.
    return "CREATE TABLE IF NOT EXISTS `IndicatorEntity_TypeEntity`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `typeEntity_type` INTEGER, `indicatorEntity_id` INTEGER, FOREIGN KEY(`typeEntity_type`) REFERENCES " + FlowManager.getTableName(TypeEntity.class) + "(`type`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`indicatorEntity_id`) REFERENCES " + FlowManager.getTableName(IndicatorEntity.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, IndicatorEntity_TypeEntity model) {
    model._id = cursor.getLongOrDefault("_id");
    // getColumnIndex returns -1 when the cursor's projection lacks the column. The reference is
    // then left null rather than failing.
    int index_TypeEntityType = cursor.getColumnIndex("typeEntity_type");
    if (index_TypeEntityType != -1 && !cursor.isNull(index_TypeEntityType)) {
      // querySingle returns null when no TypeEntity has that type, so a dangling key also produces
      // a null reference.
      model.typeEntity = SQLite.select()
          .from(TypeEntity.class)
          .where()
          .and(TypeEntity_Table.type.eq(cursor.getInt(index_TypeEntityType)))
          .querySingle();
    } else  {
      model.typeEntity = null;
    }
    // Same pattern as above, for the indicator reference.
    int index_IndicatorEntityId = cursor.getColumnIndex("indicatorEntity_id");
    if (index_IndicatorEntityId != -1 && !cursor.isNull(index_IndicatorEntityId)) {
      model.indicatorEntity = SQLite.select()
          .from(IndicatorEntity.class)
          .where()
          .and(IndicatorEntity_Table.id.eq(cursor.getLong(index_IndicatorEntityId)))
          .querySingle();
    } else  {
      model.indicatorEntity = null;
    }
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Full-row form including _id, matched to bindToStatement's placeholder layout.
    return "INSERT INTO `IndicatorEntity_TypeEntity`(`_id`,`typeEntity_type`,`indicatorEntity_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `IndicatorEntity_TypeEntity` WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves _id out so SQLite assigns it. Paired with bindToInsertStatement called with start 0.
    return "INSERT INTO `IndicatorEntity_TypeEntity`(`typeEntity_type`,`indicatorEntity_id`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Four placeholders, bound by bindToUpdateStatement, with _id both set and used as the filter.
    return "UPDATE `IndicatorEntity_TypeEntity` SET `_id`=?,`typeEntity_type`=?,`indicatorEntity_id`=? WHERE `_id`=?";
  }
}
