package com.veldato

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import com.veldato.logic.utils.PermissionUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the screen tests share: permissions, waiting for the app's coroutines, following screens. */
object Screens {

    val app get() = RuntimeEnvironment.getApplication()

    /** The runtime permissions and usage access, as a user who said yes to both. */
    fun grantAll() {
        shadowOf(app).grantPermissions(*PermissionUtils.PERMISSION_LIST)
        shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    /**
     * Runs the main looper until [done] holds: the screens hand work to background coroutines and
     * come back on the main thread.
     */
    fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("the screen did not get there")
    }

    /** Starts the screen that [from] asked for, as the system would. */
    fun next(from: Activity): Activity {
        val intent: Intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
