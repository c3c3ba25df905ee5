package com.veldato.treconesdk.apiclient.apis;

import com.veldato.treconesdk.VeldatoSDK;
import com.veldato.treconesdk.apiclient.interfaces.ApiDataInterface;
import com.veldato.treconesdk.businessobjects.VeldatoAppData;
import com.veldato.treconesdk.businessobjects.VeldatoData;
import com.veldato.treconesdk.businessobjects.dto.AppDataBlockDTO;
import com.veldato.treconesdk.businessobjects.mappers.AppDataMapper;
import com.veldato.treconesdk.core.data.InitNetworkStats;
import com.veldato.treconesdk.core.data.PhoneDataListener;
import com.veldato.treconesdk.database.entities.AppEntity;
import com.veldato.treconesdk.database.queryhelpers.AppDataRegisterQueryHelper;
import com.veldato.treconesdk.database.queryhelpers.AppQueryHelper;
import com.veldato.treconesdk.general.InitAppRegisters;
import com.veldato.treconesdk.utils.DataPreferencesHelper;
import com.veldato.treconesdk.utils.DataUtils;

import java.util.List;

/**
 * This api manager allows to access to the methods related
 * with the data.
 */
public class APIData implements ApiDataInterface {

    //region Constructors

    /**
     * Constructor
     */
    public APIData() {
    }

    //endregion

    /**
     * Make the init process on the data usage (when producted it for the first time).
     *
     * It is made asynchronously and use a callback. Inside the call back you
     * can control if the process has finished or not and if it finished successfully or
     * not.
     *
     * @param dateFrom       - The date as long val of the minimun date for retrieve the data
     * @param dataInitializedCallback - the callback that notifies when process has finished
     */
    @Override
    public void initData(long dateFrom, InitNetworkStats.DataInitializedCallback dataInitializedCallback) {
        // The callback is handed only to InitNetworkStats. InitAppRegisters starts right after
        // initConfig returns and reports to no callback.
        InitNetworkStats initNetworkStats = new InitNetworkStats(dateFrom, dataInitializedCallback);
        initNetworkStats.initConfig();

        InitAppRegisters initAppRegisters = new InitAppRegisters();
        initAppRegisters.execute();

    }

    /**
     * Updates the data network stats for the last period needed.
     */
    @Override
    public void updateData() {

        // Does nothing until the init-configured flag in preferences is set, so data is only
        // updated after network stats were configured.
        if(DataPreferencesHelper.getInitNetworkStatsConfigured(VeldatoSDK.getContext())){
            PhoneDataListener phoneDataListener = new PhoneDataListener(VeldatoSDK.getContext());
            phoneDataListener.updateData();
        }

    }

    /**
     * Return the data consumption between dates by the type (in bytes).
     *
     * @param dateFrom The date from which the request data.
     * @param dateTo The date to which the request data.
     * @param type The type of data allowed, WIFI, MOBILE...
     *
     * @return appDataRegister - The app data consumption register.
     */
    @Override
    public VeldatoData getTotalDataConsumptionByDatesAndType(long dateFrom, long dateTo, int type){
        VeldatoData veldatoData = new VeldatoData();

        // The single type value selects both network type and roaming in the query. DataUtils
        // decodes the same value into the result's type name and roaming flag.
        long dataConsumption = AppDataRegisterQueryHelper.getTotalDataBetweenDatesByTypeAndRoaming(dateFrom, dateTo, type);

        veldatoData.setConsumption(dataConsumption);
        veldatoData.setType(DataUtils.convertTypeToTypeName(type));
        veldatoData.setRoaming(DataUtils.convertTypeToRoaming(type));

        return veldatoData;
    }

    /**
     * Uses the same type codes as above. The query helper takes the type before the dates, unlike
     * this method.
     */
    @Override
    public List<VeldatoAppData> getAppsDataConsumptionByDates(long dateFrom, long dateTo, int type) {

        List<AppDataBlockDTO> appDataBlockDTOS = AppDataRegisterQueryHelper.getAppDataBetweenDatesByType(type, dateFrom, dateTo);

        return AppDataMapper.convertList(appDataBlockDTOS);
    }

    /**
     * Return the data consumption between dates of the
     * param packages by the type (in bytes).
     *
     * @param dateFrom The date from which the request data.
     * @param dateTo The date to which the request data.
     * @param type The type of data allowed, WIFI, MOBILE...
     *
     * @return appDataRegister - The app data consumption register.
     */
    @Override
    public VeldatoData getTotalDataExcludedByDatesAndType(long dateFrom, long dateTo, int type, List<String> excludedPackages){
        long totalDataModile = 0;
        AppEntity app = null;

        // Sums the consumption of the listed packages only. Names with no stored app are skipped,
        // an empty list yields 0, and a null list throws.
        for(String packageName : excludedPackages){
            app = AppQueryHelper.getAppByPackageName(packageName);
            if(app != null){
                totalDataModile += AppDataRegisterQueryHelper.getTotalDataExcludedBetweenDatesByTypeAndRoaming(dateFrom, dateTo, type, app.getId());
            }
        }

        // Type and roaming are decoded from the same type value, as in
        // getTotalDataConsumptionByDatesAndType.
        VeldatoData veldatoData = new VeldatoData();

        long dataConsumption = totalDataModile;

        veldatoData.setConsumption(dataConsumption);
        veldatoData.setType(DataUtils.convertTypeToTypeName(type));
        veldatoData.setRoaming(DataUtils.convertTypeToRoaming(type));

        return veldatoData;
    }
}
