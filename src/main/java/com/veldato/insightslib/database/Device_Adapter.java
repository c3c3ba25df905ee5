/*
 * Maps Device objects to and from rows of the SQLite `Device` table by implementing DBFlow's
 * ModelAdapter contract. Writes go one of two ways: into ContentValues keyed by each column's
 * cursor key, or by position onto a prepared statement whose placeholder order must match the
 * column lists in the INSERT query strings. Reads go through loadFromCursor, which finds columns
 * by name. The id column autoincrements, so the insert paths leave it out and the generated key is
 * written back through updateAutoIncrement, while the compiled-statement and content-value paths
 * put id first. Rows are identified by id alone, and rooted is stored as 0 or 1.
 */
package com.veldato.insightslib.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Device_Adapter extends ModelAdapter<Device> {

  public Device_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Returns the enclosing {@link Class} for this adapter.
   */
  @Override
  public final Class<Device> getModelClass() {
    return Device.class;
  }

  /**
   * Used to get the {@link String} table name.
   */
  @Override
  public final String getTableName() {
    // The backticks quote the name so it is read as an identifier wherever this string is spliced
    // into generated SQL.
    return "`Device`";
  }

  /**
   * Writes the key SQLite generated after an insert back onto the model; longValue() narrows any
   * Number subtype to the long field, and a null id would throw here.
   */
  @Override
  public final void updateAutoIncrement(Device model, Number id) {
    model.id = id.longValue();
  }

  /**
   * Used to get the {@link Number} for the {@link Device}'s autoincrementing primary key.
   */
  @Override
  public final Number getAutoIncrementingId(Device model) {
    // Autoboxes the primitive long, so a model that has never been saved reports 0 rather than
    // null.
    return model.id;
  }

  /**
   * Used to get the {@link String} name for the autoincrementing primary key.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    // Must match the `id` column in getCreationQuery and the name read in loadFromCursor, or the
    // generated key is not tied to this field.
    return "id";
  }

  /**
   * Used to get the {@link IProperty} of all the columns in the table.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return Device_Table.getAllColumnProperties();
  }

  /**
   * Fills every column except id, so SQLite assigns the key on insert. Null string fields are
   * written with putNull so the column is set to NULL rather than left out of the values;
   * primitive fields can never be null and are put directly.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Device model) {
    if (model.brand != null) {
      values.put(Device_Table.brand.getCursorKey(), model.brand);
    } else {
      values.putNull(Device_Table.brand.getCursorKey());
    }
    if (model.model != null) {
      values.put(Device_Table.model.getCursorKey(), model.model);
    } else {
      values.putNull(Device_Table.model.getCursorKey());
    }
    if (model.name != null) {
      values.put(Device_Table.name.getCursorKey(), model.name);
    } else {
      values.putNull(Device_Table.name.getCursorKey());
    }
    if (model.deviceId != null) {
      values.put(Device_Table.deviceId.getCursorKey(), model.deviceId);
    } else {
      values.putNull(Device_Table.deviceId.getCursorKey());
    }
    if (model.advertisingId != null) {
      values.put(Device_Table.advertisingId.getCursorKey(), model.advertisingId);
    } else {
      values.putNull(Device_Table.advertisingId.getCursorKey());
    }
    if (model.bt_bssid != null) {
      values.put(Device_Table.bt_bssid.getCursorKey(), model.bt_bssid);
    } else {
      values.putNull(Device_Table.bt_bssid.getCursorKey());
    }
    if (model.w_bssid != null) {
      values.put(Device_Table.w_bssid.getCursorKey(), model.w_bssid);
    } else {
      values.putNull(Device_Table.w_bssid.getCursorKey());
    }
    if (model.imei != null) {
      values.put(Device_Table.imei.getCursorKey(), model.imei);
    } else {
      values.putNull(Device_Table.imei.getCursorKey());
    }
    // registered, mcc and mnc are primitives with no null branch, so an unset field is stored as
    // 0, not NULL.
    values.put(Device_Table.registered.getCursorKey(), model.registered);
    if (model.operator != null) {
      values.put(Device_Table.operator.getCursorKey(), model.operator);
    } else {
      values.putNull(Device_Table.operator.getCursorKey());
    }
    values.put(Device_Table.mcc.getCursorKey(), model.mcc);
    values.put(Device_Table.mnc.getCursorKey(), model.mnc);
    if (model.country != null) {
      values.put(Device_Table.country.getCursorKey(), model.country);
    } else {
      values.putNull(Device_Table.country.getCursorKey());
    }
    values.put(Device_Table.screenWidth.getCursorKey(), model.screenWidth);
    values.put(Device_Table.screenHeight.getCursorKey(), model.screenHeight);
    values.put(Device_Table.screenDensity.getCursorKey(), model.screenDensity);
    if (model.os != null) {
      values.put(Device_Table.os.getCursorKey(), model.os);
    } else {
      values.putNull(Device_Table.os.getCursorKey());
    }
    if (model.versionName != null) {
      values.put(Device_Table.versionName.getCursorKey(), model.versionName);
    } else {
      values.putNull(Device_Table.versionName.getCursorKey());
    }
    values.put(Device_Table.apiVersion.getCursorKey(), model.apiVersion);
    // Converts the boolean to 1 or 0 for the INTEGER column; loadFromCursor treats only 1 as true,
    // so a stored 2 would read back as false.
    values.put(Device_Table.rooted.getCursorKey(), model.rooted ? 1 : 0);
    // The REAL column holds a double, but loadFromCursor reads it with getFloat, so precision
    // beyond a float is lost on the round trip.
    values.put(Device_Table.cameraMpx.getCursorKey(), model.cameraMpx);
    values.put(Device_Table.send.getCursorKey(), model.send);
  }

  /**
   * Puts id first and then reuses the insert binding, so the resulting values name all 23 columns
   * including the key.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Device model) {
    values.put(Device_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Binds placeholders start+1 through start+22 in the same order as the column list of
   * getInsertStatementQuery. With start 0, brand goes to placeholder 1 and send to 22. Reordering
   * either this method or the query string without the other would silently shift values into the
   * wrong columns.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      Device model, int start) {
    if (model.brand != null) {
      sqLiteStatement.bindString(start + 1, model.brand);
    } else {
      sqLiteStatement.bindNull(start + 1);
    }
    if (model.model != null) {
      sqLiteStatement.bindString(start + 2, model.model);
    } else {
      sqLiteStatement.bindNull(start + 2);
    }
    if (model.name != null) {
      sqLiteStatement.bindString(start + 3, model.name);
    } else {
      sqLiteStatement.bindNull(start + 3);
    }
    if (model.deviceId != null) {
      sqLiteStatement.bindString(start + 4, model.deviceId);
    } else {
      sqLiteStatement.bindNull(start + 4);
    }
    if (model.advertisingId != null) {
      sqLiteStatement.bindString(start + 5, model.advertisingId);
    } else {
      sqLiteStatement.bindNull(start + 5);
    }
    if (model.bt_bssid != null) {
      sqLiteStatement.bindString(start + 6, model.bt_bssid);
    } else {
      sqLiteStatement.bindNull(start + 6);
    }
    if (model.w_bssid != null) {
      sqLiteStatement.bindString(start + 7, model.w_bssid);
    } else {
      sqLiteStatement.bindNull(start + 7);
    }
    if (model.imei != null) {
      sqLiteStatement.bindString(start + 8, model.imei);
    } else {
      sqLiteStatement.bindNull(start + 8);
    }
    // Numeric columns are always bound with bindLong, never bindNull, because the fields are
    // primitives.
    sqLiteStatement.bindLong(start + 9, model.registered);
    if (model.operator != null) {
      sqLiteStatement.bindString(start + 10, model.operator);
    } else {
      sqLiteStatement.bindNull(start + 10);
    }
    sqLiteStatement.bindLong(start + 11, model.mcc);
    sqLiteStatement.bindLong(start + 12, model.mnc);
    if (model.country != null) {
      sqLiteStatement.bindString(start + 13, model.country);
    } else {
      sqLiteStatement.bindNull(start + 13);
    }
    sqLiteStatement.bindLong(start + 14, model.screenWidth);
    sqLiteStatement.bindLong(start + 15, model.screenHeight);
    sqLiteStatement.bindLong(start + 16, model.screenDensity);
    if (model.os != null) {
      sqLiteStatement.bindString(start + 17, model.os);
    } else {
      sqLiteStatement.bindNull(start + 17);
    }
    if (model.versionName != null) {
      sqLiteStatement.bindString(start + 18, model.versionName);
    } else {
      sqLiteStatement.bindNull(start + 18);
    }
    sqLiteStatement.bindLong(start + 19, model.apiVersion);
    // Same 1/0 encoding as bindToInsertValues, so both write paths store rooted identically.
    sqLiteStatement.bindLong(start + 20, model.rooted ? 1 : 0);
    // bindDouble matches the REAL column type declared in getCreationQuery.
    sqLiteStatement.bindDouble(start + 21, model.cameraMpx);
    sqLiteStatement.bindLong(start + 22, model.send);
  }

  /**
   * Binds id to placeholder 1 and then calls the insert binding with start 1, which moves brand to
   * 2 and send to 23. That matches the 23 placeholders of getCompiledStatementQuery, where id is
   * listed first.
   */
  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement,
      Device model) {
    sqLiteStatement.bindLong(1, model.id);
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  /**
   * Lists 22 columns with 22 placeholders and leaves out id so the key is generated; the order
   * here is the contract for bindToInsertStatement with start 0.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Device`(`brand`,`model`,`name`,`deviceId`,`advertisingId`,`bt_bssid`,`w_bssid`,`imei`,`registered`,`operator`,`mcc`,`mnc`,`country`,`screenWidth`,`screenHeight`,`screenDensity`,`os`,`versionName`,`apiVersion`,`rooted`,`cameraMpx`,`send`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Same columns as getInsertStatementQuery with `id` prepended, so it carries 23 placeholders and
   * writes the model's own key rather than letting SQLite choose one.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Device`(`id`,`brand`,`model`,`name`,`deviceId`,`advertisingId`,`bt_bssid`,`w_bssid`,`imei`,`registered`,`operator`,`mcc`,`mnc`,`country`,`screenWidth`,`screenHeight`,`screenDensity`,`os`,`versionName`,`apiVersion`,`rooted`,`cameraMpx`,`send`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * IF NOT EXISTS makes this a no-op when the table is already there, so editing the column list
   * here does not change a table that already exists. AUTOINCREMENT keeps SQLite from reusing the
   * ids of deleted rows.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Device`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`brand` TEXT,`model` TEXT,`name` TEXT,`deviceId` TEXT,`advertisingId` TEXT,`bt_bssid` TEXT,`w_bssid` TEXT,`imei` TEXT,`registered` INTEGER,`operator` TEXT,`mcc` INTEGER,`mnc` INTEGER,`country` TEXT,`screenWidth` INTEGER,`screenHeight` INTEGER,`screenDensity` INTEGER,`os` TEXT,`versionName` TEXT,`apiVersion` INTEGER,`rooted` INTEGER,`cameraMpx` REAL,`send` INTEGER);";
  }

  /**
   * Looks each column up by name rather than by position, so cursors that select a subset of
   * columns or order them differently still load. A column that is absent (index -1) or NULL
   * resets the field to null, 0 or false instead of keeping its old value, so a reused model
   * carries nothing over from an earlier row.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, Device model) {
    // id falls back to 0, the same value exists treats as "not stored", so a cursor without the
    // key yields a model that counts as unsaved.
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getLong(indexid);
    } else {
      model.id = 0;
    }
    int indexbrand = cursor.getColumnIndex("brand");
    if (indexbrand != -1 && !cursor.isNull(indexbrand)) {
      model.brand = cursor.getString(indexbrand);
    } else {
      model.brand = null;
    }
    int indexmodel = cursor.getColumnIndex("model");
    if (indexmodel != -1 && !cursor.isNull(indexmodel)) {
      model.model = cursor.getString(indexmodel);
    } else {
      model.model = null;
    }
    int indexname = cursor.getColumnIndex("name");
    if (indexname != -1 && !cursor.isNull(indexname)) {
      model.name = cursor.getString(indexname);
    } else {
      model.name = null;
    }
    int indexdeviceId = cursor.getColumnIndex("deviceId");
    if (indexdeviceId != -1 && !cursor.isNull(indexdeviceId)) {
      model.deviceId = cursor.getString(indexdeviceId);
    } else {
      model.deviceId = null;
    }
    int indexadvertisingId = cursor.getColumnIndex("advertisingId");
    if (indexadvertisingId != -1 && !cursor.isNull(indexadvertisingId)) {
      model.advertisingId = cursor.getString(indexadvertisingId);
    } else {
      model.advertisingId = null;
    }
    int indexbt_bssid = cursor.getColumnIndex("bt_bssid");
    if (indexbt_bssid != -1 && !cursor.isNull(indexbt_bssid)) {
      model.bt_bssid = cursor.getString(indexbt_bssid);
    } else {
      model.bt_bssid = null;
    }
    int indexw_bssid = cursor.getColumnIndex("w_bssid");
    if (indexw_bssid != -1 && !cursor.isNull(indexw_bssid)) {
      model.w_bssid = cursor.getString(indexw_bssid);
    } else {
      model.w_bssid = null;
    }
    int indeximei = cursor.getColumnIndex("imei");
    if (indeximei != -1 && !cursor.isNull(indeximei)) {
      model.imei = cursor.getString(indeximei);
    } else {
      model.imei = null;
    }
    // registered and send are read with getLong, while the other integer columns use getInt;
    // storing a value past the int range in one of those would not read back intact.
    int indexregistered = cursor.getColumnIndex("registered");
    if (indexregistered != -1 && !cursor.isNull(indexregistered)) {
      model.registered = cursor.getLong(indexregistered);
    } else {
      model.registered = 0;
    }
    int indexoperator = cursor.getColumnIndex("operator");
    if (indexoperator != -1 && !cursor.isNull(indexoperator)) {
      model.operator = cursor.getString(indexoperator);
    } else {
      model.operator = null;
    }
    int indexmcc = cursor.getColumnIndex("mcc");
    if (indexmcc != -1 && !cursor.isNull(indexmcc)) {
      model.mcc = cursor.getInt(indexmcc);
    } else {
      model.mcc = 0;
    }
    int indexmnc = cursor.getColumnIndex("mnc");
    if (indexmnc != -1 && !cursor.isNull(indexmnc)) {
      model.mnc = cursor.getInt(indexmnc);
    } else {
      model.mnc = 0;
    }
    int indexcountry = cursor.getColumnIndex("country");
    if (indexcountry != -1 && !cursor.isNull(indexcountry)) {
      model.country = cursor.getString(indexcountry);
    } else {
      model.country = null;
    }
    int indexscreenWidth = cursor.getColumnIndex("screenWidth");
    if (indexscreenWidth != -1 && !cursor.isNull(indexscreenWidth)) {
      model.screenWidth = cursor.getInt(indexscreenWidth);
    } else {
      model.screenWidth = 0;
    }
    int indexscreenHeight = cursor.getColumnIndex("screenHeight");
    if (indexscreenHeight != -1 && !cursor.isNull(indexscreenHeight)) {
      model.screenHeight = cursor.getInt(indexscreenHeight);
    } else {
      model.screenHeight = 0;
    }
    int indexscreenDensity = cursor.getColumnIndex("screenDensity");
    if (indexscreenDensity != -1 && !cursor.isNull(indexscreenDensity)) {
      model.screenDensity = cursor.getInt(indexscreenDensity);
    } else {
      model.screenDensity = 0;
    }
    int indexos = cursor.getColumnIndex("os");
    if (indexos != -1 && !cursor.isNull(indexos)) {
      model.os = cursor.getString(indexos);
    } else {
      model.os = null;
    }
    int indexversionName = cursor.getColumnIndex("versionName");
    if (indexversionName != -1 && !cursor.isNull(indexversionName)) {
      model.versionName = cursor.getString(indexversionName);
    } else {
      model.versionName = null;
    }
    int indexapiVersion = cursor.getColumnIndex("apiVersion");
    if (indexapiVersion != -1 && !cursor.isNull(indexapiVersion)) {
      model.apiVersion = cursor.getInt(indexapiVersion);
    } else {
      model.apiVersion = 0;
    }
    // Any stored value other than exactly 1, including 0 and NULL, leaves rooted false.
    int indexrooted = cursor.getColumnIndex("rooted");
    if (indexrooted != -1 && !cursor.isNull(indexrooted)) {
      model.rooted = cursor.getInt(indexrooted) == 1;
    } else {
      model.rooted = false;
    }
    int indexcameraMpx = cursor.getColumnIndex("cameraMpx");
    if (indexcameraMpx != -1 && !cursor.isNull(indexcameraMpx)) {
      // Narrows the REAL column to float, matching the note on bindToInsertValues.
      model.cameraMpx = cursor.getFloat(indexcameraMpx);
    } else {
      model.cameraMpx = 0;
    }
    int indexsend = cursor.getColumnIndex("send");
    if (indexsend != -1 && !cursor.isNull(indexsend)) {
      model.send = cursor.getLong(indexsend);
    } else {
      model.send = 0;
    }
  }

  /**
   * Short-circuits on id: a model with id 0 or below returns false without running a query.
   * Otherwise it counts rows matching the id clause, so a model with id 5 exists only if a row
   * with id 5 is present.
   */
  @Override
  public final boolean exists(Device model, DatabaseWrapper wrapper) {
    return model.id > 0 && new Select(Method.count()).from(Device.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Builds a condition on id equality only, so two models with the same id count as the same row
   * whatever their other fields hold.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(Device model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Device_Table.id.eq(model.id));
    return clause;
  }

  /**
   * Creates a new instance of {@link Device}
   */
  @Override
  public final Device newInstance() {
    return new Device();
  }

  /**
   * Accesses the specified {@link BaseProperty} of this table.
   */
  @Override
  public final BaseProperty getProperty(String columnName) {
    // Delegates to Device_Table, so a column name unknown there gets whatever that lookup does on
    // a miss.
    return Device_Table.getProperty(columnName);
  }
}
