/*
 * Checks whether a path string names something that exists on disk. It returns false for null
 * input, blank or whitespace-only input, and any exception raised while checking.
 */
package com.elrotec.photoeditor.picsmaster.picker;

import java.io.File;

public class FileUtils {
    public static boolean fileIsExists(String strFile) {
        if (strFile != null) {
            // Trimming makes a string of only spaces count as empty.
            if (strFile.trim().length() <= 0) {
                return false;
            } else {

                try {
                    File f = new File(strFile);
                    if (!f.exists()) {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }

                return true;
            }
        } else {
            return false;
        }
    }
}
