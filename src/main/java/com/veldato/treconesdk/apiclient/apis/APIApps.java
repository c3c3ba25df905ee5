package com.veldato.treconesdk.apiclient.apis;

import com.veldato.treconesdk.apiclient.interfaces.ApiAppsInterface;
import com.veldato.treconesdk.businessobjects.VeldatoAppInfo;
import com.veldato.treconesdk.businessobjects.mappers.AppInfoMapper;
import com.veldato.treconesdk.database.entities.AppEntity;
import com.veldato.treconesdk.database.queryhelpers.AppQueryHelper;

import java.util.List;

/**
 * This api manager allows the developer to access to the different methods related with
 * the apps.
 */
public class APIApps implements ApiAppsInterface {

    //region Constructors

    /**
     * Constructor.
     */
    public APIApps(){
    }

    //endregion

    /**
     * This method allows to retrieve the apps in the device.
     *
     * @return collection with all apps in an smartphone.
     */
    @Override
    public List<VeldatoAppInfo> getAppList(){
        // Reads the app rows already stored in the local database through AppQueryHelper, so the
        // list reflects what has been stored.
        List<AppEntity> appEntities = AppQueryHelper.getAll();

        // Entities are mapped to VeldatoAppInfo, so callers never receive database entities.
        return AppInfoMapper.convertList(appEntities);
    }
}
