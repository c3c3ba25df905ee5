/*
 * Answers data consumption totals by asking the SDK on every call for a date range and connection
 * type, summing over several types when given a list. The excluded variant first reads the
 * excluded-app table and passes those package names to the SDK with each type.
 */
package com.veldato.logic.cache;

import android.content.Context;

import com.veldato.logic.businessobjects.mapper.DataMapper;
import com.veldato.logic.businessobjects.models.DataModel;
import com.veldato.logic.database.entities.ExcludedAppEntity;
import com.veldato.logic.database.queryhelpers.ExcludedAppQueryHelper;
import com.veldato.ranges.DateRange;
import com.veldato.treconesdk.VeldatoSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Data cache
 */
public class DataCache {

    private Context context;
    private List<DataModel> dataModels;

    public DataCache(Context context) {
        this.context = context;
    }

    public void clear() {
        this.dataModels = new ArrayList<>();
    }


    /**
     * Returns the SDK's total for one type as a model, so callers get type and roaming along with
     * consumption.
     */
    public DataModel getTotalDataBetweenDatesByTypeAndRoaming(DateRange dateRange, int dataConnectionType) {

        return DataMapper.transformItem(VeldatoSDK.getInstance(this.context).api()
                .data().getTotalDataConsumptionByDatesAndType(dateRange.getStart(),
                dateRange.getEnd(), dataConnectionType));
    }

    public long getTotalDataBetweenDatesByTypeAndRoaming(List<Integer> dataConnectionType, DateRange dateRange) {

        long totalConsumption = 0;

        // Runs one SDK query per type. An empty list gives 0, and a type listed twice is added
        // twice.
        for (int type : dataConnectionType){

            totalConsumption += VeldatoSDK.
                    getInstance(this.context).api().data().getTotalDataConsumptionByDatesAndType
                    (dateRange.getStart(), dateRange.getEnd(), type).getConsumption();
        }

        return totalConsumption;
    }

    public long getTotalDataExcludedBetweenDatesByTypeAndRoaming(List<Integer> dataConnectionType,
                                                                 DateRange dateRange) {

        long totalConsumption = 0;

        List<ExcludedAppEntity> excludedApps = ExcludedAppQueryHelper.getAllExcludedApps();

        List<String> packageNames = new ArrayList<>();

        // The package list is built once and reused for every type. With no excluded apps it is
        // passed empty.
        for (ExcludedAppEntity excludedApp : excludedApps){
            packageNames.add(excludedApp.getPackageName());
        }

        for (int type : dataConnectionType){

            totalConsumption += VeldatoSDK.getInstance(this.context).api()
                    .data().getTotalDataExcludedByDatesAndType(dateRange.getStart(), dateRange.getEnd(),
                            type, packageNames).getConsumption();
        }

        return totalConsumption;
    }
}
