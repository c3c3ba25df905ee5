package com.veldato.logic.businessobjects.models

data class AlarmModel(
    val alarmId: Long,
    val indicatorId: Long,
    val percentage: Int,
    var active: Boolean
)
