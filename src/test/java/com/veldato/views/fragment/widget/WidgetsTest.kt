package com.veldato.views.fragment.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import com.veldato.R
import com.veldato.Screens
import com.veldato.logic.businessobjects.dtos.AppDataDTO
import com.veldato.logic.businessobjects.dtos.CallDTO
import com.veldato.logic.core.general.InitAppRegisters
import com.veldato.logic.database.entities.WidgetEntity
import com.veldato.logic.database.queryhelpers.AppDataRegisterQueryHelper
import com.veldato.logic.database.queryhelpers.CallQueryHelper
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.logic.database.queryhelpers.WidgetQueryHelper
import com.veldato.logic.receiver.MiniWidgetProvider
import com.veldato.logic.receiver.SuperWidgetProvider
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.views.fragment.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    private val app = Screens.app
    private val host get() = shadowOf(AppWidgetManager.getInstance(app))
    private val now = System.currentTimeMillis()
    private val hour = 3_600_000L
    private val mb = 1024L * 1024

    @Before
    fun billingCycle() {
        DataPreferencesHelper.setStartBillingDate(app, now - 240 * hour)
        DataPreferencesHelper.setEndBillingDate(app, now + 480 * hour)
    }

    /** What a launcher does when the user drops a widget: binds a new id to the provider. */
    private fun place(provider: Class<out AppWidgetProvider>, id: Int): Int {
        host.bindAppWidgetId(id, ComponentName(app, provider))
        return id
    }

    /** The launcher's intent for the provider's configure screen, read from its appwidget xml. */
    private fun configure(info: Int, id: Int): Activity {
        val xml = app.resources.getXml(info)
        while (xml.name != "appwidget-provider") xml.next()
        val screen = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure")
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClassName(app, screen)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(screen) as Class<Activity>, intent).setup().get()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Spinner.pick(name: String) = setSelection((0 until count).first { getItemAtPosition(it) == name })

    @Test
    fun configuredSuperWidgetShowsThePickedIndicatorsInTheirOrderAndOpensTheApp() {
        DataPreferencesHelper.setTariffCallLimit(app, 100 * 60L)
        InitAppRegisters(app).execute()
        // three outgoing calls of two minutes in the cycle, one before it
        for (h in 1..3) CallQueryHelper.save(CallDTO(now - h * hour, now - h * hour + 120_000, 1, false))
        CallQueryHelper.save(CallDTO(now - 300 * hour, now - 300 * hour + 600_000, 1, false))
        AppDataRegisterQueryHelper.insertAll(listOf(AppDataDTO(10100, now - hour, now, "wifi", 1, 1, 1, 1, 3 * mb, 2 * mb)))
        val id = place(SuperWidgetProvider::class.java, 41)

        val screen = configure(R.xml.super_widget_info, id)
        screen.findViewById<Spinner>(R.id.sp_one).pick(app.getString(R.string.indicator_call_outgoing))
        screen.findViewById<Spinner>(R.id.sp_two).pick(app.getString(R.string.indicator_data_wifi))
        screen.findViewById<Spinner>(R.id.sp_three).pick(app.getString(R.string.empty_widget))
        screen.findViewById<Switch>(R.id.sw_transparent).isChecked = true
        screen.findViewById<View>(R.id.bt_ok_widget).performClick()

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(id, shadowOf(screen).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        val widget = host.getViewFor(id)
        val days = SimpleDateFormat("dd/MM", Locale.getDefault())
        assertEquals("${days.format(now - 240 * hour)} - ${days.format(now + 480 * hour)}", widget.text(R.id.tv_billing_cycle))
        // the calls row first, as picked: minutes, share of the limit and the number of calls
        assertEquals(listOf("6 min", "6%", "3"), listOf(R.id.first_main, R.id.first_percentage, R.id.first_aux).map { widget.text(it) })
        // Wi-Fi has no limit and no call count
        assertEquals(listOf("5 MB", "∞"), listOf(R.id.second_main, R.id.second_percentage).map { widget.text(it) })
        assertEquals(View.GONE, widget.findViewById<View>(R.id.second_aux).visibility)
        assertEquals(View.GONE, widget.findViewById<View>(R.id.third_layout).visibility)
        val background = widget.findViewById<View>(R.id.superwidget_layout).background as ColorDrawable
        assertEquals(app.getColor(R.color.widget_light_background), background.color)

        widget.findViewById<View>(R.id.superwidget_layout).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun darkMiniWidgetIsDrawnInItsDarkLayoutOnTheSystemUpdate() {
        InitAppRegisters(app).execute()
        AppDataRegisterQueryHelper.insertAll(listOf(AppDataDTO(10100, now - hour, now, "mobile", 1, 1, 1, 1, 4 * mb, mb)))
        val id = place(MiniWidgetProvider::class.java, 42)
        val stored = WidgetEntity(idWidget = id, dark = true)
        WidgetQueryHelper.insert(stored)
        WidgetQueryHelper.addIndicatorsToWidget(stored, IndicatorQueryHelper.getIndicatorsByService(3).map { it.id })

        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(ComponentName(app, MiniWidgetProvider::class.java))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        )
        shadowOf(Looper.getMainLooper()).idle()

        val widget = host.getViewFor(id)
        val background = widget.findViewById<View>(R.id.miniwidget).background as ColorDrawable
        assertEquals(app.getColor(R.color.widget_dark_background), background.color)
        assertEquals("5 MB", widget.text(R.id.first_main))
        val icon = widget.findViewById<ImageView>(R.id.first_image)
        assertEquals(R.drawable.ic_data_light, shadowOf(icon.drawable).createdFromResId)
        assertEquals(View.GONE, widget.findViewById<View>(R.id.second_layout).visibility)
    }

    @Test
    fun withoutIndicatorsTheUserIsToldAndNoWidgetIsStored() {
        val id = place(SuperWidgetProvider::class.java, 43)

        val screen = configure(R.xml.super_widget_info, id)

        assertEquals(app.getString(R.string.you_need_indicators), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertTrue(WidgetQueryHelper.getWidgetsByIdWidget(id).isEmpty())
    }
}
