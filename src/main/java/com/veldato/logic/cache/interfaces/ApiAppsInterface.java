package com.veldato.logic.cache.interfaces;

import com.veldato.logic.businessobjects.dtos.AppInfoDTO;

import java.util.List;

/**
 * Contract for listing the applications installed on the phone.
 */
public interface ApiAppsInterface {

    // It will return the info of all the applications in the phone
    List<AppInfoDTO> getListOfApps();
}
