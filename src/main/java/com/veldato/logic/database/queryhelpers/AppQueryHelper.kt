package com.veldato.logic.database.queryhelpers

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.veldato.logic.database.entities.AppEntity
import com.veldato.logic.database.entities.AppEntity_Table

/**
 * QUERY HELPER
 *
 * Object that manages the queries to [AppEntity].
 */
object AppQueryHelper {
    /**
     * Method to get all apps.
     * @return A list of all the apps.
     */
    fun getAll(): List<AppEntity> {
        // Sorted by name, ascending.
        return SQLite.select()
                .from(AppEntity::class.java)
                .orderBy(AppEntity_Table.name, true)
                .queryList()
    }

    /**
     * Method to get an app by its unique id.
     * @param appId Unique id of the app.
     * @return The app [AppEntity] or null.
     */
    fun getAppById(appId: Long): AppEntity? {
        // querySingle gives the first matching row, or null when no app has this id.
        return SQLite.select()
                .from(AppEntity::class.java)
                .where(AppEntity_Table.id.eq(appId))
                .querySingle()
    }


    /**
     * Method to get an app by its uid.
     * @param uid Uid of the app.
     * @return The app [AppEntity] or null.
     */
    fun getAppByUid(uid: Int): AppEntity? {
        return SQLite.select()
                .from(AppEntity::class.java)
                .where(AppEntity_Table.uid.eq(uid))
                .querySingle()
    }

    /**
     * Method to get an app by its package name.
     * @param packageName The appÂ´s package name.
     * @return The app [AppEntity] or null.
     */
    fun getAppByPackageName(packageName: String): AppEntity? {
        // The package name must match exactly.
        return SQLite.select()
                .from(AppEntity::class.java)
                .where(AppEntity_Table.packageName.eq(packageName))
                .querySingle()
    }

    /**
     * Method to get all apps that were uninstalled from the database given a specific uid.
     * @param uid The uid to search apps that were uninstalled.
     * @return List of apps that were uninstalled.
     */
    fun getAllUninstallByUid(uid: Int): List<AppEntity> {
        // An app counts as uninstalled when its install date is earlier than its uninstall date.
        // Rows with equal dates match neither this query nor getAllInstallAppByUid.
        return SQLite.select()
                .from(AppEntity::class.java)
                .where(AppEntity_Table.uid.eq(uid))
                .and(AppEntity_Table.installDate.lessThan(AppEntity_Table.uninstallDate))
                .queryList()
    }

    /**
     * Method to get all apps that are installed by a specific uid.
     * @param uid The uid to search apps that may be installed.
     * @return List of all apps installed.
     */
    fun getAllInstallAppByUid(uid: Int): List<AppEntity> {
        // An app counts as installed when it was installed after its last uninstall date.
        return SQLite.select()
                .from(AppEntity::class.java)
                .where(AppEntity_Table.uid.eq(uid))
                .and(AppEntity_Table.installDate.greaterThan(AppEntity_Table.uninstallDate))
                .queryList()
    }

    /**
     * Method to update a reinstall app, changing its uid, packageName and app name.
     * @param appDataListEntity The outdated app data list.
     * @param uid The new uid.
     * @param packageName The new app packageName.
     * @param name The new app name.
     */
    fun updateForReinstallApp(appDataListEntity: AppEntity, uid: Int,
                              packageName: String, name: String) {
        // The passed entity is changed in place, so after this call the caller's object already
        // holds the new uid, package name and name.
        appDataListEntity.uid = uid
        appDataListEntity.packageName = packageName
        appDataListEntity.name = name

        // save inserts the row when it does not exist yet and updates it otherwise.
        val databaseWrapper = FlowManager.getWritableDatabaseForTable(AppEntity::class.java)
        FlowManager.getModelAdapter(AppEntity::class.java).save(appDataListEntity, databaseWrapper)
    }

    /**
     * Method to delete all apps.
     */
    fun deleteAll() {
        // There is no condition, so every app row is removed.
        SQLite.delete().from(AppEntity::class.java).execute()
    }

    /**
     * Method to get all apps given a specific list of package names.
     * @param packageList The list of packages.
     * @return List of apps.
     */
    fun getListOfAppsByPackageList(packageList: List<String>): List<AppEntity> {
        // Unlike getAppByPackageName, IN matches exact package names, with case taken into
        // account.
        return SQLite.select().from(AppEntity::class.java)
                .where(AppEntity_Table.packageName.`in`(packageList)).queryList()
    }

    /**
     * Method to save the app into the database.
     * @param appEntity Thea app to be saved.
     */
    fun save(appEntity: AppEntity) {
        val databaseWrapper = FlowManager.getWritableDatabaseForTable(AppEntity::class.java)
        FlowManager.getModelAdapter(AppEntity::class.java).save(appEntity, databaseWrapper)
    }

}
