package com.veldato.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldato.R
import com.veldato.databinding.ViewItemDeviceContactBinding
import com.veldato.logic.businessobjects.models.ContactModel

/**
 * The device's contacts, one row each with initial, name and phone. The contacts tab calls the
 * tapped contact; the add-favourite screen (addFavoriteMode) adds it, and the row's icon says which.
 */
class DeviceContactsAdapter(
    private val contactModels: List<ContactModel>,
    private val deviceContactAdapterListener: DeviceContactAdapterListener,
    private val addFavoriteMode: Boolean
) : RecyclerView.Adapter<DeviceContactsAdapter.DeviceContactViewHolder>() {

    interface DeviceContactAdapterListener {
        fun onItemClick(contactModel: ContactModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceContactViewHolder {
        val binding = ViewItemDeviceContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.ivActionDetail.setImageResource(
            if (addFavoriteMode) R.drawable.ic_add else android.R.drawable.ic_menu_call
        )
        return DeviceContactViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeviceContactViewHolder, position: Int) {
        val contactModel = contactModels[position]
        holder.binding.tvContactLetter.text = initialOf(contactModel.name)
        holder.binding.tvContactName.text = contactModel.name
        holder.binding.tvContactPhone.text = contactModel.phone
        holder.binding.llContainer.setOnClickListener {
            deviceContactAdapterListener.onItemClick(contactModel)
        }
    }

    override fun getItemCount(): Int = contactModels.size

    class DeviceContactViewHolder(val binding: ViewItemDeviceContactBinding) :
        RecyclerView.ViewHolder(binding.root)
}

/**
 * The first letter of a name, upper-cased, for the round initial of contact and call rows; empty
 * for a blank name.
 */
internal fun initialOf(name: String): String =
    name.trim().firstOrNull()?.uppercaseChar()?.toString() ?: ""
