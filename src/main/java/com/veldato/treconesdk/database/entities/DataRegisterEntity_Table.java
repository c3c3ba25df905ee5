/*
 * Maps DataRegisterEntity objects to and from the SQLite table `DataRegisterEntity` through the
 * DBFlow ModelAdapter contract. The Property constants describe six columns and serve both name
 * lookup and the primary-key WHERE clause. Every binder fills `?` placeholders in the column order
 * of its matching SQL string, so a schema change must be made in the properties,
 * ALL_COLUMN_PROPERTIES, the binders, the queries and loadFromCursor together. The long `id` comes
 * from AUTOINCREMENT, and roaming is stored as an integer 1 or 0.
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

public final class DataRegisterEntity_Table extends ModelAdapter<DataRegisterEntity> {

    /**
     *  id
     */
    public static final Property<Long> id = new Property<>(DataRegisterEntity.class, "id");

    /**
     *  date
     */
    public static final Property<Long> date = new Property<>(DataRegisterEntity.class, "date");

    /**
     *  type
     */
    public static final Property<String> type = new Property<>(DataRegisterEntity.class, "type");

    /**
     *  roaming
     */
    public static final Property<Boolean> roaming = new Property<>(DataRegisterEntity.class, "roaming");

    /**
     *  transmit
     */
    public static final Property<Long> transmit = new Property<>(DataRegisterEntity.class, "transmit");

    /**
     *  received
     */
    public static final Property<Long> received = new Property<>(DataRegisterEntity.class, "received");

    /**
     * Kept in the same order as the columns of getCreationQuery and getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, date, type, roaming, transmit, received};

    public DataRegisterEntity_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<DataRegisterEntity> getModelClass() {
        return DataRegisterEntity.class;
    }

    @Override
    public final String getTableName() {
        // Already backticked for direct use in SQL.
        return "`DataRegisterEntity`";
    }

    @Override
    public final DataRegisterEntity newInstance() {
        return new DataRegisterEntity();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Property getProperty(String columnName) {
        // Quoting first means "type" and "`type`" reach the same case.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`date`": {
                return date;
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
            default: {
                // Names from other tables are rejected here instead of mapped to null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void updateAutoIncrement(DataRegisterEntity model, Number id) {
        // longValue() keeps the whole 64-bit key, so large row ids are not narrowed.
        model.setId(id.longValue());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Number getAutoIncrementingId(DataRegisterEntity model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    @SuppressWarnings("unchecked")
    public final ModelSaver<DataRegisterEntity> createSingleModelSaver() {
        // Saver for autoincrement tables, which works through getAutoIncrementingId and
        // updateAutoIncrement.
        return new AutoIncrementModelSaver<DataRegisterEntity>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues,
                                         DataRegisterEntity model) {

        // `id` is omitted so SQLite assigns it on insert.
        contentValues.put("`date`", model.getDate());
        contentValues.put("`type`", model.getType());
        // Stored as 1 or 0 because SQLite has no boolean; loadFromCursor converts it back.
        contentValues.put("`roaming`", (model.isRoaming()) ? 1 : 0);
        contentValues.put("`transmit`", model.getTransmit());
        contentValues.put("`received`", model.getReceived());
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues,
                                          DataRegisterEntity model) {

        // Writes the current key first, then the shared columns, for paths that keep the id.
        contentValues.put("`id`", model.getId());
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
                                            DataRegisterEntity model, int start) {
        // `start` offsets each index: with start 0 the five values fill placeholders 1 to 5 of
        // getInsertStatementQuery.
        statement.bindLong(1 + start, model.getDate());
        // A null type is bound as SQL NULL; the other fields are primitives bound with bindLong.
        statement.bindStringOrNull(2 + start, model.getType());
        statement.bindLong(3 + start, (model.isRoaming()) ? 1L : 0L);
        statement.bindLong(4 + start, model.getTransmit());
        statement.bindLong(5 + start, model.getReceived());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement,
                                      DataRegisterEntity model) {

        // Key at 1 and the other fields from offset 1, so date goes to 2 and received to 6, which
        // fills the six placeholders of getCompiledStatementQuery.
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
                                            DataRegisterEntity model) {

        // Indexes 1 to 6 set the columns and 7 is the WHERE key; because both carry the same id,
        // the row keeps its key.
        statement.bindLong(1, model.getId());
        statement.bindLong(2, model.getDate());
        statement.bindStringOrNull(3, model.getType());
        statement.bindLong(4, (model.isRoaming()) ? 1L : 0L);
        statement.bindLong(5, model.getTransmit());
        statement.bindLong(6, model.getReceived());
        statement.bindLong(7, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement,
                                            DataRegisterEntity model) {

        // The delete query's only placeholder is the key.
        statement.bindLong(1, model.getId());
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `DataRegisterEntity`(`date`,`type`,`roaming`,`transmit`,`received`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `DataRegisterEntity`(`id`,`date`,`type`,`roaming`,`transmit`,`received`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `DataRegisterEntity` SET `id`=?,`date`=?,`type`=?,`roaming`=?,`transmit`=?,`received`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `DataRegisterEntity` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeated creation a no-op; roaming is INTEGER to hold the 1/0 form.
        return "CREATE TABLE IF NOT EXISTS `DataRegisterEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER, `type` TEXT, `roaming` INTEGER, `transmit` INTEGER, `received` INTEGER)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor,
                                     DataRegisterEntity model) {

        // OrDefault getters return a default when a column is missing or NULL instead of throwing.
        model.setId(cursor.getLongOrDefault("id"));
        model.setDate(cursor.getLongOrDefault("date"));
        model.setType(cursor.getStringOrDefault("type"));
        // -1 means the cursor lacks the column; that case and a NULL value both leave roaming
        // false.
        int index_roaming = cursor.getColumnIndex("roaming");
        if(index_roaming != -1 && !cursor.isNull(index_roaming)) {
            model.setRoaming(cursor.getBoolean(index_roaming));
        } else {
            model.setRoaming(false);
        }
        model.setTransmit(cursor.getLongOrDefault("transmit"));
        model.setReceived(cursor.getLongOrDefault("received"));
    }

    @Override
    public final boolean exists(DataRegisterEntity model,
                                DatabaseWrapper wrapper) {

        // Ids of 0 or below give false without touching the database; only a positive id leads to
        // a COUNT query on the key.
        return model.getId() > 0
                && SQLite.selectCountOf()
                .from(DataRegisterEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DataRegisterEntity model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Restricts to `id`, the table's sole key.
        clause.and(id.eq(model.getId()));
        return clause;
    }
}
