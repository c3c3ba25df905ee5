package com.veldato.views

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veldato.R
import com.veldato.Screens
import com.veldato.StartApp
import com.veldato.logic.core.general.InitAppRegisters
import com.veldato.logic.services.FakeNetworkStatsManager
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.views.adapter.BottomNavigationTabsAdapter
import com.veldato.views.fragment.main.MainActivity
import com.veldato.views.fragment.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.util.Calendar

/** What the main-screen tests share: a configured install, the app's start and the tabs. */
object MainScreen {

    const val DAY = 86_400_000L
    val now = System.currentTimeMillis()

    /** A 30-day billing cycle begun 10 days ago, from midnight to 23:59:59.999, as the configuration stores it. */
    val cycleStart = Calendar.getInstance().run {
        add(Calendar.DAY_OF_MONTH, -10)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        timeInMillis
    }
    val cycleEnd = cycleStart + 30 * DAY - 1

    /** Configured (types and the three default indicators), permissions granted, today in [cycleStart]..[cycleEnd]. */
    fun configure() {
        Screens.grantAll()
        FakeNetworkStatsManager.install()
        stopBackgroundWork()
        InitAppRegisters(Screens.app).execute()
        // The first import of the network history is done (a later one would clear the data).
        DataPreferencesHelper.setInitNetworkStatsConfigured(Screens.app, true)
        DataPreferencesHelper.setStartBillingDate(Screens.app, cycleStart)
        DataPreferencesHelper.setEndBillingDate(Screens.app, cycleEnd)
        DataPreferencesHelper.setBucketStartTime(Screens.app, now)
        DataPreferencesHelper.setLastTimeAppUsageRead(Screens.app, now)
        // Counters show their values at once, without counting up.
        DataPreferencesHelper.setAnimationEnabled(Screens.app, false)
    }

    /**
     * The app's own periodic work (WorkManager, started by MyApp) cancelled, so that its imports
     * don't run in the middle of a test; the workers have tests of their own.
     */
    private fun stopBackgroundWork() {
        val work = WorkManager.getInstance(Screens.app)
        val live = WorkQuery.Builder.fromStates(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING)).build()
        repeat(100) {
            work.cancelAllWork().result.get()
            if (work.getWorkInfos(live).get().isEmpty()) return
            Thread.sleep(20)
        }
    }

    /**
     * The launcher's screen, which routes a configured install to the tabs; waits for the
     * background refresh to end. [whileRefreshing] acts before the refresh has come back: its usage
     * step locks the screen (UsageListener) and waits.
     */
    fun start(whileRefreshing: (MainActivity) -> Unit = {}): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
        val main = controller.get()
        synchronized(main) {
            controller.setup()
            whileRefreshing(main)
        }
        // MainActivity asks again for the permissions its manifest lacks (GET_TASKS, READ_SMS, ...).
        while (shadowOf(main).nextStartedActivity != null) continue
        Screens.idleUntil { snackbar(main) == null }
        return main
    }

    fun pager(main: Activity): ViewPager = main.findViewById(R.id.view_pager)

    fun nav(main: Activity): BottomNavigationView = main.findViewById(R.id.bottom_navigation)

    /** Picks a tab in the bottom navigation, as a tap does. */
    fun selectTab(main: Activity, position: Int) {
        nav(main).selectedItemId = nav(main).menu.getItem(position).itemId
        Screens.idleUntil { true }
    }

    fun tab(main: Activity, position: Int): Fragment =
        (pager(main).adapter as BottomNavigationTabsAdapter).getFragment(position)!!

    /** The snackbar's text while one is shown, else null. */
    fun snackbar(main: Activity): String? =
        main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            ?.takeIf { it.isShown }?.text?.toString()

    /** Lays a list out so that its rows exist, and gives them. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun texts(view: View): List<String> = StartApp.texts(view)

    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** Taps the item titled [title] in the popup menu shown last. */
    fun popupItem(title: String) {
        @Suppress("UNCHECKED_CAST")
        val windows = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        val list = views(windows.last()).filterIsInstance<ListView>().single()
        val position = (0 until list.adapter.count).single { list.adapter.getItem(it).toString() == title }
        list.performItemClick(null, position, list.adapter.getItemId(position))
        Screens.idleUntil { true }
    }

    /** Hands the result [screen] finished with back to [main], which had started it for a result. */
    fun returnTo(main: Activity, screen: Activity) {
        assertTrue(screen.isFinishing)
        shadowOf(main).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        Screens.idleUntil { true }
    }

    /** A day as the charts label it: day/month. */
    fun dayLabel(time: Long) = Calendar.getInstance().apply { timeInMillis = time }
        .let { "${it[Calendar.DAY_OF_MONTH]}/${it[Calendar.MONTH] + 1}" }
}
