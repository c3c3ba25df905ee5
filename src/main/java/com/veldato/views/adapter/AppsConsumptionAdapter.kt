package com.veldato.views.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldato.databinding.ViewItemAppConsumptionBinding
import com.veldato.logic.businessobjects.dtos.AppConsumptionDTO
import com.veldato.logic.utils.CallUtils
import com.veldato.logic.utils.DataUtils
import com.veldato.utils.UtilsFunctions
import com.veldato.views.fragment.appdetails.AppDetailsActivity

/**
 * The apps of the apps tab, one row each with icon, name, data used and time in use. A tap opens
 * the app's details.
 */
class AppsConsumptionAdapter(
    private val context: Context,
    private val appConsumptionDTOS: List<AppConsumptionDTO>
) : RecyclerView.Adapter<AppsConsumptionAdapter.AppConsumptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppConsumptionViewHolder {
        val binding = ViewItemAppConsumptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppConsumptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AppConsumptionViewHolder, position: Int) {
        val app = appConsumptionDTOS[position]
        holder.binding.ivAppIcon.setImageDrawable(UtilsFunctions.getAppDataIcon(context, app.packageName))
        holder.binding.tvAppName.text = app.appName
        holder.binding.tvAppConsumption.text = DataUtils.parseTotalDataToString(app.totalConsumption)
        holder.binding.tvAppUsage.text = CallUtils.parseMillisecondsToTime(app.totalUsage)
        holder.binding.rlItemApp.setOnClickListener {
            // AppDetailsActivity reads this extra by name.
            context.startActivity(
                Intent(context, AppDetailsActivity::class.java).putExtra("packageName", app.packageName)
            )
        }
    }

    override fun getItemCount(): Int = appConsumptionDTOS.size

    class AppConsumptionViewHolder(val binding: ViewItemAppConsumptionBinding) :
        RecyclerView.ViewHolder(binding.root)
}
