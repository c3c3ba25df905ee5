/*
 * Loads every SMS from the SDK once, at construction, then answers total and list queries by
 * scanning that list in memory. Each message gets a billing type number from its number and the
 * country ISO kept in preferences. It also gets a name from the contact cache, or the number
 * itself if no contact matches. Totals add up each message's counter rather than counting entries.
 */
package com.veldato.logic.cache;

import android.content.Context;

import com.veldato.logic.CacheManager;
import com.veldato.logic.businessobjects.mapper.SmsDataMapper;
import com.veldato.logic.businessobjects.models.ContactModel;
import com.veldato.logic.businessobjects.models.SmsModel;
import com.veldato.logic.call.PhoneObject;
import com.veldato.logic.sms.SmsBilling;
import com.veldato.logic.utils.DataPreferencesHelper;
import com.veldato.ranges.DateRange;
import com.veldato.treconesdk.VeldatoSDK;
import com.veldato.treconesdk.businessobjects.VeldatoSms;

import java.util.ArrayList;
import java.util.List;

/**
 * SMS cache
 */
public class SmsCache {

    private List<SmsModel> smses;

    public SmsCache(Context context) {
        List<VeldatoSms> veldatoSmses = VeldatoSDK.getInstance(context).api().sms().getAllSms();

        this.smses = SmsDataMapper.transformList(veldatoSmses);

        initSms();
    }

    private void initSms(){

        // Reads the country through the manager's static context, which must therefore be set
        // before this cache is built.
        String countryCode = DataPreferencesHelper.getCountryIso(CacheManager.getContext());

        for(int i = 0; i < smses.size(); i++) {
            this.smses.get(i).setTypeNumber(rebillingSms(smses.get(i).getNumber(), countryCode));
            this.smses.get(i).setName(getContactName(smses.get(i).getNumber()));
        }
    }

    private int rebillingSms(String number, String isoCountry) {
        PhoneObject phoneObject = new PhoneObject(number, isoCountry);
        return SmsBilling.getSmsTypeNumber(phoneObject);
    }

    /**
     * Uses the shared contact cache, creating it on first use. An unknown number is shown as
     * itself.
     */
    private String getContactName(String callNumber) {

        ContactModel contactModel = CacheManager.getInstance().contacts().getContactByTelephoneNumber(callNumber);

        if (contactModel != null){
            return contactModel.getName();
        } else {
            return callNumber;
        }
    }

    /**
     * Sums counters for messages of exactly this type whose date is in the range. For example, two
     * matching messages with counters 1 and 3 give 4.
     */
    public long getTotalSmsByTypeBetweenDates(int typeNumber, DateRange dateRange) {
        long totalConsumption = 0;

        for (SmsModel smsEntity : this.smses) {
            if (smsEntity.getTypeNumber() == typeNumber){
                if (dateRange.isInRange(smsEntity.getDate())){
                    totalConsumption += smsEntity.getCounter();
                }
            }
        }
        return totalConsumption;
    }

    public long getTotalSmsByTypeBetweenDates(List<Integer> typesNumber, DateRange dateRange) {
        long totalConsumption = 0;

        for (SmsModel smsEntity : this.smses) {
            // Membership is checked per message, so a duplicated type in the list does not double
            // any counter. An empty list gives 0.
            if (typesNumber.contains(smsEntity.getTypeNumber())){
                if (dateRange.isInRange(smsEntity.getDate())){
                    totalConsumption += smsEntity.getCounter();
                }
            }
        }
        return totalConsumption;
    }

    public List<SmsModel> getSmsListByTypeBetweenDates(int typeNumber, DateRange dateRange) {
        List<SmsModel> smsEntities = new ArrayList<>();

        for (SmsModel smsEntity : this.smses) {
            if (smsEntity.getTypeNumber() == typeNumber){
                if (dateRange.isInRange(smsEntity.getDate())){
                    smsEntities.add(smsEntity);
                }
            }
        }
        return smsEntities;
    }

    public List<SmsModel> getSmsListByTypeBetweenDates(ArrayList<Integer> typeNumbers, DateRange dateRange) {
        List<SmsModel> smsEntities = new ArrayList<>();

        for (SmsModel sms : this.smses) {
            if (typeNumbers.contains(sms.getTypeNumber())){
                if (dateRange.isInRange(sms.getDate())) {
                    smsEntities.add(sms);
                }
            }
        }
        return smsEntities;
    }

    /**
     * Empties the list without reloading. The manager keeps this instance, so later queries return
     * 0 or empty.
     */
    public void clear() {
        this.smses = new ArrayList<>();
    }

    public List<SmsModel> getAll() {
        // Returns the cache's own list, so changes made through it show up in later queries.
        return this.smses;
    }
}
