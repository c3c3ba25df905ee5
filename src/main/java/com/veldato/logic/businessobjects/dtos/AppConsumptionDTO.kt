/*
 * Holds one app's totals and exclusion flag; only totalUsage is reassignable.
 */
package com.veldato.logic.businessobjects.dtos

class AppConsumptionDTO(
    val packageName: String,
    val appName: String,
    val excluded: Boolean,
    val totalConsumption: Long,
    var totalUsage: Long
)
