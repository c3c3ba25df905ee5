package com.veldato.utils.operator

import android.content.Context
import android.telephony.TelephonyManager
import com.veldato.R
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.utils.readTsvAsset

/**
 * The user's operator (stored in DataPreferencesHelper as name, MCC-MNC code and type) and the
 * operators to choose it from (assets/operators.tsv: country ISO, MCC, MNC, name, type).
 */
class OperatorManager(private val context: Context) {

    private class Operator(val country: String, val mcc: String, val code: String, val name: String, val type: String)

    private val operators: List<Operator> by lazy {
        readTsvAsset(context, ASSET).map { Operator(it[0], it[1], it[1] + it[2], it[3], it[4]) }
    }

    private val telephony: TelephonyManager?
        get() = context.getSystemService(TelephonyManager::class.java)

    /**
     * The stored operator name, with the mcc of the SIM, else of the stored operator code, else of
     * the SIM's or stored country; blank when none of them is known.
     */
    fun loadOperator(): OperatorDTO {
        val name = DataPreferencesHelper.getOperatorName(context).orEmpty()
        val mcc = listOf(simOperator(), DataPreferencesHelper.getOperatorCode(context).orEmpty())
            .firstOrNull { it.length >= MCC_MNC_MIN_LENGTH }?.take(MCC_LENGTH)
            ?: mccOfCountry()
        return OperatorDTO(name, mcc)
    }

    /**
     * Stores the operator's name, code and type when it is one of the listed operators of its mcc;
     * otherwise a blank name and the SIM's code (none without a SIM), leaving the type as it was.
     */
    fun saveOperator(operator: OperatorDTO) {
        val listed = operators.firstOrNull { it.mcc == operator.mcc && it.name == operator.operator }
        DataPreferencesHelper.setOperatorName(context, listed?.name ?: "")
        DataPreferencesHelper.setOperatorCode(context, listed?.code ?: simOperator().ifEmpty { null })
        if (listed != null) {
            DataPreferencesHelper.setOperatorType(context, listed.type)
        }
    }

    /** A "choose" row first (position 0 means no choice), then the operators of [mcc]. */
    fun getOperatorNames(mcc: String): List<String> =
        listOf(context.getString(R.string.operator_choose)) + operators.filter { it.mcc == mcc }.map { it.name }

    private fun simOperator(): String {
        val code: String? = telephony?.simOperator
        return code.orEmpty()
    }

    private fun mccOfCountry(): String {
        val sim: String? = telephony?.simCountryIso
        val country = sim?.takeIf { it.isNotEmpty() } ?: DataPreferencesHelper.getCountryIso(context).orEmpty()
        return operators.firstOrNull { it.country.equals(country, ignoreCase = true) }?.mcc.orEmpty()
    }

    private companion object {
        const val ASSET = "operators.tsv"
        const val MCC_LENGTH = 3
        const val MCC_MNC_MIN_LENGTH = 5
    }
}
