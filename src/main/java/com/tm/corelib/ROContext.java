package com.tm.corelib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.hbs.HBService;
import com.tm.monitoring.CoreLauncher;
import com.tm.monitoring.Monitor;
import com.tm.monitoring.MonitorConfig;
import com.tm.monitoring.ServiceListener;
import com.tm.monitoring.TMService;
import com.tm.monitoring.TransmissionControl;
import com.tm.privacy.DefaultPrivateKeyConfig;
import com.tm.privacy.PermissionChecker;
import com.tm.privacy.PrivateKeyConfig;
import com.tm.privacy.PrivateKeyManager;
import com.tm.state.StateReporter;
import com.tm.storage.prefs.Preferences;
import com.tm.storage.prefs.PreferencesEditor;
import com.tm.system.NetworkState;
import com.tm.system.Platform;
import com.tm.util.RequestCallback;
import com.tm.util.TimeFormat;
import com.tm.util.perf.PerfLog;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

/**
 * Public entry point of the core library. Most static methods time themselves with PerfLog, report
 * failures to Monitor.onException, and return false or null instead of throwing. The constructor
 * must run before init, startService or stopService, because it sets the static stateReporter they
 * report to.
 */
public class ROContext {

    protected static final String TAG = "RO.CoreLib";

    /**
     * guards starting and stopping of the service
     */
    private final static Lock serviceLock = new ReentrantLock();

    /**
     * var pending on service start
     */
    static int startPending;

    /**
     * last successful service start using RO context
     */
    private static long startTimestamp;

    /**
     * last successful service stop using RO context
     */
    private static long stopTimestamp;

    /**
     * The state reporter.
     */
    private static StateReporter stateReporter = null;

    /**
     * listener interface for deanonymisation mode
     */
    public interface DeanonymisationModeChanged {

        /**
         * Called when the deanonymisation mode has changed
         */
        @MainThread
        void onModeStateChanged();
    }

    /**
     * listener interface for user ID reset
     */
    public interface ResetUserIDListener {

        /**
         * Called when the reset operation failed
         */
        @MainThread
        void onResetFailed();

        /**
         * Called with the new user ID after the reset
         */
        @MainThread
        void onUserIDChanged(final String userID);
    }

    /**
     * enumeration for message transmission triggered by manual upload
     */
    public enum TransmissionFailedReason {

        /**
         * Manual upload failed due to missing coverage
         * No measurement data could be submitted
         */
        NO_DATA_COVERAGE,


        /**
         * Manual upload failed due to network or server error
         */
        SERVER_ERROR

    }

    /**
     * Triggered either if the manual upload fails or if manual upload successfully executed
     */
    public interface MessageTransmissionListener {

        /**
         * Called when the message transmission failed. {@link TransmissionFailedReason}
         */
        void onTransmissionFailed(final TransmissionFailedReason reason, final String message);

        /**
         * Called when the message transmission succeeded.
         */
        void onTransmissionSuccess();

        /**
         * Called when the message transmission is skipped due to manual upload
         * is already perform less than 15 min in the past
         *
         * @param timeSinceLastRequest the duration remaining until next manual upload is allowed
         */
        void onTransmissionSkipped(final long timeSinceLastRequest);

    }

    /**
     * 15 minutes, i.e. 900,000 ms, is the minimum gap between two manual uploads.
     */
    final private static long THRESHOLD_FOR_MANUALLY_SUBMIT_REQUEST_COOLING = TimeUnit.MILLISECONDS.convert(15, TimeUnit.MINUTES);


    /**
     * {@link TMService} callback
     */
    private final ServiceListener serviceCallback = new ServiceListener() {
        @Override
        public void onServiceStarted() {
            if (contextListener != null) {
                contextListener.onServiceStarted();
            }

            // startPending is set to 1 only by tryStartService, so the opt-in message (state 1) is
            // sent once per requested start and not for service starts from other paths.
            if (startPending > 0) {
                startPending = 0;
                Monitor core = Monitor.getInstance();
                core.sendMessage(buildOptInOutInfo(1));
            }
        }

        @Override
        public void onServiceTerminated() {
            if (contextListener != null) {
                contextListener.onServiceTerminated();
            }
        }
    };
    /**
     * Never null after construction, because the constructor throws before assigning a null
     * listener.
     */
    private final ROContextListener contextListener;

    /**
     * Constructor of the RO Context
     *
     * @param applicationContext Context must not be null!
     */
    public ROContext(Context applicationContext, String configFile, ROContextListener listener) throws Exception {
        long ts = PerfLog.now();
        try {
            // Both checks throw before Monitor.init, so invalid arguments leave the monitor
            // untouched.
            if (listener == null)
                throw new ROException("The ROContextListener listener must not be null!");
            if (applicationContext == null)
                throw new ROException("The context must not be null!");
            this.contextListener = listener;

            MonitorConfig builder = MonitorConfig.create(applicationContext, configFile);
            Monitor.init(applicationContext, builder);
            // stateReporter is static, so constructing another ROContext replaces the reporter
            // used by all static methods.
            stateReporter = Monitor.getInstance().getStateReporter();
        } finally {
            PerfLog.log("ROContext", "ROContext", ts, PerfLog.now());
        }
    }

    /**
     * Returns the permissions which are required by the SDK, but not granted yet, or null if the lookup failed.
     */
    @Nullable

    public static String[] getRequiredPermissionsNotGranted() {

        long ts = PerfLog.now();
        try {
            final List<String> permissionList = PermissionChecker.getRequiredPermissionsNotGranted();
            // Returns an empty array when everything is granted; null is returned only when the
            // lookup throws.
            final String[] permissionStringArray = new String[permissionList.size()];
            return permissionList.toArray(permissionStringArray);
        } catch (Exception e) {
            Monitor.onException(e);
        } finally {
            PerfLog.log("ROContext", "getRequiredPermissionsNotGranted", ts, PerfLog.now());
        }

        return null;
    }

    /**
     * Method checking if all required permissions are granted.
     *
     * @return flag if all permissions needed to get the service running are granted, false on failure.
     */
    public static boolean checkRequiredPermissions() {
        long ts = PerfLog.now();

        try {
            return PermissionChecker.checkRequiredPermissions(true);
        } catch (Exception e) {
            Monitor.onException(e);
        } finally {
            PerfLog.log("ROContext", "checkRequiredPermissions", ts, PerfLog.now());
        }

        return false;
    }

    /**
     * Method checking if permissions are set up properly within the application manifest.
     *
     * @return flag if the application manifest seems to reflect all permissions needed to get the library running.
     */
    public static boolean evaluateManifestPermissions() {
        long ts = PerfLog.now();

        try {
            return PermissionChecker.evaluateManifestPermissions();
        } catch (Exception e) {
            Monitor.onException(e);
        } finally {
            PerfLog.log("ROContext", "evaluateManifestPermissions", ts, PerfLog.now());
        }

        return false;
    }

    /**
     * @return flag if the application manifest seems to reflect all permissions needed to get the library running.
     * @deprecated use {@link #evaluateManifestPermissions()} or {@link #getRequiredPermissionsNotGranted()} instead
     */
    @Deprecated
    public static boolean checkPermissions() {
        return evaluateManifestPermissions();
    }

    /**
     * Checks if the Usage Access Permission still has to be granted.
     *
     * @return flag if the permission is required but not granted.
     * false will be returned on all devices running on Android SDK < 23.
     */
    public static boolean isUsageAccessPermissionRequired() {
        long ts = PerfLog.now();
        try {
            // Below 23 usage access is never required. From 24 a missing grant always means
            // required. On 23 it is required only if the access state is known, access is needed
            // and not granted. Exceptions are not caught here.
            final int sdkInt = Platform.getSdkVersion();
            if (sdkInt < 23)
                return false;
            final boolean granted = PermissionChecker.isUsageAccessGranted(getApplicationContext());

            if (sdkInt >= 24 && !granted) {
                return true;
            }

            // A null state means it could not be determined and is treated as not required.
            if (PermissionChecker.getUsageAccessState() == null) {
                return false;
            }
            if (!PermissionChecker.requiresUsageAccess(true)) {
                return false;
            }
            return !granted;
        } finally {
            PerfLog.log("ROContext", "isUsageAccessPermissionRequired", ts, PerfLog.now());
        }
    }

    /**
     * Checks if the service is running or not. To start the service use {@link #startService()}
     *
     * @return flag if the service is running.
     */
    public static boolean isServiceRunning() {
        try {
            return TMService.isInstanceCreated();
        } catch (Exception ex) {
            Monitor.onException(ex);
        }

        return false;
    }

    /**
     * Checks if the core is active.
     *
     * @return flag if the core is running.
     */
    public static boolean isCoreActive() {
        try {
            return TMService.isStarted();
        } catch (Exception ex) {
            Monitor.onException(ex);
        }

        return false;
    }

    /**
     * Initializes the core and starts the service if it should be running.
     *
     * @throws Exception if the initializing failed.
     */
    public void init() throws Exception {
        long ts = PerfLog.now();
        try {
            Monitor core = Monitor.getInstance();
            if (core == null) {
                throw new Exception("Invalid ROContext, RO-CoreLib could not be initialized.");
            }

            // Both checks throw before the service listener is registered, so a failed init leaves
            // no callback installed.
            if (!areServicesDeclared()) {
                throw new Exception("Missing service declaration, Check if TMService.class and the HBService.class are declared in your Manifest.file");
            }

            // The listener must be set before initialize and the auto start below, or their start
            // callbacks would not reach serviceCallback.
            core.setServiceListener(serviceCallback);

            core.initialize();

            stateReporter.report(StateReporter.Event.OnStartFromUserInteraction);

            // Auto start skips the required-permission check that startService performs and relies
            // on isAutoStartAllowed instead.
            if (core.shouldAutoStart() && PermissionChecker.isAutoStartAllowed()) {
                tryStartService(false);
            }
        } finally {
            PerfLog.log("ROContext", "init", ts, PerfLog.now());
        }
    }


    /**
     * Getting the application context that was initialized by the ROContext constructor
     *
     * @return the application context or null if the method failed.
     */
    public static Context getApplicationContext() {
        Context applicationContext = null;
        try {
            applicationContext = Monitor.getContext();
        } catch (Exception ex) {
            Monitor.onException(ex);
        }
        return applicationContext;
    }

    /**
     * Attempts to start the TMService. If the service is already running nothing will happen.
     *
     * @return flag if the start was handled.
     */
    public static boolean startService() {

        long ts = PerfLog.now();
        try {
            return tryStartService(true);
        } finally {
            PerfLog.log("ROContext", "startService", ts, PerfLog.now());
        }
    }

    /**
     * Attempts to start the TMService. If the service is already running nothing will happen.
     *
     * @return flag if the start was handled.
     */
    private static boolean tryStartService(boolean doReqPermCheck) {
        // tryLock does not wait: if a start or stop holds the lock, this returns false at once
        // without starting.
        if (serviceLock.tryLock()) {
            try {
                if (doReqPermCheck) {
                    if (!PermissionChecker.checkRequiredPermissions(false)) {
                        return false;
                    }
                }

                // A null flag means no opt-out was stored and counts as not opted out.
                Boolean opt_out = Preferences.getOptOutFlag();
                if (opt_out != null && opt_out) {
                    return false;
                }

                // If the service is already running, the result is still true, and timestamps and
                // opt-in state stay unchanged.
                if (!ROContext.isServiceRunning()) {
                    startTimestamp = Platform.currentTimeMillis();

                    // Makes onServiceStarted send the opt-in message once the service reports it
                    // has started.
                    startPending = 1;
                    stateReporter.report(StateReporter.Event.OnStartFromUserInteraction);
                    Monitor core = Monitor.getInstance();
                    core.startService();
                    Preferences.setOptInState(1);
                }
                return true;
            } catch (Exception ex) {
                Monitor.onException(ex);
            } finally {
                serviceLock.unlock();
            }
        }

        return false;
    }


    /**
     * Attempts to stop the TMService if it is running.
     */
    public static void stopService() {

        long ts = PerfLog.now();
        try {
            tryStopService(true);
        } finally {
            PerfLog.log("ROContext", "stopService", ts, PerfLog.now());
        }
    }

    /**
     * Attempts to stop the TMService if it is running, without sending the opt-out message.
     */
    public static void stopServiceWithoutSendingOptOut() {

        long ts = PerfLog.now();
        try {
            tryStopService(false);
        } finally {
            PerfLog.log("ROContext", "stopServiceWithoutSendingOptOut", ts, PerfLog.now());
        }
    }

    /**
     * Attempts to stop the TMService if it is running.
     *
     * @param performOptOutHandling triggers sending OPT-OUT message
     */
    private static void tryStopService(boolean performOptOutHandling) {
        // Like start, the stop is skipped silently while another start or stop holds the lock.
        if (serviceLock.tryLock()) {
            try {
                if (ROContext.isServiceRunning()) {
                    // Set whenever the service is running, even when the stop below does not
                    // happen, so later opt-in/out messages carry this time.
                    stopTimestamp = Platform.currentTimeMillis();

                    Monitor core = Monitor.getInstance();
                    boolean optedOut = Preferences.getOptOutFlag() != null && Preferences.getOptOutFlag();

                    // The service is stopped when the core is active or the opt-out flag is
                    // true; otherwise this call has no effect.
                    if (isCoreActive() || optedOut) {
                        Preferences.setOptInState(0);

                        // The opt-out message is queued before monitoring and the service are
                        // stopped.
                        if (performOptOutHandling)
                            core.sendMessage(buildOptInOutInfo(0), (RequestCallback) null);
                        core.stopMonitoring();

                        stateReporter.report(StateReporter.Event.OnFinishByROContext);
                        core.stopService();

                    }
                }
            } catch (Exception ex) {
                Monitor.onException(ex);
            } finally {
                serviceLock.unlock();
            }
        }
    }

    public static void onException(Exception ex) {
        // A null exception is ignored.
        if (ex != null)
            Monitor.onException(ex);
    }

    /**
     * Build opt in out state
     */
    static String buildOptInOutInfo(int optInOut) {
        // Output shape is OptInOut{state|start|stop}, e.g. OptInOut{1|<formatted start>|<formatted
        // stop>}. Both times are 0 until tryStartService or tryStopService first sets them.
        StringBuilder sb = new StringBuilder();
        sb.append("OptInOut{").append(optInOut).append("|");
        sb.append(TimeFormat.format(startTimestamp)).append("|").append(TimeFormat.format(stopTimestamp)).append("}");

        return sb.toString();
    }

    /**
     * check if the required service are declared correctly.
     * TM Service and HBS Service
     */
    private static boolean areServicesDeclared() {
        Context context = Monitor.getContext();
        final String packageName = context.getPackageName();
        final PackageManager pm = context.getPackageManager();

        PackageInfo packageInfo;
        try {
            // Without GET_SERVICES the returned PackageInfo has no service list, and the check
            // below would always fail.
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        final String hbsClassName = HBService.class.getName();
        final String tmClassName = TMService.class.getName();
        final ServiceInfo[] serviceInfos = packageInfo.services;

        boolean tmDeclared = false;
        boolean hbsDeclared = false;
        // A package declaring no services yields false; both TMService and HBService must be
        // declared.
        if (serviceInfos != null && serviceInfos.length > 0) {
            for (ServiceInfo serviceInfo : serviceInfos) {
                if (serviceInfo.name.equals(tmClassName)) {
                    tmDeclared = true;
                }
                if (serviceInfo.name.equals(hbsClassName)) {
                    hbsDeclared = true;
                }
            }
        }

        return tmDeclared && hbsDeclared;
    }

    /**
     * Starts sending private data.
     * <p>
     * See {@link #stopSendPrivateKeys} how to stop this mode.
     *
     * @return true, if the deanonymisation mode has been started otherwise false
     * @throws ROException if the given {@link DeanonymisationModeChanged} is null
     */
    public static boolean startSendPrivateKeys(final String msisdn, final DeanonymisationModeChanged listener) throws ROException {

        // When disabled remotely this returns false before the listener check, so a null listener
        // does not throw then.
        if (isCoreLibDisabledRemotely())
            return false;

        long ts = PerfLog.now();

        if (listener == null) {
            PerfLog.log("ROContext", "startSendPrivateKeys", "listener is null", ts, PerfLog.now());
            throw new ROException("The DeanonymisationModeChanged listener must not be null!");
        }

        try {
            if (!PermissionChecker.checkRequiredPermissions(false) || !PermissionChecker.canSendPrivateKeys())
                return false;

            Monitor moni = Monitor.getInstance();
            if (moni == null)
                return false;

            // The core is launched before the private key manager is fetched.
            if (!ROContext.isCoreActive()) {
                CoreLauncher.launch();
            }

            PrivateKeyManager keyManager = moni.getPrivateKeyManager();
            if (keyManager == null) {
                return false;
            }

            // An active session is neither restarted nor changed here; use
            // updateNumberInPrivateKeys to change the number.
            if (isSendingPrivateKeys())
                return false;

            final PrivateKeyConfig data = new DefaultPrivateKeyConfig();
            // A null MSISDN is stored as an empty string.
            data.number = msisdn != null ? msisdn : "";
            data.enabled = true;
            data.active = true;
            data.confirmed = true;
            data.mode = PrivateKeyConfig.Mode.SENDING;

            // Returns true even when this scope was already active and start was not called.
            if (!keyManager.isActive(data.scope)) {
                keyManager.start(data, listener);
            }

            return true;
        } catch (Exception ex) {
            Monitor.onException(ex);
        } finally {
            // Only whether an MSISDN was given is logged, never its value.
            PerfLog.log("ROContext", "startSendPrivateKeys", (msisdn != null && msisdn.length() > 0 ? "with MSISDN" : "no MSISDN"), ts, PerfLog.now());
        }

        return false;
    }

    /**
     * Updates the number within the current deanonymisation
     *
     * @return success of the operation
     */
    public static boolean updateNumberInPrivateKeys(final String msisdn) {

        if (isCoreLibDisabledRemotely())
            return false;

        long ts = PerfLog.now();

        try {
            // Works only while sending is active; otherwise there is no config to update.
            if (!isSendingPrivateKeys())
                return false;

            Monitor moni = Monitor.getInstance();
            if (moni == null)
                return false;

            PrivateKeyManager keyManager = moni.getPrivateKeyManager();
            if (keyManager == null)
                return false;

            // Only the USER_ONLY scope is updated, the same scope that isSendingPrivateKeys
            // checks.
            PrivateKeyConfig data = keyManager.getConfig(PrivateKeyConfig.Scope.USER_ONLY);
            data.number = msisdn == null ? "" : msisdn;

            return keyManager.update(data);
        } catch (Exception ex) {
            Monitor.onException(ex);
        } finally {
            PerfLog.log("ROContext", "updateNumberInPrivateKeys", ts, PerfLog.now());
        }

        return false;
    }

    /**
     * Stops the deanonymisation mode
     *
     * @param clearIDs whether the random IDs are regenerated
     * @param listener listener callback for the mode change
     * @throws ROException if the given {@link DeanonymisationModeChanged} is null
     */
    public static void stopSendPrivateKeys(final boolean clearIDs, final DeanonymisationModeChanged listener) throws ROException {

        if (isCoreLibDisabledRemotely())
            return;

        long ts = PerfLog.now();

        if (listener == null) {
            PerfLog.log("ROContext", "stopSendPrivateKeys", "listener is null", ts, PerfLog.now());
            throw new ROException("The DeanonymisationModeChanged listener must not be null!");
        }

        try {
            Monitor moni = Monitor.getInstance();
            if (moni == null)
                return;

            PrivateKeyManager keyManager = moni.getPrivateKeyManager();
            // Without a manager nothing is stopped and the listener is not called.
            if (keyManager != null)
                keyManager.stop(PrivateKeyConfig.Scope.USER_ONLY, clearIDs, listener);
        } catch (Exception ex) {
            Monitor.onException(ex);
        } finally {
            PerfLog.log("ROContext", "stopSendPrivateKeys", ts, PerfLog.now());
        }
    }

    /**
     * Returns if sending of private keys has already been started
     *
     * @return boolean
     */
    public static boolean isSendingPrivateKeys() {
        if (isCoreLibDisabledRemotely())
            return false;

        long ts = PerfLog.now();
        try {
            Monitor moni = Monitor.getInstance();
            if (moni != null && moni.getPrivateKeyManager() != null) {
                return moni.getPrivateKeyManager().isActive(PrivateKeyConfig.Scope.USER_ONLY);
            }
        } catch (Exception ex) {
            Monitor.onException(ex);
        } finally {
            PerfLog.log("ROContext", "isSendingPrivateKeys", ts, PerfLog.now());
        }

        return false;
    }

    public static boolean isCoreLibDisabledRemotely() {
        // A failed lookup counts as not disabled.
        try {
            return Preferences.isCoreLibDisabled();
        } catch (Exception ex) {
            Monitor.onException(ex);
        }

        return false;
    }

    /**
     * Returns the anonymous User-ID or null if the user ID is not available
     *
     * @return String with User-ID
     */
    public static String getUserID() {
        if (isCoreLibDisabledRemotely())
            return null;

        long ts = PerfLog.now();
        try {
            return Preferences.getUserId();
        } catch (Exception ex) {
            Monitor.onException(ex);
        } finally {
            PerfLog.log("ROContext", "getUserID", ts, PerfLog.now());
        }

        return null;
    }

    /**
     * Resets the current user id. To get the new user id callback to {@link ResetUserIDListener#onUserIDChanged(String)} is appropriate.
     *
     * @param listener {@link ResetUserIDListener}
     * @throws ROException if the given {@link ResetUserIDListener} is null
     */
    public static boolean resetUserID(@NonNull final ResetUserIDListener listener) throws ROException {

        if (isCoreLibDisabledRemotely())
            return false;

        long ts = PerfLog.now();

        if (listener == null) {
            PerfLog.log("ROContext", "resetUserID", "listener is null", ts, PerfLog.now());
            throw new ROException("The ResetUserIDListener listener must not be null!");
        }

        try {
            // These early exits return false without calling onResetFailed; only a missing Monitor
            // notifies the listener.
            if (!TMService.isStarted() || isSendingPrivateKeys()) {
                return false;
            }
            Monitor moni = Monitor.getInstance();
            if (moni == null) {
                if (listener != null) {
                    listener.onResetFailed();
                }
                return false;
            }

            RequestCallback callback = new RequestCallback() {
                @Override
                public void onFinished() {
                    // The random IDs are cleared only after the opt-out request finishes; the
                    // opt-in message is sent afterwards, and the listener gets the user ID then
                    // current on the main thread.
                    PreferencesEditor cache = new PreferencesEditor();
                    cache.put("KEY_RANDOM_ID_1", "");
                    cache.put("KEY_RANDOM_ID_2", "");
                    cache.put("KEY_RANDOM_ID_3", "");
                    cache.commit();

                    Monitor moni = Monitor.getInstance();
                    moni.sendMessage(buildOptInOutInfo(1));

                    if (listener != null) {
                        Platform.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onUserIDChanged(getUserID());
                            }
                        });
                    }
                }

                @Override
                public void onSent(long mTS) {
                }

                @Override
                public void onReceived(long mTS) {
                }

                @Override
                public void onSuccess(final JSONObject obj) {

                }

                @Override
                public void onError(String s) {
                }
            };

            // Opt-out (state 0) is sent first and all reset work waits in onFinished; onError does
            // nothing, so the listener hears nothing on error.
            moni.sendMessage(buildOptInOutInfo(0), callback);

            return true;
        } catch (Exception ex) {
            Monitor.onException(ex);
        } finally {
            PerfLog.log("ROContext", "resetUserID", ts, PerfLog.now());
        }


        return false;
    }

    /**
     * Manually issued upload of all measurements. if the upload was skipped due to manual upload was already
     * performed less than 15 min in the past, {@link MessageTransmissionListener#onTransmissionSkipped(long)} will be invoked.
     * <p>
     * See {@link MessageTransmissionListener#onTransmissionFailed(TransmissionFailedReason, String)}, {@link MessageTransmissionListener#onTransmissionSkipped(long)} and {@link MessageTransmissionListener#onTransmissionSuccess()} how to handle results.
     *
     * @throws ROException if the given {@link MessageTransmissionListener} is null or the core is not active
     */
    public static void uploadMeasurements(@NonNull final MessageTransmissionListener listener) throws ROException {

        // When disabled remotely this returns silently, so a null listener does not throw here.
        if (isCoreLibDisabledRemotely())
            return;

        long ts = PerfLog.now();

        try {
            // A null listener is reported ahead of an inactive core, even when both apply.
            if (!isCoreActive() || listener == null) {
                if (listener == null) {
                    throw new ROException("no message transmission listener initialized");
                }
                throw new ROException("please check that the corelib is not disabled remotely and the service is running");
            }
            // Without coverage the failure callback runs on the calling thread, whereas server
            // results are posted to the main thread.
            if (NetworkState.hasDataCoverage()) {

                TransmissionControl transmissionControl = Monitor.getTransmissionControl();
                // If there is no transmission control, the listener receives no callback at all.
                if (transmissionControl != null) {
                    long latestPerformTS = transmissionControl.getLastManualUploadTime();
                    long currentSystemTS = Platform.currentTimeMillis();

                    // calculate the different between the last issued manual upload and check if this exceeds 15 minutes
                    long difference = Math.abs(currentSystemTS - latestPerformTS);
                    // The distance from the last upload is used, so a last-upload time in the
                    // future is also rate-limited. Example: last upload 10 min ago gives 600,000
                    // ms, below 900,000, so the upload is skipped.
                    if (difference >= THRESHOLD_FOR_MANUALLY_SUBMIT_REQUEST_COOLING) {
                        final RequestCallback callback = new RequestCallback() {
                            @Override
                            public void onFinished() {
                            }

                            @Override
                            public void onSent(long mTS) {
                            }

                            @Override
                            public void onReceived(long mTS) {
                            }

                            @Override
                            public void onError(final String s) {
                                if (listener != null) {
                                    Platform.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onTransmissionFailed(TransmissionFailedReason.SERVER_ERROR, s);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onSuccess(final JSONObject obj) {
                                if (listener != null) {
                                    Platform.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onTransmissionSuccess();
                                        }
                                    });
                                }
                            }
                        };
                        Monitor.getInstance().uploadMeasurements(callback);
                    } else {
                        // Passes the time left until the next upload is allowed; in the example
                        // above that is 300,000 ms. Called on the calling thread.
                        listener.onTransmissionSkipped(Math.abs(THRESHOLD_FOR_MANUALLY_SUBMIT_REQUEST_COOLING - difference));
                    }
                }
            } else {
                listener.onTransmissionFailed(TransmissionFailedReason.NO_DATA_COVERAGE, "");
            }
        } finally {
            PerfLog.log("ROContext", "uploadMeasurements", ts, PerfLog.now());
        }
    }
}
