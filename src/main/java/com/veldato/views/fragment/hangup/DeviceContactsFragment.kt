/*
 * Shows the device's contacts and the global auto hang-up notification setting, and hands all
 * loading, syncing, resetting and calling to a presenter that answers through the View contract
 * callbacks. onCreateView builds the binding, presenter and adapter, shows the loading indicator
 * and asks for the list. The presenter's replies refill contactModelList, which the adapter
 * displays, and store globalConfig. A popup menu starts a sync, a reset or navigation to the
 * global config screen. Once refreshFragment runs, MainActivity's floating button is routed here.
 */
package com.veldato.views.fragment.hangup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldato.R
import com.veldato.databinding.FragmentDeviceContactsBinding
import com.veldato.logic.businessobjects.models.AutoHangUpConfigModel
import com.veldato.logic.businessobjects.models.ContactModel
import com.veldato.logic.utils.CrashReportsMethods
import com.veldato.navigation.Navigator
import com.veldato.views.adapter.DeviceContactsAdapter
import com.veldato.views.fragment.hangup.interfaces.DeviceContactsContract
import com.veldato.views.fragment.main.MainActivity

class DeviceContactsFragment : Fragment(), DeviceContactsAdapter.DeviceContactAdapterListener,
    MainActivity.FabListener, DeviceContactsContract.View {

    companion object {
        fun newInstance() = DeviceContactsFragment()
    }

    private lateinit var binding: FragmentDeviceContactsBinding
    private lateinit var deviceContactsAdapter: DeviceContactsAdapter

    /**
     * Passed to the adapter at construction and afterwards only cleared and refilled, never
     * reassigned.
     */
    private val contactModelList = mutableListOf<ContactModel>()

    /**
     * Stays null until the presenter delivers a configuration, and the menu's edit action does
     * nothing while it is null.
     */
    private var globalConfig: AutoHangUpConfigModel? = null

    private lateinit var presenter: DeviceContactsContract.Presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDeviceContactsBinding.inflate(inflater, container, false)
        val view = binding.root

        // The presenter must exist before loadViewData, which calls it right away.
        presenter = DeviceContactsPresenter.getInstance(this, requireContext())

        // Must be created before loadViews attaches it to the RecyclerView.
        deviceContactsAdapter = DeviceContactsAdapter(contactModelList, this, false)

        loadViews()
        loadViewData()

        return view
    }

    private fun loadViews() {
        binding.rvDeviceContacts.layoutManager = LinearLayoutManager(context)
        binding.rvDeviceContacts.setHasFixedSize(true)
        binding.rvDeviceContacts.adapter = deviceContactsAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadListeners()
    }

    private fun loadViewData() {
        // The list stays hidden behind the loading indicator until one of the presenter callbacks
        // resolves it.
        setContactListVisible(false)
        setLoadingVisible(true)

        presenter.getDeviceContactList()
    }

    private fun onDeviceContactListAvailable(updatedDeviceContacts: List<ContactModel>) {
        setupViewListData(updatedDeviceContacts)
        setLoadingVisible(false)
        setContactListVisible(true)
    }

    private fun onGlobalConfigurationAvailable(updatedGlobalConfig: AutoHangUpConfigModel) {
        this.globalConfig = updatedGlobalConfig
        setupViewConfigurationData()
    }

    private fun onLoadViewDataFailed() {
        setLoadingVisible(false)
        setContactListVisible(false)
    }

    /**
     * Dereferences globalConfig with !!, so it must only run after the field is assigned, as
     * onGlobalConfigurationAvailable does.
     */
    private fun setupViewConfigurationData() {
        if (globalConfig!!.isNotification) {
            binding.ivNotification.setImageResource(R.drawable.ic_notifications)
            binding.tvNotificationTime.text = globalConfig!!.notificationTime
        } else {
            binding.ivNotification.setImageResource(R.drawable.ic_notifications_off)
            binding.tvNotificationTime.setText(R.string.no)
        }
    }

    /**
     * Replaces the whole list and redraws every row, so an empty input leaves the adapter empty.
     */
    private fun setupViewListData(updatedDeviceContacts: List<ContactModel>) {
        this.contactModelList.clear()
        contactModelList.addAll(updatedDeviceContacts)
        deviceContactsAdapter.notifyDataSetChanged()
    }

    private fun loadListeners() {
        binding.ivConfigurationMenu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showDeviceContactsConfigurations()
            }
        })
        // The header card opens the same menu as the menu icon.
        binding.cvHeaderContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showDeviceContactsConfigurations()
            }
        })
    }

    /**
     * Writes the visibility only when it differs, so repeated calls with the same flag change
     * nothing.
     */
    private fun setLoadingVisible(visible: Boolean) {
        if (visible && binding.llLoading.visibility != View.VISIBLE) {
            binding.llLoading.visibility = View.VISIBLE
        } else if (!visible && binding.llLoading.visibility != View.GONE) {
            binding.llLoading.visibility = View.GONE
        }
    }

    private fun setContactListVisible(visible: Boolean) {
        if (visible && binding.cvContacts.visibility != View.VISIBLE) {
            binding.cvContacts.visibility = View.VISIBLE
        } else if (!visible && binding.cvContacts.visibility != View.GONE) {
            binding.cvContacts.visibility = View.GONE
        }
    }

    private fun showDeviceContactsConfigurations() {
        val context = requireContext()
        // Anchored to llCustomConfigurations; handled items return true and unknown ids return
        // false.
        val deviceContactsMenu = PopupMenu(context, binding.llCustomConfigurations).apply {
            inflate(R.menu.menu_device_contacts)

            setOnMenuItemClickListener { menuItem ->
                return@setOnMenuItemClickListener when (menuItem.itemId) {
                    R.id.action_sync_contacts -> {
                        syncDeviceContacts()
                        true
                    }
                    R.id.action_disable_all -> {
                        disableAllGlobalConfigurations()
                        true
                    }
                    R.id.action_edit_general_configuration -> {
                        // Navigates only when a configuration has already arrived.
                        globalConfig?.let { Navigator.navigateToAutoHangUpGlobalConfig(context, it) }
                        true
                    }
                    else -> false
                }
            }
            show()
        }
    }

    /**
     * Shows the loading state, and the refreshed list comes back through onSyncDeviceContacts.
     */
    private fun syncDeviceContacts() {
        setContactListVisible(false)
        setLoadingVisible(true)
        presenter.syncDeviceContacts()
    }

    private fun disableAllGlobalConfigurations() {
        presenter.resetGeneralConfiguration()
    }

    /**
     * Called by the host: scrolls to the top, registers this fragment for FAB clicks and reloads
     * without showing the loading indicator. It requires attachment to a MainActivity, otherwise
     * the cast throws.
     */
    fun refreshFragment() {
        binding.rvDeviceContacts.scrollToPosition(0)
        (activity as MainActivity).setFabListener(this)

        presenter.getDeviceContactList()
    }

    /**
     * Logs an event, then asks the presenter to dial the contact's phone, and the outcome comes
     * back through callDeviceContact.
     */
    override fun onItemClick(deviceContact: ContactModel) {
        CrashReportsMethods.sendEvent(context, javaClass.simpleName,
            "Calling contact", "onItemClick(deviceContact: ContactModel)")
        presenter.callDeviceContact(deviceContact.phone)
    }

    override fun onFabClicked() {
        presenter.callWithDialer()
    }

    /**
     * An empty list is handled like a failure, with both loading and list hidden. The config is
     * still applied either way, so with zero contacts and notifications on, the list is hidden but
     * the bell icon and time are shown.
     */
    override fun onGotDeviceContactList(hangupConfigModel: AutoHangUpConfigModel,
                                        contactModels: List<ContactModel>) {
        if (contactModels.isNotEmpty()) {
            onDeviceContactListAvailable(contactModels)
        } else {
            onLoadViewDataFailed()
        }
        onGlobalConfigurationAvailable(hangupConfigModel)
    }

    override fun setGeneralConfiguration(hangupConfigModel: AutoHangUpConfigModel) {
        onGlobalConfigurationAvailable(hangupConfigModel)
    }

    /**
     * Only failure gives feedback, as a short toast, and success is silent.
     */
    override fun callDeviceContact(done: Boolean) {
        if (!done) {
            Toast.makeText(context, R.string.auto_hang_up_call_failure, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Unlike onGotDeviceContactList, an empty result here leaves a visible empty list instead of
     * hiding it.
     */
    override fun onSyncDeviceContacts(contactModels: List<ContactModel>) {
        onDeviceContactListAvailable(contactModels)
    }

    /**
     * Same failure toast as callDeviceContact, for the dialer path started from the FAB.
     */
    override fun callWithDialer(done: Boolean) {
        if (!done) {
            Toast.makeText(context, R.string.auto_hang_up_call_failure, Toast.LENGTH_SHORT).show()
        }
    }
}
