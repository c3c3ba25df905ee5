package com.veldato.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldato.databinding.ViewItemDetailAppBinding
import com.veldato.logic.businessobjects.dtos.AppInfoDTO
import com.veldato.utils.UtilsFunctions

/**
 * The installed apps with a check box each: checked apps are to be left out of the data counts.
 * A change reports the row's position and the new state; the screen keeps the state in its list.
 */
class ExcludeAppDetailsAdapter(
    private val context: Context,
    private val appInfoDTOS: List<AppInfoDTO>,
    private val excludeAppListener: ExcludeAppListener
) : RecyclerView.Adapter<ExcludeAppDetailsAdapter.ExcludeAppViewHolder>() {

    interface ExcludeAppListener {
        fun onAppChecked(appDataListModel: Int, checked: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExcludeAppViewHolder {
        val binding = ViewItemDetailAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExcludeAppViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ExcludeAppViewHolder, position: Int) {
        val appInfoDTO = appInfoDTOS[position]
        holder.binding.tvAppName.text = appInfoDTO.appName
        holder.binding.ivDetailIcon.setImageDrawable(
            appInfoDTO.packageName?.let { UtilsFunctions.getAppDataIcon(context, it) }
        )
        // The old listener goes first, so restoring this item's state is not reported as a change.
        holder.binding.chCheckApp.setOnCheckedChangeListener(null)
        holder.binding.chCheckApp.isChecked = appInfoDTO.checkApp
        holder.binding.chCheckApp.setOnCheckedChangeListener { _, isChecked ->
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                excludeAppListener.onAppChecked(current, isChecked)
            }
        }
    }

    override fun getItemCount(): Int = appInfoDTOS.size

    class ExcludeAppViewHolder(val binding: ViewItemDetailAppBinding) : RecyclerView.ViewHolder(binding.root)
}
