/*
 * Copies SDK data consumption records (type, roaming flag and consumption) into data models,
 * either singly or as a list in the same order.
 */
package com.veldato.logic.businessobjects.mapper;

import com.veldato.logic.businessobjects.models.DataModel;
import com.veldato.treconesdk.businessobjects.VeldatoData;

import java.util.ArrayList;
import java.util.List;

public class DataMapper {
    private DataMapper() {
    }

    public static DataModel transformItem(VeldatoData veldatoData) {
        DataModel appDataList = new DataModel();
        appDataList.setType(veldatoData.getType());
        appDataList.setRoaming(veldatoData.isRoaming());
        appDataList.setConsumption(veldatoData.getConsumption());
        return appDataList;
    }

    /**
     * Returns a new list, which is empty for an empty input; a null input fails in the loop.
     */
    public static List<DataModel> transformList(List<VeldatoData> veldatoAppDatas) {
        List<DataModel> appDataLists = new ArrayList<>();
        for (VeldatoData veldatoAppData : veldatoAppDatas){
            appDataLists.add(transformItem(veldatoAppData));
        }
        return appDataLists;
    }
}
