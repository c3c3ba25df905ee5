/*
 * Maps each PermissionChecker.Permission value to its Android manifest permission name.
 */
@file:JvmName("AndroidPermissionCheckerKt")

package com.veldato.coco.utils.permissions

import android.os.Build
import com.veldato.coco.utils.permissions.PermissionChecker.Permission.*

fun PermissionChecker.Permission.toAndroidId() =
    when (this) {
        COARSE_LOCATION -> android.Manifest.permission.ACCESS_COARSE_LOCATION
        READ_PHONE_STATE -> android.Manifest.permission.READ_PHONE_STATE
        // Background location exists only from Android Q, so older releases fall back to the
        // coarse location permission.
        ACCESS_BACKGROUND_LOCATION ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
            } else {
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            }
        POST_NOTIFICATIONS -> android.Manifest.permission.POST_NOTIFICATIONS
    }
