/*
 * Reads and writes per-app traffic rows through DBFlow queries on the SDK database. Each row holds
 * transmit and received counters for one app, a type of "wifi" or "mobile", a roaming flag and a
 * date timestamp. insertAll batches rows in one transaction. The readers sum the counters over an
 * inclusive date window, either as one total or grouped per app and sorted by combined traffic.
 * The sync methods use the send column: zero means a row has not been sent yet, and markAsSync
 * replaces that zero with the current time.
 */
package com.veldato.treconesdk.database.queryhelpers;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.veldato.treconesdk.businessobjects.dto.AppDataBlockDTO;
import com.veldato.treconesdk.database.SdkDatabase;
import com.veldato.treconesdk.database.entities.AppDataRegisterEntity;
import com.veldato.treconesdk.database.entities.AppDataRegisterEntity_Table;
import com.veldato.treconesdk.database.entities.AppEntity;
import com.veldato.treconesdk.ranges.DateRange;
import com.veldato.treconesdk.utils.DataUtils;
import com.veldato.treconesdk.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppDataRegisterQueryHelper {

    /**
     * Saves every entity inside a single database transaction. A null or empty list returns
     * without opening one.
     */
    public static void insertAll(final List<AppDataRegisterEntity> appDataRegisterEntities) {
        if (appDataRegisterEntities != null && !appDataRegisterEntities.isEmpty()) {
            FlowManager.getDatabase(SdkDatabase.class).executeTransaction(new ITransaction() {
                @Override
                public void execute(DatabaseWrapper databaseWrapper) {
                    for (AppDataRegisterEntity appDataRegisterEntity : appDataRegisterEntities) {
                        // Saving through the transaction's wrapper keeps each write inside the
                        // transaction opened above.
                        appDataRegisterEntity.save(databaseWrapper);
                    }
                }
            });
        }
    }

    /**
     * count() runs the SUM query and returns its single value as a long. The result is the total
     * transmit of wifi rows with the given roaming flag whose date lies in the range, with both
     * ends included. The three methods below follow the same pattern for the other column and the
     * mobile type.
     */
    public static long getWifiTransmitSum(boolean isRoaming, DateRange range) {
        return SQLite.select(Method.sum(AppDataRegisterEntity_Table.transmit))
                .from(AppDataRegisterEntity.class)
                .where(AppDataRegisterEntity_Table.type.eq("wifi"))
                .and(AppDataRegisterEntity_Table.roaming.eq(isRoaming))
                .and(AppDataRegisterEntity_Table.date.greaterThanOrEq(range.getStart()))
                .and(AppDataRegisterEntity_Table.date.lessThanOrEq(range.getEnd()))
                .count();
    }

    public static long getWifiReceivedSum(boolean isRoaming, DateRange range) {
        return SQLite.select(Method.sum(AppDataRegisterEntity_Table.received))
                .from(AppDataRegisterEntity.class)
                .where(AppDataRegisterEntity_Table.type.eq("wifi"))
                .and(AppDataRegisterEntity_Table.roaming.eq(isRoaming))
                .and(AppDataRegisterEntity_Table.date.greaterThanOrEq(range.getStart()))
                .and(AppDataRegisterEntity_Table.date.lessThanOrEq(range.getEnd()))
                .count();
    }

    public static long getMobileTransmitSum(boolean isRoaming, DateRange range) {
        return SQLite.select(Method.sum(AppDataRegisterEntity_Table.transmit))
                .from(AppDataRegisterEntity.class)
                .where(AppDataRegisterEntity_Table.type.eq("mobile"))
                .and(AppDataRegisterEntity_Table.roaming.eq(isRoaming))
                .and(AppDataRegisterEntity_Table.date.greaterThanOrEq(range.getStart()))
                .and(AppDataRegisterEntity_Table.date.lessThanOrEq(range.getEnd()))
                .count();
    }

    public static long getMobileReceivedSum(boolean isRoaming, DateRange range) {
        return SQLite.select(Method.sum(AppDataRegisterEntity_Table.received))
                .from(AppDataRegisterEntity.class)
                .where(AppDataRegisterEntity_Table.type.eq("mobile"))
                .and(AppDataRegisterEntity_Table.roaming.eq(isRoaming))
                .and(AppDataRegisterEntity_Table.date.greaterThanOrEq(range.getStart()))
                .and(AppDataRegisterEntity_Table.date.lessThanOrEq(range.getEnd()))
                .count();
    }

    /**
     * querySingle returns one matching row, or null when none matches. Because date is also
     * matched exactly, the descending order on date does not change which date the returned row
     * has. appEntity must be non-null, since getId is called on it.
     */
    public static AppDataRegisterEntity getByTypeByAppidByRoamingByDate(String typeOfData, AppEntity appEntity, boolean isInRoaming, long timestamp) {
        return new Select()
                .from(AppDataRegisterEntity.class)
                .where(AppDataRegisterEntity_Table.type.eq(typeOfData))
                .and(AppDataRegisterEntity_Table.roaming.eq(isInRoaming))
                .and(AppDataRegisterEntity_Table.app_id.eq(appEntity.getId()))
                .and(AppDataRegisterEntity_Table.date.eq(timestamp))
                .orderBy(AppDataRegisterEntity_Table.date, false).querySingle();
    }

    /**
     * Deletes the row only when both counters are zero, so a row with traffic in either direction
     * is kept. The entity must be non-null.
     */
    public static void deleteIfEmptyRegisterByType(AppDataRegisterEntity appDataRegisterEntity) {
        if (appDataRegisterEntity.getTransmit() == 0 && appDataRegisterEntity.getReceived() == 0) {
            appDataRegisterEntity.delete();
        }
    }

    public static void deleteOlderThan3Moths(long timestampListTo) {
        List<AppDataRegisterEntity> olderThan3months = new Select().from(AppDataRegisterEntity.class)
                .where(AppDataRegisterEntity_Table.date.lessThanOrEq(timestampListTo))
                .queryList();
        if (olderThan3months != null && !olderThan3months.isEmpty()) {
            ArrayList<AppDataRegisterEntity> tempList = new ArrayList<AppDataRegisterEntity>(olderThan3months);
        }
    }

    /**
     * type is a combined code that DataUtils splits into a type name and a roaming flag. Rows are
     * grouped by app_id, so each DTO carries one app's summed transmit and received over the
     * inclusive date range.
     */
    public static List<AppDataBlockDTO> getAppDataBetweenDatesByType(int type, long dateStart, long dateEnd) {

        AppDataBlockDTO appDataBlock;
        List<AppDataBlockDTO> appDataBlockDTOS;
        boolean roaming = DataUtils.convertTypeToRoaming(type);
        String typeName = DataUtils.convertTypeToTypeName(type);
        // The sums are aliased as transmit and received so that the cursor lookups by those names
        // below find them. The type filter uses LIKE, which in SQLite matches ASCII letters
        // regardless of case and treats % and _ as wildcards.
        FlowCursor flowCursor = SQLite.select(
                AppDataRegisterEntity_Table.app_id,
                Method.sum(AppDataRegisterEntity_Table.transmit).as("transmit"),
                Method.sum(AppDataRegisterEntity_Table.received).as("received"))
                .from(AppDataRegisterEntity.class)
                .where(AppDataRegisterEntity_Table.date.greaterThanOrEq(dateStart))
                .and(AppDataRegisterEntity_Table.date.lessThanOrEq(dateEnd))
                .and(AppDataRegisterEntity_Table.type.like(typeName))
                .and(AppDataRegisterEntity_Table.roaming.eq(roaming))
                .groupBy(AppDataRegisterEntity_Table.app_id)
                .query();

        appDataBlockDTOS = new ArrayList<AppDataBlockDTO>();
        try {
            // On an empty result, moveToFirst leaves the cursor after the last row. The loop then
            // does not run and an empty list is returned.
            flowCursor.moveToFirst();
            while (!flowCursor.isAfterLast()){
                appDataBlock = new AppDataBlockDTO(
                        flowCursor.getLong(flowCursor.getColumnIndex("app_id")),
                        flowCursor.getLong(flowCursor.getColumnIndex("transmit")),
                        flowCursor.getLong(flowCursor.getColumnIndex("received"))
                );
                appDataBlockDTOS.add(appDataBlock);
                flowCursor.moveToNext();
            }
        } finally {
            // Closing in finally releases the cursor even if reading a column throws.
            flowCursor.close();
        }

        // Sorts by transmit plus received, largest first.
        Collections.sort(appDataBlockDTOS, new CustomComparator());
        return appDataBlockDTOS;
    }

    public static void deleteAll() {
        SQLite.delete()
                .from(AppDataRegisterEntity.class)
                .execute();
    }

    /**
     * Returns rows not yet sent (send equal to zero) whose date falls before the start of today.
     * Rows dated today are therefore left for a later run.
     */
    public static List<AppDataRegisterEntity> getAllUnsync() {
        Calendar minCal = TimeUtils.getTodayAtStartOfDay();
        return SQLite.select().from(AppDataRegisterEntity.class)
                .where(AppDataRegisterEntity_Table.send.eq((long)0))
                .and(AppDataRegisterEntity_Table.date.lessThan(minCal.getTimeInMillis()))
                .queryList();
    }

    /**
     * Applies the same filter as getAllUnsync and stamps send with the current time in
     * milliseconds. Calling it after getAllUnsync marks the rows that call returned, along with
     * any matching rows written between the two calls.
     */
    public static void markAsSync() {
        Calendar minCal = TimeUtils.getTodayAtStartOfDay();
        Where update = SQLite.update(AppDataRegisterEntity.class)
                .set(AppDataRegisterEntity_Table.send.eq(System.currentTimeMillis()))
                .where(AppDataRegisterEntity_Table.send.eq((long)0))
                .and(AppDataRegisterEntity_Table.date.lessThan(minCal.getTimeInMillis()));
        update.execute();
    }

    /**
     * Runs separate SUM queries for transmit and received over the same filter and adds the
     * results. For example, 1200 transmitted and 800 received give 2000.
     */
    public static long getTotalDataBetweenDatesByTypeAndRoaming(long fromTimestamp, long toTimestamp, int typeData) {
        String type = DataUtils.convertTypeToTypeName(typeData);
        boolean roamingEnable = DataUtils.convertTypeToRoaming(typeData);
        long transmit = SQLite.select(
                Method.sum(AppDataRegisterEntity_Table.transmit))
                .from(AppDataRegisterEntity.class)
                .where(AppDataRegisterEntity_Table.date.greaterThanOrEq(fromTimestamp))
                .and(AppDataRegisterEntity_Table.date.lessThanOrEq(toTimestamp))
                .and(AppDataRegisterEntity_Table.type.like(type))
                .and(AppDataRegisterEntity_Table.roaming.eq(roamingEnable))
                .count();

        long received = SQLite.select(
                Method.sum(AppDataRegisterEntity_Table.received))
                .from(AppDataRegisterEntity.class)
                .where(AppDataRegisterEntity_Table.date.greaterThanOrEq(fromTimestamp))
                .and(AppDataRegisterEntity_Table.date.lessThanOrEq(toTimestamp))
                .and(AppDataRegisterEntity_Table.type.like(type))
                .and(AppDataRegisterEntity_Table.roaming.eq(roamingEnable))
                .count();
        return transmit + received;
    }

    /**
     * Works like the method above with one more filter, app_id equal to appId, so the total covers
     * only that app's rows.
     */
    public static long getTotalDataExcludedBetweenDatesByTypeAndRoaming(long fromTimestamp, long toTimestamp, int typeData, long appId) {
        String type = DataUtils.convertTypeToTypeName(typeData);
        boolean roamingEnable = DataUtils.convertTypeToRoaming(typeData);
        long transmit = SQLite.select(
                Method.sum(AppDataRegisterEntity_Table.transmit))
                .from(AppDataRegisterEntity.class)
                .where(AppDataRegisterEntity_Table.date.greaterThanOrEq(fromTimestamp))
                .and(AppDataRegisterEntity_Table.date.lessThanOrEq(toTimestamp))
                .and(AppDataRegisterEntity_Table.type.like(type))
                .and(AppDataRegisterEntity_Table.roaming.eq(roamingEnable))
                .and(AppDataRegisterEntity_Table.app_id.eq(appId))
                .count();

        long received = SQLite.select(
                Method.sum(AppDataRegisterEntity_Table.received))
                .from(AppDataRegisterEntity.class)
                .where(AppDataRegisterEntity_Table.date.greaterThanOrEq(fromTimestamp))
                .and(AppDataRegisterEntity_Table.date.lessThanOrEq(toTimestamp))
                .and(AppDataRegisterEntity_Table.type.like(type))
                .and(AppDataRegisterEntity_Table.roaming.eq(roamingEnable))
                .and(AppDataRegisterEntity_Table.app_id.eq(appId))
                .count();
        return transmit + received;
    }

    /**
     * Orders DTOs by descending total traffic. A DTO with 300 received and 200 transmitted (500)
     * compared against one with 100 and 100 (200) returns -1, so the larger comes first. Equal
     * totals return 0 and keep their relative order under Collections.sort.
     */
    public static class CustomComparator implements Comparator<AppDataBlockDTO> {
        @Override
        public int compare(AppDataBlockDTO o1, AppDataBlockDTO o2) {
            return (o1.getReceived() + o1.getTransmit()) > (o2.getReceived() + o2.getTransmit()) ? -1 : ((o1.getReceived() + o1.getTransmit()) < (o2.getReceived() + o2.getTransmit()) ? 1 : 0);
        }
    }
}
