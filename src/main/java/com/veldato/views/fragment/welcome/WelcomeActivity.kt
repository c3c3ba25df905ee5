/*
 * Runs the welcome screen: a four-page walkthrough in a pager with tabs, an underlined terms link
 * that opens a dialog, and a start button. onCreate inflates the binding and sets it as content,
 * then fills the pager, sets texts and wires listeners in that order, since each step needs the
 * views to exist. Pressing start checks the default locale's country against a fixed list; on a
 * match a consent dialog must be accepted before moving on, otherwise it moves on at once. Moving
 * on saves the current time as the install date, opens the configuration screen and finishes this
 * activity.
 */
package com.veldato.views.fragment.welcome

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.veldato.R
import com.veldato.databinding.ActivityWelcomeBinding
import com.veldato.databinding.DialogGprdBinding
import com.veldato.databinding.DialogTermsAndConditionsBinding
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.navigation.Navigator

import java.util.Locale

/**
 * Welcome screen with a walkthrough of the Application,
 * the terms and conditions and a button to start the Application.
 *
 * If the Locale country is inside the European Union
 * asks if the user agrees with the GDPR law first.
 */
class WelcomeActivity : AppCompatActivity() {

    /**
     * Holds this activity for the anonymous listeners that build dialogs and toasts; it is set in
     * onCreate, before any listener can fire.
     */
    private lateinit var context: Context
    private lateinit var binding: ActivityWelcomeBinding

    //<editor-fold desc="Lifecycle">

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root )

        context = this

        loadWalkThrough()
        loadViewsData()

        loadListeners()
    }

    //</editor-fold>

    //<editor-fold desc="View Methods">

    /**
     * Prepare WalkthroughActivity of the application
     */
    private fun loadWalkThrough() {
        // Pages appear in the order they are added, and the page numbers passed to create follow
        // that order, from 0 to 3.
        val adapter = ScreenSlidePagerAdapter(supportFragmentManager)

        // The first page has an empty header; its text joins the app name and the welcome message
        // with a space.
        adapter.addFragment(
            ScreenSlidePageFragment.create(
                0,
                "",
                getString(R.string.app_name) + " " + getString(R.string.walkthrough_welcome_message),
                R.drawable.ic_web
            )
        )
        adapter.addFragment(
            ScreenSlidePageFragment.create(
                1, getString(R.string.walkthrough_no_ads_message_title),
                getString(R.string.walkthrough_no_ads_message),
                R.drawable.walkthrough_noads
            )
        )
        adapter.addFragment(
            ScreenSlidePageFragment.create(
                2, getString(R.string.walkthrough_indicators_message_title),
                getString(R.string.walkthrough_indicators_message),
                R.drawable.walkthrough_alarms
            )
        )
        adapter.addFragment(
            ScreenSlidePageFragment.create(
                3,
                getString(R.string.walkthrough_apps_usage_message_title),
                getString(R.string.walkthrough_apps_usage_message),
                R.drawable.walkthrough_appsusage
            )
        )

        binding.vpWalkthrough.adapter = adapter
        // Linking the tab layout to the pager gives one tab per page, here four, and keeps the
        // selected tab in step with swipes.
        binding.tabLayout.setupWithViewPager(binding.vpWalkthrough)
    }

    /**
     * Load text's CustomTextView
     */
    private fun loadViewsData() {
        val content = SpannableString(getString(R.string.welcome_terms_condition_info))
        // The span runs from index 0 to the full length, so the whole link text is underlined.
        content.setSpan(UnderlineSpan(), 0, content.length, 0)

        binding.tvTermsConditions.text = content
        binding.tvWelcomeDescription.text =
            String.format(getString(R.string.welcome_description), getString(R.string.app_name))
    }

    /**
     * Load button's OnClickListeners
     */
    private fun loadListeners() {
        // The country check runs on every tap, so the choice follows the locale at the moment of
        // pressing, not at launch.
        binding.btStartApp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // If is inside of European Union ask
                // if the user agrees with the GDPR Law
                if (isInEuropeanUnion()) {
                    showGPRDDialog()
                } else {
                    goToConfiguration()
                }
            }
        })

        binding.tvTermsConditions.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A new dialog and binding are built on every tap, so each opening starts from
                // fresh views.
                val dialog = Dialog(context)

                val bindingDialogTermsAndConditions = DialogTermsAndConditionsBinding.inflate(layoutInflater)

                dialog.setContentView(bindingDialogTermsAndConditions.root)
                dialog.setTitle("")

                bindingDialogTermsAndConditions.tvTermsAndConditionsTitle.text = String.format(
                    Locale.getDefault(), getString(R.string.dialog_terms_and_conditions_title),
                    getString(R.string.app_name)
                )

                val description =
                    String.format(
                        Locale.getDefault(),
                        getString(R.string.dialog_terms_and_conditions_text),
                        getString(R.string.app_name)
                    )
                // Markup in the formatted resource string becomes styled text here, so the
                // resource text can carry HTML tags.
                val styledText = Html.fromHtml(description)
                bindingDialogTermsAndConditions.tvTermsAndConditionsDescription.text = styledText

                bindingDialogTermsAndConditions.btDialogOk.setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(v: View?) {
                        dialog.dismiss()
                    }
                })

                // The width is written back through window.attributes after show(), making the
                // dialog as wide as the screen rather than the theme's default.
                dialog.show()
                val window = dialog.window
                val layoutParams = window!!.attributes
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = layoutParams
            }

        })
    }

    //</editor-fold>

    //<editor-fold desc="Class Method">

    /**
     * Check if user live inside of European Union.
     *
     * @return true -> is inside
     *         false -> is not inside
     */
    private fun isInEuropeanUnion(): Boolean {
        val countries = listOf(
            "DE", "AT", "BE", "BG", "CY", "HR", "DK", "SK", "SI", "ES", "EE", "FI",
            "FR", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT",
            "GB", "CZ", "RO", "SE"
        )
        // Compares the two-letter country of the default Locale, taken from device settings and
        // not from location: fr_FR gives FR and matches, en_US gives US and does not, and a locale
        // with no country never matches.
        return countries.contains(Locale.getDefault().country)
    }

    /**
     * Show a dialog asking the user if he agrees with the GDPR terms
     */
    private fun showGPRDDialog() {
        // Same dialog setup as the terms dialog, but here the buttons decide whether the app moves
        // on.
        val dialog = Dialog(context)

        val binding = DialogGprdBinding.inflate(layoutInflater)

        dialog.setContentView(binding.root)
        dialog.setTitle("")

        binding.tvGprdTitle.text = getString(R.string.dialog_gprd_title)

        val description = String.format(
            Locale.getDefault(),
            getString(R.string.dialog_gprd_text),
            getString(R.string.app_name)
        )
        val styledText = Html.fromHtml(description)
        binding.tvGprdDescription.text = styledText

        // Only accepting continues; the dialog is dismissed before navigation, and
        // goToConfiguration then finishes the activity.
        binding.btDialogOk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()

                goToConfiguration()
            }
        })

        // Declining shows a toast and closes the dialog but stays on this screen, so pressing
        // start again shows the dialog again.
        binding.btDialogCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Toast.makeText(context, R.string.welcome_gprd_deny, Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            }
        })

        dialog.show()
        val window = dialog.window
        val layoutParams = window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
    }

    /**
     * Go to Configuration activity
     */
    private fun goToConfiguration() {
        // Save the Application Install Date
        DataPreferencesHelper.setInstallDate(context, System.currentTimeMillis())

        // Go to Configuration Activity
        Navigator.navigateToConfiguration(context)
        // The install date is overwritten each time this runs. finish() takes the welcome screen
        // off the back stack, so pressing back from configuration does not return here.
        finish()
    }

    //</editor-fold>
}
