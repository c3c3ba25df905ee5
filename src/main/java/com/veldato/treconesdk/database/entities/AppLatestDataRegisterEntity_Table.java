/*
 * Maps AppLatestDataRegisterEntity objects to the `AppLatestDataRegisterEntity` SQLite table for
 * DBFlow. Each row holds a type, a roaming flag, transmit, received and date values, and a link to
 * an AppEntity row. The static Property fields name the columns for query building. The bind
 * methods copy model getters into positional statement parameters, whose order must match the SQL
 * strings below, and loadFromCursor copies a result row back into a model, turning `app_id` into
 * an AppEntity with a second query. SQLite assigns the id on insert, and updateAutoIncrement
 * writes it back to the model.
 */
package com.veldato.treconesdk.database.entities;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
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

public final class AppLatestDataRegisterEntity_Table extends ModelAdapter<AppLatestDataRegisterEntity> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(AppLatestDataRegisterEntity.class, "id");

  public static final Property<String> type = new Property<>(AppLatestDataRegisterEntity.class, "type");

  public static final Property<Boolean> roaming = new Property<>(AppLatestDataRegisterEntity.class, "roaming");

  public static final Property<Long> transmit = new Property<>(AppLatestDataRegisterEntity.class, "transmit");

  public static final Property<Long> received = new Property<>(AppLatestDataRegisterEntity.class, "received");

  public static final Property<Long> date = new Property<>(AppLatestDataRegisterEntity.class, "date");

  /**
   * Foreign Key
   */
  public static final Property<Long> app_id = new Property<>(AppLatestDataRegisterEntity.class, "app_id");

  /**
   * Lists every column in the same order as getCreationQuery and getCompiledStatementQuery, with
   * the primary key first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,type,roaming,transmit,received,date,app_id};

  public AppLatestDataRegisterEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public Class<AppLatestDataRegisterEntity> getModelClass() {
    return AppLatestDataRegisterEntity.class;
  }

  @Override
  public String getTableName() {
    return "`AppLatestDataRegisterEntity`";
  }

  @Override
  public AppLatestDataRegisterEntity newInstance() {
    return new AppLatestDataRegisterEntity();
  }

  @Override
  public Property getProperty(String columnName) {
    // Quoting first lets both "type" and "`type`" match the backtick-quoted cases; any other name,
    // such as a column of another table, falls through to the exception.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`type`": {
        return type;
      }
      case "`roaming`": {
        return roaming;
      }
      case "`transmit`": {
        return transmit;
      }
      case "`received`": {
        return received;
      }
      case "`date`": {
        return date;
      }
      case "`app_id`": {
        return app_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public void updateAutoIncrement(AppLatestDataRegisterEntity model, Number id) {
    // Called with the row id SQLite generated for an insert, so the in-memory model picks up the
    // key it was saved under; longValue accepts whatever Number type is passed in.
    model.setId(id.longValue());
  }

  @Override
  public Number getAutoIncrementingId(AppLatestDataRegisterEntity model) {
    return model.getId();
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public ModelSaver<AppLatestDataRegisterEntity> createSingleModelSaver() {
    // Saves through AutoIncrementModelSaver, which works with the auto-increment id methods above.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public void bindToInsertValues(ContentValues values, AppLatestDataRegisterEntity model) {
    values.put("`type`", model.getType());
    // The boolean is stored as INTEGER 1 or 0, because the column is declared INTEGER.
    values.put("`roaming`", model.getRoaming() ? 1 : 0);
    values.put("`transmit`", model.getTransmit());
    values.put("`received`", model.getReceived());
    values.put("`date`", model.getDate());
    // A model without an app writes SQL NULL to `app_id` instead of dereferencing a null app.
    if (model.getApp() != null) {
      values.put("`app_id`", model.getApp().getId());
    } else {
      values.putNull("`app_id`");
    }
  }

  @Override
  public void bindToContentValues(ContentValues values, AppLatestDataRegisterEntity model) {
    // Unlike bindToInsertValues, this also writes `id`, giving the full set of seven columns.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, AppLatestDataRegisterEntity model,
      int start) {
    // Positions are offset by start. With start 0 these fill the six placeholders of
    // getInsertStatementQuery, type at 1 and app_id at 6. With start 1 from bindToStatement they
    // fill 2 through 7 of the compiled query, after id.
    statement.bindStringOrNull(1 + start, model.getType());
    statement.bindLong(2 + start, model.getRoaming() ? 1L : 0L);
    statement.bindLong(3 + start, model.getTransmit());
    statement.bindLong(4 + start, model.getReceived());
    statement.bindLong(5 + start, model.getDate());
    if (model.getApp() != null) {
      statement.bindLong(6 + start, model.getApp().getId());
    } else {
      statement.bindNull(6 + start);
    }
  }

  @Override
  public void bindToStatement(DatabaseStatement statement, AppLatestDataRegisterEntity model) {
    // Binds id at position 1, then shifts the other six values one place along so they line up
    // with getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement,
      AppLatestDataRegisterEntity model) {
    // The update query uses id twice: position 1 for SET `id`=? and position 8 for WHERE `id`=?. A
    // row with id 5 is therefore rewritten in place and keeps id 5.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getType());
    statement.bindLong(3, model.getRoaming() ? 1L : 0L);
    statement.bindLong(4, model.getTransmit());
    statement.bindLong(5, model.getReceived());
    statement.bindLong(6, model.getDate());
    if (model.getApp() != null) {
      statement.bindLong(7, model.getApp().getId());
    } else {
      statement.bindNull(7);
    }
    statement.bindLong(8, model.getId());
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, AppLatestDataRegisterEntity model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public String getInsertStatementQuery() {
    return "INSERT INTO `AppLatestDataRegisterEntity`(`type`,`roaming`,`transmit`,`received`,`date`,`app_id`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public String getCompiledStatementQuery() {
    return "INSERT INTO `AppLatestDataRegisterEntity`(`id`,`type`,`roaming`,`transmit`,`received`,`date`,`app_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public String getUpdateStatementQuery() {
    return "UPDATE `AppLatestDataRegisterEntity` SET `id`=?,`type`=?,`roaming`=?,`transmit`=?,`received`=?,`date`=?,`app_id`=? WHERE `id`=?";
  }

  @Override
  public String getDeleteStatementQuery() {
    return "DELETE FROM `AppLatestDataRegisterEntity` WHERE `id`=?";
  }

  @Override
  public String getCreationQuery() {
    // The foreign key target name comes from FlowManager when the query is built, so it follows
    // AppEntity's registered table name.
    return "CREATE TABLE IF NOT EXISTS `AppLatestDataRegisterEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `roaming` INTEGER, `transmit` INTEGER, `received` INTEGER, `date` INTEGER, `app_id` INTEGER, FOREIGN KEY(`app_id`) REFERENCES " + FlowManager.getTableName(AppEntity.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, AppLatestDataRegisterEntity model) {
    // getLongOrDefault and getStringOrDefault fall back to a default when the column is missing
    // from the cursor or holds NULL.
    model.setId(cursor.getLongOrDefault("id"));
    model.setType(cursor.getStringOrDefault("type"));
    int index_roaming = cursor.getColumnIndex("roaming");
    // getColumnIndex returns -1 when the cursor lacks the column; both that case and a NULL cell
    // load as roaming false.
    if(index_roaming != -1 && !cursor.isNull(index_roaming)) {
      model.setRoaming(cursor.getBoolean(index_roaming));
    } else {
      model.setRoaming(false);
    }
    model.setTransmit(cursor.getLongOrDefault("transmit"));
    model.setReceived(cursor.getLongOrDefault("received"));
    model.setDate(cursor.getLongOrDefault("date"));
    int index_app_id = cursor.getColumnIndex("app_id");
    if(index_app_id != -1 && !cursor.isNull(index_app_id)) {
      // Each loaded row with an app_id runs one extra select on AppEntity. querySingle gives null
      // if no AppEntity has that id, so the app can still come back null.
      model.setApp(SQLite.select()
      .from(AppEntity.class)
      .where(AppEntity_Table.id.eq(cursor.getLong(index_app_id)))
      .querySingle());
    } else {
      model.setApp(null);
    }
  }

  @Override
  public boolean exists(AppLatestDataRegisterEntity model, DatabaseWrapper wrapper) {
    // An id of 0 or below marks a model that was never inserted, so this returns false without
    // querying. Otherwise it counts rows matching the primary key clause through the given
    // wrapper.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(AppLatestDataRegisterEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);}

  @Override
  public OperatorGroup getPrimaryConditionClause(AppLatestDataRegisterEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary key is id alone, so this single equality identifies the row for exists above.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
