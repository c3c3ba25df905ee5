/*
 * Shows the profile settings screen from a preference XML resource and keeps notification alarms
 * in step with what the user picks there. onCreatePreferences loads the XML and opens the app's
 * default-named shared preferences file. It then copies the stored operator into the list and
 * attaches a listener to each preference it handles. Switch toggles schedule or cancel alarms
 * through NotificationUtils and report the change through sendAnalytics, while the custom
 * percentage slider is handled by the shared-preference listener, which is registered only between
 * onResume and onPause. When only the default plan is configured, choosing an alert leads the user
 * to the plan configurator instead.
 */
package com.veldato.coco.views.profile

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import com.veldato.coco.CocoApp
import com.veldato.coco.R
import com.veldato.coco.analytics.FirebaseAnalyticsConstants.EVENT_TYPE
import com.veldato.coco.analytics.FirebaseAnalyticsSender
import com.veldato.coco.navigation.Navigator
import com.veldato.coco.utils.AlertType
import com.veldato.coco.utils.FunctionsUtils
import com.veldato.coco.utils.NotificationUtils
import com.veldato.coco.utils.SharedPreference
import com.veldato.coco.views.customViews.CustomSeekBarPreference

class SettingsFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Assigned in onCreatePreferences, which runs before onResume, so the register and unregister
     * calls always find it set.
     */
    private lateinit var preferenceList: SharedPreferences
    /**
     * True while the plan dialog from the slider is open, so further slider writes during that
     * time skip the dialog and take the alarm branch instead.
     */
    private var shownPlanDialog = false

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.profile_preferences, rootKey)
        // The package name plus "_preferences" in private mode is the default file the preference
        // framework writes to, so this listener sees the values the XML preferences store.
        preferenceList = requireContext().getSharedPreferences(
            requireContext().packageName + "_preferences",
            Context.MODE_PRIVATE
        )
        loadData()
        loadListeners()
    }

    override fun onResume() {
        super.onResume()
        // Because registration is tied to the resumed state, slider changes are turned into alarms
        // only while this screen is in front.
        preferenceList.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        preferenceList.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        when (key) {
            "alert_custom" -> {
                // Only the "alert_custom" key is acted on. With just the default plan configured,
                // the user is asked to set up a plan rather than getting a percentage alert.
                if (CocoApp.getInstance().isDefaultPlanConfigured == true && !shownPlanDialog) {
                    FunctionsUtils.createAlertDialogWithAction(requireContext(),
                        getString(R.string.fragment_consumo_configure),
                        getString(R.string.set_up_plan_alert_description),
                        fun(_: DialogInterface, _: Int) {

                            openConfiguratorPlan()
                            // The write is synchronous. If this listener is still registered, it
                            // runs again with shownPlanDialog still true, so that pass takes the
                            // else branch and, with 0.0, only cancels the alarm.
                            sharedPreferences.edit().putFloat(key, 0.0f).commit()
                            (findPreference<Preference>("alert_custom") as CustomSeekBarPreference).value = 0.0f
                            shownPlanDialog = false
                        }).show()
                    // Set after show() because the dialog does not block, and cleared only inside
                    // its action.
                    shownPlanDialog = true
                } else {
                // Cancelling first makes a new percentage replace the old alarm rather than add a
                // second one: moving from 80 to 50 cancels and reschedules, while moving to 0.0
                // only cancels.
                NotificationUtils.cancelAlarm(requireContext(),
                    AlertType.PERCENTAGE_LIMIT_EXCEED)
                val percentage = sharedPreferences.getFloat(key, 0.0f)

                println("ALARMS: changing alert_custom value: $percentage")

                if (percentage != 0.0f) {
                    NotificationUtils.scheduleAlert(
                        requireContext(),
                        AlertType.PERCENTAGE_LIMIT_EXCEED
                    )

                    sendAnalytics(EVENT_TYPE.TRE_PROFILE_OPTION_ALERT_CUSTOM,
                        "USER_PROFILE_SETTINGS")
                }}
            }
        }
    }

    private fun loadData() {
        // Fills the list from the app-level operator key, so the list shows the operator stored
        // there and not only its own saved value.
        findPreference<ListPreference>("operator")?.value =
            SharedPreference.getValueString(requireContext(), "com.veldato.coco.OPERATOR_NAME")
    }

    private fun loadListeners() {
        // ListPreference values are strings, hence the cast; returning true lets the preference
        // save the new value.
        findPreference<ListPreference>("operator")?.setOnPreferenceChangeListener { _, newValue ->
            CocoApp.getInstance()
                .setOperatorName(requireContext(), "com.veldato.coco.OPERATOR_NAME", newValue as String)
            true
        }

        findPreference<Preference>("configurePlanPref")?.setOnPreferenceClickListener {
            openConfiguratorPlan()
            true
        }

        findPreference<Preference>("infoDevice")?.setOnPreferenceClickListener {
            openDeviceSettings()

            sendAnalytics(EVENT_TYPE.TRE_PROFILE_OPTION_DEVICE_INFO,
                "USER_PROFILE_SETTINGS")

            true
        }

        findPreference<Preference>("widget")?.setOnPreferenceClickListener {
            openWidgetHelp()

            sendAnalytics(EVENT_TYPE.TRE_PROFILE_OPTION_WIDGETS,
                "USER_PROFILE_SETTINGS")

            true
        }

        findPreference<Preference>("alert_cycle_limit")?.setOnPreferenceChangeListener { _, newValue ->
            if (newValue as Boolean) {

                // With no plan configured, or only the default one, the alert fires at month end;
                // with a plan set up by the user, it fires at the end of the plan's cycle.
                if (CocoApp.getInstance().isPlanConfigured == false || CocoApp.getInstance().isDefaultPlanConfigured == true) {
                    NotificationUtils.scheduleAlert(requireContext(), AlertType.MONTH_END)

                } else {
                    NotificationUtils.scheduleAlert(requireContext(), AlertType.CYCLE_END)
                }

                sendAnalytics(EVENT_TYPE.TRE_PROFILE_OPTION_ALERT_CYCLE_LIMIT,
                    "USER_PROFILE_SETTINGS")
            } else {
                // Both are cancelled: a plan set up since the alert was switched on changes which
                // of the two the scheduling condition picks.
                NotificationUtils.cancelAlarm(requireContext(), AlertType.MONTH_END)
                NotificationUtils.cancelAlarm(requireContext(), AlertType.CYCLE_END)

            }
            true
        }

        findPreference<Preference>("alert_data_plan_limit")?.setOnPreferenceChangeListener { _, newValue ->
            if (CocoApp.getInstance().isDefaultPlanConfigured == true) {
                FunctionsUtils.createAlertDialogWithAction(requireContext(),
                    "Configurar plan",
                    "Para poder establecer alertas es necesario configurar un plan de datos móviles antes.",
                    fun(_: DialogInterface, _: Int) {
                        openConfiguratorPlan()
                    })
                    .show()
                // Returning false rejects the toggle, so the switch keeps its old state while the
                // dialog offers the plan configurator.
                false
            } else {
                if (newValue as Boolean) {
                    NotificationUtils.scheduleAlert(
                        requireContext(),
                        AlertType.CYCLE_LIMIT_EXCEED
                    )
                    sendAnalytics(EVENT_TYPE.TRE_PROFILE_OPTION_PLAN,
                        "USER_PROFILE_SETTINGS")
                } else {
                    NotificationUtils.cancelAlarm(
                        requireContext(),
                        AlertType.CYCLE_LIMIT_EXCEED
                    )
                    sendAnalytics(EVENT_TYPE.TRE_PROFILE_OPTION_ALERT_DATA_PLAN_LIMIT,
                        "USER_PROFILE_SETTINGS")
                }
                true
            }
        }

        findPreference<Preference>("persistent_notification")?.setOnPreferenceChangeListener { _, newValue ->
            if (newValue as Boolean) {
                // Returning true afterwards saves the switch state whichever way the notification
                // was turned.
                NotificationUtils.schedulePersistentNotification(requireContext())
            } else {
                NotificationUtils.cancelPersistentNotification(requireContext())
            }
            true
        }

    }

    private fun openConfiguratorPlan() {
        // Clearing the flag changes later checks in this class as well; for example, turning on
        // the cycle-limit switch afterwards schedules MONTH_END instead of CYCLE_END.
        CocoApp.getInstance().setIsPlanConfigured(requireContext(), isPlanConfigured = false)

        sendAnalytics(EVENT_TYPE.TRE_PROFILE_OPTION_PLAN,
            "USER_PROFILE_SETTINGS")

        // The safe calls mean nothing is navigated when the view is already gone, whereas the
        // fragment-level findNavController used by the other open methods throws in that case.
        view?.findNavController()?.navigate(R.id.consumption_main)
    }

    private fun openDeviceSettings() {
        findNavController().navigate(R.id.MyDeviceInfo)
    }

    private fun openMapSettings() {
        Navigator.navigateToSignalMap(requireContext())
    }

    private fun openWidgetHelp() {
        findNavController().navigate(R.id.widget_help)
    }


    private fun enableAlertOptions() {

        val category = findPreference<PreferenceCategory>("alerts")!!

        // A stored data quantity of -1, no configured plan, or only the default plan collapses the
        // category to its first child. A missing key reads as 0L, which does not count as -1.
        if (SharedPreference.getValueLong(
                requireContext(),
                "com.veldato.coco.DATA_QUANTITY",
                0L
            ).toInt() == -1 || CocoApp.getInstance().isPlanConfigured == false || CocoApp.getInstance().isDefaultPlanConfigured == true
        ) {
            category.initialExpandedChildrenCount = 1
        } else {
            // Otherwise three children show and the two plan-based alerts are enabled.
            category.initialExpandedChildrenCount = 3

            findPreference<Preference>("alert_data_plan_limit")?.isEnabled = true
            findPreference<Preference>("alert_custom")?.isEnabled = true
        }
    }

    private fun openNotificationSettings() {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        }
        // These two extras are added on every version, next to EXTRA_APP_PACKAGE on O and later.
        intent.putExtra("app_package", requireContext().packageName)
        intent.putExtra("app_uid", requireContext().applicationInfo.uid)
        requireContext().startActivity(intent)
    }

    private fun sendAnalytics(eventType: EVENT_TYPE, screen: String) {
        // Setting the default parameters before each event tags every event sent from here with
        // this fragment's name and the given screen.
        FirebaseAnalyticsSender.setDefaultParams("SettingsFragment", screen)
        FirebaseAnalyticsSender.sendAnalyticsEvent(eventType.type)
    }
}
