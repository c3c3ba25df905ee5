/*
 * Turns AppDataBlockDTO traffic blocks into VeldatoAppData objects, resolving each app id to its
 * name and package through AppQueryHelper.
 */
package com.veldato.treconesdk.businessobjects.mappers;

import com.veldato.treconesdk.businessobjects.VeldatoAppData;
import com.veldato.treconesdk.businessobjects.dto.AppDataBlockDTO;
import com.veldato.treconesdk.database.entities.AppEntity;
import com.veldato.treconesdk.database.queryhelpers.AppQueryHelper;

import java.util.ArrayList;
import java.util.List;

public class AppDataMapper {

  public static VeldatoAppData convert(AppDataBlockDTO appDataBlockDTO) {
    VeldatoAppData appData = new VeldatoAppData();

    AppEntity app = AppQueryHelper.getAppById(appDataBlockDTO.getAppId());
    // If no app matches the id, name and package are never set and keep VeldatoAppData's defaults;
    // a found app with a null name or package gets "Unknown" instead.
    if (app != null) {
      appData.setAppName(app.getName() != null ? app.getName() : "Unknown");
      appData.setPackageName(app.getPackageName() != null ? app.getPackageName() : "Unknown");
    }

    // Consumption is the sum of both directions, e.g. transmit 1200 plus received 3400 gives 4600.
    appData.setConsumption(appDataBlockDTO.getTransmit() + appDataBlockDTO.getReceived());

    return appData;
  }

  /**
   * One result per block, in input order; a null list throws NullPointerException in the loop.
   */
  public static List<VeldatoAppData> convertList(List<AppDataBlockDTO> appDataBlockDTOS) {
    List<VeldatoAppData> appDatas = new ArrayList<>();

    for (AppDataBlockDTO appDataBlockDTO : appDataBlockDTOS) {
      appDatas.add(convert(appDataBlockDTO));
    }

    return appDatas;
  }

}
