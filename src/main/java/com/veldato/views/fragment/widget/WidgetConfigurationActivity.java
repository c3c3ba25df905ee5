/*
 * Lets the user choose up to four indicators and a transparency option for a newly placed widget,
 * then stores the choice and returns the widget id to the host. onCreate reads the widget id and
 * asks IndicatorsPresenter for the indicators. The callback fills the four spinners with defaults.
 * OK first asks for exemption from battery optimization on Android 6.0 and above. Then, directly
 * or through onActivityResult, it calls createWidget, which maps spinner positions back to
 * indicators and passes them to WidgetPresenter.
 */
package com.veldato.views.fragment.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.veldato.MyApp;
import com.veldato.R;
import com.veldato.logic.businessobjects.dtos.IndicatorDTO;
import com.veldato.logic.businessobjects.models.WidgetModel;
import com.veldato.views.fragment.indicators.IndicatorsPresenter;
import com.veldato.views.fragment.indicators.interfaces.IndicatorContract;
import com.veldato.views.fragment.widget.interfaces.WidgetContract;

import java.util.ArrayList;
import java.util.List;

public class WidgetConfigurationActivity extends Activity implements WidgetContract.View, IndicatorContract.View {

	private Button okButton;
	private Button cancelButton;

	private Spinner spinBonusOne;
	private Spinner spinBonusTwo;
	private Spinner spinBonusThree;
	private Spinner spinBonusFour;

	private Switch sw_transparent;

	private Context context;

	/**
	 * Id of the widget being configured; it stays 0 when the launch intent has no extras.
	 */
	private int idWidget;

	private WidgetContract.Presenter widgetPresenter;

	/**
	 * Null until OnGotIndicatorList delivers a non-null list; getAdapterIndicators and
	 * createWidget index into it.
	 */
	private List<IndicatorDTO> indicatorList;

	private IndicatorContract.Presenter indicatorPresenter;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Setting the canceled result first means that backing out or finishing early leaves the
		// host treating the widget as not placed; only createWidget replaces it with RESULT_OK.
		setResult(RESULT_CANCELED);
		this.context = this;
		this.indicatorPresenter = IndicatorsPresenter.getInstance(this, this.context);
		this.widgetPresenter = WidgetPresenter.getInstance(this);

		this.setContentView(R.layout.widget_super_dialog);

		loadViews();

		loadListeners();

		final Bundle extras = this.getIntent().getExtras();

		if (extras != null) {
			// A missing id defaults to 0, which equals INVALID_APPWIDGET_ID, so the check below
			// also finishes when the extra is absent.
			this.idWidget = extras.getInt(
				AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
		}

		if (idWidget == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
		}

		// getIndicators
		indicatorPresenter.getIndicatorList();
	}

	private void loadListeners() {

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// OK does not create the widget directly; creation waits for the
				// battery-optimization step.
				requestIgnoreBatteryOptimization();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				finish();
			}
		});
	}

	private void requestIgnoreBatteryOptimization() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			Intent intent = new Intent();
			String packageName = context.getPackageName();
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// A null PowerManager, or an app that is already exempt, goes straight to
			// createWidget; otherwise the system dialog opens and its return arrives in
			// onActivityResult.
			if (pm != null && !pm.isIgnoringBatteryOptimizations(packageName)) {
				intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
				intent.setData(Uri.parse("package:" + packageName));
				startActivityForResult(intent, 12345);
			} else {
				createWidget();
			}
		} else {
			createWidget();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void loadViews() {
		okButton = (Button) findViewById(R.id.buttonOKWidget);
		cancelButton = (Button) findViewById(R.id.buttonCancelWidget);

		spinBonusOne = (Spinner) findViewById(R.id.bonusOne);
		spinBonusTwo = (Spinner) findViewById(R.id.bonusTwo);
		spinBonusThree = (Spinner) findViewById(R.id.bonusThree);
		spinBonusFour = (Spinner) findViewById(R.id.bonusFour);

		sw_transparent = (Switch) findViewById(R.id.sw_transparent);

		TextView tvWidgetBatteryDescription = (TextView) findViewById(R.id.tv_widget_battery_description);
		// The description string holds HTML markup, so it is rendered through Html.fromHtml.
		tvWidgetBatteryDescription.setText(Html.fromHtml(getString(R.string.widget_battery_description)));
	}

	private void setDefaultValues() {
		final ArrayAdapter<String> adapterIndicators = getAdapterIndicators();

		try {
			// Position 0 is the placeholder, so spinner N defaults to indicator N when it exists
			// and to the placeholder otherwise. For example, two indicators give a count of 3, so
			// spinners one and two select 1 and 2, and spinner three falls back to 0.
			if (adapterIndicators.getCount() > 0) {
				// Default value
				// Spinner 1
				spinBonusOne.setAdapter(adapterIndicators);
				if (adapterIndicators.getCount() > 1) {
					spinBonusOne.setSelection(1);
				} else {
					spinBonusOne.setSelection(0);
				}

				// Spinner 2
				spinBonusTwo.setAdapter(adapterIndicators);
				if (adapterIndicators.getCount() > 2) {
					spinBonusTwo.setSelection(2);
				} else {
					spinBonusTwo.setSelection(0);
				}

				// Spinner 3
				spinBonusThree.setAdapter(adapterIndicators);
				if (adapterIndicators.getCount() > 3) {
					spinBonusThree.setSelection(3);
				} else {
					spinBonusThree.setSelection(0);
				}

				// Spinner 4
				spinBonusFour.setAdapter(adapterIndicators);
				// The fourth spinner always starts on position 0.
				spinBonusFour.setSelection(0);

			} else {
				Toast.makeText(context, R.string.you_need_indicators, Toast.LENGTH_LONG).show();
			}
		} catch (final IndexOutOfBoundsException e) {
			Crashlytics.logException(e);
		}
	}

	private ArrayAdapter<String> getAdapterIndicators() {

		final ArrayAdapter<String> adapterIndicators = new ArrayAdapter<String>(this.context, android.R.layout.simple_spinner_item);
		// The empty_widget entry at position 0 puts each indicator at its list index plus one,
		// which createWidget undoes by subtracting one.
		adapterIndicators.add(getString(R.string.empty_widget));

		for (IndicatorDTO indicatorDTO : indicatorList) {
			adapterIndicators.add(indicatorDTO.getName());
		}
		// With no indicators, the placeholder is replaced by a single "not_found" entry, which
		// createWidget detects by that literal string.
		if (indicatorList.isEmpty()) {
			adapterIndicators.clear();
			adapterIndicators.add("not_found");
		}
		adapterIndicators.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapterIndicators;
	}

	public void onGetIndicatorListSuccess(final List<IndicatorDTO> indicatorDTOList)
	{
		this.indicatorList = indicatorDTOList;
		setDefaultValues();
	}

	public void onGetIndicatorListFailure() {
		Toast.makeText(this.context, R.string.widget_error_get_indicator, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onIndicatorDeleted() { }

	@Override
	public void createWidgetRepository(final boolean isOK) {
		// Callback from the widget presenter reporting whether storing succeeded; it only shows a
		// toast and does not close the activity.
		if (isOK) {
			// Created ok
			Toast.makeText(this.context, R.string.widget_created_ok, Toast.LENGTH_SHORT).show();
		} else {
			// Not created
			Toast.makeText(this.context, R.string.widget_not_created, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void getWidgetsById(final List<WidgetModel> widgetModelList) { }

	@Override
	public void OnGotIndicatorList(final List<IndicatorDTO> indicatorDTOList) {
		// A null list is treated as a failure and leaves the spinners without adapters.
		if (indicatorDTOList != null) {
			onGetIndicatorListSuccess(indicatorDTOList);
		} else {
			onGetIndicatorListFailure();
		}

	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for any request code and result, so the widget is created even when the user
		// declines the exemption.
		createWidget();
	}

	private void createWidget() {
		int bonus1 = -1;
		int bonus2 = -1;
		int bonus3 = -1;
		int bonus4 = -1;

		// A null selection means the spinners were never filled, so nothing is created and the
		// activity stays open with the canceled result.
		if (spinBonusOne.getSelectedItem() == null || spinBonusTwo.getSelectedItem() == null
				|| spinBonusThree.getSelectedItem() == null || spinBonusFour.getSelectedItem() == null
				|| (spinBonusOne.getSelectedItem().equals("not_found") && spinBonusTwo.getSelectedItem().equals("not_found")
				&& spinBonusThree.getSelectedItem().equals("not_found") && spinBonusFour.getSelectedItem().equals("not_found"))) {
			Toast.makeText(this.context, "not_found", Toast.LENGTH_LONG).show();
		} else {

			// An entry that is the placeholder or "not_found" keeps -1 and is left out of the
			// widget.
			if (!spinBonusOne.getSelectedItem().equals("not_found") && !spinBonusOne.getSelectedItem().equals(getString(R.string.empty_widget))) {
				bonus1 = spinBonusOne.getSelectedItemPosition();
			}

			if (!spinBonusTwo.getSelectedItem().equals("not_found") && !spinBonusTwo.getSelectedItem().equals(getString(R.string.empty_widget))) { 
				bonus2 = spinBonusTwo.getSelectedItemPosition();
			}

			if (!spinBonusThree.getSelectedItem().equals("not_found") && !spinBonusThree.getSelectedItem().equals(getString(R.string.empty_widget))) { 
				bonus3 = spinBonusThree.getSelectedItemPosition();
			}

			if (!spinBonusFour.getSelectedItem().equals("not_found") && !spinBonusFour.getSelectedItem().equals(getString(R.string.empty_widget))) {
				bonus4 = spinBonusFour.getSelectedItemPosition();
			}

			final List<IndicatorDTO> widgetIndicators = new ArrayList<IndicatorDTO>();
			try {
				// Selecting position 2 adds indicatorList.get(1); the same indicator picked in two
				// spinners is added twice, and the order follows the spinner order.
				if (bonus1 > 0) {
					widgetIndicators.add(indicatorList.get(bonus1 - 1));
				}

				if (bonus2 > 0) {
					widgetIndicators.add(indicatorList.get(bonus2 - 1));
				}

				if (bonus3 > 0) {
					widgetIndicators.add(indicatorList.get(bonus3 - 1));
				}

				if (bonus4 > 0) {
					widgetIndicators.add(indicatorList.get(bonus4 - 1));
				}
			} catch (IndexOutOfBoundsException e) {
				Crashlytics.logException(e);
				Toast.makeText(this.context, R.string.you_need_indicators, Toast.LENGTH_LONG).show();
			}

			// Stores the widget id, the transparency flag and the chosen indicators through the
			// presenter before the widget is drawn.
			widgetPresenter.createWidget(idWidget, sw_transparent.isChecked(), widgetIndicators);

			// update widget
			final AppWidgetManager appWidgetManagerTemp = AppWidgetManager.getInstance(this.context);
			final RemoteViews views;

			// Pushes the light layout to the new widget before MyApp.updateWidgets refreshes the
			// widgets.
			views = new RemoteViews(context.getPackageName(), R.layout.widget_super_layout_light);

			appWidgetManagerTemp.updateAppWidget(idWidget, views);
			MyApp.updateWidgets(this.context);
			Intent resultValue = new Intent();
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, idWidget);
			// The host keeps the widget only when RESULT_OK carries the same widget id in
			// EXTRA_APPWIDGET_ID.
			setResult(RESULT_OK, resultValue);
			finish();
		}
	}
}
