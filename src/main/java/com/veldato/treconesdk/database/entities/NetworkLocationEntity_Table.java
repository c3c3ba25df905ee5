/*
 * Maps NetworkLocationEntity objects to and from the `NetworkLocationEntity` SQLite table through
 * DBFlow's ModelAdapter contract. The static Property objects name the 16 columns for typed
 * queries, and getProperty resolves a column name back to one of them. Writing happens through
 * three SQL strings, each paired with a binder whose placeholder order must match the string's
 * column list exactly. Reading happens in loadFromCursor, and the `id` column is an autoincrement
 * key that SQLite assigns on insert and that is written back into the model.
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

public final class NetworkLocationEntity_Table extends ModelAdapter<NetworkLocationEntity> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(NetworkLocationEntity.class, "id");

  public static final Property<Long> date = new Property<Long>(NetworkLocationEntity.class, "date");

  public static final Property<Double> latitude = new Property<Double>(NetworkLocationEntity.class, "latitude");

  public static final Property<Double> longitude = new Property<Double>(NetworkLocationEntity.class, "longitude");

  public static final Property<Integer> accuracy = new Property<Integer>(NetworkLocationEntity.class, "accuracy");

  public static final Property<Integer> speed = new Property<Integer>(NetworkLocationEntity.class, "speed");

  public static final Property<Integer> altitude = new Property<Integer>(NetworkLocationEntity.class, "altitude");

  public static final Property<String> provider = new Property<String>(NetworkLocationEntity.class, "provider");

  public static final Property<Long> timelocation = new Property<Long>(NetworkLocationEntity.class, "timelocation");

  public static final Property<Integer> cellid = new Property<Integer>(NetworkLocationEntity.class, "cellid");

  public static final Property<Integer> lac = new Property<Integer>(NetworkLocationEntity.class, "lac");

  public static final Property<Integer> mcc = new Property<Integer>(NetworkLocationEntity.class, "mcc");

  public static final Property<Integer> mnc = new Property<Integer>(NetworkLocationEntity.class, "mnc");

  public static final Property<String> networkril = new Property<String>(NetworkLocationEntity.class, "networkril");

  public static final Property<String> networktype = new Property<String>(NetworkLocationEntity.class, "networktype");

  public static final Property<Long> send = new Property<Long>(NetworkLocationEntity.class, "send");

  /**
   * Lists every column in table order and is returned by getAllColumnProperties; a column added to
   * the table also needs adding here.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, date, latitude, longitude, accuracy, speed, altitude, provider, timelocation, cellid, lac, mcc, mnc, networkril, networktype, send};

  public NetworkLocationEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<NetworkLocationEntity> getModelClass() {
    return NetworkLocationEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`NetworkLocationEntity`";
  }

  @Override
  public final NetworkLocationEntity newInstance() {
    return new NetworkLocationEntity();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Wraps a bare name in backticks so both forms match: "latitude" becomes "`latitude`" and hits
    // that case, while "`latitude`" is left as it is.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`date`": {
        return date;
      }
      case "`latitude`": {
        return latitude;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`accuracy`": {
        return accuracy;
      }
      case "`speed`": {
        return speed;
      }
      case "`altitude`": {
        return altitude;
      }
      case "`provider`": {
        return provider;
      }
      case "`timelocation`": {
        return timelocation;
      }
      case "`cellid`": {
        return cellid;
      }
      case "`lac`": {
        return lac;
      }
      case "`mcc`": {
        return mcc;
      }
      case "`mnc`": {
        return mnc;
      }
      case "`networkril`": {
        return networkril;
      }
      case "`networktype`": {
        return networktype;
      }
      case "`send`": {
        return send;
      }
      // Any name that is not one of these 16 columns, including a column from another table, ends
      // up here.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(NetworkLocationEntity model, Number id) {
    // Stores the row id that SQLite assigned on insert back into the model, so later update,
    // delete and exists calls target the new row.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(NetworkLocationEntity model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<NetworkLocationEntity> createSingleModelSaver() {
    // Pairs with getAutoIncrementingId and updateAutoIncrement, so saving a model whose row id has
    // not yet been assigned inserts it and then records the new id.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      NetworkLocationEntity model) {
    // Fills every column except `id`, so SQLite assigns the key; the model field `cid` goes into
    // the `cellid` column, and the reader undoes this in loadFromCursor.
    values.put("`date`", Long.valueOf(model.date));
    values.put("`latitude`", Double.valueOf(model.latitude));
    values.put("`longitude`", Double.valueOf(model.longitude));
    values.put("`accuracy`", Integer.valueOf(model.accuracy));
    values.put("`speed`", Integer.valueOf(model.speed));
    values.put("`altitude`", Integer.valueOf(model.altitude));
    values.put("`provider`", model.provider);
    values.put("`timelocation`", Long.valueOf(model.timelocation));
    values.put("`cellid`", Integer.valueOf(model.cid));
    values.put("`lac`", Integer.valueOf(model.lac));
    values.put("`mcc`", Integer.valueOf(model.mcc));
    values.put("`mnc`", Integer.valueOf(model.mnc));
    values.put("`networkril`", model.networkril);
    values.put("`networktype`", model.networktype);
    values.put("`send`", Long.valueOf(model.send));
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      NetworkLocationEntity model) {
    // Adds the key first, then reuses the insert values for the remaining 15 columns.
    values.put("`id`", Long.valueOf(model.id));
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      NetworkLocationEntity model, int start) {
    // Placeholders are offset by start: with start 0 the 15 values fill placeholders 1 to 15 of
    // getInsertStatementQuery, starting at `date`; int fields are widened through bindLong, and
    // null strings are bound as SQL NULL.
    statement.bindLong(1 + start, model.date);
    statement.bindDouble(2 + start, model.latitude);
    statement.bindDouble(3 + start, model.longitude);
    statement.bindLong(4 + start, model.accuracy);
    statement.bindLong(5 + start, model.speed);
    statement.bindLong(6 + start, model.altitude);
    statement.bindStringOrNull(7 + start, model.provider);
    statement.bindLong(8 + start, model.timelocation);
    statement.bindLong(9 + start, model.cid);
    statement.bindLong(10 + start, model.lac);
    statement.bindLong(11 + start, model.mcc);
    statement.bindLong(12 + start, model.mnc);
    statement.bindStringOrNull(13 + start, model.networkril);
    statement.bindStringOrNull(14 + start, model.networktype);
    statement.bindLong(15 + start, model.send);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      NetworkLocationEntity model) {
    // Takes placeholder 1 for `id` and shifts the other fields by one, so `date` lands on 2 and
    // `send` on 16, matching the 16 placeholders of getCompiledStatementQuery.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      NetworkLocationEntity model) {
    // The first 16 placeholders are the SET list of getUpdateStatementQuery in column order; the
    // 17th, which also gets the id, is the WHERE condition that picks the row to update.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.date);
    statement.bindDouble(3, model.latitude);
    statement.bindDouble(4, model.longitude);
    statement.bindLong(5, model.accuracy);
    statement.bindLong(6, model.speed);
    statement.bindLong(7, model.altitude);
    statement.bindStringOrNull(8, model.provider);
    statement.bindLong(9, model.timelocation);
    statement.bindLong(10, model.cid);
    statement.bindLong(11, model.lac);
    statement.bindLong(12, model.mcc);
    statement.bindLong(13, model.mnc);
    statement.bindStringOrNull(14, model.networkril);
    statement.bindStringOrNull(15, model.networktype);
    statement.bindLong(16, model.send);
    statement.bindLong(17, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      NetworkLocationEntity model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits `id` so SQLite assigns it; the column order must match bindToInsertStatement.
    return "INSERT INTO `NetworkLocationEntity`(`date`,`latitude`,`longitude`,`accuracy`,`speed`,`altitude`,`provider`,`timelocation`,`cellid`,`lac`,`mcc`,`mnc`,`networkril`,`networktype`,`send`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same as the insert query, but `id` is the first column; it pairs with bindToStatement.
    return "INSERT INTO `NetworkLocationEntity`(`id`,`date`,`latitude`,`longitude`,`accuracy`,`speed`,`altitude`,`provider`,`timelocation`,`cellid`,`lac`,`mcc`,`mnc`,`networkril`,`networktype`,`send`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `NetworkLocationEntity` SET `id`=?,`date`=?,`latitude`=?,`longitude`=?,`accuracy`=?,`speed`=?,`altitude`=?,`provider`=?,`timelocation`=?,`cellid`=?,`lac`=?,`mcc`=?,`mnc`=?,`networkril`=?,`networktype`=?,`send`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `NetworkLocationEntity` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite hand out ever-increasing ids; each `int` and `long` field is
    // stored as INTEGER and each `double` field as REAL.
    return "CREATE TABLE IF NOT EXISTS `NetworkLocationEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER, `latitude` REAL, `longitude` REAL, `accuracy` INTEGER, `speed` INTEGER, `altitude` INTEGER, `provider` TEXT, `timelocation` INTEGER, `cellid` INTEGER, `lac` INTEGER, `mcc` INTEGER, `mnc` INTEGER, `networkril` TEXT, `networktype` TEXT, `send` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, NetworkLocationEntity model) {
    // Looks each column up by name, so column order in the cursor does not matter; a NULL or
    // absent column gives 0 for numbers and null for strings.
    model.id = cursor.getLongOrDefault("id");
    model.date = cursor.getLongOrDefault("date");
    model.latitude = cursor.getDoubleOrDefault("latitude");
    model.longitude = cursor.getDoubleOrDefault("longitude");
    model.accuracy = cursor.getIntOrDefault("accuracy");
    model.speed = cursor.getIntOrDefault("speed");
    model.altitude = cursor.getIntOrDefault("altitude");
    model.provider = cursor.getStringOrDefault("provider");
    model.timelocation = cursor.getLongOrDefault("timelocation");
    model.cid = cursor.getIntOrDefault("cellid");
    model.lac = cursor.getIntOrDefault("lac");
    model.mcc = cursor.getIntOrDefault("mcc");
    model.mnc = cursor.getIntOrDefault("mnc");
    model.networkril = cursor.getStringOrDefault("networkril");
    model.networktype = cursor.getStringOrDefault("networktype");
    model.send = cursor.getLongOrDefault("send");
  }

  @Override
  public final boolean exists(NetworkLocationEntity model, DatabaseWrapper wrapper) {
    // An id of zero or less counts as not saved, and the && short-circuit returns false without
    // running the count query; a positive id still needs a matching row.
    return model.id > 0 && SQLite.selectCountOf()
    .from(NetworkLocationEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(NetworkLocationEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary key is the single `id` column, so the clause has only this one condition; exists
    // builds its WHERE from it.
    clause.and(id.eq(Long.valueOf(model.id)));
    return clause;
  }
}
