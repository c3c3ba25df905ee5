/*
 * Holds one widget row: its row id, the widget id and the dark flag that the version 16 migration
 * added.
 */
package com.veldato.logic.database.entities

class WidgetEntity(var id: Long = 0, var idWidget: Int = 0, var dark: Boolean = false) {

    fun isDark(): Boolean {
        return dark
    }

}
