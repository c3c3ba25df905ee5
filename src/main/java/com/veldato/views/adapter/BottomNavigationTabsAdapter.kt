package com.veldato.views.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.veldato.views.fragment.apps.AppsFragment
import com.veldato.views.fragment.hangup.DeviceContactsFragment
import com.veldato.views.fragment.hangup.FavoriteContactsFragment
import com.veldato.views.fragment.indicators.IndicatorsFragment
import com.veldato.views.fragment.summary.SummaryMainFragment

/**
 * The five tabs of the main screen, in the order of its bottom navigation menu: indicators,
 * summary, favourite contacts, device contacts, apps.
 */
class BottomNavigationTabsAdapter(
    @Suppress("UNUSED_PARAMETER") context: Context,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val liveFragments = arrayOfNulls<Fragment>(TABS)

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> IndicatorsFragment.newInstance()
        1 -> SummaryMainFragment.newInstance()
        2 -> FavoriteContactsFragment.newInstance()
        3 -> DeviceContactsFragment.newInstance()
        else -> AppsFragment.newInstance()
    }

    override fun getCount(): Int = TABS

    /**
     * Records the page's fragment, new or found again by the fragment manager after a restart.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        liveFragments[position] = fragment
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        liveFragments[position] = null
    }

    /**
     * The fragment of the page at [position] while the pager holds it (the page and its
     * neighbours), else null.
     */
    fun getFragment(position: Int): Fragment? = liveFragments[position]

    private companion object {
        const val TABS = 5
    }
}
