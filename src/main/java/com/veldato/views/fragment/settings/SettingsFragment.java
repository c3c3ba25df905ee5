/*
 * Shows the app settings screen: three switches and two pairs of style buttons backed by
 * DataPreferencesHelper, plus buttons to reconfigure, reset counters or reset the whole app.
 * onCreateView inflates the layout, binds the views, then applies the stored preferences before
 * attaching listeners, so the initial state does not write back to preferences. Each style pair
 * highlights the selected button in colorPrimary and greys the other. The two reset actions go
 * through a yes/no dialog to the SettingsPresenter, and the fragment exposes onAppRestarted and
 * onAppCountersRestarted as its View callbacks.
 */
package com.veldato.views.fragment.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.veldato.R;
import com.veldato.logic.utils.DataPreferencesHelper;
import com.veldato.navigation.Navigator;
import com.veldato.utils.UtilsFunctions;
import com.veldato.views.fragment.settings.interfaces.SettingsContract;

public class SettingsFragment extends Fragment implements SettingsContract.View {

    /*************************************************************************
    GLOBAL VARIABLES
    *************************************************************************/
    private Context context;
    private SettingsContract.Presenter presenter;

    // Graphic components
    private SwitchCompat swAnimations;
    private SwitchCompat swOmvCarrier;
    private SwitchCompat swRoamingAlert;

    // Settings buttons
    private Button btReconfigureApp;
    private Button btResetCounters;
    private Button btResetApp;
    private Button btIndicatorsList;
    /**
     * The list/grid and date/percentage pairs each act as a two-way selector whose current choice
     * is shown only by text color.
     */
    private Button btIndicatorsGrid;
    private Button btDatePeriod;
    private Button btPercentagePeriod;

    /*************************************************************************
    CONSTRUCTOR METHODS
    *************************************************************************/
    /**
     * Constructor.
     */
    public SettingsFragment() {
        // Required empty public constructor
    }

    /**
     * New instance method.
     */
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    /*************************************************************************
    FRAGMENT LIFECYCLE
    *************************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        // Built in onCreate rather than in onCreateView, so the presenter exists once per fragment
        // instance before any click handler can use it.
        presenter = SettingsPresenter.getInstance(this, context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        loadViews(view);
        // Must run after loadViews, because applying settings and attaching listeners dereference
        // every bound field.
        loadGeneralConfiguration();
        return view;
    }

    /*************************************************************************
    GENERAL CONFIGURATION
    *************************************************************************/
    /**
     * Load views.
     */
    private void loadViews(View view) {
        // Each field is bound from the freshly inflated view and stays null until onCreateView has
        // run.
        swAnimations = (SwitchCompat) view.findViewById(R.id.sw_animations);
        swOmvCarrier = (SwitchCompat) view.findViewById(R.id.sw_omv_carrier);
        swRoamingAlert = (SwitchCompat) view.findViewById(R.id.sw_roaming_alert);

        btIndicatorsGrid = (Button) view.findViewById(R.id.bt_indicators_grid);
        btIndicatorsList = (Button) view.findViewById(R.id.bt_indicators_list);
        btDatePeriod = (Button) view.findViewById(R.id.bt_date_period);
        btPercentagePeriod = (Button) view.findViewById(R.id.bt_percentage_period);

        btResetApp = (Button) view.findViewById(R.id.bt_reset_app);
        btResetCounters = (Button) view.findViewById(R.id.bt_reset_app_data);
        btReconfigureApp = (Button) view.findViewById(R.id.bt_reconfigure_app);
    }

    /**
     * Load listeners.
     */
    private void loadListeners() {
        // Switch listeners
        swAnimations.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle writes the new state straight to preferences; no presenter call is
                // involved.
                DataPreferencesHelper.setAnimationEnabled(context,isChecked);
            }
        });
        swOmvCarrier.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DataPreferencesHelper.setMvno(context,isChecked);
            }
        });
        swRoamingAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DataPreferencesHelper.setRoamingAlert(context,isChecked);
            }
        });

        // Button listeners
        btResetApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showResetDialog();
            }
        });

        btResetCounters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the confirmation dialog only while the host activity is not finishing.
                if(!((AppCompatActivity)context).isFinishing()) {
                    showResetCountersDialog();
                }
            }
        });

        btReconfigureApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the configuration flow directly, without the confirmation used by the two
                // reset buttons.
                Navigator.navigateToConfiguration(context);
            }
        });

        btIndicatorsList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Style value 0 means list and 1 means grid, the same mapping loadSettings reads
                // back; the chosen button turns colorPrimary and the other grey_300.
                DataPreferencesHelper.setIndicatorsStyle(context, 0);

                btIndicatorsGrid.setTextColor(ContextCompat
                        .getColor(context, R.color.grey_300));
                btIndicatorsList.setTextColor(ContextCompat
                        .getColor(context, R.color.colorPrimary));
            }
        });
        btIndicatorsGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataPreferencesHelper.setIndicatorsStyle(context, 1);

                btIndicatorsList.setTextColor(ContextCompat
                        .getColor(context, R.color.grey_300));
                btIndicatorsGrid.setTextColor(ContextCompat
                        .getColor(context, R.color.colorPrimary));
            }
        });

        btDatePeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Billing period tag style 0 selects the date button and 1 the percentage button,
                // matching the cases in loadSettings.
                DataPreferencesHelper.setBillingPeriodTagStyle(context, 0);

                btPercentagePeriod.setTextColor(ContextCompat
                        .getColor(context, R.color.grey_300));
                btDatePeriod.setTextColor(ContextCompat
                        .getColor(context, R.color.colorPrimary));
            }
        });
        btPercentagePeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataPreferencesHelper.setBillingPeriodTagStyle(context, 1);

                btDatePeriod.setTextColor(ContextCompat
                        .getColor(context, R.color.grey_300));
                btPercentagePeriod.setTextColor(ContextCompat
                        .getColor(context, R.color.colorPrimary));
            }
        });
    }

    /**
     * Load configuration.
     */
    private void loadSettings() {
        // Load indicator styles settings
        switch(DataPreferencesHelper.getIndicatorStyle(context)) {
            // A stored value other than 0 or 1 matches neither case, leaving both buttons with
            // their layout colors.
            case 0:
                btIndicatorsList.setTextColor(ContextCompat
                        .getColor(context, R.color.colorPrimary));
                btIndicatorsGrid.setTextColor(ContextCompat
                        .getColor(context, R.color.grey_300));
                break;
            case 1:
                btIndicatorsGrid.setTextColor(ContextCompat
                        .getColor(context, R.color.colorPrimary));
                btIndicatorsList.setTextColor(ContextCompat
                        .getColor(context, R.color.grey_300));
                break;
        }

        // Load billing period tag style settings
        switch(DataPreferencesHelper.getBillingPeriodTagStyle(context)) {
            // Same rule as above: any value besides 0 or 1 leaves the date and percentage buttons
            // uncolored by this method.
            case 0:
                btDatePeriod.setTextColor(ContextCompat
                        .getColor(context, R.color.colorPrimary));
                btPercentagePeriod.setTextColor(ContextCompat
                        .getColor(context, R.color.grey_300));
                break;
            case 1:
                btPercentagePeriod.setTextColor(ContextCompat
                        .getColor(context, R.color.colorPrimary));
                btDatePeriod.setTextColor(ContextCompat
                        .getColor(context, R.color.grey_300));
                break;
        }

        // Animations switch
        swAnimations.setChecked(DataPreferencesHelper.isAnimationEnabled(context));

        // Show current Roaming Alert
        swRoamingAlert.setChecked(DataPreferencesHelper.isRoamingAlertEnabled(context));

        // Show current MVNO
        swOmvCarrier.setChecked(DataPreferencesHelper.getMvno(context));
    }

    /**
     * Show reset app dialog.
     */
    private void showResetDialog() {
        UtilsFunctions
                .createAlertDialog(getActivity(), getString(R.string.reset_title),
                        getString(R.string.delete_body))
                .setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    // Declining only dismisses the dialog and changes nothing.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The reset itself is handed to the presenter before the dialog is
                                // dismissed.
                                presenter.resetApp();
                                dialog.cancel();
                            }
                        })
                .show();
    }

    /**
     * Show reset counters dialog.
     */
    private void showResetCountersDialog() {
        UtilsFunctions.createAlertDialog(getActivity(),
                getString(R.string.reset_counters_title),
                getString(R.string.reset_counters_summary_question))
                .setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Counters reset is handed to the presenter; unlike a full reset,
                                // its View callback only shows a toast and keeps this screen open.
                                presenter.resetAppCounters();
                                dialog.cancel();
                            }
                        })
                .show();
    }

    /**
     * Load settings.
     */
    private void loadGeneralConfiguration() {
        setupSettings();
    }

    /**
     * Setup settings.
     */
    private void setupSettings() {
        // Preferences are applied before listeners are attached because setChecked fires an
        // OnCheckedChangeListener when one is set; reversing the order would write each loaded
        // value straight back to preferences.
        loadSettings();
        loadListeners();
    }

    /*************************************************************************
    VIEW INTERFACE METHODS
    *************************************************************************/
    @Override
    public void onAppRestarted() {
        // Shows the success toast, finishes the host activity, then opens the welcome screen using
        // that same activity as context.
        Toast.makeText(context, R.string.reset_app_success,
                Toast.LENGTH_SHORT).show();
        getActivity().finish();
        Navigator.navigateToWelcome(context);
    }

    @Override
    public void onAppCountersRestarted() {
        // Reuses the full-reset success message and leaves the fragment and its activity in place.
        Toast.makeText(context, R.string.reset_app_success,
                Toast.LENGTH_SHORT).show();
    }
}
