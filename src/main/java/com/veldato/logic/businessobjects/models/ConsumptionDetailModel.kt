/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.veldato.logic.businessobjects.models

abstract class ConsumptionDetailModel
