/*
 * Base activity that styles the system bars and locks portrait in onCreate, then can wire up a
 * left navigation drawer with a fixed five-entry menu. Subclasses supply the layout through
 * getLayoutId and a context through getMContext. setToolbarDrawer(true) looks up views in the
 * inflated layout, so it must run after onCreate has set the content view. A drawer tap maps the
 * row position to either navigation inside the current nav host or an external link, logs an
 * analytics event, and closes the drawer after a short delay. Back presses close an open drawer
 * first, then pop the fragment back stack, then fall back to the default.
 */
package com.veldato.coco.controlers.common

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.BaseContextWrappingDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldato.coco.CocoApp
import com.veldato.coco.R
import com.veldato.coco.analytics.FirebaseAnalyticsConstants
import com.veldato.coco.analytics.FirebaseAnalyticsSender
import com.veldato.coco.controlers.common.menuDrawer.ClickListener
import com.veldato.coco.controlers.common.menuDrawer.NavigationDrawerAdapter
import com.veldato.coco.controlers.common.menuDrawer.NavigationItemModel
import com.veldato.coco.controlers.common.menuDrawer.RecyclerTouchListener
import com.veldato.coco.views.customViews.CustomTextView

abstract class BaseActivity : AppCompatActivity(){
    /**
     * Stays null until setToolbarDrawer(true) runs; every drawer handler reads it.
     */
    protected var mDrawerLayout: DrawerLayout? = null
    /**
     * Replaced with a new instance on every updateAdapter call.
     */
    private lateinit var adapter: NavigationDrawerAdapter
    private lateinit var mTxtAppVersion: CustomTextView
    /**
     * Built when the activity object is constructed, so CocoApp.instance must already exist then.
     * The list index is the position matched in setDrawerAdapter's `when`, so reordering entries
     * changes which action each row runs.
     */
    private  var items : ArrayList<NavigationItemModel>  = arrayListOf(
        NavigationItemModel(CocoApp.instance.getLocalizedResources().getString(R.string.menu_option_about)),
        NavigationItemModel(CocoApp.instance.getLocalizedResources().getString(R.string.menu_option_doubts)),
        NavigationItemModel(CocoApp.instance.getLocalizedResources().getString(R.string.menu_option_feedback)),
        NavigationItemModel(CocoApp.instance.getLocalizedResources().getString(R.string.menu_option_terms_conditions)),
        NavigationItemModel(CocoApp.instance.getLocalizedResources().getString(R.string.menu_option_privacy))
    )
    @LayoutRes
    abstract fun getLayoutId(): Int
    abstract fun getMContext(): Context

    /**
     * Created on first getDelegate call and reused after that.
     */
    private var baseContextWrappingDelegate: AppCompatDelegate? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window: Window = window // in Activity's onCreate() for instance
        window.apply {
            // The status and navigation bar colors set below only apply when the translucent flag
            // is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. Assigning
            // systemUiVisibility replaces any flags set before it with just the light-status-bar
            // flag.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            statusBarColor = ContextCompat.getColor(context,
                R.color.color_fondo_main
            )
            navigationBarColor = ContextCompat.getColor(context,
                R.color.color_fondo_main
            )
        }
        // Runs after the window styling; views from this layout are what setToolbarDrawer later
        // finds.
        setContentView(getLayoutId())
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }


    /**
     * With false nothing happens. With true the layout must contain drawer_layout, txtAppVersion,
     * activity_main_toolbar, navigation_rv and imgCloseDrawer. Call it at most once, because each
     * call adds another touch listener to the list and a tap would then run its action once per
     * listener.
     */
    fun setToolbarDrawer(activate: Boolean) {
        if (activate) {
            mDrawerLayout = findViewById(R.id.drawer_layout)
            mTxtAppVersion = findViewById<CustomTextView>(R.id.txtAppVersion)
            setSupportActionBar(findViewById(R.id.activity_main_toolbar))
            supportActionBar?.setDisplayShowTitleEnabled(false)
            findViewById<RecyclerView>(R.id.navigation_rv).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.navigation_rv).setHasFixedSize(true)
            val version: String = getString(R.string.app_name) + " - v 6.4.5"
            val did =  Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            val cdid = "did: " + did.replace("[^a-zA-Z0-9.-]", "_")
            println(cdid)
            mTxtAppVersion.text = version
            // Anonymous subclass with no overrides. Its drawer indicator is turned off and ic_menu
            // is used as the toolbar icon instead.
            val toggle = object : ActionBarDrawerToggle(
                this, mDrawerLayout, findViewById(R.id.activity_main_toolbar),
                R.string.app_name, R.string.app_name
            ) {}
            toggle.isDrawerIndicatorEnabled = false
            toggle.setToolbarNavigationClickListener { mDrawerLayout?.openDrawer(GravityCompat.START) }
            toggle.setHomeAsUpIndicator(R.drawable.ic_menu)
            mDrawerLayout?.addDrawerListener(toggle)
            mDrawerLayout?.setScrimColor(
                ContextCompat.getColor(
                    getMContext(),
                    R.color.background_light_white_trans
                )
            )
            // Makes the toolbar icon match the drawer's current open or closed state.
            toggle.syncState()
            setDrawerAdapter()
            // A toolbar keeps one navigation listener, so setting it here after the toggle
            // replaces the toggle's listener: the icon now closes an open drawer as well as
            // opening a closed one.
            findViewById<Toolbar>(R.id.activity_main_toolbar).setNavigationOnClickListener {
                if (mDrawerLayout?.isDrawerOpen(GravityCompat.START)!!)
                    mDrawerLayout?.closeDrawer(GravityCompat.START)
                else
                    mDrawerLayout?.openDrawer(GravityCompat.START)
            }
            // The close image inside the drawer toggles it the same way.
            findViewById<ImageView>(R.id.imgCloseDrawer).setOnClickListener {
                if (mDrawerLayout?.isDrawerOpen(GravityCompat.START)!!)
                    mDrawerLayout?.closeDrawer(GravityCompat.START)
                else
                    mDrawerLayout!!.openDrawer(GravityCompat.START)
            }
        }
    }

    /**
     * The home item toggles the drawer; the `!!` throws if the drawer was never set up. Returning
     * false leaves the item unconsumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (mDrawerLayout?.isDrawerOpen(GravityCompat.START)!!)
                mDrawerLayout?.closeDrawer(GravityCompat.START)
            else
                mDrawerLayout?.openDrawer(GravityCompat.START)
        }

        return false
    }

    /**
     * highlightItemPos is passed to the new adapter; setDrawerAdapter calls this with 0.
     */
    fun updateAdapter(highlightItemPos: Int) {
        adapter = NavigationDrawerAdapter(items, highlightItemPos)
        findViewById<RecyclerView>(R.id.navigation_rv).adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun setDrawerAdapter() {
        findViewById<RecyclerView>(R.id.navigation_rv).addOnItemTouchListener(
            RecyclerTouchListener(
                getMContext(),
                object : ClickListener {
                    override fun onClick(view: View, position: Int) {
                        // Positions 0 to 2 need the nav host. The code takes the first fragment in
                        // the activity's manager, which must exist (first() throws on an empty
                        // list), and keeps the id of the last child of that NavHostFragment. If
                        // the cast fails or there are no children, idToolbar stays 0 and is still
                        // passed to findNavController.
                        val navHostFragment: List<Fragment> =
                            supportFragmentManager.fragments

                        var idToolbar: Int = 0
                        val frag = navHostFragment.first() as? NavHostFragment
                        if(frag!=null){
                            val fra = frag.childFragmentManager.fragments
                            for(f in fra){
                                idToolbar = f.id
                            }
                        }

                        // Rows 0 to 2 navigate in-app and then log. Rows 3 and 4 log first and
                        // then open a link in an external viewer.
                        when (position) {
                            0 -> {
                                findNavController(idToolbar).navigate(R.id.AcercaDe)
                                sendAnalytics(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_MENU_OPTION_ABOUT, FirebaseAnalyticsConstants.APP_MENU)
                            }
                            1 -> {
                                findNavController(idToolbar).navigate(R.id.DudasConsultas)
                                sendAnalytics(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_MENU_OPTION_QUERIES, FirebaseAnalyticsConstants.APP_MENU)
                            }
                            2 -> {
                                findNavController(idToolbar).navigate(R.id.ValorarApp)
                                sendAnalytics(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_MENU_OPTION_RATING, FirebaseAnalyticsConstants.APP_MENU)
                            }
                            3 -> {
                                sendAnalytics(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_MENU_OPTION_TERMS_AND_CONDS, FirebaseAnalyticsConstants.APP_MENU)
                                var intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/terminos-y-condiciones/"))
                                startActivity(intent)
                            }
                            4 -> {
                                sendAnalytics(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_MENU_OPTION_PRIVACY_POLICY, FirebaseAnalyticsConstants.APP_MENU)
                                var intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/politica-privacidad"))
                                startActivity(intent)
                            }
                        }
                        // Runs after every tap, including positions outside 0 to 4, and closes the
                        // drawer 200 ms later.
                        Handler().postDelayed({
                            mDrawerLayout?.closeDrawer(GravityCompat.START)
                        }, 200)
                    }
                }
            )
        )
        // Shows the menu with row 0 highlighted when the drawer is first set up.
        updateAdapter(0)
    }

    /**
     * If mDrawerLayout is null the drawer check is skipped; any exception thrown here
     * ends the activity.
     */
    override fun onBackPressed() {
        try {
            if (mDrawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
                mDrawerLayout?.closeDrawer(GravityCompat.START)
            } else if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
            finish()
        }
    }

    /**
     * The default delegate is wrapped once and the same wrapper is returned on every later call,
     * so AppCompat always works with one delegate.
     */
    override fun getDelegate(): AppCompatDelegate {
        if (baseContextWrappingDelegate == null) {
            baseContextWrappingDelegate = BaseContextWrappingDelegate(super.getDelegate())
        }
        return baseContextWrappingDelegate!!
    }


    /**
     * Returns the context from the superclass unchanged.
     */
    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        val context = super.createConfigurationContext(overrideConfiguration)

        return context
    }

    /** Send Analytics and set params. **/
    private fun sendAnalytics(eventType: FirebaseAnalyticsConstants.EVENT_TYPE, params: String) {
        // The screen label is the same fixed text for every subclass. Default params are set
        // before the event is sent.
        FirebaseAnalyticsSender.setDefaultParams("MainActivity - DrawerLayout", params)
        FirebaseAnalyticsSender.sendAnalyticsEvent(eventType.type)
    }
}
