package com.veldato.treconesdk.apiclient.interfaces;

import com.veldato.treconesdk.businessobjects.VeldatoAppData;
import com.veldato.treconesdk.businessobjects.VeldatoData;
import com.veldato.treconesdk.core.data.InitNetworkStats;

import java.util.List;

/**
 * Data consumption queries over a time range. Both dates are epoch milliseconds, and
 * connectionType is a plain int code, so callers must pass the same codes the implementation
 * expects. initData reports completion only through its callback. The excluded variant takes
 * package names, not uids or app ids. The getters return whatever has been collected so far, and
 * updateData refreshes that store.
 */
public interface ApiDataInterface {

    /**
     * Initialize data consumption recollecting from the specified date
     *
     * @param fromDate  The time in millisecond of the desired date
     * @param callback  The callback to handle after the initialization
     */
    void initData(long fromDate, InitNetworkStats.DataInitializedCallback callback);

    /**
     * Get a VeldatoData Object with data consumption between two dates and a connection type
     *
     * @param startDate         The time in millisecond of a date
     * @param endDate           The time in millisecond of other date
     * @param connectionType    The connection type (mobile or wifi)
     *
     * @return                  VeldatoData Object
     */
    VeldatoData getTotalDataConsumptionByDatesAndType(long startDate, long endDate, int connectionType);

    /**
     * Get a VeldatoData Object with excluded apps data consumption between two dates and a connection type
     *
     * @param startDate         The time in millisecond of a date
     * @param endDate           The time in millisecond of other date
     * @param connectionType    The connection type (mobile or wifi)
     * @param excludedPackages  List of packages of the applications to be excluded
     *
     * @return                  VeldatoData Object
     */
    VeldatoData getTotalDataExcludedByDatesAndType(long startDate, long endDate, int connectionType, List<String> excludedPackages);

    /**
     * Get a List of VeldatoAppData Objects with apps data consumption between two dates
     *
     * @param startDate         The time in millisecond of a date
     * @param endDate           The time in millisecond of other date
     * @param connectionType    The connection type (mobile or wifi)
     *
     * @return                  List of VeldatoAppData Objects
     */
    List<VeldatoAppData> getAppsDataConsumptionByDates(long startDate, long endDate, int connectionType);

    /**
     * Update the Data Consumption information
     */
    void updateData();
}
