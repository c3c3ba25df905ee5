package com.veldato.logic.database

import android.database.sqlite.SQLiteDatabase
import com.veldato.logic.businessobjects.dtos.AppDataDTO
import com.veldato.logic.businessobjects.dtos.CallDTO
import com.veldato.logic.businessobjects.dtos.IndicatorDTO
import com.veldato.logic.businessobjects.models.AlarmModel
import com.veldato.logic.businessobjects.models.TypeModel
import com.veldato.logic.cache.CacheManager
import com.veldato.logic.database.entities.AppEntity
import com.veldato.logic.database.entities.ExcludedAppEntity
import com.veldato.logic.database.entities.WidgetEntity
import com.veldato.logic.database.queryhelpers.AlarmQueryHelper
import com.veldato.logic.database.queryhelpers.AppDataRegisterQueryHelper
import com.veldato.logic.database.queryhelpers.AppQueryHelper
import com.veldato.logic.database.queryhelpers.CallQueryHelper
import com.veldato.logic.database.queryhelpers.ExcludedAppQueryHelper
import com.veldato.logic.database.queryhelpers.FavoriteContactQueryHelper
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.logic.database.queryhelpers.TypeQueryHelper
import com.veldato.logic.database.queryhelpers.WidgetQueryHelper
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.utils.ranges.DateRange
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun indicatorIsSavedWithTypesAndAlarmsThenDeletedWithItsLinks() {
        TypeQueryHelper.insertAll(listOf(TypeModel(301, 3, "Mobile"), TypeModel(302, 3, "Roaming")))
        IndicatorQueryHelper.insert(
            IndicatorDTO(-1, "Data", 3, 500, listOf(301, 302), listOf(AlarmModel(-1, -1, 80, true)))
        )

        val saved = IndicatorQueryHelper.getIndicatorsByService(3).single()
        assertTrue(saved.id > 0)
        assertEquals("Data", saved.name)
        assertEquals(listOf(301, 302), TypeQueryHelper.getIntegerTypesFromIndicator(saved.id).sorted())
        val alarm = AlarmQueryHelper.getAlarmsFromIndicator(saved.id).single()
        assertEquals(80, alarm.percentage)
        assertEquals(saved.id, alarm.indicatorId)

        IndicatorQueryHelper.deleteById(saved.id)
        assertTrue(IndicatorQueryHelper.getAll().isEmpty())
        assertTrue(TypeQueryHelper.getIntegerTypesFromIndicator(saved.id).isEmpty())
    }

    @Test
    fun callsAreListedAndTimedByTypeWithinTheRange() {
        // type 1 is outgoing (101, or 103 in roaming); anything else incoming (102/104)
        CallQueryHelper.save(CallDTO(1_000, 61_000, 1, false))
        CallQueryHelper.save(CallDTO(2_000, 32_000, 0, false))
        CallQueryHelper.save(CallDTO(3_000, 13_000, 1, true))
        CallQueryHelper.save(CallDTO(900_000, 960_000, 1, false))
        val range = DateRange(0, 100_000)

        val calls = CacheManager.getInstance().calls()
        assertEquals(60, calls.getConsumptionByTypeBetweenDates(101, range))
        assertEquals(70, calls.getConsumptionByTypeBetweenDates(listOf(101, 103), range))
        assertEquals(listOf(102), calls.getCallListByTypeBetweenDates(listOf(102), range).map { it.typeNumber })
        assertEquals(3, calls.getCallListBetweenDates(range).size)
    }

    @Test
    fun appDataIsSummedPerTypeAndAppLeavingExcludedAppsOut() {
        AppQueryHelper.save(AppEntity(uid = 10100, packageName = "com.example.maps", name = "Maps"))
        AppQueryHelper.save(AppEntity(uid = 10200, packageName = "com.example.video", name = "Video"))
        AppDataRegisterQueryHelper.insertAll(listOf(
            AppDataDTO(10100, 1_000, 2_000, "mobile", 1, 1, 1, 1, 300, 100),
            AppDataDTO(10100, 5_000, 6_000, "mobile", 1, 1, 1, 1, 50, 50),
            AppDataDTO(10200, 1_000, 2_000, "mobile", 1, 1, 1, 1, 1_000, 1_000),
            AppDataDTO(10200, 1_000, 2_000, "wifi", 1, 1, 1, 1, 7, 0),
            AppDataDTO(10200, 99_000, 99_500, "mobile", 1, 1, 1, 1, 9, 9)
        ))
        ExcludedAppQueryHelper.insertAll(listOf(ExcludedAppEntity("com.example.video")))
        val range = DateRange(0, 10_000)

        val data = CacheManager.getInstance().data()
        assertEquals(2_500, data.getTotalDataBetweenDatesByTypeAndRoaming(range, 301))
        assertEquals(7, data.getTotalDataBetweenDatesByTypeAndRoaming(range, 401))
        assertEquals(2_000, data.getTotalDataExcludedBetweenDatesByTypeAndRoaming(listOf(301), range))
        assertEquals(500, data.getTotalAppDataBetweenDatesByTypeAndRoaming(10100, range, 301))

        val apps = CacheManager.getInstance().appData().getAppDataBetweenDatesByType(listOf(301), range)
        assertEquals(listOf("Video" to true, "Maps" to false), apps.map { it.appName to it.excluded })
        assertEquals(listOf(2_000L, 500L), apps.map { it.consumption })
    }

    @Test
    fun favouriteContactIsFoundByTheEndOfADialledNumber() {
        DataPreferencesHelper.setCountryIso(context, "es")
        FavoriteContactQueryHelper.addFavoriteContactDefault("Ana", "600112233")
        FavoriteContactQueryHelper.addFavoriteContactDefault("Luis", "611223344")

        assertEquals("Ana", FavoriteContactQueryHelper.getFavoriteContactByNumber(context, "+34600112233")?.name)
        assertNull(FavoriteContactQueryHelper.getFavoriteContactByNumber(context, "+34699999999"))
    }

    @Test
    fun databaseAtVersion15IsUpgradedTo16WithTheMissingColumn() {
        // An install at version 15, before the app first opens its database: the widget table has
        // no `dark` column yet.
        val file = context.getDatabasePath("CdC6.db")
        file.parentFile!!.mkdirs()
        val old = SQLiteDatabase.openOrCreateDatabase(file, null)
        old.execSQL("CREATE TABLE `WidgetEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `idWidget` INTEGER)")
        old.version = 15
        old.close()

        WidgetQueryHelper.insert(WidgetEntity(idWidget = 7, dark = true))
        val widget = WidgetQueryHelper.getWidgetsByIdWidget(7).single()
        assertTrue(widget.dark)
        assertNotNull(IndicatorQueryHelper.getAll())
    }
}
