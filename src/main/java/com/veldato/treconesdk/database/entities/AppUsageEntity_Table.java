/*
 * Maps AppUsageEntity objects to the `AppUsageEntity` SQLite table. Each row stores startDate,
 * endDate, usageTime, launches and send values, plus the id of the related AppEntity. Writes go
 * through the bind methods, which fill positional parameters in the exact column order of the
 * insert, compiled insert and update SQL strings. Reads go through loadFromCursor, which fills a
 * model field by field and resolves `app_id` back into an AppEntity with its own select. The
 * SQLite-assigned id links the two directions, since update, delete, exists and the primary key
 * clause all match on it.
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

public final class AppUsageEntity_Table extends ModelAdapter<AppUsageEntity> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(AppUsageEntity.class, "id");

  public static final Property<Long> startDate = new Property<>(AppUsageEntity.class, "startDate");

  public static final Property<Long> endDate = new Property<>(AppUsageEntity.class, "endDate");

  public static final Property<Long> usageTime = new Property<>(AppUsageEntity.class, "usageTime");

  public static final Property<Long> launches = new Property<>(AppUsageEntity.class, "launches");

  public static final Property<Long> send = new Property<>(AppUsageEntity.class, "send");

  /**
   * Foreign Key
   */
  public static final Property<Long> app_id = new Property<>(AppUsageEntity.class, "app_id");

  /**
   * Keeps the column order of getCreationQuery and getCompiledStatementQuery, with the primary key
   * first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,startDate,endDate,usageTime,launches,send,app_id};

  public AppUsageEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public Class<AppUsageEntity> getModelClass() {
    return AppUsageEntity.class;
  }

  @Override
  public String getTableName() {
    return "`AppUsageEntity`";
  }

  @Override
  public AppUsageEntity newInstance() {
    return new AppUsageEntity();
  }

  @Override
  public Property getProperty(String columnName) {
    // Names arrive with or without backticks; quoteIfNeeded normalises them to the quoted form the
    // cases use, and an unknown name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`startDate`": {
        return startDate;
      }
      case "`endDate`": {
        return endDate;
      }
      case "`usageTime`": {
        return usageTime;
      }
      case "`launches`": {
        return launches;
      }
      case "`send`": {
        return send;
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
  public void updateAutoIncrement(AppUsageEntity model, Number id) {
    // Receives the key SQLite generated for a fresh insert and stores it on the model, so later
    // update, delete or exists calls find the same row.
    model.setId(id.longValue());
  }

  @Override
  public Number getAutoIncrementingId(AppUsageEntity model) {
    return model.getId();
  }

  @Override
  public String getAutoIncrementingColumnName() {
    // Must name the same column as the AUTOINCREMENT key in getCreationQuery.
    return "id";
  }

  @Override
  public ModelSaver<AppUsageEntity> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public void bindToInsertValues(ContentValues values, AppUsageEntity model) {
    values.put("`startDate`", model.getStartDate());
    values.put("`endDate`", model.getEndDate());
    values.put("`usageTime`", model.getUsageTime());
    values.put("`launches`", model.getLaunches());
    values.put("`send`", model.getSend());
    // With no app set, `app_id` is stored as NULL, which loadFromCursor later reads back as a null
    // app.
    if (model.getApp() != null) {
      values.put("`app_id`", model.getApp().getId());
    } else {
      values.putNull("`app_id`");
    }
  }

  @Override
  public void bindToContentValues(ContentValues values, AppUsageEntity model) {
    // Adds `id` ahead of the insert values, giving the full seven-column set.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, AppUsageEntity model, int start) {
    // All five value columns are INTEGER and bound with bindLong. start shifts every position:
    // with start 1, startDate moves from 1 to 2 and app_id from 6 to 7.
    statement.bindLong(1 + start, model.getStartDate());
    statement.bindLong(2 + start, model.getEndDate());
    statement.bindLong(3 + start, model.getUsageTime());
    statement.bindLong(4 + start, model.getLaunches());
    statement.bindLong(5 + start, model.getSend());
    if (model.getApp() != null) {
      statement.bindLong(6 + start, model.getApp().getId());
    } else {
      statement.bindNull(6 + start);
    }
  }

  @Override
  public void bindToStatement(DatabaseStatement statement, AppUsageEntity model) {
    // The offset of 1 leaves position 1 free for id in the seven-placeholder compiled insert.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, AppUsageEntity model) {
    // Positions 1 to 7 feed the SET list in column order.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getStartDate());
    statement.bindLong(3, model.getEndDate());
    statement.bindLong(4, model.getUsageTime());
    statement.bindLong(5, model.getLaunches());
    statement.bindLong(6, model.getSend());
    if (model.getApp() != null) {
      statement.bindLong(7, model.getApp().getId());
    } else {
      statement.bindNull(7);
    }
    // Position 8 is the WHERE key, so the model's current id selects the row being rewritten.
    statement.bindLong(8, model.getId());
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, AppUsageEntity model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public String getInsertStatementQuery() {
    return "INSERT INTO `AppUsageEntity`(`startDate`,`endDate`,`usageTime`,`launches`,`send`,`app_id`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public String getCompiledStatementQuery() {
    return "INSERT INTO `AppUsageEntity`(`id`,`startDate`,`endDate`,`usageTime`,`launches`,`send`,`app_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public String getUpdateStatementQuery() {
    return "UPDATE `AppUsageEntity` SET `id`=?,`startDate`=?,`endDate`=?,`usageTime`=?,`launches`=?,`send`=?,`app_id`=? WHERE `id`=?";
  }

  @Override
  public String getDeleteStatementQuery() {
    return "DELETE FROM `AppUsageEntity` WHERE `id`=?";
  }

  @Override
  public String getCreationQuery() {
    // `app_id` references the `id` of the AppEntity table, whose name is looked up through
    // FlowManager rather than fixed here.
    return "CREATE TABLE IF NOT EXISTS `AppUsageEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `startDate` INTEGER, `endDate` INTEGER, `usageTime` INTEGER, `launches` INTEGER, `send` INTEGER, `app_id` INTEGER, FOREIGN KEY(`app_id`) REFERENCES " + FlowManager.getTableName(AppEntity.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, AppUsageEntity model) {
    // Missing or NULL numeric columns load as the cursor's default value instead of throwing.
    model.setId(cursor.getLongOrDefault("id"));
    model.setStartDate(cursor.getLongOrDefault("startDate"));
    model.setEndDate(cursor.getLongOrDefault("endDate"));
    model.setUsageTime(cursor.getLongOrDefault("usageTime"));
    model.setLaunches(cursor.getLongOrDefault("launches"));
    model.setSend(cursor.getLongOrDefault("send"));
    int index_app_id = cursor.getColumnIndex("app_id");
    // Index -1 means the cursor has no app_id column; that case and a NULL value both leave the
    // app null without querying.
    if(index_app_id != -1 && !cursor.isNull(index_app_id)) {
      // Runs a separate select for the AppEntity with this id, so loading many rows costs one
      // extra query for each row that has an app. If no such row exists, querySingle returns null.
      model.setApp(SQLite.select()
      .from(AppEntity.class)
      .where(AppEntity_Table.id.eq(cursor.getLong(index_app_id)))
      .querySingle());
    } else {
      model.setApp(null);
    }
  }

  @Override
  public boolean exists(AppUsageEntity model, DatabaseWrapper wrapper) {
    // The id check short-circuits: a model with id 0 reports false before any database access,
    // while a positive id triggers a count query on this table through the wrapper passed in.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(AppUsageEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);}

  @Override
  public OperatorGroup getPrimaryConditionClause(AppUsageEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matching on id alone is enough because it is the table's only primary key column.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
