package com.veldato.views.fragment.consumptiondetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.veldato.databinding.FragmentConsumptionsDetailsListBinding
import com.veldato.logic.businessobjects.models.ConsumptionDetailModel
import com.veldato.utils.ranges.DateRange
import com.veldato.views.adapter.ConsumptionsDetailsAdapter
import com.veldato.views.adapter.ConsumptionsDetailsAdapterFactory
import com.veldato.views.fragment.consumptiondetails.interfaces.ConsumptionDetailsListContract

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment with the consumptions details list
 *
 * @see Fragment
 */
class ConsumptionDetailsListFragment : Fragment() {
    // Properties
    private val detailModelList: MutableList<ConsumptionDetailModel> = arrayListOf()
    /**
     * Used only when the fragment is built without arguments. A present Bundle can still yield
     * null here, and refreshData dereferences it with !!.
     */
    private var range: DateRange? = DateRange(0, 0)
    private var consumptionsTypes: MutableList<Int>? = arrayListOf()
    /**
     * getInt returns 0 for a missing key, which matches no branch in refreshData and leaves the
     * list empty.
     */
    private var detailsService = 1

    private lateinit var presenter: ConsumptionDetailsListContract.Presenter
    private lateinit var consumptionsDetailsAdapter: ConsumptionsDetailsAdapter

    // Layout components
    private lateinit var binding: FragmentConsumptionsDetailsListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = ConsumptionDetailsListPresenter.getInstance()
        // newInstance always writes all three keys, so each of these reads finds its value.
        arguments?.let {
            range = it.getParcelable(ARG_DETAILS_DATE_RANGE)
            consumptionsTypes = it.getIntegerArrayList(ARG_CONSUMPTIONS_TYPES)
            detailsService = it.getInt(ARG_DETAILS_SERVICE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentConsumptionsDetailsListBinding.inflate(inflater, container, false)
        val view = binding.root

        // The adapter holds detailModelList itself, so loadData refills that same list rather
        // than replacing it. A null from the factory for this service throws here.
        consumptionsDetailsAdapter =
            ConsumptionsDetailsAdapterFactory().getInstanceByService(
                context,
                detailModelList,
                detailsService,
            )!!

        // The adapter must exist before loadViews attaches it, and the view before loadData shows
        // the loading indicator.
        loadViews()
        loadData()

        return view
    }

    private fun loadViews() {
        binding.rvDetailList.layoutManager = LinearLayoutManager(context)
        binding.rvDetailList.setHasFixedSize(true)
        binding.rvDetailList.adapter = consumptionsDetailsAdapter
    }

    private fun loadData() {
        // Views change on Main, the presenter query runs on IO, and the list the adapter reads is
        // refilled back on Main once withContext returns.
        GlobalScope.launch(Dispatchers.Main) {
            // Triggers update of information
            binding.llLoading.visibility = View.VISIBLE
            val newItems = withContext(Dispatchers.IO) {
                refreshData()
            }
            detailModelList.clear()
            detailModelList.addAll(newItems)
            refreshAdapter()
        }
    }

    private fun refreshData(): List<ConsumptionDetailModel> {
        // Results are gathered apart first, so detailModelList is cleared only after the query has
        // returned.
        val newItems: MutableList<ConsumptionDetailModel> = arrayListOf()
        when (detailsService) {
            // Services 3 and 4 share the app-data query and 1 uses calls. Any other value leaves
            // the list empty and shows the no-data view.
            3, 4 -> {
                newItems.addAll(
                    presenter.getAppDataListByTypeBetweenDates(
                        consumptionsTypes!!,
                        range!!,
                    ),
                )
            }
            1 -> {
                newItems.addAll(
                    presenter.getCallListByTypeBetweenDates(
                        consumptionsTypes!!,
                        range!!,
                    ),
                )
            }
        }
        return newItems
    }

    private fun refreshAdapter() {
        binding.llLoading.visibility = View.GONE
        if (detailModelList.isNotEmpty()) {
            binding.tvNoData.visibility = View.GONE
            binding.cvDetails.visibility = View.VISIBLE
            consumptionsDetailsAdapter.notifyDataSetChanged()
        } else {
            binding.cvDetails.visibility = View.GONE
            binding.tvNoData.visibility = View.VISIBLE
        }
    }

    companion object {
        // Constants
        private const val ARG_DETAILS_DATE_RANGE = "details_date_range"
        private const val ARG_CONSUMPTIONS_TYPES = "consumptions_types"
        private const val ARG_DETAILS_SERVICE = "details_service"

        /**
         * Creates a new instance of this fragment
         *
         * @param range Time period of consumption to display
         * @param consumptionsTypes Types of consumption to display
         * @param detailsService Service corresponding to the consumption details
         *
         * @return The new instance of the fragment
         */
        fun newInstance(
            range: DateRange,
            consumptionsTypes: ArrayList<Int>,
            detailsService: Int,
        ) = ConsumptionDetailsListFragment().apply {
            // Keys must match those read in onCreate.
            arguments = Bundle().apply {
                putParcelable(ARG_DETAILS_DATE_RANGE, range)
                putIntegerArrayList(ARG_CONSUMPTIONS_TYPES, consumptionsTypes)
                putInt(ARG_DETAILS_SERVICE, detailsService)
            }
        }
    }
}
