package com.tm.corelib;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tm.monitoring.MonitorController;
import com.tm.push.PushBundles;
import com.tm.push.PushForwarder;
import com.tm.storage.prefs.UAirshipPrefs;

public class UAirshipConnector {


    private static PushForwarder pushForwarder = new PushForwarder();

    /**
     * Updates the users current channel id and named user id.
     * @param channelId the current channel id
     * @param namedUser the userdefined identifier
     * @return true on success, false on invalid param input
     */
    public static boolean updateUser(@NonNull String channelId,
                                     @Nullable String namedUser) {
        // Returns before tracing, so calls made before monitoring is initialized leave no trace
        // entry.
        if (!MonitorController.isInitialized()) {
            return false;
        }
        final long eTime = com.tm.util.trace.ApiTrace.now();
        boolean res = false;
        try {
            // A null or invalid channel id stores nothing, not even a valid named user, and the
            // result is false.
            if (channelId != null && isValidIdentifier(channelId)) {
                UAirshipPrefs.setChannelId(channelId);
                res = true;

                // An invalid named user is skipped without changing the result, which is already
                // true because the channel id was stored.
                if (namedUser != null &&
                        isValidIdentifier(namedUser)) {
                    UAirshipPrefs.setNamedUser(namedUser);
                }
            } else {
                res = false;
            }
        } finally {
            com.tm.util.trace.ApiTrace.log("UAConnector",
                    "updateUser",
                    "res=" + res, eTime,
                    com.tm.util.trace.ApiTrace.now());
        }

        return res;
    }

    private static boolean isValidIdentifier(String input) {
        // Needs at least one non-whitespace character, and at most 128 characters counted before
        // trimming. For example, "  a  " passes and a 129-character id fails.
        return input.trim().length() > 0 && input.length() <= 128;
    }

    /**
     * Forward a raw PushBundle that has been created by a third party
     * vendor.
     * @param pushBundle the raw PushBundle
     * @return true if the bundle was forwarded, false otherwise
     */
    public static boolean forwardPushBundle(@NonNull Bundle pushBundle) {

        // These early returns happen before tracing, so only calls past this point are logged.
        if (!MonitorController.isInitialized() || ROContext.isCoreLibDisabledRemotely()) {
            return false;
        }
        final long eTime = com.tm.util.trace.ApiTrace.now();

        boolean res = false;
        try {
            // Checked inside the try so that an inactive core is still traced, with res=false.
            if (ROContext.isCoreActive() && pushBundle != null &&
                    PushBundles.isValid(pushBundle)) {
                pushForwarder.forward(pushBundle);
                res = true;
            }
        } finally {
            com.tm.util.trace.ApiTrace.log("UAConnector",
                    "forwardPushBundle",
                    "res=" + res,
                    eTime,
                    com.tm.util.trace.ApiTrace.now());
        }

        return res;
    }

}
