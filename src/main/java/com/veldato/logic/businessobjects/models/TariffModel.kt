/*
 * Describes a tariff by type, start day, minutes and data amounts; each tariff type maps to a
 * fixed integer code.
 */
package com.veldato.logic.businessobjects.models

class TariffModel(
    val type: TariffType,
    val startDay: Int,
    val minutes: Long,
    val data: Long
) {

    enum class TariffType (private val type: Int) {
        UNKNOWN(-1),
        PREPAID(0),
        POSTPAID(1);

        fun toInteger() = type
    }

}
