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
 * Sends com.veldato.cctbmx.ALARM_FIRED when call consumption passes a limit. Each alarm fires
 * once, then stays silent until resetAlarms re-arms it.
 */
public class CheckCallAlarms {

    public static void checkAlarms(Context context) {
        checkGeneralAlarms(context);
        checkIndicatorAlarms(context);
    }

    /**
     * Function that checks if the general alarm has been triggered
     */
    private static void checkGeneralAlarms(Context context){
        // Get billing cycle and calculate current consumption
        DateRange dateRange = BillingDateModel.getInstance(context).getBillingCycle();
        // The general call limit counts only type 101, over the current billing cycle.
        long consumption = CacheManager.getInstance(context).calls().getConsumptionByTypeBetweenDates(101, dateRange);

        // Check if the limit has been exceeded
        long limit = DataPreferencesHelper.getTariffCallLimit(context);
        // A limit of zero or less turns this check off. Consumption must be strictly greater than
        // the limit to fire.
        if(limit > 0 && consumption > limit) {
            // Check if alarm is enabled so it won't fire twice
            if (DataPreferencesHelper.isCallLimitAlarmEnabled(context)) {
                // Set as fired
                DataPreferencesHelper.setCallLimitAlarm(context, false);
                // Send intent to broadcast receiver
                Intent intent = new Intent("com.veldato.cctbmx.ALARM_FIRED");
                // The general alarm sends the text "100 %". Indicator alarms send only the number,
                // so receivers get two percentage formats.
                intent.putExtra("percentage", "100 %");
                // Service 1 is the same service whose indicators are checked below.
                intent.putExtra("service", 1);
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * Function that checks all the indicator alarms of a specific section
     */
    private static void checkIndicatorAlarms(Context context){
        // Retrieve the indicators of the section
        List<IndicatorEntity> indicators = IndicatorQueryHelper.getIndicatorsByService(1);

        // An indicator with no types adds up to 0, so its alarms can never fire.
        for (IndicatorEntity indicator : indicators) {
            // Calculate the consumption of the indicator
            long consumption = calculateIndicatorConsumption(context, indicator);

            // Check the indicator alarms
            List<AlarmEntity> alarms = AlarmQueryHelper.getAlarmsFromIndicator(indicator);
            for (AlarmEntity alarm : alarms) {
                // Integer threshold, truncated: for 80% of a 1050 limit, 80*1050/100 = 840, so 841
                // fires. Clearing active stops repeat broadcasts until the next reset.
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
        // The billing cycle is read once so that every type is summed over the same range.
        for (TypeEntity type : types) {
            // Add the consumption of each type
            sum += CacheManager.getInstance(context).calls().getConsumptionByTypeBetweenDates(type.getType(), dateRange);
        }

        return sum;
    }

    /**
     * Function that resets the general and all the indicator alarms of the section
     */
    public static void resetAlarms(Context context){
        // Re-arms the general call-limit alarm.
        DataPreferencesHelper.setCallLimitAlarm(context, true);

        // Retrieve the indicators of the section
        List<IndicatorEntity> indicators = IndicatorQueryHelper.getIndicatorsByService(1);
        for (IndicatorEntity indicator : indicators) {
            // Get the indicator alarms
            List<AlarmEntity> alarms = AlarmQueryHelper.getAlarmsFromIndicator(indicator);
            // Disabled alarms are forced inactive. An alarm enabled later stays silent until the
            // next reset.
            for (AlarmEntity alarm : alarms) {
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
