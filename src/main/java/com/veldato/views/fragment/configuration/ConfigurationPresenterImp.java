/*
 * Runs the first-launch setup for a configuration screen and keeps its tariff limits and billing
 * cycle. The setup is a chain of background tasks: contacts, then calls, then SMS, then network
 * data, then app usage. Each step starts the next one from its onPostExecute or from an SDK
 * callback. Loading messages and the final success flag go to the UI. The same presenter also
 * reads and writes tariff limits in the default SharedPreferences, copies them into matching
 * indicator records, and turns a day of the month into a stored billing-cycle start and end. All
 * state lives in static fields that every getInstance call overwrites.
 */
package com.veldato.views.fragment.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.veldato.R;
import com.veldato.logic.businessobjects.models.BillingDateModel;
import com.veldato.logic.businessobjects.models.TariffModel;
import com.veldato.logic.core.general.InitAppRegisters;
import com.veldato.logic.core.hanguprecall.DeviceContactReader;
import com.veldato.logic.database.entities.IndicatorEntity;
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper;
import com.veldato.logic.utils.DataPreferencesHelper;
import com.veldato.ranges.DateRange;
import com.veldato.treconesdk.VeldatoSDK;
import com.veldato.treconesdk.core.call.RecoverOldCalls;
import com.veldato.treconesdk.core.data.InitNetworkStats;
import com.veldato.treconesdk.core.sms.RecoverOldSms;
import com.veldato.treconesdk.core.usage.InitUsageStats;
import com.veldato.utils.UtilsFunctions;
import com.veldato.views.fragment.configuration.interfaces.ConfigurationPresenter;
import com.veldato.views.fragment.configuration.interfaces.ConfigurationUI;

import java.util.Calendar;

public class ConfigurationPresenterImp implements ConfigurationPresenter {

    /**
     * These are static and are replaced on every getInstance call, so the single presenter and any
     * tasks still running use the UI and context passed most recently.
     */
    private static ConfigurationUI mConfigurationUI;
    private static Context context;
    private static ConfigurationPresenterImp mInstance;

    /**
     * The instance is created lazily on the first call and reused after that. Later calls only
     * swap the UI and context.
     */
    public static ConfigurationPresenterImp getInstance(ConfigurationUI act, Context ctx){
        mConfigurationUI = act;
        context = ctx;
        if(mInstance == null)
            mInstance = new ConfigurationPresenterImp();
        return mInstance;
    }

    // Loading chain: contacts -> calls -> sms -> data -> usage
    @Override
    public void initLoadTasks() {
        // Only the first step is started here. Each later step is launched by the step before it,
        // so even on the thread pool the five steps run one after another.
        GetterContactsTask getCalls = new GetterContactsTask();
        getCalls.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void recoverCalls(){
        GetterCallsTask getCalls = new GetterCallsTask();
        getCalls.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void recoverSms(){
        GetterSmsTask getColls = new GetterSmsTask();
        getColls.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void recoverData(){
        GetterDataTask getData = new GetterDataTask();
        getData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void recoverUsage(){
        GetterUsageTask getUsage = new GetterUsageTask();
        getUsage.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Gives the point from which calls, SMS, data and usage are recovered. A stored value of 0 is
     * treated as unset and replaced by the start of the default billing model's cycle. It is
     * called from inside doInBackground, so it runs on a worker thread.
     */
    private long getStartBillingDate(){
        long billingDateStart = DataPreferencesHelper.getStartBillingDate(context);
        if(billingDateStart == 0){
            BillingDateModel billingDate = UtilsFunctions.getDefaultBillingModel();
            billingDateStart = billingDate.getBillingCycle().getStart();
        }
        return billingDateStart;
    }

    /**
     * This is reached only when the data step fails or the usage step ends. Unlike most other UI
     * calls in this class, it does not check for a null UI.
     */
    private void configurationCompleted(boolean isSuccess) {
        mConfigurationUI.configurationFinished(isSuccess);
    }

    @Override
    public void getBillingDate(){
        // The cycle comes from the stored start and end, and the reported day is the start's day
        // of month in the device's time zone. For example, a start of the 15th at 00:00 gives day
        // 15.
        DateRange billingCycle = new DateRange(DataPreferencesHelper.getStartBillingDate(context), DataPreferencesHelper.getEndBillingDate(context));
        Calendar calendarInit = Calendar.getInstance();
        calendarInit.setTimeInMillis(billingCycle.getStart());
        int day = calendarInit.get(Calendar.DAY_OF_MONTH);
        BillingDateModel billingDate = new BillingDateModel(billingCycle, day);
        if(mConfigurationUI != null)
            mConfigurationUI.getBillingDate(billingDate);
    }


    @Override
    public void getDefaultTariff(){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        TariffModel tariffModel = new TariffModel();
        TariffModel.TariffType type = TariffModel.TariffType.UNKNOWN;
        // The type is stored as an int. Any value that is neither the postpaid nor the prepaid
        // code, including a missing key, maps to UNKNOWN.
        int typeInt = sharedPref.getInt("tariff_type_cc_data", TariffModel.TariffType.UNKNOWN.toInteger());
        if(typeInt == TariffModel.TariffType.POSTPAID.toInteger()){
            type = TariffModel.TariffType.POSTPAID;
        }else if(typeInt == TariffModel.TariffType.PREPAID.toInteger()){
            type = TariffModel.TariffType.PREPAID;
        }
        tariffModel.setType(type);
        // The stored call limit is divided by 60 before display, so 3600 becomes 60. Missing keys
        // read as 0.
        tariffModel.setMinutes(sharedPref.getLong("limit_call_cc_data" , 0)/60);
        tariffModel.setSms(sharedPref.getLong("limit_sms_cc_data" , 0));
        // The stored data limit is divided by 1024 twice, so 104857600 becomes 100. Integer
        // division drops any remainder.
        tariffModel.setData(sharedPref.getLong("limit_data_cc_data" , 0) / 1024 / 1024);
        if(mConfigurationUI != null)
            mConfigurationUI.getDefaultLimitConfig(tariffModel);
    }

    @Override
    public void setDefaultTariff(TariffModel tariffModel){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Each value uses its own editor and apply(), so four separate asynchronous writes are
        // queued rather than one atomic commit.
        sharedPref.edit().putInt("tariff_type_cc_data", tariffModel.getType().toInteger()).apply();
        sharedPref.edit().putLong("limit_call_cc_data", tariffModel.getMinutes()).apply();
        sharedPref.edit().putLong("limit_sms_cc_data", tariffModel.getSms()).apply();
        sharedPref.edit().putLong("limit_data_cc_data", tariffModel.getData()).apply();
        // Indicators 3, 4 and 1 are updated only when their service code and name match the
        // expected string resource. An indicator that is missing or differs is skipped without any
        // signal.
        IndicatorEntity indicator = IndicatorQueryHelper.getIndicatorById(3);
        if(indicator != null && indicator.getService() == 1 && indicator.getName().equals(context.getString(R.string.indicator_call_national))){
            indicator.setLimit(tariffModel.getMinutes());
            indicator.save();
        }
        indicator = IndicatorQueryHelper.getIndicatorById(4);
        if(indicator != null && indicator.getService() == 2 && indicator.getName().equals(context.getString(R.string.indicator_sms_national))){
            indicator.setLimit(tariffModel.getSms());
            indicator.save();
        }
        indicator = IndicatorQueryHelper.getIndicatorById(1);
        if(indicator != null && indicator.getService() == 3 && indicator.getName().equals(context.getString(R.string.indicator_data_mobile))){
            indicator.setLimit(tariffModel.getData());
            indicator.save();
        }
        // Success is reported even when no indicator matched or was saved.
        if(mConfigurationUI != null)
            mConfigurationUI.setDefaultLimitConfig(true);
    }

    @Override
    public void setBillingDate(int billingDate) {
        // Days outside 1..31 are rejected before any calendar work.
        if(billingDate < 1 || billingDate > 31){
            if(mConfigurationUI != null)
                mConfigurationUI.setBillingDate(false);
        }else {
            try {
                Calendar calendarActual = Calendar.getInstance();
                Calendar calendarActualMonth = Calendar.getInstance();
                // The day is clamped to the length of the current month. For example, 31 in a
                // 30-day month becomes 30.
                if(billingDate > calendarActual.getActualMaximum(Calendar.DAY_OF_MONTH))
                    billingDate = calendarActual.getActualMaximum(Calendar.DAY_OF_MONTH);
                Calendar calendarInit, calendarEnd;
                // If today is before the billing day, the current cycle began last month. With
                // today the 10th and billing day 15, the cycle ends on the 14th at 23:59:59.999
                // and starts on the 15th of the previous month at 00:00. This branch needs a
                // billing day of at least 2, so the end day below is never 0.
                if (calendarActualMonth.get(Calendar.DAY_OF_MONTH) < billingDate) {
                    calendarEnd = Calendar.getInstance();
                    int lastDayAux = billingDate - 1;
                    calendarEnd.set(Calendar.DAY_OF_MONTH, lastDayAux);
                    calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
                    calendarEnd.set(Calendar.MINUTE, 59);
                    calendarEnd.set(Calendar.SECOND, 59);
                    calendarEnd.set(Calendar.MILLISECOND, 999);
                    calendarInit = Calendar.getInstance();
                    calendarInit.setTime(calendarEnd.getTime());
                    // Going back one month from the end and then forward one day puts the start on
                    // the billing day of the previous month.
                    calendarInit.add(Calendar.MONTH, -1);
                    calendarInit.add(Calendar.DAY_OF_MONTH, 1);
                    calendarInit.set(Calendar.HOUR_OF_DAY, 0);
                    calendarInit.set(Calendar.MINUTE, 0);
                    calendarInit.set(Calendar.SECOND, 0);
                    calendarInit.set(Calendar.MILLISECOND, 0);
                } else {
                    // If today is on or after the billing day, the cycle started this month. With
                    // today the 20th and billing day 15, it runs from the 15th at 00:00 to the
                    // 14th of next month at 23:59:59.999.
                    calendarInit = Calendar.getInstance();
                    calendarInit.set(Calendar.DAY_OF_MONTH, billingDate);
                    calendarInit.set(Calendar.HOUR_OF_DAY, 0);
                    calendarInit.set(Calendar.MINUTE, 0);
                    calendarInit.set(Calendar.SECOND, 0);
                    calendarInit.set(Calendar.MILLISECOND, 0);
                    calendarEnd = Calendar.getInstance();
                    calendarEnd.setTime(calendarInit.getTime());
                    calendarEnd.add(Calendar.MONTH, 1);
                    calendarEnd.add(Calendar.DAY_OF_MONTH, -1);
                    calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
                    calendarEnd.set(Calendar.MINUTE, 59);
                    calendarEnd.set(Calendar.SECOND, 59);
                    calendarEnd.set(Calendar.MILLISECOND, 999);
                }
                // Both bounds are stored only after both have been computed. Any exception before
                // this point reports false and leaves the stored cycle unchanged.
                DataPreferencesHelper.setStartBillingDate(context, calendarInit.getTimeInMillis());
                DataPreferencesHelper.setEndBillingDate(context, calendarEnd.getTimeInMillis());
                if(mConfigurationUI != null)
                    mConfigurationUI.setBillingDate(true);
            } catch (Exception e) {
                if(mConfigurationUI != null)
                    mConfigurationUI.setBillingDate(false);
            }
        }
    }

    @Override
    public void initApplication() {
        // The Handler binds to the calling thread's Looper and throws if that thread has none. The
        // new thread only posts back to it, so InitAppRegisters.execute and the UI callback run on
        // the caller's thread, not on the background thread.
        final Handler mHandler = new Handler();
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        InitAppRegisters mInitApp = new InitAppRegisters(context, mConfigurationUI);
                        if(mConfigurationUI != null)
                            mConfigurationUI.initApplication(mInitApp.execute());
                    }
                });
            }
        });
        mThread.start();
    }

    /**
     * Reads device contacts in the background. It always returns true, and its onPostExecute moves
     * on to the calls step.
     */
    private class GetterContactsTask extends AsyncTask<String, String,  Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before the work starts. It uses the UI without a
            // null check, as do the other tasks' onPreExecute methods.
            mConfigurationUI.changeLoadingMessage(context.getString(R.string.retrieving_contacts));
        }

        @Override
        protected Boolean doInBackground(final String... args) {
            DeviceContactReader deviceContactReader = new DeviceContactReader();
            deviceContactReader.readContacts(context);
            return true;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            recoverCalls();
        }

    }

    /**
     * Unlike the contacts task, its onPostExecute does not continue the chain. The next step is
     * started from callsCallback.
     */
    private class GetterCallsTask extends AsyncTask<String, String,  Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mConfigurationUI.changeLoadingMessage(context.getString(R.string.retrieving_calls));
        }

        @Override
        protected Boolean doInBackground(final String... args) {
            VeldatoSDK.getInstance(context).api().calls().recoverAllCalls(getStartBillingDate(), callsCallback);
            return true;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);
        }

    }

    /**
     * Success and error both start the SMS step, so a failed call recovery never stops the setup.
     */
    private RecoverOldCalls.CallRecoveredCallback callsCallback = new RecoverOldCalls.CallRecoveredCallback() {
        @Override
        public void onCallsRecoveredOk() {
            recoverSms();
        }

        @Override
        public void onCallsRecoveredError() {
            recoverSms();
        }
    };

    private class GetterSmsTask extends AsyncTask<String, String,  Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mConfigurationUI.changeLoadingMessage(context.getString(R.string.retrieving_sms));
        }

        @Override
        protected Boolean doInBackground(final String... args) {
            VeldatoSDK.getInstance(context).api().sms().recoverAllSms(getStartBillingDate(), smsCallback);
            return true;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);
        }

    }

    /**
     * As with calls, both outcomes move on to the data step.
     */
    private RecoverOldSms.SmsRecoveredCallback smsCallback = new RecoverOldSms.SmsRecoveredCallback() {
        @Override
        public void onSmsRecoveredOk() {
            recoverData();
        }

        @Override
        public void onSmsRecoveredError() {
            recoverData();
        }
    };

    /**
     * This is the first step whose failure ends the chain. The result comes from the SDK callback
     * rather than a fixed true.
     */
    private class GetterDataTask extends AsyncTask<String, String,  Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mConfigurationUI.changeLoadingMessage(context.getString(R.string.retrieving_data));
        }

        @Override
        protected Boolean doInBackground(final String... args) {
            // A one-element array lets the anonymous callback write a result that doInBackground
            // can return.
            final boolean result[] = {false};
            VeldatoSDK.getInstance(context).api().data().initData(getStartBillingDate(), new InitNetworkStats.DataInitializedCallback() {
                @Override
                public void onDataInitializedOk() {
                    result[0] = true;
                }

                @Override
                public void onDataInitializedError() {
                    result[0] = false;
                }
            });
            // The returned value is whatever a callback set before initData returned. If neither
            // callback has run by then, it stays false.
            return result[0];
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);
            // On failure the usage step is skipped and the setup ends with false.
            if(success)
                recoverUsage();
            else
                configurationCompleted(false);
        }

    }

    /**
     * Last step of the chain. It captures its result the same way as the data task.
     */
    private class GetterUsageTask extends AsyncTask<String, String,  Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mConfigurationUI.changeLoadingMessage(context.getString(R.string.retrieving_usage));
        }

        @Override
        protected Boolean doInBackground(final String... args) {
            final boolean result[] = {false};
            VeldatoSDK.getInstance(context).api().usage().initUsage(getStartBillingDate(), new InitUsageStats.UsageInitializedCallback() {
                @Override
                public void onUsageInitializedOk() {
                    result[0] = true;
                }

                @Override
                public void onUsageInitializedError() {
                    result[0] = false;
                }
            });
            return result[0];
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);
            // The usage result becomes the final result of the whole setup.
            configurationCompleted(success);
        }

    }


}
