/*
 * Hands out the cache objects for calls, mobile data, app data, app usage and contacts. The
 * private constructor means instances come only from getInstance. Each accessor builds a fresh
 * implementation on every call, so nothing is kept between calls. A caller that needs the same
 * cache object several times should keep the one it got.
 */
package com.veldato.logic.cache

import com.veldato.logic.cache.apis.AppDataCacheImpl
import com.veldato.logic.cache.apis.AppUsageCacheImpl
import com.veldato.logic.cache.apis.CallCacheImpl
import com.veldato.logic.cache.apis.ContactCacheImpl
import com.veldato.logic.cache.apis.DataCacheImpl
import com.veldato.logic.cache.interfaces.AppDataCache
import com.veldato.logic.cache.interfaces.AppUsageCache
import com.veldato.logic.cache.interfaces.CallsCache
import com.veldato.logic.cache.interfaces.ContactCache
import com.veldato.logic.cache.interfaces.DataCache

class CacheManager private constructor() {

    fun calls(): CallsCache {
        return CallCacheImpl()
    }

    fun data(): DataCache {
        return DataCacheImpl()
    }

    fun appData(): AppDataCache {
        return AppDataCacheImpl()
    }

    fun appUsage(): AppUsageCache {
        return AppUsageCacheImpl()
    }

    /**
     * Each call runs ContactCacheImpl's init, which reads every device contact again.
     */
    fun contacts(): ContactCache {
        return ContactCacheImpl()
    }

    companion object {

        /**
         * Every call builds a new CacheManager, so callers never share one instance.
         */
        fun getInstance(): CacheManager = CacheManager()
    }

}
