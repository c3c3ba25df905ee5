package com.veldato.treconesdk.database.queryhelpers;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.veldato.treconesdk.database.SdkDatabase;
import com.veldato.treconesdk.database.entities.AppEntity;
import com.veldato.treconesdk.database.entities.AppUsageEntity;
import com.veldato.treconesdk.database.entities.AppUsageEntity_Table;
import com.veldato.treconesdk.ranges.DateRange;
import com.veldato.treconesdk.utils.TimeUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Static queries over AppUsageEntity rows.
 */
public class AppUsageQueryHelper {

    /**
     * Insert all app usage data given a list of app usage data
     *
     * @param appUsageEntities List of app usage entities
     */
    public static void insertAll(final List<AppUsageEntity> appUsageEntities) {
        // A null or empty list is a no-op. Otherwise all saves share one transaction.
        if (appUsageEntities != null && !appUsageEntities.isEmpty()) {
            FlowManager.getDatabase(SdkDatabase.class).executeTransaction(new ITransaction() {
                @Override
                public void execute(DatabaseWrapper databaseWrapper) {
                    for (AppUsageEntity appUsageEntity : appUsageEntities) {
                        appUsageEntity.save(databaseWrapper);
                    }
                }
            });
        }
    }

    /**
     * Get current app usage data for an App
     *
     * @param app App to get appUsage data
     * @return AppUsageEntity
     */
    public static AppUsageEntity getAppUsageForNow(AppEntity app) {
        // Filters only on app_id, with no ordering. If the app has several usage rows, only one is
        // returned. app must not be null.
        return SQLite.select().from(AppUsageEntity.class)
                .where(AppUsageEntity_Table.app_id.eq(app.getId()))
                .querySingle();

    }

    /**
     * Gets all unsyncronized data from appUsage table started before today
     *
     * @return List of unsyncronized app usages
     */
    public static List<AppUsageEntity> getAllUnsync() {
        // send == 0 marks unsent rows. Only usages that started before today's start of day are
        // included.
        Calendar minCal = TimeUtils.getTodayAtStartOfDay();
        return SQLite.select().from(AppUsageEntity.class)
                .where(AppUsageEntity_Table.send.eq((long) 0))
                .and(AppUsageEntity_Table.startDate.lessThan(minCal.getTimeInMillis()))
                .queryList();
    }

    /**
     * Marks unsyncronized data on appUsage started before today as syncronized
     */
    public static void markAsSync() {
        // Uses the same filter as getAllUnsync, so the rows it returned are stamped with the
        // current time.
        Calendar minCal = TimeUtils.getTodayAtStartOfDay();
        Where update = SQLite.update(AppUsageEntity.class)
                .set(AppUsageEntity_Table.send.eq(System.currentTimeMillis()))
                .where(AppUsageEntity_Table.send.eq((long) 0))
                .and(AppUsageEntity_Table.startDate.lessThan(minCal.getTimeInMillis()));
        update.execute();
    }

    /**
     * Get app usages between some dates
     *
     * @param dateRange Range of dates
     * @return List of app usages inside the range
     */
    public static List<AppUsageEntity> getAppUsageBetweenDates(DateRange dateRange) {
        // A usage must lie wholly inside the range to be returned. For a 10:00–11:00 range, a
        // session from 10:50 to 11:10 is excluded.
        return SQLite.select().from(AppUsageEntity.class)
                .where(AppUsageEntity_Table.startDate.greaterThanOrEq(dateRange.getStart()))
                .and(AppUsageEntity_Table.endDate.lessThanOrEq(dateRange.getEnd()))
                .queryList();
    }

    /**
     * Insert a new appUsage
     *
     * @param appUsageEntity App usage to insert
     * @return appUsage inserted
     */
    public static AppUsageEntity insert(AppUsageEntity appUsageEntity) {
        appUsageEntity.save();
        return appUsageEntity;
    }

    /**
     * Updates all appUsageEntities
     *
     * @param updateAppUsageEntities List of app usages to update
     */
    public static void updateAll(final List<AppUsageEntity> updateAppUsageEntities) {
        // A null or empty list is a no-op. Otherwise all saves share one transaction.
        if (updateAppUsageEntities != null && !updateAppUsageEntities.isEmpty()) {
            FlowManager.getDatabase(SdkDatabase.class).executeTransaction(new ITransaction() {
                @Override
                public void execute(DatabaseWrapper databaseWrapper) {
                    for (AppUsageEntity appUsageEntity : updateAppUsageEntities) {
                        appUsageEntity.save(databaseWrapper);
                    }
                }
            });
        }
    }

    /**
     * Get total app usage time between two dates (upper and lower range)
     *
     * @param range Range of dates
     * @return Sum of usage time inside the range
     */
    public static long getTotalUsageBetweenDates(DateRange range) {


        // count() reads back the SUM of usageTime. The containment rule is the same as in
        // getAppUsageBetweenDates, so sessions crossing either edge of the range add nothing.
        return SQLite.select(Method.sum(AppUsageEntity_Table.usageTime))
                .from(AppUsageEntity.class)
                .where(AppUsageEntity_Table.startDate.greaterThanOrEq(range.getStart()))
                .and(AppUsageEntity_Table.endDate.lessThanOrEq(range.getEnd()))
                .count();
    }

    /**
     * Update app usage
     *
     * @param appUsageEntity App usage to update
     */
    public static void update(AppUsageEntity appUsageEntity) {
        appUsageEntity.save();
    }
}
