/*
 * Declares no members, so implementing it adds only the type.
 */
package com.veldato.logic.cache.interfaces;

public interface ApiCallsInterface {
}
