/*
 * Wipes user state when a settings screen asks. resetApp calls deleteAll on seven query helpers,
 * clears the five CacheManager stores and resets billing dates and configuration flags in
 * preferences; resetAppCounters only clears the caches. Both report completion through the
 * SettingsUI held in a static field. getInstance replaces the UI and Context on every call, so
 * callbacks and preference writes go to whichever caller obtained the instance last, and
 * getInstance must run before either reset.
 */
package com.veldato.views.fragment.settings;

import android.content.Context;

import com.veldato.logic.CacheManager;
import com.veldato.logic.database.queryhelpers.AlarmQueryHelper;
import com.veldato.logic.database.queryhelpers.ContactQueryHelper;
import com.veldato.logic.database.queryhelpers.FavoriteContactQueryHelper;
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper;
import com.veldato.logic.database.queryhelpers.NumberDefinedQueryHelper;
import com.veldato.logic.database.queryhelpers.TypeQueryHelper;
import com.veldato.logic.database.queryhelpers.WidgetQueryHelper;
import com.veldato.logic.utils.DataPreferencesHelper;
import com.veldato.views.fragment.settings.interfaces.SettingsPresenter;
import com.veldato.views.fragment.settings.interfaces.SettingsUI;

public class SettingsPresenterImp implements SettingsPresenter {

    private static SettingsUI mSettingsUI;
    private static SettingsPresenterImp mInstance;
    private static Context context;

    /**
     * Creates the shared instance only once, but overwrites the static UI and context on every
     * call, even when the instance already exists.
     */
    public static SettingsPresenterImp getInstance(SettingsUI act, Context context) {
        mSettingsUI = act;
        SettingsPresenterImp.context = context;

        if (mInstance == null) {
            mInstance = new SettingsPresenterImp();
        }
        return mInstance;
    }

    @Override
    public void resetApp() {
        // Clean database
        WidgetQueryHelper.deleteAll();
        NumberDefinedQueryHelper.deleteAll();
        FavoriteContactQueryHelper.deleteAll();
        ContactQueryHelper.deleteAll();
        AlarmQueryHelper.deleteAll();
        TypeQueryHelper.deleteAll();
        IndicatorQueryHelper.deleteAll();

        // Clear CacheManager data
        CacheManager.getInstance().calls().clear();
        CacheManager.getInstance().sms().clear();
        CacheManager.getInstance().contacts().clear();
        CacheManager.getInstance().data().clear();
        CacheManager.getInstance().appData().clear();

        // Preferences return to a zero billing start and end, and both configuration flags are set
        // to false.
        DataPreferencesHelper.setStartBillingDate(context, 0L);
        DataPreferencesHelper.setEndBillingDate(context, 0L);
        DataPreferencesHelper.setConfigured(context, false);
        DataPreferencesHelper.setInitNetworkStatsConfigured(context, false);

        // The flag is always true; if an earlier step throws, the exception propagates before this
        // point and the UI is never called.
        if (mSettingsUI != null) {
            mSettingsUI.resetApp(true);
        }
    }

    /**
     * Clears only the in-memory caches; database rows and preferences, including the billing
     * dates, are left as they are.
     */
    @Override
    public void resetAppCounters() {
        // Clear CacheManager data
        CacheManager.getInstance().calls().clear();
        CacheManager.getInstance().contacts().clear();
        CacheManager.getInstance().sms().clear();
        CacheManager.getInstance().data().clear();
        CacheManager.getInstance().appData().clear();

        if (mSettingsUI != null) {
            mSettingsUI.resetAppCounters(true);
        }
    }
}
