/*
 * Configuration screen shown when a super widget is placed. It reads the widget id from the
 * launching intent, asks IndicatorsPresenterImp for the indicator list and, through the
 * getIndicatorList callback, fills four spinners with an empty entry plus the indicator names. On
 * OK the chosen spinner positions are mapped back to indicators, and WidgetPresenterImp stores the
 * widget with the switch state and that list. The widget is then drawn once with the light super
 * layout, and its id is returned with RESULT_OK. The spinners have no adapter until the indicator
 * callback arrives, which the OK handler checks for.
 */
package com.veldato.views.fragment.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.veldato.MyApp;
import com.veldato.R;
import com.veldato.logic.businessobjects.models.IndicatorModel;
import com.veldato.logic.businessobjects.models.WidgetModel;
import com.veldato.views.fragment.indicators.IndicatorsPresenterImp;
import com.veldato.views.fragment.indicators.interfaces.IndicatorUI;
import com.veldato.views.fragment.widget.interfaces.WidgetUI;

import java.util.ArrayList;
import java.util.List;

public class SuperWidgetConfigurationActivity extends Activity implements WidgetUI, IndicatorUI {


    /**
     * Holds this activity so the anonymous click listener can pass it to WidgetPresenterImp as the
     * callback.
     */
    private WidgetUI widgetUI;
    private Context context;
    /**
     * Stays 0 when the intent has no extras or no widget id, and onCreate treats 0 as invalid and
     * finishes.
     */
    private int idWidget;
    private Button okButton;
    private Button cancelButton;
    private Spinner spinBonusOne;
    private Spinner spinBonusTwo;
    private Spinner spinBonusThree;
    private Spinner spinBonusFour;

    /**
     * Set by onGetIndicatorListSuccess; spinner position p maps to index p - 1 here, because
     * position 0 is the empty entry.
     */
    private List<IndicatorModel> indicatorList;
    private Switch sw_transparent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so that leaving by back, cancel or the early finish reports
        // RESULT_CANCELED, which tells the widget host not to keep the widget.
        setResult(RESULT_CANCELED);
        context = this;
        widgetUI = this;
        this.setContentView(R.layout.widget_super_dialog);
        link();
        setListeners();

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            idWidget = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        }
        if (idWidget == 0) {
            finish();
        }
        // The result arrives through getIndicatorList, which fills the spinners.
        IndicatorsPresenterImp.getInstance(this, context).getIndicatorList();
    }

    private void setListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // POSICIONES DE LOS SPINNER POR EL MOMENTO
                int bonusSelectedOne;
                int bonusSelectedTwo;
                int bonusSelectedThree;
                int bonusSelectedFour;
                // getSelectedItem is null while the first spinner has no adapter, that is, before
                // the indicator list has arrived. Every spinner showing not_found means the list
                // was empty.
                if (spinBonusOne.getSelectedItem() == null || (spinBonusOne.getSelectedItem().equals("not_found") && spinBonusTwo.getSelectedItem().equals("not_found") && spinBonusThree.getSelectedItem().equals("not_found") && spinBonusFour.getSelectedItem().equals("not_found"))) {
                    Toast.makeText(context, "not_found", Toast.LENGTH_LONG).show();
                } else {

                    // The empty entry and not_found both become -1, so the checks below skip that
                    // slot; any other position is kept as it is.
                    if (spinBonusOne.getSelectedItem().equals("not_found") || spinBonusOne.getSelectedItem().equals(getString(R.string.empty_widget))) {
                        bonusSelectedOne = -1;
                    } else {
                        bonusSelectedOne = spinBonusOne.getSelectedItemPosition();
                    }
                    if (spinBonusTwo.getSelectedItem().equals("not_found") || spinBonusTwo.getSelectedItem().equals(getString(R.string.empty_widget))) {
                        bonusSelectedTwo = -1;
                    } else {
                        bonusSelectedTwo = spinBonusTwo.getSelectedItemPosition();
                    }
                    if (spinBonusThree.getSelectedItem().equals("not_found") || spinBonusThree.getSelectedItem().equals(getString(R.string.empty_widget))) {
                        bonusSelectedThree = -1;
                    } else {
                        bonusSelectedThree = spinBonusThree.getSelectedItemPosition();
                    }
                    if (spinBonusFour.getSelectedItem().equals("not_found") || spinBonusFour.getSelectedItem().equals(getString(R.string.empty_widget))) {
                        bonusSelectedFour = -1;
                    } else {
                        bonusSelectedFour = spinBonusFour.getSelectedItemPosition();
                    }

                    // Slots are added in spinner order and repeats are kept. Positions 2, 0, 1, 0
                    // give the indicators at index 1 and then 0, and picking one indicator twice
                    // adds it twice.
                    List<IndicatorModel> widgetModelList = new ArrayList<>();
                    try {
                        if (bonusSelectedOne > 0) {
                            widgetModelList.add(indicatorList.get(bonusSelectedOne - 1));
                        }

                        if (bonusSelectedTwo > 0) {
                            widgetModelList.add(indicatorList.get(bonusSelectedTwo - 1));
                        }
                        if (bonusSelectedThree > 0) {
                            widgetModelList.add(indicatorList.get(bonusSelectedThree - 1));
                        }
                        if (bonusSelectedFour > 0) {
                            widgetModelList.add(indicatorList.get(bonusSelectedFour - 1));
                        }
                    } catch (IndexOutOfBoundsException e) {
                        // On an out-of-range position, the indicators added before it are kept and
                        // the widget is still created with them below.
                        Crashlytics.log("SuperWidgetConfigurationActivity");
                        Crashlytics.logException(e);
                        Toast.makeText(context, R.string.you_need_indicators, Toast.LENGTH_LONG).show();
                    }

                    // widgetUI is this activity, so the presenter's result comes back through
                    // createWidgetRepository.
                    WidgetPresenterImp.getInstance(widgetUI, context).createWidget(idWidget, sw_transparent.isChecked(), widgetModelList);

                    // First step is always an update
                    AppWidgetManager AM = AppWidgetManager.getInstance(context);
                    // The light super layout is drawn at once whatever the switch state, and
                    // MyApp.updateWidget is then asked to refresh the widgets.
                    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_super_layout_light);
                    AM.updateAppWidget(idWidget, remoteViews);
                    MyApp.updateWidget(context);
                    // The result has to carry the widget id with RESULT_OK for the host to keep
                    // the new widget.
                    Intent resultValue = new Intent();
                    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, idWidget);
                    setResult(RESULT_OK, resultValue);
                    finish();
                }
            }

        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void link() {
        okButton = (Button) this.findViewById(R.id.buttonOKWidget);
        cancelButton = (Button) this.findViewById(R.id.buttonCancelWidget);
        spinBonusOne = (Spinner) this.findViewById(R.id.bonusOne);
        spinBonusTwo = (Spinner) this.findViewById(R.id.bonusTwo);
        spinBonusThree = (Spinner) this.findViewById(R.id.bonusThree);
        spinBonusFour = (Spinner) this.findViewById(R.id.bonusFour);
        sw_transparent = (Switch) findViewById(R.id.sw_transparent);
    }

    /**
     * Gives all four spinners the same adapter and preselects spinner n at position n when it
     * exists, else at 0; spinner four always starts on the first entry. With two indicators the
     * adapter holds three entries, so spinner one shows the first indicator, spinner two the
     * second and spinner three the empty entry.
     */
    private void setDefaultValues() {
        ArrayAdapter<String> adapterIndicators = getAdapterIndicators();
        try {
            ArrayAdapter<String> arrayIndicators = adapterIndicators;
            if (arrayIndicators.getCount() > 0) {
                // SPINNER 1 POR DEFECTO
                spinBonusOne.setAdapter(arrayIndicators);
                if (arrayIndicators.getCount() > 1) {
                    spinBonusOne.setSelection(1);
                } else spinBonusOne.setSelection(0);

                // CONFIGURACION DEL SPINNER NUMERO 2
                spinBonusTwo.setAdapter(arrayIndicators);
                if (arrayIndicators.getCount() > 2) {
                    spinBonusTwo.setSelection(2);
                } else spinBonusTwo.setSelection(0);

                // CONFIGURACION DEL SPINNER NUMERO 3
                spinBonusThree.setAdapter(arrayIndicators);
                if (arrayIndicators.getCount() > 3) {
                    spinBonusThree.setSelection(3);
                } else spinBonusThree.setSelection(0);

                // CONFIGURACION DEL SPINNER NUMERO 4
                spinBonusFour.setAdapter(arrayIndicators);
                spinBonusFour.setSelection(0);
            } else {
                Toast.makeText(context, R.string.you_need_indicators, Toast.LENGTH_LONG).show();
            }
        }catch (IndexOutOfBoundsException e){
            Crashlytics.logException(e);
        }
    }

    /**
     * Builds the spinner adapter: an empty entry followed by the names
     * of the loaded indicators.
     *
     * @return an ArrayAdapter containing all indicators
     */
    private ArrayAdapter<String> getAdapterIndicators() {

        ArrayAdapter<String> arrayIndicators = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);

        arrayIndicators.add(getResources().getString(R.string.empty_widget));
        for (IndicatorModel i : indicatorList) {
            arrayIndicators.add(i.getName());
        }

        // if there is no indicators
        if (indicatorList.isEmpty()) {
            // An empty list leaves only not_found, so the OK handler sees every spinner showing
            // not_found and does not create the widget.
            arrayIndicators.clear();
            arrayIndicators.add("not_found");
            Crashlytics.log(1, "SuperWidgetConfigurationActivity - getAdatperIndicators()", "Error not found indicators");
        }

        arrayIndicators.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        return arrayIndicators;
    }

    /**
     * Has to run before OK can build a widget, since setDefaultValues reads indicatorList through
     * getAdapterIndicators and only then sets the spinner adapters.
     */
    public void onGetIndicatorListSuccess(List<IndicatorModel> indicatorModels) {
        indicatorList = indicatorModels;
        setDefaultValues();
    }

    public void onGetIndicatorListFailure() {
        Toast.makeText(context, getString(R.string.widget_error_get_indicator), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only shows a toast saying whether the presenter created the widget.
     */
    public void onCreateWidgetSuccess(boolean isWidgetCreated) {
        if (isWidgetCreated) {
            Toast.makeText(context, context.getString(R.string.widget_created_ok), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, context.getString(R.string.widget_not_created), Toast.LENGTH_SHORT).show();
        }

    }

    public void onCreateWidgetFailure() {
        Toast.makeText(context, context.getString(R.string.widget_creation_failure), Toast.LENGTH_SHORT).show();
    }

    /**
     * Widget lookups are not used by this screen.
     */
    @Override
    public void getWidgetsById(List<WidgetModel> widgets) {

    }

    /**
     * Receives the presenter's result from createWidget and reports it as a toast.
     */
    @Override
    public void createWidgetRepository(boolean done) {
        onCreateWidgetSuccess(done);
    }

    @Override
    public void getIndicatorList(List<IndicatorModel> indicators) {
        // A null list is treated as a load failure and leaves the spinners without adapters.
        if(indicators != null){
            onGetIndicatorListSuccess(indicators);
        }else{
            onGetIndicatorListFailure();
        }
    }

    /**
     * Indicator deletion does not affect this screen.
     */
    @Override
    public void deleteIndicator(boolean done) {

    }
}
