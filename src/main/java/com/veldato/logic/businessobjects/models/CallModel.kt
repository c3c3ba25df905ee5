package com.veldato.logic.businessobjects.models

class CallModel(
    val date: Long,
    val duration: Long,
    val typeNumber: Int
) : ConsumptionDetailModel()
