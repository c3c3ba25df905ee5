/*
 * Records a package's usage time and launch count over a date range, usable wherever a
 * ConsumptionDetailModel is expected.
 */
package com.veldato.logic.businessobjects.dtos

import com.veldato.logic.businessobjects.models.ConsumptionDetailModel
import com.veldato.utils.ranges.DateRange

class AppUsageDTO(
    val packageName: String,
    val range: DateRange,
    val usageTime: Long,
    val launches: Long
): ConsumptionDetailModel()
