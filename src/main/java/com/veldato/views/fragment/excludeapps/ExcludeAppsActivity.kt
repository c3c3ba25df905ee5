/*
 * Screen that lists apps with checkboxes and saves the user's choices through the presenter.
 * onCreate builds the shared list, the adapter and the presenter, then asks the presenter for
 * apps. The presenter answers through listOfApps, which refills the list and sets which views are
 * visible. Checkbox callbacks write into that same list, and the save button hands it back to the
 * presenter, which calls onExcludedApps to close the screen.
 */
package com.veldato.views.fragment.excludeapps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.veldato.R
import com.veldato.databinding.ActivityExcludeAppListBinding
import com.veldato.logic.businessobjects.dtos.AppInfoDTO
import com.veldato.views.adapter.ExcludeAppDetailsAdapter
import com.veldato.views.custombehavior.ToolbarHelper
import com.veldato.views.fragment.excludeapps.interfaces.ExcludeAppsContract

class ExcludeAppsActivity : AppCompatActivity(), ExcludeAppDetailsAdapter.ExcludeAppListener,
    ExcludeAppsContract.View {
    private lateinit var binding: ActivityExcludeAppListBinding
    private lateinit var context: Context
    private lateinit var presenter: ExcludeAppsContract.Presenter
    private lateinit var excludeAppDetailsAdapter: ExcludeAppDetailsAdapter
    /**
     * One list instance is shared with the adapter and the save handler; it is refilled in place
     * and never reassigned after onCreate.
     */
    private lateinit var appInfoDTOS: MutableList<AppInfoDTO>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExcludeAppListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        presenter = ExcludeAppsPresenter(context, this)
        appInfoDTOS = ArrayList()
        // Order matters: loadViews must create the adapter before loadViewsData runs, because the
        // presenter shown calls listOfApps synchronously and refreshAdapter touches the lateinit
        // adapter.
        loadViews()
        loadViewsData()
        loadListeners()
    }

    private fun loadListeners() {
        binding.fabExcludeAppSave.setOnClickListener { presenter.excludeApps(appInfoDTOS) }
    }

    private fun loadViews() {
        excludeAppDetailsAdapter = ExcludeAppDetailsAdapter(context, appInfoDTOS, this)
        binding.rvAppList.layoutManager = LinearLayoutManager(context)
        binding.rvAppList.setHasFixedSize(true)
        binding.rvAppList.adapter = excludeAppDetailsAdapter
        ToolbarHelper.setupNavigationActionBar(
            this,
            binding.toolbar,
            this.getString(R.string.app_excluded_title)
        )
    }

    private fun loadViewsData() {
        presenter.getListOfApps()
    }

    private fun refreshAdapter() {
        binding.llLoading.visibility = View.GONE
        // An empty list hides the save button and the details card and shows the no-data text
        // instead.
        if (appInfoDTOS.isNotEmpty()) {
            binding.fabExcludeAppSave.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.GONE
            binding.cvDetails.visibility = View.VISIBLE
            excludeAppDetailsAdapter.notifyDataSetChanged()
        } else {
            binding.fabExcludeAppSave.visibility = View.GONE
            binding.cvDetails.visibility = View.GONE
            binding.tvNoData.visibility = View.VISIBLE
        }
    }

    override fun onAppChecked(appDataListModel: Int, checked: Boolean) {
        // The first argument is used as a position in appInfoDTOS; the checked flag is stored on
        // that entry and is only sent when save is pressed.
        appInfoDTOS[appDataListModel].checkApp = checked
    }

    override fun listOfApps(appInfoDTOS: List<AppInfoDTO>) {
        this.appInfoDTOS.clear()
        this.appInfoDTOS.addAll(appInfoDTOS)
        refreshAdapter()
    }

    override fun onExcludedApps() {
        Toast.makeText(context, R.string.app_excluded_success, Toast.LENGTH_SHORT).show()
        // Reports result code 1111 with an empty intent to the calling screen before closing.
        setResult(1111, Intent())
        finish()
    }
}
