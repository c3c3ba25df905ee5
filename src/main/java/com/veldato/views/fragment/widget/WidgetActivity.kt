/*
 * Lets the user choose up to four indicators and a transparency option for a home-screen app
 * widget, then passes that choice to the presenter. onCreate reads the widget id, presets a
 * cancelled result, wires the buttons and asks the presenter for indicators. The presenter answers
 * through onGotIndicatorList, which fills all four spinners from one shared adapter. Pressing OK
 * maps spinner positions back into indicatorList and calls the presenter's createWidget. Its
 * callback, onWidgetCreated, returns RESULT_OK. indicatorList is lateinit and is only set by that
 * first callback, so the adapter and the OK handler depend on it having run.
 */
package com.veldato.views.fragment.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.veldato.MyApp
import com.veldato.R
import com.veldato.databinding.WidgetSuperDialogBinding
import com.veldato.logic.businessobjects.dtos.IndicatorDTO
import com.veldato.logic.businessobjects.models.IndicatorModel
import com.veldato.views.fragment.widget.interfaces.WidgetContract

class WidgetActivity : Activity(), WidgetContract.View {

    private lateinit var context: Context
    private lateinit var widgetPresenter: WidgetContract.Presenter
    private lateinit var binding: WidgetSuperDialogBinding
    /**
     * Holds indicators in the same order as adapter entries 1 onward; adapter entry 0 is the empty
     * label.
     */
    private lateinit var indicatorList: List<IndicatorModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WidgetSuperDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras: Bundle? = this.intent?.extras
        // A missing intent, missing extras or missing key all fall back to INVALID_APPWIDGET_ID.
        val idWidget: Int = extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, idWidget)
        // The result is preset to cancelled, so leaving through Cancel or Back tells the widget
        // host not to add the widget; onWidgetCreated later replaces it with RESULT_OK.
        setResult(RESULT_CANCELED, resultValue)
        context = this
        widgetPresenter = WidgetPresenter.getInstance(this)
        loadListeners(idWidget)
        // finish() only schedules closing, so the rest of onCreate, including the indicator
        // request, still runs.
        if (idWidget == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
        }

        widgetPresenter.getIndicatorList(context);
    }

    private fun loadListeners(idWidget: Int) {
        binding.btOkWidget.setOnClickListener {
            createWidget(idWidget)
        }

        binding.btCancelWidget.setOnClickListener {
            finish()
        }
    }

    override fun onGotIndicatorList(indicators: List<IndicatorModel>) {
        indicatorList = indicators
        setDefaultValues()
    }

    private fun setDefaultValues() {
        // Preselection example: adapter [empty, A, B] has count 3, so spOne shows A (1), spTwo
        // shows B (2), spThree falls back to empty (0), and spFour always starts on empty.
        val adapterSp: ArrayAdapter<String> = getAdapterIndicators()
        try {
            if (indicatorList.isNotEmpty()) {
                binding.spOne.setAdapter(adapterSp)
                if (adapterSp.getCount() > 1)
                    binding.spOne.setSelection(1)
                else
                    binding.spOne.setSelection(0)
                binding.spTwo.setAdapter(adapterSp)
                if (adapterSp.getCount() > 2)
                    binding.spTwo.setSelection(2)
                else
                    binding.spTwo.setSelection(0)
                binding.spThree.setAdapter(adapterSp)
                if (adapterSp.getCount() > 3)
                    binding.spThree.setSelection(3)
                else
                    binding.spThree.setSelection(0)
                binding.spFour.setAdapter(adapterSp)
                binding.spFour.setSelection(0)
            } else {
                Toast.makeText(context, R.string.you_need_indicators, Toast.LENGTH_LONG)
                    .show()
                // A widget without indicators is never drawn: the host is told it was cancelled.
                finish()
            }
        } catch (e: java.lang.Exception) {
            // Any exception while filling the spinners is only reported to Crashlytics, and the
            // screen stays open.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Builds the shared adapter: position 0 is always the empty-widget label, then each indicator
     * name in list order, so adapter position n maps to indicatorList[n - 1].
     */
    private fun getAdapterIndicators(): ArrayAdapter<String> {
        val adapterSp: ArrayAdapter<String> =
            ArrayAdapter<String>(context, android.R.layout.simple_spinner_item)
        adapterSp.add(getString(R.string.empty_widget))
        for (indicatorModel in indicatorList) {
            adapterSp.add(indicatorModel.indicatorDTO.name)
        }
        if (adapterSp.isEmpty) {
            adapterSp.add("not_found")
        }
        adapterSp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        return adapterSp
    }

    private fun createWidget(idWidget: Int): Unit {
        // Stops with a toast only when all four spinners show "not_found".
        if (binding.spOne.selectedItem == "not_found" && binding.spTwo.selectedItem == "not_found" && binding.spThree.selectedItem == "not_found" && binding.spFour.selectedItem == "not_found") {
            Toast.makeText(context, "not_found", Toast.LENGTH_LONG).show()
            return
        }
        // Entries that are placeholders become -1, so only real indicator positions (greater than
        // 0) are looked up below.
        val posOne = if (binding.spOne.selectedItem == "not_found" || binding.spOne.selectedItem == getString(
                R.string.empty_widget
            )
        ) -1 else binding.spOne.selectedItemPosition
        val posTwo = if (binding.spTwo.selectedItem == "not_found" || binding.spTwo.selectedItem == getString(
                R.string.empty_widget
            )
        ) -1 else binding.spTwo.selectedItemPosition
        val posThree = if (binding.spThree.selectedItem == "not_found" || binding.spThree.selectedItem == getString(
                R.string.empty_widget
            )
        ) -1 else binding.spThree.selectedItemPosition
        val posFour = if (binding.spFour.selectedItem == "not_found" || binding.spFour.selectedItem == getString(
                R.string.empty_widget
            )
        ) -1 else binding.spFour.selectedItemPosition
        val indicators = ArrayList<IndicatorDTO>()
        try {
            // Spinner position 0 is the empty entry, so indicators are shifted by one
            if (posOne > 0) {
                // Example: spOne on position 3 adds indicatorList[2]. If two spinners pick the
                // same indicator, it is added twice.
                indicators.add(indicatorList[posOne - 1].indicatorDTO)
            }
            if (posTwo > 0) {
                indicators.add(indicatorList[posTwo - 1].indicatorDTO)
            }
            if (posThree > 0) {
                indicators.add(indicatorList[posThree - 1].indicatorDTO)
            }
            if (posFour > 0) {
                indicators.add(indicatorList[posFour - 1].indicatorDTO)
            }
        } catch (e: IndexOutOfBoundsException) {
            // Indicators collected before the bad index are kept, and the method still goes on to
            // call the presenter with them.
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(context, R.string.you_need_indicators, Toast.LENGTH_LONG)
                .show()
        }

        // The DTOs go to the presenter in spinner order, one to four, together with the
        // transparency switch state.
        widgetPresenter.createWidget(idWidget, binding.swTransparent.isChecked, indicators)
    }

    /**
     * Called by the presenter after the widget and its indicators are stored.
     */
    override fun onWidgetCreated(idWidget: Int) {
        Toast.makeText(context, R.string.widget_created_ok, Toast.LENGTH_LONG).show()
        MyApp.updateWidgets(context)

        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, idWidget)
        // Replaces the cancelled result set in onCreate, so the host keeps the widget.
        setResult(RESULT_OK, resultValue)
        finish()
    }
}
