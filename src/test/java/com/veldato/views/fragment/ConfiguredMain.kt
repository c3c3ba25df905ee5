package com.veldato.views.fragment

import android.app.Activity
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veldato.R
import com.veldato.Screens
import com.veldato.StartApp
import com.veldato.logic.core.general.InitAppRegisters
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.views.fragment.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A configured app with its permissions granted, opened on MainActivity, and ways to move on from there. */
object ConfiguredMain {

    fun open(): MainActivity {
        Screens.grantAll()
        DataPreferencesHelper.setCountryIso(Screens.app, "es")
        InitAppRegisters(Screens.app).execute()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Taps [item] in the bottom navigation. */
    fun tab(main: MainActivity, item: Int): MainActivity {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item
        Screens.idleUntil { true }
        return main
    }

    /** Picks [item] of [from]'s toolbar menu and starts the screen it asks for. */
    fun menu(from: Activity, item: Int): Activity {
        shadowOf(from).clickMenuItem(item)
        return Screens.next(from)
    }

    /** Picks [item] in the popup menu on screen. */
    fun popup(item: Int) {
        val list = shadowOf(Screens.app).latestPopupWindow.contentView as ListView
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == item }
        list.performItemClick(null, position, 0)
        Screens.idleUntil { true }
    }

    /** Taps the button [which] of the dialog on screen. */
    fun answer(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        Screens.idleUntil { true }
    }

    /** Taps the view [id] in the row of [list] that shows [text]. */
    fun tapRow(list: RecyclerView, text: String, id: Int) {
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text in StartApp.texts(it) }
        row.findViewById<View>(id).performClick()
        Screens.idleUntil { true }
    }
}
