package com.veldato.utils.lada

/** A Mexican area code (lada) with the state and city it was chosen from. */
data class LadaDTO(var state: String, var city: String, var code: String)
