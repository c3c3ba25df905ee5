package com.veldato.logic.businessobjects.dtos

import com.veldato.logic.businessobjects.models.AlarmModel

data class IndicatorDTO(
    val id: Long,
    val name: String,
    val service: Int,
    val limit: Long,
    val types: List<Int>,
    val alarms: List<AlarmModel>
)
