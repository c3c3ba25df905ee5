package com.veldato.treconesdk.database.queryhelpers;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.veldato.treconesdk.businessobjects.dto.AppDataDTO;
import com.veldato.treconesdk.database.SdkDatabase;
import com.veldato.treconesdk.database.entities.AppEntity;
import com.veldato.treconesdk.database.entities.AppLatestDataRegisterEntity;
import com.veldato.treconesdk.database.entities.AppLatestDataRegisterEntity_Table;
import com.veldato.treconesdk.utils.SdkConstants;

import java.util.HashMap;
import java.util.List;

/**
 * Static queries over AppLatestDataRegisterEntity rows. These hold the last transmit/received
 * values per app and type, which the methods here treat as thresholds.
 */
public class AppLatestDataQueryHelper {

    /**
     * Insert app latest data registry
     *
     * @param registry App latest data entity
     * @return Returns the inserted data entity
     */
    public static AppLatestDataRegisterEntity insert(AppLatestDataRegisterEntity registry) {
        // save() inserts the row or updates it if it already exists. The same instance is
        // returned.
        registry.save();
        return registry;
    }

    /**
     * Save all apps latest data given a list of app latest data entities
     *
     * @param appLatestDataRegisterEntities List of app data entities
     */
    public static void insertAll(final List<AppLatestDataRegisterEntity> appLatestDataRegisterEntities) {
        // A null or empty list is a no-op. Otherwise all saves share one transaction.
        if (appLatestDataRegisterEntities != null && !appLatestDataRegisterEntities.isEmpty()) {
            FlowManager.getDatabase(SdkDatabase.class).executeTransaction(new ITransaction() {
                @Override
                public void execute(DatabaseWrapper databaseWrapper) {
                    for (AppLatestDataRegisterEntity appLatestDataRegisterEntity : appLatestDataRegisterEntities) {
                        appLatestDataRegisterEntity.save(databaseWrapper);
                    }
                }
            });
        }
    }

    /**
     * Deletes all latest data for apps
     */
    public static void deleteAll() {
        // Delete all
        SQLite.delete()
                .from(AppLatestDataRegisterEntity.class)
                .execute();
    }

    /**
     * Gets latest data registered for an application
     *
     * @param appId ID of the application
     * @return App latest data registry if exists otherwise null
     */
    public static AppLatestDataRegisterEntity getApplicationLatestDataRegistry(long appId) {
        // Query for app id
        List<AppLatestDataRegisterEntity> appLatestDataRegisterEntities = new Select().from(AppLatestDataRegisterEntity.class)
                .where(AppLatestDataRegisterEntity_Table.app_id.eq(appId))
                .orderBy(AppLatestDataRegisterEntity_Table.date, false)
                .queryList();

        // The list is ordered newest date first, so index 0 is the most recent registry. An app
        // with no rows yields null.
        return appLatestDataRegisterEntities.isEmpty() ? null : appLatestDataRegisterEntities.get(0);
    }

    /**
     * Gets all latest thresholds
     * @return Returns a list of AppLatestDataRegisterEntity
     */
    public static List<AppLatestDataRegisterEntity> getAll() {
        // Empty select from app_latest_data table
        return new Select().from(AppLatestDataRegisterEntity.class).queryList();
    }

    /**
     * Update list of thresholds
     * @param listOfThresholds List of thresholds
     */
    private static void updateAll(final List<AppLatestDataRegisterEntity> listOfThresholds) {
        // The list must not be null, because isEmpty() is called on it directly.
        if (!listOfThresholds.isEmpty()) {
            FlowManager.getDatabase(SdkDatabase.class).executeTransaction(new ITransaction() {
                @Override
                public void execute(DatabaseWrapper databaseWrapper) {
                    for (AppLatestDataRegisterEntity appLatestData : listOfThresholds) {
                        appLatestData.save();
                    }
                }
            });
        }
    }

    /**
     * Update mobile thresholds
     * @param mobileDataPerApp Mobile data per application
     */
    public static void setDafaultMobileThresshold(HashMap<Integer, AppDataDTO> mobileDataPerApp) {
        // Only mobile rows are checked. Those whose app UID is missing from the map get both
        // counters zeroed. The others keep their values, but the whole list is saved anyway. Each
        // row's app must be non-null.
        List<AppLatestDataRegisterEntity> listOfThresholds = getAll();
        // Check things to update
        if (listOfThresholds.size() > 0) {
            // For each threshold
            for (AppLatestDataRegisterEntity registryIterator : listOfThresholds) {
                // Get app UID
                int uidIterator = registryIterator.getApp().getUid();
                // If the app is not in mobileDataPerApp, reset its threshold to 0
                if (SdkConstants.KEY_MOBILE.equals(registryIterator.getType()) && mobileDataPerApp.get(uidIterator) == null) {
                    // Both directions are reset together, so the row starts again from zero.
                    registryIterator.setReceived(0);
                    registryIterator.setTransmit(0);
                }
            }

            updateAll(listOfThresholds);
        }
    }

    /**
     * Update wifi thresholds
     * @param wifiDataPerApp Wi-Fi data per application
     */
    public static void setDafaultWifiThresshold(HashMap<Integer, AppDataDTO> wifiDataPerApp) {
        // Same logic as setDafaultMobileThresshold, on the Wi-Fi rows and keyed on the Wi-Fi map.
        List<AppLatestDataRegisterEntity> listOfThresholds = getAll();
        // Check things to update
        if (listOfThresholds.size() > 0) {
            // For each threshold
            for (AppLatestDataRegisterEntity registryIterator : listOfThresholds) {
                // Get app UID
                int uidIterator = registryIterator.getApp().getUid();
                // If the app is not in wifiDataPerApp, reset its threshold to 0
                if (SdkConstants.KEY_WIFI.equals(registryIterator.getType()) && wifiDataPerApp.get(uidIterator) == null) {
                    registryIterator.setReceived(0);
                    registryIterator.setTransmit(0);
                }
            }

            // Update
            updateAll(listOfThresholds);
        }
    }

    /**
     * Gets an application latest data registry given its ID and type
     * @param appId ID of the application
     * @param type Type of network (Mobile or Wi-Fi)
     * @return Returns the data registered
     */
    public static AppLatestDataRegisterEntity getApplicationLatestDataRegistryByType(long appId, String type) {
        // Query for app id and type
        return new Select().from(AppLatestDataRegisterEntity.class)
                .where(AppLatestDataRegisterEntity_Table.app_id.eq(appId))
                .and(AppLatestDataRegisterEntity_Table.type.eq(type))
                .querySingle();
    }

    /**
     * Update latest data
     * @param threshold Entity
     * @param newTxThreshold New transmit value
     * @param newRxThreshold New received value
     * @param now Date in timestamp
     * @param roamingEnabled Is roaming enabled?
     * @param type Type of connection (Mobile or Wi-Fi)
     * @param appEntity Application entity
     */
    public static void updateThreshold(AppLatestDataRegisterEntity threshold, long newTxThreshold, long newRxThreshold, long now, boolean roamingEnabled, String type, AppEntity appEntity) {
        // Overwrites every field, including type and app, before saving. The entity can therefore
        // end up pointing at a different app or type than it held before.
        threshold.setTransmit(newTxThreshold);
        threshold.setReceived(newRxThreshold);
        threshold.setDate(now);
        threshold.setRoaming(roamingEnabled);
        threshold.setType(type);
        threshold.setApp(appEntity);
        threshold.save();
    }
}
