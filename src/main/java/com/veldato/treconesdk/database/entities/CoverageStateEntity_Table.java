/*
 * Maps CoverageStateEntity objects to and from the SQLite table `CoverageStateEntity` through the
 * DBFlow ModelAdapter interface. The static Property constants describe the eight columns, and the
 * lookup and primary-key clause methods reuse them. Each bind method fills `?` placeholders in
 * exactly the column order of its SQL string, so any schema change has to be mirrored in the
 * properties, ALL_COLUMN_PROPERTIES, the binders, the queries and loadFromCursor. The long `id` is
 * assigned by SQLite AUTOINCREMENT and copied back into the model after an insert.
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

public final class CoverageStateEntity_Table extends ModelAdapter<CoverageStateEntity> {

    /**
     *  id
     */
    public static final Property<Long> id = new Property<>(CoverageStateEntity.class, "id");

    /**
     *  date
     */
    public static final Property<Long> date = new Property<>(CoverageStateEntity.class, "date");

    /**
     *  state
     */
    public static final Property<String> state = new Property<>(CoverageStateEntity.class, "state");

    /**
     *  type
     */
    public static final Property<String> type = new Property<>(CoverageStateEntity.class, "type");

    /**
     *  subtype
     */
    public static final Property<String> subtype = new Property<>(CoverageStateEntity.class, "subtype");

    /**
     *  reason
     */
    public static final Property<String> reason = new Property<>(CoverageStateEntity.class, "reason");

    /**
     *  extraInfo
     */
    public static final Property<String> extraInfo = new Property<>(CoverageStateEntity.class, "extraInfo");

    /**
     *  send
     */
    public static final Property<Long> send = new Property<>(CoverageStateEntity.class, "send");

    /**
     * Follows the column order used by getCreationQuery and getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, date, state, type, subtype, reason, extraInfo,
    send};

    public CoverageStateEntity_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CoverageStateEntity> getModelClass() {
        return CoverageStateEntity.class;
    }

    @Override
    public final String getTableName() {
        // Backticks are part of the returned name, ready for use in SQL.
        return "`CoverageStateEntity`";
    }

    @Override
    public final CoverageStateEntity newInstance() {
        return new CoverageStateEntity();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Property getProperty(String columnName) {
        // After quoting, "state" and "`state`" fall into the same case.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`date`": {
                return date;
            }
            case "`state`": {
                return state;
            }
            case "`type`": {
                return type;
            }
            case "`subtype`": {
                return subtype;
            }
            case "`reason`": {
                return reason;
            }
            case "`extraInfo`": {
                return extraInfo;
            }
            case "`send`": {
                return send;
            }
            default: {
                // Any name outside these eight columns is rejected, not mapped to null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void updateAutoIncrement(CoverageStateEntity model, Number id) {
        // longValue() keeps the full 64-bit key from the database, so no narrowing happens.
        model.setId(id.longValue());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Number getAutoIncrementingId(CoverageStateEntity model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    @SuppressWarnings("unchecked")
    public final ModelSaver<CoverageStateEntity> createSingleModelSaver() {
        // The autoincrement saver pairs with getAutoIncrementingId and updateAutoIncrement to
        // manage the key.
        return new AutoIncrementModelSaver<CoverageStateEntity>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues,
                                         CoverageStateEntity model) {

        // `id` is absent from this set, so an insert built from it lets SQLite choose the key.
        contentValues.put("`date`", model.getDate());
        // The text columns accept null strings, which are stored as NULL.
        contentValues.put("`state`", model.getState());
        contentValues.put("`type`", model.getType());
        contentValues.put("`subtype`", model.getSubtype());
        contentValues.put("`reason`", model.getReason());
        contentValues.put("`extraInfo`", model.getExtraInfo());
        contentValues.put("`send`", model.getSend());
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues,
                                          CoverageStateEntity model) {

        // Adds the existing key ahead of the shared columns for writes that keep the current id.
        contentValues.put("`id`", model.getId());
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
                                            CoverageStateEntity model, int start) {
        // Indexes are offset by `start`: with start 0 the seven values fill placeholders 1 to 7 of
        // getInsertStatementQuery.
        statement.bindLong(1 + start, model.getDate());
        // The five text fields go through bindStringOrNull, so null fields are stored as SQL NULL.
        statement.bindStringOrNull(2 + start, model.getState());
        statement.bindStringOrNull(3 + start, model.getType());
        statement.bindStringOrNull(4 + start, model.getSubtype());
        statement.bindStringOrNull(5 + start, model.getReason());
        statement.bindStringOrNull(6 + start, model.getExtraInfo());
        // send is a primitive long bound directly, with no null case.
        statement.bindLong(7 + start, model.getSend());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement,
                                      CoverageStateEntity model) {

        // Key at placeholder 1 and the other fields from offset 1, so date lands at 2 and send at
        // 8, which fills the eight placeholders of getCompiledStatementQuery.
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
                                            CoverageStateEntity model) {

        // Placeholders 1 to 8 are the SET list and 9 is the WHERE key; binding the same id twice
        // keeps the row's key unchanged.
        statement.bindLong(1, model.getId());
        statement.bindLong(2, model.getDate());
        statement.bindStringOrNull(3, model.getState());
        statement.bindStringOrNull(4, model.getType());
        statement.bindStringOrNull(5, model.getSubtype());
        statement.bindStringOrNull(6, model.getReason());
        statement.bindStringOrNull(7, model.getExtraInfo());
        statement.bindLong(8, model.getSend());
        statement.bindLong(9, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement,
                                            CoverageStateEntity model) {

        // Fills the single WHERE placeholder of the delete query.
        statement.bindLong(1, model.getId());
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `CoverageStateEntity`(`date`,`state`,`type`,`subtype`,`reason`,`extraInfo`,`send`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `CoverageStateEntity`(`id`,`date`,`state`,`type`,`subtype`,`reason`,`extraInfo`,`send`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `CoverageStateEntity` SET `id`=?,`date`=?,`state`=?,`type`=?,`subtype`=?,`reason`=?,`extraInfo`=?,`send`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CoverageStateEntity` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run again on an existing database without error.
        return "CREATE TABLE IF NOT EXISTS `CoverageStateEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER, `state` TEXT, `type` TEXT, `subtype` TEXT, `reason` TEXT, `extraInfo` TEXT, `send` INTEGER)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor,
                                     CoverageStateEntity model) {

        // Every column here is read with an OrDefault getter, so a missing or NULL column gives a
        // default instead of an exception.
        model.setId(cursor.getLongOrDefault("id"));
        model.setDate(cursor.getLongOrDefault("date"));
        model.setState(cursor.getStringOrDefault("state"));
        model.setType(cursor.getStringOrDefault("type"));
        model.setSubtype(cursor.getStringOrDefault("subtype"));
        model.setReason(cursor.getStringOrDefault("reason"));
        model.setExtraInfo(cursor.getStringOrDefault("extraInfo"));
        model.setSend(cursor.getLongOrDefault("send"));
    }

    @Override
    public final boolean exists(CoverageStateEntity model,
                                DatabaseWrapper wrapper) {

        // An id of 0 or below counts as never saved and returns false at once; only a positive id
        // runs a COUNT query on the key.
        return model.getId() > 0
                && SQLite.selectCountOf()
                .from(CoverageStateEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(CoverageStateEntity model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The key clause covers `id` only.
        clause.and(id.eq(model.getId()));
        return clause;
    }
}
