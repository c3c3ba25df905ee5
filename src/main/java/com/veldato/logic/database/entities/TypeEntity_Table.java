/*
 * Maps TypeEntity objects to the TypeEntity table, whose primary key is the model's own type
 * integer rather than an auto-increment id, so callers choose the key. Every field is read and
 * written through the model's getters and setters, in the fixed column order type, service, name.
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

public final class TypeEntity_Table extends ModelAdapter<TypeEntity> {
  /**
   * Primary key. The value comes from the model, and no database-assigned id exists.
   */
  public static final Property<Integer> type = new Property<Integer>(TypeEntity.class, "type");

  public static final Property<Integer> service = new Property<Integer>(TypeEntity.class, "service");

  public static final Property<String> name = new Property<String>(TypeEntity.class, "name");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{type,service,name};

  public TypeEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TypeEntity> getModelClass() {
    return TypeEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`TypeEntity`";
  }

  @Override
  public final TypeEntity newInstance() {
    return new TypeEntity();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Accepts bare or backticked column names. An unknown name throws IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(columnName);
    switch (quoted) {
      case "`type`": {
        return type;
      }
      case "`service`": {
        return service;
      }
      case "`name`": {
        return name;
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
  public final void bindToInsertValues(ContentValues values, TypeEntity model) {
    values.put("`type`", model.getType());
    values.put("`service`", model.getService());
    values.put("`name`", model.getName());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TypeEntity model,
      int start) {
    statement.bindLong(1 + start, model.getType());
    statement.bindLong(2 + start, model.getService());
    // A null name is stored as SQL NULL instead of failing the bind.
    statement.bindStringOrNull(3 + start, model.getName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TypeEntity model) {
    // Placeholder 4 is the WHERE key, taken from the same getType value as the SET at placeholder
    // 1. The update therefore targets the row whose type equals the model's current type.
    statement.bindLong(1, model.getType());
    statement.bindLong(2, model.getService());
    statement.bindStringOrNull(3, model.getName());
    statement.bindLong(4, model.getType());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TypeEntity model) {
    // Rows are deleted by type alone.
    statement.bindLong(1, model.getType());
  }

  @Override
  public final boolean exists(TypeEntity model, DatabaseWrapper wrapper) {
    // There is no positive-key guard here, so every type value, including 0, is checked against
    // the database.
    return SQLite.selectCountOf()
    .from(TypeEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TypeEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(type.eq(model.getType()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Since type is the primary key, a second row with the same type is rejected by a plain
    // INSERT.
    return "CREATE TABLE IF NOT EXISTS `TypeEntity`(`type` INTEGER, `service` INTEGER, `name` TEXT, PRIMARY KEY(`type`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TypeEntity model) {
    // Missing or NULL columns give the cursor's default value instead of throwing.
    model.setType(cursor.getIntOrDefault("type"));
    model.setService(cursor.getIntOrDefault("service"));
    model.setName(cursor.getStringOrDefault("name"));
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Supplies all three columns, including the key, because none is generated.
    return "INSERT INTO `TypeEntity`(`type`,`service`,`name`) VALUES (?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TypeEntity` WHERE `type`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TypeEntity` SET `type`=?,`service`=?,`name`=? WHERE `type`=?";
  }
}
