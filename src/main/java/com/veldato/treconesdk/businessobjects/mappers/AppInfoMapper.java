/*
 * Copies the name and package name of app entities into VeldatoAppInfo objects, one at a time or
 * as a list.
 */
package com.veldato.treconesdk.businessobjects.mappers;

import com.veldato.treconesdk.businessobjects.VeldatoAppInfo;
import com.veldato.treconesdk.database.entities.AppEntity;

import java.util.ArrayList;
import java.util.List;

public class AppInfoMapper {

  /**
   * No null checks: a null entity throws NullPointerException, while a null name or package passes
   * straight through.
   */
  public static VeldatoAppInfo convert(AppEntity appEntity) {
    VeldatoAppInfo veldatoAppInfo = new VeldatoAppInfo();

    veldatoAppInfo.setName(appEntity.getName());
    veldatoAppInfo.setPackagename(appEntity.getPackageName());

    return veldatoAppInfo;
  }

  /**
   * Returns a new list in the same order as the input.
   */
  public static List<VeldatoAppInfo> convertList(List<AppEntity> appEntities) {
    List<VeldatoAppInfo> veldatoAppInfos = new ArrayList<>();

    for (AppEntity appEntity : appEntities) {
      veldatoAppInfos.add(convert(appEntity));
    }

    return veldatoAppInfos;
  }

}
