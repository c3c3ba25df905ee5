/*
 * Maps rows of the WidgetEntity_IndicatorEntity link table to and from
 * WidgetEntity_IndicatorEntity objects through DBFlow's ModelAdapter. A row holds an
 * auto-increment _id plus the ids of one IndicatorEntity and one WidgetEntity. Writes store each
 * reference as its id, or as NULL when the reference is null. loadFromCursor rebuilds the
 * references with one lookup query for each non-null key. The shared column order _id,
 * indicatorEntity_id, widgetEntity_id ties together ALL_COLUMN_PROPERTIES, the SQL strings and the
 * bind positions, so a change to one needs matching changes in the others.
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

public final class WidgetEntity_IndicatorEntity_Table extends ModelAdapter<WidgetEntity_IndicatorEntity> {
  /**
   * Key assigned by SQLite on insert. It stays 0 on a model that has never been saved.
   */
  public static final Property<Long> _id = new Property<>(WidgetEntity_IndicatorEntity.class, "_id");

  public static final Property<Long> indicatorEntity_id = new Property<>(WidgetEntity_IndicatorEntity.class, "indicatorEntity_id");

  public static final Property<Long> widgetEntity_id = new Property<>(WidgetEntity_IndicatorEntity.class, "widgetEntity_id");

  /**
   * Matches the column order of the table definition and the full-row insert.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,indicatorEntity_id,widgetEntity_id};

  public WidgetEntity_IndicatorEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<WidgetEntity_IndicatorEntity> getModelClass() {
    return WidgetEntity_IndicatorEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`WidgetEntity_IndicatorEntity`";
  }

  @Override
  public final WidgetEntity_IndicatorEntity newInstance() {
    return new WidgetEntity_IndicatorEntity();
  }

  @Override
  public final Property getProperty(String name) {
    // Normalising quotes lets "widgetEntity_id" and "`widgetEntity_id`" resolve alike. Names from
    // other tables throw.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`_id`": {
        return _id;
      }
      case "`indicatorEntity_id`": {
        return indicatorEntity_id;
      }
      case "`widgetEntity_id`": {
        return widgetEntity_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(WidgetEntity_IndicatorEntity model, Number id) {
    // Copies the id returned by the insert into the model as a long.
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(WidgetEntity_IndicatorEntity model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final ModelSaver<WidgetEntity_IndicatorEntity> createSingleModelSaver() {
    // Inserts without _id through getInsertStatementQuery, then stores the new key through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<WidgetEntity_IndicatorEntity>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      WidgetEntity_IndicatorEntity model) {
    // Only the referenced indicator's id is written, and a null reference becomes NULL.
    if (model.indicatorEntity != null) {
      values.put("`indicatorEntity_id`", Long.valueOf(model.indicatorEntity.getId()));
    } else {
      values.putNull("`indicatorEntity_id`" );
    }
    if (model.widgetEntity != null) {
      values.put("`widgetEntity_id`", Long.valueOf(model.widgetEntity.getId()));
    } else {
      values.putNull("`widgetEntity_id`" );
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, WidgetEntity_IndicatorEntity model) {
    // _id goes first, followed by the same two key columns that inserts use.
    values.put("`_id`", model._id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      WidgetEntity_IndicatorEntity model, int start) {
    // Positions are 1 + start and 2 + start. Start 0 matches the two-placeholder insert, and start
    // 1 leaves placeholder 1 for _id in the full-row insert.
    if (model.indicatorEntity != null) {
      statement.bindLong(1 + start, model.indicatorEntity.getId());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.widgetEntity != null) {
      statement.bindLong(2 + start, model.widgetEntity.getId());
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, WidgetEntity_IndicatorEntity model) {
    statement.bindLong(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      WidgetEntity_IndicatorEntity model) {
    // Positions 1 to 3 fill SET and position 4 fills WHERE. Both use _id, so an update never moves
    // a row to a different key.
    statement.bindLong(1, model._id);
    if (model.indicatorEntity != null) {
      statement.bindLong(2, model.indicatorEntity.getId());
    } else {
      statement.bindNull(2);
    }
    if (model.widgetEntity != null) {
      statement.bindLong(3, model.widgetEntity.getId());
    } else {
      statement.bindNull(3);
    }
    statement.bindLong(4, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      WidgetEntity_IndicatorEntity model) {
    // Deletion needs only the auto-increment key.
    statement.bindLong(1, model._id);
  }

  @Override
  public final boolean exists(WidgetEntity_IndicatorEntity model, DatabaseWrapper wrapper) {
    // A model whose _id is 0 or negative is reported as not stored without running the count
    // query.
    return model._id > 0 && SQLite.selectCountOf()
    .from(WidgetEntity_IndicatorEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(WidgetEntity_IndicatorEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Both foreign keys use NO ACTION, so removing a widget or indicator does not remove its link
    // rows. The referenced table names come from FlowManager.
    return "CREATE TABLE IF NOT EXISTS `WidgetEntity_IndicatorEntity`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `indicatorEntity_id` INTEGER, `widgetEntity_id` INTEGER, FOREIGN KEY(`indicatorEntity_id`) REFERENCES " + FlowManager.getTableName(IndicatorEntity.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`widgetEntity_id`) REFERENCES " + FlowManager.getTableName(WidgetEntity.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, WidgetEntity_IndicatorEntity model) {
    // A missing or NULL _id column yields the cursor's default.
    model._id = cursor.getLongOrDefault("_id");
    int index_IndicatorEntityId = cursor.getColumnIndex("indicatorEntity_id");
    // A column absent from the projection (-1) or holding NULL leaves the reference null.
    if (index_IndicatorEntityId != -1 && !cursor.isNull(index_IndicatorEntityId)) {
      // One extra query per loaded row. A key with no matching indicator gives null from
      // querySingle.
      model.indicatorEntity = SQLite.select()
          .from(IndicatorEntity.class)
          .where()
          .and(IndicatorEntity_Table.id.eq(cursor.getLong(index_IndicatorEntityId)))
          .querySingle();
    } else  {
      model.indicatorEntity = null;
    }
    int index_WidgetEntityId = cursor.getColumnIndex("widgetEntity_id");
    if (index_WidgetEntityId != -1 && !cursor.isNull(index_WidgetEntityId)) {
      // Same lookup for the widget side, by WidgetEntity_Table.id.
      model.widgetEntity = SQLite.select()
          .from(WidgetEntity.class)
          .where()
          .and(WidgetEntity_Table.id.eq(cursor.getLong(index_WidgetEntityId)))
          .querySingle();
    } else  {
      model.widgetEntity = null;
    }
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Three placeholders filled by bindToStatement, with _id first.
    return "INSERT INTO `WidgetEntity_IndicatorEntity`(`_id`,`indicatorEntity_id`,`widgetEntity_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `WidgetEntity_IndicatorEntity` WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Two placeholders and no _id, so SQLite generates the key.
    return "INSERT INTO `WidgetEntity_IndicatorEntity`(`indicatorEntity_id`,`widgetEntity_id`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // _id appears both as a SET value and as the filter, bound at positions 1 and 4.
    return "UPDATE `WidgetEntity_IndicatorEntity` SET `_id`=?,`indicatorEntity_id`=?,`widgetEntity_id`=? WHERE `_id`=?";
  }
}
