package com.veldato.logic.businessobjects.models

data class TypeModel(
    val type: Int,
    val service: Int,
    val name: String
)
