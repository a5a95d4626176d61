package com.elrotec.photoeditor.picsmaster.listener

/**
 * Told by PerfectGridEditor how many drawn views it holds and when drawing starts or stops.
 */
interface PerfectListener {
    fun onAddViewListener(numberOfAddedViews: Int)
    fun onRemoveViewListener(numberOfAddedViews: Int)
    fun onStartViewChangeListener()
    fun onStopViewChangeListener()
}
