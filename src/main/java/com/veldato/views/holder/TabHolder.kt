package com.veldato.views.holder

import androidx.fragment.app.Fragment

/** A pager page and the title of its tab. */
data class TabHolder(
    val fragment: Fragment,
    val title: String
)
