/*
 * Loads every outgoing call from the SDK once, at construction, and answers duration, count and
 * list queries by scanning that in-memory list. While loading, each call gets a billing type
 * number from its number and the country ISO stored in preferences. It also gets a display name
 * from the contact cache, or the number itself if no contact matches. Queries match type numbers
 * and test the call date against a DateRange.
 */
package com.veldato.logic.cache;

import android.content.Context;

import com.veldato.logic.CacheManager;
import com.veldato.logic.businessobjects.mapper.CallMapper;
import com.veldato.logic.businessobjects.models.CallModel;
import com.veldato.logic.businessobjects.models.ContactModel;
import com.veldato.logic.call.CallBilling;
import com.veldato.logic.call.PhoneObject;
import com.veldato.logic.utils.DataPreferencesHelper;
import com.veldato.ranges.DateRange;
import com.veldato.treconesdk.VeldatoSDK;
import com.veldato.treconesdk.businessobjects.VeldatoCall;

import java.util.ArrayList;
import java.util.List;

/**
 * Call cache
 */
public class CallCache {

    /**
     * Filled only by the constructor. clear empties it, and the cache manager does not rebuild an
     * existing instance, so queries after clear return zero or empty until a new CallCache is
     * made.
     */
    private List<CallModel> calls;

    public CallCache(Context context) {
        List<VeldatoCall> veldatoCalls = VeldatoSDK.getInstance(context).api().calls().getAllOutgoingCalls();

        this.calls = CallMapper.transformList(veldatoCalls);

        initCalls();
    }

    private void initCalls(){

        // The country comes from the manager's static context, not the constructor's argument, so
        // the manager's context must be set first.
        String countryCode = DataPreferencesHelper.getCountryIso(CacheManager.getContext());

        for (int i = 0; i < this.calls.size(); i++) {
            this.calls.get(i).setTypeNumber(rebillingCall(calls.get(i).getNumber(), countryCode));
            this.calls.get(i).setName(getContactName(calls.get(i).getNumber()));
        }
    }

    private int rebillingCall(String number, String isoCountry) {
        PhoneObject phoneObject = new PhoneObject(number, isoCountry);
        return CallBilling.getCallTypeNumber(phoneObject);
    }

    private String getContactName(String callNumber) {

        // Goes through the shared contact cache, building it on first use.
        ContactModel contactModel = CacheManager.getInstance().contacts().getContactByTelephoneNumber(callNumber);

        if (contactModel != null){
            return contactModel.getName();
        } else {
            return callNumber;
        }
    }

    /**
     * Sums call durations, in whatever unit the model stores, for calls of exactly this type
     * inside the range. No match gives 0.
     */
    public int getConsumptionByTypeBetweenDates(int typeNumber, DateRange dateRange) {
        int totalConsumption = 0;

        for (CallModel callEntity : this.calls) {
            if (callEntity.getTypeNumber() == typeNumber) {
                if (dateRange.isInRange(callEntity.getDate())) {
                    totalConsumption += callEntity.getDuration();
                }
            }
        }
        return totalConsumption;
    }

    public int getConsumptionByTypeBetweenDates(List<Integer> calls, DateRange dateRange) {
        int totalConsumption = 0;

        for (CallModel callEntity : this.calls) {
            // The list is searched once per call, so listing a type twice does not count its calls
            // twice.
            if (calls.contains(callEntity.getTypeNumber())) {
                if (dateRange.isInRange(callEntity.getDate())) {
                    totalConsumption += callEntity.getDuration();
                }
            }
        }
        return totalConsumption;
    }

    public long getTotalCountCallsByTypeBetweenDates(List<Integer> calls, DateRange dateRange) {
        long countCalls = 0;

        for (CallModel call : this.calls) {
            if (calls.contains(call.getTypeNumber())){
                if (dateRange.isInRange(call.getDate())) {
                    countCalls++;
                }
            }
        }
        return countCalls;
    }

    public List<CallModel> getCallListByTypeBetweenDates(ArrayList<Integer> calls, DateRange dateRange) {
        List<CallModel> callEntities = new ArrayList<>();

        for (CallModel call : this.calls) {
            if (calls.contains(call.getTypeNumber())){
                if (dateRange.isInRange(call.getDate())) {
                    callEntities.add(call);
                }
            }
        }

        return callEntities;
    }

    public List<CallModel> getCallListBetweenDates(DateRange dateRange) {
        List<CallModel> callEntities = new ArrayList<>();

        for (CallModel call : this.calls) {
            if (dateRange.isInRange(call.getDate())) {
                callEntities.add(call);
            }
        }

        return callEntities;
    }

    public void clear() {
        this.calls = new ArrayList<>();
    }

    /**
     * Returns the cache's own list, not a copy, so changes made by callers affect later queries.
     */
    public List<CallModel> getAll() {
        return this.calls;
    }
}
