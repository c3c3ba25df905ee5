package com.veldato.treconesdk.database.queryhelpers;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.veldato.treconesdk.database.entities.AppEntity;
import com.veldato.treconesdk.database.entities.AppEntity_Table;

import java.util.List;

/**
 * Static queries over AppEntity rows.
 */
public class AppQueryHelper {

    /**
     * Insert application entity
     * @param appDataListEntity App entity to insert
     * @return App entity inserted
     */
    public static AppEntity insert(AppEntity appDataListEntity) {
        // save() inserts or updates depending on whether the row exists. The same instance is
        // returned.
        appDataListEntity.save();
        return appDataListEntity;
    }

    /**
     * Update application entity
     * @param appDataListEntity Application entity to update
     */
    public static void update(AppEntity appDataListEntity) {
        appDataListEntity.save();
    }

    /**
     * Gets all applications
     * @return Returns all applications
     */
    public static List<AppEntity> getAll() {
        // Sorted by name, ascending.
        return new Select()
                .from(AppEntity.class)
                .orderBy(AppEntity_Table.name, true)
                .queryList();

    }

    /**
     * Gets application by ID
     * @param appId Application ID
     * @return Returns the application
     */
    public static AppEntity getAppById(long appId) {
        return new Select()
                .from(AppEntity.class)
                .where(AppEntity_Table.id.eq(appId))
                .querySingle();
    }

    /**
     * Gets an application by UID
     * @param uid Application UID
     * @return Returns the application
     */
    public static AppEntity getAppByUid(int uid) {
        return new Select()
                .from(AppEntity.class)
                .where(AppEntity_Table.uid.eq(uid))
                .querySingle();
    }

    /**
     * Gets an application by package name
     * @param packageName Package name
     * @return Returns the application
     */
    public static AppEntity getAppByPackageName(String packageName) {
        // The package name must match exactly. If several rows match, only one is returned.
        return new Select()
                .from(AppEntity.class)
                .where(AppEntity_Table.packageName.eq(packageName))
                .querySingle();
    }

    /**
     * Update app data state
     * @param state New app state
     */
    public static void updateState(int state) {
        // Only two transitions are applied: status 1 becomes 2, and status 2 becomes 0. Any other
        // state value changes nothing.
        if (state == 2) {
            Where update = SQLite.update(AppEntity.class)
                    .set(AppEntity_Table.status.eq(2))
                    .where(AppEntity_Table.status.eq(1));
            update.execute();
        } else if (state == 0) {
            Where update = SQLite.update(AppEntity.class)
                    .set(AppEntity_Table.status.eq(0))
                    .where(AppEntity_Table.status.eq(2));
            update.execute();
        }
    }

    /**
     * Gets all unsyncronized application entities
     * @return Returns all unsyncronized data
     */
    public static List<AppEntity> getAllUnsync() {
        // send == 0 marks apps not yet sent.
        return SQLite.select().from(AppEntity.class).where(AppEntity_Table.send.eq((long)0)).queryList();
    }

    /**
     * Mark as syncronized all unsyncronized applications
     */
    public static void markAsSync() {
        // Stamps every unsent row with the current time, including any inserted after getAllUnsync
        // was read.
        Where update = SQLite.update(AppEntity.class)
                .set(AppEntity_Table.send.eq(System.currentTimeMillis()))
                .where(AppEntity_Table.send.eq((long)0));
        update.execute();
    }

    /**
     * Get all uninstall applications by UID
     * @param appUid Application UID
     * @return Returns all uninstalled
     */
    public static List<AppEntity> getAllUninstallByUid(int appUid) {
        // Matches rows whose install date is earlier than their uninstall date. A row with equal
        // dates matches neither this query nor getAllInstallAppByUid.
        return new Select()
                .from(AppEntity.class)
                .where(AppEntity_Table.uid.eq(appUid))
                .and(AppEntity_Table.installdate.lessThan(AppEntity_Table.uninstalldate))
                .queryList();
    }

    /**
     * Get all install applications by UID
     * @param appuid Application UID
     * @return Returns all install applications
     */
    public static List<AppEntity> getAllInstallAppByUid(int appuid) {
        // The reverse of getAllUninstallByUid: the install date must be strictly later than the
        // uninstall date.
        return new Select()
                .from(AppEntity.class)
                .where(AppEntity_Table.uid.eq(appuid))
                .and(AppEntity_Table.installdate.greaterThan(AppEntity_Table.uninstalldate))
                .queryList();
    }

    /**
     * Update an application
     * @param appDataListEntity Application entity
     * @param appUid Application UID
     * @param packageName Package name
     * @param appName Application name
     */
    public static void updateForReinstallApp(AppEntity appDataListEntity, int appUid, String packageName, String appName) {
        // The row keeps its id, so rows that reference this app by id stay linked to it.
        appDataListEntity.setUid(appUid);
        appDataListEntity.setPackageName(packageName);
        appDataListEntity.setName(appName);
        appDataListEntity.save();
    }

    /**
     * Deletes all applications
     */
    public static void deleteAll() {
        SQLite.delete().from(AppEntity.class).execute();
    }
}
