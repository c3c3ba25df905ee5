/*
 * Maps stored usage entities to VeldatoAppUsage objects, copying dates, launches and usage time
 * and reading the name and package from the linked app.
 */
package com.veldato.treconesdk.businessobjects.mappers;

import com.veldato.treconesdk.businessobjects.VeldatoAppUsage;
import com.veldato.treconesdk.database.entities.AppUsageEntity;

import java.util.ArrayList;
import java.util.List;

public class AppUsageMapper {

  public static VeldatoAppUsage convert(AppUsageEntity appUsageEntity) {
    VeldatoAppUsage appUsage = new VeldatoAppUsage();

    // A missing app gives an empty package and name; an app whose own name or package is null
    // still passes that null through.
    appUsage.setPackageName(appUsageEntity.getApp() != null ? appUsageEntity.getApp().getPackageName() : "");
    appUsage.setAppName(appUsageEntity.getApp() != null ? appUsageEntity.getApp().getName() : "");
    appUsage.setDateStart(appUsageEntity.getStartDate());
    appUsage.setDateEnd(appUsageEntity.getEndDate());
    appUsage.setLaunches(appUsageEntity.getLaunches());
    appUsage.setUsageTime(appUsageEntity.getUsageTime());

    return appUsage;
  }

  /**
   * Builds a new list, one result per entity, in the same order.
   */
  public static List<VeldatoAppUsage> convertList(List<AppUsageEntity> appUsageEntities) {
    List<VeldatoAppUsage> appUsages = new ArrayList<>();

    for (AppUsageEntity appUsageEntity : appUsageEntities) {
      appUsages.add(convert(appUsageEntity));
    }

    return appUsages;
  }

}
