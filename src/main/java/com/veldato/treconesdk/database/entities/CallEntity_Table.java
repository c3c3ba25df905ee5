/*
 * Maps CallEntity objects to and from the SQLite table `CallEntity` through the DBFlow
 * ModelAdapter contract. The static Property constants name each column, and getProperty and
 * getPrimaryConditionClause both use them. Each bind method writes model fields into `?`
 * placeholders in the same order as the matching SQL string, so a column added, removed or moved
 * must change the Property, ALL_COLUMN_PROPERTIES, the binders, the SQL strings and loadFromCursor
 * together. The `id` column is an autoincrement key: the insert paths leave it out, and the saver
 * writes the new key back into the model.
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

public final class CallEntity_Table extends ModelAdapter<CallEntity> {

    /**
     *  id
     */
    public static final Property<Integer> id = new Property<>(CallEntity.class, "id");

    /**
     *  date
     */
    public static final Property<Long> date = new Property<>(CallEntity.class, "date");

    /**
     *  phoneNumber
     */
    public static final Property<String> phoneNumber = new Property<>(CallEntity.class, "phoneNumber");

    /**
     *  duration
     */
    public static final Property<Integer> duration = new Property<>(CallEntity.class, "duration");

    /**
     *  roaming
     */
    public static final Property<Boolean> roaming = new Property<>(CallEntity.class, "roaming");

    /**
     *  mcc
     */
    public static final Property<Integer> mcc = new Property<>(CallEntity.class, "mcc");

    /**
     *  callType
     */
    public static final Property<Integer> callType = new Property<>(CallEntity.class, "callType");

    /**
     * Same order as the columns in getCreationQuery and getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, date, phoneNumber, duration, roaming, mcc,
    callType};

    public CallEntity_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CallEntity> getModelClass() {
        return CallEntity.class;
    }

    @Override
    public final String getTableName() {
        // Returned already backticked, so callers can splice it straight into SQL.
        return "`CallEntity`";
    }

    @Override
    public final CallEntity newInstance() {
        return new CallEntity();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Property getProperty(String columnName) {
        // Quoting first means both "date" and "`date`" reach the same case.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`date`": {
                return date;
            }
            case "`phoneNumber`": {
                return phoneNumber;
            }
            case "`duration`": {
                return duration;
            }
            case "`roaming`": {
                return roaming;
            }
            case "`mcc`": {
                return mcc;
            }
            case "`callType`": {
                return callType;
            }
            default: {
                // A column from another table lands here rather than returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void updateAutoIncrement(CallEntity model, Number id) {
        // intValue() narrows the key the database hands back; a row id above Integer.MAX_VALUE
        // would not survive this conversion.
        model.setId(id.intValue());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Number getAutoIncrementingId(CallEntity model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    @SuppressWarnings("unchecked")
    public final ModelSaver<CallEntity> createSingleModelSaver() {
        // A saver for autoincrement tables, which reads and writes the key through
        // getAutoIncrementingId and updateAutoIncrement.
        return new AutoIncrementModelSaver<CallEntity>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues,
                                         CallEntity model) {

        // `id` is left out so SQLite's AUTOINCREMENT assigns it when these values are inserted.
        contentValues.put("`date`", model.getDate());
        contentValues.put("`phoneNumber`", model.getPhoneNumber());
        contentValues.put("`duration`", model.getDuration());
        // SQLite has no boolean type, so roaming is stored as 1 or 0; loadFromCursor turns it back
        // into a boolean.
        contentValues.put("`roaming`", (model.isRoaming()) ? 1 : 0);
        contentValues.put("`mcc`", model.getMcc());
        contentValues.put("`callType`", model.getCallType());
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues,
                                          CallEntity model) {

        // Puts `id` first, then the shared insert columns, for writes that must keep the existing
        // key.
        contentValues.put("`id`", model.getId());
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
                                            CallEntity model, int start) {
        // `start` shifts every index: with start 0 the six values fill placeholders 1 to 6 of
        // getInsertStatementQuery.
        statement.bindLong(1 + start, model.getDate());
        // A null phone number is bound as SQL NULL instead of throwing.
        statement.bindStringOrNull(2 + start, model.getPhoneNumber());
        statement.bindLong(3 + start, model.getDuration());
        statement.bindLong(4 + start, (model.isRoaming()) ? 1L : 0L);
        statement.bindLong(5 + start, model.getMcc());
        statement.bindLong(6 + start, model.getCallType());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement,
                                      CallEntity model) {

        // `id` takes placeholder 1 and the rest start at offset 1, so date goes to 2 and callType
        // to 7, which fills all seven placeholders of getCompiledStatementQuery.
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
                                            CallEntity model) {

        // Placeholders 1 to 7 are the SET list and 8 is the WHERE key; both get the same id, so a
        // model with id 5 rewrites row 5 and keeps its key.
        statement.bindLong(1, model.getId());
        statement.bindLong(2, model.getDate());
        statement.bindStringOrNull(3, model.getPhoneNumber());
        statement.bindLong(4, model.getDuration());
        statement.bindLong(5, (model.isRoaming()) ? 1L : 0L);
        statement.bindLong(6, model.getMcc());
        statement.bindLong(7, model.getCallType());
        statement.bindLong(8, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement,
                                            CallEntity model) {

        // The only placeholder in getDeleteStatementQuery is the key.
        statement.bindLong(1, model.getId());
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `CallEntity`(`date`,`phoneNumber`,`duration`,`roaming`,`mcc`,`callType`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `CallEntity`(`id`,`date`,`phoneNumber`,`duration`,`roaming`,`mcc`,`callType`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `CallEntity` SET `id`=?,`date`=?,`phoneNumber`=?,`duration`=?,`roaming`=?,`mcc`=?,`callType`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CallEntity` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes a repeated call harmless; roaming is declared INTEGER to hold the
        // 1/0 form.
        return "CREATE TABLE IF NOT EXISTS `CallEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER, `phoneNumber` TEXT, `duration` INTEGER, `roaming` INTEGER, `mcc` INTEGER, `callType` INTEGER)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor,
                                     CallEntity model) {

        // The OrDefault getters give a default value instead of failing when a column is absent
        // from the cursor or NULL.
        model.setId(cursor.getIntOrDefault("id"));
        model.setDate(cursor.getLongOrDefault("date"));
        model.setPhoneNumber(cursor.getStringOrDefault("phoneNumber"));
        model.setDuration(cursor.getIntOrDefault("duration"));
        // getColumnIndex returns -1 when the column is not in the projection; that case and a NULL
        // value both end up as not roaming.
        int index_roaming = cursor.getColumnIndex("roaming");
        if(index_roaming != -1 && !cursor.isNull(index_roaming)) {
            model.setRoaming(cursor.getBoolean(index_roaming));
        } else {
            model.setRoaming(false);
        }
        model.setMcc(cursor.getIntOrDefault("mcc"));
        model.setCallType(cursor.getIntOrDefault("callType"));
    }

    @Override
    public final boolean exists(CallEntity model,
                                DatabaseWrapper wrapper) {

        // A model whose id is 0 or below is treated as unsaved and gives false without a query;
        // only a positive id leads to a COUNT on the key.
        return model.getId() > 0
                && SQLite.selectCountOf()
                .from(CallEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(CallEntity model) {
        // Matches on `id` alone, the table's only key column.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }
}
