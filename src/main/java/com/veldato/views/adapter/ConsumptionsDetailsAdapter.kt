package com.veldato.views.adapter

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldato.databinding.ViewItemDetailCallBinding
import com.veldato.databinding.ViewItemDetailDataBinding
import com.veldato.logic.businessobjects.models.AppDataModel
import com.veldato.logic.businessobjects.models.CallModel
import com.veldato.logic.businessobjects.models.ConsumptionDetailModel
import com.veldato.logic.utils.CallUtils
import com.veldato.logic.utils.DataUtils
import com.veldato.utils.UtilsFunctions
import java.util.Date

/**
 * The records of the consumption details list page. [ConsumptionsDetailsAdapterFactory] picks the
 * subclass for the page's service: [Calls] for voice, [AppData] for mobile data and Wi-Fi. Both
 * read the list the page refills in place.
 */
abstract class ConsumptionsDetailsAdapter(
    protected val context: Context,
    protected val detailModels: List<ConsumptionDetailModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = detailModels.size

    /**
     * One row per call: its type (there is no number in the record), when it started and how long
     * it lasted.
     */
    class Calls(context: Context, detailModels: List<ConsumptionDetailModel>) :
        ConsumptionsDetailsAdapter(context, detailModels) {

        private val dateFormat = DateFormat.getDateFormat(context)
        private val timeFormat = DateFormat.getTimeFormat(context)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ViewItemDetailCallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.tvDetailPhone.visibility = View.GONE
            return CallViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val callModel = detailModels[position] as CallModel
            val binding = (holder as CallViewHolder).binding
            val typeName = CallUtils.getNameByType(context, callModel.typeNumber)
            val start = Date(callModel.date)
            binding.tvContactLetter.text = initialOf(typeName)
            binding.tvDetailName.text = typeName
            // CallModel.duration is in seconds.
            binding.tvDetailDuration.text = CallUtils.parseSecondsToTime(callModel.duration)
            binding.tvDetailDate.text = dateFormat.format(start)
            binding.tvDetailTime.text = timeFormat.format(start)
        }

        private class CallViewHolder(val binding: ViewItemDetailCallBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * One row per app: icon, name and the data it used.
     */
    class AppData(context: Context, detailModels: List<ConsumptionDetailModel>) :
        ConsumptionsDetailsAdapter(context, detailModels) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ViewItemDetailDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AppDataViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val appDataModel = detailModels[position] as AppDataModel
            val binding = (holder as AppDataViewHolder).binding
            binding.ivDetailIcon.setImageDrawable(UtilsFunctions.getAppDataIcon(context, appDataModel.packageName))
            binding.tvDetailName.text = appDataModel.appName
            binding.tvDetailConsumption.text = DataUtils.parseTotalDataToString(appDataModel.consumption)
        }

        private class AppDataViewHolder(val binding: ViewItemDetailDataBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
