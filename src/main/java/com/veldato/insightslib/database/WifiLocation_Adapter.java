/*
 * Maps WifiLocation objects to and from the `WifiLocation` SQLite table through DBFlow's
 * ModelAdapter: it supplies the table's creation SQL and two insert SQL strings, binds model
 * fields into ContentValues or prepared statements, and fills models back from a Cursor. One
 * insert form leaves out `id` so SQLite assigns it (18 placeholders), the other writes `id`
 * explicitly (19 placeholders), and bindToInsertStatement serves both through its start offset.
 * The column order in the SQL strings, the ContentValues keys and the bind indexes must stay in
 * step, so adding or moving a column means editing every one of them together.
 */
package com.veldato.insightslib.database;

public final class WifiLocation_Adapter extends com.raizlabs.android.dbflow.structure.ModelAdapter<com.veldato.insightslib.database.WifiLocation> {

    public WifiLocation_Adapter(com.raizlabs.android.dbflow.config.DatabaseHolder holder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }


    @Override
    public final java.lang.Class<com.veldato.insightslib.database.WifiLocation> getModelClass() {
        return com.veldato.insightslib.database.WifiLocation.class;
    }

    @Override
    public final java.lang.String getTableName() {
        // The backticks quote the name as an SQL identifier, matching the quoting in the query
        // strings below.
        return "`WifiLocation`";
    }


    @Override
    public final void updateAutoIncrement(com.veldato.insightslib.database.WifiLocation model, java.lang.Number id) {
        // Accepts any Number and narrows it with longValue, so an Integer 42 or a Long 42 both
        // store 42L in the id field.
        model.id = id.longValue();
    }

    @Override
    public final java.lang.Number getAutoIncrementingId(com.veldato.insightslib.database.WifiLocation model) {
        // The id is autoboxed; the column name reported below must match the `id` column in
        // getCreationQuery.
        return model.id;
    }

    @Override
    public final java.lang.String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties() {
        // The column list is delegated to WifiLocation_Table, so the field set is defined there
        // and not in this adapter.
        return com.veldato.insightslib.database.WifiLocation_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(android.content.ContentValues values, com.veldato.insightslib.database.WifiLocation model) {

        // `id` is left out here so the row key comes from SQLite's AUTOINCREMENT;
        // bindToContentValues adds it when it is wanted.
        values.put(com.veldato.insightslib.database.WifiLocation_Table.latitude.getCursorKey(), model.latitude);
        values.put(com.veldato.insightslib.database.WifiLocation_Table.longitude.getCursorKey(), model.longitude);
        // Null strings get an explicit putNull, so the key is still present with a NULL value
        // instead of being absent from the ContentValues.
        if (model.provider != null) {
            values.put(com.veldato.insightslib.database.WifiLocation_Table.provider.getCursorKey(), model.provider);
        } else {
            values.putNull(com.veldato.insightslib.database.WifiLocation_Table.provider.getCursorKey());
        }

        values.put(com.veldato.insightslib.database.WifiLocation_Table.accuracy.getCursorKey(), model.accuracy);
        values.put(com.veldato.insightslib.database.WifiLocation_Table.speed.getCursorKey(), model.speed);
        values.put(com.veldato.insightslib.database.WifiLocation_Table.altitude.getCursorKey(), model.altitude);
        values.put(com.veldato.insightslib.database.WifiLocation_Table.date.getCursorKey(), model.date);
        values.put(com.veldato.insightslib.database.WifiLocation_Table.hourOfDay.getCursorKey(), model.hourOfDay);
        if (model.isp != null) {
            values.put(com.veldato.insightslib.database.WifiLocation_Table.isp.getCursorKey(), model.isp);
        } else {
            values.putNull(com.veldato.insightslib.database.WifiLocation_Table.isp.getCursorKey());
        }

        if (model.wifiName != null) {
            values.put(com.veldato.insightslib.database.WifiLocation_Table.wifiName.getCursorKey(), model.wifiName);
        } else {
            values.putNull(com.veldato.insightslib.database.WifiLocation_Table.wifiName.getCursorKey());
        }

        values.put(com.veldato.insightslib.database.WifiLocation_Table.signalLevel.getCursorKey(), model.signalLevel);
        values.put(com.veldato.insightslib.database.WifiLocation_Table.cellid.getCursorKey(), model.cellid);
        values.put(com.veldato.insightslib.database.WifiLocation_Table.lac.getCursorKey(), model.lac);
        values.put(com.veldato.insightslib.database.WifiLocation_Table.mcc.getCursorKey(), model.mcc);
        values.put(com.veldato.insightslib.database.WifiLocation_Table.mnc.getCursorKey(), model.mnc);
        if (model.postalCode != null) {
            values.put(com.veldato.insightslib.database.WifiLocation_Table.postalCode.getCursorKey(), model.postalCode);
        } else {
            values.putNull(com.veldato.insightslib.database.WifiLocation_Table.postalCode.getCursorKey());
        }

        if (model.bssid != null) {
            values.put(com.veldato.insightslib.database.WifiLocation_Table.bssid.getCursorKey(), model.bssid);
        } else {
            values.putNull(com.veldato.insightslib.database.WifiLocation_Table.bssid.getCursorKey());
        }

        // `send` is read back with getLong, so it is the one numeric field here besides date and
        // id handled as a long.
        values.put(com.veldato.insightslib.database.WifiLocation_Table.send.getCursorKey(), model.send);
    }

    @Override
    public final void bindToContentValues(android.content.ContentValues values, com.veldato.insightslib.database.WifiLocation model) {
        // `id` is added ahead of the shared field binding, so these values carry every column of
        // the table.
        values.put(com.veldato.insightslib.database.WifiLocation_Table.id.getCursorKey(), model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, com.veldato.insightslib.database.WifiLocation model, int start) {
        // Each index is position plus start: with start 0, latitude binds to placeholder 1 of the
        // 18-column insert query and send to 18; with start 1 they shift to 2 and 19, leaving
        // placeholder 1 for `id` in the 19-column query.
        statement.bindDouble(1 + start, model.latitude);
        statement.bindDouble(2 + start, model.longitude);
        if (model.provider != null) {
            // Null strings are bound with bindNull rather than bindString, so the column receives
            // SQL NULL.
            statement.bindString(3 + start, model.provider);
        } else {
            statement.bindNull(3 + start);
        }

        // The whole-number fields read back with getInt are bound through bindLong, which widens
        // them without loss.
        statement.bindLong(4 + start, model.accuracy);
        statement.bindLong(5 + start, model.speed);
        statement.bindLong(6 + start, model.altitude);
        statement.bindLong(7 + start, model.date);
        statement.bindLong(8 + start, model.hourOfDay);
        if (model.isp != null) {
            statement.bindString(9 + start, model.isp);
        } else {
            statement.bindNull(9 + start);
        }

        if (model.wifiName != null) {
            statement.bindString(10 + start, model.wifiName);
        } else {
            statement.bindNull(10 + start);
        }

        statement.bindLong(11 + start, model.signalLevel);
        statement.bindLong(12 + start, model.cellid);
        statement.bindLong(13 + start, model.lac);
        statement.bindLong(14 + start, model.mcc);
        statement.bindLong(15 + start, model.mnc);
        if (model.postalCode != null) {
            statement.bindString(16 + start, model.postalCode);
        } else {
            statement.bindNull(16 + start);
        }

        if (model.bssid != null) {
            statement.bindString(17 + start, model.bssid);
        } else {
            statement.bindNull(17 + start);
        }

        // Last placeholder, index 18 plus start; its position must match `send` being last in both
        // insert strings.
        statement.bindLong(18 + start, model.send);
    }

    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, com.veldato.insightslib.database.WifiLocation model) {
        // `id` takes placeholder 1 and the start of 1 shifts every other field up by one, matching
        // getCompiledStatementQuery.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final java.lang.String getInsertStatementQuery() {
        // 18 columns without `id`; the order here is the order bindToInsertStatement uses with
        // start 0.
        return "INSERT INTO `WifiLocation`(`latitude`,`longitude`,`provider`,`accuracy`,`speed`,`altitude`,`date`,`hourOfDay`,`isp`,`wifiName`,`signalLevel`,`cellid`,`lac`,`mcc`,`mnc`,`postalCode`,`bssid`,`send`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final java.lang.String getCompiledStatementQuery() {
        // 19 columns with `id` first; bindToStatement binds it at 1 and the rest from 2 to 19.
        return "INSERT INTO `WifiLocation`(`id`,`latitude`,`longitude`,`provider`,`accuracy`,`speed`,`altitude`,`date`,`hourOfDay`,`isp`,`wifiName`,`signalLevel`,`cellid`,`lac`,`mcc`,`mnc`,`postalCode`,`bssid`,`send`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final java.lang.String getCreationQuery() {
        // IF NOT EXISTS leaves an already created table as it is, so a column added here does not
        // reach an existing database by this statement alone.
        return "CREATE TABLE IF NOT EXISTS `WifiLocation`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`latitude` REAL,`longitude` REAL,`provider` TEXT,`accuracy` INTEGER,`speed` INTEGER,`altitude` INTEGER,`date` INTEGER,`hourOfDay` INTEGER,`isp` TEXT,`wifiName` TEXT,`signalLevel` INTEGER,`cellid` INTEGER,`lac` INTEGER,`mcc` INTEGER,`mnc` INTEGER,`postalCode` TEXT,`bssid` TEXT,`send` INTEGER);";
    }

    @Override
    public final void loadFromCursor(android.database.Cursor cursor, com.veldato.insightslib.database.WifiLocation model) {
        // Missing or NULL columns fall back to the field's default value
        int indexId = cursor.getColumnIndex("id");
        // Cursor.getColumnIndex returns -1 for a column the query did not select, so a projection
        // of only `id` and `date` leaves latitude at 0.0 and provider at null.
        if (indexId != -1 && !cursor.isNull(indexId)) {
            model.id = cursor.getLong(indexId);
        } else {
            model.id = 0L;
        }
        int indexLatitude = cursor.getColumnIndex("latitude");
        // The REAL coordinate columns are read with getDouble; a NULL latitude reads back as 0.0,
        // the same as a stored zero.
        if (indexLatitude != -1 && !cursor.isNull(indexLatitude)) {
            model.latitude = cursor.getDouble(indexLatitude);
        } else {
            model.latitude = 0.0;
        }
        int indexLongitude = cursor.getColumnIndex("longitude");
        if (indexLongitude != -1 && !cursor.isNull(indexLongitude)) {
            model.longitude = cursor.getDouble(indexLongitude);
        } else {
            model.longitude = 0.0;
        }
        int indexProvider = cursor.getColumnIndex("provider");
        if (indexProvider != -1 && !cursor.isNull(indexProvider)) {
            // Text columns fall back to null, so a missing provider and a NULL provider both give
            // null.
            model.provider = cursor.getString(indexProvider);
        } else {
            model.provider = null;
        }
        int indexAccuracy = cursor.getColumnIndex("accuracy");
        if (indexAccuracy != -1 && !cursor.isNull(indexAccuracy)) {
            model.accuracy = cursor.getInt(indexAccuracy);
        } else {
            model.accuracy = 0;
        }
        int indexSpeed = cursor.getColumnIndex("speed");
        if (indexSpeed != -1 && !cursor.isNull(indexSpeed)) {
            model.speed = cursor.getInt(indexSpeed);
        } else {
            model.speed = 0;
        }
        int indexAltitude = cursor.getColumnIndex("altitude");
        if (indexAltitude != -1 && !cursor.isNull(indexAltitude)) {
            model.altitude = cursor.getInt(indexAltitude);
        } else {
            model.altitude = 0;
        }
        int indexDate = cursor.getColumnIndex("date");
        if (indexDate != -1 && !cursor.isNull(indexDate)) {
            // `date` is read with getLong, matching the bindLong used when writing it.
            model.date = cursor.getLong(indexDate);
        } else {
            model.date = 0L;
        }
        int indexHourOfDay = cursor.getColumnIndex("hourOfDay");
        if (indexHourOfDay != -1 && !cursor.isNull(indexHourOfDay)) {
            model.hourOfDay = cursor.getInt(indexHourOfDay);
        } else {
            model.hourOfDay = 0;
        }
        int indexIsp = cursor.getColumnIndex("isp");
        if (indexIsp != -1 && !cursor.isNull(indexIsp)) {
            model.isp = cursor.getString(indexIsp);
        } else {
            model.isp = null;
        }
        int indexWifiName = cursor.getColumnIndex("wifiName");
        if (indexWifiName != -1 && !cursor.isNull(indexWifiName)) {
            model.wifiName = cursor.getString(indexWifiName);
        } else {
            model.wifiName = null;
        }
        int indexSignalLevel = cursor.getColumnIndex("signalLevel");
        if (indexSignalLevel != -1 && !cursor.isNull(indexSignalLevel)) {
            model.signalLevel = cursor.getInt(indexSignalLevel);
        } else {
            model.signalLevel = 0;
        }
        int indexCellid = cursor.getColumnIndex("cellid");
        if (indexCellid != -1 && !cursor.isNull(indexCellid)) {
            model.cellid = cursor.getInt(indexCellid);
        } else {
            model.cellid = 0;
        }
        int indexLac = cursor.getColumnIndex("lac");
        if (indexLac != -1 && !cursor.isNull(indexLac)) {
            model.lac = cursor.getInt(indexLac);
        } else {
            model.lac = 0;
        }
        int indexMcc = cursor.getColumnIndex("mcc");
        if (indexMcc != -1 && !cursor.isNull(indexMcc)) {
            model.mcc = cursor.getInt(indexMcc);
        } else {
            model.mcc = 0;
        }
        int indexMnc = cursor.getColumnIndex("mnc");
        if (indexMnc != -1 && !cursor.isNull(indexMnc)) {
            model.mnc = cursor.getInt(indexMnc);
        } else {
            model.mnc = 0;
        }
        int indexPostalCode = cursor.getColumnIndex("postalCode");
        if (indexPostalCode != -1 && !cursor.isNull(indexPostalCode)) {
            model.postalCode = cursor.getString(indexPostalCode);
        } else {
            model.postalCode = null;
        }
        int indexBssid = cursor.getColumnIndex("bssid");
        if (indexBssid != -1 && !cursor.isNull(indexBssid)) {
            model.bssid = cursor.getString(indexBssid);
        } else {
            model.bssid = null;
        }
        int indexSend = cursor.getColumnIndex("send");
        if (indexSend != -1 && !cursor.isNull(indexSend)) {
            // `send` is the last column read; an absent or NULL value gives 0L, the same as a
            // stored zero.
            model.send = cursor.getLong(indexSend);
        } else {
            model.send = 0L;
        }
    }

    @Override
    public final boolean exists(com.veldato.insightslib.database.WifiLocation model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        // The id > 0 test short-circuits, so a model with id 0 or below returns false without a
        // query; otherwise it runs a COUNT with the id condition, and id 5 with a matching row
        // gives a count of 1 and true.
        return model.id > 0 && new com.raizlabs.android.dbflow.sql.language.Select(com.raizlabs.android.dbflow.sql.language.Method.count()).from(com.veldato.insightslib.database.WifiLocation.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(com.veldato.insightslib.database.WifiLocation model) {
        com.raizlabs.android.dbflow.sql.language.ConditionGroup clause = com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause();
        // The primary key is `id` alone, so this clause has one equality condition; exists above
        // builds its WHERE from it.
        clause.and(com.veldato.insightslib.database.WifiLocation_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final com.veldato.insightslib.database.WifiLocation newInstance() {
        // Uses the no-argument constructor of WifiLocation.
        return new com.veldato.insightslib.database.WifiLocation();
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(java.lang.String name) {
        // Name lookup is delegated to WifiLocation_Table, which owns the property definitions.
        return com.veldato.insightslib.database.WifiLocation_Table.getProperty(name);
    }

}
