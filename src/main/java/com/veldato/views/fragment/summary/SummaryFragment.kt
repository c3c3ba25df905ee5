/*
 * Shows voice and data consumption summaries for one date range and opens a detail screen for
 * each. onCreate reads the range from the fragment arguments and creates the presenter with it.
 * onViewCreated asks the presenter for summaries, and the presenter answers through listSummaries.
 * Each summary's models are copied into a list owned by the fragment and drawn as rows in a
 * container. That same list is passed to the detail screen when the matching card is tapped.
 */
package com.veldato.views.fragment.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.veldato.R
import com.veldato.databinding.FragmentSummaryBinding
import com.veldato.databinding.ViewSummaryRowBinding
import com.veldato.databinding.ViewSummaryRowFooterBinding
import com.veldato.databinding.ViewSummaryRowNoConsumptionBinding
import com.veldato.logic.businessobjects.dtos.SummaryDTO
import com.veldato.logic.businessobjects.models.SummaryModel
import com.veldato.logic.utils.CallUtils
import com.veldato.logic.utils.CrashReportsMethods
import com.veldato.logic.utils.DataUtils
import com.veldato.navigation.Navigator
import com.veldato.utils.ranges.DateRange
import com.veldato.views.fragment.summary.interfaces.SummaryContract

class SummaryFragment : Fragment(), SummaryContract.View {

    private lateinit var binding: FragmentSummaryBinding
    private lateinit var summaryPresenter: SummaryContract.Presenter
    /**
     * The empty range from 0 to 0 is kept only when the fragment was created without arguments.
     */
    private var range: DateRange = DateRange(0L, 0L)
    /**
     * Both lists stay empty until listSummaries runs, so a tap before then opens details with an
     * empty list.
     */
    private lateinit var voiceSummaryModels: ArrayList<SummaryModel>
    private lateinit var dataSummaryModels: ArrayList<SummaryModel>

    companion object {

        private val ARG_DATE_RANGE = "date_range"

        // The range is stored as a Parcelable argument so onCreate can read it back, including
        // after the system re-creates the fragment.
        fun newInstance(range: DateRange): SummaryFragment {
            val fragment = SummaryFragment()

            val args = Bundle()
            args.putParcelable(ARG_DATE_RANGE, range)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The !! throws if arguments exist but hold no range under ARG_DATE_RANGE.
            range = requireArguments().getParcelable(ARG_DATE_RANGE)!!
        }
        voiceSummaryModels = ArrayList()
        dataSummaryModels = ArrayList()
        // Created after range is set, so the presenter gets the argument range and not the
        // default.
        summaryPresenter = SummaryPresenter.newInstance(requireContext(), this, range)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSummaryBinding.inflate(inflater, container, false)
        val root = binding.root
        // The listeners read range and the model lists when clicked, not when attached, so later
        // updates to the lists are picked up.
        loadListeners()
        return root
    }

    private fun loadListeners() {
        binding.cvVoiceSummary.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CrashReportsMethods.sendEvent(context,
                        this@SummaryFragment.javaClass.simpleName,
                        "Summary voice clicked",
                        "binding.cvVoiceSummary.setOnClickListener"
                )
                // Passes the same range and the voice models last shown.
                Navigator.navigateToSummaryDetails(
                        requireContext(),
                        range, 1,
                        voiceSummaryModels
                )
            }
        })
        binding.cvDataSummary.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CrashReportsMethods.sendEvent(context,
                        this@SummaryFragment.javaClass.simpleName,
                        "Summary data clicked",
                        "binding.cvDataSummary.setOnClickListener"
                )
                // Passes the same range and the data models last shown.
                Navigator.navigateToSummaryDetails(
                        requireContext(),
                        range,
                        3,
                        dataSummaryModels
                )
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requested here, not in onCreate, because listSummaries writes into binding views that
        // exist only after onCreateView.
        summaryPresenter.getSummaries()
    }

    override fun listSummaries(callSummary: SummaryDTO, dataSummary: SummaryDTO) {
        showCallSummary(callSummary)
        showDataSummary(dataSummary)
    }

    private fun showCallSummary(callSummary: SummaryDTO?) {
        // Clearing first keeps repeated results from piling up on top of earlier ones.
        voiceSummaryModels.clear()
        // callSummary must not be null; the !! throws otherwise.
        voiceSummaryModels.addAll(callSummary!!.summaryModels)
        binding.tvSummaryTotalCalls.text = CallUtils.parseSecondsToTime(callSummary.totalConsumption)
        if (voiceSummaryModels.isEmpty()) {
            createNoConsumptionView(binding.llVoice)
        } else {
            createSummaryView(binding.llVoice, voiceSummaryModels)
        }
    }

    private fun showDataSummary(dataSummary: SummaryDTO?) {
        dataSummaryModels.clear()
        // dataSummary must not be null; the !! throws otherwise.
        dataSummaryModels.addAll(dataSummary!!.summaryModels)
        binding.tvSummaryTotalData.text = DataUtils.parseTotalDataToString(dataSummary.totalConsumption)
        if (dataSummaryModels.isEmpty()) {
            createNoConsumptionView(binding.llData)
        } else {
            createSummaryView(binding.llData, dataSummaryModels)
        }
    }

    /**
     * Old views are removed first, so a new result replaces the rows instead of adding to them.
     * Backgrounds alternate by index: three models give tinted, white, tinted, and then a footer.
     */
    private fun createSummaryView(container: LinearLayout, summaryModels: ArrayList<SummaryModel>) {
        container.removeAllViews()
        var i = 0
        for (summaryModel in summaryModels) {
            val bindingSummaryRow = ViewSummaryRowBinding.inflate(layoutInflater)
            bindingSummaryRow.tvRowTitle.text = summaryModel.typeName
            bindingSummaryRow.tvRowConsumption.text = summaryModel.consumption
            bindingSummaryRow.llRow.setBackgroundResource(if (i % 2 == 0) R.color.colorPrimaryAlpha80 else R.color.white)
            container.addView(bindingSummaryRow.root)
            i++
        }
        // The footer is added only here, so it appears only when at least one row exists.
        val bindingSummaryRowFooter = ViewSummaryRowFooterBinding.inflate(layoutInflater)
        container.addView(bindingSummaryRowFooter.root)
    }

    /**
     * Replaces any previous rows with a single no-consumption view, with no footer.
     */
    private fun createNoConsumptionView(container: LinearLayout) {
        container.removeAllViews()
        val bindingSummaryRowNoConsumption = ViewSummaryRowNoConsumptionBinding.inflate(layoutInflater)
        container.addView(bindingSummaryRowNoConsumption.root)
    }
}
