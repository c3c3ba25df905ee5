package com.veldato.views.custombehavior

import androidx.annotation.DrawableRes
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Shows, hides and changes the icon of a screen's floating action button. */
object FabHelper {

    @JvmStatic
    fun showFab(fab: FloatingActionButton) {
        fab.show()
    }

    @JvmStatic
    fun hideFab(fab: FloatingActionButton) {
        fab.hide()
    }

    @JvmStatic
    fun changeFabAction(fab: FloatingActionButton, @DrawableRes icon: Int) {
        fab.setImageResource(icon)
    }
}
