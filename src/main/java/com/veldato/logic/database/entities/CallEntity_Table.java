/*
 * Maps CallEntity objects to rows of the CallEntity table: one row per call, with its start and
 * end dates, a call type code and a roaming flag. The pair startDate, endDate is the composite key
 * used by update, delete and exists, always bound in that order. The boolean roaming is written as
 * 1 or 0 and read back with a check for NULL or a missing column.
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

public final class CallEntity_Table extends ModelAdapter<CallEntity> {
  public static final Property<Long> startDate = new Property<>(CallEntity.class, "startDate");

  public static final Property<Long> endDate = new Property<>(CallEntity.class, "endDate");

  public static final Property<Integer> callType = new Property<>(CallEntity.class, "callType");

  public static final Property<Boolean> roaming = new Property<>(CallEntity.class, "roaming");

  /**
   * Order matches both the table definition and the placeholder order of
   * getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{startDate,endDate,callType,roaming};

  public CallEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CallEntity> getModelClass() {
    return CallEntity.class;
  }

  @Override
  public final CallEntity newInstance() {
    return new CallEntity();
  }

  @Override
  public final Property getProperty(String name) {
    // A bare name such as "roaming" is quoted to "`roaming`" before matching; any other name
    // throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`startDate`": {
        return startDate;
      }
      case "`endDate`": {
        return endDate;
      }
      case "`callType`": {
        return callType;
      }
      case "`roaming`": {
        return roaming;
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
  public final void bindToInsertValues(ContentValues values, CallEntity model) {
    values.put("`startDate`", model.getStartDate());
    values.put("`endDate`", model.getEndDate());
    values.put("`callType`", model.getCallType());
    // true becomes 1 and false becomes 0, the same encoding the bind methods use.
    values.put("`roaming`", model.isRoaming() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CallEntity model,
      int start) {
    // start offsets every index; with start 0 the four values fill the four insert placeholders.
    statement.bindLong(1 + start, model.getStartDate());
    statement.bindLong(2 + start, model.getEndDate());
    statement.bindLong(3 + start, model.getCallType());
    statement.bindLong(4 + start, model.isRoaming() ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CallEntity model) {
    // Slots 1 to 4 fill SET and slots 5 and 6 the WHERE key, all from the same model, so an update
    // never changes the key itself.
    statement.bindLong(1, model.getStartDate());
    statement.bindLong(2, model.getEndDate());
    statement.bindLong(3, model.getCallType());
    statement.bindLong(4, model.isRoaming() ? 1 : 0);
    statement.bindLong(5, model.getStartDate());
    statement.bindLong(6, model.getEndDate());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CallEntity model) {
    // The key pair, in the order of the delete query's WHERE.
    statement.bindLong(1, model.getStartDate());
    statement.bindLong(2, model.getEndDate());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CallEntity model) {
    model.setStartDate(cursor.getLongOrDefault("startDate"));
    model.setEndDate(cursor.getLongOrDefault("endDate"));
    model.setCallType(cursor.getIntOrDefault("callType"));
    // getColumnIndex returns -1 when the cursor lacks the column. In that case, and when the value
    // is NULL, roaming is set to false instead of being read.
    int index_Roaming = cursor.getColumnIndex("roaming");
    if(index_Roaming != -1 && !cursor.isNull(index_Roaming)) {
      model.setRoaming(cursor.getBoolean(index_Roaming));
    } else {
      model.setRoaming(false);
    }
  }

  @Override
  public final boolean exists(CallEntity model, DatabaseWrapper wrapper) {
    // Counts rows that match both dates; there is no id to check first.
    return SQLite.selectCountOf()
    .from(CallEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CallEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Both dates must match, so calls that share a start but end at different times stay separate
    // rows.
    clause.and(startDate.eq(model.getStartDate()));
    clause.and(endDate.eq(model.getEndDate()));
    return clause;
  }

  @Override
  public final String getTableName() {
    return "`CallEntity`";
  }

  @Override
  public final String getCreationQuery() {
    // roaming is declared INTEGER to hold the 1/0 encoding.
    return "CREATE TABLE IF NOT EXISTS `CallEntity`(`startDate` INTEGER, `endDate` INTEGER, `callType` INTEGER, `roaming` INTEGER, PRIMARY KEY(`startDate`, `endDate`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CallEntity`(`startDate`,`endDate`,`callType`,`roaming`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CallEntity` SET `startDate`=?,`endDate`=?,`callType`=?,`roaming`=? WHERE `startDate`=? AND `endDate`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CallEntity` WHERE `startDate`=? AND `endDate`=?";
  }
}
