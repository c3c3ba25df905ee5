package com.veldato.logic.businessobjects.models

class AppDataModel(
    val packageName: String,
    val appName: String,
    val consumption: Long,
    val excluded: Boolean
) : ConsumptionDetailModel()
