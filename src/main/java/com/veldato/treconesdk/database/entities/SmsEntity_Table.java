/*
 * Maps SmsEntity objects to rows of the SQLite table `SmsEntity` and back, as the DBFlow
 * ModelAdapter for that model. The Property fields name the columns, the query getters return
 * fixed SQL strings, and each bind method fills one of those strings in the same column order.
 * loadFromCursor reads a row back into a model. The `id` key is an auto-increment integer that
 * plain inserts omit and that is copied into the model after the insert.
 */
package com.veldato.treconesdk.database.entities;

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

public final class SmsEntity_Table extends ModelAdapter<SmsEntity> {

  /**
   * Primary key column, typed Integer here, so ids move through the model as ints.
   */
  public static final Property<Integer> id = new Property<Integer>(SmsEntity.class, "id");

  public static final Property<Long> smsId = new Property<Long>(SmsEntity.class, "smsId");

  public static final Property<Long> date = new Property<Long>(SmsEntity.class, "date");

  public static final Property<String> phoneNumber = new Property<String>(SmsEntity.class, "phoneNumber");

  public static final Property<Boolean> roaming = new Property<Boolean>(SmsEntity.class, "roaming");

  public static final Property<Boolean> mms = new Property<Boolean>(SmsEntity.class, "mms");

  public static final Property<Integer> mcc = new Property<Integer>(SmsEntity.class, "mcc");

  public static final Property<Integer> parts = new Property<Integer>(SmsEntity.class, "parts");

  public static final Property<Integer> smsType = new Property<Integer>(SmsEntity.class, "smsType");

  /**
   * Matches the column order of getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,smsId,date,phoneNumber,roaming,mms,mcc,parts,smsType};

  public SmsEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SmsEntity> getModelClass() {
    return SmsEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`SmsEntity`";
  }

  @Override
  public final SmsEntity newInstance() {
    return new SmsEntity();
  }

  @Override
  public final Property getProperty(String name) {
    // Quotes a bare name with backticks, so "mms" and "`mms`" both match the `mms` case. Names
    // outside the nine columns throw below.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch(quoted) {
      case "`id`": {
        return id;
      }
      case "`smsId`": {
        return smsId;
      }
      case "`date`": {
        return date;
      }
      case "`phoneNumber`": {
        return phoneNumber;
      }
      case "`roaming`": {
        return roaming;
      }
      case "`mms`": {
        return mms;
      }
      case "`mcc`": {
        return mcc;
      }
      case "`parts`": {
        return parts;
      }
      case "`smsType`": {
        return smsType;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(SmsEntity model, Number number) {
    // The assigned key arrives as a Number and is narrowed with intValue to fit the model's int
    // id.
    model.setId(number.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(SmsEntity model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<SmsEntity> createSingleModelSaver() {
    // Works with getInsertStatementQuery, which has no `id`, and updateAutoIncrement, so SQLite
    // chooses the key for new rows.
    return new AutoIncrementModelSaver<SmsEntity>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SmsEntity model) {
    // `id` is omitted here so inserts get a key from SQLite; bindToContentValues adds it first.
    values.put("`smsId`", model.getSmsId());
    values.put("`date`", model.getDate());
    values.put("`phoneNumber`", model.getPhoneNumber());
    // Roaming and MMS flags become 1 or 0 in INTEGER columns.
    values.put("`roaming`", model.isRoaming() ? 1 : 0);
    values.put("`mms`", model.isMms() ? 1 : 0);
    values.put("`mcc`", model.getMcc());
    values.put("`parts`", model.getParts());
    values.put("`smsType`", model.getSmsType());
  }

  @Override
  public final void bindToContentValues(ContentValues values, SmsEntity model) {
    // `id` first, then the eight shared columns, giving all nine.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SmsEntity model, int start) {
    // Slots are start+1 to start+8. The int fields mcc, parts and smsType are bound with bindLong,
    // which widens them to long for SQLite INTEGER storage.
    statement.bindLong(1 + start, model.getSmsId());
    statement.bindLong(2 + start, model.getDate());
    statement.bindStringOrNull(3 + start, model.getPhoneNumber());
    statement.bindLong(4 + start, model.isRoaming() ? 1L : 0L);
    statement.bindLong(5 + start, model.isMms() ? 1L : 0L);
    statement.bindLong(6 + start, model.getMcc());
    statement.bindLong(7 + start, model.getParts());
    statement.bindLong(8 + start, model.getSmsType());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SmsEntity model) {
    // `id` in slot 1 and start=1 shift the eight other columns to slots 2 to 9, matching the nine
    // placeholders of getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SmsEntity model) {
    // Slots 1 to 9 follow the SET order of getUpdateStatementQuery.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getSmsId());
    statement.bindLong(3, model.getDate());
    statement.bindStringOrNull(4, model.getPhoneNumber());
    statement.bindLong(5, model.isRoaming() ? 1L : 0L);
    statement.bindLong(6, model.isMms() ? 1L : 0L);
    statement.bindLong(7, model.getMcc());
    statement.bindLong(8, model.getParts());
    statement.bindLong(9, model.getSmsType());
    // Slot 10 fills WHERE `id`=?, limiting the update to the model's own row.
    statement.bindLong(10, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SmsEntity model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    // Eight placeholders, no `id`; paired with bindToInsertStatement at start 0.
    return "INSERT INTO `SmsEntity`(`smsId`,`date`,`phoneNumber`,`roaming`,`mms`,`mcc`,`parts`,`smsType`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SmsEntity`(`id`,`smsId`,`date`,`phoneNumber`,`roaming`,`mms`,`mcc`,`parts`,`smsType`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SmsEntity` SET `id`=?,`smsId`=?,`date`=?,`phoneNumber`=?,`roaming`=?,`mms`=?,`mcc`=?,`parts`=?,`smsType`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SmsEntity` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes table creation repeatable, and AUTOINCREMENT stops keys of deleted rows
    // from being reused.
    return "CREATE TABLE IF NOT EXISTS `SmsEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `smsId` INTEGER, `date` INTEGER, `phoneNumber` TEXT, `roaming` INTEGER, `mms` INTEGER, `mcc` INTEGER, `parts` INTEGER, `smsType` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SmsEntity model) {
    // Each OrDefault reader falls back to a default value when the named column is absent from the
    // cursor or is NULL.
    model.setId(cursor.getIntOrDefault("id"));
    model.setSmsId(cursor.getLongOrDefault("smsId"));
    model.setDate(cursor.getLongOrDefault("date"));
    model.setPhoneNumber(cursor.getStringOrDefault("phoneNumber"));
    // An index of -1 means the cursor lacks the column. That case and a NULL value both give
    // false.
    int index_roaming = cursor.getColumnIndex("roaming");
    if (index_roaming != -1 && !cursor.isNull(index_roaming)) {
      model.setRoaming(cursor.getBoolean(index_roaming));
    } else {
      model.setRoaming(false);
    }
    int index_mms = cursor.getColumnIndex("mms");
    if (index_mms != -1 && !cursor.isNull(index_mms)) {
      model.setMms(cursor.getBoolean(index_mms));
    } else {
      model.setMms(false);
    }
    model.setMcc(cursor.getIntOrDefault("mcc"));
    model.setParts(cursor.getIntOrDefault("parts"));
    model.setSmsType(cursor.getIntOrDefault("smsType"));
  }

  @Override
  public final boolean exists(SmsEntity model, DatabaseWrapper wrapper) {
    // Ids of 0 or below short-circuit to false without touching the database. Otherwise a count
    // query filtered on the primary key reports whether the row is stored.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(SmsEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SmsEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches a row on `id` alone, the clause that exists uses.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
