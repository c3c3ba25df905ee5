package com.veldato.logic.cache;

import android.content.Context;

import com.veldato.logic.businessobjects.mapper.AppUsageMapper;
import com.veldato.logic.businessobjects.models.AppUsageModel;
import com.veldato.ranges.DateRange;
import com.veldato.treconesdk.VeldatoSDK;

import java.util.List;

/**
 * Apps usage cache
 */
public class AppUsageCache {

    private Context context;

    public AppUsageCache(Context context) {
        this.context = context;
    }

    /**
     * Get usage related to date range
     * @param dateRange date range
     * @return usage list
     */
    public List<AppUsageModel> getAppUsageBetweenDatesByType(DateRange dateRange) {
        // Nothing is kept. Every call queries the SDK for the start and end of the range.
        return AppUsageMapper.transformList(VeldatoSDK.getInstance(this.context).api().usage()
                .getUsageBetweenDatesByApps(dateRange.getStart(), dateRange.getEnd()));
    }
}
