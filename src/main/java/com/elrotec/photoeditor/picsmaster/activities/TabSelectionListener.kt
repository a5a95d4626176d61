/*
 * Switches the collage bottom panel by tab. For each handled tab, exactly one of the layout list,
 * the padding controls and the ratio list becomes visible, and the action bar title names that
 * section.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.view.View

import com.google.android.material.tabs.TabLayout
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.databinding.ActivityCollageBinding

class TabSelectionListener(private val binding: ActivityCollageBinding, private val activity: CollageActivity) : TabLayout.OnTabSelectedListener {
    /**
     * Reselecting or leaving a tab needs no work, because panel state is set only on selection.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Positions 0, 1 and 2 map to layout, border and ratio. Any other position leaves the
        // views and title unchanged.
        when (tab.position) {
            0 -> {
                binding.rvLayer.visibility = View.VISIBLE
                binding.rvRatio.visibility = View.GONE
                binding.llPadding.visibility = View.GONE
                // If the activity has no support action bar, the title update is skipped and only
                // the visibility changes apply.
                activity.supportActionBar?.title = activity.getString(R.string.layout)
            }
            1 -> {
                binding.rvLayer.visibility = View.GONE
                binding.rvRatio.visibility = View.GONE
                // The border tab shows the padding controls (llPadding) rather than a list, so
                // both recycler views are hidden.
                binding.llPadding.visibility = View.VISIBLE
                activity.supportActionBar?.title = activity.getString(R.string.border)
            }
            2 -> {
                binding.rvLayer.visibility = View.GONE
                binding.rvRatio.visibility = View.VISIBLE
                binding.llPadding.visibility = View.GONE
                activity.supportActionBar?.title = activity.getString(R.string.ratio)
            }
        }
    }
}
