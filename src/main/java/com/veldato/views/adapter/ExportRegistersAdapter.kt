package com.veldato.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldato.databinding.ViewItemExportBinding
import com.veldato.logic.businessobjects.dtos.ExportDTO

/**
 * The exported files, one row each with the file's name. A tap reports the row's position, which
 * the screen uses as an index into the same list.
 */
class ExportRegistersAdapter(
    private val exportDTOS: List<ExportDTO>,
    private val exportRegisterListener: ExportRegisterListener
) : RecyclerView.Adapter<ExportRegistersAdapter.ExportViewHolder>() {

    interface ExportRegisterListener {
        fun onRegisterClicked(registerListModel: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportViewHolder {
        val binding = ViewItemExportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExportViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ExportViewHolder, position: Int) {
        holder.binding.tvAppName.text = exportDTOS[position].name
        holder.binding.rlItemData.setOnClickListener {
            // The position at tap time, in case the list changed since this bind.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                exportRegisterListener.onRegisterClicked(current)
            }
        }
    }

    override fun getItemCount(): Int = exportDTOS.size

    class ExportViewHolder(val binding: ViewItemExportBinding) : RecyclerView.ViewHolder(binding.root)
}
