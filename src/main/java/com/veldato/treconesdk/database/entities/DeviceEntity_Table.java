/*
 * Maps DeviceEntity objects to and from rows of the `DeviceEntity` SQLite table through DBFlow's
 * ModelAdapter contract. The static Property fields name each column for query building, and
 * getProperty resolves a column name to one of them. The bind methods fill ContentValues or
 * prepared-statement placeholders in exactly the column order of the SQL strings returned by the
 * matching get...Query methods, and loadFromCursor reverses the mapping. The `id` column is an
 * autoincrement primary key: insert binding leaves it out so the database assigns it, and
 * AutoIncrementModelSaver writes the new key back through updateAutoIncrement. Update, delete and
 * existence checks all match rows on `id`.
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

public final class DeviceEntity_Table extends ModelAdapter<DeviceEntity> {
  /**
   * Primary key column; getPrimaryConditionClause builds the single-row WHERE clause from it, so
   * update, delete and exists all depend on it.
   */
  public static final Property<Long> id = new Property<Long>(DeviceEntity.class, "id");

  public static final Property<String> brand = new Property<String>(DeviceEntity.class, "brand");

  public static final Property<String> model = new Property<String>(DeviceEntity.class, "model");

  public static final Property<String> name = new Property<String>(DeviceEntity.class, "name");

  public static final Property<String> deviceId = new Property<String>(DeviceEntity.class, "deviceId");

  public static final Property<String> advertisingId = new Property<String>(DeviceEntity.class, "advertisingId");

  public static final Property<String> bt_bssid = new Property<String>(DeviceEntity.class, "bt_bssid");

  public static final Property<String> w_bssid = new Property<String>(DeviceEntity.class, "w_bssid");

  public static final Property<String> imei = new Property<String>(DeviceEntity.class, "imei");

  public static final Property<Long> registered = new Property<Long>(DeviceEntity.class, "registered");

  public static final Property<String> operator = new Property<String>(DeviceEntity.class, "operator");

  public static final Property<Integer> mcc = new Property<Integer>(DeviceEntity.class, "mcc");

  public static final Property<Integer> mnc = new Property<Integer>(DeviceEntity.class, "mnc");

  public static final Property<String> country = new Property<String>(DeviceEntity.class, "country");

  public static final Property<Integer> screenWidth = new Property<Integer>(DeviceEntity.class, "screenWidth");

  public static final Property<Integer> screenHeight = new Property<Integer>(DeviceEntity.class, "screenHeight");

  public static final Property<Integer> screenDensity = new Property<Integer>(DeviceEntity.class, "screenDensity");

  public static final Property<String> os = new Property<String>(DeviceEntity.class, "os");

  public static final Property<String> versionName = new Property<String>(DeviceEntity.class, "versionName");

  public static final Property<Integer> apiVersion = new Property<Integer>(DeviceEntity.class, "apiVersion");

  /**
   * Stored in an INTEGER column as 1 or 0, not as a SQL boolean.
   */
  public static final Property<Boolean> rooted = new Property<Boolean>(DeviceEntity.class, "rooted");

  /**
   * Stored in a REAL column; the statement binders widen it to double.
   */
  public static final Property<Float> cameraMpx = new Property<Float>(DeviceEntity.class, "cameraMpx");

  public static final Property<Long> send = new Property<Long>(DeviceEntity.class, "send");

  /**
   * Holds every column in the same order as the creation query, id first. getAllColumnProperties
   * returns this same array instance rather than a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,brand,model,name,deviceId,advertisingId,bt_bssid,w_bssid,imei,registered,operator,mcc,mnc,country,screenWidth,screenHeight,screenDensity,os,versionName,apiVersion,rooted,cameraMpx,send};

  public DeviceEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DeviceEntity> getModelClass() {
    return DeviceEntity.class;
  }

  @Override
  public final String getTableName() {
    // Quoted with backticks so it matches the table name inside every SQL string below.
    return "`DeviceEntity`";
  }

  @Override
  public final DeviceEntity newInstance() {
    return new DeviceEntity();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalizes the name to the backtick-quoted form used by every case label, so the quoted and
    // unquoted spellings of a column resolve to the same Property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":{
        return id;
      }
      case "`brand`":{
        return brand;
      }
      case "`model`":{
        return model;
      }
      case "`name`":{
        return name;
      }
      case "`deviceId`":{
        return deviceId;
      }
      case "`advertisingId`":{
        return advertisingId;
      }
      case "`bt_bssid`":{
        return bt_bssid;
      }
      case "`w_bssid`":{
        return w_bssid;
      }
      case "`imei`":{
        return imei;
      }
      case "`registered`":{
        return registered;
      }
      case "`operator`":{
        return operator;
      }
      case "`mcc`":{
        return mcc;
      }
      case "`mnc`":{
        return mnc;
      }
      case "`country`":{
        return country;
      }
      case "`screenWidth`":{
        return screenWidth;
      }
      case "`screenHeight`":{
        return screenHeight;
      }
      case "`screenDensity`":{
        return screenDensity;
      }
      case "`os`":{
        return os;
      }
      case "`versionName`":{
        return versionName;
      }
      case "`apiVersion`":{
        return apiVersion;
      }
      case "`rooted`":{
        return rooted;
      }
      case "`cameraMpx`":{
        return cameraMpx;
      }
      case "`send`":{
        return send;
      }
      default:
        // An unknown name, including a column of a different table, fails loudly instead of
        // returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(DeviceEntity model, Number id) {
    // Called after an insert with the key SQLite assigned; longValue accepts whatever Number type
    // the saver passes.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(DeviceEntity model) {
    // An id of 0 or less marks a row that has not been inserted yet; exists relies on the same
    // rule.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<DeviceEntity> createSingleModelSaver() {
    // This saver pairs with getAutoIncrementingId and updateAutoIncrement, so a save can insert
    // without an id and then store the assigned key on the model.
    return new AutoIncrementModelSaver<DeviceEntity>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DeviceEntity model) {
    // `id` is deliberately left out so the database assigns it; bindToContentValues adds it when
    // an explicit id is wanted.
    values.put("`brand`", model.brand);
    values.put("`model`", model.model);
    values.put("`name`", model.name);
    values.put("`deviceId`", model.deviceId);
    values.put("`advertisingId`", model.advertisingId);
    values.put("`bt_bssid`", model.bt_bssid);
    values.put("`w_bssid`", model.w_bssid);
    values.put("`imei`", model.imei);
    values.put("`registered`", model.registered);
    values.put("`operator`", model.operator);
    values.put("`mcc`", model.mcc);
    values.put("`mnc`", model.mnc);
    values.put("`country`", model.country);
    values.put("`screenWidth`", model.screenWidth);
    values.put("`screenHeight`", model.screenHeight);
    values.put("`screenDensity`", model.screenDensity);
    values.put("`os`", model.os);
    values.put("`versionName`", model.versionName);
    values.put("`apiVersion`", model.apiVersion);
    // The boolean is turned into 1 or 0 to fit the INTEGER column; loadFromCursor reads it back
    // with getBoolean.
    values.put("`rooted`", model.rooted ? 1 : 0);
    values.put("`cameraMpx`", model.cameraMpx);
    values.put("`send`", model.send);
  }

  @Override
  public final void bindToContentValues(ContentValues values, DeviceEntity model) {
    // The id is put first, and the remaining 22 columns then come from the insert binding, so the
    // two methods cannot drift apart.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DeviceEntity model, int start) {
    // Placeholders are 1-based and shifted by start. With start 0, brand fills placeholder 1 of
    // the 22 in getInsertStatementQuery. With start 1, as bindToStatement passes, brand fills
    // placeholder 2 and send fills 23 of getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.brand);
    statement.bindStringOrNull(2 + start, model.model);
    statement.bindStringOrNull(3 + start, model.name);
    statement.bindStringOrNull(4 + start, model.deviceId);
    statement.bindStringOrNull(5 + start, model.advertisingId);
    statement.bindStringOrNull(6 + start, model.bt_bssid);
    statement.bindStringOrNull(7 + start, model.w_bssid);
    statement.bindStringOrNull(8 + start, model.imei);
    statement.bindLong(9 + start, model.registered);
    statement.bindStringOrNull(10 + start, model.operator);
    statement.bindLong(11 + start, model.mcc);
    statement.bindLong(12 + start, model.mnc);
    statement.bindStringOrNull(13 + start, model.country);
    statement.bindLong(14 + start, model.screenWidth);
    statement.bindLong(15 + start, model.screenHeight);
    statement.bindLong(16 + start, model.screenDensity);
    statement.bindStringOrNull(17 + start, model.os);
    statement.bindStringOrNull(18 + start, model.versionName);
    statement.bindLong(19 + start, model.apiVersion);
    statement.bindLong(20 + start, model.rooted ? 1L : 0L);
    // The float is widened to double, the only floating type the statement binds.
    statement.bindDouble(21 + start, model.cameraMpx);
    statement.bindLong(22 + start, model.send);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DeviceEntity model) {
    // id takes placeholder 1 of the compiled query, which is why the insert binding is called with
    // an offset of 1 for the other 22 columns.
    statement.bindLong(1 , model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DeviceEntity model) {
    // The update query has 24 placeholders: 23 SET values followed by the WHERE id. Because
    // positions 1 and 24 both receive model.id, the row keeps its own key.
    statement.bindLong(1 , model.id);
    statement.bindStringOrNull(2 , model.brand);
    statement.bindStringOrNull(3 , model.model);
    statement.bindStringOrNull(4 , model.name);
    statement.bindStringOrNull(5 , model.deviceId);
    statement.bindStringOrNull(6 , model.advertisingId);
    statement.bindStringOrNull(7 , model.bt_bssid);
    statement.bindStringOrNull(8 , model.w_bssid);
    statement.bindStringOrNull(9 , model.imei);
    statement.bindLong(10 , model.registered);
    statement.bindStringOrNull(11 , model.operator);
    statement.bindLong(12 , model.mcc);
    statement.bindLong(13 , model.mnc);
    statement.bindStringOrNull(14 , model.country);
    statement.bindLong(15 , model.screenWidth);
    statement.bindLong(16 , model.screenHeight);
    statement.bindLong(17 , model.screenDensity);
    statement.bindStringOrNull(18 , model.os);
    statement.bindStringOrNull(19 , model.versionName);
    statement.bindLong(20 , model.apiVersion);
    statement.bindLong(21 , model.rooted ? 1L : 0L);
    statement.bindDouble(22 , model.cameraMpx);
    statement.bindLong(23 , model.send);
    statement.bindLong(24 , model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DeviceEntity model) {
    // The only placeholder is the WHERE id in getDeleteStatementQuery.
    statement.bindLong(1 , model.id);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Lists 22 columns without `id`; the order must match bindToInsertStatement position for
    // position.
    return "INSERT INTO `DeviceEntity`(`brand`,`model`,`name`,`deviceId`,`advertisingId`,`bt_bssid`,`w_bssid`,`imei`,`registered`,`operator`,`mcc`,`mnc`,`country`,`screenWidth`,`screenHeight`,`screenDensity`,`os`,`versionName`,`apiVersion`,`rooted`,`cameraMpx`,`send`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists all 23 columns with `id` first, matching bindToStatement.
    return "INSERT INTO `DeviceEntity`(`id`,`brand`,`model`,`name`,`deviceId`,`advertisingId`,`bt_bssid`,`w_bssid`,`imei`,`registered`,`operator`,`mcc`,`mnc`,`country`,`screenWidth`,`screenHeight`,`screenDensity`,`os`,`versionName`,`apiVersion`,`rooted`,`cameraMpx`,`send`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The column order matches bindToUpdateStatement. Setting `id` to its own value leaves the key
    // unchanged.
    return "UPDATE `DeviceEntity` SET `id`=?,`brand`=?,`model`=?,`name`=?,`deviceId`=?,`advertisingId`=?,`bt_bssid`=?,`w_bssid`=?,`imei`=?,`registered`=?,`operator`=?,`mcc`=?,`mnc`=?,`country`=?,`screenWidth`=?,`screenHeight`=?,`screenDensity`=?,`os`=?,`versionName`=?,`apiVersion`=?,`rooted`=?,`cameraMpx`=?,`send`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DeviceEntity` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS turns repeated creation into a no-op. AUTOINCREMENT on the INTEGER PRIMARY KEY
    // is what supplies ids for inserts that omit `id`.
    return "CREATE TABLE IF NOT EXISTS `DeviceEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `brand` TEXT, `model` TEXT, `name` TEXT, `deviceId` TEXT, `advertisingId` TEXT, `bt_bssid` TEXT, `w_bssid` TEXT, `imei` TEXT, `registered` INTEGER, `operator` TEXT, `mcc` INTEGER, `mnc` INTEGER, `country` TEXT, `screenWidth` INTEGER, `screenHeight` INTEGER, `screenDensity` INTEGER, `os` TEXT, `versionName` TEXT, `apiVersion` INTEGER, `rooted` INTEGER, `cameraMpx` REAL, `send` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DeviceEntity model) {
    // Each column is read by name rather than by position, so the cursor's column order and any
    // extra columns do not matter.
    model.id = cursor.getLongOrDefault("id");
    model.brand = cursor.getStringOrDefault("brand");
    model.model = cursor.getStringOrDefault("model");
    model.name = cursor.getStringOrDefault("name");
    model.deviceId = cursor.getStringOrDefault("deviceId");
    model.advertisingId = cursor.getStringOrDefault("advertisingId");
    model.bt_bssid = cursor.getStringOrDefault("bt_bssid");
    model.w_bssid = cursor.getStringOrDefault("w_bssid");
    model.imei = cursor.getStringOrDefault("imei");
    model.registered = cursor.getLongOrDefault("registered");
    model.operator = cursor.getStringOrDefault("operator");
    model.mcc = cursor.getIntOrDefault("mcc");
    model.mnc = cursor.getIntOrDefault("mnc");
    model.country = cursor.getStringOrDefault("country");
    model.screenWidth = cursor.getIntOrDefault("screenWidth");
    model.screenHeight = cursor.getIntOrDefault("screenHeight");
    model.screenDensity = cursor.getIntOrDefault("screenDensity");
    model.os = cursor.getStringOrDefault("os");
    model.versionName = cursor.getStringOrDefault("versionName");
    model.apiVersion = cursor.getIntOrDefault("apiVersion");
    // An index of -1 means the cursor has no `rooted` column, for example when a query selected
    // only some columns.
    int index_rooted = cursor.getColumnIndex("rooted");
    // When the column is absent or holds SQL NULL, the model gets false rather than keeping its
    // previous value.
    if (index_rooted != -1 && !cursor.isNull(index_rooted)) {
      model.rooted = cursor.getBoolean(index_rooted);
    } else {
      model.rooted = false;
    }
    model.cameraMpx = cursor.getFloatOrDefault("cameraMpx");
    model.send = cursor.getLongOrDefault("send");
  }

  @Override
  public final boolean exists(DeviceEntity model, DatabaseWrapper wrapper) {
    // The id > 0 test short-circuits, so an unsaved model returns false without running a query.
    // Otherwise existence is decided by a count of rows matching the id clause.
    return model.id > 0 && SQLite.selectCountOf()
    .from(DeviceEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DeviceEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only the primary key goes into the clause. Two models with equal data but different ids
    // count as different rows.
    clause.and(id.eq(model.id));
    return clause;
  }
}
