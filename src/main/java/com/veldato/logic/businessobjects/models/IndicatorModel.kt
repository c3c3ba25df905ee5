package com.veldato.logic.businessobjects.models

import com.veldato.logic.businessobjects.dtos.IndicatorDTO

data class IndicatorModel(
    val indicatorDTO: IndicatorDTO,
    val consumption: Long,
    val limitType: Int,
    val totalCalls: Long,
    val percentage: Int
)
