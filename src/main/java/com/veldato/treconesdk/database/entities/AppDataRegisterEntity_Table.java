/*
 * Maps AppDataRegisterEntity objects to and from the AppDataRegisterEntity SQLite table for
 * DBFlow. It holds the column properties used in queries, binds model fields into the insert,
 * update and delete SQL it supplies, and rebuilds models from cursor rows. The id column is
 * auto-incremented, so inserts go through AutoIncrementModelSaver with the insert query that has
 * no id, and the assigned id is written back through updateAutoIncrement. Each row links to an
 * AppEntity by app_id: saving stores only the linked app's id, while loading runs a second query
 * through AppEntity_Table to fetch the whole AppEntity.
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

public final class AppDataRegisterEntity_Table extends ModelAdapter<AppDataRegisterEntity> {
    public static final Property<Long> id = new Property<>(AppDataRegisterEntity.class, "id");
    public static final Property<Long> date = new Property<>(AppDataRegisterEntity.class, "date");
    public static final Property<String> type = new Property<>(AppDataRegisterEntity.class, "type");
    public static final Property<Boolean> roaming = new Property<>(AppDataRegisterEntity.class, "roaming");
    public static final Property<Long> transmit = new Property<>(AppDataRegisterEntity.class, "transmit");
    public static final Property<Long> received = new Property<>(AppDataRegisterEntity.class, "received");
    public static final Property<Long> send = new Property<>(AppDataRegisterEntity.class, "send");
    public static final Property<Long> app_id = new Property<>(AppDataRegisterEntity.class, "app_id");
    /**
     * The order matches the column order of the compiled insert query and the creation query, so
     * keep them aligned when a column is added.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, date, type, roaming, transmit, received, send, app_id};

    public AppDataRegisterEntity_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<AppDataRegisterEntity> getModelClass() {
        return AppDataRegisterEntity.class;
    }

    public final String getTableName() {
        return "`AppDataRegisterEntity`";
    }

    public final AppDataRegisterEntity newInstance() {
        return new AppDataRegisterEntity();
    }

    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both date and `date` reach the same
        // case. Any other name, including a column of another table, throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {

            case "`id`":
                return id;

            case "`date`":
                return date;

            case "`type`":
                return type;

            case "`roaming`":
                return roaming;

            case "`transmit`":
                return transmit;

            case "`received`":
                return received;

            case "`send`":
                return send;

            case "`app_id`":
                return app_id;

            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }

    public final void updateAutoIncrement(AppDataRegisterEntity model, Number id) {
        // Called after an auto-increment insert with the row id SQLite assigned; longValue
        // converts whichever Number type arrives.
        model.setId(id.longValue());
    }

    public final Number getAutoIncrementingId(AppDataRegisterEntity model) {
        return model.getId();
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final ModelSaver<AppDataRegisterEntity> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final void bindToInsertValues(ContentValues values, AppDataRegisterEntity model) {
        // No id here, because the insert leaves it out and AUTOINCREMENT assigns one. Roaming is
        // stored as 1 or 0 since SQLite has no boolean type, and a null app becomes a NULL app_id
        // instead of an exception.
        values.put("`date`", model.getDate());
        values.put("`type`", model.getType());
        values.put("`roaming`", model.isRoaming() ? 1 : 0);
        values.put("`transmit`", model.getTransmit());
        values.put("`received`", model.getReceived());
        values.put("`send`", model.getSend());
        if (model.getApp() != null) {
            values.put("`app_id`", model.getApp().getId());
        } else {
            values.putNull("`app_id`");
        }

    }

    public final void bindToContentValues(ContentValues values, AppDataRegisterEntity model) {
        // The full-row values put the id first, then reuse the insert binding for the remaining
        // seven columns.
        values.put("`id`", model.getId());
        this.bindToInsertValues(values, model);
    }

    public final void bindToInsertStatement(DatabaseStatement statement, AppDataRegisterEntity model, int start) {
        // Positions are offset by start. With start 0 the seven values fill placeholders 1 to 7 of
        // the insert query that has no id; bindToStatement passes start 1, so date lands at 2 and
        // app_id at 8, after the id at 1.
        statement.bindLong(start + 1, model.getDate());
        statement.bindStringOrNull(start + 2, model.getType());
        statement.bindLong(start + 3, (long) (model.isRoaming() ? 1 : 0));
        statement.bindLong(start + 4, model.getTransmit());
        statement.bindLong(start + 5, model.getReceived());
        statement.bindLong(start + 6, model.getSend());
        if (model.getApp() != null) {
            statement.bindLong(start + 7, model.getApp().getId());
        } else {
            statement.bindNull(start + 7);
        }

    }

    public final void bindToStatement(DatabaseStatement statement, AppDataRegisterEntity model) {
        statement.bindLong(1, model.getId());
        this.bindToInsertStatement(statement, model, 1);
    }

    public final void bindToUpdateStatement(DatabaseStatement statement, AppDataRegisterEntity model) {
        // Nine placeholders: the id goes at 1 for the SET list and again at 9 for the WHERE
        // clause, so the row is matched by its current id and keeps it.
        statement.bindLong(1, model.getId());
        statement.bindLong(2, model.getDate());
        statement.bindStringOrNull(3, model.getType());
        statement.bindLong(4, model.isRoaming() ? 1 : 0);
        statement.bindLong(5, model.getTransmit());
        statement.bindLong(6, model.getReceived());
        statement.bindLong(7, model.getSend());
        if (model.getApp() != null) {
            statement.bindLong(8, model.getApp().getId());
        } else {
            statement.bindNull(8);
        }
        statement.bindLong(9, model.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, AppDataRegisterEntity model) {
        statement.bindLong(1, model.getId());
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `AppDataRegisterEntity`(`date`,`type`,`roaming`,`transmit`,`received`,`send`,`app_id`) VALUES (?,?,?,?,?,?,?)";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `AppDataRegisterEntity`(`id`,`date`,`type`,`roaming`,`transmit`,`received`,`send`,`app_id`) VALUES (?,?,?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `AppDataRegisterEntity` SET `id`=?,`date`=?,`type`=?,`roaming`=?,`transmit`=?,`received`=?,`send`=?,`app_id`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `AppDataRegisterEntity` WHERE `id`=?";
    }

    public final String getCreationQuery() {
        // The app_id clause uses NO ACTION for update and delete, so removing an AppEntity does
        // not touch rows here that point at its id. The referenced table name is taken from
        // FlowManager instead of being written out.
        return "CREATE TABLE IF NOT EXISTS `AppDataRegisterEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER, `type` TEXT, `roaming` INTEGER, `transmit` INTEGER, `received` INTEGER, `send` INTEGER, `app_id` INTEGER, FOREIGN KEY(`app_id`) REFERENCES " + FlowManager.getTableName(AppEntity.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    public final void loadFromCursor(FlowCursor cursor, AppDataRegisterEntity model) {
        // The OrDefault readers return a default when a column is absent or NULL, so a query that
        // selects only some columns still yields a model.
        model.setId(cursor.getLongOrDefault("id"));
        model.setDate(cursor.getLongOrDefault("date"));
        model.setType(cursor.getStringOrDefault("type"));
        // getColumnIndex gives -1 when the column is not in the cursor; in that case, and when the
        // value is NULL, roaming loads as false.
        int indexRoaming = cursor.getColumnIndex("roaming");
        if (indexRoaming != -1 && !cursor.isNull(indexRoaming)) {
            model.setRoaming(cursor.getBoolean(indexRoaming));
        } else {
            model.setRoaming(false);
        }
        model.setTransmit(cursor.getLongOrDefault("transmit"));
        model.setReceived(cursor.getLongOrDefault("received"));
        model.setSend(cursor.getLongOrDefault("send"));
        int indexAppId = cursor.getColumnIndex("app_id");
        // Each row with an app_id triggers its own select on AppEntity, so loading n rows costs up
        // to n extra queries. A missing or NULL app_id sets app to null without querying.
        if (indexAppId != -1 && !cursor.isNull(indexAppId)) {
            model.setApp(SQLite.select().from(AppEntity.class).where()
                    .and(AppEntity_Table.id.eq(cursor.getLong(indexAppId)))
                    .querySingle());
        } else {
            model.setApp(null);
        }

    }

    public final boolean exists(AppDataRegisterEntity model, DatabaseWrapper wrapper) {
        // An id of zero or below means the model was never saved, so the count query is skipped.
        // Otherwise the row counts as existing if one row matches its id.
        return model.getId() > 0L && SQLite.selectCountOf().from(AppDataRegisterEntity.class).where(this.getPrimaryConditionClause(model)).hasData(wrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(AppDataRegisterEntity model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }
}
