/*
 * Resolves named cache directories through LiveDiskCacheHelper and copies raw audio resources out
 * to files. Each directory getter passes a fixed subdirectory name to one of three helper
 * variants, and any IOException they raise reaches the caller unchanged.
 */
package com.vallenix.tutor.live.common.file;

import com.vallenix.tutor.live.storage.LiveDiskCacheHelper;
import com.bramenia.android.common.util.ResourceUtils;

import java.io.File;
import java.io.IOException;

public final class LiveFileHelper {
    public static File getReplayDir() throws IOException {
        return LiveDiskCacheHelper.getExternalDir("replay");
    }

    public static File getPicturesDir() throws IOException {
        return LiveDiskCacheHelper.getDir("pictures");
    }

    public static File getForeignDir() throws IOException {
        return LiveDiskCacheHelper.getSdCacheDir("foreign");
    }

    private static File getRawDir() throws IOException {
        return LiveDiskCacheHelper.getSdCacheDir("raw");
    }

    public static File getChatIconDir() throws IOException {
        return LiveDiskCacheHelper.getSdCacheDir("chatIcon");
    }
    
    public static File getKeynoteDir() throws IOException {
        return LiveDiskCacheHelper.getSdCacheDir("Keynote");
    }

    public static String getMp3Path(int resId) throws IOException {
        // Shorthand for getAudioPath with the mp3 extension.
        return getAudioPath(resId, "mp3");
    }

    /**
     * Names the file after the resource entry name plus the extension, places it in the raw cache
     * directory and writes the resource into it; the path is returned only after that write
     * completes without throwing.
     */
    public static String getAudioPath(int resId, String extension) throws IOException {
        File file = new File(getRawDir(), ResourceUtils.getResourceEntryName2(resId) + "." + extension);
        ResourceUtils.writeRawResourceToFile(resId, file);
        return file.getAbsolutePath();
    }
}
