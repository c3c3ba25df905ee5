package com.veldato.views.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.veldato.views.holder.TabHolder

/**
 * Pages given as [TabHolder]s: each page is the holder's fragment under the holder's title.
 *
 * State-based on purpose: the screens set a new adapter on the same fragment manager whenever the
 * range, filter or mode changes, and this kind removes the old pages instead of finding them again
 * by tag.
 */
open class DetailsPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val tabs = mutableListOf<TabHolder>()

    /** The pages in order, for the screens that build their tabs from the titles. */
    val tabList: List<TabHolder>
        get() = tabs

    fun addTabHolderList(tabHolders: List<TabHolder>) {
        tabs.addAll(tabHolders)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = tabs[position].fragment

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence = tabs[position].title
}
