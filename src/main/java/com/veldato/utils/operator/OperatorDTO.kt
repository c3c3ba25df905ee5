package com.veldato.utils.operator

/** An operator chosen by name among those of a mobile country code (mcc). */
data class OperatorDTO(var operator: String, var mcc: String)
