/*
 * Shows the device's contacts in a searchable list and lets the user pick one to become a
 * favorite. onCreate wires the presenter and requests the contacts, and the onGotDeviceContactList
 * callback fills two lists: contactModelList keeps every contact, and contactModelListQuery holds
 * the filtered subset the adapter displays. Each keystroke in the toolbar SearchView goes through
 * QueryTextListener to onNewQuery, which refilters that subset in place and notifies the adapter.
 * Tapping a contact asks the presenter to add it, and the addFavoriteContact callback opens the
 * favorite configuration screen, sets a result and finishes.
 */
package com.veldato.views.fragment.hangup

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldato.R
import com.veldato.databinding.ActivityAddFavoriteContactBinding
import com.veldato.logic.businessobjects.models.AutoHangUpConfigModel
import com.veldato.logic.businessobjects.models.ContactModel
import com.veldato.logic.businessobjects.models.FavoriteContactModel
import com.veldato.logic.utils.CrashReportsMethods
import com.veldato.navigation.Navigator
import com.veldato.views.adapter.DeviceContactsAdapter
import com.veldato.views.custombehavior.ToolbarHelper
import com.veldato.views.fragment.hangup.interfaces.HangupRecallContract
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Locale

class AddFavoriteContactActivity : AppCompatActivity(), DeviceContactsAdapter.DeviceContactAdapterListener, HangupRecallContract.View {

    private lateinit var binding: ActivityAddFavoriteContactBinding
    private lateinit var context: Context
    private lateinit var presenter: HangupRecallContract.Presenter
    private lateinit var queryTextListener: QueryTextListener
    private lateinit var searchManager: SearchManager
    /**
     * Stays null until onCreateOptionsMenu finds the action_search item, so every search helper
     * checks it or runs after that point.
     */
    private var searchView: SearchView? = null
    /**
     * Lowercased text of the current search, read with !! by QueryContactPerNameOrPhone.
     */
    private var queryFavoriteContact: String? = null

    /**
     * Unfiltered contacts from the presenter, the source for every search.
     */
    private lateinit var contactModelList: MutableList<ContactModel>
    /**
     * The adapter is built with this exact list, so it must be cleared and refilled in place,
     * never reassigned, or the RecyclerView would keep showing the old instance.
     */
    private lateinit var contactModelListQuery: MutableList<ContactModel>

    private lateinit var deviceContactsAdapter: DeviceContactsAdapter

    //region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddFavoriteContactBinding.inflate(layoutInflater)
        setContentView(binding.root)


        context = this
        presenter = HangupRecallPresenter.getInstance(this, context)
        queryTextListener = QueryTextListener(this)
        // Both lists must exist before setupRecyclerView, which hands contactModelListQuery to the
        // adapter.
        contactModelList = ArrayList()
        contactModelListQuery = ArrayList()

        searchManager = getSystemService(SEARCH_SERVICE) as SearchManager

        // Views are built before data is requested, so deviceContactsAdapter is initialised when
        // setupViewListData uses it.
        loadViews()
        loadViewData()
    }

    private fun loadViews() {
        setupToolbar()
        setupRecyclerView()
    }

    private fun setupToolbar() {
        ToolbarHelper.setupNavigationActionBar(this, binding.toolbar, getString(R.string.add_favorite_title))

        binding.tvToolbarSubtitle.setText(R.string.add_favorite_subtitle)
    }

    private fun setupRecyclerView() {
        binding.rvDeviceContacts.layoutManager = LinearLayoutManager(context)
        binding.rvDeviceContacts.setHasFixedSize(true)
        deviceContactsAdapter = DeviceContactsAdapter(contactModelListQuery, this, true)
        binding.rvDeviceContacts.adapter = deviceContactsAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_auto_hang_up, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // If the menu has no action_search item, searchView stays null and search is never
        // configured.
        if (searchItem != null) {
            searchView = searchItem.actionView as SearchView
            setupSearchInterface()
        }
        return super.onCreateOptionsMenu(menu)
    }

    private fun loadViewData() {
        // The loading view stays visible until onGotDeviceContactList hides it.
        setLoadingVisible(true)
        presenter.getDeviceContactList()
    }

    private fun setupViewListData(updatedDeviceContacts: List<ContactModel>) {
        // Both lists get the same contents, so any active filter is dropped after a reload.
        contactModelList.clear()
        contactModelListQuery.clear()
        contactModelList.addAll(updatedDeviceContacts)
        contactModelListQuery.addAll(updatedDeviceContacts)
        deviceContactsAdapter.notifyDataSetChanged()
    }

    /**
     * False sets GONE rather than INVISIBLE, so the hidden view takes no layout space. Visibility
     * is only written when it differs from the current value.
     */
    private fun setEmptyListMessageVisible(visible: Boolean) {
        if (visible) {
            if (binding.llEmptyView.visibility != View.VISIBLE) binding.llEmptyView.visibility =
                View.VISIBLE
        } else {
            if (!visible) {
                if (binding.llEmptyView.visibility != View.GONE) binding.llEmptyView.visibility =
                    View.GONE
            }
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            if (binding.llLoading.visibility != View.VISIBLE) binding.llLoading.visibility =
                View.VISIBLE
        } else {
            if (!visible) {
                if (binding.llLoading.visibility != View.GONE) binding.llLoading.visibility =
                    View.GONE
            }
        }
    }

    /**
     * The list container and the contacts card are always shown or hidden together.
     */
    private fun setContactListVisible(visible: Boolean) {
        if (visible) {
            if (binding.llList.visibility != View.VISIBLE) binding.llList.visibility =
                View.VISIBLE
        } else {
            if (!visible) {
                if (binding.llList.visibility != View.GONE) binding.llList.visibility =
                    View.GONE
            }
        }
        if (visible) {
            if (binding.cvContacts.visibility != View.VISIBLE) binding.cvContacts.visibility =
                View.VISIBLE
        } else {
            if (!visible) {
                if (binding.cvContacts.visibility != View.GONE) binding.cvContacts.visibility =
                    View.GONE
            }
        }
    }

    override fun onItemClick(contactModel: ContactModel) {
        // A contact with an empty name or phone is not added. The user only sees a failure toast.
        if (contactModel.name != "" && contactModel.phone != "") {
            CrashReportsMethods.sendEvent(
                context, this::class.java.simpleName, "Favorite contact added",
                "onItemClick(contactModel: ContactModel)"
            )
            // The outcome arrives through the addFavoriteContact(FavoriteContactModel) callback
            // below.
            presenter.addFavoriteContact(contactModel.name, contactModel.phone)
        } else Toast.makeText(context, R.string.add_favorite_contact_add_failure, Toast.LENGTH_SHORT).show()
    }

    private fun onDeviceContactListAvailable(contactModels: List<ContactModel>) {
        setContactListVisible(true)
        setLoadingVisible(false)
        setEmptyListMessageVisible(false)
        setupViewListData(contactModels)
    }

    /**
     * Also used for an empty contact list, so "no contacts" and a failed load show the same empty
     * message.
     */
    private fun onGetDeviceContactFailure() {
        setLoadingVisible(false)
        setContactListVisible(false)
        setEmptyListMessageVisible(true)
    }


    //endregion

    //region search functionality

    private fun onNewQuery(query: String) {
        if (query != "") {
            // Lowercased with the same locale that QueryContactPerNameOrPhone uses on names and
            // phones, so matching ignores case. For example, "ANA" matches "Ana María". This must be set
            // before searchContactByNameOrPhone runs, because the matcher reads it with !!.
            queryFavoriteContact = query.lowercase(Locale.getDefault())
            searchContactByNameOrPhone()
        } else {
            // An empty query, such as a cleared search field, restores the full list.
            contactModelListQuery.clear()
            contactModelListQuery.addAll(contactModelList)
            deviceContactsAdapter.notifyDataSetChanged()
        }
    }

    private fun searchContactByNameOrPhone() {
        // Filters the full list rather than the current results, so deleting characters widens the
        // results again. For example, "ana" narrows to matches for "ana", and going back to "an"
        // brings back every contact containing "an".
        val filter = findAll(contactModelList, QueryContactPerNameOrPhone())
        contactModelListQuery.clear()
        contactModelListQuery.addAll(filter)
        deviceContactsAdapter.notifyDataSetChanged()
    }

    override fun addFavoriteContact(favoriteContactModel: FavoriteContactModel) {
        // Opens the configuration screen for the new favorite, then closes this screen with result
        // code 3412. Pressing back from the configuration screen therefore does not return here.
        Navigator.navigateToAutoHangUpFavoriteConfig(context, favoriteContactModel)
        setResult(3412, Intent())
        finish()
    }

    //endregion

    //region presenter methods
    override fun onGotDeviceContactList(contactModels: List<ContactModel>) {
        // An empty list takes the failure path, which hides the list and shows the empty message.
        if (contactModels.isEmpty()) {
            onGetDeviceContactFailure()
        } else {
            onDeviceContactListAvailable(contactModels)
        }
    }


    /**
     * No-op required by HangupRecallContract.View, because this screen only adds favorites.
     */
    override fun editFavoriteContact(done: Boolean) {}

    //endregion

    //region search interface
    private fun setupSearchInterface() {
        // Only called from onCreateOptionsMenu after searchView has been assigned.
        searchView!!.queryHint = getString(R.string.auto_hang_up_search_hint)
        searchView!!.setIconifiedByDefault(true)
        // The Done key triggers onQueryTextSubmit, which only hides the keyboard, because
        // filtering already happens on every text change.
        searchView!!.imeOptions = EditorInfo.IME_ACTION_DONE
        searchView!!.setOnQueryTextListener(queryTextListener)
        // Links the SearchView to this activity's searchable configuration from SearchManager.
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        closeSoftKeyboard()
    }

    private fun closeSoftKeyboard() {
        //Hide keyboard
        if (searchView != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(searchView!!.windowToken, 0)
        }
    }

    private fun searchContactsOrFavorites(query: String?) {
        // The only caller, onQueryTextChange, passes a non-null String.
        onNewQuery(query!!)
    }
    //endregion

    override fun setGeneralConfiguration(hangupConfigModel: AutoHangUpConfigModel) {}

    //region inner classes

    private class QueryTextListener(activity: AddFavoriteContactActivity) :
        SearchView.OnQueryTextListener {

        /**
         * Held weakly so the listener does not keep the activity alive. Once the activity is
         * collected, text changes are ignored and reported as unhandled.
         */
        private val mAddFavoriteContactActivity: WeakReference<AddFavoriteContactActivity> =
            WeakReference(activity)

        override fun onQueryTextSubmit(query: String): Boolean {
            val activity = mAddFavoriteContactActivity.get()
            activity!!.closeSoftKeyboard()
            // Returning true marks the submit as handled, so the SearchView does not perform its
            // default search action.
            return true
        }

        override fun onQueryTextChange(newTextInQuery: String): Boolean {
            // Each text change refilters the list immediately, without waiting for submit.
            return notifyNewQuery(newTextInQuery)
        }

        private fun notifyNewQuery(query: String?): Boolean {
            val activity = mAddFavoriteContactActivity.get()
            if (activity != null) {
                activity.searchContactsOrFavorites(query)
                return true
            } else {
                return false
            }
        }
    }

    companion object {
        /**
         * Returns a new LinkedList of the elements that match, in their original order. An empty
         * collection gives an empty result, and a null collection throws.
         */
        private fun <T> findAll(coll: Collection<T>?, chk: Query<T>): Collection<T> {
            val l = LinkedList<T>()
            for (t in coll!!) if (chk.customQuery(t)) l.add(t)
            return l
        }
    }

    /**
     * Single-method predicate used by findAll to decide which elements to keep.
     */
    interface Query<T> {
        fun customQuery(obj: T): Boolean
    }

    // Matches contacts whose name or phone contains the current lowercase query
    inner class QueryContactPerNameOrPhone : Query<ContactModel> {
        /**
         * This is an inner class so it can read the activity's queryFavoriteContact. For example,
         * with query "55", a contact with phone "555-0100" matches even if its name does not.
         */
        override fun customQuery(obj: ContactModel): Boolean {
            return (obj.name.lowercase(Locale.getDefault()).contains(queryFavoriteContact!!)
                    || obj.phone.lowercase(Locale.getDefault()).contains(queryFavoriteContact!!))
        }
    }

    //endregion
}
