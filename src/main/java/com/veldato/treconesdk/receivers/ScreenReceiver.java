package com.veldato.treconesdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Class used to change screen state when a mobile screen is turned on or off
 */
public class ScreenReceiver extends BroadcastReceiver {
    /**
     * Listeners filter on this action. The extra carries true for screen on and false for screen
     * off.
     */
    public static final String ACTION_SCREEN = "com.veldato.insights.ACTION_STRING";
    public static final String EXTRA_SCREEN = "com.veldato.insights.screen";

    /**
     * Raised when SCREEN_ON or SCREEN_OFF events are triggered
     * to broadcast information about current device screen state
     *
     * @param context Context of application
     * @param intent Intent to use received information
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent socketIntent = new Intent();

        socketIntent.setAction(ACTION_SCREEN);
        // Any other action still broadcasts ACTION_SCREEN, but without EXTRA_SCREEN, so listeners
        // must handle a missing extra.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            socketIntent.putExtra(EXTRA_SCREEN, false);
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            socketIntent.putExtra(EXTRA_SCREEN, true);
        }
        context.sendBroadcast(socketIntent);
    }

}
