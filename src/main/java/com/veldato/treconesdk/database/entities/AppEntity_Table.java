/*
 * Maps AppEntity objects to and from the AppEntity SQLite table for DBFlow. It supplies the column
 * properties, the SQL for creating, inserting, updating and deleting rows, the binding of model
 * fields into that SQL, and the rebuilding of models from cursor rows. Ids come from
 * AUTOINCREMENT: AutoIncrementModelSaver inserts with the query that has no id and hands the new
 * id back through updateAutoIncrement. AppDataRegisterEntity_Table depends on this adapter,
 * filtering on its id property when it loads the app linked to a data register row.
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

public final class AppEntity_Table extends ModelAdapter<AppEntity> {
    /**
     * These static column handles build typed queries; for example, AppEntity_Table.id.eq(5)
     * selects the row with id 5.
     */
    public static final Property<Long> id = new Property<>(AppEntity.class, "id");
    public static final Property<Integer> uid = new Property<>(AppEntity.class, "uid");
    public static final Property<Integer> pid = new Property<>(AppEntity.class, "pid");

    public static final Property<String> packageName = new Property<>(AppEntity.class, "packageName");
    public static final Property<String> name = new Property<>(AppEntity.class, "name");
    public static final Property<Long> installdate = new Property<>(AppEntity.class, "installdate");
    public static final Property<Long> uninstalldate = new Property<>(AppEntity.class, "uninstalldate");
    public static final Property<Long> versionCode = new Property<>(AppEntity.class, "versionCode");
    public static final Property<String> versionName = new Property<>(AppEntity.class, "versionName");

    public static final Property<Integer> status = new Property<>(AppEntity.class, "status");
    public static final Property<Long> send = new Property<>(AppEntity.class, "send");
    /**
     * The array order is the column order of the compiled insert and creation queries. A new
     * column must be added to both, to getProperty and to each bind method.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, uid, pid, packageName, name, installdate, uninstalldate, versionCode, versionName, status, send};

    public AppEntity_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<AppEntity> getModelClass() {
        return AppEntity.class;
    }

    public final String getTableName() {
        return "`AppEntity`";
    }

    public final AppEntity newInstance() {
        return new AppEntity();
    }

    public final Property getProperty(String columnName) {
        // Names are backtick-quoted first, so packageName and `packageName` both match. The
        // comparison is case-sensitive, so packagename throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {

            case "`id`":
                return id;

            case "`uid`":
                return uid;

            case "`pid`":
                return pid;

            case "`packageName`":
                return packageName;

            case "`name`":
                return name;

            case "`installdate`":
                return installdate;

            case "`uninstalldate`":
                return uninstalldate;

            case "`versionCode`":
                return versionCode;

            case "`versionName`":
                return versionName;

            case "`status`":
                return status;

            case "`send`":
                return send;

            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }

    public final void updateAutoIncrement(AppEntity model, Number id) {
        model.setId(id.longValue());
    }

    public final Number getAutoIncrementingId(AppEntity model) {
        return model.getId();
    }

    public final String getAutoIncrementingColumnName() {
        // Tells DBFlow which column SQLite fills on insert, so the saver leaves that column out of
        // the insert and writes the generated value back into the model.
        return "id";
    }

    public final ModelSaver<AppEntity> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final void bindToInsertValues(ContentValues values, AppEntity model) {
        // The id is left out so SQLite assigns it. packageName, name and versionName may be null
        // and are then stored as NULL.
        values.put("`uid`", model.getUid());
        values.put("`pid`", model.getPid());
        values.put("`packageName`", model.getPackageName());
        values.put("`name`", model.getName());
        values.put("`installdate`", model.getInstalldate());
        values.put("`uninstalldate`", model.getUninstalldate());
        values.put("`versionCode`", model.getVersionCode());
        values.put("`versionName`", model.getVersionName());
        values.put("`status`", model.getStatus());
        values.put("`send`", model.getSend());
    }

    public final void bindToContentValues(ContentValues values, AppEntity model) {
        // The full-row form puts the id first, then the ten insert columns.
        values.put("`id`", model.getId());
        this.bindToInsertValues(values, model);
    }

    public final void bindToInsertStatement(DatabaseStatement statement, AppEntity model, int start) {
        // start shifts every position. With start 0 the values fill placeholders 1 to 10 of the
        // insert query; bindToStatement passes 1, so uid lands at 2 and send at 11, after the id
        // at 1, matching the eleven placeholders of the compiled query.
        statement.bindLong(start + 1, model.getUid());
        statement.bindLong(start + 2, model.getPid());
        // bindStringOrNull binds NULL for a null string instead of failing, unlike the bindLong
        // calls around it.
        statement.bindStringOrNull(start + 3, model.getPackageName());
        statement.bindStringOrNull(start + 4, model.getName());
        statement.bindLong(start + 5, model.getInstalldate());
        statement.bindLong(start + 6, model.getUninstalldate());
        statement.bindLong(start + 7, model.getVersionCode());
        statement.bindStringOrNull(start + 8, model.getVersionName());
        statement.bindLong(start + 9, model.getStatus());
        statement.bindLong(start + 10, model.getSend());
    }

    public final void bindToStatement(DatabaseStatement statement, AppEntity model) {
        statement.bindLong(1, model.getId());
        this.bindToInsertStatement(statement, model, 1);
    }

    public final void bindToUpdateStatement(DatabaseStatement statement, AppEntity model) {
        // Twelve placeholders: the id at 1 rewrites the id column with its own value, and the id
        // at 12 selects the row in the WHERE clause.
        statement.bindLong(1, model.getId());
        statement.bindLong(2, model.getUid());
        statement.bindLong(3, model.getPid());
        statement.bindStringOrNull(4, model.getPackageName());
        statement.bindStringOrNull(5, model.getName());
        statement.bindLong(6, model.getInstalldate());
        statement.bindLong(7, model.getUninstalldate());
        statement.bindLong(8, model.getVersionCode());
        statement.bindStringOrNull(9, model.getVersionName());
        statement.bindLong(10, model.getStatus());
        statement.bindLong(11, model.getSend());
        statement.bindLong(12, model.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, AppEntity model) {
        statement.bindLong(1, model.getId());
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `AppEntity`(`uid`,`pid`,`packageName`,`name`,`installdate`,`uninstalldate`,`versionCode`,`versionName`,`status`,`send`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `AppEntity`(`id`,`uid`,`pid`,`packageName`,`name`,`installdate`,`uninstalldate`,`versionCode`,`versionName`,`status`,`send`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `AppEntity` SET `id`=?,`uid`=?,`pid`=?,`packageName`=?,`name`=?,`installdate`=?,`uninstalldate`=?,`versionCode`=?,`versionName`=?,`status`=?,`send`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `AppEntity` WHERE `id`=?";
    }

    public final String getCreationQuery() {
        // Unlike AppDataRegisterEntity, this table declares no foreign key, and status and send
        // are plain INTEGER columns.
        return "CREATE TABLE IF NOT EXISTS `AppEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER, `pid` INTEGER, `packageName` TEXT, `name` TEXT, `installdate` INTEGER, `uninstalldate` INTEGER, `versionCode` INTEGER, `versionName` TEXT, `status` INTEGER, `send` INTEGER)";
    }

    public final void loadFromCursor(FlowCursor cursor, AppEntity model) {
        // The OrDefault readers fill a column that is missing from the cursor or holds NULL with a
        // default, so a query that selects only some columns still builds a model. Strings read
        // this way may come back null.
        model.setId(cursor.getLongOrDefault("id"));
        model.setUid(cursor.getIntOrDefault("uid"));
        model.setPid(cursor.getIntOrDefault("pid"));
        model.setPackageName(cursor.getStringOrDefault("packageName"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setInstalldate(cursor.getLongOrDefault("installdate"));
        model.setUninstalldate(cursor.getLongOrDefault("uninstalldate"));
        model.setVersionCode(cursor.getLongOrDefault("versionCode"));
        model.setVersionName(cursor.getStringOrDefault("versionName"));
        model.setStatus(cursor.getIntOrDefault("status"));
        model.setSend(cursor.getLongOrDefault("send"));
    }

    public final boolean exists(AppEntity model, DatabaseWrapper wrapper) {
        // A model whose id is zero or negative was never inserted, so false is returned without a
        // query; otherwise a count query keyed on the id decides.
        return model.getId() > 0L && SQLite.selectCountOf().from(AppEntity.class).where(this.getPrimaryConditionClause(model)).hasData(wrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(AppEntity model) {
        // The primary key is the id alone, so two models with equal ids match the same row
        // whatever their other fields hold.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }
}
