package com.veldato

import com.ixnebex.test.IxneBexTariffAdapter
import com.tm.corelib.tariff.ROTariffInfo
import com.tm.monitoring.Monitor
import com.veldato.logic.businessobjects.models.TariffModel
import com.veldato.logic.utils.DataPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TariffHandOverTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun tariffRequests() = Monitor.getInstance().requestQueue.requests.filter { it.type == "ti" }

    @Test
    fun dataRefreshHandsTheConfiguredTariffToTheSdkQueue() {
        DataPreferencesHelper.setConfigured(context, true)
        DataPreferencesHelper.setTariffType(context, TariffModel.TariffType.POSTPAID.toInteger())
        DataPreferencesHelper.setOperatorName(context, "Telcel")
        val before = tariffRequests().size

        MyApp.addTariffInformationToRadioOpt(context)

        val queued = tariffRequests()
        assertEquals(before + 1, queued.size)
        // postpaid (1), national (0), the name in Base64
        assertEquals("e0{type{-1}ctType{1}ctRegion{0}name{VGVsY2Vs}}", queued.last().payload)
    }

    @Test
    fun moreThanTenTariffsAreRefused() {
        val before = tariffRequests().size
        val tariffs = (1..11).map {
            object : ROTariffInfo(ContractType.PREPAID, ContractRegion.NATIONAL) {}.setTariffName("Plan $it")
        }

        assertFalse(IxneBexTariffAdapter.addTariffInformation(tariffs))
        assertEquals(before, tariffRequests().size)
    }
}
