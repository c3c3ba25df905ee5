package com.veldato.views.customviews

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing for the favourites grid: [topPadding] above each item. */
class RecyclerViewFavoritesDecoration(private val topPadding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = topPadding
    }
}
