package com.veldato.logic.businessobjects.dtos

data class AppInfoDTO(
    val packageName: String?,
    val appName: String,
    var checkApp: Boolean
)
