/*
 * A call's start and end times, type and roaming flag, consumed by CallMapper.
 */
package com.veldato.logic.businessobjects.dtos

class CallDTO(
    val startDate: Long,
    val endDate: Long,
    val type: Int,
    val roaming: Boolean
)
