package com.tm.corelib;

import android.content.Context;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.apps.AppUsage;
import com.tm.base.Clock;
import com.tm.config.Config;
import com.tm.config.PermissionChecks;
import com.tm.corelib.data.BatteryRequestListener;
import com.tm.corelib.data.BatteryUsageInfo;
import com.tm.corelib.data.DataRequestListener;
import com.tm.corelib.tariff.ROTariffInfo;
import com.tm.export.ValueFilter;
import com.tm.monitoring.Monitor;
import com.tm.monitoring.MonitorInfo;
import com.tm.monitoring.StatsRepository;
import com.tm.monitoring.TMService;
import com.tm.monitoring.battery.BatteryEntry;
import com.tm.monitoring.calls.CallFilter;
import com.tm.monitoring.calls.CallLog;
import com.tm.network.SignalCoverage;
import com.tm.traffic.AppUsageEntry;
import com.tm.traffic.TrafficCounter;
import com.tm.traffic.TrafficUsage;
import com.tm.traffic.UsageQuery;
import com.tm.util.FutureRequest;
import com.tm.util.RequestQueue;
import com.tm.util.ServerRequest;
import com.tm.util.TimeUtils;
import com.tm.util.trace.Tracer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Facade over the monitoring stats. Every public call is timed with Tracer in a finally block, so
 * early returns are logged too. Data getters return null while data export is disabled.
 */
public class RODataMediator {

	private static RODataMediator instance;
	private boolean dataExportEnabled;

	/**
	 * Reason passed to onRequestFailed. The two MISSING_ values separate an undeclared permission
	 * from one not granted in system settings.
	 */
	public enum TopTenRequestFailedReason {
		UNKNOWN,
		MISSING_USAGE_STATS_PERMISSIONS_MANIFEST,
		MISSING_USAGE_STATS_PERMISSIONS_SYSTEM_SETTINGS
	}

	/**
	 * Same callbacks as com.tm.corelib.data.TopTenAppsRequestListener, which the deprecated
	 * methods wrap it in.
	 */
	@Deprecated
	public interface TopTenAppsRequestListener {
		@MainThread
		void onRequestFinished(LinkedHashMap<String, Double> topTenAppMap);

		@MainThread
		void onRequestFailed(TopTenRequestFailedReason requestFailedReason);
	}

	private RODataMediator() {
		// The export flag is read once, when the singleton is created. Later config changes are
		// not seen by this instance.
		dataExportEnabled = Config.isDataExportEnabled();
	}

	/**
	 * @return true if data export is enabled
	 */
	public boolean isDataExportEnabled() {
		// All three conditions must hold: not disabled remotely, service started, and export
		// enabled in config.
		return !ROContext.isCoreLibDisabledRemotely() && TMService.isStarted() && dataExportEnabled;
	}

	public static RODataMediator getInstance() {
		if (instance == null) {
			instance = new RODataMediator();
		}
		return instance;
	}

	/**
	 * @return mobile data quality
	 */
	@Nullable
	public Double getDataCoverage() {
		long start = Tracer.now();
		try {
			if (!isDataExportEnabled()) {
				return null;
			}

			Double dataCoverage = null;
			// A missing repository leaves coverage null, and null is still passed to the filter.
			if (dataExportEnabled && StatsRepository.getInstance() != null) {
				dataCoverage = StatsRepository.getInstance().getCoverage(AppUsage.Type.COMBINED);
			}
			ValueFilter.getInstance();
			return ValueFilter.filterCoverage(dataCoverage);
		} finally {
			Tracer.log("RODataMediator", "getDataCoverage", start, Tracer.now());
		}
	}

	/**
	 * @return network data quality
	 */
	@Nullable
	public Double getNetworkCoverage() {
		long start = Tracer.now();
		try {
			if (!isDataExportEnabled()) {
				return null;
			}

			SignalCoverage signalCoverage = Monitor.getInstance().getSignalCoverage();
			// Null when no signal coverage is available.
			return dataExportEnabled && signalCoverage != null ? signalCoverage.getCoverage() : null;
		} finally {
			Tracer.log("RODataMediator", "getNetworkCoverage", start, Tracer.now());
		}
	}

	/**
	 * @return call success ratio (0 - 100) or null if data export is disabled
	 */
	@Nullable
	public Double getCallSuccessRatio() {
		long start = Tracer.now();
		try {
			Double value = null;
			if (!isDataExportEnabled()) {
				return null;
			}

			long now = Clock.currentTime();
			// 2,592,000,000 ms is 30 days, so the stats cover the 30 days up to now.
			int[] cdrStats = StatsRepository.getInstance().getCallStats(now - 2592000000L, now);

			if (dataExportEnabled) {
				int initCount = cdrStats[0] + cdrStats[3];
				int failCount = cdrStats[2] + cdrStats[5];
				// Integer division truncates before subtracting, so with 7 initiated and 1 failed
				// the ratio is 100 - 100 / 7 = 100 - 14 = 86. With no initiated calls the result
				// is null rather than a division by zero.
				value = initCount != 0 ? Double.valueOf(100 - failCount * 100 / initCount) : null;
			}
			return value;
		}
		finally {
			Tracer.log("RODataMediator", "getCallSuccessRatio", start, Tracer.now());
		}
	}

	/**
	 * @return pairs of timestamp [i][0] and mobile data usage [i][1] of the past 30 days.
	 * null means no values
	 */
	@Deprecated
	@SuppressWarnings("unused")
	@Nullable
	public long[][] getDataUsageMobilePast30Days() {
		long start = Tracer.now();
		try {
			// The listener does nothing, because the result is read from the returned future
			// instead.
			DataRequestListener listener = new DataRequestListener() {
				@Override
				@MainThread
				public void onRequestFinished(TreeMap<Long, Long> userData) {

				}
			};

			AsyncCoreRequest coreRequest = requestDataUsageMobilePast30Days(
					listener);
			FutureRequest request = (FutureRequest) coreRequest;

			// This blocks the caller for up to 2000 ms. A timeout, a failed cast, or a null
			// request (when export is disabled) all end in the catch and return null.
			List<UsageQuery.DailyUsage> entries = (List<UsageQuery.DailyUsage>) request.getFuture().get(2000, TimeUnit.MILLISECONDS);

			TreeMap<Long, Long> usageData = new TreeMap<Long, Long>();
			if (entries != null && !entries.isEmpty()) {
				for (UsageQuery.DailyUsage entry : entries) {
					usageData.put(entry.getTimestamp(), entry.getUsage().getMobileUsage());
				}
			}

			return toUsageArray(usageData);
		} catch (Exception ex) {
			Monitor.logException(ex);
			return null;
		} finally {
			Tracer.log("RODataMediator", "getDataUsageMobilePast30Days", start, Tracer.now());
		}
	}

	/**
	 * Transforms a map into the two dimensions array keys [i][0] and values [i][1]
	 *
	 * @param usageData The data usage map
	 * @return The data usage array, null if the map is empty
	 */
	@Nullable
	private static long[][] toUsageArray(TreeMap<Long, Long> usageData) {
		// Returns null when the map is empty, never a zero-length array.
		long usage[][] = null;

		if (usageData.size() > 0) {
			int dim[] = {usageData.size(), 2};
			// This creates a long[n][2]; each row holds a key and its value.
			usage = (long[][]) Array.newInstance(Long.TYPE, dim);

			// Because the map is a TreeMap, keys and values come out in ascending key order and
			// stay aligned by index.
			Object[] keys = usageData.keySet().toArray();
			Object[] values = usageData.values().toArray();

			for (int i = 0; i < usage.length; i++) {
				// Each Object is unboxed from Long to long.
				usage[i][0] = (long) keys[i];
				usage[i][1] = (long) values[i];
			}
		}

		return usage;
	}

	/**
	 * request the mobile used up data volumes for the last 30 days.
	 * The result is delivered to the listener as a map of timestamp to usage.
	 *
	 * @param userListener The result listener
	 * @return A processable interface of an active call request
	 */
	@Nullable
	public AsyncCoreRequest requestDataUsageMobilePast30Days(@NonNull DataRequestListener userListener) throws ROException {
		long start = Tracer.now();
		try {
			if (!isDataExportEnabled()) {
				return null;
			}

			return requestDataUsage(userListener, true);
		} finally {
			Tracer.log("RODataMediator", "requestDataUsageMobilePast30Days", start, Tracer.now());
		}
	}

	/**
	 * @return pairs of timestamp [i][0] and Wifi data usage [i][1] of the past 30 days.
	 * null means no values
	 */
	@Deprecated
	@SuppressWarnings("unused")
	@Nullable
	public long[][] getDataUsageWifiPast30Days() {
		long start = Tracer.now();
		try {
			DataRequestListener userListener = new DataRequestListener() {
				@Override
				@MainThread
				public void onRequestFinished(TreeMap<Long, Long> userData) {

				}
			};

			AsyncCoreRequest coreRequest = requestDataUsageWifiPast30Days(
					userListener);
			FutureRequest request = (FutureRequest) coreRequest;

			List<UsageQuery.DailyUsage> entries = (List<UsageQuery.DailyUsage>) request.getFuture().get(2000, TimeUnit.MILLISECONDS);

			TreeMap<Long, Long> stats = new TreeMap<Long, Long>();
			if (entries != null && !entries.isEmpty()) {
				for (UsageQuery.DailyUsage entry : entries) {
					stats.put(entry.getTimestamp(), entry.getUsage().getWifiUsage());
				}
			}

			return toUsageArray(stats);
		} catch (Exception ex) {
			Monitor.logException(ex);
			return null;
		} finally {
			Tracer.log("RODataMediator", "getDataUsageWifiPast30Days", start, Tracer.now());
		}
	}

	/**
	 * request the Wifi used up data volumes for the last 30 days.
	 * The result is delivered to the listener as a map of timestamp to usage.
	 *
	 * @param userListener The result listener
	 * @return A processable interface of an active call request
	 */
	@Nullable
	public AsyncCoreRequest requestDataUsageWifiPast30Days(@NonNull DataRequestListener userListener) throws ROException {
		long start = Tracer.now();
		try {
			if (!isDataExportEnabled()) {
				return null;
			}

			return requestDataUsage(userListener, false);
		} finally {
			Tracer.log("RODataMediator", "requestDataUsageWifiPast30Days", start, Tracer.now());
		}
	}

	/**
	 * @param userListener The result listener
	 * @param mobileUsage  The type of data usage requested
	 * @return A processable interface of an active call request
	 * @throws ROException if the userListener is null
	 */
	private AsyncCoreRequest requestDataUsage(DataRequestListener userListener, final boolean mobileUsage) throws ROException {
		// The public callers check export first, so a null listener only throws when export is
		// enabled.
		if (userListener == null) {
			throw new ROException("DataRequestListener must not be null");
		}

		// Without a repository the method returns null and the listener is never called.
		if (StatsRepository.getInstance() == null) {
			return null;
		}

		long now = Clock.currentTime();
		long to = TimeUtils.getDayEnd(now);
		// 1000 * 60 * 60 * 24 * 30 = 2,592,000,000 ms, so the window is the 30 days ending at the
		// end of today.
		long from = Math.abs(to - (1000L * 60L * 60L * 24L * 30L)); // - 30 days

		final DataRequestListener listener = userListener;

		return StatsRepository.getInstance().requestDataUsage(new UsageQuery.DataUsageCallback() {

			@Override
			public void onResult(List<UsageQuery.DailyUsage> entries) {

				TreeMap<Long, Long> usageData = new TreeMap<Long, Long>();
				if (entries != null && !entries.isEmpty()) {
					for (UsageQuery.DailyUsage entry : entries) {
						// If two entries share a timestamp, the later one overwrites the earlier
						// one in the map.
						if (mobileUsage) {
							usageData.put(entry.getTimestamp(), entry.getUsage().getMobileUsage());
						} else {
							usageData.put(entry.getTimestamp(), entry.getUsage().getWifiUsage());
						}
					}
				}
				if (listener != null) {
					listener.onRequestFinished(usageData);
				}
			}
		}, from, to);
	}

	/**
	 * request the call duration values when being initatior for the last 30 days.
	 *
	 * @return long[][] with dimensions [0...last30days] [keys values]
	 */
	@Deprecated
	@SuppressWarnings("unused")
	@Nullable
	public long[][] getCallDurationOutgoingPast30Days() {
		long start = Tracer.now();
		try {
			DataRequestListener userListner = new DataRequestListener() {
				@Override
				public void onRequestFinished(TreeMap<Long, Long> userData) {

				}
			};

			AsyncCoreRequest coreRequest = requestCallDurationOutgoingPast30Days(
					userListner);
			FutureRequest request = (FutureRequest) coreRequest;

			List<CallLog.DayEntry> entries = (List<CallLog.DayEntry>) request.getFuture().get(2000, TimeUnit.MILLISECONDS);

			TreeMap<Long, Long> usageData = new TreeMap<Long, Long>();
			if (entries != null && !entries.isEmpty()) {
				for (CallLog.DayEntry entry : entries) {
					usageData.put(entry.getTimestamp(), entry.getOutgoing().getDuration());
				}
			}

			return toUsageArray(usageData);
		} catch (Exception ex) {
			Monitor.logException(ex);
			return null;
		} finally {
			Tracer.log("RODataMediator", "getCallDurationOutgoingPast30Days", start, Tracer.now());
		}
	}

	/**
	 * request the call duration values when being receiver for the last 30 days.
	 *
	 * @return long[][] with dimensions [0...last30days] [keys values]
	 */
	@Deprecated
	@SuppressWarnings("unused")
	@Nullable
	public long[][] getCallDurationIncomingPast30Days() {
		long start = Tracer.now();
		try {
			DataRequestListener userListener = new DataRequestListener() {
				@Override
				public void onRequestFinished(TreeMap<Long, Long> userData) {

				}
			};

			AsyncCoreRequest coreRequest = requestCallDurationIncomingPast30Days(
					userListener);
			FutureRequest request = (FutureRequest) coreRequest;

			List<CallLog.DayEntry> entries = (List<CallLog.DayEntry>) request.getFuture().get(2000, TimeUnit.MILLISECONDS);

			TreeMap<Long, Long> usageData = new TreeMap<Long, Long>();
			if (entries != null && !entries.isEmpty()) {
				for (CallLog.DayEntry entry : entries) {
					usageData.put(entry.getTimestamp(), entry.getIncoming().getDuration());
				}
			}

			return toUsageArray(usageData);
		} catch (Exception ex) {
			Monitor.logException(ex);
			return null;
		} finally {
			Tracer.log("RODataMediator", "getCallDurationIncomingPast30Days", start, Tracer.now());
		}
	}

	/**
	 * Requests the duration of calls when being initiator for the last 30 days.
	 * The result is delivered to the listener as a map of timestamp to duration.
	 *
	 * @param userListener The result listener
	 * @return A processable interface of an active call request
	 */
	@Nullable
	public AsyncCoreRequest requestCallDurationOutgoingPast30Days(DataRequestListener userListener) throws ROException {
		long start = Tracer.now();
		try {
			if (!isDataExportEnabled()) {
				return null;
			}

			return requestCallDuration(userListener, true);
		} finally {
			Tracer.log("RODataMediator", "requestCallDurationOutgoingPast30Days", start, Tracer.now());
		}
	}

	/**
	 * Requests the duration of calls when being receiver for the last 30 days.
	 * The result is delivered to the listener as a map of timestamp to duration.
	 *
	 * @param userListener The result listener
	 * @return A processable interface of an active call request
	 */
	@Nullable
	public AsyncCoreRequest requestCallDurationIncomingPast30Days(DataRequestListener userListener) throws ROException {
		long start = Tracer.now();
		try {
			if (!isDataExportEnabled()) {
				return null;
			}

			return requestCallDuration(userListener, false);
		} finally {
			Tracer.log("RODataMediator", "requestCallDurationIncomingPast30Days", start, Tracer.now());
		}
	}

	/**
	 * @param userListener The result listener
	 * @param initiator    Whether the user is the call initiator
	 * @return A processable interface of an active call request
	 * @throws ROException if the userListener is null
	 */
	private AsyncCoreRequest requestCallDuration(DataRequestListener userListener, final boolean initiator) throws ROException {
		if (userListener == null) {
			throw new ROException("DataRequestListener must not be null");
		}

		if (StatsRepository.getInstance() == null) {
			return null;
		}

		long now = Clock.currentTime();
		long to = TimeUtils.getDayEnd(now);
		long from = Math.abs(to - (1000L * 60L * 60L * 24L * 30L)); // - 30 days

		final DataRequestListener listener = userListener;

		return StatsRepository.getInstance().requestCallDuration(new CallLog.Callback() {

			@Override
			public void onResult(List<CallLog.DayEntry> entries) {

				TreeMap<Long, Long> usageData = new TreeMap<Long, Long>();
				if (entries != null && !entries.isEmpty()) {
					for (CallLog.DayEntry entry : entries) {
						if (initiator) {
							usageData.put(entry.getTimestamp(), entry.getOutgoing().getDuration());
						} else {
							usageData.put(entry.getTimestamp(), entry.getIncoming().getDuration());
						}
					}
				}
				if (listener != null) {
					listener.onRequestFinished(usageData);
				}
			}
		}, from, to, new CallFilter());
	}

	/**
	 * @return call duration for OUTGOING calls. The sum of the duration of all
	 * calls since the start of the current day
	 */
	@Nullable
	public Integer getCallDurationOutgoingToday() {
		long start = Tracer.now();
		try {
			Integer value = null;

			if (!isDataExportEnabled()) {
				return null;
			}

			if (instance.dataExportEnabled) {
				long from = TimeUtils.getDayStart(Clock.currentTime());
				// 1000 * 60 * 60 * 24 = 86,400,000 ms, one day from the start of today. This fits
				// in int.
				long to = from + 1000 * 60 * 60 * 24;
				int[] cdrStat = StatsRepository.getInstance().getCallStats(from, to);
				value = cdrStat[1];
			}
			return value;
		}
		finally {
			Tracer.log("RODataMediator", "getCallDurationOutgoingToday", start, Tracer.now());
		}
	}

	/**
	 * @return returns the sum of all mobile data traffic (uplink + downlink)
	 * from the start of the current day on.
	 */
	@Nullable
	public Long getDataUsageMobileToday() {
		long start = Tracer.now();
		try {
			Long value = null;

			if (!isDataExportEnabled()) {
				return null;
			}

			RODataMediator mediator = RODataMediator.instance;
			Monitor monitor = Monitor.getInstance();
			MonitorInfo info = Monitor.getMonitorInfo();
			if (mediator.dataExportEnabled && info != null) {
				// Traffic is refreshed and the counter updated before the read, so today's sum
				// includes traffic up to now.
				monitor.refreshTraffic();
				TrafficCounter trafficCounter = monitor.getTrafficCounter();
				trafficCounter.update();
				long from = TimeUtils.getDayStart(Clock.currentTime());
				TrafficUsage usage = trafficCounter.getUsage(from,
						from + 86400000L);
				ValueFilter.getInstance();
				// Downlink and uplink are added before filtering, so the filter sees the total.
				value = ValueFilter.filterMobileUsage(usage.mobileDownlink + usage.mobileUplink);
			}
			return value;
		}
		finally {
			Tracer.log("RODataMediator", "getDataUsageMobileToday", start, Tracer.now());
		}
	}

	/**
	 * @return returns the sum of all Wifi data traffic (uplink + downlink)
	 * from the start of the current day on.
	 */
	@Nullable
	public Long getDataUsageWifiToday() {
		long start = Tracer.now();
		try {
			Long value = null;

			if (!isDataExportEnabled()) {
				return null;
			}

			RODataMediator mediator = RODataMediator.instance;
			Monitor monitor = Monitor.getInstance();
			MonitorInfo info = Monitor.getMonitorInfo();
			if (mediator.dataExportEnabled && info != null && monitor != null) {
				monitor.refreshTraffic();
				TrafficCounter trafficCounter = monitor.getTrafficCounter();
				trafficCounter.update();
				long from = TimeUtils.getDayStart(Clock.currentTime());
				TrafficUsage usage = trafficCounter.getUsage(from,
						from + 86400000L);
				ValueFilter.getInstance();
				value = ValueFilter.filterWifiUsage(usage.wifiDownlink + usage.wifiUplink);
			}
			return value;
		}
		finally {
			Tracer.log("RODataMediator", "getDataUsageWifiToday", start, Tracer.now());
		}
	}

	/**
	 * reset all the counters of the monitor.
	 */
	public void resetAllCounters() {
		// Only the remote-disable flag is checked here. The reset runs even when export is off or
		// the service is not started.
		long start = Tracer.now();
		try {
			if (ROContext.isCoreLibDisabledRemotely()) {
				return;
			}

			Monitor monitor = Monitor.getInstance();

			if (monitor != null) {
				monitor.resetAllCounters();
			}
		} finally {
			Tracer.log("RODataMediator", "resetAllCounters", start, Tracer.now());
		}
	}

	/**
	 * reset the contents of the network counters.
	 */
	public void resetNetworkCounters() {
		long start = Tracer.now();
		try {
			if (ROContext.isCoreLibDisabledRemotely()) {
				return;
			}

			Monitor monitor = Monitor.getInstance();
			if (monitor != null) {
				// Resets these six counter groups only, unlike resetAllCounters.
				monitor.resetMobileCounters();
				monitor.resetWifiCounters();
				monitor.resetAppCounters();
				monitor.resetSignalCounters();
				monitor.resetCallCounters();
				monitor.resetCoverageCounters();
			}
		} finally {
			Tracer.log("RODataMediator", "resetNetworkCounters", start, Tracer.now());
		}
	}

	/**
	 * @return true if the app data tracker is available and app usage tracking is enabled
	 */
	@SuppressWarnings({"unused", "deprecation"})
	@Deprecated
	public boolean isTopTenAppsAvailable() {
		boolean approved = false;
		long start = Tracer.now();
		try {
			if (!isDataExportEnabled()) {
				return approved;
			}

			// Requires the app data tracker and at least one of the two app usage config flags.
			if (Monitor.getAppDataTracker() != null && (Config.isAppUsageTrackingEnabled() || Config.isAppUsageStatsEnabled())) {
				approved = true;
			}
			return approved;
		}
		finally {
			Tracer.log("RODataMediator", "isTopTenAppsAvailable", start, Tracer.now());
		}
	}

	/**
	 * Deprecated. Signature changed. TOP10 apps are now aggregated out of the last 30 days.
	 * Returns the TopTen apps by using Mobile data within the last 30 days.
	 *
	 * @param userListener The result listener
	 * @return A processable interface of an active call request
	 */
	@Deprecated
	@Nullable
	public AsyncCoreRequest getTopTenAppsMobile(final TopTenAppsRequestListener userListener) {
		long start = Tracer.now();
		try {

			// Adapter that forwards both callbacks to the deprecated listener. An ROException from
			// the request propagates to the caller.
			com.tm.corelib.data.TopTenAppsRequestListener listener = new com.tm.corelib.data.TopTenAppsRequestListener() {
				@Override
				public void onRequestFinished(LinkedHashMap<String, Double> topTenAppMap) {
					userListener.onRequestFinished(topTenAppMap);
				}

				@Override
				public void onRequestFailed(TopTenRequestFailedReason requestFailedReason) {
					userListener.onRequestFailed(requestFailedReason);
				}
			};

			return requestTopTenAppsMobile(listener);
		}
		finally {
			Tracer.log("RODataMediator", "getTopTenAppsMobile", start, Tracer.now());
		}
	}

	/**
	 * Deprecated. Signature changed. TOP10 apps are now aggregated out of the last 30 days.
	 * Ranks apps by using Wifi data in last 30 days.
	 *
	 * @param userListener The result listener
	 * @return A processable interface of an active call request
	 */
	@Deprecated
	@Nullable
	public AsyncCoreRequest getTopTenAppsWifi(final TopTenAppsRequestListener userListener) {
		long start = Tracer.now();
		try {

			com.tm.corelib.data.TopTenAppsRequestListener listener = new com.tm.corelib.data.TopTenAppsRequestListener() {
				@Override
				public void onRequestFinished(LinkedHashMap<String, Double> topTenAppMap) {
					userListener.onRequestFinished(topTenAppMap);
				}

				@Override
				public void onRequestFailed(TopTenRequestFailedReason requestFailedReason) {
					userListener.onRequestFailed(requestFailedReason);
				}
			};

			return requestTopTenAppsWifi(listener);
		}
		finally {
			Tracer.log("RODataMediator", "getTopTenAppsWifi", start, Tracer.now());
		}
	}

	/**
	 * Deprecated. Signature changed.
	 * Returns the TopTen apps by using Mobile data within the given number of days.
	 *
	 * @param days         The number of days that should be taken into account
	 * @param userListener The result listener
	 * @return A processable interface of an active call request
	 * @throws ROException when the requested number of days is out of range
	 */
	@Deprecated
	@Nullable
	public AsyncCoreRequest getTopTenAppsMobile(int days, final TopTenAppsRequestListener userListener) throws ROException {
		long start = Tracer.now();
		try {

			com.tm.corelib.data.TopTenAppsRequestListener listener = new com.tm.corelib.data.TopTenAppsRequestListener() {
				@Override
				public void onRequestFinished(LinkedHashMap<String, Double> topTenAppMap) {
					userListener.onRequestFinished(topTenAppMap);
				}

				@Override
				public void onRequestFailed(TopTenRequestFailedReason requestFailedReason) {
					userListener.onRequestFailed(requestFailedReason);
				}
			};

			return requestTopTenAppsMobile(days, listener);
		}
		finally {
			Tracer.log("RODataMediator", "getTopTenAppsMobile(int)", start, Tracer.now());
		}
	}

	/**
	 * Deprecated. Signature changed.
	 * Ranks apps (using Wifi data) within the given number of days.
	 *
	 * @param days         The number of days that should be taken into account
	 * @param userListener The result listener
	 * @return A processable interface of an active call request
	 */
	@Deprecated
	@Nullable
	public AsyncCoreRequest getTopTenAppsWifi(int days, final TopTenAppsRequestListener userListener) {
		long start = Tracer.now();
		try {

			com.tm.corelib.data.TopTenAppsRequestListener listener = new com.tm.corelib.data.TopTenAppsRequestListener() {
				@Override
				public void onRequestFinished(LinkedHashMap<String, Double> topTenAppMap) {
					userListener.onRequestFinished(topTenAppMap);
				}

				@Override
				public void onRequestFailed(TopTenRequestFailedReason requestFailedReason) {
					userListener.onRequestFailed(requestFailedReason);
				}
			};

			return requestTopTenAppsWifi(days, listener);
		}
		finally {
			Tracer.log("RODataMediator", "getTopTenAppsWifi(int)", start, Tracer.now());
		}
	}

	/**
	 * @param userListener The result listener
	 * @return A processable interface of an active call request
	 */
	@Nullable
	public AsyncCoreRequest requestTopTenAppsMobile(com.tm.corelib.data.TopTenAppsRequestListener userListener) {
		long start = Tracer.now();
		try {
			// Defaults to a 30-day window.
			return requestTopTenApps(userListener, AppUsage.Type.MOBILE, 30);
		}
		finally {
			Tracer.log("RODataMediator", "requestTopTenAppsMobile", start, Tracer.now());
		}
	}

	/**
	 * @param userListener The result listener
	 * @return A processable interface of an active call request
	 */
	@Nullable
	public AsyncCoreRequest requestTopTenAppsWifi(com.tm.corelib.data.TopTenAppsRequestListener userListener) {
		long start = Tracer.now();
		try {
			return requestTopTenApps(userListener, AppUsage.Type.WIFI, 30);
		}
		finally {
			Tracer.log("RODataMediator", "requestTopTenAppsWifi", start, Tracer.now());
		}
	}

	/**
	 * @param days         The number of days that should be taken into account
	 * @param userListener The result listener
	 * @return A processable interface of an active call request
	 */
	@Nullable
	public AsyncCoreRequest requestTopTenAppsMobile(int days, com.tm.corelib.data.TopTenAppsRequestListener userListener) throws ROException {
		long start = Tracer.now();
		try {
			return requestTopTenApps(userListener, AppUsage.Type.MOBILE, days);
		}
		finally {
			Tracer.log("RODataMediator", "requestTopTenAppsMobile(int)", start, Tracer.now());
		}
	}

	/**
	 * @param days         The number of days that should be taken into account
	 * @param userListener The result listener
	 * @return A processable interface of an active call request
	 */
	@Nullable
	public AsyncCoreRequest requestTopTenAppsWifi(int days, com.tm.corelib.data.TopTenAppsRequestListener userListener) {
		long start = Tracer.now();
		try {
			return requestTopTenApps(userListener, AppUsage.Type.WIFI, days);
		}
		finally {
			Tracer.log("RODataMediator", "requestTopTenAppsWifi(int)", start, Tracer.now());
		}
	}

	/**
	 * @param userListener The result listener
	 * @param usageType    The data usage type
	 * @param days         The number of days that should be taken into account
	 * @return A processable interface of an active call request
	 * @throws ROException Give any error to propagate it to the sdk users
	 */
	private AsyncCoreRequest requestTopTenApps(com.tm.corelib.data.TopTenAppsRequestListener userListener, final int usageType, final int days) throws ROException {
		boolean granted = false;
		// With a listener present, it first receives UNKNOWN and the exception is still thrown, so
		// the caller gets both the callback and the exception.
		if (ROContext.isCoreLibDisabledRemotely() || !ROContext.isCoreActive() || !dataExportEnabled || userListener == null) {
			if (userListener != null) {
				userListener.onRequestFailed(TopTenRequestFailedReason.UNKNOWN);
				throw new ROException(
						"please check that the CoreLib is not disabled remotely and the service is running");
			} else {
				throw new ROException("no context listener initialized");
			}
		}

		// Days must be in 1..40. Zero, negative and larger values are rejected before any query
		// starts.
		if (days <= 0 || days > 40) {
			throw new ROException("the valid range for the parameter numberOfDays is 1..40");
		}

		long now = Clock.currentTime();
		long to = TimeUtils.getDayEnd(now);
		// The 24L makes the product long before it is multiplied, so 40 days gives 3,456,000,000
		// ms, a value that would overflow int arithmetic.
		long from = to - days * 24L * 60 * 60 * 1000;

		final com.tm.corelib.data.TopTenAppsRequestListener listener = userListener;
		UsageQuery.AppUsageCallback callback = new UsageQuery.AppUsageCallback() {

			@Override
			public void onResult(List<AppUsageEntry> entries) {
				LinkedHashMap<String, Double> mapping = new LinkedHashMap<String, Double>();

				if (entries != null && !entries.isEmpty()) {
					AppRanking.UsageComparator comparator = new AppRanking.UsageComparator(usageType);
					// The emptiness check above guarantees a capacity of at least 1, which
					// PriorityQueue requires.
					PriorityQueue<AppUsageEntry> infoHeap = new PriorityQueue<AppUsageEntry>(entries.size(), comparator);

					long unattributedBytes = 0;
					for (AppUsageEntry usage : entries) {
						// Entries of type 1 are kept out of the ranking and passed on as
						// unattributed bytes. Each such entry replaces the previous value instead
						// of adding to it, so the last one wins.
						if (usage.getType() == 1) {
							if (usageType == AppUsage.Type.MOBILE) {
								unattributedBytes = usage.getMobileBytes();
							} else if (usageType == AppUsage.Type.WIFI) {
								unattributedBytes = usage.getWifiBytes();
							} else {
								unattributedBytes = usage.getMobileBytes() + usage.getWifiBytes();
							}
						} else {
							infoHeap.add(usage);
						}
					}

					mapping = AppRanking.toTopTenMap(infoHeap, unattributedBytes, usageType);
				}

				// The listener is always called, with an empty map when there are no entries.
				listener.onRequestFinished(mapping);
			}

		};

		/* check first whether the app has usage permissions */
		if (ROContext.isUsageAccessPermissionRequired()) {
			Context ctx = ROContext.getApplicationContext();
			if (PermissionChecks.isUsageStatsPermissionDeclared() && PermissionChecks.isAppOpsPermissionDeclared()) {
				if (!PermissionChecks.isUsageAccessGranted(ctx)) {
					listener.onRequestFailed(TopTenRequestFailedReason.MISSING_USAGE_STATS_PERMISSIONS_SYSTEM_SETTINGS);
				} else {
					granted = true;
				}
			} else {
				listener.onRequestFailed(TopTenRequestFailedReason.MISSING_USAGE_STATS_PERMISSIONS_MANIFEST);
			}
		} else {
			granted = true;
		}

		if (granted) {
			UsageQuery usageQuery = new UsageQuery();
			return usageQuery.requestAppUsage(callback, from, to);
		}

		return null;
	}

	/**
	 * Adds the tariffs to the request queue and returns true if they have been added for processing.
	 *
	 * @param tariffInfoList The list of tariff information
	 * @return True in case of no errors
	 */
	protected boolean addTariffInformation(@NonNull List<ROTariffInfo> tariffInfoList) {
		if (ROContext.isCoreLibDisabledRemotely()) {
			return false;
		}

		// Only lists of 1 to 10 tariffs are accepted. Null, empty or longer lists return false
		// without queuing anything.
		if (tariffInfoList == null || tariffInfoList.isEmpty() || tariffInfoList.size() > 10) {
			return false;
		}

		try {
			// remove duplicates
			List<ROTariffInfo> filteredList = new ArrayList<ROTariffInfo>(
					tariffInfoList.size());
			for (ROTariffInfo tariffInfo : tariffInfoList) {
				// Duplicates are detected with equals. The first occurrence is kept and the
				// original order is preserved.
				if (!filteredList.contains(tariffInfo)) {
					filteredList.add(tariffInfo);
				}
			}

			// create request
			ServerRequest request = new ServerRequest();
			request.type = "ti";

			// create parameter strings
			StringBuilder reqStrBuilder = new StringBuilder(128);
			int i = 0;
			for (ROTariffInfo info : filteredList) {
				// The payload has the form e0{...}e1{...}. Indices follow the deduplicated list,
				// so they have no gaps.
				reqStrBuilder.append("e");
				reqStrBuilder.append(String.valueOf(i));
				reqStrBuilder.append("{");
				info.toServerString(reqStrBuilder);
				reqStrBuilder.append("}");

				++i;
			}

			request.payload = reqStrBuilder.toString();

			// add request
			request.prepare();
			request.delivery = ServerRequest.Delivery.QUEUED;
			RequestQueue connection = Monitor.getInstance().getRequestQueue();
			// Without a request queue the request is dropped, yet the method still returns true.
			if (connection != null) {
				connection.add(request);
			}

			return true;
		} catch (Exception ex) {
			Monitor.logException(ex);
			return false;
		}
	}

	/**
	 * Request battery usage for up to a week and return the result via the data request listener.
	 * The returned request is null in case data export is disabled.
	 *
	 * @param days         Number of days in the past for the reporting
	 * @param userListener The result listener
	 * @return A processable interface of an active call request
	 * @throws ROException if the listener is null or the requested days are out of range
	 */
	@Nullable
	public AsyncCoreRequest requestBatteryUsage(int days, @NonNull BatteryRequestListener userListener) throws ROException {
		long start = Tracer.now();
		try {
			if (!isDataExportEnabled()) {
				return null;
			}

			// This check comes after the export check, so a disabled export returns null even with
			// a null listener.
			if (userListener == null) {
				throw new ROException("Listener must not be null");
			}

			// Days must be in 1..7.
			if (days <= 0 || days > 7) {
				throw new ROException("The valid range for the parameter days is [1..7]");
			}

			StatsRepository monitor = StatsRepository.getInstance();
			return monitor.requestBatteryUsage(days, new StatsRepository.BatteryCallback() {
				@Override
				public void onResult(@NonNull TreeMap<Long, BatteryEntry> batteryData) {
					TreeMap<Long, BatteryUsageInfo> usageData = new TreeMap<>();
					for (Map.Entry<Long, BatteryEntry> batteryUsage : batteryData.entrySet()) {
						BatteryEntry usage = batteryUsage.getValue();

						// The map key is taken from the source map, while the stored timestamp
						// comes from the entry itself.
						usageData.put(batteryUsage.getKey(), new BatteryUsageInfo()
								.setTimestamp(usage.getTimestamp())
								.setLevel(usage.getLevel())
								.setStatus(usage.getStatus())
								.setScale(usage.getScale()));
					}

					userListener.onRequestFinished(usageData);
				}
			});
		} finally {
			Tracer.log("RODataMediator", "requestBatteryUsage", start, Tracer.now());
		}
	}
}
