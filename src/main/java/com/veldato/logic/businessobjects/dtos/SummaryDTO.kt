/*
 * Pairs a total consumption value with a list of summary models.
 */
package com.veldato.logic.businessobjects.dtos

import com.veldato.logic.businessobjects.models.SummaryModel

class SummaryDTO(
    val totalConsumption: Long,
    val summaryModels: List<SummaryModel>
)
