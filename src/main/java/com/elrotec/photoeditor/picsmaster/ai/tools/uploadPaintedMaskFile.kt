/*
 * Uploads the mask file through the processed-image upload path.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import java.io.File

private fun AiReplaceObjectActivity.uploadPaintedMaskFile(maskFile: File) {
    uploadProcessedImageToFirebase(maskFile)
}
