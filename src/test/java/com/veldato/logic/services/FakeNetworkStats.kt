package com.veldato.logic.services

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Robolectric has no shadow for the system's network history: these answer querySummary from
 * [buckets] (the traffic the system saw, each at its time) as Android does: one bucket per uid and
 * state over the whole window, dated with the query's start and end.
 */
@Implements(NetworkStatsManager::class)
class FakeNetworkStatsManager {

    class Bucket(val networkType: Int, val uid: Int, val start: Long, val rx: Long, val tx: Long,
                 val state: Int = NetworkStats.Bucket.STATE_DEFAULT)

    @Implementation
    fun querySummary(networkType: Int, subscriberId: String?, startTime: Long, endTime: Long): NetworkStats {
        val stats = ReflectionHelpers.callConstructor(
            NetworkStats::class.java,
            ClassParameter.from(Context::class.java, null),
            ClassParameter.from(android.net.NetworkTemplate::class.java, null),
            ClassParameter.from(Int::class.javaPrimitiveType, 0),
            ClassParameter.from(Long::class.javaPrimitiveType, startTime),
            ClassParameter.from(Long::class.javaPrimitiveType, endTime),
            ClassParameter.from(android.net.INetworkStatsService::class.java, null)
        )
        Shadow.extract<FakeNetworkStats>(stats).buckets.addAll(
            buckets.filter { it.networkType == networkType && it.start in startTime..endTime }
                .groupBy { it.uid to it.state }
                .map { (key, traffic) -> Bucket(networkType, key.first, startTime, traffic.sumOf { it.rx }, traffic.sumOf { it.tx }, key.second) }
        )
        return stats
    }

    companion object {
        val buckets = mutableListOf<Bucket>()

        /** Publishes the system service that the manager is built on, and empties [buckets]. */
        fun install() {
            ShadowServiceManager.addBinderService(
                Context.NETWORK_STATS_SERVICE, android.net.INetworkStatsService::class.java,
                ReflectionHelpers.createNullProxy(android.net.INetworkStatsService::class.java)
            )
            buckets.clear()
        }
    }
}

@Implements(NetworkStats::class)
class FakeNetworkStats {
    val buckets = mutableListOf<FakeNetworkStatsManager.Bucket>()
    private var end = 0L

    @Implementation
    fun __constructor__(
        context: Context?, template: android.net.NetworkTemplate?, flags: Int,
        start: Long, end: Long, service: android.net.INetworkStatsService?
    ) {
        this.end = end
    }

    @Implementation
    fun hasNextBucket(): Boolean = buckets.isNotEmpty()

    @Implementation
    fun getNextBucket(bucket: NetworkStats.Bucket): Boolean {
        val next = buckets.removeAt(0)
        ReflectionHelpers.setField(bucket, "mUid", next.uid)
        ReflectionHelpers.setField(bucket, "mBeginTimeStamp", next.start)
        ReflectionHelpers.setField(bucket, "mEndTimeStamp", end)
        ReflectionHelpers.setField(bucket, "mState", next.state)
        ReflectionHelpers.setField(bucket, "mRxBytes", next.rx)
        ReflectionHelpers.setField(bucket, "mTxBytes", next.tx)
        ReflectionHelpers.setField(bucket, "mRoaming", NetworkStats.Bucket.ROAMING_NO)
        return true
    }

    @Implementation
    fun close() {
    }
}
