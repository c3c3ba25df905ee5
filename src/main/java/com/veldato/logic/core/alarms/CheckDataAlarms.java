package com.veldato.logic.core.alarms;

import android.content.Context;
import android.content.Intent;

import com.veldato.logic.businessobjects.models.BillingDateModel;
import com.veldato.logic.cache.CacheManager;
import com.veldato.logic.database.entities.AlarmEntity;
import com.veldato.logic.database.entities.IndicatorEntity;
import com.veldato.logic.database.entities.TypeEntity;
import com.veldato.logic.database.queryhelpers.AlarmQueryHelper;
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper;
import com.veldato.logic.utils.DataPreferencesHelper;
import com.veldato.utils.ranges.DateRange;

import java.util.List;

/**
 * Checks data indicators (service 3) and Wi-Fi indicators (service 4). The general tariff data
 * limit runs as part of the Wi-Fi pass.
 */
public class CheckDataAlarms {

    public static void checkAlarms(Context context) {
        checkDataAlarms(context);
        checkWifiAlarms(context);
    }

    /**
     * Function that checks the general alarm and the Wi-Fi indicator alarms
     */
    private static void checkWifiAlarms(Context context) {
        // The general data limit is checked here. It is re-armed by resetWifiAlarms, not
        // resetDataAlarms.
        checkGeneralAlarms(context);
        checkIndicatorAlarms(context);
    }

    /**
     * Function that checks if the general alarm has been triggered
     */
    private static void checkGeneralAlarms(Context context){
        // Get billing cycle and calculate current consumption
        DateRange dateRange = BillingDateModel.getInstance(context).getBillingCycle();
        // Only type 301 counts toward the tariff data limit, summed over the billing cycle.
        long consumption = CacheManager.getInstance(context).data().getTotalDataBetweenDatesByTypeAndRoaming(dateRange, 301);

        // Check if the limit has been exceeded
        long limit = DataPreferencesHelper.getTariffDataLimit(context);
        // A limit of zero or less turns this check off. Consumption must be strictly greater than
        // the limit.
        if(limit > 0 && consumption > limit) {
            // Check if alarm is enabled so it won't fire twice
            if (DataPreferencesHelper.isDataLimitAlarmEnabled(context)) {
                // Set as fired
                DataPreferencesHelper.setDataLimitAlarm(context, false);
                // Send intent to broadcast receiver
                Intent intent = new Intent("com.veldato.cctbmx.ALARM_FIRED");
                // Sent as "100 %" text, unlike the bare numbers that indicator alarms send.
                intent.putExtra("percentage", "100 %");
                // Reports service 3 even though this check runs in the Wi-Fi pass.
                intent.putExtra("service", 3);
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * Function that checks if the Wi-Fi indicator alarms have been triggered
     */
    private static void checkIndicatorAlarms (Context context) {
        // Retrieve the indicators of the section
        List<IndicatorEntity> indicators = IndicatorQueryHelper.getIndicatorsByService(4);

        for (IndicatorEntity indicator : indicators) {
            // Calculate the consumption of the indicator
            long consumption = calculateIndicatorConsumption(context, indicator);

            // Check the indicator alarms
            List<AlarmEntity> alarms = AlarmQueryHelper.getAlarmsFromIndicator(indicator);
            for (AlarmEntity alarm : alarms) {
                // Integer threshold, truncated: 80*1050/100 = 840, so 841 fires. The alarm is then
                // deactivated until resetWifiAlarms runs.
                if (alarm.isEnabled() && alarm.isActive() && consumption > alarm.getPercentage() * indicator.getLimit() / 100) {
                    // Set as fired
                    AlarmQueryHelper.setActive(alarm, false);
                    // Send intent to broadcast receiver
                    Intent intent = new Intent("com.veldato.cctbmx.ALARM_FIRED");
                    intent.putExtra("percentage", String.valueOf(alarm.getPercentage()));
                    intent.putExtra("service", indicator.getService());
                    context.sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Function that checks if the data indicator alarms have been triggered
     */
    private static void checkDataAlarms (Context context) {
        // Retrieve the indicators of the section
        List<IndicatorEntity> indicators = IndicatorQueryHelper.getIndicatorsByService(3);

        for (IndicatorEntity indicator : indicators) {
            // Calculate the consumption of the indicator
            long consumption = calculateIndicatorConsumption(context, indicator);

            // Check the indicator alarms
            List<AlarmEntity> alarms = AlarmQueryHelper.getAlarmsFromIndicator(indicator);
            for (AlarmEntity alarm : alarms) {
                // Same rule as the Wi-Fi alarms. The alarm stays inactive after firing until
                // resetDataAlarms runs.
                if (alarm.isEnabled() && alarm.isActive() && consumption > alarm.getPercentage() * indicator.getLimit() / 100) {
                    // Set as fired
                    AlarmQueryHelper.setActive(alarm, false);
                    // Send intent to broadcast receiver
                    Intent intent = new Intent("com.veldato.cctbmx.ALARM_FIRED");
                    intent.putExtra("percentage", String.valueOf(alarm.getPercentage()));
                    intent.putExtra("service", indicator.getService());
                    context.sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Function that given an indicator calculates its consumption
     * @param indicator indicator to be calculated
     * @return the total consumption of the indicator
     */
    private static long calculateIndicatorConsumption(Context context, IndicatorEntity indicator){
        long sum = 0;

        // Get the billing cycle of that month
        DateRange dateRange = BillingDateModel.getInstance(context).getBillingCycle();

        // Get the types of the indicator
        List<TypeEntity> types = IndicatorQueryHelper.getTypesFromIndicator(indicator);
        // Each type is queried on its own and the results added. An indicator with no types sums
        // to 0 and never fires.
        for (TypeEntity type : types) {
            // Add the consumption of each type
            sum += CacheManager.getInstance(context).data().getTotalDataBetweenDatesByTypeAndRoaming(dateRange, type.getType());
        }

        return sum;
    }

    /**
     * Function that resets all the data alarms
     */
    public static void resetDataAlarms(){
        // Retrieve the indicators of the section
        List<IndicatorEntity> indicators = IndicatorQueryHelper.getIndicatorsByService(3);
        // Takes no Context and leaves the general data-limit flag untouched. Only resetWifiAlarms
        // re-arms that flag.
        for (IndicatorEntity indicator : indicators) {
            // Get the indicator alarms
            List<AlarmEntity> alarms = AlarmQueryHelper.getAlarmsFromIndicator(indicator);
            for (AlarmEntity alarm : alarms) {
                // Disabled alarms are forced inactive. Enabling one later has no effect until the
                // next reset.
                if (alarm.isEnabled()) {
                    AlarmQueryHelper.setActive(alarm, true);
                }
                else {
                    AlarmQueryHelper.setActive(alarm, false);
                }
            }
        }
    }

    /**
     * Function that resets the general and all Wi-Fi indicator alarms
     */
    public static void resetWifiAlarms(Context context){
        // Re-arms the general data-limit alarm, which checkGeneralAlarms tests during the Wi-Fi
        // pass.
        DataPreferencesHelper.setDataLimitAlarm(context, true);

        // Retrieve the indicators of the section
        List<IndicatorEntity> indicators = IndicatorQueryHelper.getIndicatorsByService(4);
        for (IndicatorEntity indicator : indicators) {
            // Get the indicator alarms
            List<AlarmEntity> alarms = AlarmQueryHelper.getAlarmsFromIndicator(indicator);
            for (AlarmEntity alarm : alarms) {
                // Disabled alarms are forced inactive, so they stay silent even if re-enabled
                // before the next reset.
                if (alarm.isEnabled()) {
                    AlarmQueryHelper.setActive(alarm, true);
                }
                else {
                    AlarmQueryHelper.setActive(alarm, false);
                }
            }
        }
    }
}
