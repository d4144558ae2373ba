/*
 * Supplies the two tabs of a view pager: position 0 builds a HomeFragment and position 1 a
 * DownloadsFragment, and each tab title is read from string resources through the context, in the
 * same order.
 */
package com.dralenor.tiktokdownload.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.dralenor.tiktokdownload.R
import com.dralenor.tiktokdownload.fragments.DownloadsFragment
import com.dralenor.tiktokdownload.fragments.HomeFragment

class FragmentsPagerAdapter(private val mContext: Context, fm: FragmentManager?)
    : FragmentStatePagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The else branch returns a blank Fragment, which is never reached while getCount stays at 2.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment()
            1 -> DownloadsFragment()
            else -> Fragment()
        }
    }

    /**
     * Position indexes TAB_TITLES directly, so it must be 0 or 1; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return mContext.resources.getString(TAB_TITLES[position])
    }

    // Pages are kept alive, so nothing is removed here
    override fun destroyItem(viewPager: ViewGroup, position: Int, obj: Any) {
    }

    override fun getCount(): Int {
        return 2
    }

    companion object {

        @StringRes
        private val TAB_TITLES = intArrayOf(R.string.tab_home, R.string.tab_downloads)
    }
}
