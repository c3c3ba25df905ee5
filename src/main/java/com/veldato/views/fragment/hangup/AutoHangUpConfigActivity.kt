/*
 * Edits the notification setting and time for automatic hang-up, either globally or for one
 * favorite contact, depending on the launching intent. onCreate reads the mode and model from the
 * extras, copies their notification fields into notificationEnabled and notificationTime, and
 * shows them in the switch and the minute and second fields. The action button reads the screen
 * back into those two fields and sends them to the presenter. The presenter then calls back
 * setGeneralConfiguration or editFavoriteContact, which set a result and finish the screen.
 */
package com.veldato.views.fragment.hangup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import com.veldato.R
import com.veldato.databinding.ActivityAutoHangUpConfigBinding
import com.veldato.logic.businessobjects.models.AutoHangUpConfigModel
import com.veldato.logic.businessobjects.models.ContactModel
import com.veldato.logic.businessobjects.models.FavoriteContactModel
import com.veldato.views.custombehavior.FabHelper
import com.veldato.views.custombehavior.ToolbarHelper
import com.veldato.views.fragment.hangup.interfaces.HangupRecallContract

class AutoHangUpConfigActivity : AppCompatActivity(), HangupRecallContract.View {

    //region Properties
    private lateinit var binding: ActivityAutoHangUpConfigBinding
    private lateinit var context: Context
    private lateinit var presenter: HangupRecallContract.Presenter
    /**
     * Stays false when the intent has no extras, so the screen then behaves as favorite-contact
     * mode.
     */
    private var isGlobalConfig: Boolean = false
    /**
     * Only one of this and autoHangUpConfigModel is read from the extras, depending on
     * isGlobalConfig.
     */
    private var favoriteContactModel: FavoriteContactModel? = null
    private var autoHangUpConfigModel: AutoHangUpConfigModel? = null
    private var notificationEnabled: Boolean = false
    /**
     * Total time in seconds. It is shown split into minutes and seconds and rebuilt as minutes *
     * 60 + seconds when saving.
     */
    private var notificationTime: Long = 0L
    //endregion

    //region Onstart
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAutoHangUpConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.context = this
        this.presenter = HangupRecallPresenter.getInstance(this, context)
        // Must run before loadViews and loadData, because the toolbar subtitle and the loaded
        // values depend on isGlobalConfig and on the model taken from the extras.
        loadViewParams()
        loadViews()
        loadData()
        loadInitialAnimations()
    }

    private fun loadViews() {
        setupToolbar()
        loadListeners()
    }

    private fun loadInitialAnimations() {
        revealViewsAnimations()
    }

    private fun revealViewsAnimations() {
        if (this.isFinishing.not()) {
            binding.scrollView.visibility = View.VISIBLE
            FabHelper.showFab(binding.fabAction)
        }
    }

    private fun setupToolbar() {
        // The subtitle is a fixed string in global mode, the contact's name in favorite mode, and
        // empty when no contact model was passed.
        val subtitle: String = if (isGlobalConfig) {
            getString(R.string.auto_hang_up_global_subtitle)
        } else {
            if (favoriteContactModel != null)
                favoriteContactModel!!.name
            else ""
        }
        val title: String = getString(R.string.auto_hang_up_config_title)
        ToolbarHelper.setupNavigationActionBar(this, binding.toolbar, title)
        binding.tvToolbarSubtitle.text = subtitle
    }

    private fun loadViewParams() {
        // With no extras, both models stay null, and the loaders leave notificationEnabled false
        // and notificationTime at 0.
        intent.extras?.let { extras ->
            isGlobalConfig = extras.getBoolean(IS_GLOBAL_CONFIG)
            if (isGlobalConfig.not())
                favoriteContactModel = extras.getParcelable(FAVORITE_CONTACT_CONFIG_MODEL)
            else
                autoHangUpConfigModel = extras.getParcelable(GLOBAL_HANGUP_CONFIG_MODEL)
        }
    }

    private fun loadData() {
        if (isGlobalConfig.not())
            loadFavoriteContactConfig()
        else
            loadGlobalConfig()

        // The explicit call below is still needed. A checked-change listener fires only when the
        // state changes, so setting false on an unchecked switch would not apply the hidden state
        // on its own.
        binding.swNotification.isChecked = notificationEnabled
        setNotificationViewsVisible(notificationEnabled)
    }

    private fun loadFavoriteContactConfig() {
        favoriteContactModel?.let {
            notificationEnabled = it.isNotification
            notificationTime = it.notificationTimeValue
        }
    }

    private fun loadGlobalConfig() {
        autoHangUpConfigModel?.let {
            notificationEnabled = it.isNotification
            notificationTime = it.notificationTimeValue
        }
    }
    //endregion

    //region Listeners
    private fun loadListeners() {
        loadNotificationListeners()
        binding.fabAction.setOnClickListener{ checkAndSaveValues() }
    }

    private fun loadNotificationListeners() {
        // Turning the switch on refills the fields from the stored notificationTime, not from
        // earlier edits on screen.
        binding.swNotification.setOnCheckedChangeListener { _, isChecked -> setNotificationViewsVisible(isChecked) }
        binding.sbNotificationMinutes.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Setting progress from code also calls this when the value changes, so the text is
            // rewritten to match the bar.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.etNotificationMinutes.setText(progress.toString())
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.sbNotificationSeconds.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.etNotificationSeconds.setText(progress.toString())
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun setNotificationViewsVisible(enabled: Boolean) {
        if (enabled) {
            setNotificationTimeValues()
            binding.llNotificationValues.visibility = View.VISIBLE
        } else {
            binding.llNotificationValues.visibility = View.GONE
        }
    }

    private fun setNotificationTimeValues() {
        // Example: 125 seconds gives 2 minutes and 5 seconds.
        val minutes: Long = notificationTime / 60
        val seconds: Long = notificationTime % 60
        binding.etNotificationMinutes.setText(minutes.toString())
        // Minutes outside 1..59 move the bar to 0 when minutes are zero or less, and to 60 when
        // above; the text keeps the computed number.
        if (minutes in (1L..59))
            binding.sbNotificationMinutes.progress = minutes.toInt()
        else {
            if (minutes <= 0L)
                binding.sbNotificationMinutes.progress = 0
            else
                binding.sbNotificationMinutes.progress = 60
        }
        binding.etNotificationSeconds.setText(seconds.toString())
        // A negative notificationTime gives a negative remainder in Kotlin, which the else branch
        // clamps to 0.
        if (seconds in (0L..59))
            binding.sbNotificationSeconds.progress = seconds.toInt()
        else {
            if (seconds < 0L)
                binding.sbNotificationSeconds.progress = 0
            else
                binding.sbNotificationSeconds.progress = 59
        }
    }
    //endregion

    //region Options
    private fun checkAndSaveValues() {
        loadValuesFromUI()
        saveConfigurationAndExit()
    }

    private fun loadValuesFromUI() {
        notificationEnabled = binding.swNotification.isChecked
        if (notificationEnabled) {
            var time: Long = 0L
            try {
                // An empty or non-numeric minutes field counts as 0 minutes.
                time = binding.etNotificationMinutes.text.toString().toInt() * 60L
            } catch (e: NumberFormatException) {}
            notificationTime = time
            try {
                // Example: "2" and "5" give 125 seconds; a non-numeric seconds field leaves only
                // the minutes part.
                notificationTime += binding.etNotificationSeconds.text.toString().toInt()
            } catch (e: NumberFormatException) {}
        } else
            notificationTime = 0L
    }

    private fun saveConfigurationAndExit() {
        // The screen closes only from the presenter callbacks, not here.
        if (isGlobalConfig)
            saveGlobalSettings()
        else
            saveFavoriteContactSettings()
    }

    private fun saveGlobalSettings() {
        presenter.setGeneralConfiguration(notificationTime, notificationEnabled)
    }

    private fun saveFavoriteContactSettings() {
        // With no contact model, nothing is saved and the screen stays open.
        favoriteContactModel?.let {
            // Changes the model taken from the extras in place before handing it to the presenter.
            it.isNotification = notificationEnabled
            it.notificationTimeValue = notificationTime
            presenter.editFavoriteContact(it)
        }
    }

    private fun onEditFavoriteContactSuccess() {
        // Result code 2341 marks a saved favorite contact and returns no extras.
        setResult(2341, Intent())
        finish()
    }
    //endregion

    //region Presenter callbacks
    override fun setGeneralConfiguration(hangupConfigModel: AutoHangUpConfigModel) {
        // Result code 1234 returns the updated global model under the same key used to pass it in.
        setResult(1234, Intent().putExtra(GLOBAL_HANGUP_CONFIG_MODEL, hangupConfigModel))
        finish()
    }

    override fun editFavoriteContact(done: Boolean) {
        // When done is false, the screen stays open with the edited values.
        if (done)
            onEditFavoriteContactSuccess()
    }

    /**
     * Part of the shared contract; this screen ignores these callbacks.
     */
    override fun addFavoriteContact(favoriteContactModel: FavoriteContactModel) {}
    override fun onGotDeviceContactList(contactModels: List<ContactModel>) {}
    //endregion

    companion object {
        /**
         * Extra keys read in loadViewParams; GLOBAL_HANGUP_CONFIG_MODEL is also used for the
         * returned result.
         */
        const val IS_GLOBAL_CONFIG: String = "auto_hang_up_is_global"
        const val GLOBAL_HANGUP_CONFIG_MODEL: String = "global_config_model"
        const val FAVORITE_CONTACT_CONFIG_MODEL: String = "favorite_config_model"
    }
}
