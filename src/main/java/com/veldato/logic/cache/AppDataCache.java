/*
 * Serves app lists and per-app data consumption straight from the SDK on each call, keeping no
 * results. Each app's exclusion state lives in the excluded-app table. uncheckAllApps writes that
 * table from the checkApp flags, and getAllWithConsumption reads it back onto a fresh app list, so
 * checkApp true means the app is excluded.
 */
package com.veldato.logic.cache;

import android.content.Context;

import com.veldato.logic.businessobjects.mapper.AppDataMapper;
import com.veldato.logic.businessobjects.mapper.AppInfoMapper;
import com.veldato.logic.businessobjects.models.AppDataModel;
import com.veldato.logic.businessobjects.models.AppInfoModel;
import com.veldato.logic.database.entities.ExcludedAppEntity;
import com.veldato.logic.database.queryhelpers.ExcludedAppQueryHelper;
import com.veldato.ranges.DateRange;
import com.veldato.treconesdk.VeldatoSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Apps data cache
 */
public class AppDataCache {

    private Context context;

    public AppDataCache(Context context) {
        this.context = context;
    }

    public void uncheckAllApps(List<AppInfoModel> appInfoModels) {

        // The table is emptied first, so after the insert it holds exactly the checked apps from
        // this list. An empty list leaves no exclusions.
        ExcludedAppQueryHelper.deleteAll();

        List<ExcludedAppEntity>excludedAppEntities = new ArrayList<>();

        for (AppInfoModel appInfoModel : appInfoModels){
            if (appInfoModel.isCheckApp()){
                ExcludedAppEntity excludedAppEntity = new ExcludedAppEntity();
                excludedAppEntity.setPackageName(appInfoModel.getPackageName());
                excludedAppEntities.add(excludedAppEntity);
            }
        }

        ExcludedAppQueryHelper.insertAll(excludedAppEntities);
    }

    /**
     * Get all apps from device through the SDK
     * @return apps list
     */
    public List<AppInfoModel> getAllWithConsumption() {
        List<AppInfoModel> appInfoModels = AppInfoMapper.transformList(
                VeldatoSDK.getInstance(this.context).api().apps().getAppList());

        List<ExcludedAppEntity> exludedApps = ExcludedAppQueryHelper.getAllExcludedApps();

        // For each excluded package, the first app with the same package name is flagged. For
        // example, excluded [a.b] over apps [x, a.b] flags only a.b. Excluded packages absent from
        // the app list match nothing.
        for (ExcludedAppEntity excludedAppEntity : exludedApps){
            for (int i = 0; i < appInfoModels.size() ; i++){
                if (appInfoModels.get(i).getPackageName().equals(excludedAppEntity.getPackageName())){
                    appInfoModels.get(i).setCheckApp(true);
                    break;
                }

            }
        }

        return appInfoModels;
    }

    public void clear() {
        //Not implemented
    }

    /**
     * Get apps data related to date range and consumption type
     * @param dataConnectionType consumption type
     * @param dateRange date range
     * @return apps data list
     */
    public List<AppDataModel> getAppDataBetweenDatesByType(List<Integer> dataConnectionType, DateRange dateRange) {
        List<AppDataModel> appDataModels = new ArrayList<>();
        // Runs one SDK query per connection type and concatenates the results. A type listed twice
        // yields its apps twice, and an empty type list gives an empty result.
        for (int type : dataConnectionType){
            appDataModels.addAll(AppDataMapper.transformList(VeldatoSDK.
                    getInstance(this.context).api().data().getAppsDataConsumptionByDates(dateRange.getStart(),
                    dateRange.getEnd(), type)));
        }
        return appDataModels;
    }
}
