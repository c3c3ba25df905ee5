package com.veldato.treconesdk.apiclient.interfaces;

import com.veldato.treconesdk.businessobjects.VeldatoAppInfo;

import java.util.List;

/**
 * Entry point for listing the apps known to the SDK.
 */
public interface ApiAppsInterface {

    /**
     * Get the list of known apps
     *
     * @return            List of VeldatoAppInfo Object
     */
    List<VeldatoAppInfo> getAppList();
}
