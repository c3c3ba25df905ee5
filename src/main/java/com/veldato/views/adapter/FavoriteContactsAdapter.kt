package com.veldato.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.veldato.R
import com.veldato.databinding.ViewItemFavoriteContactBinding
import com.veldato.logic.businessobjects.models.FavoriteContactModel

/**
 * The favourite contacts as cards: initial, name, phone and whether a notification follows a hung-up
 * call (with its time). A tap on the card calls the contact; the card's menu button opens its options.
 */
class FavoriteContactsAdapter(
    private val favoriteContactModels: List<FavoriteContactModel>,
    private val favoriteContactAdapterListener: FavoriteContactAdapterListener
) : RecyclerView.Adapter<FavoriteContactsAdapter.FavoriteContactViewHolder>() {

    interface FavoriteContactAdapterListener {
        fun onItemClick(favoriteContactModel: FavoriteContactModel)
        fun onFavoriteConfigClicked(favoriteContactModel: FavoriteContactModel, ivMore: ImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteContactViewHolder {
        val binding = ViewItemFavoriteContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavoriteContactViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FavoriteContactViewHolder, position: Int) {
        val favoriteContactModel = favoriteContactModels[position]
        holder.binding.tvContactLetter.text = initialOf(favoriteContactModel.name)
        holder.binding.tvName.text = favoriteContactModel.name
        holder.binding.tvPhone.text = favoriteContactModel.phone
        if (favoriteContactModel.isNotification) {
            holder.binding.ivNotification.setImageResource(R.drawable.ic_notifications)
            holder.binding.tvNotification.text = favoriteContactModel.notificationTime
        } else {
            holder.binding.ivNotification.setImageResource(R.drawable.ic_notifications_off)
            holder.binding.tvNotification.setText(R.string.no)
        }
        holder.binding.cvContainer.setOnClickListener {
            favoriteContactAdapterListener.onItemClick(favoriteContactModel)
        }
        holder.binding.ivMore.setOnClickListener {
            favoriteContactAdapterListener.onFavoriteConfigClicked(favoriteContactModel, holder.binding.ivMore)
        }
    }

    override fun getItemCount(): Int = favoriteContactModels.size

    class FavoriteContactViewHolder(val binding: ViewItemFavoriteContactBinding) :
        RecyclerView.ViewHolder(binding.root)
}
