/*
 * Converts SDK app usage records into the app's own usage models, field by field, either one
 * record at a time or a whole list.
 */
package com.veldato.logic.businessobjects.mapper;

import com.veldato.logic.businessobjects.models.AppUsageModel;
import com.veldato.treconesdk.businessobjects.VeldatoAppUsage;

import java.util.ArrayList;
import java.util.List;

/**
 * App usage mapper
 */
public class AppUsageMapper {

    private AppUsageMapper() {
    }

    public static AppUsageModel transformItem(VeldatoAppUsage veldatoAppUsage) {
        AppUsageModel appUsageModel = new AppUsageModel();
        appUsageModel.setPackageName(veldatoAppUsage.getPackageName());
        appUsageModel.setAppName(veldatoAppUsage.getAppName());
        // Only the record's start date is copied into the model's date.
        appUsageModel.setDate(veldatoAppUsage.getDateStart());
        appUsageModel.setLaunches(veldatoAppUsage.getLaunches());
        appUsageModel.setUsageTime(veldatoAppUsage.getUsageTime());
        return appUsageModel;
    }

    /**
     * Keeps input order. An empty list gives an empty list, and a null list throws
     * NullPointerException from the for-each.
     */
    public static List<AppUsageModel> transformList(List<VeldatoAppUsage> veldatoAppUsages) {
        List<AppUsageModel> appUsageModels = new ArrayList<>();
        for (VeldatoAppUsage veldatoAppUsage : veldatoAppUsages){
            appUsageModels.add(transformItem(veldatoAppUsage));
        }
        return appUsageModels;
    }
}
