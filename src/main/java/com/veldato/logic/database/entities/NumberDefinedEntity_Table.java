/*
 * Maps NumberDefinedEntity objects to and from a SQLite table through DBFlow's ModelAdapter. It
 * supplies the column properties, the SQL text for create, insert, update and delete, positional
 * binding of model values into those statements, and loading of a model from a cursor. typeNumber
 * is the primary key. Update, delete and exists all match rows by it alone.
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

/**
 * This is generated code. Do not modify. Modifications will be erased during the next code generation.
 */
public final class NumberDefinedEntity_Table extends ModelAdapter<NumberDefinedEntity> {
  /**
   * Holds a typed mapping of this class.
   */
  public static final Property<Integer> typeNumber = new Property<Integer>(NumberDefinedEntity.class, "typeNumber");

  public static final Property<String> number = new Property<String>(NumberDefinedEntity.class, "number");

  public static final Property<String> nameTypeNumber = new Property<String>(NumberDefinedEntity.class, "nameTypeNumber");

  /**
   * Order matches the column order of the insert and create statements: typeNumber, number,
   * nameTypeNumber.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{typeNumber,number,nameTypeNumber};

  public NumberDefinedEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<NumberDefinedEntity> getModelClass() {
    return NumberDefinedEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`NumberDefinedEntity`";
  }

  @Override
  public final NumberDefinedEntity newInstance() {
    return new NumberDefinedEntity();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first means both "number" and "`number`" reach the same case. Any name outside the
    // three columns throws rather than returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`typeNumber`": {
        return typeNumber;
      }
      case "`number`": {
        return number;
      }
      case "`nameTypeNumber`": {
        return nameTypeNumber;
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
  public final void bindToInsertValues(ContentValues values, NumberDefinedEntity model) {
    values.put("`typeNumber`", model.getTypeNumber());
    values.put("`number`", model.getNumber());
    values.put("`nameTypeNumber`", model.getNameTypeNumber());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, NumberDefinedEntity model,
      int start) {
    // Positions are offset by start, so with start 0 the three values fill the three placeholders
    // of getCompiledStatementQuery in column order.
    statement.bindLong(start + 1, model.getTypeNumber());
    statement.bindStringOrNull(start + 2, model.getNumber());
    statement.bindStringOrNull(start + 3, model.getNameTypeNumber());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, NumberDefinedEntity model) {
    statement.bindLong(1, model.getTypeNumber());
    statement.bindStringOrNull(2, model.getNumber());
    statement.bindStringOrNull(3, model.getNameTypeNumber());
    // The fourth placeholder is the WHERE key and gets the same typeNumber as the SET clause. An
    // update therefore only touches the row whose key already equals the model's key.
    statement.bindLong(4, model.getTypeNumber());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, NumberDefinedEntity model) {
    // The single placeholder of getDeleteStatementQuery is the primary key, so at most one row is
    // removed.
    statement.bindLong(1, model.getTypeNumber());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `NumberDefinedEntity`(`typeNumber`,`number`,`nameTypeNumber`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `NumberDefinedEntity` SET `typeNumber`=?,`number`=?,`nameTypeNumber`=? WHERE `typeNumber`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `NumberDefinedEntity` WHERE `typeNumber`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The PRIMARY KEY allows one row per typeNumber value. IF NOT EXISTS lets this run again on an
    // existing table without error.
    return "CREATE TABLE IF NOT EXISTS `NumberDefinedEntity`(`typeNumber` INTEGER, `number` TEXT, `nameTypeNumber` TEXT, PRIMARY KEY(`typeNumber`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, NumberDefinedEntity model) {
    // Columns are read by name. The OrDefault reads give a default instead of failing when a
    // column value is null.
    model.setTypeNumber(cursor.getIntOrDefault("typeNumber"));
    model.setNumber(cursor.getStringOrDefault("number"));
    model.setNameTypeNumber(cursor.getStringOrDefault("nameTypeNumber"));
  }

  @Override
  public final boolean exists(NumberDefinedEntity model, DatabaseWrapper wrapper) {
    // Runs a count query limited to the primary-key clause, so the result depends only on
    // typeNumber, not on number or nameTypeNumber.
    return SQLite.selectCountOf()
    .from(NumberDefinedEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(NumberDefinedEntity model) {
    // Only typeNumber takes part, matching the WHERE of the update and delete statements.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(typeNumber.eq(model.getTypeNumber()));
    return clause;
  }
}
