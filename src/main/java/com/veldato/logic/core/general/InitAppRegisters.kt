/*
 * Seeds the database once, on first launch, with the usage types and a default indicator each for
 * mobile data, Wi-Fi and outgoing calls. execute does the work only while the configured flag in
 * preferences is unset and sets the flag afterwards, so later calls only read it back. Types are
 * inserted before indicators, and each indicator lists a type code such as 101 or 301 from those
 * types.
 */
package com.veldato.logic.core.general

import android.content.Context

import com.veldato.R
import com.veldato.logic.businessobjects.dtos.IndicatorDTO
import com.veldato.logic.businessobjects.models.TypeModel
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.logic.database.queryhelpers.TypeQueryHelper
import com.veldato.logic.utils.DataPreferencesHelper

class InitAppRegisters(private val context: Context) {

    fun execute(): Boolean {
        if (!DataPreferencesHelper.isConfigured(context)) {
            initTypes()
            registerDefaultIndicators()
            DataPreferencesHelper.setConfigured(context, true)
        }
        return DataPreferencesHelper.isConfigured(context)
    }

    private fun initTypes() {
        val list = ArrayList<TypeModel>()
        // Call types use service 1 with codes 101 to 104. Data types use service 3 for mobile
        // (301, 302) and service 4 for Wi-Fi (401, 402), so each code's hundreds digit matches its
        // service.
        list.addAll(createCallTypes())
        list.addAll(createDataTypes())
        TypeQueryHelper.insertAll(list)
    }

    private fun createCallTypes(): List<TypeModel> {
        val list = ArrayList<TypeModel>()
        val cOutgoing = createType(context.getString(R.string.type_call_outgoing),
                1, 101)
        list.add(cOutgoing)
        val cIncoming = createType(context.getString(R.string.type_call_incoming),
                1, 102)
        list.add(cIncoming)
        val cRoamingOutgoing = createType(context.getString(R.string.type_call_roaming_out),
                1, 103)
        list.add(cRoamingOutgoing)
        val cRoamingIncoming = createType(context.getString(R.string.type_call_roaming_in),
                1, 104)
        list.add(cRoamingIncoming)
        return list
    }

    private fun createDataTypes(): List<TypeModel> {
        val list = ArrayList<TypeModel>()
        val cMobile = createType(context.getString(R.string.type_data_mobile),
                3, 301)
        list.add(cMobile)
        val cMobileRoaming = createType(context.getString(R.string.type_data_mobile_roaming),
                3, 302)
        list.add(cMobileRoaming)
        val cWifi = createType(context.getString(R.string.type_data_wifi),
                4, 401)
        list.add(cWifi)
        val cWifiRoaming = createType(context.getString(R.string.type_data_wifi_roaming),
                4, 402)
        list.add(cWifiRoaming)
        return list
    }

    /**
     * Takes name, service and code, but passes them to TypeModel as code, service and name.
     */
    private fun createType(name: String, service: Int, type: Int): TypeModel {
        return TypeModel(type, service, name)
    }

    private fun createDefaultCallNationalIndicator() {
        val types = ArrayList<Int>()
        types.add(101)
        val name = context.getString(R.string.indicator_call_outgoing)
        // The tariff stores seconds and indicators count minutes; -1 (unlimited) and 0 stay as
        // they are.
        val limit = DataPreferencesHelper.getTariffCallLimit(context).let { if (it > 0) it / 60 else it }
        // Service 1 and the single type code 101 tie this indicator to outgoing calls.
        val dto = IndicatorDTO(-1L, name, 1, limit, types, ArrayList())
        IndicatorQueryHelper.insert(dto)
    }

    private fun createDefaultMobileIndicator() {
        val types = ArrayList<Int>()
        types.add(301)
        val name = context.getString(R.string.indicator_data_mobile)
        // The tariff stores bytes and indicators count MB.
        val limit = DataPreferencesHelper.getTariffDataLimit(context).let { if (it > 0) it / 1024 / 1024 else it }
        val dto = IndicatorDTO(-1L, name, 3, limit, types, ArrayList())
        IndicatorQueryHelper.insert(dto)
    }

    private fun createDefaultWifiIndicator() {
        val types = ArrayList<Int>()
        types.add(401)
        val name = context.getString(R.string.indicator_data_wifi)
        // The Wi-Fi indicator always starts with a limit of 0 and takes nothing from the tariff.
        val dto = IndicatorDTO(-1L, name, 4, 0L, types, ArrayList())
        IndicatorQueryHelper.insert(dto)
    }

    private fun registerDefaultIndicators() {
        // Inserts run in the order mobile, Wi-Fi, then calls, and execute calls this only after
        // initTypes.
        createDefaultMobileIndicator()
        createDefaultWifiIndicator()
        createDefaultCallNationalIndicator()
    }
}
