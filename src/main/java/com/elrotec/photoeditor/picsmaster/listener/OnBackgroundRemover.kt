package com.elrotec.photoeditor.picsmaster.listener

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation

/**
 * Receives the segmentation of an image whose background was removed.
 */
fun interface OnBackgroundRemover {
    fun onRemoved(seg: MLImageSegmentation)
}
