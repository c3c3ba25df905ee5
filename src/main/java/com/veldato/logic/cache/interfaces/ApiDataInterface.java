package com.veldato.logic.cache.interfaces;

import com.veldato.logic.businessobjects.dtos.AppDataBlockDTO;
import com.veldato.logic.data.InitNetworkStats;
import com.veldato.utils.ranges.DateRange;

import java.util.List;

/**
 * Data-usage queries over a DateRange. The two overloads below differ only in parameter order:
 * (DateRange, int) totals one type, (List, DateRange) totals several. CheckDataAlarms relies on
 * the single-type form, so swapping the argument order changes which overload is called.
 */
public interface ApiDataInterface {

    void initData(long timestamp, InitNetworkStats.DataInitializedCallback dataInitializedCallback);

    void updateData();

    /**
     * @return Returns a list of all the data usage of all apps between the two dates
     */
    List<AppDataBlockDTO> getAppsDataConsumptionByDates(DateRange dateRange, int typeDE);

    /**
     * @return Returns total bytes sent and received for a specific data type between the two dates
     */
    long getTotalDataBetweenDatesByTypeAndRoaming(DateRange dateRange, int typeDE);

    /**
     * @return Returns total bytes sent and received for a specific list of data types between the two dates
     */
    long getTotalDataBetweenDatesByTypeAndRoaming(List<Integer> typeDE, DateRange dateRange);

    /**
     * @return Returns total bytes sent and received for a specific data type excluded from the list between the two dates
     */
    long getTotalDataExcludedBetweenDatesByTypeAndRoaming(List<Integer> typeDE, DateRange dateRange);

    /**
     * @return Returns total bytes sent and received by an app for a specific data type between the two dates
     */
    long getTotalAppDataBetweenDatesByTypeAndRoaming(int type, DateRange dateRange, int typeDE);

    /**
     * @return Returns avg bytes sent and received by an app for a specific data type between the two dates
     */
    long getAvgAppDataBetweenDatesByTypeAndRoaming(int type, DateRange dateRange, int typeDE);
}
