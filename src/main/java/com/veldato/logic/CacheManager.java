/*
 * Holds one shared instance of each data cache, plus a static Android context that the caches are
 * built with. setContext must run before init or before the first accessor, because the caches are
 * built with that context at construction, except the contact cache, which takes none. The call
 * and SMS caches also read the context back through getContext. Each accessor builds its cache on
 * first use if it is missing; init builds them all at once.
 */
package com.veldato.logic;

import android.content.Context;

import com.veldato.logic.cache.AppDataCache;
import com.veldato.logic.cache.AppUsageCache;
import com.veldato.logic.cache.CallCache;
import com.veldato.logic.cache.ContactCache;
import com.veldato.logic.cache.DataCache;
import com.veldato.logic.cache.SmsCache;

/**
 * CacheManager Singleton
 */
public final class CacheManager{

    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static final CacheManager INSTANCE = new CacheManager();
    private static Context context;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /*
    Data
     */

    private CallCache callCache;
    private SmsCache smsCache;
    private DataCache dataCache;
    private AppDataCache appDataCache;
    private AppUsageCache appUsageCache;
    private ContactCache appContactCache;

    /**
     * Building the call and SMS caches already reaches contacts(), which creates a contact cache
     * on demand. The last assignment here then replaces it with a newly loaded one.
     */
    public void init(){
        this.callCache = new CallCache(context);
        this.smsCache = new SmsCache(context);
        this.dataCache = new DataCache(context);
        this.appDataCache = new AppDataCache(context);
        this.appUsageCache = new AppUsageCache(context);
        this.appContactCache = new ContactCache();
    }

    /*
    Get application context
     */

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        CacheManager.context = context;
    }

    /*
    Get all caches
     */

    public CallCache calls() {
        if (callCache == null){
            callCache = new CallCache(context);
        }
        return callCache;
    }

    public SmsCache sms() {
        if (smsCache == null){
            smsCache = new SmsCache(context);
        }
        return smsCache;
    }

    public DataCache data() {
        if (dataCache == null){
            dataCache = new DataCache(context);
        }
        return dataCache;
    }

    public AppDataCache appData() {
        if (appDataCache == null){
            appDataCache = new AppDataCache(context);
        }
        return appDataCache;
    }

    public AppUsageCache appUsage() {
        if (appUsageCache == null){
            appUsageCache = new AppUsageCache(context);
        }
        return appUsageCache;
    }

    public ContactCache contacts(){
        if (appContactCache == null){
            appContactCache = new ContactCache();
        }
        return appContactCache;
    }
}
