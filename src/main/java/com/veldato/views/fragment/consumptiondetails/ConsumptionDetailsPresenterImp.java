/*
 * Reads the current billing period from stored preferences and hands it, together with the day of
 * month on which it starts, to the registered UI. getInstance must be called first: it overwrites
 * the static UI and Context on every call, and the single shared instance reads them later.
 */
package com.veldato.views.fragment.consumptiondetails;

import android.content.Context;

import com.veldato.logic.businessobjects.models.BillingDateModel;
import com.veldato.logic.utils.DataPreferencesHelper;
import com.veldato.ranges.DateRange;
import com.veldato.views.fragment.consumptiondetails.interfaces.ConsumptionDetailsPresenter;
import com.veldato.views.fragment.consumptiondetails.interfaces.ConsumptionDetailsUI;

import java.util.Calendar;

/**
 * Interfaz entre el presentador de Logic y la clase UI de la aplicacion
 */
public class ConsumptionDetailsPresenterImp implements ConsumptionDetailsPresenter {
    private static ConsumptionDetailsPresenterImp mInstance;

    private static ConsumptionDetailsUI consumptionDetailsUI;
    private static Context context;

    public static ConsumptionDetailsPresenterImp getInstance(ConsumptionDetailsUI act, Context context) {
        consumptionDetailsUI = act;
        ConsumptionDetailsPresenterImp.context = context;
        if (mInstance == null) {
            mInstance = new ConsumptionDetailsPresenterImp();
        }
        return mInstance;
    }

    @Override
    public void getBillingDate() {
        DateRange range = new DateRange(DataPreferencesHelper.getStartBillingDate(context),
                DataPreferencesHelper.getEndBillingDate(context));
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(range.getStart());
        // The day comes from the period start, so a period starting on 15 March reports 15.
        int day = cal.get(Calendar.DAY_OF_MONTH);
        BillingDateModel billingDateModel = new BillingDateModel(range, day);
        // With no UI registered, the model is built and then dropped.
        if (consumptionDetailsUI != null) {
            consumptionDetailsUI.getBillingDate(billingDateModel);
        }
    }
}
