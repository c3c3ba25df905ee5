/*
 * Shows the saved favorite contacts in a two-column grid and forwards user actions to a presenter,
 * which answers through the FavoriteContactsContract.View callbacks. The presenter, the item list
 * and the adapter are created once in onCreate. Each reply from the presenter reaches
 * favoriteContactList, which refills the list and switches between the grid and the empty-message
 * card.
 */
package com.veldato.views.fragment.hangup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.veldato.R
import com.veldato.databinding.FragmentFavoriteContactsBinding
import com.veldato.logic.businessobjects.models.FavoriteContactModel
import com.veldato.logic.utils.CrashReportsMethods
import com.veldato.navigation.Navigator
import com.veldato.views.adapter.FavoriteContactsAdapter
import com.veldato.views.customviews.RecyclerViewFavoritesDecoration
import com.veldato.views.fragment.hangup.interfaces.FavoriteContactsContract
import com.veldato.views.fragment.main.MainActivity
import java.util.ArrayList

class FavoriteContactsFragment : Fragment(), FavoriteContactsAdapter.FavoriteContactAdapterListener,
    MainActivity.FabListener, FavoriteContactsContract.View {

    private lateinit var presenter: FavoriteContactsContract.Presenter

    private lateinit var binding: FragmentFavoriteContactsBinding

    private lateinit var favoriteContactsAdapter: FavoriteContactsAdapter

    /**
     * Backing list handed to the adapter in onCreate; it is cleared and refilled in place rather
     * than reassigned, so the adapter keeps the instance it was built with.
     */
    private lateinit var favoriteContactModelListQuery: MutableList<FavoriteContactModel>

    companion object {
        fun newInstance(): FavoriteContactsFragment {
            return FavoriteContactsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = FavoriteContactsPresenter.getInstance(this, requireContext())
        favoriteContactModelListQuery = ArrayList()
        favoriteContactsAdapter = FavoriteContactsAdapter(favoriteContactModelListQuery, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFavoriteContactsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // binding must be assigned before these calls, because loadViewData can reach
        // favoriteContactList synchronously through the presenter, and that method reads binding.
        loadViews()
        loadViewData()

        return root
    }

    private fun loadViews() {
        // Set adapter
        binding.rvFavoriteContacts.layoutManager = GridLayoutManager(context, 2)
        // The RecyclerView's own size does not depend on its contents, so item changes need not
        // relayout the RecyclerView itself.
        binding.rvFavoriteContacts.setHasFixedSize(true)
        // Set margins
        val favoritesPaddingTop =
            resources.getDimensionPixelSize(R.dimen.favorites_recyler_view_item_top_padding)
        binding.rvFavoriteContacts.addItemDecoration(
            RecyclerViewFavoritesDecoration(favoritesPaddingTop)
        )
        binding.rvFavoriteContacts.adapter = favoriteContactsAdapter
    }

    private fun loadViewData() {
        // Data is only fetched while nothing is held yet; when the view is rebuilt after the list
        // was filled, the existing items are shown without a new query.
        if (favoriteContactModelListQuery.isEmpty()) {
            setContactsViewsVisible(false)
            presenter.getFavoriteContactList()
        }
    }

    override fun onItemClick(favoriteContactModel: FavoriteContactModel) {
        CrashReportsMethods.sendEvent(
            context,
            javaClass.simpleName,
            "Calling favorite contact",
            "onItemClick(favoriteContactModel...)"
        )
        presenter.callDeviceContact(favoriteContactModel.phone)
    }

    override fun onFavoriteConfigClicked(
        favoriteContactModel: FavoriteContactModel,
        ivMore: ImageView
    ) {
        val menu = PopupMenu(requireContext(), ivMore)
        menu.inflate(R.menu.menu_favorite_settings)
        setFavoriteMenuListener(menu, favoriteContactModel)
        menu.show()
    }

    private fun setFavoriteMenuListener(
        popup: PopupMenu,
        favoriteContactModel: FavoriteContactModel
    ) {
        // The two handled items return true to mark the click consumed; any other id returns false
        // and is left unhandled.
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_favorite_config -> {
                    Navigator.navigateToAutoHangUpFavoriteConfig(requireContext(), favoriteContactModel)
                    true
                }
                R.id.action_favorite_delete -> {
                    presenter.deleteFavoriteContact(favoriteContactModel.phone)
                    true
                }
                else -> false
            }
        }
    }

    private fun setContactsViewsVisible(visible: Boolean) {
        // Visibility is only written when it differs from the current state; GONE is used so the
        // hidden grid takes no layout space.
        if (visible && binding.rvFavoriteContacts.visibility != View.VISIBLE) {
            binding.rvFavoriteContacts.visibility = View.VISIBLE
        }
        if (!visible && binding.rvFavoriteContacts.visibility != View.GONE) {
            binding.rvFavoriteContacts.visibility = View.GONE
        }
    }

    private fun setEmptyMessageViewsVisible(visible: Boolean) {
        if (visible && binding.cvEmptyFavorites.visibility != View.VISIBLE) {
            binding.cvEmptyFavorites.visibility = View.VISIBLE
        }
        if (!visible && binding.cvEmptyFavorites.visibility != View.GONE) {
            binding.cvEmptyFavorites.visibility = View.GONE
        }
    }

    override fun onFabClicked() {
        Navigator.navigateAddFavoriteContacts(requireContext())
    }

    override fun favoriteContactList(favoriteContactModels: List<FavoriteContactModel>) {
        if (favoriteContactModels.isEmpty()) {
            setEmptyMessageViewsVisible(true)
            setContactsViewsVisible(false)
            // The list is still cleared, so stale items from an earlier load leave the adapter.
            setupViewListData(favoriteContactModels)
        } else {
            setEmptyMessageViewsVisible(false)
            setContactsViewsVisible(true)
            setupViewListData(favoriteContactModels)
        }
    }

    private fun setupViewListData(favoriteContactModels: List<FavoriteContactModel>) {
        favoriteContactModelListQuery.clear()
        favoriteContactModelListQuery.addAll(favoriteContactModels)
        favoriteContactsAdapter.notifyDataSetChanged()
    }

    override fun deleteFavoriteContact(done: Boolean) {
        // On failure nothing changes and no message is shown, so the item stays listed.
        if (done) {
            presenter.getFavoriteContactList()
        }
    }

    override fun callDeviceContact(done: Boolean) {
        // A false result covers both a number rejected by the presenter's phone check and a failed
        // call attempt.
        if (!done) {
            Toast.makeText(context, R.string.auto_hang_up_call_failure, Toast.LENGTH_SHORT).show()
        }
    }

     /**
      * Needs an inflated view and a MainActivity host: before onCreateView binding throws, and the
      * cast throws for any other or missing activity. It reloads the list even when items are
      * already present.
      */
     fun refreshFragment() {
        binding.rvFavoriteContacts.scrollToPosition(0)
        (activity as MainActivity).setFabListener(this)
        presenter.getFavoriteContactList()
    }
}
