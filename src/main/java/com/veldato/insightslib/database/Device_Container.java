/*
 * Maps a Device table row to and from DBFlow ModelContainer objects, which hold column values by
 * name instead of as typed fields. The constructor registers each column's Java type. The bind
 * methods read values back by the same names and write them into ContentValues or into a compiled
 * statement. loadFromCursor fills a container from a query row, and toModel turns a container into
 * a Device. Insert-style binding leaves out id, while the full binders put id first. Every binder
 * and the cursor reader must keep the same column names and the same order: id, then brand through
 * send.
 */
package com.veldato.insightslib.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Container adapter for Device; each override below addresses columns by the string keys
 * registered in the constructor, so a key typo would silently read or write a different (or
 * absent) entry.
 */
public final class Device_Container extends ModelContainerAdapter<Device> {

  /**
   * Registers 23 column names with their Java types, id included; each key must match both the
   * cursor column names read in loadFromCursor and the keys passed to the container getters below.
   */
  public Device_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);

    columnMap.put("id", long.class);
    columnMap.put("brand", String.class);
    columnMap.put("model", String.class);
    columnMap.put("name", String.class);
    columnMap.put("deviceId", String.class);
    columnMap.put("advertisingId", String.class);
    columnMap.put("bt_bssid", String.class);
    columnMap.put("w_bssid", String.class);
    columnMap.put("imei", String.class);
    columnMap.put("registered", long.class);
    columnMap.put("operator", String.class);
    columnMap.put("mcc", int.class);
    columnMap.put("mnc", int.class);
    columnMap.put("country", String.class);
    columnMap.put("screenWidth", int.class);
    columnMap.put("screenHeight", int.class);
    columnMap.put("screenDensity", int.class);
    columnMap.put("os", String.class);
    columnMap.put("versionName", String.class);
    columnMap.put("apiVersion", int.class);
    // Declared boolean, although loadFromCursor stores the cursor's integer for this key; the bind
    // methods and toModel read it back through getBoolValue.
    columnMap.put("rooted", boolean.class);
    columnMap.put("cameraMpx", float.class);
    columnMap.put("send", long.class);
  }

  @Override
  public final Class<Device> getModelClass() {
    return Device.class;
  }

  /**
   * Back-quoted so the name is used verbatim as an SQL identifier.
   */
  @Override
  public final String getTableName() {
    return "`Device`";
  }

  /**
   * Fills ContentValues with the 22 non-id columns, brand through send, for an insert where the
   * key is not supplied.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, ModelContainer<Device, ?> model) {
    String modelContainerbrand = model.getStringValue("brand");
    // A null string is written with putNull, so the key is present with SQL NULL rather than
    // absent; every string column below follows this same pattern.
    if (modelContainerbrand != null) {
      values.put(Device_Table.brand.getCursorKey(), modelContainerbrand);
    } else {
      values.putNull(Device_Table.brand.getCursorKey());
    }
    String modelContainermodel = model.getStringValue("model");
    if (modelContainermodel != null) {
      values.put(Device_Table.model.getCursorKey(), modelContainermodel);
    } else {
      values.putNull(Device_Table.model.getCursorKey());
    }
    String modelContainername = model.getStringValue("name");
    if (modelContainername != null) {
      values.put(Device_Table.name.getCursorKey(), modelContainername);
    } else {
      values.putNull(Device_Table.name.getCursorKey());
    }
    String modelContainerdeviceId = model.getStringValue("deviceId");
    if (modelContainerdeviceId != null) {
      values.put(Device_Table.deviceId.getCursorKey(), modelContainerdeviceId);
    } else {
      values.putNull(Device_Table.deviceId.getCursorKey());
    }
    String modelContaineradvertisingId = model.getStringValue("advertisingId");
    if (modelContaineradvertisingId != null) {
      values.put(Device_Table.advertisingId.getCursorKey(), modelContaineradvertisingId);
    } else {
      values.putNull(Device_Table.advertisingId.getCursorKey());
    }
    String modelContainerbt_bssid = model.getStringValue("bt_bssid");
    if (modelContainerbt_bssid != null) {
      values.put(Device_Table.bt_bssid.getCursorKey(), modelContainerbt_bssid);
    } else {
      values.putNull(Device_Table.bt_bssid.getCursorKey());
    }
    String modelContainerw_bssid = model.getStringValue("w_bssid");
    if (modelContainerw_bssid != null) {
      values.put(Device_Table.w_bssid.getCursorKey(), modelContainerw_bssid);
    } else {
      values.putNull(Device_Table.w_bssid.getCursorKey());
    }
    String modelContainerimei = model.getStringValue("imei");
    if (modelContainerimei != null) {
      values.put(Device_Table.imei.getCursorKey(), modelContainerimei);
    } else {
      values.putNull(Device_Table.imei.getCursorKey());
    }
    // Numeric columns skip the null check because the getters return primitives.
    values.put(Device_Table.registered.getCursorKey(), model.getLngValue("registered"));
    String modelContaineroperator = model.getStringValue("operator");
    if (modelContaineroperator != null) {
      values.put(Device_Table.operator.getCursorKey(), modelContaineroperator);
    } else {
      values.putNull(Device_Table.operator.getCursorKey());
    }
    // mcc and mnc are stored as ints; no range check is made here.
    values.put(Device_Table.mcc.getCursorKey(), model.getIntValue("mcc"));
    values.put(Device_Table.mnc.getCursorKey(), model.getIntValue("mnc"));
    String modelContainercountry = model.getStringValue("country");
    if (modelContainercountry != null) {
      values.put(Device_Table.country.getCursorKey(), modelContainercountry);
    } else {
      values.putNull(Device_Table.country.getCursorKey());
    }
    values.put(Device_Table.screenWidth.getCursorKey(), model.getIntValue("screenWidth"));
    values.put(Device_Table.screenHeight.getCursorKey(), model.getIntValue("screenHeight"));
    values.put(Device_Table.screenDensity.getCursorKey(), model.getIntValue("screenDensity"));
    String modelContaineros = model.getStringValue("os");
    if (modelContaineros != null) {
      values.put(Device_Table.os.getCursorKey(), modelContaineros);
    } else {
      values.putNull(Device_Table.os.getCursorKey());
    }
    String modelContainerversionName = model.getStringValue("versionName");
    if (modelContainerversionName != null) {
      values.put(Device_Table.versionName.getCursorKey(), modelContainerversionName);
    } else {
      values.putNull(Device_Table.versionName.getCursorKey());
    }
    values.put(Device_Table.apiVersion.getCursorKey(), model.getIntValue("apiVersion"));
    // Put as a Boolean here, whereas the statement path binds an explicit 1L or 0L.
    values.put(Device_Table.rooted.getCursorKey(), model.getBoolValue("rooted"));
    // cameraMpx goes in as a Float; bindToInsertStatement widens the same value to double.
    values.put(Device_Table.cameraMpx.getCursorKey(), model.getFltValue("cameraMpx"));
    values.put(Device_Table.send.getCursorKey(), model.getLngValue("send"));
  }

  /**
   * Full row, primary key included, built by adding id and then reusing the insert binding, so
   * both paths share one list of non-id columns.
   */
  @Override
  public final void bindToContentValues(ContentValues values, ModelContainer<Device, ?> model) {
    // id is put first; bindToInsertValues never touches the id key, so it is not overwritten.
    values.put(Device_Table.id.getCursorKey(), model.getLngValue("id"));
    bindToInsertValues(values, model);
  }

  /**
   * Binds the 22 non-id columns to consecutive positions start+1 through start+22, in the same
   * order as bindToInsertValues. Each chain of "+ 1" counts the column's position after start:
   * with start 0, brand is 1, registered is 9 and send is 22. Reordering or inserting a column
   * means renumbering every later chain.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<Device, ?> model, int start) {
    String modelContainerbrand = model.getStringValue("brand");
    if (modelContainerbrand != null) {
      statement.bindString(start + 1, modelContainerbrand);
    } else {
      // SQL NULL is bound explicitly so the slot does not keep a value from an earlier use of the
      // same statement.
      statement.bindNull(start + 1);
    }
    String modelContainermodel = model.getStringValue("model");
    if (modelContainermodel != null) {
      statement.bindString(start + 1 + 1, modelContainermodel);
    } else {
      statement.bindNull(start + 1 + 1);
    }
    String modelContainername = model.getStringValue("name");
    if (modelContainername != null) {
      statement.bindString(start + 1 + 1 + 1, modelContainername);
    } else {
      statement.bindNull(start + 1 + 1 + 1);
    }
    String modelContainerdeviceId = model.getStringValue("deviceId");
    if (modelContainerdeviceId != null) {
      statement.bindString(start + 1 + 1 + 1 + 1, modelContainerdeviceId);
    } else {
      statement.bindNull(start + 1 + 1 + 1 + 1);
    }
    String modelContaineradvertisingId = model.getStringValue("advertisingId");
    if (modelContaineradvertisingId != null) {
      statement.bindString(start + 1 + 1 + 1 + 1 + 1, modelContaineradvertisingId);
    } else {
      statement.bindNull(start + 1 + 1 + 1 + 1 + 1);
    }
    String modelContainerbt_bssid = model.getStringValue("bt_bssid");
    if (modelContainerbt_bssid != null) {
      statement.bindString(start + 1 + 1 + 1 + 1 + 1 + 1, modelContainerbt_bssid);
    } else {
      statement.bindNull(start + 1 + 1 + 1 + 1 + 1 + 1);
    }
    String modelContainerw_bssid = model.getStringValue("w_bssid");
    if (modelContainerw_bssid != null) {
      statement.bindString(start + 1 + 1 + 1 + 1 + 1 + 1 + 1, modelContainerw_bssid);
    } else {
      statement.bindNull(start + 1 + 1 + 1 + 1 + 1 + 1 + 1);
    }
    String modelContainerimei = model.getStringValue("imei");
    if (modelContainerimei != null) {
      statement.bindString(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1, modelContainerimei);
    } else {
      statement.bindNull(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1);
    }
    // registered is the ninth non-id column, hence start+9.
    statement.bindLong(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1, model.getLngValue("registered"));
    String modelContaineroperator = model.getStringValue("operator");
    if (modelContaineroperator != null) {
      statement.bindString(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1, modelContaineroperator);
    } else {
      statement.bindNull(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1);
    }
    // mcc and mnc (start+11, start+12) are ints bound through bindLong, which SQLite stores as
    // INTEGER.
    statement.bindLong(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1, model.getIntValue("mcc"));
    statement.bindLong(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1, model.getIntValue("mnc"));
    String modelContainercountry = model.getStringValue("country");
    if (modelContainercountry != null) {
      statement.bindString(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1, modelContainercountry);
    } else {
      statement.bindNull(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1);
    }
    statement.bindLong(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1, model.getIntValue("screenWidth"));
    statement.bindLong(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1, model.getIntValue("screenHeight"));
    statement.bindLong(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1, model.getIntValue("screenDensity"));
    String modelContaineros = model.getStringValue("os");
    if (modelContaineros != null) {
      statement.bindString(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1, modelContaineros);
    } else {
      statement.bindNull(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1);
    }
    String modelContainerversionName = model.getStringValue("versionName");
    if (modelContainerversionName != null) {
      statement.bindString(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1, modelContainerversionName);
    } else {
      statement.bindNull(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1);
    }
    statement.bindLong(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1, model.getIntValue("apiVersion"));
    // SQLite has no boolean type, so rooted is bound as 1 or 0 at start+20.
    statement.bindLong(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1, model.getBoolValue("rooted") ? 1L : 0L);
    // cameraMpx is the float at start+21, widened to double for bindDouble.
    statement.bindDouble(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1, model.getFltValue("cameraMpx"));
    // send is the last column at start+22; with start 1 from bindToStatement this is position 23,
    // one per registered column.
    statement.bindLong(start + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1, model.getLngValue("send"));
  }

  /**
   * Binds a whole row, id included, to a statement whose first parameter is id.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<Device, ?> model) {
    // Position 1 holds the key, so the remaining columns are shifted by passing start 1: brand
    // lands at 2 and send at 23.
    statement.bindLong(1, model.getLngValue("id"));
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Reports whether a row with this container's id is already stored.
   */
  @Override
  public final boolean exists(ModelContainer<Device, ?> modelContainer,
      DatabaseWrapper wrapper) {
    // The id test short-circuits, so an id of 0 or below returns false without a query; otherwise
    // it counts rows matching the key. Example: id 5 with a stored row gives a count of 1, so
    // true; id 0 never hits the database.
    return modelContainer.getLngValue("id") > 0 && new Select(Method.count()).from(Device.class)
        .where(getPrimaryConditionClause(modelContainer)).count(wrapper) > 0;
  }

  /**
   * Builds the WHERE clause that identifies the row; exists relies on it, and it contains only the
   * id equality.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<Device, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only id identifies a row, so two containers with the same id resolve to the same record.
    clause.and(Device_Table.id.eq(modelContainer.getLngValue("id")));
    return clause;
  }

  /**
   * Copies every container entry into a new Device; string columns absent or null in the container
   * stay null on the model.
   */
  @Override
  public final Device toModel(ModelContainer<Device, ?> modelContainer) {
    Device model = new Device();
    // Read through getLngValue like the bind methods, so a container filled by loadFromCursor or
    // by a caller yields the same id.
    model.id = modelContainer.getLngValue("id");
    model.brand = modelContainer.getStringValue("brand");
    model.model = modelContainer.getStringValue("model");
    model.name = modelContainer.getStringValue("name");
    model.deviceId = modelContainer.getStringValue("deviceId");
    model.advertisingId = modelContainer.getStringValue("advertisingId");
    model.bt_bssid = modelContainer.getStringValue("bt_bssid");
    model.w_bssid = modelContainer.getStringValue("w_bssid");
    model.imei = modelContainer.getStringValue("imei");
    model.registered = modelContainer.getLngValue("registered");
    model.operator = modelContainer.getStringValue("operator");
    model.mcc = modelContainer.getIntValue("mcc");
    model.mnc = modelContainer.getIntValue("mnc");
    model.country = modelContainer.getStringValue("country");
    model.screenWidth = modelContainer.getIntValue("screenWidth");
    model.screenHeight = modelContainer.getIntValue("screenHeight");
    model.screenDensity = modelContainer.getIntValue("screenDensity");
    model.os = modelContainer.getStringValue("os");
    model.versionName = modelContainer.getStringValue("versionName");
    model.apiVersion = modelContainer.getIntValue("apiVersion");
    model.rooted = modelContainer.getBoolValue("rooted");
    model.cameraMpx = modelContainer.getFltValue("cameraMpx");
    model.send = modelContainer.getLngValue("send");
    return model;
  }

  /**
   * Fills the container from the cursor's current row, one column at a time, looked up by name.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<Device, ?> modelContainer) {
    // getColumnIndex returns -1 when the column is not in the query's projection, so partial
    // selects are handled without throwing.
    int index_id = cursor.getColumnIndex("id");
    // The column must be both present and non-NULL before it is read, since reading NULL through
    // getLong or getInt would not be distinguishable from 0.
    if (index_id != -1 && !cursor.isNull(index_id)) {
      modelContainer.put("id", cursor.getLong(index_id));
    }
    else {
      // A missing or NULL column gets the container's default for that key rather than keeping
      // whatever value was there before; every column below follows this pattern.
      modelContainer.putDefault("id");
    }
    int index_brand = cursor.getColumnIndex("brand");
    if (index_brand != -1 && !cursor.isNull(index_brand)) {
      modelContainer.put("brand", cursor.getString(index_brand));
    }
    else {
      modelContainer.putDefault("brand");
    }
    int index_model = cursor.getColumnIndex("model");
    if (index_model != -1 && !cursor.isNull(index_model)) {
      modelContainer.put("model", cursor.getString(index_model));
    }
    else {
      modelContainer.putDefault("model");
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      modelContainer.put("name", cursor.getString(index_name));
    }
    else {
      modelContainer.putDefault("name");
    }
    int index_deviceId = cursor.getColumnIndex("deviceId");
    if (index_deviceId != -1 && !cursor.isNull(index_deviceId)) {
      modelContainer.put("deviceId", cursor.getString(index_deviceId));
    }
    else {
      modelContainer.putDefault("deviceId");
    }
    int index_advertisingId = cursor.getColumnIndex("advertisingId");
    if (index_advertisingId != -1 && !cursor.isNull(index_advertisingId)) {
      modelContainer.put("advertisingId", cursor.getString(index_advertisingId));
    }
    else {
      modelContainer.putDefault("advertisingId");
    }
    int index_bt_bssid = cursor.getColumnIndex("bt_bssid");
    if (index_bt_bssid != -1 && !cursor.isNull(index_bt_bssid)) {
      modelContainer.put("bt_bssid", cursor.getString(index_bt_bssid));
    }
    else {
      modelContainer.putDefault("bt_bssid");
    }
    int index_w_bssid = cursor.getColumnIndex("w_bssid");
    if (index_w_bssid != -1 && !cursor.isNull(index_w_bssid)) {
      modelContainer.put("w_bssid", cursor.getString(index_w_bssid));
    }
    else {
      modelContainer.putDefault("w_bssid");
    }
    int index_imei = cursor.getColumnIndex("imei");
    if (index_imei != -1 && !cursor.isNull(index_imei)) {
      modelContainer.put("imei", cursor.getString(index_imei));
    }
    else {
      modelContainer.putDefault("imei");
    }
    int index_registered = cursor.getColumnIndex("registered");
    if (index_registered != -1 && !cursor.isNull(index_registered)) {
      modelContainer.put("registered", cursor.getLong(index_registered));
    }
    else {
      modelContainer.putDefault("registered");
    }
    int index_operator = cursor.getColumnIndex("operator");
    if (index_operator != -1 && !cursor.isNull(index_operator)) {
      modelContainer.put("operator", cursor.getString(index_operator));
    }
    else {
      modelContainer.putDefault("operator");
    }
    int index_mcc = cursor.getColumnIndex("mcc");
    if (index_mcc != -1 && !cursor.isNull(index_mcc)) {
      modelContainer.put("mcc", cursor.getInt(index_mcc));
    }
    else {
      modelContainer.putDefault("mcc");
    }
    int index_mnc = cursor.getColumnIndex("mnc");
    if (index_mnc != -1 && !cursor.isNull(index_mnc)) {
      modelContainer.put("mnc", cursor.getInt(index_mnc));
    }
    else {
      modelContainer.putDefault("mnc");
    }
    int index_country = cursor.getColumnIndex("country");
    if (index_country != -1 && !cursor.isNull(index_country)) {
      modelContainer.put("country", cursor.getString(index_country));
    }
    else {
      modelContainer.putDefault("country");
    }
    int index_screenWidth = cursor.getColumnIndex("screenWidth");
    if (index_screenWidth != -1 && !cursor.isNull(index_screenWidth)) {
      modelContainer.put("screenWidth", cursor.getInt(index_screenWidth));
    }
    else {
      modelContainer.putDefault("screenWidth");
    }
    int index_screenHeight = cursor.getColumnIndex("screenHeight");
    if (index_screenHeight != -1 && !cursor.isNull(index_screenHeight)) {
      modelContainer.put("screenHeight", cursor.getInt(index_screenHeight));
    }
    else {
      modelContainer.putDefault("screenHeight");
    }
    int index_screenDensity = cursor.getColumnIndex("screenDensity");
    if (index_screenDensity != -1 && !cursor.isNull(index_screenDensity)) {
      modelContainer.put("screenDensity", cursor.getInt(index_screenDensity));
    }
    else {
      modelContainer.putDefault("screenDensity");
    }
    int index_os = cursor.getColumnIndex("os");
    if (index_os != -1 && !cursor.isNull(index_os)) {
      modelContainer.put("os", cursor.getString(index_os));
    }
    else {
      modelContainer.putDefault("os");
    }
    int index_versionName = cursor.getColumnIndex("versionName");
    if (index_versionName != -1 && !cursor.isNull(index_versionName)) {
      modelContainer.put("versionName", cursor.getString(index_versionName));
    }
    else {
      modelContainer.putDefault("versionName");
    }
    int index_apiVersion = cursor.getColumnIndex("apiVersion");
    if (index_apiVersion != -1 && !cursor.isNull(index_apiVersion)) {
      modelContainer.put("apiVersion", cursor.getInt(index_apiVersion));
    }
    else {
      modelContainer.putDefault("apiVersion");
    }
    int index_rooted = cursor.getColumnIndex("rooted");
    if (index_rooted != -1 && !cursor.isNull(index_rooted)) {
      // Read with getInt, so the container holds the stored 1 or 0 for rooted, which getBoolValue
      // later interprets.
      modelContainer.put("rooted", cursor.getInt(index_rooted));
    }
    else {
      modelContainer.putDefault("rooted");
    }
    int index_cameraMpx = cursor.getColumnIndex("cameraMpx");
    if (index_cameraMpx != -1 && !cursor.isNull(index_cameraMpx)) {
      // Read as a float, matching the float type registered for cameraMpx in the constructor.
      modelContainer.put("cameraMpx", cursor.getFloat(index_cameraMpx));
    }
    else {
      modelContainer.putDefault("cameraMpx");
    }
    int index_send = cursor.getColumnIndex("send");
    if (index_send != -1 && !cursor.isNull(index_send)) {
      // send is read last; the order of reads here does not affect results because each column is
      // looked up by name.
      modelContainer.put("send", cursor.getLong(index_send));
    }
    else {
      modelContainer.putDefault("send");
    }
  }

  /**
   * Builds a reference to a Device for use from another table, holding only its primary key.
   */
  @Override
  public final ForeignKeyContainer<Device> toForeignKeyContainer(
      Device model) {
    // A fresh container for Device, so no other column values travel with the reference.
    ForeignKeyContainer<Device> foreignKeyContainer = new ForeignKeyContainer<Device>(Device.class);
    // Only id is put, since getPrimaryConditionClause needs nothing else to find the row.
    foreignKeyContainer.put(Device_Table.id, model.id);
    return foreignKeyContainer;
  }
}
