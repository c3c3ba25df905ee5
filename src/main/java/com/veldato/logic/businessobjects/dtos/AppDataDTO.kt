/*
 * Immutable record of one uid's received and transmitted totals between dateStart and dateEnd,
 * with integer network attributes.
 */
package com.veldato.logic.businessobjects.dtos

class AppDataDTO(
    val uid: Int,
    val dateStart: Long,
    val dateEnd: Long,
    val type: String,
    val roaming: Int,
    val defaultNetworkStatus: Int,
    val metered: Int,
    val state: Int,
    val received: Long,
    val transmit: Long
)
