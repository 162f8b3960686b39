/*
 * Supplies the home pager with three pages, each a HomeFragment built from its position 0 to 2,
 * matching the tab labels.
 */
package com.ixmevia.sneakerart.views.activities.home

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return HomeFragment.newInstance(position)
    }
}
