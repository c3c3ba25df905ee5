package com.veldato.logic.businessobjects.dtos

data class ExportDTO(
    val id: Long,
    val name: String,
    val date: Long,
    val path: String
)
