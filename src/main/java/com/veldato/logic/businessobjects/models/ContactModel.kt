package com.veldato.logic.businessobjects.models

data class ContactModel(
    val name: String,
    val phone: String
)
