/*
 * Declares a boolean check for the app's four named permissions.
 */
package com.veldato.coco.utils.permissions

interface PermissionChecker {
    fun check(permission: Permission): Boolean

    enum class Permission {
        COARSE_LOCATION,
        READ_PHONE_STATE,
        ACCESS_BACKGROUND_LOCATION,
        POST_NOTIFICATIONS
    }
}
