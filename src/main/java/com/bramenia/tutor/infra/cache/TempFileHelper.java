/*
 * createTempFile always formats the same constant, so every call returns the same cache path.
 * deleteTempFile deletes a file only if its name carries the "tutor_temp_file_" prefix.
 */
package com.bramenia.tutor.infra.cache;

import java.io.File;

public class TempFileHelper {
    private Object host;

    public TempFileHelper(Object host) {
        this.host = host;
    }

    public static File createTempFile() {
        String tempFileName = String.format("tutor_temp_file_%s", "temp");
        return CacheManager.getTempFile(tempFileName);
    }

    public static boolean deleteTempFile(File file) {
        // Null or missing counts as deleted and returns true; an existing file without the prefix
        // is kept and gives false.
        if (file != null && file.exists()) {
            if (file.getName().startsWith("tutor_temp_file_")) {
                return file.delete();
            }
            return false;
        }
        return true;
    }
}
