/*
 * Application subclass that sets up process-wide state at startup and reacts to changes in
 * notification preferences. onCreate publishes the instance through the companion, builds the Room
 * database, gives UsageHelper its system service and repositories, creates the Retrofit CRM client
 * and sends a config sync, then picks screen on/off handling or a notification-permission check by
 * package name. startRefreshService reads repository counts and channel state to decide whether to
 * stop, skip or start RefreshService, and at what interval. onSharedPreferenceChanged turns each
 * alert-related key into alarm or notification scheduling or cancelling. Most members need
 * onCreate to have run first, since the instance, database and CRM client are lateinit.
 */
package com.veldato.coco

import alerts.AlertType
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import androidx.room.Room
import api.CrmApi
import com.bumptech.glide.d_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.veldato.coco.mvvm.data.datasource.local.Database
import com.veldato.coco.mvvm.data.datasource.local.receivers.AlarmReceiver
import com.veldato.coco.mvvm.data.model.usage.UsageRepository
import com.veldato.coco.utils.notifications.AlertNotification
import com.veldato.coco.utils.notifications.PersistentNotification
import data.BlockRepository
import data.CrmCallback
import device.DeviceInfo
import enums.PermissionType
import enums.PreferenceKey
import permissions.PermissionChecker
import receivers.ScreenReceiver
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import settings.DatabaseMigrations
import settings.NotificationSettings
import settings.SettingsHolder
import settings.UsageSettings
import startup.StartupHelper
import usage.NotificationChannelIds
import usage.RefreshService
import usage.UsageHelper

class CocoApp : Application(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Assigned only in onCreate; getLocalDB and startRefreshService throw
     * UninitializedPropertyAccessException if called before that.
     */
    private lateinit var localDB: Database
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Read from the secure settings once, then cached for the rest of the process.
     */
    private lateinit var deviceId: String
    /**
     * Public and lateinit, so any use before onCreate builds the Retrofit client fails.
     */
    lateinit var crmService: CrmApi

    fun getDeviceId(): String {
        if (!this::deviceId.isInitialized) {
            deviceId = Settings.Secure.getString(
                instance.contentResolver,
                Settings.Secure.ANDROID_ID
            ).replace("[^a-zA-Z0-9]", "")
        }
        return deviceId
    }

    /**
     * Initializes lazily, so callers get a valid instance even if they run before the call in
     * onCreate.
     */
    fun getFirebaseAnalytics(): FirebaseAnalytics {
        initFirebaseAnalytics()
        return firebaseAnalytics
    }

    fun getLocalDB(): Database {
        return localDB
    }

    private fun initFirebaseAnalytics() {
        // The isInitialized guard makes repeated calls a no-op after the first assignment.
        if (!this::firebaseAnalytics.isInitialized)
            firebaseAnalytics = Firebase.analytics
    }

    fun startRefreshService() {
        val localDB = instance.getLocalDB()
        val usageRepository = UsageRepository(localDB.usageDao())

        // When monitoring is on and no app is alerted, the service is stopped rather than started
        // if the current-usage channel is turned off.
        if (!UsageSettings.isMonitoringDisabled && usageRepository.getNumOfAlertedApps() <= 0) {
            val currentDeviceUsageId = NotificationChannelIds.CURRENT_DEVICE_USAGE.name
            // A missing channel counts as enabled; only a channel that exists with IMPORTANCE_NONE
            // disables it, and before Android O there are no channels, so the result is true.
            val currentDeviceUsageEnabled: Boolean =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationManager =
                        instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val currentDeviceUsageChannel =
                        notificationManager.getNotificationChannel(currentDeviceUsageId)
                    !(currentDeviceUsageChannel != null && currentDeviceUsageChannel.importance == NotificationManager.IMPORTANCE_NONE)
                } else {
                    true
                }
            if (!currentDeviceUsageEnabled) {
                UsageHelper.stopRefreshService()
                return
            }
        }

        // Only start the service while the app process is in the foreground
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val activityManager =
                instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = activityManager.runningAppProcesses
            val packageName = instance.packageName
            if (processes?.any { it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && it.processName == packageName } != true)
                return
        }

        val refreshServiceIntent = Intent(this, RefreshService::class.java)

        // The interval is chosen by priority, with blocked apps first. With usageServiceSetting
        // on, 0 blocked and 2 alerted apps, it is 60000 ms. With 3 blocked apps, it is 1000 ms
        // whatever the alert count. With the setting off, it is always 600000 ms.
        val millisToRefresh =
            if (UsageSettings.usageServiceSetting && usageRepository.getNumOfBlockedApps() > 0) {
                1000
            } else if (UsageSettings.usageServiceSetting && usageRepository.getNumOfAlertedApps() > 0) {
                60000
            } else {
                600000
            }
        // Passed as an Int extra, so the reading side must use the same key and type.
        refreshServiceIntent.putExtra("MILLIS_TO_REFRESH", millisToRefresh)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            startForegroundService(refreshServiceIntent)
        else
            startService(refreshServiceIntent)
    }

    override fun onCreate() {

        super.onCreate()

        // Must come first, because the companion getters, getDeviceId and startRefreshService all
        // read instance.
        instance = this
        startupHelper.init()

        initFirebaseAnalytics()

        NotificationSettings.preferences.registerOnSharedPreferenceChangeListener(this)

        // Register receiver for exact alarm permission changes
        instance.registerReceiver(
            AlarmReceiver(),
            IntentFilter(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED)
        )

        // Keeps the two cycle flags opposite each other on every start.
        SettingsHolder.dataCycle = !SettingsHolder.monthCycle

        // Update battery optimizations permission state
        SettingsHolder.batteryOptimizationsPermissionState =
            PermissionChecker.haveAllPermissions(PermissionType.BATTERY)

        // Init db
        localDB = Room.databaseBuilder(
            this,
            Database::class.java,
            "coco_database"
        )
            .fallbackToDestructiveMigrationOnDowngrade()
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .addMigrations(
                DatabaseMigrations.MIGRATION_7_20,
                DatabaseMigrations.MIGRATION_7_24,
                DatabaseMigrations.MIGRATION_7_26
            )
            .build()

        val context: Context = instance
        UsageHelper.usageStatsManager =
            context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
        // The database is read back only after it has been built above; reversing these steps
        // would hit the uninitialized lateinit.
        val database = (context.applicationContext as CocoApp).getLocalDB()
        UsageHelper.blockRepository = BlockRepository(database.blockDao())
        UsageHelper.usageRepository = UsageRepository(database.usageDao())

        val retrofit = Retrofit.Builder()
            .baseUrl("https://crm.analytics.example/api/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        crmService = retrofit.create(CrmApi::class.java)

        // Sync config through API
        if (DeviceInfo.brandModel.isNotBlank()) {
            instance.crmService.syncConfig(
                instance.getDeviceId(),
                "com.veldato.cctbmx",
                "7.4.4",
                DeviceInfo.os.name,
                DeviceInfo.brandModel
            ).enqueue(CrmCallback())
        }

        // Screen on/off broadcasts reach only receivers registered at runtime, so this
        // registration is tied to the application's lifetime.
        if (isUsagePackage) {
            UsageHelper.stopRefreshService()
            // Register screen on/off broadcast receiver
            val screenIntentFilter = IntentFilter()
            screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON)
            screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF)
            registerReceiver(screenReceiver, screenIntentFilter)

        } else {
            // Keeps the persistent-notification setting off whenever notification permission is
            // missing.
            if (!PermissionChecker.haveAllPermissions(PermissionType.NOTIFICATIONS))
                NotificationSettings.persistentNotificationSetting = false
        }
    }

    /**
     * Receives changes only from NotificationSettings.preferences, registered in onCreate; other
     * preference files do not reach it.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (sharedPreferences != null) {
            if (key == PreferenceKey.CYCLE_LIMIT_ALERT.keyName) {
                // CYCLE_END is used only when dataCycleStarting is set and monthCycle is not true;
                // in every other case it is MONTH_END.
                val alertType =
                    if (SettingsHolder.dataCycleStarting && SettingsHolder.monthCycle != true)
                        AlertType.CYCLE_END
                    else AlertType.MONTH_END
                if (sharedPreferences.getBoolean(key, false)) {
                    d_2.t(alertType)
                    if (SettingsHolder.dataPlan == "Prepago") d_2.t(AlertType.CYCLE_ENDING)
                } else {
                    d_2.c(this, AlertType.MONTH_END)
                    d_2.c(this, AlertType.CYCLE_END)
                    d_2.c(this, AlertType.CYCLE_ENDING)
                }
            } else if (key == PreferenceKey.DATA_PLAN_LIMIT_ALERT.keyName) {
                if (sharedPreferences.getBoolean(key, false)) {
                    d_2.s(this, AlertType.CYCLE_LIMIT_EXCEED)
                } else {
                    val alertType = AlertType.CYCLE_LIMIT_EXCEED
                    // AlarmManager.cancel matches by request code and intent component, not
                    // extras, so alertType.id and the AlertNotification target must equal those
                    // used when the alarm was set.
                    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val alertIntent = Intent(this, AlertNotification::class.java)
                    alertIntent.putExtra("alert_type", alertType.ordinal)
                    alarmManager.cancel(
                        PendingIntent.getBroadcast(
                            this,
                            alertType.id,
                            alertIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    println("ALARMS: cancelAlarm")
                }
            } else if (key == PreferenceKey.CUSTOM_ALERT.keyName) {
                // Always cleared first, so a changed threshold replaces rather than adds. A stored
                // 0 leaves it cleared, while a missing value defaults to 50 and reschedules.
                d_2.c(this, AlertType.PERCENTAGE_LIMIT_EXCEED)
                if (sharedPreferences.getFloat(key, 50f) > 0f) {
                    d_2.s(this, AlertType.PERCENTAGE_LIMIT_EXCEED)
                }
            } else if (key == PreferenceKey.PERSISTENT_NOTIFICATION.keyName) {
                if (sharedPreferences.getBoolean(key, false)) {
                    d_2.t(AlertType.PERSISTENT_NOTIFICATION)
                } else {
                    // 1337 is both the alarm request code and the notification id of the persistent notification
                    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // The intent carries no extras, so matching relies only on the
                    // PersistentNotification component and the request code.
                    alarmManager.cancel(
                        PendingIntent.getBroadcast(
                            this,
                            1337,
                            Intent(this, PersistentNotification::class.java),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(1337)
                    println("ALARMS: cancelPersistentNotification")
                }
            }
        }
    }

    /**
     * Property initializers run at construction, before onCreate, so both fields exist when
     * onCreate uses them, even though they are declared below it.
     */
    private val screenReceiver: ScreenReceiver = ScreenReceiver(1)

    private val startupHelper = StartupHelper()

    companion object {
        // Set only in onCreate through the private setter; reading it earlier throws.
        lateinit var instance: CocoApp
            private set

        // Substring checks on the package name, so both flags can be true for a package name
        // containing both texts.
        val isCocoPackage: Boolean
            get() = instance.packageName.contains("com.veldato.coco")

        val isUsagePackage: Boolean
            get() = instance.packageName.contains("usage")
    }
}
