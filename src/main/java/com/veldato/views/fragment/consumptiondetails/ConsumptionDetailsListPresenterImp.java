/*
 * Fetches consumption entries for a date range and type filter from CacheManager and returns them
 * directly as lists of ConsumptionDetailModel, the common type the list screen shows. Calls keep
 * the cache's order, SMS are re-sorted newest first, and app-data entries pass a consumption check
 * before being added.
 */
package com.veldato.views.fragment.consumptiondetails;

import com.veldato.logic.CacheManager;
import com.veldato.logic.businessobjects.models.AppDataModel;
import com.veldato.logic.businessobjects.models.CallModel;
import com.veldato.logic.businessobjects.models.ConsumptionDetailModel;
import com.veldato.logic.businessobjects.models.SmsModel;
import com.veldato.ranges.DateRange;
import com.veldato.views.fragment.consumptiondetails.interfaces.ConsumptionDetailsListPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Interfaz entre el presentador de Logic y la clase UI de la aplicacion
 */
public class ConsumptionDetailsListPresenterImp implements ConsumptionDetailsListPresenter {
    /**
     * Created on the first getInstance and shared afterwards; it holds no per-call state.
     */
    private static ConsumptionDetailsListPresenterImp mInstance;

    public static ConsumptionDetailsListPresenterImp getInstance() {
        if (mInstance == null) {
            mInstance = new ConsumptionDetailsListPresenterImp();
        }
        return mInstance;
    }

    @Override
    public List<ConsumptionDetailModel> getCallListByTypeBetweenDates(ArrayList<Integer> typeNumber, DateRange range) {
        List<CallModel> callModels = CacheManager.getInstance().calls().getCallListByTypeBetweenDates(typeNumber, range);
        // A List<CallModel> cannot be returned as a List<ConsumptionDetailModel>, so the
        // references are copied into a list of the supertype.
        List<ConsumptionDetailModel> models = new ArrayList<>();
        models.addAll(callModels);
        return models;
    }

    @Override
    public List<ConsumptionDetailModel> getSmsListByTypeBetweenDates(ArrayList<Integer> typeNumber, DateRange range) {
        // Copied into a new list before sorting, so the list the cache returned is not reordered.
        List<SmsModel> smsModels = new ArrayList<>();
        smsModels.addAll(CacheManager.getInstance().sms().getSmsListByTypeBetweenDates(typeNumber, range));
        Collections.sort(smsModels, new Comparator<SmsModel>() {
            @Override
            public int compare(SmsModel emp1, SmsModel emp2) {
                // Returns 1 when the first message is older, so later dates sort first; equal
                // times compare as 0.
                return emp1.getDate().getTime() < emp2.getDate().getTime() ? 1 : emp1.getDate().getTime() > emp2.getDate().getTime() ? -1 : 0;
            }
        });
        List<ConsumptionDetailModel> models = new ArrayList<>();
        models.addAll(smsModels);
        return models;
    }

    @Override
    public List<ConsumptionDetailModel> getAppDataListByTypeBetweenDates(ArrayList<Integer> typeNumber, DateRange range) {
        List<AppDataModel> appDataModels = CacheManager.getInstance().appData().getAppDataBetweenDatesByType(typeNumber, range);
        List<ConsumptionDetailModel> models = new ArrayList<>();
        for (AppDataModel appDataModel : appDataModels) {
            if (appDataModel.getConsumption() / 1024 / 1024 >= 0) {
                models.add(appDataModel);
            }
        }
        return models;
    }
}
