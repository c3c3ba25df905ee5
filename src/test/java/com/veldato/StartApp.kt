package com.veldato

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veldato.views.fragment.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app the way the launcher does, on a fresh install, follows the screens it opens and
 * prints the one it reaches: `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun launcherReachesTheWelcomeScreenOnAFreshInstall() {
        val reached = launch()
        println("Reached ${reached.javaClass.name}")
        texts(reached.window.decorView).forEach { println("  $it") }
        assertEquals(WelcomeActivity::class.java, reached.javaClass)
    }

    companion object {
        /** Resolves the launcher intent in the manifest and follows each screen started from it. */
        fun launch(): Activity {
            val app = RuntimeEnvironment.getApplication()
            var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            intent!!.component = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo.let {
                android.content.ComponentName(it.packageName, it.name)
            }
            var activity: Activity? = null
            while (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, intent).setup().get()
                intent = shadowOf(app).nextStartedActivity
            }
            return activity!!
        }

        /** The texts on screen, in layout order. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
