package com.veldato.utils.lada

import android.content.Context
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.utils.readTsvAsset

/**
 * The user's lada (stored in DataPreferencesHelper) and the Mexican states, cities and ladas to
 * choose it from (assets/ladas_mx.tsv: state, city, lada). Every list returned is a new copy, so
 * callers may sort it.
 */
class LadaManager(private val context: Context) {

    private val rows: List<LadaDTO> by lazy {
        readTsvAsset(context, ASSET).map { LadaDTO(it[0], it[1], it[2]) }
    }

    val states: MutableList<String>
        get() = rows.map { it.state }.distinct().toMutableList()

    fun getCitiesByState(state: String): MutableList<String> =
        rows.filter { it.state == state }.map { it.city }.distinct().toMutableList()

    fun getLadas(state: String, city: String): MutableList<String> =
        rows.filter { it.state == state && it.city == city }.map { it.code }.distinct().toMutableList()

    /** The stored lada; blank fields when none has been saved. */
    fun loadLada(): LadaDTO = LadaDTO(
        DataPreferencesHelper.getLadaState(context).orEmpty(),
        DataPreferencesHelper.getLadaCity(context).orEmpty(),
        DataPreferencesHelper.getLadaCode(context).orEmpty()
    )

    fun saveLada(lada: LadaDTO) {
        DataPreferencesHelper.setLadaState(context, lada.state)
        DataPreferencesHelper.setLadaCity(context, lada.city)
        DataPreferencesHelper.setLadaCode(context, lada.code)
    }

    private companion object {
        const val ASSET = "ladas_mx.tsv"
    }
}
