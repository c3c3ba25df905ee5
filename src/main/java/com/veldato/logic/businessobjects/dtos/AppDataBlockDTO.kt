/*
 * Pairs a uid with its consumption; both app mappers resolve apps by uid.
 */
package com.veldato.logic.businessobjects.dtos

class AppDataBlockDTO(
    val uid: Int,
    val consumption: Long
)
