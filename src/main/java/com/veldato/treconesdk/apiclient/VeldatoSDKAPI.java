package com.veldato.treconesdk.apiclient;

import com.veldato.treconesdk.apiclient.apis.APIApps;
import com.veldato.treconesdk.apiclient.apis.APICalls;
import com.veldato.treconesdk.apiclient.apis.APIData;
import com.veldato.treconesdk.apiclient.apis.APIReports;
import com.veldato.treconesdk.apiclient.apis.APISms;
import com.veldato.treconesdk.apiclient.apis.APIUsage;

/**
 * Entry point that groups the sub-APIs. Each accessor returns the instance built here, so repeated
 * calls share one object per area.
 */
public class VeldatoSDKAPI {

    /**
     * These fields are private and set only in the constructor. Callers reach them through the
     * accessors below.
     */
    private APIApps apiApps;
    private APICalls apiCalls;
    private APISms apiSms;
    private APIData apiData;
    private APIUsage apiUsage;
    private APIReports apiReports;

    /**
     * All six sub-APIs are created eagerly here and never reassigned, so the accessors never
     * return null.
     */
    public VeldatoSDKAPI(){

        apiApps = new APIApps();
        apiCalls = new APICalls();
        apiSms = new APISms();
        apiData = new APIData();
        apiUsage = new APIUsage();
        apiReports = new APIReports();
    }

    /**
     *
     * This method allows you to acquire the api for the different
     * calls and methods related with the apps.
     *
     * @return apiApps the api related with apps.
     */
    public APIApps apps(){
        return apiApps;
    }

    /**
     *
     * This method allows you to acquire the api for the different
     * calls and methods related with the calls.
     *
     * @return apiCalls the api related with calls.
     */
    public APICalls calls(){
        return apiCalls;
    }

    /**
     *
     * This method allows you to acquire the api for the different
     * calls and methods related with the sms.
     *
     * @return apiSms the api related with sms.
     */
    public APISms sms(){
        return apiSms;
    }

    /**
     *
     * This method allows you to acquire the api for the different
     * calls and methods related with the data.
     *
     * @return apiData the api related with data.
     */
    public APIData data(){
        return apiData;
    }


    /**
     * This method allows you to acquire the api for the different
     * calls and methods related with the usage.
     *
     * @return apiUsage the api related with usage.
     */
    public APIUsage usage(){

        return apiUsage;
    }

    /**
     *
     * This method allows you to acquire the api for the different
     * calls and methods related with the reports.
     *
     * @return apiReports the api related with reports.
     */
    public APIReports reports(){
        return apiReports;
    }
}
