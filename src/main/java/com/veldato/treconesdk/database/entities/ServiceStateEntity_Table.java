/*
 * Maps ServiceStateEntity objects to rows of the SQLite table `ServiceStateEntity` and back, as
 * the DBFlow ModelAdapter for that model. The static Property fields name the columns for query
 * building. The bind methods fill the SQL strings returned by the query getters, so the order of
 * their placeholders must match column for column. loadFromCursor rebuilds a model from a result
 * row. The `id` column is an auto-increment key: plain inserts leave it out, and the
 * database-assigned value is written back into the model.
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

public final class ServiceStateEntity_Table extends ModelAdapter<ServiceStateEntity> {

  /**
   * Primary key column; getPrimaryConditionClause matches rows on it, and the auto-increment
   * methods below read and write it.
   */
  public static final Property<Long> id = new Property<Long>(ServiceStateEntity.class, "id");

  public static final Property<Long> date = new Property<Long>(ServiceStateEntity.class, "date");

  public static final Property<String> state = new Property<String>(ServiceStateEntity.class, "state");

  public static final Property<String> technology = new Property<String>(ServiceStateEntity.class, "technology");

  public static final Property<String> subtype = new Property<String>(ServiceStateEntity.class, "subtype");

  public static final Property<Boolean> isManualSelection = new Property<Boolean>(ServiceStateEntity.class, "isManualSelection");

  public static final Property<String> operatorAlphaLong = new Property<String>(ServiceStateEntity.class, "operatorAlphaLong");

  public static final Property<String> operatorAlphaShort = new Property<String>(ServiceStateEntity.class, "operatorAlphaShort");

  public static final Property<String> operatorNumeric = new Property<String>(ServiceStateEntity.class, "operatorNumeric");

  public static final Property<Boolean> roaming = new Property<Boolean>(ServiceStateEntity.class, "roaming");

  public static final Property<String> extraInfo = new Property<String>(ServiceStateEntity.class, "extraInfo");

  public static final Property<Long> send = new Property<Long>(ServiceStateEntity.class, "send");

  /**
   * Same column order as getCreationQuery and getCompiledStatementQuery; getAllColumnProperties
   * returns this one shared array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,date,state,technology,subtype,isManualSelection,operatorAlphaLong,operatorAlphaShort,operatorNumeric,roaming,extraInfo,send};

  public ServiceStateEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ServiceStateEntity> getModelClass() {
    return ServiceStateEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`ServiceStateEntity`";
  }

  @Override
  public final ServiceStateEntity newInstance() {
    return new ServiceStateEntity();
  }

  @Override
  public final Property getProperty(String name) {
    // Wraps a bare name in backticks when needed, so "date" and "`date`" both reach the `date`
    // case.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch(quoted) {
      case "`id`": {
        return id;
      }
      case "`date`": {
        return date;
      }
      case "`state`": {
        return state;
      }
      case "`technology`": {
        return technology;
      }
      case "`subtype`": {
        return subtype;
      }
      case "`isManualSelection`": {
        return isManualSelection;
      }
      case "`operatorAlphaLong`": {
        return operatorAlphaLong;
      }
      case "`operatorAlphaShort`": {
        return operatorAlphaShort;
      }
      case "`operatorNumeric`": {
        return operatorNumeric;
      }
      case "`roaming`": {
        return roaming;
      }
      case "`extraInfo`": {
        return extraInfo;
      }
      case "`send`": {
        return send;
      }
      // Any name that is not one of the twelve columns of this table, including an empty string,
      // ends here.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(ServiceStateEntity model, Number number) {
    // Receives the key the database assigned on insert and stores it in the model as a long, the
    // same type the `id` column uses.
    model.setId(number.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(ServiceStateEntity model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<ServiceStateEntity> createSingleModelSaver() {
    // The auto-increment saver pairs getInsertStatementQuery, which has no `id`, with
    // updateAutoIncrement, so new rows get their key from SQLite.
    return new AutoIncrementModelSaver<ServiceStateEntity>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ServiceStateEntity model) {
    // `id` is left out, so an insert built from these values lets SQLite assign the key;
    // bindToContentValues adds it when it is needed.
    values.put("`date`", model.getDate());
    values.put("`state`", model.getState());
    values.put("`technology`", model.getTechnology());
    values.put("`subtype`", model.getSubtype());
    // Booleans are stored as 1 or 0 in INTEGER columns, which loadFromCursor reads back with
    // getBoolean.
    values.put("`isManualSelection`", model.isManualSelection() ? 1 : 0);
    values.put("`operatorAlphaLong`", model.getOperatorAlphaLong());
    values.put("`operatorAlphaShort`", model.getOperatorAlphaShort());
    values.put("`operatorNumeric`", model.getOperatorNumeric());
    values.put("`roaming`", model.isRoaming() ? 1 : 0);
    values.put("`extraInfo`", model.getExtraInfo());
    values.put("`send`", model.getSend());
  }

  @Override
  public final void bindToContentValues(ContentValues values, ServiceStateEntity model) {
    // `id` is put before the shared insert columns, giving the full twelve-column set.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ServiceStateEntity model,
      int start) {
    // Placeholders are 1-based and shifted by start: with start 0 these fill slots 1 to 11 of
    // getInsertStatementQuery. bindStringOrNull turns a null string into SQL NULL.
    statement.bindLong(1 + start, model.getDate());
    statement.bindStringOrNull(2 + start, model.getState());
    statement.bindStringOrNull(3 + start, model.getTechnology());
    statement.bindStringOrNull(4 + start, model.getSubtype());
    statement.bindLong(5 + start, model.isManualSelection() ? 1L : 0L);
    statement.bindStringOrNull(6 + start, model.getOperatorAlphaLong());
    statement.bindStringOrNull(7 + start, model.getOperatorAlphaShort());
    statement.bindStringOrNull(8 + start, model.getOperatorNumeric());
    statement.bindLong(9 + start, model.isRoaming() ? 1L : 0L);
    statement.bindStringOrNull(10 + start, model.getExtraInfo());
    statement.bindLong(11 + start, model.getSend());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ServiceStateEntity model) {
    // `id` takes slot 1 and start=1 moves the other eleven columns to slots 2 to 12, matching the
    // twelve placeholders of getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ServiceStateEntity model) {
    // Slots 1 to 12 fill the SET list in getUpdateStatementQuery order, with `id` set to its own
    // value.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getDate());
    statement.bindStringOrNull(3, model.getState());
    statement.bindStringOrNull(4, model.getTechnology());
    statement.bindStringOrNull(5, model.getSubtype());
    statement.bindLong(6, model.isManualSelection() ? 1L : 0L);
    statement.bindStringOrNull(7, model.getOperatorAlphaLong());
    statement.bindStringOrNull(8, model.getOperatorAlphaShort());
    statement.bindStringOrNull(9, model.getOperatorNumeric());
    statement.bindLong(10, model.isRoaming() ? 1L : 0L);
    statement.bindStringOrNull(11, model.getExtraInfo());
    statement.bindLong(12, model.getSend());
    // Slot 13 is the WHERE `id`=? placeholder, so the update changes only the row whose key equals
    // the model's id.
    statement.bindLong(13, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ServiceStateEntity model) {
    // Binds the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    // Eleven placeholders with no `id`; used with bindToInsertStatement at start 0.
    return "INSERT INTO `ServiceStateEntity`(`date`,`state`,`technology`,`subtype`,`isManualSelection`,`operatorAlphaLong`,`operatorAlphaShort`,`operatorNumeric`,`roaming`,`extraInfo`,`send`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Twelve placeholders including `id`; filled by bindToStatement.
    return "INSERT INTO `ServiceStateEntity`(`id`,`date`,`state`,`technology`,`subtype`,`isManualSelection`,`operatorAlphaLong`,`operatorAlphaShort`,`operatorNumeric`,`roaming`,`extraInfo`,`send`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ServiceStateEntity` SET `id`=?,`date`=?,`state`=?,`technology`=?,`subtype`=?,`isManualSelection`=?,`operatorAlphaLong`=?,`operatorAlphaShort`=?,`operatorNumeric`=?,`roaming`=?,`extraInfo`=?,`send`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ServiceStateEntity` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run again on an existing database without error. AUTOINCREMENT keeps
    // SQLite from reusing keys of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `ServiceStateEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER, `state` TEXT, `technology` TEXT, `subtype` TEXT, `isManualSelection` INTEGER, `operatorAlphaLong` TEXT, `operatorAlphaShort` TEXT, `operatorNumeric` TEXT, `roaming` INTEGER, `extraInfo` TEXT, `send` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ServiceStateEntity model) {
    // Columns are looked up by name, and the OrDefault readers fall back to a default when a
    // column is missing from the cursor or holds NULL.
    model.setId(cursor.getLongOrDefault("id"));
    model.setDate(cursor.getLongOrDefault("date"));
    model.setState(cursor.getStringOrDefault("state"));
    model.setTechnology(cursor.getStringOrDefault("technology"));
    model.setSubtype(cursor.getStringOrDefault("subtype"));
    // A column index of -1 means the cursor has no such column. In that case, or when the value is
    // NULL, the flag becomes false instead of being read.
    int index_isManualSelection = cursor.getColumnIndex("isManualSelection");
    if (index_isManualSelection != -1 && !cursor.isNull(index_isManualSelection)) {
      model.setManualSelection(cursor.getBoolean(index_isManualSelection));
    } else {
      model.setManualSelection(false);
    }
    model.setOperatorAlphaLong(cursor.getStringOrDefault("operatorAlphaLong"));
    model.setOperatorAlphaShort(cursor.getStringOrDefault("operatorAlphaShort"));
    model.setOperatorNumeric(cursor.getStringOrDefault("operatorNumeric"));
    int index_roaming = cursor.getColumnIndex("roaming");
    if (index_roaming != -1 && !cursor.isNull(index_roaming)) {
      model.setRoaming(cursor.getBoolean(index_roaming));
    } else {
      model.setRoaming(false);
    }
    model.setExtraInfo(cursor.getStringOrDefault("extraInfo"));
    model.setSend(cursor.getLongOrDefault("send"));
  }

  @Override
  public final boolean exists(ServiceStateEntity model, DatabaseWrapper wrapper) {
    // A model whose id is 0 or less counts as unsaved and returns false with no query. Otherwise a
    // count query on the primary key decides: id 5 yields true only if a row with `id`=5 is
    // present.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(ServiceStateEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ServiceStateEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key-only clause that exists uses to find the model's row.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
