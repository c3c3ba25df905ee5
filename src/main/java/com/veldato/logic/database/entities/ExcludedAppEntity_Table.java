/*
 * Maps ExcludedAppEntity objects to a one-column SQLite table for DBFlow, keyed by packageName.
 * Values are bound as given, with no empty-string substitution, so a null package name goes
 * through as SQL NULL. The bind methods fill the statements returned by the query methods, exists
 * and getPrimaryConditionClause look rows up by packageName, and loadFromCursor restores the
 * field.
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

public final class ExcludedAppEntity_Table extends ModelAdapter<ExcludedAppEntity> {
  /**
   * Primary Key
   */
  public static final Property<String> packageName = new Property<String>(ExcludedAppEntity.class, "packageName");

  /**
   * Holds the single column and serves wherever DBFlow needs every column of this table.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{packageName};

  public ExcludedAppEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ExcludedAppEntity> getModelClass() {
    return ExcludedAppEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`ExcludedAppEntity`";
  }

  @Override
  public final ExcludedAppEntity newInstance() {
    return new ExcludedAppEntity();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Accepts packageName quoted or unquoted; any other name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`packageName`": {
        return packageName;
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
  public final void bindToInsertValues(ContentValues contentValues,
      ExcludedAppEntity model) {
    // The raw value is put, so a null package name becomes a null entry.
    contentValues.put("`packageName`", model.getPackageName());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      ExcludedAppEntity model, int start) {
    // There is only one placeholder, at start + 1, and a null name is bound as NULL.
    databaseStatement.bindStringOrNull(start + 1, model.getPackageName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      ExcludedAppEntity model) {
    // The first bind sets the new packageName and the second fills the WHERE clause with the same
    // value, so the key is rewritten to itself and only the matching row changes.
    databaseStatement.bindStringOrNull(1, model.getPackageName());
    databaseStatement.bindStringOrNull(2, model.getPackageName());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      ExcludedAppEntity model) {
    databaseStatement.bindStringOrNull(1, model.getPackageName());
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, ExcludedAppEntity model) {
    // The one-argument form is used, so a missing or NULL column leaves the field null.
    model.setPackageName(flowCursor.getStringOrDefault("packageName"));
  }

  @Override
  public final boolean exists(ExcludedAppEntity model, DatabaseWrapper wrapper) {
    // Runs a count query on the packageName key built by getPrimaryConditionClause.
    return SQLite.selectCountOf()
    .from(ExcludedAppEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ExcludedAppEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(packageName.eq(model.getPackageName()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run without error on an existing table; the primary key keeps
    // package names unique.
    return "CREATE TABLE IF NOT EXISTS `ExcludedAppEntity`(`packageName` TEXT, PRIMARY KEY(`packageName`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ExcludedAppEntity`(`packageName`) VALUES (?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ExcludedAppEntity` SET `packageName`=? WHERE `packageName`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ExcludedAppEntity` WHERE `packageName`=?";
  }
}
