/*
 * Turns raw call records into CallModels. Each model holds the start time, the duration in whole
 * seconds and a numeric category that combines roaming with type. The list conversion keeps input
 * order, and getCallTypeNumber is also public.
 */
package com.veldato.logic.businessobjects.mapper

import com.veldato.logic.businessobjects.dtos.CallDTO
import com.veldato.logic.businessobjects.models.CallModel

object CallMapper {

    /**
     * Returns a new list of the same length; empty input gives an empty list.
     */
    fun convertDTOListToModels(callDTOS: List<CallDTO>): List<CallModel> {
        val callModels: MutableList<CallModel> = ArrayList()
        for (callDTO in callDTOS) {
            val callModel: CallModel = convertDTOToModel(callDTO)
            callModels.add(callModel)
        }
        return callModels
    }

    private fun convertDTOToModel(callDTO: CallDTO): CallModel {
        return CallModel(
            callDTO.startDate,
            calculateCallDuration(callDTO),
            getCallTypeNumber(callDTO)
        )
    }

    // Duration in seconds
    private fun calculateCallDuration(callDTO: CallDTO): Long {
        // Integer division truncates: a call lasting 61,500 ms gives 61 seconds.
        return (callDTO.endDate - callDTO.startDate) / 1000
    }

    // 101/102 without roaming, 103/104 in roaming, depending on whether type is 1
    fun getCallTypeNumber(callDTO: CallDTO): Int {
        // For example, a roaming call with type 1 maps to 103, while a non-roaming call of any
        // other type, such as 2, maps to 102.
        return if (!callDTO.roaming) {
            if (callDTO.type == 1) 101 else 102
        } else {
            if (callDTO.type == 1) 103 else 104
        }
    }
}
