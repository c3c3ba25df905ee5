package com.veldato.views.custombehavior

import androidx.annotation.DrawableRes
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Shows, hides and changes the icon of a screen's floating action button. */
object FabHelper {

    fun showFab(fab: FloatingActionButton) {
        fab.show()
    }

    fun hideFab(fab: FloatingActionButton) {
        fab.hide()
    }

    fun changeFabAction(fab: FloatingActionButton, @DrawableRes icon: Int) {
        fab.setImageResource(icon)
    }
}
