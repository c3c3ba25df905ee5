/*
 * Maps FavoriteContactEntity objects to the FavoriteContactEntity table, whose primary key is the
 * phone text column rather than a number assigned by the database. Every bind method turns a null
 * phone, name or notification time into an empty string and the boolean flag into 1 or 0.
 * loadFromCursor reverses this with empty-string and false defaults. Inserts bind all five
 * columns, updates and deletes find the row by phone, and exists always runs a count query on that
 * phone.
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

public final class FavoriteContactEntity_Table extends ModelAdapter<FavoriteContactEntity> {
  public static final Property<String> phone = new Property<String>(FavoriteContactEntity.class, "phone");

  public static final Property<String> name = new Property<String>(FavoriteContactEntity.class, "name");

  public static final Property<Boolean> isNotification = new Property<Boolean>(FavoriteContactEntity.class, "isNotification");

  public static final Property<String> notificationTime = new Property<String>(FavoriteContactEntity.class, "notificationTime");

  public static final Property<Long> notificationTimeValue = new Property<Long>(FavoriteContactEntity.class, "notificationTimeValue");

  /**
   * Listed in the same order as the columns in getCreationQuery and the insert statement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{phone,name,isNotification,notificationTime,notificationTimeValue};

  public FavoriteContactEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<FavoriteContactEntity> getModelClass() {
    return FavoriteContactEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`FavoriteContactEntity`";
  }

  @Override
  public final FavoriteContactEntity newInstance() {
    return new FavoriteContactEntity();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets "phone" and "`phone`" reach the same case. Any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`phone`": {
        return phone;
      }
      case "`name`": {
        return name;
      }
      case "`isNotification`": {
        return isNotification;
      }
      case "`notificationTime`": {
        return notificationTime;
      }
      case "`notificationTimeValue`": {
        return notificationTimeValue;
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
  public final void bindToInsertValues(ContentValues values, FavoriteContactEntity model) {
    // Null strings become "" here, as in the statement binders. A contact with no phone is
    // therefore keyed by the empty string and shares that key with any other contact that has no
    // phone.
    values.put("`phone`", model.getPhone() != null ? model.getPhone() : "");
    values.put("`name`", model.getName() != null ? model.getName() : "");
    // The flag is stored in an INTEGER column, 1 for true and 0 for false.
    values.put("`isNotification`", model.isNotification() ? 1 : 0);
    values.put("`notificationTime`", model.getNotificationTime() != null ? model.getNotificationTime() : "");
    values.put("`notificationTimeValue`", model.getNotificationTimeValue());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, FavoriteContactEntity model,
      int start) {
    // Positions 1 to 5 plus start follow the column list of getCompiledStatementQuery, with phone
    // first. With start 0 they fill its five placeholders.
    if (model.getPhone() != null) {
      statement.bindString(1 + start, model.getPhone());
    } else {
      statement.bindString(1 + start, "");
    }
    if (model.getName() != null) {
      statement.bindString(2 + start, model.getName());
    } else {
      statement.bindString(2 + start, "");
    }
    statement.bindLong(3 + start, model.isNotification() ? 1L : 0L);
    if (model.getNotificationTime() != null) {
      statement.bindString(4 + start, model.getNotificationTime());
    } else {
      statement.bindString(4 + start, "");
    }
    statement.bindLong(5 + start, model.getNotificationTimeValue());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, FavoriteContactEntity model) {
    // Positions 1 to 5 fill the SET list and position 6 fills the WHERE clause. Both phone
    // bindings read the model's current phone, so an update only matches a row already keyed by
    // that phone and cannot move a row to a new phone.
    if (model.getPhone() != null) {
      statement.bindString(1, model.getPhone());
    } else {
      statement.bindString(1, "");
    }
    if (model.getName() != null) {
      statement.bindString(2, model.getName());
    } else {
      statement.bindString(2, "");
    }
    statement.bindLong(3, model.isNotification() ? 1L : 0L);
    if (model.getNotificationTime() != null) {
      statement.bindString(4, model.getNotificationTime());
    } else {
      statement.bindString(4, "");
    }
    statement.bindLong(5, model.getNotificationTimeValue());
    if (model.getPhone() != null) {
      statement.bindString(6, model.getPhone());
    } else {
      statement.bindString(6, "");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, FavoriteContactEntity model) {
    // Null maps to "" here too, so deleting a contact without a phone removes the row stored under
    // the empty key.
    if (model.getPhone() != null) {
      statement.bindString(1, model.getPhone());
    } else {
      statement.bindString(1, "");
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, FavoriteContactEntity model) {
    // The explicit "" defaults mirror the write path: a missing or null column reads back as an
    // empty string, never as null.
    model.setPhone(cursor.getStringOrDefault("phone", ""));
    model.setName(cursor.getStringOrDefault("name", ""));
    // getColumnIndex returns -1 when the cursor lacks this column. That case and SQL NULL both
    // read as false, matching the 0 a false flag is written as.
    int index_isNotification = cursor.getColumnIndex("isNotification");
    if(index_isNotification != -1 && !cursor.isNull(index_isNotification)) {
      model.setNotification(cursor.getBoolean(index_isNotification));
    } else {
      model.setNotification(false);
    }
    model.setNotificationTime(cursor.getStringOrDefault("notificationTime", ""));
    // Unlike the text columns, this long has no explicit default and takes the cursor's own
    // fallback.
    model.setNotificationTimeValue(cursor.getLongOrDefault("notificationTimeValue"));
  }

  @Override
  public final boolean exists(FavoriteContactEntity model, DatabaseWrapper wrapper) {
    // Nothing short-circuits this check, so every call runs a count query on the phone.
    return SQLite.selectCountOf().from(FavoriteContactEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(FavoriteContactEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(phone.eq(model.getPhone()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // PRIMARY KEY(`phone`) makes phone unique. A plain INSERT of an existing phone fails at the
    // database instead of adding a duplicate row.
    return "CREATE TABLE IF NOT EXISTS `FavoriteContactEntity`(`phone` TEXT, `name` TEXT, `isNotification` INTEGER, `notificationTime` TEXT, `notificationTimeValue` INTEGER, PRIMARY KEY(`phone`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `FavoriteContactEntity`(`phone`,`name`,`isNotification`,`notificationTime`,`notificationTimeValue`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `FavoriteContactEntity` SET `phone`=?,`name`=?,`isNotification`=?,`notificationTime`=?,`notificationTimeValue`=? WHERE `phone`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `FavoriteContactEntity` WHERE `phone`=?";
  }
}
