/*
 * Maps AlarmEntity objects to the `AlarmEntity` SQLite table for DBFlow. Four Property constants
 * name the columns. The bind methods copy model fields into ContentValues or into the positional
 * placeholders of the SQL strings at the end of the class, and loadFromCursor copies a row back.
 * The id column is AUTOINCREMENT, so the plain insert leaves it out, and the auto-increment saver
 * reads and writes it through getAutoIncrementingId and updateAutoIncrement. In each bind method
 * the placeholder order must match the column order of the matching query string.
 */
package com.veldato.logic.database.entities;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public final class AlarmEntity_Table extends ModelAdapter<AlarmEntity> {
  public static final Property<Long> id = new Property<>(AlarmEntity.class, "id");

  public static final Property<Long> indicatorId = new Property<>(AlarmEntity.class, "indicatorId");

  public static final Property<Integer> percentage = new Property<>(AlarmEntity.class, "percentage");

  public static final Property<Boolean> active = new Property<>(AlarmEntity.class, "active");

  /**
   * The order follows the table's column order. getAllColumnProperties returns this array itself,
   * not a copy, so any change to it is seen by every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, indicatorId, percentage, active};

  public AlarmEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  @NonNull
  public final Class<AlarmEntity> getModelClass() {
    return AlarmEntity.class;
  }

  @Override
  @NonNull
  public final AlarmEntity newInstance() {
    return new AlarmEntity();
  }

  @Override
  @Nullable
  public final Property getProperty(@Nullable String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "percentage" and "`percentage`" reach the
    // same case. Any other name throws IllegalArgumentException rather than returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`indicatorId`": {
        return indicatorId;
      }
      case "`percentage`": {
        return percentage;
      }
      case "`active`": {
        return active;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(@NonNull AlarmEntity model, @NonNull Number id) {
    // Receives the key generated on insert as a Number and stores its long value on the model.
    model.setId(id.longValue());
  }

  @Override
  @NonNull
  public final Number getAutoIncrementingId(@NonNull AlarmEntity model) {
    return model.getId();
  }

  @Override
  @NonNull
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  @NonNull
  public final ModelSaver<AlarmEntity> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  @NonNull
  public final String getTableName() {
    return "`AlarmEntity`";
  }

  @Override
  @NonNull
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(@NonNull ContentValues values, AlarmEntity model) {
    // id is left out so SQLite assigns it from the AUTOINCREMENT sequence. active is stored as 1
    // or 0 because its column is INTEGER.
    values.put("`indicatorId`", model.getIndicatorId());
    values.put("`percentage`", model.getPercentage());
    int v;
    v = model.isActive() ? 1 : 0;
    values.put("`active`", v);
  }

  @Override
  public final void bindToContentValues(@NonNull ContentValues values, AlarmEntity model) {
    // Unlike the insert values, the full row includes id, which is put first, followed by the
    // three insert columns.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(@NonNull DatabaseStatement statement,
      AlarmEntity model, int start) {
    // start shifts every index. With start 0 the three values fill placeholders 1 to 3 of the
    // INSERT query, and with start 1 they fill 2 to 4 of the compiled query.
    statement.bindLong(1 + start, model.getIndicatorId());
    statement.bindLong(2 + start, (long) model.getPercentage());
    long v;
    v = model.isActive() ? 1 : 0;
    statement.bindLong(3 + start, v);
  }

  @Override
  public final void bindToStatement(@NonNull DatabaseStatement statement, AlarmEntity model) {
    statement.bindLong(1, model.getId());
    // Binds id at placeholder 1 and shifts the rest by one, matching the four placeholders of
    // getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(@NonNull DatabaseStatement statement,
      AlarmEntity model) {
    // The update query has five placeholders. id at 1 sets the key in SET and id again at 5
    // selects the row in WHERE, so the key stays unchanged.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getIndicatorId());
    statement.bindLong(3, (long) model.getPercentage());
    long v;
    v = model.isActive() ? 1 : 0;
    statement.bindLong(4, v);
    statement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(@NonNull DatabaseStatement statement, AlarmEntity model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(@NonNull FlowCursor cursor, AlarmEntity model) {
    model.setId(cursor.getLongOrDefault("id"));
    model.setIndicatorId(cursor.getLongOrDefault("indicatorId"));
    model.setPercentage(cursor.getIntOrDefault("percentage"));
    // A missing column (index -1) or a NULL value leaves active false instead of reading the
    // cursor. The other three fields use the cursor's OrDefault getters for the same cases.
    int index_active = cursor.getColumnIndex("active");
    if (index_active != -1 && !cursor.isNull(index_active)) {
      model.setActive(cursor.getBoolean(index_active));
    } else {
      model.setActive(false);
    }
  }

  @Override
  public final boolean exists(@NonNull AlarmEntity model, @NonNull DatabaseWrapper wrapper) {
    // An id of 0 or less means the model has no key yet, so the count query is skipped and the
    // result is false.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(AlarmEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  @NonNull
  public final OperatorGroup getPrimaryConditionClause(AlarmEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  @NonNull
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite hand out ever-increasing ids and never reuse the id of a deleted
    // row.
    return "CREATE TABLE IF NOT EXISTS `AlarmEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `indicatorId` INTEGER, `percentage` INTEGER, `active` INTEGER)";
  }

  @Override
  @NonNull
  public final String getInsertStatementQuery() {
    return "INSERT INTO `AlarmEntity`(`indicatorId`,`percentage`,`active`) VALUES (?,?,?)";
  }

  @Override
  @NonNull
  public final String getUpdateStatementQuery() {
    return "UPDATE `AlarmEntity` SET `id`=?,`indicatorId`=?,`percentage`=?,`active`=? WHERE `id`=?";
  }

  @Override
  @NonNull
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AlarmEntity`(`id`,`indicatorId`,`percentage`,`active`) VALUES (?,?,?,?)";
  }

  @Override
  @NonNull
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AlarmEntity` WHERE `id`=?";
  }
}
