/*
 * Maps ContactEntity objects to the ContactEntity SQLite table for DBFlow: two TEXT columns, phone
 * and name, with phone as the primary key. The static Property fields name the columns for
 * queries, the bind methods fill the placeholders of the SQL that the query methods return, and
 * loadFromCursor reads rows back. Every write and read swaps a null phone or name for an empty
 * string, so these methods never store a null and a loaded model never holds one.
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

public final class ContactEntity_Table extends ModelAdapter<ContactEntity> {
  /**
   * Primary Key
   */
  public static final Property<String> phone = new Property<String>(ContactEntity.class, "phone");

  public static final Property<String> name = new Property<String>(ContactEntity.class, "name");

  /**
   * The order, phone then name, matches the column order of the INSERT query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{phone,name};

  public ContactEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ContactEntity> getModelClass() {
    return ContactEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`ContactEntity`";
  }

  @Override
  public final ContactEntity newInstance() {
    return new ContactEntity();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either phone or `phone`; any other name, including another
    // table's column, ends in IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`phone`": {
        return phone;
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
  public final void bindToInsertValues(ContentValues contentValues,
      ContactEntity model) {
    // A null phone is stored as an empty string, and because phone is the primary key, all
    // contacts without a number share that one key.
    contentValues.put("`phone`", model.getPhone() != null ? model.getPhone() : "");
    contentValues.put("`name`", model.getName() != null ? model.getName() : "");
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      ContactEntity model, int start) {
    // Positions are offset by start, so with start 0 phone fills the first ? and name the second.
    if (model.getPhone() != null) {
      databaseStatement.bindString(start + 1, model.getPhone());
    } else {
      databaseStatement.bindString(start + 1, "");
    }
    if (model.getName() != null) {
      databaseStatement.bindString(start + 2, model.getName());
    } else {
      databaseStatement.bindString(start + 2, "");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      ContactEntity model) {
    // The binds follow the UPDATE query: 1 and 2 set phone and name, and 3 repeats phone for the
    // WHERE clause, so an update only reaches the row keyed by the model's current phone.
    if (model.getPhone() != null) {
      databaseStatement.bindString(1, model.getPhone());
    } else {
      databaseStatement.bindString(1, "");
    }
    if (model.getName() != null) {
      databaseStatement.bindString(2, model.getName());
    } else {
      databaseStatement.bindString(2, "");
    }
    if (model.getPhone() != null) {
      databaseStatement.bindString(3, model.getPhone());
    } else {
      databaseStatement.bindString(3, "");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      ContactEntity model) {
    // The same null-to-empty rule as the writes, so a model with a null phone targets the row
    // keyed by an empty string.
    if (model.getPhone() != null) {
      databaseStatement.bindString(1, model.getPhone());
    } else {
      databaseStatement.bindString(1, "");
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, ContactEntity model) {
    // Missing or NULL column values come back as empty strings, matching what the writes store.
    model.setPhone(flowCursor.getStringOrDefault("phone", ""));
    model.setName(flowCursor.getStringOrDefault("name", ""));
  }

  @Override
  public final boolean exists(ContactEntity model, DatabaseWrapper wrapper) {
    // Runs a count query filtered by the phone key from getPrimaryConditionClause.
    return SQLite.selectCountOf()
    .from(ContactEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ContactEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The raw getter value is compared here, without the empty-string substitution that the bind
    // methods apply.
    clause.and(phone.eq(model.getPhone()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run without error when the table is already there.
    return "CREATE TABLE IF NOT EXISTS `ContactEntity`(`phone` TEXT, `name` TEXT, PRIMARY KEY(`phone`))"
;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ContactEntity`(`phone`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ContactEntity` SET `phone`=?,`name`=? WHERE `phone`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ContactEntity` WHERE `phone`=?";
  }
}
