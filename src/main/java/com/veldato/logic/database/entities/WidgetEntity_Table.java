/*
 * Maps WidgetEntity objects to and from a SQLite table of the same name, with an auto-increment
 * long id, an integer idWidget and a boolean dark stored as INTEGER. The three Property constants
 * act as query columns and are what getProperty resolves names to. Plain inserts leave id out so
 * SQLite assigns it, and the new key comes back through updateAutoIncrement. Compiled, update and
 * delete statements bind id explicitly. loadFromCursor reverses the binding, and exists and
 * getPrimaryConditionClause match rows by id alone.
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

public final class WidgetEntity_Table extends ModelAdapter<WidgetEntity> {
  public static final Property<Long> id =
      new Property<Long>(WidgetEntity.class, "id");

  public static final Property<Integer> idWidget =
      new Property<Integer>(WidgetEntity.class, "idWidget");

  public static final Property<Boolean> dark =
      new Property<Boolean>(WidgetEntity.class, "dark");

  /**
   * Kept in the same order as the columns in the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,idWidget,dark};

  public WidgetEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<WidgetEntity> getModelClass() {
    return WidgetEntity.class;
  }

  @Override
  public final WidgetEntity newInstance() {
    return new WidgetEntity();
  }

  @Override
  public final Property getProperty(String name) {
    // The cases compare against backtick-quoted names, so a bare name is quoted first; both id and
    // `id` reach the first case, and any other name throws instead of returning null.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`":  {
        return id;
      }
      case "`idWidget`":  {
        return idWidget;
      }
      case "`dark`":  {
        return dark;
      }
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(WidgetEntity model, Number id) {
    // Takes the key SQLite generated for an insert that omitted id; longValue narrows whatever
    // Number type arrives to the entity's long field.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(WidgetEntity model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `WidgetEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `idWidget` INTEGER, `dark` INTEGER)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, WidgetEntity model, int start) {
    // Slots are offset by start. With start 0 they fill the two placeholders of the insert query.
    // bindToStatement passes 1, so they land at 2 and 3, after id in the compiled query.
    statement.bindLong(start + 1, model.getIdWidget());
    // The boolean is written as 1 or 0 to match the INTEGER column type.
    statement.bindLong(start + 2, model.isDark() ? 1L : 0L);
  }

  @Override
  public final void bindToContentValues(ContentValues values, WidgetEntity model) {
    // Adds id, unlike bindToInsertValues, which leaves it out so the database can assign one.
    values.put("`id`", model.getId()); bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, WidgetEntity model) {
    values.put("`idWidget`", model.getIdWidget());
    values.put("`dark`", model.isDark() ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, WidgetEntity model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      WidgetEntity model) {
    // Four placeholders: the SET list rewrites id with its own value and slot 4 is the WHERE key,
    // so both carry getId.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getIdWidget());
    statement.bindLong(3, model.isDark() ? 1L : 0L);
    statement.bindLong(4, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, WidgetEntity model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `WidgetEntity`(`idWidget`,`dark`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `WidgetEntity`(`id`,`idWidget`,`dark`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `WidgetEntity` SET `id`=?,`idWidget`=?,`dark`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `WidgetEntity` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`WidgetEntity`";
  }

  @Override
  public final ModelSaver<WidgetEntity> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, WidgetEntity model) {
    // The OrDefault getters cover a missing or null column. dark is read by hand so that the same
    // cases explicitly become false.
    model.setId(cursor.getLongOrDefault("id"));
    model.setIdWidget(cursor.getIntOrDefault("idWidget"));
    // A result of -1 means the cursor's projection has no dark column.
    int index_dark = cursor.getColumnIndex("dark");
    if(index_dark != -1 && !cursor.isNull(index_dark)) {
      model.setDark(cursor.getBoolean(index_dark));
    } else {
      model.setDark(false);
    }
  }

  @Override
  public final boolean exists(WidgetEntity model, DatabaseWrapper wrapper) {
    long oldId = model.getId();
    // An id of 0 or less, as on an entity never saved, returns false without querying. Otherwise
    // it counts rows whose id matches.
    return oldId > 0 && SQLite.selectCountOf().from(WidgetEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(WidgetEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The id column alone identifies a row.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }
}
