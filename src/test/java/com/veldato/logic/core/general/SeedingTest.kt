package com.veldato.logic.core.general

import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.logic.database.queryhelpers.TypeQueryHelper
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.views.fragment.splash.SplashPresenter
import com.veldato.views.fragment.splash.interfaces.SplashContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SeedingTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun firstRunSeedsTheTypesAndThreeIndicatorsInTheirUnits() {
        DataPreferencesHelper.setTariffCallLimit(context, 300 * 60L)
        DataPreferencesHelper.setTariffDataLimit(context, 2048L * 1024 * 1024)

        assertTrue(InitAppRegisters(context).execute())

        assertEquals(listOf(101, 102, 103, 104), TypeQueryHelper.getTypesByService(1).map { it.type }.sorted())
        val limits = IndicatorQueryHelper.getAll().associate { it.service to it.limit }
        // minutes, MB, and no limit for Wi-Fi
        assertEquals(mapOf(1 to 300L, 3 to 2048L, 4 to 0L), limits)
    }

    @Test
    fun unlimitedTariffStaysUnlimitedInTheIndicators() {
        DataPreferencesHelper.setTariffCallLimit(context, -1)
        DataPreferencesHelper.setTariffDataLimit(context, -1)

        InitAppRegisters(context).execute()

        assertEquals(listOf(-1L, -1L), IndicatorQueryHelper.getAll().filter { it.service != 4 }.map { it.limit })
    }

    @Test
    fun splashRunsThePendingMigrationsAndStoresVersion9() {
        DataPreferencesHelper.setActualMigrationVersion(context, 8)
        var welcomed = false
        val view = object : SplashContract.View {
            override fun onAppliedMigrations() {}
            override fun goToWelcome() { welcomed = true }
            override fun goToMain() {}
            override fun goToPermissions() {}
        }

        SplashPresenter.getInstance(view, context).finishSplash()

        assertEquals(9, DataPreferencesHelper.getActualMigrationVersion(context))
        assertTrue(welcomed)
    }
}
