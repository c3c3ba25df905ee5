package com.veldato.views.fragment.hangup

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.veldato.R
import com.veldato.Screens
import com.veldato.StartApp.Companion.texts
import com.veldato.logic.businessobjects.mapper.FavoriteContactMapper
import com.veldato.logic.businessobjects.models.FavoriteContactModel
import com.veldato.logic.database.queryhelpers.ContactQueryHelper
import com.veldato.logic.database.queryhelpers.FavoriteContactQueryHelper
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.logic.utils.DataUtils
import com.veldato.views.fragment.ConfiguredMain
import com.veldato.navigation.Navigator
import com.veldato.views.fragment.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ContactsScreensTest {

    /** The phone's contacts, as ContactsContract serves their numbers. */
    class PhoneContacts : ContentProvider() {
        val rows = mutableListOf<Array<String?>>()
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply { rows.forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app = Screens.app
    private lateinit var phone: PhoneContacts

    @Before
    fun phoneWithContacts() {
        phone = Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        phone.rows += arrayOf("ana pérez", "600 11 22 33")
        phone.rows += arrayOf("Luis", "611 22 33 44")
    }

    private fun list(screen: Activity, id: Int) = screen.findViewById<RecyclerView>(id)

    private fun favourites(): MainActivity = ConfiguredMain.tab(ConfiguredMain.open(), R.id.action_main_favorite)

    /** The favourites tab with Ana as its one favourite. */
    private fun favouritesWithAna(): MainActivity {
        FavoriteContactQueryHelper.addFavoriteContactDefault("Ana", "600112233")
        return favourites()
    }

    /** Picks [item] in Ana's ⋮ menu. */
    private fun anaMenu(main: MainActivity, item: Int) {
        ConfiguredMain.tapRow(list(main, R.id.rv_favorite_contacts), "Ana", R.id.iv_more)
        ConfiguredMain.popup(item)
    }

    private fun contacts(): MainActivity = ConfiguredMain.tab(ConfiguredMain.open(), R.id.action_main_contacts)

    /** Sets the alert screen's switch and seek bars and taps save. */
    private fun saveAlert(screen: Activity, on: Boolean, minutes: Int = 0, seconds: Int = 0) {
        screen.findViewById<SwitchCompat>(R.id.sw_notification).isChecked = on
        screen.findViewById<SeekBar>(R.id.sb_notification_minutes).progress = minutes
        screen.findViewById<SeekBar>(R.id.sb_notification_seconds).progress = seconds
        screen.findViewById<View>(R.id.fab_action).performClick()
    }

    @Test
    fun tappingAFavouriteDialsItAndArmsTheCallAlert() {
        val main = favouritesWithAna()
        assertEquals(View.GONE, main.findViewById<View>(R.id.cv_empty_favorites).visibility)

        ConfiguredMain.tapRow(list(main, R.id.rv_favorite_contacts), "Ana", R.id.cv_container)

        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:600112233", dial.dataString)
        assertTrue(DataPreferencesHelper.getCallFromApp(app))
    }

    @Test
    fun favouriteMenuDeletesItAndTheEmptyCardShows() {
        val main = favouritesWithAna()

        anaMenu(main, R.id.action_favorite_delete)

        assertTrue(FavoriteContactQueryHelper.getAll().isEmpty())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.cv_empty_favorites).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.rv_favorite_contacts).visibility)
    }

    @Test
    fun fabAddsASearchedContactAsFavouriteAndOpensItsAlertConfig() {
        val main = favourites()
        main.findViewById<View>(R.id.fab_action).performClick()
        val add = Screens.next(main)
        Screens.idleUntil { true }
        val search = add.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("lu", false)
        assertEquals(1, list(add, R.id.rv_device_contacts).adapter!!.itemCount)

        ConfiguredMain.tapRow(list(add, R.id.rv_device_contacts), "Luis", R.id.ll_container)

        assertEquals("611223344", FavoriteContactQueryHelper.getAll().single().phone)
        val config = Screens.next(add)
        assertEquals("Luis", config.findViewById<TextView>(R.id.tv_toolbar_subtitle).text)
        assertTrue(add.isFinishing)
        shadowOf(main).receiveResult(add.intent, shadowOf(add).resultCode, null)
        Screens.idleUntil { "Luis" in texts(list(main, R.id.rv_favorite_contacts)) }
    }

    @Test
    fun favouriteAlertConfigSavesItsTimeAndTheGridShowsIt() {
        val main = favouritesWithAna()
        anaMenu(main, R.id.action_favorite_config)
        val config = Screens.next(main)

        saveAlert(config, on = true, minutes = 1, seconds = 30)

        val saved = FavoriteContactQueryHelper.getAll().single()
        assertEquals("1m 30s", saved.notificationTime)
        assertEquals(90L, saved.notificationTimeValue)
        assertTrue(config.isFinishing)
        shadowOf(main).receiveResult(config.intent, shadowOf(config).resultCode, null)
        Screens.idleUntil { "1m 30s" in texts(list(main, R.id.rv_favorite_contacts)) }
    }

    @Test
    fun contactsTabListsThePhoneContactsUnderTheGlobalAlert() {
        DataUtils.setGeneralConfigHangupRecall(app, 90, true)

        val main = contacts()

        val shown = texts(main.findViewById(R.id.cv_contacts))
        assertTrue(shown.containsAll(listOf("Ana pérez", "600112233", "Luis", "611223344")))
        assertEquals("1m 30s", main.findViewById<TextView>(R.id.tv_notification_time).text)
    }

    @Test
    fun contactsMenuSyncsThePhoneAndDisablesTheGlobalAlert() {
        DataUtils.setGeneralConfigHangupRecall(app, 90, true)
        val main = contacts()
        phone.rows += arrayOf("Marta", "622334455")
        phone.rows += arrayOf(null, "633445566")

        main.findViewById<View>(R.id.cv_header_container).performClick()
        ConfiguredMain.popup(R.id.action_sync_contacts)
        Screens.idleUntil { "Marta" in texts(main.findViewById(R.id.cv_contacts)) }
        assertTrue(ContactQueryHelper.getAllDeviceContacts().any { it.phone == "633445566" })
        main.findViewById<View>(R.id.iv_configuration_menu).performClick()
        ConfiguredMain.popup(R.id.action_disable_all)

        assertEquals("No", main.findViewById<TextView>(R.id.tv_notification_time).text)
        assertFalse(DataPreferencesHelper.getNotificationActive(app))
        assertEquals(0L, DataPreferencesHelper.getNotificationTime(app))
    }

    @Test
    fun syncWithoutTheContactsPermissionWarnsAndKeepsNoContacts() {
        val main = contacts()
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS)

        main.findViewById<View>(R.id.cv_header_container).performClick()
        ConfiguredMain.popup(R.id.action_sync_contacts)

        Screens.idleUntil { ShadowToast.getTextOfLatestToast()?.endsWith("READ CONTACTS") == true }
        assertTrue(ContactQueryHelper.getAllDeviceContacts().isEmpty())
    }

    @Test
    fun globalAlertConfigFromTheContactsMenuSavesAndTheHeaderShowsIt() {
        val main = contacts()
        main.findViewById<View>(R.id.cv_header_container).performClick()
        ConfiguredMain.popup(R.id.action_edit_general_configuration)
        val config = Screens.next(main)

        saveAlert(config, on = true, minutes = 2, seconds = 5)

        assertTrue(DataPreferencesHelper.getNotificationActive(app))
        assertEquals(125L, DataPreferencesHelper.getNotificationTime(app))
        assertTrue(config.isFinishing)
        shadowOf(main).receiveResult(config.intent, shadowOf(config).resultCode, shadowOf(config).resultIntent)
        assertEquals("2m 5s", main.findViewById<TextView>(R.id.tv_notification_time).text)
    }

    @Test
    fun contactsFabOpensAnEmptyDialerWithTheCancelNotification() {
        val main = contacts()

        main.findViewById<View>(R.id.fab_action).performClick()

        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(null, dial.data)
        assertTrue(DataPreferencesHelper.getCallFromApp(app))
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(shadowOf(notifications).getNotification(1234))
    }

    /** The alert screen as Navigator starts it. */
    private fun alertScreen(open: (Context) -> Unit): Activity {
        open(app)
        return Robolectric.buildActivity(AutoHangUpConfigActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun alertSavingTakesTheTypedFieldsAndSwitchingOffStoresZero() {
        FavoriteContactQueryHelper.addFavoriteContactDefault("Ana", "600112233")
        FavoriteContactQueryHelper.editFavoriteContact(FavoriteContactModel(true, "", 90, "600112233", "Ana"))
        val ana = FavoriteContactMapper().transform(FavoriteContactQueryHelper.getAll()).single()
        val favourite = alertScreen { Navigator.navigateToAutoHangUpFavoriteConfig(it, ana) }
        assertEquals("1", favourite.findViewById<EditText>(R.id.et_notification_minutes).text.toString())
        assertEquals("30", favourite.findViewById<EditText>(R.id.et_notification_seconds).text.toString())
        saveAlert(favourite, on = false)
        val off = FavoriteContactQueryHelper.getAll().single()
        assertEquals(listOf(false, "0m", 0L), listOf(off.isNotification, off.notificationTime, off.notificationTimeValue))

        val global = alertScreen { Navigator.navigateToAutoHangUpGlobalConfig(it, DataUtils.getGeneralConfigHangupRecall(it)) }
        global.findViewById<SwitchCompat>(R.id.sw_notification).isChecked = true
        global.findViewById<EditText>(R.id.et_notification_minutes).setText("")
        global.findViewById<EditText>(R.id.et_notification_seconds).setText("45")
        global.findViewById<View>(R.id.fab_action).performClick()
        assertTrue(DataPreferencesHelper.getNotificationActive(app))
        assertEquals(45L, DataPreferencesHelper.getNotificationTime(app))
    }
}
